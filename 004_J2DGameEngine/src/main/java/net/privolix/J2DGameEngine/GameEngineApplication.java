package net.privolix.J2DGameEngine;

import java.awt.event.KeyEvent;

// history of GameEngineApplication:
// it announces all the callback functions that need to be supplied by the 
// application that uses the GameEngine
public interface GameEngineApplication 
{
    /**
     * hsId is the id of the HotSpot the application must react to.
     */
    void hotSpotCallBack(String hsId);
    /**
     * Receives the raw key event, so the application reads key codes itself.
     */
    void keyPressedCallBack(KeyEvent e);
    void keyTypedCallBack(KeyEvent e);
    
}
