/*
 * Runs Auxiliary.Chinese in a child JVM whose working directory is a fresh temporary folder, and
 * checks its whole console output. run() starts the child with this JVM's java binary and class
 * path, merges stderr into stdout and requires exit status 0. Each test either writes 1000.txt
 * into the folder first or leaves it missing.
 */
package Auxiliary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs Chinese as a user does, as its own program in a folder that may hold 1000.txt.
 */
public class ChineseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run() throws Exception {
        ProcessBuilder chinese = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "Auxiliary.Chinese")
                .directory(folder.getRoot()).redirectErrorStream(true);
        // Sets a UTF-8 locale so that the child's console encoding can match the UTF-8 decoding of
        // its output below.
        chinese.environment().put("LC_ALL", "C.UTF-8");
        Process process = chinese.start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor());
        return output;
    }

    @Test
    public void printsTheHexCodesOfEachLineLongerThanOneCharacter() throws Exception {
        Files.writeString(new File(folder.getRoot(), "1000.txt").toPath(), "\u4f60\u597d\n\u6211\n\u4e2d\u56fd\u4eba\n", StandardCharsets.UTF_8);

        // The one-character middle line is left out and the printed lines are numbered in order.
        // Each kept line is echoed, then each of its characters' code points in hex, each followed
        // by a dash.
        assertEquals("Starting reading Chinese\n"
                + "line 1: \u4f60\u597d\n4f60-597d-\n"
                + "line 2: \u4e2d\u56fd\u4eba\n4e2d-56fd-4eba-\n"
                + "Stoping reading Chinese\n", run());
    }

    @Test
    public void withoutTheFileItSaysSo() throws Exception {
        assertTrue(run().contains("ERROR: File 1000.txt doesn't exist"));
    }
}
