package net.privolix.DeploymentUtilities;

/**
 * This class derives a key from a hex string and a key map index.
 */
public class KeyMap {

    private static final String DIGITS = "0123456789ABCDEF";

    /**
     * This method shifts each hex digit by the key map index and by its own position.
     * @param hex The hex string, such as the MD5 hash of a download ID.
     * @param index The key map index.
     * @return the key, as upper case hex digits.
     */
    public static String encode(String hex, int index) {
        StringBuilder key = new StringBuilder();

        for (int i = 0; i < hex.length(); i++)
            key.append(DIGITS.charAt((Character.digit(hex.charAt(i), 16) + index + i) & 15));
        return key.toString();
    }
}
