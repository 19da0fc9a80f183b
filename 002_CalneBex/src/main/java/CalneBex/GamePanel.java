/*
 * Runs a hangman word game on a 600 by 450 Swing panel, using the shared GameEngine galleries of
 * pictures, hot spots, animations and sounds as global state. Construction registers each picture
 * and hot spot under a string id, and later code finds them again by those same ids, so the names
 * must stay in step. Clicks arrive through hotSpotCallBack, which dispatches on the hot spot id
 * and on Config.state: 0 idle, 10 after a new word, 30 awaiting a letter, 20 while one is
 * processed, 40 once no letters are missing, 50 after eight errors. Letters become clickable only
 * after a new word is requested, and a language change rebuilds the alphabet and returns to state
 * 0.
 */
package CalneBex;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JPanel;

import net.privolix.J2DGameEngine.GameEngine;
import net.privolix.J2DGameEngine.GameEngineApplication;
import net.privolix.J2DGameEngine.HotSpot;
import net.privolix.J2DGameEngine.LinearAnimation;
import net.privolix.J2DGameEngine.Picture;
import net.privolix.J2DGameEngine.RectangleHotSpot;
import net.privolix.J2DGameEngine.SampledSoundClip;
import net.privolix.J2DGameEngine.TextLabel;

/**
 * Implements GameEngineApplication so the engine can call back with hot spot clicks and key
 * events; apart from the word list and current word, all state lives in GameEngine and Config
 * statics.
 */
public class GamePanel extends JPanel implements GameEngineApplication {
    
    private WordList wordList = new WordList();
    /**
     * Stays null until the first new-word click; processLetter dereferences it, which is reachable
     * only because letter hot spots start inactive until that click.
     */
    private Word theWord = null;
    /**
     * Read only inside configureTheGUI, so changing it after construction does not add or remove
     * the two publicity hot spots.
     */
    private boolean withMainPublicity;
    private boolean unregisteredCopy;

    /**
     * The no-argument form includes the publicity hot spots.
     */
    public GamePanel() {
        withMainPublicity = true;
        this.create();
    }

    public GamePanel(boolean mainPublicity) {
        this.withMainPublicity = mainPublicity;
        this.create();
    }
    
    /**
     * Order matters: the GUI must be set up before pictures and hot spots are added to it, and
     * setUnregisteredCopy can only run once the "unregistered" picture exists in the gallery.
     */
    private void create() {
        setSize(600, 450);
        setLayout(null);
        this.setupTheGUI();
        this.configureTheGUI();
        this.attachTheGUI();
        this.setUnregisteredCopy(false);
    }
    public static void createNewGameEngine() {
        GameEngine.createNew();
    }

    public void setUnregisteredCopy(boolean unregistered) {
        this.unregisteredCopy = unregistered;
        // Looks the picture up by id, so calling this before configureTheGUI has registered
        // "unregistered" would find no picture.
        GameEngine.thePictureGallery.getPicture("unregistered").setVisibility(unregistered);
    }

    private void setupTheGUI() {
        // The engine GUI covers the whole panel at the same 600 by 450 size set in create.
        GameEngine.theGUI.setup(0, 0, 600, 450, this);
    }

    private void configureTheGUI() {
        // All assets are loaded as classpath resources under assets/, so missing files show up as
        // null URLs rather than exceptions here.
        ClassLoader classLoader = this.getClass().getClassLoader();

        RectangleHotSpot hotSpot = null;
        //INITIAL SETUP OF GUI COMPONENTS
        //BACKGROUND
        GameEngine.theGUI.addPicture(new Picture("background", classLoader.getResource("assets/images/background.jpg"), true, 0, 0));
    	// The small grey version label appears only when Config.gameMode is 1.
    	if (Config.gameMode == 1) {
	    	TextLabel textLabel = new TextLabel("version", "Speaking Hangman 1.0.0", new Font("SansSerif", Font.PLAIN, 9));
			textLabel.setColor(Color.GRAY);
			textLabel.setXY(485, 10);
            textLabel.setVisibility(true);
			GameEngine.theTextLabelGallery.add(textLabel);
    	}
    	// Both hot spots carry only a cold picture and a null hot picture, so they show no hover
    	// change; clicks open a site through openSite.
    	if (withMainPublicity) {
            //ATHENA
            Picture pic = new Picture("athena", classLoader.getResource("assets/images/privolix.net.png"), true);
            hotSpot = new RectangleHotSpot("hs-athena",pic,null, 5,5);
            GameEngine.theGUI.addHotSpot(hotSpot);
            //WORDSGALORE
            pic = new Picture("wordsgalore", classLoader.getResource("assets/images/wordsgalore.com.png"), true);
            hotSpot = new RectangleHotSpot("hs-wordsgalore", pic, null, 5, 419);
            GameEngine.theGUI.addHotSpot(hotSpot);
    	}

        //UNREGISTERED
        GameEngine.thePictureGallery.add(new Picture("unregistered", classLoader.getResource("assets/images/unregistered.png"), false, 2, 395));

        //PICTURES AND HOTSPOTS FOR ALPHABET LETTERS
        int j = 0;
        // Letters are laid out in rows of seven, 35 pixels apart, starting at Param.ABCORIGINE.
        int x = Param.ABCORIGINE.x, y = Param.ABCORIGINE.y;
        for (int i = 0; i < Config.currentAlphabet.length; i++){
            Picture piccold = new Picture("pic-" + Config.currentAlphabet[i] + "-cold", classLoader.getResource("assets/images/" + Config.currentAlphabet[i] + "-cold.png"), true);
            Picture pichot = new Picture("pic-" + Config.currentAlphabet[i] + "-hot" , classLoader.getResource("assets/images/" + Config.currentAlphabet[i] + "-hot.png" ), true);
            GameEngine.thePictureGallery.add(piccold);
            GameEngine.thePictureGallery.add(pichot);
            // The inactive picture sits hidden at the same spot as the hot spot and is shown by
            // processLetter to cover a letter once it is used.
            GameEngine.thePictureGallery.add(new Picture("pic-" + Config.currentAlphabet[i] + "-inactive", classLoader.getResource("assets/images/" + Config.currentAlphabet[i] + "-inactive.png"), false, x, y));
            hotSpot = new RectangleHotSpot("hs-letter-" + Config.currentAlphabet[i], piccold, pichot, x, y);
            // Letters stay unclickable until restoreInitialConditions activates them on the first
            // new-word click.
            hotSpot.setActive(false); //depends on state
            GameEngine.theGUI.addHotSpot(hotSpot);
            // Example: indexes 0 to 6 land at x offsets 0 to 210; at index 6 j is already 6, so
            // the else branch wraps and index 7 starts a new row at the origin x, 35 lower.
            if (j < 6) {
                x += 35;
                j++;
            }
            else {
                x = Param.ABCORIGINE.x;
                y += 35;
                j = 0;
            }
        }

        //HANGING GALLOWS PICTURES
        //pic init
        GameEngine.thePictureGallery.add(new Picture("pic-hangpole", classLoader.getResource("assets/images/hangpole.jpg"), true, 25, 45));
        //initially not visible
        GameEngine.thePictureGallery.add(new Picture("pic-step1", classLoader.getResource("assets/images/step1.jpg"), false, 80, 110));
        // Steps one to seven share position 80,110 and build up the figure; step eight uses 65,90
        // and is shown alone at the final error.
        GameEngine.thePictureGallery.add(new Picture("pic-step2", classLoader.getResource("assets/images/step2.jpg"), false, 80, 110));
        GameEngine.thePictureGallery.add(new Picture("pic-step3", classLoader.getResource("assets/images/step3.jpg"), false, 80, 110));
        GameEngine.thePictureGallery.add(new Picture("pic-step4", classLoader.getResource("assets/images/step4.jpg"), false, 80, 110));
        GameEngine.thePictureGallery.add(new Picture("pic-step5", classLoader.getResource("assets/images/step5.jpg"), false, 80, 110));
        GameEngine.thePictureGallery.add(new Picture("pic-step6", classLoader.getResource("assets/images/step6.jpg"), false, 80, 110));
        GameEngine.thePictureGallery.add(new Picture("pic-step7", classLoader.getResource("assets/images/step7.jpg"), false, 80, 110));
        GameEngine.thePictureGallery.add(new Picture("pic-step8", classLoader.getResource("assets/images/step8.jpg"), false, 65, 90));

        //NEW WORD BUTTON
        Picture piccold = new Picture("newword-cold", classLoader.getResource("assets/images/" + Config.language + ".newword-cold.png"), true);
        Picture pichot = new Picture("newword-hot", classLoader.getResource("assets/images/" + Config.language + ".newword-hot.png"), true);
        hotSpot = new RectangleHotSpot("hs-newword", piccold, pichot, 345, 350);
        GameEngine.theGUI.addHotSpot(hotSpot);

        //PLAYBACK BUTTON
        GameEngine.thePictureGallery.add(new Picture("playback", classLoader.getResource("assets/images/redo32x32.png"), false, 305, 350));
        // With no pictures to size it, the playback hot spot gets an explicit 32 by 32 area over
        // the separately added "playback" picture at the same coordinates.
        hotSpot = new RectangleHotSpot("hs-playback", null, null, 305, 350);
        hotSpot.setWidth(32);
        hotSpot.setHeight(32);
        hotSpot.setActive(false);
        GameEngine.theGUI.addHotSpot(hotSpot);
        
        //DICTIONARY BUTTON
        GameEngine.thePictureGallery.add(new Picture("dictionary", classLoader.getResource("assets/images/contents.png"), false, 505 , 350));
        // Same pattern as playback: a hidden picture plus a pictureless inactive hot spot, both
        // enabled only when a game ends.
        hotSpot = new RectangleHotSpot("hs-dictionary", null, null, 505, 350);
        hotSpot.setWidth(32);
        hotSpot.setHeight(32);
        hotSpot.setActive(false);
        GameEngine.theGUI.addHotSpot(hotSpot);

        //RAISE HOTSPOT
        piccold = new Picture("raise-cold", classLoader.getResource("assets/images/raise-cold.png"), true);
        pichot = new Picture("raise-hot", classLoader.getResource("assets/images/raise-hot.png"), true);
        // Raise and lower are stacked 19 pixels apart beside the level picture at 381,395.
        hotSpot = new RectangleHotSpot("hs-raise", piccold, pichot, 479, 395);
        GameEngine.theGUI.addHotSpot(hotSpot);

        //LOWER HOTSPOT
        piccold = new Picture("lower-cold", classLoader.getResource("assets/images/lower-cold.png"), true);
        pichot = new Picture("lower-hot", classLoader.getResource("assets/images/lower-hot.png"), true);
        hotSpot = new RectangleHotSpot("hs-lower", piccold, pichot, 479, 414);
        GameEngine.theGUI.addHotSpot(hotSpot);

        //GAME LEVELS: BASIC INTERMEDIATE ADVANCED
        GameEngine.thePictureGallery.add(new Picture("basic", classLoader.getResource("assets/images/" + Config.language + ".basic.png"), true, 381, 395)); //visible
        GameEngine.thePictureGallery.add(new Picture("intermediate", classLoader.getResource("assets/images/" + Config.language + ".intermediate.png"), false, 381, 395));
        GameEngine.thePictureGallery.add(new Picture("advanced", classLoader.getResource("assets/images/" + Config.language + ".advanced.png"), false, 381, 395));

        //LANGUAGE HOTSPOTS: English Spanish
        Picture pic = new Picture("flag-en", classLoader.getResource("assets/images/flag-en.png"), true);
        // The flags are plain pictures with no hot version; a click calls changeLanguage with "en"
        // or "es".
        hotSpot = new RectangleHotSpot("hs-lang-en", pic, null, 345, 395);
        GameEngine.theGUI.addHotSpot(hotSpot);

        pic = new Picture("flag-es", classLoader.getResource("assets/images/flag-es.png"), true);
        hotSpot = new RectangleHotSpot("hs-lang-es", pic, null, 345, 418);
        GameEngine.theGUI.addHotSpot(hotSpot);

        //ASTRONAUT
        GameEngine.thePictureGallery.add(new Picture("astronaut", classLoader.getResource("assets/images/astronaut.png"), false, 75, 95));
        //ASTRONAUT IN ANIMATION
        LinearAnimation animation = new LinearAnimation("astronautIn", GameEngine.thePictureGallery.getPicture("astronaut"), LinearAnimation.TYPE_SINGLE, new Point(-160,-310), new Point(75,95), 3000);
        GameEngine.theAnimationGallery.add(animation);
        //ASTRONAUT OUT ANIMATION
        animation = new LinearAnimation("astronautOut", GameEngine.thePictureGallery.getPicture("astronaut"), LinearAnimation.TYPE_SINGLE, new Point(75,95), new Point(600,-300), 5000);
        GameEngine.theAnimationGallery.add(animation);

        //AUDIO CLIPS
        GameEngine.theJukeBox.add(new SampledSoundClip("click", classLoader.getResource("assets/sounds/click.wav")));
    }

    private void attachTheGUI() {
        this.add(GameEngine.theGUI);
        // Starts the entry animation as soon as the panel is built, so the astronaut shows in idle
        // state 0.
        GameEngine.theAnimationGallery.getAnimation("astronautIn").start();
    }

    public void setMaxGameLevel(int level) {
        Config.setMaxGameLevel(level);
    }

    /**
     * Showing resumes then starts the GUI and makes the panel focusable; hiding stops the GUI
     * before hiding the panel.
     */
    public void setDisplayed(boolean displayed) {
        if (displayed) {
            this.setVisible(true);
            this.setFocusable(true);
            GameEngine.theGUI.resume();
            GameEngine.theGUI.start();
        }
        else {
            GameEngine.theGUI.stop();
            this.setVisible(false);
        }
    }
    public void start() {
        GameEngine.theGUI.start();
    }
    public void stop() {
        GameEngine.theGUI.stop();
    }
    public void pause() {
        GameEngine.theGUI.pause();
    }
    public void resume() {
        GameEngine.theGUI.resume();
    }
    /**
     * Fixed buttons are matched by id first; every other id, including letters, playback and
     * dictionary, falls to the state-dependent branch.
     */
    public void hotSpotCallBack(String hotSpotId) {
        if (Config.traceIsOn)
            System.out.println(hotSpotId + " clicked");
        if (hotSpotId.equals("hs-athena")) {
            this.openSite("http://www.gamestudio.example");
        }
        else if (hotSpotId.equals("hs-wordsgalore")) {
            this.openSite("http://www.lexicon.example");
        }
        else if (hotSpotId.equals("hs-newword")) {
            // In state 0 the astronaut from the opening animation is still on screen and is hidden
            // before the first word.
            if (Config.state == 0)
                GameEngine.thePictureGallery.getPicture("astronaut").setVisibility(false);
            Config.setState(10);
            // Resetting first re-enables letters and hides gallows, playback and dictionary before
            // the next word is drawn.
            this.restoreInitialConditions();
            this.displayNewWord();
        }
        else if (hotSpotId.equals("hs-raise"))  {
            this.raiseGameLevel();
        }
        else if (hotSpotId.equals("hs-lower"))  {
            this.lowerGameLevel();
        }
        //CHANGE LANGUAGE ENGLISH
        else if (hotSpotId.equals("hs-lang-en"))  {
            this.changeLanguage("en");
        }
        //CHANGE LANGUAGE SPANISH
        else if (hotSpotId.equals("hs-lang-es"))  {
            this.changeLanguage("es");
        }
        //FRENCH: ignored
        else if (hotSpotId.equals("hs-lang-fr"))  {
        }
        else {
            // A click in state 0 or 10 moves the game to 30 and hides the astronaut, so the same
            // click can then be processed as a letter below.
            if (Config.state == 0 ||
                    Config.state == 10) {
                Config.setState(30);
                GameEngine.thePictureGallery.getPicture("astronaut").setVisibility(false);

            }
            //WORDS BEING COMPOSED
            if (Config.state == 30 &&
                    hotSpotId.startsWith("hs-letter-")) {
                // Each letter hot spot is disabled and hidden once used, so a letter cannot be
                // picked twice in one word; its inactive picture takes its place.
                GameEngine.theJukeBox.play("click");
                GameEngine.theGUI.getHotSpot(hotSpotId).setActive(false);
                GameEngine.theGUI.getHotSpot(hotSpotId).setVisibility(false);
                // The prefix "hs-letter-" is ten characters, so "hs-letter-b" yields "b".
                String letter = hotSpotId.substring(10);
                // State 20 is held while processLetter runs, and processLetter always leaves it at
                // 30, 40 or 50.
                Config.setState(20);
                this.processLetter(letter);
            }
            else if (Config.state == 50 ||
                    Config.state == 40) {
                // Playback and dictionary act only after a finished game, state 40 or 50, which is
                // also when processLetter activates their hot spots.
                if (hotSpotId.equals("hs-playback")){
                    if (theWord != null && theWord.hasMP3sound)
                        theWord.playMP3file();
                }
                else if (hotSpotId.equals("hs-dictionary")) {
                    // The dictionary button is single use per word: it is hidden and disabled
                    // before opening the lookup.
                    GameEngine.thePictureGallery.getPicture("dictionary").setVisibility(false);
                    GameEngine.theGUI.getHotSpot("hs-dictionary").setActive(false);
                    // The lookup address is Config.dictionary followed by the word's own
                    // dictionary string.
                    if (Config.dictionary != null)
                        this.openSite(Config.dictionary + theWord.getDictionaryString());
                }
            }
        }
    }
    /**
     * Keyboard input is ignored; play is mouse driven through hot spots.
     */
    public void keyPressedCallBack(KeyEvent e) {}
    public void keyTypedCallBack(KeyEvent e) {}

    /**
     * Returns false without opening anything when the desktop browse API is unsupported, the
     * string is not a valid URI, or the browser launch throws.
     */
    private boolean openSite(String s) {
        if (Desktop.isDesktopSupported()) {
            Desktop desktop = Desktop.getDesktop();
            try {
                URI theURL = new URI(s);
                desktop.browse(theURL);
                return true;
            } catch (URISyntaxException ex) {
                return false;
            } catch (IOException ex) {
                return false;
            }
        }
        else {
            return false;
        }
    }

    /**
     * Puts every letter back to clickable, hides all eight gallows steps, and hides and disables
     * playback and dictionary.
     */
    private void restoreInitialConditions() {
        for (int i = 0; i < Config.currentAlphabet.length; i++){
            //RESTORE ALPHABET
            GameEngine.thePictureGallery.getPicture("pic-" + Config.currentAlphabet[i] + "-inactive").setVisibility(false);
            GameEngine.theGUI.getHotSpot("hs-letter-" + Config.currentAlphabet[i]).setActive(true);
            GameEngine.theGUI.getHotSpot("hs-letter-" + Config.currentAlphabet[i]).setVisibility(true);
        }
        //RESTORE HANGING MAN
        for (int i = 1; i <= 8; i++) {
            GameEngine.thePictureGallery.getPicture("pic-step" + Integer.toString(i)).setVisibility(false);
        }
        //RESTORE PLAYBACK BUTTON
        GameEngine.thePictureGallery.getPicture("playback").setVisibility(false);
        GameEngine.theGUI.getHotSpot("hs-playback").setActive(false);
        //RESTORE DICTIONARY BUTTON
        GameEngine.thePictureGallery.getPicture("dictionary").setVisibility(false);
        GameEngine.theGUI.getHotSpot("hs-dictionary").setActive(false);
    }
    
    /**
     * Clears the previous word before fetching the next from wordList. Example: a five-letter word
     * gets only its first letter revealed, a six-letter word gets first and last, and four letters
     * or fewer get none.
     */
    private void displayNewWord() {
        if (theWord != null)
            theWord.clear();
        theWord = wordList.getWord();
        if (theWord.getSize() > 4)
            theWord.displayFirst();
        if (theWord.getSize() > 5)
            theWord.displayLast();
    }

    /**
     * Config.raiseGameLevel returns the new level, which is passed to the word list so later words
     * come from that level.
     */
    private void raiseGameLevel() {
        this.wordList.setCurrentLevel(Config.raiseGameLevel());
        this.displayGameLevel();
    }

    private void lowerGameLevel() {
        wordList.setCurrentLevel(Config.lowerGameLevel());
        this.displayGameLevel();
    }

    /**
     * Does nothing when lang is already the current language; otherwise it tears down and rebuilds
     * everything language dependent.
     */
    private void changeLanguage(String lang) {
        ClassLoader classLoader = this.getClass().getClassLoader();

        if (Config.language.equals(lang) == false) {
            if (Config.traceIsOn)
                System.out.println("change languageing to " + lang);

            String letter;
            for (int i = 0; i < Config.currentAlphabet.length; i++){
                letter = Config.currentAlphabet[i];
                GameEngine.theGUI.getHotSpot("hs-letter-" + letter).setActive(false);
                GameEngine.theGUI.getHotSpot("hs-letter-" + letter).setVisibility(false);

                GameEngine.thePictureGallery.getPicture("pic-" + letter + "-cold").setVisibility(false);
                // Each letter picture is hidden before being deleted from the gallery so it no
                // longer draws.
                GameEngine.thePictureGallery.delete("pic-" + letter + "-cold");
                
                GameEngine.thePictureGallery.getPicture("pic-" + letter + "-hot").setVisibility(false);
                GameEngine.thePictureGallery.delete("pic-" + letter + "-hot");
                        
                GameEngine.thePictureGallery.getPicture("pic-" + letter + "-inactive").setVisibility(false);
                GameEngine.thePictureGallery.delete("pic-" + letter + "-inactive");
            }
            //set the language
            Config.setLanguage(lang);
            // The rebuild loop below reads Config.currentAlphabet again after this call, so letter
            // ids and images follow whatever alphabet the new language leaves there.
            wordList.setCurrentLanguage(lang);

            //NEW WORD BUTTON
            GameEngine.theGUI.getHotSpot("hs-newword").swapPictures(new Picture("newword-cold", classLoader.getResource("assets/images/" + Config.language + ".newword-cold.png"), true),
                    new Picture("newword-hot", classLoader.getResource("assets/images/" + Config.language + ".newword-hot.png"), true));

            //GAME LEVELS: BASIC INTERMEDIATE ADVANCED
            GameEngine.thePictureGallery.delete("basic");
            // Level pictures are recreated hidden, then exactly one is shown for Config.gameLevel
            // 0, 1 or 2.
            GameEngine.thePictureGallery.add(new Picture("basic", classLoader.getResource("assets/images/" + Config.language + ".basic.png"), false, 381, 395));
            GameEngine.thePictureGallery.delete("intermediate");
            GameEngine.thePictureGallery.add(new Picture("intermediate", classLoader.getResource("assets/images/" + Config.language + ".intermediate.png"), false, 381, 395));
             GameEngine.thePictureGallery.delete("advanced");
            GameEngine.thePictureGallery.add(new Picture("advanced", classLoader.getResource("assets/images/" + Config.language + ".advanced.png"), false, 381, 395));

            if (Config.gameLevel == 0)
                GameEngine.thePictureGallery.getPicture("basic").setVisibility(true);
            else if (Config.gameLevel == 1)
                GameEngine.thePictureGallery.getPicture("intermediate").setVisibility(true);
            else if (Config.gameLevel == 2)
                GameEngine.thePictureGallery.getPicture("advanced").setVisibility(true);

            //PICTURES AND HOTSPOTS FOR ALPHABET LETTERS
            //reset coordinates: x y
            int j = 0;
            // Same seven-per-row layout as configureTheGUI, restarted from the origin.
            int x = Param.ABCORIGINE.x, y = Param.ABCORIGINE.y;
            for (int i = 0; i < Config.currentAlphabet.length; i++){
                letter = Config.currentAlphabet[i];
                Picture piccold = new Picture("pic-" + letter + "-cold", classLoader.getResource("assets/images/" + Config.currentAlphabet[i] + "-cold.png"), true);
                Picture pichot = new Picture("pic-" + letter + "-hot"  , classLoader.getResource("assets/images/" + Config.currentAlphabet[i] + "-hot.png" ), true);
                GameEngine.thePictureGallery.add(piccold);
                GameEngine.thePictureGallery.add(pichot);
                GameEngine.thePictureGallery.add(new Picture("pic-" + letter + "-inactive", classLoader.getResource("assets/images/" + letter + "-inactive.png"), false, x, y));
                HotSpot hotSpot = new RectangleHotSpot("hs-letter-" + letter, piccold, pichot, x, y);
                // New letters start inactive and the state returns to 0 below, so a new-word click
                // is needed before play resumes.
                hotSpot.setActive(false); //depends on state
                GameEngine.theGUI.addHotSpot(hotSpot);
                if (j < 6) {
                    x += 35;
                    j++;
                }
                else {
                    x = Param.ABCORIGINE.x;
                    y += 35;
                    j = 0;
                }
            }
            //INITIALIZE ITEMS
            Config.setState(0);
            //clear hotspots
            if (theWord != null)
                theWord.clear();
            //RESTORE HANGING MAN
            for (int i = 1; i <= 8; i++) {
                // Hides any gallows steps left from the interrupted word.
                GameEngine.thePictureGallery.getPicture("pic-step" + Integer.toString(i)).setVisibility(false);
            }
        }
    }

    /**
     * Hides all three level pictures, then shows the one matching Config.gameLevel; a level
     * outside 0 to 2 leaves none shown.
     */
    private void displayGameLevel() {
        GameEngine.thePictureGallery.getPicture("basic").setVisibility(false);
        GameEngine.thePictureGallery.getPicture("intermediate").setVisibility(false);
        GameEngine.thePictureGallery.getPicture("advanced").setVisibility(false);
        if (Config.gameLevel == 0)
            GameEngine.thePictureGallery.getPicture("basic").setVisibility(true);
        else if (Config.gameLevel == 1)
            GameEngine.thePictureGallery.getPicture("intermediate").setVisibility(true);
        else if (Config.gameLevel == 2)
            GameEngine.thePictureGallery.getPicture("advanced").setVisibility(true);
    }
    /**
     * @param letter currently selected
     */
    private void processLetter(String letter) {
        if (Config.traceIsOn)
            System.out.println("processing letter pics pic-" + letter + "-hot");
        //make visible the custom icon at position
        GameEngine.thePictureGallery.getPicture("pic-" + letter + "-inactive").setVisibility(true);

        // Word.displayLetter increments errors on a miss, so comparing before and after detects a
        // wrong guess.
        int errorsBefore = theWord.errors;
        theWord.displayLetter(letter);
        if (theWord.errors > errorsBefore) {
            //a new error occurred
            GameEngine.thePictureGallery.getPicture("pic-step" + Integer.toString(theWord.errors)).setVisibility(true);
            //last error made visible
            if (theWord.errors == 8) {
                //make invisible previous
                GameEngine.thePictureGallery.getPicture("pic-step" + Integer.toString(1)).setVisibility(false);
                // At eight errors, steps one to seven are hidden because step eight is drawn alone
                // at its own position.
                GameEngine.thePictureGallery.getPicture("pic-step" + Integer.toString(2)).setVisibility(false);
                GameEngine.thePictureGallery.getPicture("pic-step" + Integer.toString(3)).setVisibility(false);
                GameEngine.thePictureGallery.getPicture("pic-step" + Integer.toString(4)).setVisibility(false);
                GameEngine.thePictureGallery.getPicture("pic-step" + Integer.toString(5)).setVisibility(false);
                GameEngine.thePictureGallery.getPicture("pic-step" + Integer.toString(6)).setVisibility(false);
                GameEngine.thePictureGallery.getPicture("pic-step" + Integer.toString(7)).setVisibility(false);
            }
        }
        // A solved word is checked before the error limit, so the game counts as won whenever
        // missing reaches 0.
        if (theWord.missing == 0) {
            Config.setState(40);
            //end game
            for (int i = 1; i <= 8; i++) {
                GameEngine.thePictureGallery.getPicture("pic-step" + Integer.toString(i)).setVisibility(false);
            }
            // The winning sequence hides the gallows and flies the astronaut out.
            GameEngine.theAnimationGallery.getAnimation("astronautOut").start();
            if (theWord.hasMP3sound) {
                theWord.playMP3file();
                // Playback appears only when the word has an MP3 sound, while dictionary appears
                // after every finished game.
                GameEngine.thePictureGallery.getPicture("playback").setVisibility(true);
                GameEngine.theGUI.getHotSpot("hs-playback").setActive(true);
            }
            GameEngine.thePictureGallery.getPicture("dictionary").setVisibility(true);
            GameEngine.theGUI.getHotSpot("hs-dictionary").setActive(true);
        }
        else if (theWord.errors == 8) {
            //maximum errors
            Config.setState(50);
            // On a loss the full word is revealed before offering playback and dictionary.
            theWord.displayWord();
            if (theWord.hasMP3sound) {
                theWord.playMP3file();
                GameEngine.thePictureGallery.getPicture("playback").setVisibility(true);
                GameEngine.theGUI.getHotSpot("hs-playback").setActive(true);
            }
            GameEngine.thePictureGallery.getPicture("dictionary").setVisibility(true);
            GameEngine.theGUI.getHotSpot("hs-dictionary").setActive(true);
        }
        else {
            // Neither solved nor lost: back to state 30 to accept the next letter.
            Config.setState(30);
        }
    }
}
