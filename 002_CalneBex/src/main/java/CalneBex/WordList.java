package CalneBex;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Draws words without repetition from a list read from assets/words/<language>.<level>, rebuilding
 * when settings change or the list runs out.
 */
public class WordList {

	private int currentLevel;
	private String currentLanguage = null;
	// we must rebuild the list, e.g. we changed language
	private boolean mustRebuild;
	private ArrayList<String> theList = null;
	private ArrayList<String> soundsList = null;
	private Random random = new Random();

	protected WordList() {
		
		if (Config.traceIsOn) {
			System.out.println("creating word list in " + Config.language);
		}
		
		currentLevel = Config.gameLevel;
		currentLanguage = Config.language;
		// don't search the list; rebuild it at first instance
		mustRebuild = true;

	}//constructor
	
	protected void setCurrentLevel(int l) {
		if ( l != currentLevel ) {
			currentLevel = l;
			mustRebuild = true;
		}
	}//setCurrentLevel
	
	protected void setCurrentLanguage(String l) {
		
		if (Config.traceIsOn) {
			System.out.println("setting word list to " + l);
		}
		
		if (!l.equals(currentLanguage)) {
			currentLanguage = l;
			mustRebuild = true;
		}
	}//setCurrentLanguage

	protected Word getWord() {
		
		Word word = null;
		String wordName = null;
		String wordSound = null;
		
		// first invocation or the word list is empty
		// then rebuild it with the current settings
		if (mustRebuild || theList.size() == 0){
			rebuild();
			mustRebuild = false;
		}
		
		//we get a random word from the list of words
		int index = random.nextInt(theList.size());
		wordName = theList.get(index);
		wordSound = soundsList.get(index);
		
		// create the word from the name of Word(String w)
		word = new Word(wordName);

		// if it came with a sound file, attach it to the word object
		if ( wordSound != null) {
			// the game can be online or offline
			if (Config.gameMode == 0) {
				// the sound file is in the local voices folder
				word.attachMP3(
						Config.voicesPath + 
						Config.language + "/" +
						wordSound.substring(0,2) + "/" +
						wordSound + 
						".mp3");
			}
			else {
				// the sound file is on the remote server
				word.attachMP3(
						"http://www.gamevoices.example/hangman/" + 
						Config.language + "/" +
						wordSound.substring(0,2) + "/" +
						wordSound + 
						".mp3");
			}
		}
		
		// remove it from the arraylists so we don't get it again
		theList.remove(index);
		// Both lists are removed from at the same index so each word stays paired with its sound.
		soundsList.remove(index);
		
		// safety check: skip words shorter than 2
		// or longer than 12 letters
		if ( ( word.getSize() < 2) ||
				( word.getSize() > 12 ) ) {
				// Recurses until a word of 2 to 12 letters is found; a list containing only such
				// rejected words is rebuilt and drawn from again without end.
				word = getWord();
			}
		
		if (Config.traceIsOn) {
			System.out.println("the new word is " + wordName + " and there are " + theList.size() + " on list");
		}
		
		return word;
		
	}//getWord()

	private void rebuild() {
		
		if (Config.traceIsOn) {
			System.out.println("building word list in " + currentLanguage);
		}
		
		// Loading locally:
		// From the ClassLoader, read the content of the file
		// chosen by language and level
		String fileName = 
				currentLanguage.toLowerCase() + 
				"." +
				Param.LEVELNAME[currentLevel].toLowerCase();
		
		theList = new ArrayList<String>(500);
		soundsList = new ArrayList<String>(500);
		String theLine;
		String [] lineParts = null;
		
    	if (Config.traceIsOn) {
    		System.out.println("will try with assets/words/"+fileName);
    	}
		try {
			InputStream is = 
					getClass().
					getClassLoader().
					getResourceAsStream("assets/words/"+fileName);
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			// words can be with or without sound
			// a line is the word, optionally followed by "|"
			// and the name of its sound file
			while( (theLine = br.readLine()) != null ) {
				// split the line in two, if it has a sound
				lineParts = theLine.split("\\|");
				
				// split always returns at least one element, so every line, even a blank one, adds
				// an entry, keeping both lists the same length.
				if ( (lineParts != null) && (lineParts.length > 0) ){
					// use the word's lower case as key
					theList.add(lineParts[0].toLowerCase());
				}
				
				if ( (lineParts != null) && (lineParts.length > 1) ){
					soundsList.add(lineParts[1]);
				}
				else {
					soundsList.add(null);
				}
				
			}
			is.close();
		}	// end try
		catch(Exception ex) {
			ex.printStackTrace();
		}	// end catch

	}//rebuild
	
}//end WordList
