package net.privolix.J2DGameEngine;

// history of Animation
// animations are all the movements of diagies from point to point
public abstract class Animation
{
    // the animation unique id
    public String animationId;
    
    // call it to start the animtion
    public abstract void start();
    
    // call it to pause the animation
    public abstract void pause();
    
    // call it to stop the animation
    public abstract void stop();
}
