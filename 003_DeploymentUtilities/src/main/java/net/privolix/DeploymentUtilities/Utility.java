package net.privolix.DeploymentUtilities;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class holds the helpers of the key managers. A download ID reads "<time stamp>-<key map index>".
 */
public class Utility {

    /**
     * This method hashes a string by the MD5 method.
     * @param s The string to be hashed; null is hashed as "".
     * @return the hash as 32 lower case hex digits.
     */
    public static String md5(String s) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();

            for (byte b : hash)
                hex.append(String.format("%02x", b & 0xFF));
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            return "";
        }
    }

    /**
     * This method extracts the time stamp of a download ID.
     * @param downloadID The download ID.
     * @return what stands before the last "-", "" if there is none.
     */
    public static String extractTimeStamp(String downloadID) {
        int dash = downloadID.lastIndexOf("-");

        return dash < 0 ? "" : downloadID.substring(0, dash);
    }

    /**
     * This method extracts the key map index of a download ID.
     * @param downloadID The download ID.
     * @return the digits after the last "-", "0" if there are none.
     */
    public static String extractStringMapIndex(String downloadID) {
        String index = downloadID.substring(downloadID.lastIndexOf("-") + 1).replaceAll("[^0-9]", "");

        return index.length() > 0 ? index : "0";
    }
}
