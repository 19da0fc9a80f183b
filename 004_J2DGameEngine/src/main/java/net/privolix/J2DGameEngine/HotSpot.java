package net.privolix.J2DGameEngine;

import java.awt.Image;
import java.awt.Point;

// history of HotSpot:
// a HotSpot is an invisible object defining an area on a layer canvas
// when the mouse is inside this area it is "hot" and it will trigger the
// assigned action (usually a callBack function from the application)
public abstract class HotSpot implements GUIWidget 
{
    // the unique Id
    public String hotspotId = null;
    // a HotSpot can be activated or not (active or non active at a particular moment)
    public boolean isActive = true;
    
    // is the hotSpot shown
    private boolean isVisible = true;
    // when the mouse is inside the Rectangle of the HotSpot it is checked 
    protected boolean isHot = false;
    // when "isHot" the hotPic is displayed
    protected Picture hotPic = null;
    // when "!isHot" the coldPic is displayed
    protected Picture coldPic = null;
    // the InventoryObject or HotSpot X coordinate on the canvas
    protected int hotX = 0;
    // the InventoryObject or HotSpot Y coordinate on the canvas
    protected int hotY = 0;
    // the Hotspot width as rectangle
    protected int hotWidth = 0;
    // the Hotspot height as rectangle
    protected int hotHeight = 0;
    
    /*
     * create a default hotSpot starting in a cold status
     * cold, hot: pictures used to show the cold and hot status of the Hotspot
     * x,y: the position on the canvas
     */
    protected void create(String id, Picture cold, Picture hot, int x, int y)
    {   // save the id and place the 2 pictures for hot and cold status
        // The id is kept even when both pictures are null.
        hotspotId = id;
        if (hot != null)
        {
            hotPic = hot;
            // Both pictures are moved to the HotSpot corner so they cover the same area it tests.
            hotPic.setXY(new Point(x, y));            
        }
        if (cold != null)
        {
            coldPic = cold;
            coldPic.setXY(new Point(x, y));
        }
        // save the x,y as top-left on the canvas
        hotX = x;
        hotY = y;
        // get the width
        if (hotPic != null)
        {
            // The hot picture's size wins over the cold one; with neither picture, width and
            // height stay 0 and only the single point x,y tests hot in a rectangle.
            hotWidth = hotPic.getSize().width;
        }
        else
        if (coldPic != null)
        {
            hotWidth = coldPic.getSize().width;
        }
        
        if (hotPic != null)
        {
            hotHeight = hotPic.getSize().height;
        }
        else
        if (coldPic != null)
        {
            hotHeight = coldPic.getSize().height;
        }
    }
    
    /*
     * if needed it can load different hot and cold pictures
     */
    public void swapPictures(Picture cold, Picture hot)
    {
        // place the pictures at the hotSpot top-left on the canvas
        coldPic = cold;
        // Neither argument may be null here, unlike in create; the size is not recomputed, so the
        // area keeps the old width and height.
        coldPic.setXY(new Point(hotX, hotY));
        
        hotPic = hot;
        hotPic.setXY(new Point(hotX, hotY));
    }

    /*
     * is the mouse close to the item
     * mouseX: the current X coordinate of the mouse on the canvas
     * mouseY: the current Y coordinate of the mouse on the canvas
     * result: the item is "hot" if the mouse is close to the item
     */
    public abstract boolean isHot(int xPos, int yPos);
        
    /**
     * take a picture or text and put it on the image to be rendered
     * output: the image at the current state of the current screen
     * mouseX: the current X coordinate of the mouse on the canvas
     * mouseY: the current Y coordinate of the mouse on the canvas
     */
    public void render(Image output, int mouseX, int mouseY)
    {
        // The returned Graphics is not used and is disposed at once; drawing goes through
        // Picture.render.
        output.getGraphics().dispose();
        // if it is hot, load the hot picture, otherwise the cold
        isHot = false;
        if (isVisible)
        {
            if (isActive)
            {
                // The hit test uses the mouse position passed in, not a stored one.
                if (isHot(mouseX, mouseY))
                {   
                    isHot = true;
                    if (hotPic != null)
                    {
                        if (coldPic != null)
                        {
                            // The cold picture is hidden first so only the hot one reads as
                            // visible.
                            coldPic.setVisibility(false);
                        }
                        hotPic.setVisibility(true);                

                        hotPic.render(output);
                    }
                    else
                    {
                        // With no hot picture the cold one is shown even while hot.
                        if (coldPic != null)
                        {
                            coldPic.setVisibility(true);
                            coldPic.render(output);
                        }
                    }
                }
                else
                {   // the mouse is outside the Hotspot: show the cold picture
                    if (hotPic != null)
                    {
                        hotPic.setVisibility(false);
                    }                    
                    if (coldPic != null)
                    {
                        coldPic.setVisibility(true);
                        coldPic.render(output);
                     }
                }
            }
            else
            {   // the Hotspot is visible but not active
                // An inactive HotSpot always shows the cold picture, whatever the mouse does.
                if (hotPic != null)
                {
                    hotPic.setVisibility(false);
                }
                if (coldPic != null)
                {
                    coldPic.setVisibility(true);
                    coldPic.render(output);
                }
            }
        }
        else
        {
            // Hiding only flips the picture flags; nothing is drawn.
            if (hotPic != null)
            {
                hotPic.setVisibility(false);
            }
            if (coldPic != null)
            {
                coldPic.setVisibility(false);
            }            
        }
    }
    
    @Override
    public void render(){}
  
    @Override
    public void render(Image guiRenderer){}

    @Override
    public int getX()
    {
        return hotX;
    }

    @Override
    public int getY()
    {
        return hotY;
    }

    @Override
    public Point getXY()
    {
        // A new Point is returned each time, so changing it does not move the HotSpot.
        return new Point(hotX, hotY);
    }

    @Override
    public void setX(int x)
    {
        // Moving the HotSpot moves its pictures too, so they are drawn where it tests.
        hotX = x;
        if (hotPic != null) hotPic.setX(x);
        if (coldPic != null) coldPic.setX(x);
    }

    @Override
    public void setY(int y)
    {
        hotY = y;
        if (hotPic != null) hotPic.setY(y);
        if (coldPic != null) coldPic.setY(y);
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
        setX(p.x);
        setY(p.y);
    }
    
    /**
     * define if the item is hot or not or temporarily active
     * active: true -> the item is hot (active); false -> the item is cold (no activity)
     */
    public void setActive(boolean active)
    {
        // isActive is public, so it can also change without this setter.
        isActive = active;
    }

    /**
     * show or hide the hotSpot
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

    @Override
    public void setTimeToHide(int delay) 
    {
        
    }

}
