package net.privolix.J2DGameEngine;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

// history of LinearAnimation:
// a LinearAnimation is a movement between 2 points, over a predefined duration
public class LinearAnimation extends Animation 
{
    //  play the animation once
    public static final int TYPE_SINGLE = 1;
    // continue starting the animation until it is stopped
    public static final int TYPE_LOOPING = 2;
    // play the animation back and forth until it is stopped
    public static final int TYPE_2WAYS = 3;
    // the type of the animation: single, loop or 2 ways
    private int type;
    
    // the duration of the animation in ms
    public int duration = 0;
    // true to hide the resource at the end of the animation
    public boolean hideAtEnd = false;
    // the starting point for the animation, absolute position
    public Point startPoint = null;
    // the ending point for the animation, absolute position
    public Point endPoint = null;
    // the picture that is moved
    private Picture thePicture = null;
    // the elapsed time from the animation start
    private float elapsedTime;
    // the time in nanoseconds when the animation started
    private long startTime;
    // the current time in nanoseconds
    private long currentTime;
    // the frequency of the animation (in ms)
    private int frequency = 20;
    // the current X and Y of the picture
    private int picX = 0;
    // the current X and Y of the picture
    private int picY = 0;
    // the movement timer
    private Timer timer = null;
    
    /*
     * create a linear animation
     * id: the animation unique id
     * pic: the picture to move
     * p1: the origin position
     * p2: the destination position
     */
    public LinearAnimation(String id, Picture pic, int type, Point p1, Point p2)
    {
        // p1 must not be null; its coordinates seed the current position.
        create(id, pic, type, p1, p2);
    }
    
    /*
     * create a linear animation
     * id: the animation unique id
     * pic: the picture to move
     * p1: the origin position
     * p2: the destination position
     * duration: the duration in milisecond
     */
    public LinearAnimation(String id, Picture pic, int type, Point p1, Point p2, int duration)
    {
        create(id, pic, type, p1, p2);
        // Set after create, so the duration is the only difference from the other constructor.
        this.duration = duration;
    }    
    
    private void create(String id, Picture pic, int type, Point p1, Point p2)
    {
        animationId = id;
        thePicture = pic;
        this.type = type;
        startPoint = p1;
        endPoint = p2;
        picX = p1.x;
        picY = p1.y;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }
    
    public void setHideAtEnd(boolean hide)
    {
        hideAtEnd = hide;
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
    
    @Override
    public void start()
    {
        // record the start time in nanoseconds
        startTime = System.nanoTime();
        // make the picture visible and set it at the starting point
        thePicture.setXY(startPoint);
        thePicture.setVisibility(true);
        
        // With duration 0 the picture is just placed at the start point and never moves.
        if ((frequency > 0) && (duration > 0))
        {
            // The full distance is taken once here, so later changes to startPoint or endPoint do
            // not change a running animation's step size.
            final float Dx = endPoint.x - startPoint.x;
            final float Dy = endPoint.y - startPoint.y;
            if (J2DGameEngine.traceOn) System.out.println("running animation from " + startPoint.x + "," + startPoint.y + " to " + endPoint.x + "," + endPoint.y + " lasting " + duration + "ms for a Dx,Dy " + Dx + "," + Dy);            

            // the task run by the Timer at each tick
            ActionListener taskPerformer = new ActionListener()
            {
                // Runs on the Swing event thread about every frequency ms.
                @Override
                public void actionPerformed(ActionEvent evt)
                {   // if the elapsed time is <= duration set the position according to the Dx and Dy
                    // otherwise set it at the end point and stop the timer
                    
                    elapsedTime = ((System.nanoTime() - startTime) / 1000000);
                    // fpart is the fraction done: 500 ms into a 2000 ms run gives 0.25, so a Dx of
                    // 200 moves 50 pixels.
                    float fpart = (elapsedTime/duration);
                    
                    thePicture.setXY(new Point(startPoint.x + (int)(Dx * fpart), startPoint.y + (int)(Dy * fpart)));
                    // Past the duration fpart exceeds 1, so the position is forced back to the
                    // exact end point before stopping.
                    if ((int)elapsedTime > duration)
                    {
                        picX = endPoint.x;
                        picY = endPoint.y;
                        thePicture.setXY(new Point(picX, picY));
                        if (hideAtEnd) thePicture.setVisibility(false);
                        // Only TYPE_SINGLE behaviour is implemented; type is never read. The
                        // timer stopped is the one that ticked, even after a restart.
                        ((Timer) evt.getSource()).stop();
                        if (J2DGameEngine.traceOn) System.out.println("stoped timer after " + elapsedTime + "ms");
                    }                    
                }
            };
            // set the timer at the given frequency and start it, in place of a run still going
            if (timer != null) timer.stop();
            timer = new Timer(frequency, taskPerformer);
            // Each start creates a new timer; an older one is stopped above.
            timer.setRepeats(true);
            timer.start();            
        }
    }

    @Override
    public void pause() 
    {
        
    }

    @Override
    public void stop() 
    {
        // Only hides the picture when hideAtEnd is set; the position stays where it was.
        if (hideAtEnd) thePicture.setVisibility(false);
        // no timer exists if the animation was never started with a duration
        if (timer != null) timer.stop();
    }
}
