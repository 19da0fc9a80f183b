/*
 * Checks DiskFile against files in a JUnit temporary folder: one file is written, read back byte
 * for byte and line by line, then deleted. Opens that cannot succeed return false, and reads and
 * writes after them fail too.
 */
package net.privolix.DeploymentUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiskFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesReadsLinesInUTF8AndDeletes() throws Exception {
        String name = new File(folder.getRoot(), "words.txt").getPath();
        DiskFile file = new DiskFile();

        assertFalse(DiskFile.fexists(name));
        assertTrue(file.fopen(name, "w"));
        // The text mixes a two-byte and a three-byte UTF-8 character with a CRLF, so the check
        // below catches both a wrong encoding and any line end added on writing.
        assertTrue(file.fputs("ni\u00f1o|nino\r\n\u4f60\u597d"));
        file.fclose();
        assertEquals("ni\u00f1o|nino\r\n\u4f60\u597d", Files.readString(new File(name).toPath(), StandardCharsets.UTF_8));

        assertTrue(file.fopen(name, "r"));
        // fgets is expected to strip the CRLF, and to give null once no line is left.
        assertEquals("ni\u00f1o|nino", file.fgets());
        assertEquals("\u4f60\u597d", file.fgets());
        assertNull(file.fgets());
        file.fclose();

        assertTrue(DiskFile.fdelete(name));
        assertFalse(DiskFile.fexists(name));
        assertFalse(DiskFile.fdelete(name));
    }

    @Test
    public void missingFilesFolderOrModeDoNotOpen() {
        DiskFile file = new DiskFile();

        assertFalse(file.fopen(new File(folder.getRoot(), "missing.txt").getPath(), "r"));
        assertNull(file.fgets());
        assertFalse(file.fopen(new File(folder.getRoot(), "no/such/folder.txt").getPath(), "w"));
        assertFalse(file.fputs("x"));
        // Only "r" and "w" are expected to open; "a" fails even though its folder exists.
        assertFalse(file.fopen(new File(folder.getRoot(), "x.txt").getPath(), "a"));
        assertFalse(DiskFile.fexists(folder.getRoot().getPath()));
    }
}
