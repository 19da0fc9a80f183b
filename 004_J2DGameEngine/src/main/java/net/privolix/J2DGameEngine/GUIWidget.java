package net.privolix.J2DGameEngine;

import java.awt.Image;
import java.awt.Point;

// history of GUIWidget:
// GUIWidget is the API of the screen objects (or Diagy)
public interface GUIWidget
{
    // set the object X and Y position onto the layer canvas
    // x: is the new object position on the X coordinate
    void setX(int x);
    // y: is the new object position on the Y coordinate
    void setY(int y);
    // x,y: are the new object position on the canvas 
    void setXY(int x, int y);
    // p: is a Point object containing the new position on the X and Y coordinate
    void setXY(Point p);
    
    // check if the object is visible and if no, do not render it
    // visible: true -> the object will be rendered or not otherwise
    void setVisibility(boolean visible);
    // if the object is visible it can be automatically hid with a delay in ms
    // delay: the number of miliseconds that the object will wait before becoming invisible
    void setTimeToHide(int delay);
    
    // the bridge between the Diagy and the View
    void render();
    // the bridge between the Diagy and the View
    // output: the image of all the Diagies in their latest rendering
    void render(Image output);
    
    // returns the X coordinate of the Diagy
    int getX();
    // returns the Y coordinate of the Diagy
    int getY();
    // returns the X,Y coordinate of the Diagy
    Point getXY();
    
    // result: is true if the object is visible and false otherwise
    boolean isVisible();
}
