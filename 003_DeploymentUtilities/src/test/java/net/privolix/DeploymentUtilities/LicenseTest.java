/*
 * Each dialog test follows one order: findAccessRight starts the call on a background thread,
 * showingDialog waits for its dialog, press answers it, and the returned right is then checked
 * with a 10-second limit. The other tests need no dialog: a node ID token written beforehand, a
 * registration sent first to a closed port and then to a local HTTP server, and each token
 * written, read back and deleted.
 */
package net.privolix.DeploymentUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs PreregisteredKeyManager with an OSEnvironment as a calling program joins them, the user's
 * home in a temporary folder, and answers its dialogs by pressing their buttons.
 */
public class LicenseTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private PreregisteredKeyManager keyManager;
    private OSEnvironment environment;

    @Before
    public void setUp() {
        // Environment.create builds the token paths from user.home, so this must run before attach
        // for the tokens to land in the temporary folder.
        System.setProperty("user.home", home.getRoot().getPath());
        // language is static and the Spanish test changes it, so each test resets it.
        KeyManager.language = "en";
        keyManager = new PreregisteredKeyManager("LicenseTest");
    }

    @After
    public void closeDialogs() {
        // A dialog left open by a failed test would otherwise be the first one showingDialog finds
        // in the next test.
        for (Window w : Window.getWindows())
            w.dispose();
    }

    private void attach() {
        environment = new OSEnvironment(keyManager);
        keyManager.attachEnvironment(environment);
    }

    private FutureTask<Integer> findAccessRight(String setupData) throws Exception {
        attach();
        File setup = new File(home.getRoot(), "setup.dat");
        // A null setupData leaves setup.dat unwritten, so the key manager is pointed at a missing
        // file.
        if (setupData != null)
            Files.writeString(setup.toPath(), setupData);
        keyManager.setSetupDataToken(setup.getPath());
        // The call runs off the test thread, which stays free to find and press the dialogs; its
        // result is read later through the FutureTask.
        FutureTask<Integer> right = new FutureTask<>(keyManager::findAccessRight);
        new Thread(right).start();
        return right;
    }

    private static JDialog showingDialog() throws InterruptedException {
        // Polls 100 times, 100 ms apart, so a dialog has about 10 seconds to appear.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    return (JDialog) w;
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog shown");
    }

    private static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The search is depth first and lists each match before those inside it, so get(0) in the
        // tests means the first match in that order.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container) child, type));
        }
        return found;
    }

    private static void press(JDialog dialog, String text) throws Exception {
        for (AbstractButton b : find(dialog, AbstractButton.class))
            if (b.getText().equals(text)) {
                // Clicking on the event thread and waiting lets the button's listeners finish
                // before the test looks for the next dialog.
                SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        throw new AssertionError("no button " + text);
    }

    private static String message(JDialog dialog) {
        return find(dialog, JTextArea.class).get(0).getText();
    }

    /** Waits until the dialog is gone, then for the next one. */
    private static JDialog nextDialog(JDialog previous) throws Exception {
        // Without waiting for the old dialog to hide, showingDialog could return it again; it gets
        // up to 5 seconds.
        for (int i = 0; i < 50 && previous.isShowing(); i++)
            Thread.sleep(100);
        return showingDialog();
    }

    @Test
    public void withoutSetupDataTheErrorDialogTellsCode600AndGivesNoRight() throws Exception {
        FutureTask<Integer> right = findAccessRight(null);
        JDialog dialog = showingDialog();

        assertTrue(message(dialog).contains("error code 600"));
        assertEquals("Error", find(dialog, JLabel.class).get(0).getText());
        press(dialog, "Acknowledge");
        assertEquals(0, (int) right.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void theLicenceMustBeTickedBeforeAcceptAndRejectGivesNoRight() throws Exception {
        // The setup data holds a download ID and a key joined by "|"; the other tests expect this
        // key to be refused for this download ID.
        FutureTask<Integer> right = findAccessRight("20261218-7|NOTAKEY\n");
        JDialog dialog = showingDialog();

        assertEquals("Shareware License", dialog.getTitle());
        assertEquals(keyManager.license.content, message(dialog));
        assertTrue(message(dialog).startsWith("SHAREWARE LICENSE AGREEMENT"));
        press(dialog, "Accept");
        // Accept without the ticked box is expected to leave the dialog open and turn the box's
        // text red.
        assertTrue(dialog.isShowing());
        assertEquals(Color.RED, find(dialog, JCheckBox.class).get(0).getForeground());

        press(dialog, "Reject");
        JDialog warning = nextDialog(dialog);
        assertTrue(message(warning).contains("license have been rejected"));
        assertEquals("Warning", find(warning, JLabel.class).get(0).getText());
        press(warning, "Acknowledge");
        assertEquals(0, (int) right.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void aKeyThatDoesNotMatchTheDownloadIDIsASetupDataError() throws Exception {
        FutureTask<Integer> right = findAccessRight("20261218-7|NOTAKEY\n");
        JDialog dialog = showingDialog();

        // Ticking the box on the event thread, as Swing requires, lets Accept reach the key check,
        // which fails with code 700.
        SwingUtilities.invokeAndWait(() -> find(dialog, JCheckBox.class).get(0).setSelected(true));
        press(dialog, "Accept");
        JDialog error = nextDialog(dialog);
        assertTrue(message(error).contains("error code 700"));
        press(error, "Acknowledge");
        assertEquals(0, (int) right.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void aNodeIDOfAnotherMachineGivesRight3WithoutDialog() throws Exception {
        attach();
        // Hashes of another MAC and host, joined by "|", make a node ID that is not this
        // machine's; right 3 is expected with no dialog, so the result is awaited at once.
        Files.writeString(new File(environment.nodeIDToken).toPath(), Utility.md5("another mac") + "|" + Utility.md5("ANOTHER HOST"));

        FutureTask<Integer> right = new FutureTask<>(keyManager::findAccessRight);
        new Thread(right).start();
        assertEquals(3, (int) right.get(10, TimeUnit.SECONDS));
        assertEquals(3, keyManager.accessRight);
    }

    @Test
    public void registrationReturnsTheRefusalOfTheServerOr4WithoutOne() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once gives a port nothing listens on, so the
        // first registration cannot connect and 4 is expected.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        attach();
        keyManager.setRegProgramURL("http://127.0.0.1:" + port + "/regprogram.php");
        assertEquals(4, environment.registerTheApplication("20261218-7", "NOTAKEY", "HOST", "MAC", "LicenseTest"));

        String java = System.getProperty("java.home") + "/bin/java";
        File stub = new File("../stubs/LicenseServer.java");
        // The java launcher runs the server from its source file, found relative to the working
        // folder; it answers every request with "2".
        Process server = new ProcessBuilder(java, stub.getPath(), String.valueOf(port)).inheritIO().start();
        try {
            // Tries to connect every 100 ms, for about 10 seconds at most, until the server
            // listens.
            for (int i = 0; i < 100; i++) {
                try (Socket s = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException notYet) {
                    Thread.sleep(100);
                }
            }
            assertEquals(PreregisteredKeyManager.REGISTEREDNOLICENSE,
                    environment.registerTheApplication("20261218-7", "NOTAKEY", "HOST", "MAC", "LicenseTest"));
        } finally {
            // Stops the server even when an assertion fails.
            server.destroy();
        }
    }

    @Test
    public void tokensAreWrittenReadBackAndDeleted() {
        attach();
        assertTrue(environment.setStatus(2));
        assertTrue(environment.setDownloadID("20261218-7"));
        assertTrue(environment.setTemporaryKey("NOTAKEY"));
        assertTrue(environment.setNodeID());

        assertEquals(2, environment.getStatus());
        assertEquals("20261218-7", environment.getDownloadID());
        // The key manager is expected to give the download ID of its attached environment.
        assertEquals("20261218-7", keyManager.getDownloadID());
        assertEquals("NOTAKEY", environment.getKey());
        // The host name token is expected to hold the MD5 hash of the physical host name, not the
        // name itself.
        assertEquals(Utility.md5(environment.getPhysicalHostName()), environment.getHostName());
        assertTrue(new File(home.getRoot(), ".LicenseTest.nodeid.tkn").isFile());

        assertTrue(environment.deleteStatus() && environment.deleteDownloadID() && environment.deleteKey() && environment.deleteNodeID());
        assertFalse(environment.hasStatus() || environment.hasDownloadID() || environment.hasKey() || environment.hasNodeID());
        // After deletion, status reads as 0 and the download ID as null.
        assertEquals(0, environment.getStatus());
        assertEquals(null, environment.getDownloadID());
    }

    @Test
    public void inSpanishTheDialogsSpeakSpanish() throws Exception {
        KeyManager.language = "es";
        FutureTask<Integer> right = findAccessRight("20261218-7|NOTAKEY\n");
        JDialog dialog = showingDialog();

        assertEquals("Licencia de Shareware", dialog.getTitle());
        assertTrue(find(dialog, JCheckBox.class).get(0).getText().startsWith("He leido"));
        press(dialog, "Rechazo");
        JDialog warning = nextDialog(dialog);
        assertEquals("Mensaje", warning.getTitle());
        assertEquals("Aviso", find(warning, JLabel.class).get(0).getText());
        // The Spanish warning is expected to end with the Spanish support signature.
        assertTrue(message(warning).endsWith("h\u00e1biles.\n\n---\nVendor.example"));
        press(warning, "Aceptar");
        assertEquals(0, (int) right.get(10, TimeUnit.SECONDS));
    }
}
