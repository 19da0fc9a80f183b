/*
 * Holds the constants of the game logic: the dictionary of each language, the alphabets shown as
 * letter tiles, the level names of the word lists and the origins of the word and alphabet grids.
 */
package CalneBex;

import java.awt.Point;

public class Param {

    protected final static String DICTIONARY_FR = "http://www.wordreference.com/fren/";
    /**
     * Letter names: each names its tiles (<name>-cold/-hot/-inactive.png), its hotspot
     * (hs-letter-<name>) and its word picture (<name>.png); ñ and ç are whole letters.
     */
    protected final static String[] ENGLISHALPHABET = {
        "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
        "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    protected final static String[] SPANISHALPHABET = {
        "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
        "n", "ntilde", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    protected final static String[] FRENCHALPHABET = {
        "a", "b", "c", "ccedil", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
        "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * Word list suffix of levels 0 to 2: assets/words/<language>.<level name in lower case>.
     */
    protected final static String[] LEVELNAME = {"BASIC", "INTERMEDIATE", "ADVANCED"};
    /**
     * First letter slot of the word, right of the gallows; 12 slots 30 pixels apart fit the panel.
     */
    protected final static Point WORDORIGINE = new Point(235, 80);
    /**
     * Top-left tile of the alphabet grid, 7 tiles a row 35 pixels apart, above the buttons.
     */
    protected final static Point ABCORIGINE = new Point(330, 170);
}
