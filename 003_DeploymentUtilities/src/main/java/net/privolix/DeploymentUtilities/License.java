package net.privolix.DeploymentUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * This class holds the license text that the license dialog shows, read from license.txt beside it.
 */
public class License {

    public String content = "";

    public License() {
        try (InputStream in = License.class.getResourceAsStream("license.txt")) {
            content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException ex) {
        }
    }
}
