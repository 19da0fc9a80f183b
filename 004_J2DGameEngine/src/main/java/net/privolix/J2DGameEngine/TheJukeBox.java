package net.privolix.J2DGameEngine;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class TheJukeBox  {
    
    /**
     * Keyed by soundId; adding a sound with an existing id replaces the old one.
     */
    private ConcurrentHashMap<String,Sound> theJukeBoxCollection = null;
   
    public TheJukeBox() {
        theJukeBoxCollection = new ConcurrentHashMap<>(); 
    }
    
    
    /**
     * 
     * @param s Sound object to be add to the collection taken from the input
     */
    public void add(Sound s) {
        theJukeBoxCollection.put(s.soundId,s);
    } 
    
    /**
     * Delete a sound from the collection
     * @param id Sound object id to be deleted from the collection
     */
    public void delete(String id) {
        theJukeBoxCollection.remove(id);
    }     
    
    /**
     * Get a sound from the collection by it's id
     * @param id Sound object id to be looked up in the collection
     * @return A sound object from the collection 
     */
    public Sound getSound(String id) {
        return theJukeBoxCollection.get(id);
    }   
    
    /**
     * Returns all Sound objects in the collection
     * @return All Sound objects in the collection  
     */
    public Collection<Sound> values() {
        return theJukeBoxCollection.values();
    } 
    
    /**
     * An unknown id makes getSound return null, so play, playSerialized and playWaiting all throw
     * NullPointerException for ids not in the collection.
     */
    public void play(String id) {
        this.getSound(id).play(); 
    }
    
    public void playSerialized(String id) {
       this.getSound(id).playSerialized();  
    }
    
    public void playWaiting(String id) {
       this.getSound(id).playWaiting();  
    }
}
