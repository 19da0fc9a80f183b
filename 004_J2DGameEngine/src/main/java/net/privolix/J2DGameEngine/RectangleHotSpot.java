package net.privolix.J2DGameEngine;

import java.awt.Rectangle;

// history of RectHotspot:
// a RectHotSpot is an HotSpot giving a Rectangle definition as area
// when the mouse is inside this area the item is "hot" and it will trigger 
// the assigned action (usually a callBack function from the application)
public class RectangleHotSpot extends HotSpot 
{
    /*
     * constructor
     * id: the unique id of the Hotspot
     * cold, hot: the pictures for the cold and hot status of the Hotspot
     * x,y: the top-left position on the canvas
     */
    public RectangleHotSpot(String id, Picture cold, Picture hot, int x, int y)
    {
        // All setup is in HotSpot.create; the size comes from the pictures.
        create(id, cold, hot, x, y);
    }

    /*
     * is the mouse close to the item
     * xPos:the X coordinate of the mouse on the canvas
     * yPos: the Y coordinate of the mouse on the canvas
     * response: true if the mouse is on the item and false otherwise
     */
    @Override
    public boolean isHot(int xPos, int yPos) 
    {
        if (isActive)
        {
            // Edges count as inside: at 0,0 with width 10 both x 0 and x 10 are hot, so the area
            // is one pixel wider and taller than the picture.
            if (xPos >= hotX && yPos >= hotY && xPos <= hotX + hotWidth && yPos <= hotY + hotHeight)
            {   // we are in the area of the mouse 
                return true;
            }
        }
        return false;
    }
    
    /*
     * modify width dimension of the image 
     * width: the Rect width
     */
    public void setWidth(int width)
    {
        // Overrides the size taken from the pictures; the pictures are not resized.
        this.hotWidth = width;
    }
 
    /*
     * modify height dimension of the image 
     * height: the Rect height
     */
    public void setHeight(int height)
    {
        this.hotHeight = height;
    }
    
    /*
     * modify width & height dimension of the image 
     * width: the Rect width
     * height: the Rect height
     */
    public void setRectangle(int width, int height)
    {
        this.hotWidth = width;
        this.hotHeight = height;
    }
 
    /*
     * modify width & height dimension of the image 
     * rectangle: the Rect width & height
     */
    public void setRectangle(Rectangle rectangle)
    {
        // Only width and height are used; the rectangle's x and y are ignored.
        this.hotWidth = rectangle.width;
        this.hotHeight = rectangle.height;
    }
}
