package net.privolix.DeploymentUtilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * This class reads and writes UTF-8 text files line by line, in the manner of C's stdio.
 */
public class DiskFile {

    private BufferedReader reader = null;
    private BufferedWriter writer = null;

    /**
     * This method inquires whether a file exists.
     * @param name The path of the file.
     * @return true if the file exists, false otherwise.
     */
    public static boolean fexists(String name) {
        return new File(name).isFile();
    }

    /**
     * This method opens a file.
     * @param name The path of the file.
     * @param mode "r" to read it, "w" to write it anew.
     * @return true if the file was opened, false otherwise.
     */
    public boolean fopen(String name, String mode) {
        try {
            if (mode.equals("r"))
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(name), StandardCharsets.UTF_8));
            else if (mode.equals("w"))
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(name), StandardCharsets.UTF_8));
            else
                return false;
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * This method reads the next line.
     * @return the next line without its line end, null at the end of the file or on error.
     */
    public String fgets() {
        try {
            return reader.readLine();
        } catch (IOException | NullPointerException ex) {
            return null;
        }
    }

    /**
     * This method writes a string.
     * @param s The string to be written.
     * @return true if it was written, false otherwise.
     */
    public boolean fputs(String s) {
        try {
            writer.write(s);
            return true;
        } catch (IOException | NullPointerException ex) {
            return false;
        }
    }

    /**
     * This method closes the file.
     */
    public void fclose() {
        try {
            if (reader != null)
                reader.close();
            if (writer != null)
                writer.close();
        } catch (IOException ex) {
        }
        reader = null;
        writer = null;
    }

    /**
     * This method deletes a file.
     * @param name The path of the file.
     * @return true if the file was deleted, false otherwise.
     */
    public static boolean fdelete(String name) {
        return new File(name).delete();
    }
}
