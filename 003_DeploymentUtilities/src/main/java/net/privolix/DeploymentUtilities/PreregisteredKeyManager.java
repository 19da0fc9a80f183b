package net.privolix.DeploymentUtilities;

/**
 * This class is a key manager that validates the download ID and key supplied
 * in a setup data token against the licensing database by means of a web service.
 */
public class PreregisteredKeyManager extends KeyManager {

    public static final int REGISTEREDUNKNOWN = 0;
    public static final int REGISTEREDOK = 1;
    public static final int REGISTEREDNOLICENSE = 2;
    public static final int REGISTEREDNOENTRY = 3;
    public static final int REGISTEREDNONETWORK = 4;
    public static final int REGISTEREDERROR = 5;
    public static final int REGISTEREDNOSETUPDATA = 6;
    public static final int REGISTEREDSETUPDATAERROR = 7;
    public static final int REGISTEREDLICENSEREJECTED = 8;

    private OSEnvironment environment = null;

    /**
     * This method starts the constructor.
     * @param appName The name of this application.
     */
    public PreregisteredKeyManager(String appName) {
        createTokens(appName);
        keyManagementProfile = 3;
        
        // Sets the default registration web service URL:
        setRegProgramURL("http://www.vendor.example/utilities/regprogram.php");
    }

    /**
     * This method starts the constructor.
     * @param appName The name of this application.
     * @param execEnv The application execution environment (development, production, etc.).
     */
    public PreregisteredKeyManager(String appName, int execEnv) {
        createTokens(appName);
        execEnvironment = execEnv;
        keyManagementProfile = 3;

        // Sets the default registration web service URL:
        setRegProgramURL("http://www.vendor.example/utilities/regprogram.php");
    }
    
    /**
     * This method finds the right to access this program.
     * @return The right found.
     */
    @Override
    public int findAccessRight() {
        int accessRightFound = 3;
        int registrationStatus = REGISTEREDUNKNOWN;
        String currentMACAddress = environment.getPhysicalMACAddress();
        String currentHostName = environment.getPhysicalHostName();

        if (environment.hasNodeID()) {
            String fileMACAddress = environment.getMACAddress();
            String fileHostName = environment.getHostName();

            if (currentMACAddress != null && currentMACAddress.length() > 0 && fileMACAddress != null && fileMACAddress.length() > 0 && Utility.md5(currentMACAddress).equals(fileMACAddress))
                accessRightFound = 4;
            else if (currentHostName != null && currentHostName.length() > 0 && fileHostName != null && fileHostName.length() > 0 && Utility.md5(currentHostName).equals(fileHostName))
                accessRightFound = 4;
            else accessRightFound = 3;
        } else if (environment.hasSetupDataToken()) {
            LicenseDialog licenseDialog = new LicenseDialog(this);
        
            licenseDialog.setLicenseText(license.content);
            licenseDialog.showDialog();
            
            if (dialogOK) {
                setDialogOK(false);

                String setupDownloadID = environment.getSetupDownloadID();
                String setupKey = environment.getSetupKey();
                Utility.extractTimeStamp(setupDownloadID);
                String keyMap = Utility.extractStringMapIndex(setupDownloadID);
                String encryptedKey = KeyMap.encode(Utility.md5(setupDownloadID), Integer.valueOf(keyMap)) + keyMap;

                if (setupKey.equals(encryptedKey)) {
                    registrationStatus = environment.registerTheApplication(setupDownloadID, setupKey, currentHostName, currentMACAddress, applicationName);

                    if (registrationStatus == 1) {
                        environment.setDownloadID(setupDownloadID);
                        environment.setPermanentKey(setupKey);
                        environment.setNodeID();
                        displayMessage(MessageDialog.TYPEMESSAGE, "registrationSucceded");
                        accessRightFound = 4;
                    } else if (registrationStatus == 2) {
                        displayMessage(MessageDialog.TYPEWARNING, "licenseNoLicense");
                        accessRightFound = 3;
                    } else if (registrationStatus == 3) {
                        displayMessage(MessageDialog.TYPEWARNING, "licenseNoEntry");
                        accessRightFound = 1;
                    } else if (registrationStatus == 4) {
                        displayMessage(MessageDialog.TYPEWARNING, "licenseNoNetwork");
                        accessRightFound = 3;
                    } else if (registrationStatus == 5) {
                        displayMessage(MessageDialog.TYPEERROR, "licenseError");
                        accessRightFound = 3;
                    }
                } else {
                    displayMessage(MessageDialog.TYPEERROR, "setupDataError");
                    accessRightFound = 0;
                }
            } else {
                displayMessage(MessageDialog.TYPEWARNING, "licenseRejectedWarning");
                accessRightFound = 0;
            }
        } else {
            displayMessage(MessageDialog.TYPEERROR, "setupDataUnavailable");
            accessRightFound = 0;
        }

        accessRight = accessRightFound;

        return accessRightFound;
    }

    private void displayMessage(int type, String content) {
        MessageDialog messageDialog = new MessageDialog(type);
        
        messageDialog.setMessageText(Lang.getText(KeyManager.language, content));
        messageDialog.showDialog();
    }

    /**
     * This method attaches the environment on which this application is running to this key manager.
     * @param env The environment on which this application is running.
     */
    @Override
    public void attachEnvironment(Environment env) {
        environment = (OSEnvironment)env;
    }

    /**
     * This method returns the download ID to be used in this key manager.
     * @return the download ID to be used in this key manager.
     */
    @Override
    public String getDownloadID() {
        return environment.getDownloadID();
    }

    /**
     * This method sets the URL of the web service to be used for validating the download ID and the
     * key against the registration database.
     * In most cases, this method won't be necessary since a default URL is assigned at construction time.
     * @param url The URL of the web service.
     */
    public void setRegProgramURL(String url) {
        regProgramURL = url;
        if (environment != null)
            environment.regProgramURL = url;
    }
    
    /**
     * This method sets the setup data token.
     * @param fname The full path to the setup data token. The setup data token contains the download ID and the key.
     */
    public void setSetupDataToken(String fname) {
        environment.setSetupDataToken(fname);
    }

    /**
     * This method sets the setup data token.
     * @param fname The full path to the setup data token. The setup data token contains the download ID and the key.
     * @param separator The separator used to separate the download ID and the key.
     */
    public void setSetupDataToken(String fname, String separator) {
        environment.setSetupDataToken(fname, separator);
    }
}
