package net.privolix.DeploymentUtilities;

import java.io.File;
import java.net.URL;

/**
 * This class is the base of the environments that keep the tokens of a key manager.
 */
public abstract class Environment {

    /**
     * The token names, in the home folder of the user and named after the application.
     */
    protected String statusToken = null;
    protected String downloadIDToken = null;
    protected String keyToken = null;
    protected String nodeIDToken = null;
    protected boolean isAvailable = false;
    protected URL timeNowURL = null;
    protected String regProgramURL = null;

    /**
     * This method names the tokens after the application of the key manager and takes its
     * registration web service URL.
     * @param km A reference to the KeyManager object that will use this class.
     */
    protected void create(KeyManager km) {
        String base = System.getProperty("user.home") + File.separator + "." + km.applicationName;

        statusToken = base + ".status";
        downloadIDToken = base + ".downloadid";
        keyToken = base + ".key";
        nodeIDToken = base + ".nodeid";
        regProgramURL = km.regProgramURL;
    }

    public abstract boolean hasStatus();
    public abstract boolean hasDownloadID();
    public abstract boolean hasKey();
    public abstract boolean hasNodeID();
    public abstract int getStatus();
    public abstract String getDownloadID();
    public abstract String getKey();
    public abstract String getPhysicalNodeID();
    public abstract String getPhysicalMACAddress();
    public abstract String getPhysicalHostName();
    public abstract String getNodeID();
    public abstract String getMACAddress();
    public abstract String getHostName();
    protected abstract long getTimeNow();
    public abstract boolean setStatus(int s);
    public abstract boolean setDownloadID(String d);
    public abstract boolean setTemporaryKey(String k);
    public abstract boolean setPermanentKey(String k);
    public abstract boolean setNodeID();
    public abstract boolean deleteStatus();
    public abstract boolean deleteDownloadID();
    public abstract boolean deleteKey();
    public abstract boolean deleteNodeID();
    public abstract boolean openInBrowser(String url);
}
