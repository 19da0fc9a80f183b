/*
 * Holds process-wide settings as mutable static fields: a trace flag, a state code, the game mode,
 * game level bounds, and the current language with its dictionary address and alphabet. Either
 * init overload re-applies the current language and sets the game mode; the two-argument form also
 * stores a class loader and a voices path. setLanguage picks the dictionary and copies the
 * matching alphabet out of Param.
 */
package CalneBex;

public class Config {
    public static boolean traceIsOn = false;

    public static int state=0;

    public static int gameMode=0;
    public static ClassLoader frameClassLoader=null;
    public static String voicesPath=null;

    // game level
    public static int gameLevel=0;
    public static int maxGameLevel=2;

    // language and translation
    public static String language="en";
    public static String dictionary="http://www.wordreference.com/definition/";
    public static String[] currentAlphabet;

    public static void init() {
        if(traceIsOn)
            System.out.println("initializing config to current "+language);
        // currentAlphabet stays null until this call or a setLanguage call fills it.
        setLanguage(language);
        // The no-argument start sets mode 1, while the overload below sets mode 0.
        gameMode = 1;
    }

    public static void init(ClassLoader cl, String vp) {
        if(traceIsOn)
            System.out.println("initializing config to current "+language);
        setLanguage(language);
        gameMode = 0;
        frameClassLoader=cl;
        voicesPath=vp;
    }

    public static void setTraceMode(boolean on) {
        traceIsOn=on;
    }

    // only the known state codes are accepted; anything else is ignored
    public static void setState(int s) {
        // Only multiples of ten from 10 to 60 are stored, so setState(25) leaves state at its
        // previous value, which starts at 0.
        if(s == 10)
            state=s;
        else if(s == 20)
            state=s;
        else if(s == 30)
            state=s;
        else if(s == 40)
            state=s;
        else if(s == 50)
            state=s;
        else if(s == 60)
            state=s;
    }

    public static int raiseGameLevel() {
        // With maxGameLevel 2 and a start at 0, repeated calls return 1, 2, 2.
        if(gameLevel < maxGameLevel)
            gameLevel++;
        return gameLevel;
    }

    public static int lowerGameLevel() {
        // Stops at 0 and returns the level after any change.
        if(gameLevel > 0)
            gameLevel--;
        return gameLevel;
    }

    public static void setMaxGameLevel(int l) {
        // Values outside 0 to 2 are ignored, and gameLevel is not pulled down to a new, lower
        // maximum.
        if(l >= 0 && l <= 2)
            maxGameLevel=l;
    }

    public static void setLanguage(String lang) {
        if(traceIsOn)
            System.out.println("initializing language to "+lang);
        // lang must not be null, since equals is called on it; an unknown code keeps the old
        // language and dictionary.
        if(lang.equals("en")) {
            language=lang;
            dictionary="http://www.wordreference.com/definition/";
        } else if(lang.equals("es")) {
            language=lang;
            dictionary="http://www.wordreference.com/definicion/";
        } else if(lang.equals("fr")) {
            language=lang;
            dictionary=Param.DICTIONARY_FR;
        }
        // For an unknown code no branch in setAlphabet matches, so currentAlphabet keeps its old
        // contents.
        setAlphabet(lang);
    }

    private static void setAlphabet(String lang) {
        if(lang.equals("en")) {
            if(traceIsOn)
                System.out.println("initializing alphabet to English "+lang);
            // The copy goes into a fresh array, so writes to currentAlphabet leave
            // Param.ENGLISHALPHABET unchanged.
            currentAlphabet = new String[Param.ENGLISHALPHABET.length];
            for(int i=0;i<Param.ENGLISHALPHABET.length;i++) {
                currentAlphabet[i] = Param.ENGLISHALPHABET[i];
            }
        } else if(lang.equals("es")) {
            if(traceIsOn)
                System.out.println("initializing alphabet to Spanish "+lang);
            currentAlphabet = new String[Param.SPANISHALPHABET.length];
            for(int i=0;i<Param.SPANISHALPHABET.length;i++) {
                currentAlphabet[i] = Param.SPANISHALPHABET[i];
            }
        } else if(lang.equals("fr")) {
            if(traceIsOn)
                System.out.println("initializing alphabet to French "+lang);
            currentAlphabet = new String[Param.FRENCHALPHABET.length];
            for(int i=0;i<Param.FRENCHALPHABET.length;i++) {
                currentAlphabet[i] = Param.FRENCHALPHABET[i];
            }
        }
    }
}
