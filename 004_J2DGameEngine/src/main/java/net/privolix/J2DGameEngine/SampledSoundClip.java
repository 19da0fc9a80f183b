package net.privolix.J2DGameEngine;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

// history of SampledSoundClip:
// a SampledSoundClip is a sound (.wav) saved onto a memory buffer and played once
public class SampledSoundClip extends Sound
{
    // the sample info on the file
    private AudioInputStream audioInputStream = null;
    // clips need to know the format of the source sound file.
    private AudioFormat audioFormat = null;
    // the data is saved in this object
    private Clip clip = null;
    
    /*
     * constructor
     * id: an unique id to assign to this sound so that we can reference it
     * file: the file containing the actual sound in .wav format 
     */
    public SampledSoundClip(String id, File file)
    {
        // The whole sound is loaded into memory in the constructor, not when played.
        soundId = id;
        soundFile = file;
        
        // use an AudioInputStream to get bytes from the file
        try
        {
            // On failure the constructor ends here, and the sound stays silent.
            audioInputStream = AudioSystem.getAudioInputStream(soundFile);
        } catch (IOException ex) 
        {
            ex.printStackTrace();
            return;
        } catch (UnsupportedAudioFileException ex) 
        {
            ex.printStackTrace();
            return;
        }
        // get the format of the audio frame streams from the file
        audioFormat = audioInputStream.getFormat();
        if (J2DGameEngine.traceOn) System.out.println("the audio format of the file is " + audioFormat);
        
        // describe the Clip line needed for this audio format
        DataLine.Info dataLineInfo = new DataLine.Info(Clip.class, audioFormat);
        // create the internal clip object from the media API
        try 
        {
            // If no line is available clip stays null and the sound stays silent.
            clip = (Clip)AudioSystem.getLine(dataLineInfo);
        } catch (LineUnavailableException | IllegalArgumentException ex) 
        {
            ex.printStackTrace();
        }
        // load the InputStream into the clip buffer, then close the stream
        try 
        {
            // Opening reads the full stream into the clip buffer, so long files take memory and
            // time here.
            if (clip != null) clip.open(audioInputStream);
            audioInputStream.close();
        } catch (IOException ex) 
        {
            ex.printStackTrace();
        } catch (LineUnavailableException ex) 
        {
            ex.printStackTrace();
        }
    }
    
    
    /*
     * constructor
     * id: an unique id to assign to this sound so that we can reference it
     * url: the url containing the actual sound in .wav format 
     */
     public SampledSoundClip(String id, URL url)
     {
         // Same loading order as the file constructor; soundFile stays null.
         soundId = id;
         soundURL = url;
         
         // use an AudioInputStream to get bytes from the url
         try
         {
             // A URL source allows reading sounds packed with the application.
             audioInputStream = AudioSystem.getAudioInputStream(soundURL);
         } catch (IOException ex) 
         {
             ex.printStackTrace();
             return;
         } catch (UnsupportedAudioFileException ex) 
         {
             ex.printStackTrace();
             return;
         }
         // get the format of the audio frame streams from the url
         audioFormat = audioInputStream.getFormat();
         if (J2DGameEngine.traceOn) System.out.println("the audio format of the file is " + audioFormat);

         // describe the Clip line needed for this audio format
         DataLine.Info dataLineInfo = new DataLine.Info(Clip.class, audioFormat);
         // create the internal clip object from the media API
         try 
         {
             clip = (Clip)AudioSystem.getLine(dataLineInfo);
         } catch (LineUnavailableException | IllegalArgumentException ex) 
         {
             ex.printStackTrace();
         }
         // load the InputStream into the clip buffer, then close the stream
         try 
         {
             if (clip != null) clip.open(audioInputStream);
             audioInputStream.close();
         } catch (IOException ex) 
         {
             ex.printStackTrace();
         } catch (LineUnavailableException ex) 
         {
             ex.printStackTrace();
         }
     }
    
    /*
     * play the sound once (it does not stop)
     */
    @Override
    public void play()
    {
        // Each play makes a new thread, but every thread starts the same clip.
        if (J2DGameEngine.traceOn) System.out.println("thread " + Thread.currentThread().getId() + " will play " + soundId);            

        // The thread only calls clip.start, which returns at once; playback continues on the
        // clip's own line.
        playThread = new Thread(this);
        playThread.start();    
    }
    
    /*
     * add the sound to a play queue
     */
    @Override
    public void playSerialized()
    {
        
    }
    
    /*
     * play the sound now
     */
    @Override
    public void playWaiting()
    {
        // Runs on the caller's thread; it does not block until the sound ends.
        run();        
    }
    
    /*
     * pause the sound for an instant
     */
    @Override
    public void pause()
    {
        
    }
    
    /*
     * stop the sound
     */
    @Override
    public void stop()
    {
      
    }

    /*
     * start the clip from its first frame
     */
    @Override
    public void run()
    {
        if (J2DGameEngine.traceOn) System.out.println("running the playThread " + Thread.currentThread().getId() + " for " + soundId); 
        // a sound that could not be loaded stays silent
        if (clip == null) return;
        // play the sound from the first frame
        clip.setFramePosition(0);
        clip.start();
    }
}
