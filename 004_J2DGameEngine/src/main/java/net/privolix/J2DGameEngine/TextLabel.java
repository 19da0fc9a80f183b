package net.privolix.J2DGameEngine;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

// history of TextLabel
// a TextLabel is a text object to be rendered on a layer canvas
public class TextLabel implements GUIWidget
{
    // the label X coordinate
    private int txtX = 0;
    // the label Y coordinate
    private int txtY = 0;
    // the unique id for the text
    public String textLabelId = null;
    // the starting text to put into the label
    private String textLabel = null;
    // the payload font
    private Font textFont = null;
    // the text color
    private Color textColor = Color.BLACK;
    // is the image to be printed
    private boolean isVisible = false;
    // the time (on milisecond) that the object is visible before hiding itself
    private int timeToHide = 0;
    // the one-shot timer that hides the label, while one is running
    private Timer hideTimer = null;
    
    /*
    * create a basic empty textLabel. 
    * id: an unique id to assign to this label so that we can reference it
    * fontFace, fontStyle, fontSize: the font properties
    */
    public TextLabel(String id, String fontFace, int fontStyle, int fontSize)
    {
        // An empty label keeps textLabel non-null for drawString and appendValue.
        create(id, "");
        textFont = new Font(fontFace, fontStyle, fontSize);
    }
    
    /*
    * create a basic textLabel
    * id: an unique id to assign to this picture so that we can reference it
    * f: the font property
    */
    public TextLabel(String id, Font f)
    {
        create(id, "");
        textFont = f;
    }
    
    /*
    * create a basic textLabel. 
    * id: an unique id to assign to this label so that we can reference it
    * label: the character set of the label
    * fontFace, fontStyle, fontSize: the font properties
    */    
    public TextLabel(String id, String label, String fontFace, int fontStyle, int fontSize)
    {
        create(id, label);
        textFont = new Font(fontFace, fontStyle, fontSize);
    }
    
    public TextLabel(String id, String label, Font f)
    {
        create(id, label);
        textFont = f;
    }
    
    private void create(String id, String label)
    {   // save the id and the label
        textLabelId = id;
        // The label is copied; a null label throws here.
        textLabel = new String(label);        
    }
    
    public void setFont(String fontFace, int fontStyle, int fontSize)
    {
        textFont = new Font(fontFace, fontStyle, fontSize);
    }
    
    public void setColor(Color c)
    {
        textColor = c;
    }
            
    public void setValue(String value)
    {
        // Unlike create, a null value is kept and drawString then throws on render.
        textLabel = value;
    }
    
    public void appendValue(String value)
    {
        // On a null label this gives the text "null" followed by value.
        textLabel += value;
    }
    
    @Override
    public void setX(int value)
    {
        txtX = value;
    }
    
    @Override
    public void setY(int value)
    {
        txtY = value;
    }
    
    @Override
    public void setXY(int valueX, int valueY)
    {
        txtX = valueX;
        txtY = valueY;
    }
    
    @Override
    public void setXY(Point p)
    {
        txtX = p.x;
        txtY = p.y;
    }
    
    /**
     * define if the item is visibile
     * state: true -> visible; false -> invisible
     */
    @Override
    public void setVisibility(boolean state)
    {
        isVisible = state;
    }
    
    @Override
    public void setTimeToHide(int delay)
    {
        // set the time before it hides itself
        timeToHide = delay;        
    }
    
    @Override
    public void render()
    {
    }

    @Override
    public void render(Image output)
    {   // get the graphics to render the item on the current image
        // A new Graphics is taken each call and disposed at the end.
        Graphics g = output.getGraphics();
        if (isVisible)
        {
            g.setFont(textFont);
            g.setColor(textColor);
            // txtY is the text baseline, not the top of the text.
            g.drawString(textLabel, txtX, txtY);
            // A one-shot timer starts on the first visible render, so the label hides delay ms
            // after it; shown again, it gets a new timer.
            if ((timeToHide > 0) && (hideTimer == null))
            {   // the task run by the Timer when it expires
                ActionListener taskPerformer = new ActionListener() 
                {
                    @Override
                    public void actionPerformed(ActionEvent evt) 
                    {   // set the state to not visible and it will not be displayed
                        // Runs on the Swing event thread.
                        isVisible = false;
                        hideTimer = null;
                    }
                };
                // set a one-shot timer that hides the label once it expires 
                hideTimer = new Timer(timeToHide, taskPerformer);
                hideTimer.setRepeats(false);   
                hideTimer.start();
            }
        }
        g.dispose();
    }
    
    public Font getFont()
    {
        return textFont;
    }
    
    public Color getColor()
    {
        return textColor;
    }
    
    public String getValue()
    {
        return textLabel;
    }
    
    @Override
    public int getX()
    {
        return txtX;
    }

    @Override
    public int getY()
    {
        return txtY;
    }

    @Override
    public Point getXY() 
    {
        return new Point(txtX, txtY);
    }
    
    @Override
    public boolean isVisible()
    {
        return isVisible;
    }
}
