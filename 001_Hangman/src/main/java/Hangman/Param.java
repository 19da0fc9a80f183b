/*
 * Holds the constants shared by the frame and splash panels: window size, level limit, resource
 * folders, link targets and splash delay.
 */
package Hangman;

public class Param {
    
    protected final static String VERSION = "1.0.0";
    protected final static String APPNAME = "Speaking Hangman";
    protected final static int LEVELMIN = 0;
    protected final static int LEVELMAX = 1;
    /**
     * Content-area size, and the frame adds its border insets on top.
     */
    public final static int DISPLAYWIDTH = 600;
    public final static int DISPLAYHEIGHT = 450;
    protected final static String PICSPATH = "assets/images/";
    protected final static String SOUNDSPATH ="assets/sounds/"; 
    protected final static String VOICESPATH = "assets/voices/"; 
    protected final static String BUYURL = "http://www.vendor.example/hangman/buy.php";
    protected final static String REGISTERURL = "http://www.vendor.example/utilities/reglicense.php";
    /**
     * Milliseconds before the game replaces the intro splash.
     */
    protected final static long SPLASHSHOW = 2700;
}
