package net.privolix.J2DGameEngine;

import java.io.File;
import java.net.URL;

// history of Sound:
// a Sound is the base class to manage the sound
public abstract class Sound implements Runnable
{   // the playThread taht will take care of the play
    /**
     * Holds only the most recent thread from play; earlier ones are not tracked.
     */
    protected Thread playThread = null;
    
    // each single soundClip has an unique Id
    protected String soundId;
    
    // the stream file containing the sound data
    protected File soundFile;
    
    // the stream url containing sound data
    protected URL soundURL;

    /*
     * play the sound once (it does not stop)
     */
    public abstract void play();
    
    /*
     * add the sound to a play queue
     */
    public abstract void playSerialized();
    
    /*
     * play the sound now
     */
    public abstract void playWaiting();
    
    /*
     * pause the sound for an instant
     */
    public abstract void pause();
    
    /*
     * stop the sound
     */
    public abstract void stop();

    /*
     * the body of the play thread
     */
    @Override
    public abstract void run();
}
