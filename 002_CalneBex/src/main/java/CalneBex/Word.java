package CalneBex;

import java.awt.Point;
import java.util.ArrayList;

public class Word {

	private ClassLoader classLoader = getClass().getClassLoader();
	//the word is composed of letters
	private ArrayList<Letter> target = new ArrayList<Letter>();
	//the word as it's taken from the word list
	protected String rawString = "";
	//the name of the MP3 sound file
	private String MP3file;
	//letters already displayed
	private boolean[] status;
	//guessed letters (including errors)
	protected int tries;
	//missing letters
	protected int missing;
	//other letters (errors)
	protected int errors;
	//number of letters
	protected int length;
	//does the word come with a sound file?
	protected boolean hasMP3sound = false;
	
	/**
	 * Entities like "&eacute;" take one slot, as base letter "e" with mark "acute"; x advances by
	 * 30 per slot, so "&eacute;t&eacute;" yields three letters at x, x+30, x+60.
	 */
	protected Word(String w) {
		
		// we keep the name of the word
		rawString = w;
		
		int i = 0;
		int j = 0;
		int x = Param.WORDORIGINE.x;
		int y = Param.WORDORIGINE.y;
		while (i < w.length()) {
			// do we have a special letter?
			// we cannot just check the letters of the alphabet
			// but we have also to check characters like
			// é ñ à ç which are handled in HTML as &eacute; etc
			if ( w.substring(i,i+1).equals("&") ) {
				// position of the ";" closing the char entity
				int endOfCharEntity = i + w.substring(i).indexOf(";");
				// get a substring from the word between the "&" and the ";"
				String charEntity = w.substring(i + 1, endOfCharEntity);
				// Characters not in the current alphabet are skipped, but j and x still advance,
				// leaving a gap and an unused id.
				if (Letter.isPlainLetter(charEntity)) {
					target.add(new Letter(j, charEntity, new Point(x,y)));
				}
				else if ( existsInAlphabet(charEntity.substring(0,1))) {
					target.add(new Letter(j, charEntity.substring(0,1), charEntity.substring(1), new Point(x,y)));
				}
				// increment i for the new position to check
				// outside of the char entity
				i = endOfCharEntity + 1;
			}
			else {
				// e.g. m
				// we check if our alphabet contains it
				if ( existsInAlphabet(w.substring(i,i+1)) ) {
					String letterName = w.substring(i, i + 1);
					target.add(new Letter(j, letterName, new Point(x,y)));
				}
				i++;
			}
			// put the next letter on the right
			x += 30;
			// increment last position
			j += 1;
		}

		// All counters derive from the letters actually created, not from the length of the raw
		// string.
		status = new boolean[target.size()];
		tries = 0;
		missing = target.size();
		errors = 0;
		length = target.size();
		for (int k=0;k<target.size();k++) {
			status[k] = false;
		}
		
	}
	
	private boolean existsInAlphabet(String letter) {

		boolean exists = false;
		int i = 0;
		
		while ( (!exists) &&
				(i<Config.currentAlphabet.length) ) {
			if ( Config.currentAlphabet[i].equals(letter) ) {
				exists = true;
			}
			else {
				i++;
			}
		}
		
		return exists;
		
	}
	
	protected void attachMP3(String f) {
		MP3file = f;
		hasMP3sound = true;
	}

	protected int getSize() {
		return target.size();
	}
	
	// return a string that can be used in a url to look up the word
	// in a dictionary
	protected String getDictionaryString() {
		
		int i = 0;
		String s = "";
		
		while (i < rawString.length()) {
			
			// Skipping to the entity's ";" plus the loop's i++ lands right after it, whatever the
			// entity's length; an unknown entity is dropped entirely.
			if ( rawString.substring(i,i+1).equals("&") ) {
				// special character
				// we replace the char entity with its url-encoded form
				if ( rawString.substring(i).startsWith("&aacute;") ) {
					// These are single-byte Latin-1 percent codes, e.g. "&eacute;" becomes "%E9".
					s += "%E1";
				}
				else if ( rawString.substring(i).startsWith("&eacute;") ) {
					s += "%E9";
				}
				else if ( rawString.substring(i).startsWith("&iacute;") ) {
					s += "%ED";
				}
				else if ( rawString.substring(i).startsWith("&oacute;") ) {
					s += "%F3";
				}
				else if ( rawString.substring(i).startsWith("&uacute;") ) {
					s += "%FA";
				}
				else if ( rawString.substring(i).startsWith("&ntilde;") ) {
					s += "%F1";
				}
				else if ( rawString.substring(i).startsWith("&ccedil;") ) {
					s += "%E7";
				}
				// skip the rest of the char entity
				i = rawString.indexOf(";", i);
			}
			else {
				s = s + rawString.substring(i,i+1);
			}
			
			i++;
			
		}
		
		return s;
		
	}
	
	protected void displayLetter(String letter) {

		// does the letter belong to the word?
		boolean error = true;
		// number of total guesses (right or wrong letter)
		tries ++;
		
		// we inspect all letters in the word
		for(int i=0;i<target.size(); i++){
			// check if we haven't just already displayed it
			// (let's say a double 't')
			if (!status[i]) {
				// check if its name is the chosen letter
				if (target.get(i).name.equals(letter)) {
					error = false;
					// one less letter we miss
					missing -= 1;
					// that is promoted to canvas
					target.get(i).display();
					status[i] = true;
				}
			}
		}
		// the letter isn't in the word
		if (error){
			errors += 1;
		}
		
		if (Config.traceIsOn) {
			System.out.println("tries: "+tries+"; errors: "+errors+"; missing: "+missing);
		}
		
	}

	/**
	 * The status check stops a hint from lowering missing twice when the letter is already shown.
	 */
	protected void displayFirst() {
		
		target.get(0).display();
		// one less letter we miss
		if (!status[0]) {
			missing -= 1;
			status[0] = true;
		}
	}
	
	protected void displayLast() {
		
		int last = target.size() - 1;
		target.get(last).display();
		// one less letter we miss
		if (!status[last]) {
			missing -= 1;
			status[last] = true;
		}
	}
	
	/**
	 * Reveals the rest without touching missing, so after this the counters no longer match what
	 * is shown.
	 */
	protected void displayWord() {

		// we inspect all letters in the word
		for(int i=0;i<target.size(); i++){
			if (!status[i]) {
				// that is promoted to canvas
				target.get(i).display();
				status[i] = true;
			}
		}
	}
	
	protected void playMP3file() {
		
		if (Config.traceIsOn) {
			System.out.println("playing " + MP3file);
		}
		
		// depending on the game mode, we play sound from the hardisk
		// or from a server
		// the MP3Player handles the situation
		MP3Player player = null;
		if (Config.gameMode == 0) {
			player = new MP3Player(MP3file, false);
		}
		else {
			player = new MP3Player(MP3file, true);
		}
		player.play();
		
	}
		
	protected void clear() {
		
		for(int i=0;i<target.size(); i++){
			target.get(i).clear();
		}
		
	}
}//end Word
