package net.privolix.J2DGameEngine;

// history of J2DGameEngine,
// the global settings of the engine
public class J2DGameEngine
{
    // trace or not the prints to the console
    public static boolean traceOn = false;
    
    /**
     * Every trace print in the engine reads this static flag, so it affects all instances at once.
     */
    public static void setTraceOn(boolean value)
    {
        traceOn = value;
    }
}
