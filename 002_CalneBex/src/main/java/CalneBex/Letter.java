package CalneBex;

import java.awt.Point;

import net.privolix.J2DGameEngine.GameEngine;
import net.privolix.J2DGameEngine.Picture;

/**
 * A letter owns up to three gallery pictures keyed by its position: "letter-<id>-blank",
 * "letter-<id>" and "mark-<id>"; ids must be unique among letters on screen or the keys collide.
 */
public class Letter {

	private ClassLoader classLoader = getClass().getClassLoader();
	
	//position in the word 	
	private int id;
	//letter's name
	protected String name;
	//image of the letter
	private Picture picOfLetter;
	//image to cover the letter
	private Picture picEmpty;
	//coordinate 
	private Point origin;
	//does the letter have a mark?
	private boolean hasMark = false;
	//do we have a picture for this letter?
	private boolean hasPicture;
	//mark over the letter, when it has one
	private String mark;
	//image of the mark
	private Picture picOfMark;
	protected final static String MARKBEGIN = "&";
	protected final static String MARKEND = ";";
	protected final static String ACUTE = "acute";
	protected final static String CIRC = "circ";
	protected final static String GRAVE = "grave";
	protected final static String UML = "uml";
	protected final static String EMPTY = "empty";
	protected final static String CCEDIL = "ccedil";
	protected final static String NTILDE = "ntilde";
	
	protected Letter(int id, String name, Point origin) {
		
		create(id, name, origin);
		hasMark = false;
		
	}
	
	/**
	 * The mark picture is loaded from the raw mark argument, so an unrecognised mark still names
	 * its own image file even though the stored mark becomes EMPTY.
	 */
	protected Letter(int id, String name, String mark, Point origin) {
		
		create(id, name, origin);
		hasMark = true;
		
		if (mark.equals(ACUTE)) {
			this.mark = ACUTE;
		}
		else if (mark.equals(CIRC)) {
			this.mark = CIRC;
		}
		else if (mark.equals(GRAVE)) {
			this.mark = GRAVE;
		}
		else if (mark.equals(UML) ){
			this.mark = UML;
		}
		else {
			this.mark = EMPTY;
		}
		// yes we have a mark
		// create Picture, invisible, just above the letter
		picOfMark = new Picture(
				"mark-"+id, 
				classLoader.getResource("assets/images/" + mark + ".png"), 
				false, 
				origin.x, 
				origin.y -10);
		// put the Picture in the gallery
		GameEngine.thePictureGallery.add(picOfMark);
	
	}
	
	/**
	 * The blank cover starts visible and the letter image hidden; display swaps them.
	 */
	private void create(int id, String name, Point origin) {
		
		this.id = id;
		this.name = name;
		this.origin = origin;
		
		// Any failure leaves hasPicture false, so display does nothing for this letter, but a
		// blank already added to the gallery stays there.
		try {
			// the images are .png files looked up in assets/images
			// create the visible blank Picture that covers the letter
			picEmpty = 
					new Picture(
							"letter-"+id + "-blank",
							classLoader.getResource("assets/images/blank.png"),
							true,
							origin.x,
							origin.y);
			// put the Picture in the gallery
			GameEngine.thePictureGallery.add(picEmpty);

			// create the invisible Picture of the letter
			picOfLetter = 
					new Picture(
							"letter-"+id,
							classLoader.getResource("assets/images/"+name+".png"),
							false,
							origin.x,
							origin.y);
			// put the Picture in the gallery
			GameEngine.thePictureGallery.add(picOfLetter);
			hasPicture = true;
			
		} catch (Exception ex) {
			// we may not be able to display all the letters
			// in this case they don't exist as image
			hasPicture = false;
		}
	}

	/**
	 * Only ccedil and ntilde count as whole letters with their own image; every other entity is
	 * split into a base letter and a mark.
	 */
	protected static boolean isPlainLetter(String s) {
		// do we have a special letter without a mark?
		// characters like ç ñ are handled in HTML as char entities
		// (&ccedil; &ntilde;) and have an image of their own
		if ( (s.equals(CCEDIL)) || s.equals(NTILDE) ) {
			return true;
		}
		return false;
	}
	
	/**
	 * The gallery lookups use the same keys the constructor built, so display depends on create
	 * having succeeded.
	 */
	protected void display() {
		
		if(hasPicture) {
			// make the image visible
			GameEngine.thePictureGallery.getPicture("letter-"+id+"-blank").setVisibility(false);
			GameEngine.thePictureGallery.getPicture("letter-"+id).setVisibility(true);
			// if we have a mark, make it visible too
			if (hasMark) {
				GameEngine.thePictureGallery.getPicture("mark-"+id).setVisibility(true);
			}	
		}
	}

	/**
	 * Deletion runs even when hasPicture is false, so keys that were never added are also passed
	 * to delete.
	 */
	protected void clear() {

		GameEngine.thePictureGallery.delete("letter-"+id+"-blank");
		GameEngine.thePictureGallery.delete("letter-"+id);
		// if we have a mark, delete it
			if (hasMark) {
				GameEngine.thePictureGallery.delete("mark-"+id);
			}
	
	}
	
}//end Letter
