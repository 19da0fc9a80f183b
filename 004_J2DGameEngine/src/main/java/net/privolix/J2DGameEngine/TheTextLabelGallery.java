/*
 * Holds text labels in a map keyed by label id, with no fixed order; adding a label whose id is
 * already stored replaces the old one.
 */
package net.privolix.J2DGameEngine;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class TheTextLabelGallery 
{
    private ConcurrentHashMap<String,TextLabel> theTextLabelGallery = null;
    public TheTextLabelGallery()
    {
        theTextLabelGallery = new ConcurrentHashMap<>();
    }
    
    public void add(TextLabel txt)  {
        theTextLabelGallery.put(txt.textLabelId,txt);
    } 
    public void delete(String id)  {
        theTextLabelGallery.remove(id);
    }     
    public TextLabel getTextLabel(String id)  {
        return theTextLabelGallery.get(id);
    }  

    public Collection<TextLabel> values()
    {
        // Gives the map's live view, so later adds and deletes show through it.
        return theTextLabelGallery.values();
    }  
}
