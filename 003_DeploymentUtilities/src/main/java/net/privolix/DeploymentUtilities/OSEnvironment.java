package net.privolix.DeploymentUtilities;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

/**
 * This class is responsible for all OS dependent tasks.
 */
public class OSEnvironment extends Environment {
    private String setupDataToken = null;
    private String setupDataSeparator = "|";

    /**
     * This method starts the constructor.
     * @param km A reference to the KeyManager object that will use this class.
     */
    public OSEnvironment(KeyManager km) {
        create(km);
        
        statusToken += ".tkn";
        downloadIDToken += ".tkn";
        keyToken += ".tkn";
        nodeIDToken += ".tkn";
        isAvailable = true;
    }

    /**
     * This method inquires whether the setup data is present.
     * @return true if the setup data is present, false otherwise.
     */
    public boolean hasSetupDataToken() {
        if (setupDataToken != null && DiskFile.fexists(setupDataToken))
            return true;
        else
            return false;
    }
    
    /**
     * This method inquires whether the status token is present.
     * @return true if the status token is present, false otherwise.
     */
    @Override
    public boolean hasStatus() {
        return DiskFile.fexists(statusToken);
    }

    /**
     * This method inquires whether the download ID token is present.
     * @return true if the download ID token is present, false otherwise.
     */
    @Override
    public boolean hasDownloadID() {
        return DiskFile.fexists(downloadIDToken);
    }

    /**
     * This method inquires whether the key token is present.
     * @return true if the key token is present, false otherwise.
     */
    @Override
    public boolean hasKey() {
        return DiskFile.fexists(keyToken);
    }

    /**
     * This method inquires whether the node ID is present.
     * @return true if the node ID token is present, false otherwise.
     */
    @Override
    public boolean hasNodeID() {
        return DiskFile.fexists(nodeIDToken);
    }
    
    /**
     * This method returns the download ID encoded in the setup data.
     * @return the download ID encoded in the setup data if it exists, null otherwise.
     */
    public String getSetupDownloadID() {
        DiskFile file = new DiskFile();
        String setupData = null;

        if (hasSetupDataToken() && file.fopen(setupDataToken, "r")) {
            setupData = file.fgets();
            file.fclose();
            return setupData.substring(0, setupData.indexOf(setupDataSeparator)).trim();
        } else
            return null;
    }

    /**
     * This method returns the key encoded in the setup data.
     * @return the key encoded in the setup data if it exists, null otherwise.
     */
    public String getSetupKey() {
        DiskFile file = new DiskFile();
        String setupData = null;

        if (hasSetupDataToken() && file.fopen(setupDataToken, "r")) {
            setupData = file.fgets();
            file.fclose();
            return setupData.substring(setupData.indexOf(setupDataSeparator) + 1).trim();
        } else
            return null;
    }

    /**
     * This method returns the status.
     * @return the status if it exists, 0 otherwise.
     */
    @Override
    public int getStatus() {
        DiskFile file = new DiskFile();
        String status = null;

        if (file.fopen(statusToken, "r")) {
            status = file.fgets();
            file.fclose();
            if (status != null)
                return Integer.valueOf(status);
            else
                return 0;
        } else
            return 0;
    }

    /**
     * This method returns the download ID.
     * @return the download ID if it exists, null otherwise.
     */
    @Override
    public String getDownloadID() {
        DiskFile file = new DiskFile();
        String downloadID = null;

        if (file.fopen(downloadIDToken, "r")) {
            downloadID = file.fgets();
            file.fclose();
            return downloadID;
        } else
            return null;
    }

    /**
     * This method returns the key.
     * @return the key if it exists, null otherwise.
     */
    @Override
    public String getKey() {
        DiskFile file = new DiskFile();
        String key = null;

        if (file.fopen(keyToken, "r")) {
            key = file.fgets();
            file.fclose();
            return key;
        } else
            return null;
    }

    /**
     * This method returns the physical node ID for this environment.
     * @return the physical node ID.
     */
    @Override
    public String getPhysicalNodeID() {
        return getPhysicalMACAddress() + "|" + getPhysicalHostName();
    }

    /**
     * This method returns the physical Media Access Control (MAC) address for this environment.
     * @return the physical MAC address if it can be obtained, null otherwise.
     */
    @Override
    public String getPhysicalMACAddress() {
        boolean found = false;
        byte[] rawMACAddress = null;
        String MACpiece = null;
        String MACAddress = "";

        try {
            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface netint : Collections.list(nets)) {
                if (netint.isLoopback())
                    continue;

                rawMACAddress = netint.getHardwareAddress();
                for (int i = 0; i < rawMACAddress.length; i++) {
                    MACpiece = Integer.toHexString(rawMACAddress[i] & 0xFF);
                    if (MACpiece.length() == 1)
                        MACpiece = "0" + MACpiece;
                    MACAddress += MACpiece;
                }

                found = true;

                break;
            }

            if (found)
                return MACAddress.toUpperCase();
            else
                return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This method returns the physical host name for this environment.
     * @return the physical host name if it can be obtained, null otherwise.
     */
    @Override
    public String getPhysicalHostName() {
        try {
            InetAddress local = InetAddress.getLocalHost();
            return local.getHostName().toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This method returns the node ID.
     * @return the node ID if it exists, null otherwise.
     */
    @Override
    public String getNodeID() {
        DiskFile file = new DiskFile();
        String nodeID = null;

        if (file.fopen(nodeIDToken, "r")) {
            nodeID = file.fgets();
            file.fclose();
            return nodeID;
        } else
            return null;
    }

    /**
     * This method returns the stored Media Access Control (MAC) address for this environment hashed by the MD5 method.
     * @return the hashed MAC address if the node ID exists, null otherwise.
     */
    @Override
    public String getMACAddress() {
        String nodeID = getNodeID();

        if (nodeID != null)
            return nodeID.substring(0, nodeID.indexOf("|"));
        else
            return null;
    }

    /**
     * This method returns the stored host name for this environment hashed by the MD5 method.
     * @return the hashed host name if the node ID exists, null otherwise.
     */
    @Override
    public String getHostName() {
        String nodeID = getNodeID();

        if (nodeID != null)
            return nodeID.substring(nodeID.indexOf("|") + 1);
        else
            return null;
    }

    /**
     * This method returns the current time, based on the time server.
     * @return the current time, based on the time server if it can be obtained, 0 otherwise.
     */
    @Override
    protected long getTimeNow() {
        boolean result = true;
        long now = 0;
        String timeNow = null;

        if (isAvailable && timeNowURL != null) {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(timeNowURL.openStream()));

                timeNow = in.readLine();
                in.close();
            } catch (IOException ex) {
                result = false;
            }
        } else
            result = false;

        try {
            if (result && timeNow != null && timeNow.length() > 0)
                now = Long.valueOf(timeNow);
        } catch (Exception ex) {
        }
        
        return now;
    }

    /**
     * This method sets the setup data token.
     * @param fname The full path to the setup data token. The setup data token contains the download ID and the key.
     */
    public void setSetupDataToken(String fname) {
        setupDataToken = fname;
    }

    /**
     * This method sets the setup data token.
     * @param fname The full path to the setup data token. The setup data token contains the download ID and the key.
     * @param separator The separator used to separate the download ID and the key.
     */
    public void setSetupDataToken(String fname, String separator) {
        setupDataToken = fname;
        setupDataSeparator = separator;
    }

    /**
     * This method stores the status.
     * @param s The status to be stored.
     * @return true if the status was stored successfully, false otherwise.
     */
    @Override
    public boolean setStatus(int s) {
        DiskFile file = new DiskFile();

        if (file.fopen(statusToken, "w") && file.fputs(String.valueOf(s))) {
            file.fclose();
            return true;
        } else
            return false;
    }

    /**
     * This method stores the download ID.
     * @param d The download ID to be stored.
     * @return true if the download ID was stored successfully, false otherwise.
     */
    @Override
    public boolean setDownloadID(String d) {
        DiskFile file = new DiskFile();

        if (file.fopen(downloadIDToken, "w") && file.fputs(d)) {
            file.fclose();
            return true;
        } else
            return false;
    }

    /**
     * This method stores the temporary key.
     * @param k The temporary key to be stored.
     * @return true if the temporary key was stored successfully, false otherwise.
     */
    @Override
    public boolean setTemporaryKey(String k) {
        return setKey(k);
    }

    /**
     * This method stores the permanent key.
     * @param k The permanent key to be stored.
     * @return true if the permanent key was stored successfully, false otherwise.
     */
    @Override
    public boolean setPermanentKey(String k) {
        return setKey(k);
    }

    private boolean setKey(String k) {
        DiskFile file = new DiskFile();

        if (file.fopen(keyToken, "w") && file.fputs(k)) {
            file.fclose();
            return true;
        } else
            return false;
    }
    
    /**
     * This method stores the node ID.
     * @return true if the node ID was stored successfully, false otherwise.
     */
    @Override
    public boolean setNodeID() {
        DiskFile file = new DiskFile();
        String nodeID = Utility.md5(getPhysicalMACAddress());
        
        nodeID += "|";
        nodeID += Utility.md5(getPhysicalHostName());
        
        if (file.fopen(nodeIDToken, "w") && file.fputs(nodeID)) {
            file.fclose();
            return true;
        } else
            return false;
    }

    /**
     * This method deletes the status.
     * @return true if the status was deleted successfully, false otherwise.
     */
    @Override
    public boolean deleteStatus() {
        return DiskFile.fdelete(statusToken);
    }

    /**
     * This method deletes the download ID.
     * @return true if the download ID was deleted successfully, false otherwise.
     */
    @Override
    public boolean deleteDownloadID() {
        return DiskFile.fdelete(downloadIDToken);
    }

    /**
     * This method deletes the key.
     * @return true if the key was deleted successfully, false otherwise.
     */
    @Override
    public boolean deleteKey() {
        return DiskFile.fdelete(keyToken);
    }

    /**
     * This method deletes the node ID.
     * @return true if the node ID was deleted successfully, false otherwise.
     */
    @Override
    public boolean deleteNodeID() {
        return DiskFile.fdelete(nodeIDToken);
    }

    /**
     * This method opens the default browser and shows the URL selected.
     * @param url The URL to be opened in the default browser.
     * @return true if the URL was opened successfully, false otherwise.
     */
    @Override
    public boolean openInBrowser(String url) {
        if (Desktop.isDesktopSupported()) {
            Desktop desktop = Desktop.getDesktop();
            
            try {
                URI theURL = new URI(url);
                desktop.browse(theURL);
                return true;
            } catch (URISyntaxException ex) {
                return false;
            } catch (IOException ex) {
                return false;
            }
        } else
            return false;
    }    

    /**
     * This method registers the application for this node.
     * @param id The download ID corresponding to the application being registered.
     * @param key The key corresponding to the application being registered.
     * @param hostname The host name corresponding to the node on which the application is being registered.
     * @param macaddress The MAC address corresponding to the node on which the application is being registered.
     * @param programname The application being registered.
     * @return the registration status as follows:
     *         0 = unknow condition;
     *         1 = OK;
     *         2 = no license available;
     *         3 = no entry in the database for this node ID/application;
     *         4 = no network access;
     *         5 = error.
     */
    protected int registerTheApplication(String id, String key, String hostname, String macaddress, String programname) {
        int status = 0;
        String result = null;
        String webServiceStr = null;
        URL webServiceURL = null;

        if (id != null && key != null && id.length() > 0 && key.length() > 0) {
            webServiceStr = regProgramURL + "?downloadid=" + id + "&encryptedkey=" + key + "&hostname=" + hostname + "&macaddress=" + macaddress + "&programname=" + programname;
            webServiceStr = webServiceStr.replaceAll(" ", "%20");

            try {
                webServiceURL = new URL(webServiceStr);
            } catch (MalformedURLException ex) {
                webServiceURL = null;
            }

            if (isAvailable && webServiceURL != null) {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(webServiceURL.openStream()));
                    result = in.readLine();
                    in.close();                    
                } catch (IOException ex) {
                    result = null;
                    status = 4;
                }
            } else
                status = 5;

            try {
                if (result != null && result.length() > 0)
                    status = Integer.valueOf(result);
            } catch (Exception ex) {
                status = 5;
            }
        } else
            status = 5;

        return status;
    }
}
