package net.privolix.J2DGameEngine;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

// history of SampledSoundSDL:
// a sampledSoundSDL is a sound (.wav) streamed from a file
public class SampledSoundSDL extends Sound
{
    // a stopPlayback condition used to stop the sound speaker thread
    private boolean stopPlayback = false;    
    
    /*
     * constructor
     * id: an unique id to assign to this sound so that we can reference it
     * file: the file containing the actual sound in .wav format 
     */
    public SampledSoundSDL(String id, File file)
    {
        // Nothing is opened here; the file is read anew on each run.
        soundId = id;
        soundFile = file;
    }
    
    /*
     * play the sound once (it does not stop)
     */
    @Override
    public void play()
    {
       if (J2DGameEngine.traceOn) System.out.println("thread " + Thread.currentThread().getId() + " will play " + soundId);            

        // Each call opens a separate line, so calls can overlap.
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
        // Blocks the caller until the sound has played out.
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
     * take a ful buffer or wait for a full buffer size, then send it
     * to the speakers
     */
    @Override
    public void run()
    {
        if (J2DGameEngine.traceOn) System.out.println("running the playThread " + Thread.currentThread().getId() + " for " + soundId);
        
        // declare the audio formats 
        AudioFormat audioFormat = null;
        // use an AudioInputStream to get bytes from the file
        AudioInputStream audioInputStream = null;
        // the line that sends the data to the speakers
        SourceDataLine sourceDataLine = null;

        // set the default values
        stopPlayback = false;
        // 20 KB per write: 1024 * 20 = 20480 bytes.
        byte[] tempBuffer = new byte[1024 * 20];

        try
        {
            // A failed open ends the play here, silent.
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

        // get the audio format from the stream
        audioFormat = audioInputStream.getFormat();
        if (J2DGameEngine.traceOn) System.out.println("the audio format of the fila is " + audioFormat);
        // describe the SourceDataLine needed for this audio format
        DataLine.Info dataLineInfo = new DataLine.Info(SourceDataLine.class, audioFormat);
        // create the internal line object
        try 
        {
            // If no line is available the play ends here, silent.
            sourceDataLine = (SourceDataLine)AudioSystem.getLine(dataLineInfo);
        } catch (LineUnavailableException | IllegalArgumentException ex) 
        {
            ex.printStackTrace();
            return;
        }
        // open it and start
        try 
        {
            sourceDataLine.open(audioFormat);
        } catch (LineUnavailableException ex)
        {
            ex.printStackTrace();
        }
        // The line must be started before writes or write blocks once its buffer fills.
        sourceDataLine.start();

        try 
        {
            int cnt;
            // if end of the audio sample file reached or stopPlayback signal, stop loop 
            while (((cnt = audioInputStream.read(tempBuffer, 0, tempBuffer.length)) != -1) && stopPlayback == false) 
            {   // if the result is greater than zero (allow space if the sound is stopped)
                // A read of 0 bytes writes nothing and loops again.
                if (cnt > 0)
                {   // send the byte array to the speakers
                    if (J2DGameEngine.traceOn) System.out.println("sending data through the SourceDataLine");
                    sourceDataLine.write(tempBuffer, 0, cnt);
                }
            }
        } catch (IOException ex) 
        {
            ex.printStackTrace();
        }
        // let the line play out what it holds, then free it and the file
        sourceDataLine.drain();
        sourceDataLine.close();
        try 
        {
            audioInputStream.close();
        } catch (IOException ex) 
        {
            ex.printStackTrace();
        }
    }
}
