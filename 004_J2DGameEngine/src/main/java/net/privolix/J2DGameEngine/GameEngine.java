package net.privolix.J2DGameEngine;

// history of GameEngine,
// the static containers of all the resources, used in the application
public class GameEngine
{
    // the container of all the  GUI elements
    public static TheGUI theGUI = new TheGUI();
    // the container of all the picturea
    public static ThePictureGallery thePictureGallery = new ThePictureGallery();
    // the container of all the text labels
    public static TheTextLabelGallery theTextLabelGallery = new TheTextLabelGallery();
    // the container of all the animations
    public static TheAnimationGallery theAnimationGallery = new TheAnimationGallery();
    // the container of all the soundclips
    public static TheJukeBox theJukeBox = new TheJukeBox(); 
    
    /*
    * create a new game engine
    */
    public static void createNew()
    {
        // Replacing every field drops the old containers, so any reference to a previous gallery
        // kept elsewhere no longer sees what is added here.
        theGUI = new TheGUI();
        thePictureGallery = new ThePictureGallery();
        theTextLabelGallery = new TheTextLabelGallery();
        theAnimationGallery = new TheAnimationGallery();
        // The old jukebox is only dereferenced here; nothing in this method stops sounds it may
        // still be playing.
        theJukeBox = new TheJukeBox();        
    }   
}
