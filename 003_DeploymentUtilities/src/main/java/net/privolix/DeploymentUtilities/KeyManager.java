package net.privolix.DeploymentUtilities;

/**
 * This class is the base of the key managers, which find the right of the user to access a program.
 */
public abstract class KeyManager {

    /**
     * The language of the dialogs ("en" or "es").
     */
    public static String language = "en";

    /**
     * The position and size of the dialogs.
     */
    public static int dialogX = 200;
    public static int dialogY = 150;
    public static int dialogWidth = 560;
    public static int dialogHeight = 380;

    protected String applicationName = null;
    protected int keyManagementProfile = 0;
    protected int execEnvironment = 0;
    protected License license = new License();
    protected boolean dialogOK = false;
    protected int accessRight = 0;
    protected String regProgramURL = null;

    /**
     * This method names the application whose tokens the environment keeps.
     * @param appName The name of this application.
     */
    protected void createTokens(String appName) {
        applicationName = appName;
    }

    /**
     * This method keeps the answer of the user to a dialog.
     * @param ok true if the user accepted, false otherwise.
     */
    public void setDialogOK(boolean ok) {
        dialogOK = ok;
    }

    /**
     * This method finds the right to access this program.
     * @return The right found.
     */
    public abstract int findAccessRight();

    /**
     * This method attaches the environment on which this application is running to this key manager.
     * @param env The environment on which this application is running.
     */
    public abstract void attachEnvironment(Environment env);

    /**
     * This method returns the download ID to be used in this key manager.
     * @return the download ID to be used in this key manager.
     */
    public abstract String getDownloadID();
}
