/*
 * Example of a program that calls the licensing of DeploymentUtilities: it finds the right of the
 * user to run "HangmanExample" from the setup data token file named by its argument, then prints it.
 */
import net.privolix.DeploymentUtilities.OSEnvironment;
import net.privolix.DeploymentUtilities.PreregisteredKeyManager;

public class LicenseExample {

    public static void main(String[] args) {
        PreregisteredKeyManager keyManager = new PreregisteredKeyManager("HangmanExample");
        OSEnvironment environment = new OSEnvironment(keyManager);

        keyManager.attachEnvironment(environment);
        if (args.length > 0)
            keyManager.setSetupDataToken(args[0]);
        System.out.println("access right: " + keyManager.findAccessRight());
        // The dialogs keep the window system running: end the program here.
        System.exit(0);
    }
}
