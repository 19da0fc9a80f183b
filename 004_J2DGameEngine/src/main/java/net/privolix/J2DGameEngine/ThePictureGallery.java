/*
 * Keeps pictures both in a map keyed by picture id and in a list kept in insertion order, so
 * callers can look one up by id or walk them in order; add and delete change both together.
 */
package net.privolix.J2DGameEngine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class ThePictureGallery {
    private ConcurrentHashMap<String,Picture> thePictureGallery = null;
    private ArrayList<Picture> thePictureGalleryArrayList = null;
    public ThePictureGallery()
    { 
        thePictureGallery = new ConcurrentHashMap<>();
        thePictureGalleryArrayList = new ArrayList<>(); 
    }
     
    public void add(Picture pic)  {            
            // Reusing an id takes the old picture out of the list and appends the new one, so it
            // moves to the end of the order.
            Picture oldpic = this.thePictureGallery.get(pic.pictureId);
            if (oldpic != null) thePictureGalleryArrayList.remove(oldpic);
            thePictureGallery.put(pic.pictureId,pic);
            thePictureGalleryArrayList.add(pic);
    } 

    public void delete(String id)  {
        Picture pic = this.getPicture(id);
        this.thePictureGallery.remove(id);
        this.thePictureGalleryArrayList.remove(pic);
    }     

    public Picture getPicture(String id)  {
        return thePictureGallery.get(id);
    } 
    
    public Picture getPicture(int ix)  {
        return thePictureGalleryArrayList.get(ix);
    } 
    
    public Collection<Picture> values()
    {
        return thePictureGallery.values();
    }
       
    public Collection<Picture> orderedValues()
    {
        // Gives the live list, not a copy.
        return this.thePictureGalleryArrayList;
    }
}
