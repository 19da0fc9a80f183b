package net.privolix.J2DGameEngine;

import java.util.Collection;
import java.util.HashMap;

// container for handling the animationGallery associated to an entity
public class TheAnimationGallery
{
    // the map containing the entity animations
    private HashMap<String, Animation> theAnimationGallery = null;

    /*
     * constructor
     */
    public TheAnimationGallery()
    {
        // The gallery starts empty.
        theAnimationGallery = new HashMap<>();
    }
    
    /*
     * add an animation to the gallery
     * an animation can be added to the gallery at any later time
     * animation: the Animation to add
     */
    public void add(Animation animation)
    {
        // An animation with the same id replaces the earlier one; a null id is allowed by HashMap.
        theAnimationGallery.put(animation.animationId, animation);
    }
    
    /*
     * delete the animation from the gallery
     * an animation can be deleted from the gallery at any later time
     * id: the animation Id to delete
     */
    public void delete(String id)
    {
        // Deleting an unknown id does nothing; a running animation is not stopped.
        theAnimationGallery.remove(id);
    }
    
    /*
     * get the animation object from its id
     * id: the animation Id to get
     */
    public Animation getAnimation(String id)
    {
        // Returns null for an unknown id.
        return theAnimationGallery.get(id);
    }

    public Collection<Animation> values()
    {
        // This is a live view; removing from it removes from the gallery.
        return theAnimationGallery.values();
    }
}
