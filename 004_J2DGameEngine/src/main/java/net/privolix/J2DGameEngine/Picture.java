package net.privolix.J2DGameEngine;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Timer;

// history of Picture:
// a Picture is a layer on the View that can be displayed and animated
public class Picture implements GUIWidget
{
    // the image of the picture, potentially used by many X, and Y objects
    private Image thePicture = null;
    // if needed, to use when animating some images
    private Image savedPic = null;
    // the picture X coordinate on the full size canvas
    private int picX = 0;
    // the picture Y coordinate on the full size canvas
    private int picY = 0;
    // the picture width
    private int picWidth = 0;
    // the picture height
    private int picHeight = 0;
    
    // the time (on milisecond) that the object is visible before hiding itself
    private int timeToHide = 0;
    // the one-shot timer that hides the picture, while one is running
    private Timer hideTimer = null;
    
    // the unique id for the picture with all X & Y
    public String pictureId = null;
    // -- is the picture visible
    private boolean isVisible = false;
    
    /*
    * create a basic Picture. 
    * id: an unique id to assign to this picture so that we can reference it
    * file: the file that contains the actual picture
    * visible: true -> the picture will be rendered otherwise it will not be shown
    */
    public Picture(String id, File file, boolean visible)
    {
        // The image is read once per Picture, no caching is shared between instances.
        create(id, file, visible);
    }
    
    /*
    * create a basic Picture. 
    * id: an unique id to assign to this picture so that we can reference it
    * url: the url that contains the actual picture (e.g. URL url = getClass().getResource("/hey.png"))
    * visible: true -> the picture will be rendered otherwise it will not be shown
    */
    public Picture(String id, URL url, boolean visible)
    {
        create(id, url, visible);
    }
    
   /*
    * create a basic Picture.
    * id: an unique id to assign to this picture so that we can reference it
    * file: the file that contains the actual picture
    * x: is the X position of the picture top left
    * y: is the y position of the picture top left
    * visible: true -> the picture will be rendered otherwise it will not be shown 
    */
    public Picture(String id, File file, boolean visible, int x, int y)
    {
        // The position is set after loading; a failed load leaves a picture with no size.
        create(id, file, visible);
        setXY(x, y);
    }
    
   /*
    * create a basic Picture. 
    * id: an unique id to assign to this picture so that we can reference it
    * url: the url that contains the actual picture
    * x: is the X position of the picture top left
    * y: is the y position of the picture top left
    * visible: true -> the picture will be rendered otherwise it will not be shown 
    */
    public Picture(String id, URL url, boolean visible, int x, int y)
    {
        create(id, url, visible);
        setXY(x, y);
    }
    
   /*
    * create a basic Picture who will vanish after x milliseconds
    * id: an unique id to assign to this picture so that we can reference it
    * file: the file that contains the actual picture
    * x: is the X position of the picture top left
    * y: is the y position of the picture top left
    * visible: true -> the picture will be rendered otherwise it will not be shown
    * timeToHide: the time in milliseconds before the picture is not visible anymore 
    */
    public Picture(String id, File file, boolean visible, int x, int y, int timeToHide)
    {
        create(id, file, visible);
        setXY(x, y);
        // set the time before it hides itself        
        if (J2DGameEngine.traceOn) System.out.println("timeToHide set to " + timeToHide);
        // Set after create, so the trace print shows the value before it is stored.
        this.timeToHide = timeToHide;        
    }
    
    /*
    * create the basic part of the Picture. 
    * id: an unique id to assign to this picture so that we can reference it
    * file: the file that contains the actual picture
    * visible: true -> the picture will be rendered otherwise it will not be shown
    */
    private void create(String id, File file, boolean visible)
    {
        try 
        {
            // If reading fails or the format is unknown, thePicture stays null: the picture has no
            // size and draws nothing.
            thePicture = ImageIO.read(file);
        } catch (IOException ex) 
        {
            ex.printStackTrace();
        }
        // Passing null as observer works because ImageIO returns a fully loaded image.
        if (thePicture != null)
        {
            picWidth = thePicture.getWidth(null);
            picHeight = thePicture.getHeight(null);
        }
        
        pictureId = id;
        // Visibility is applied last, after the size is known.
        setVisibility(visible);

        if (J2DGameEngine.traceOn) System.out.println("got pic " + picWidth + "x" + picHeight);
    }
    
    /*
    * create the basic part of the Picture. 
    * id: an unique id to assign to this picture so that we can reference it
    * url: the url that contains the actual picture
    * visible: true -> the picture will be rendered otherwise it will not be shown
    */
    private void create(String id, URL url, boolean visible)
    {
        try 
        {
            // Same loading rules as the file version: a failed read leaves thePicture null.
            thePicture = ImageIO.read(url);
        } catch (IOException ex) 
        {
            ex.printStackTrace();
        }
        if (thePicture != null)
        {
            picWidth = thePicture.getWidth(null);
            picHeight = thePicture.getHeight(null);
        }
        
        pictureId = id;
        setVisibility(visible);

        if (J2DGameEngine.traceOn) System.out.println("got pic " + picWidth + "x" + picHeight);
    }
    
    /*
     * get the current X,Y position on the canvas
     * return the X position of the top left of the picture
     */

    @Override
    public int getX()
    {
        return picX;
    }

    /*
     * get the current X,Y position on the canvas
     * return the Y position of the top left of the picture
     */    
    @Override
    public int getY() 
    {
        return picY;
    }

    @Override
    public Point getXY() 
    {
        return new Point(picX, picY);
    }
    
    /*
     * get the current width & height of the picture
     * return the width X height of the picture
     */
    public Dimension getSize() 
    {
        // The size is fixed at load time; moving the picture does not change it.
        return new Dimension(picWidth, picHeight);
    }
    
    /*
     * get the current position, width & height of the picture
     * return the rectangle covered by the picture
     */
    public Rectangle getGeography() 
    {
        // Position and size together, e.g. at 10,20 with a 50x30 image gives the area 10..60 by
        // 20..50.
        return new Rectangle(picX, picY, picWidth, picHeight);
    }

    @Override
    public void setX(int x) 
    {
        picX = x;
    }

    @Override
    public void setY(int y)
    {
        picY = y;
    }

    @Override
    public void setXY(int x, int y) 
    {
        setX(x);
        setY(y);
    }

    @Override
    public void setXY(Point p) 
    {
        setXY(p.x, p.y);
    }
    
    /*
     * define if the item is visibile
     * state: true -> visible; false -> invisible
     */

    @Override
    public void setVisibility(boolean state)
    {
        isVisible = state;
    }

    @Override
    public boolean isVisible()
    {
        return isVisible;
    }
    
    /**
     * take a picture or text and put it on the image to be rendered
     * output: the image at the current state of the current screen
     */
    @Override
    public void render(Image output)
    {   // get the graphics to render the item on the current image
        // A new Graphics is taken on every call and disposed at the end.
        Graphics g = output.getGraphics();
        // draw it (if visible)
        if (isVisible)
        {
            g.drawImage(thePicture, picX, picY, null);
            // A one-shot timer starts on the first visible render, so the picture hides timeToHide
            // ms after it; shown again, it gets a new timer.
            if ((timeToHide > 0) && (hideTimer == null))
            {
                // the task run by the Timer when it expires
                ActionListener taskPerformer = new ActionListener() 
                {
                    @Override
                    public void actionPerformed(ActionEvent evt) 
                    {   // set the state to not visible and it will not be displayed
                        // Runs on the Swing event thread, while render may run on another.
                        isVisible = false;
                        hideTimer = null;
                    }
                };
                // set a one-shot timer that hides the picture once it expires 
                hideTimer = new Timer(timeToHide, taskPerformer);
                hideTimer.setRepeats(false);   
                hideTimer.start();
            }
        }
        g.dispose();
    }

    public void savePreexistingPicture(Image input)
    {
    }

    public void restorePreexistingPicture(Image output)
    {
    }

    @Override
    public void setTimeToHide(int delay)
    {
        
    }

    @Override
    public void render() 
    {
        
    }
}
