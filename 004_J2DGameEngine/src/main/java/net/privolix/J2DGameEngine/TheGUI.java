package net.privolix.J2DGameEngine;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JPanel;

/**
 * <h1>TheGUI.java </h1>
 * <p>  
 * This class serves for animation of pictures and labels, showing pictures, labels, buttons, reading from keyboard 
 * and executing application functions ( processing of events )
 * </p>
 * @category Games
 * @package net.privolix.J2DGameEngine
*/
public class TheGUI extends JPanel implements Runnable, MouseListener, MouseMotionListener, KeyListener  {
    
    protected static final int FPS = 50;                 // number of frames per second
    /**
     * 1000000000/50 gives 20,000,000 ns, so each frame of the loop aims at 20 ms.
     */
    protected static final long CYCLETIME = 1000000000/FPS;// in nanoseconds
    /**
     * Counts frames that ran over the cycle time; every 100 such frames the animation thread
     * yields once.
     */
    protected static final int MAX_DELAYS_FOR_YIELD = 100; // number of delays before a thread yield 
    private Thread animator = null;
    long startTime = 0;
    private volatile boolean running = false;
    private volatile boolean paused = false;
    /**
     * Graphics of osImage; it is null until start() has run, and gameRender() writes through it on
     * every frame.
     */
    private Graphics osg;                                // image which is used as double 
    private Image osImage = null;                        // buffer for writing off screen the gui components
    private int guiWidth;
    private int guiHeight = 0;
    private int mouseX;
    private int mouseY;	                     	 
    private int clickX;                                  // location of last mouse click
    private int clickY= 0;		                 	
    private boolean mouseIsIn = false;
    private boolean mouseClicked = false;
    private Cursor hotCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor stdCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    /**
     * Event handlers write these on the event thread and the animation thread reads them in
     * gameUpdate(); only the latest event of each kind is kept.
     */
    private KeyEvent keyEventT;                             // Variable for pressing and releasing a Key
    private KeyEvent keyEventP;                             // Variable for pressing and not releasing a Key
    private volatile boolean keyPressed = false;
    private volatile boolean keyTyped   = false;
    private GameEngineApplication callBackProcessor = null; // this is the application as  object
    private ArrayList<Picture> picturesList = new ArrayList<>(); // list of local pictures in the gui
    private ArrayList<TextLabel> textLabelsList = new ArrayList<>(); // list of local text labels in the gui
    /**
     * Keyed by hotspotId, so adding a second HotSpot with the same id replaces the first.
     */
    private ConcurrentHashMap<String,HotSpot> hotSpotsList = new ConcurrentHashMap<>(); // list of buttons  in the gui with button id as key  
  
    /**
     * Constructor
     */
    public TheGUI()   
    {
        if (J2DGameEngine.traceOn) System.out.println("TheGUI constructor is running...");
    }
    
    /** 
     * Called when the panel is added to a container
     */
     @Override
     public void addNotify()
     { 
         super.addNotify(); // creates the peer
     }  

    /**
     * This is the place to give the gui its initial position and size and register the listeners
     * @param   x
     * @param   y 
     * @param   width
     * @param   height
     * @param   app the application receiving the callbacks
     */
    public void setup(int x, int y, int width, int height, GameEngineApplication app)
    {
        if (J2DGameEngine.traceOn) System.out.println("setting up TheGUI...");
        this.guiWidth = width;
        this.guiHeight = height;
        
        // Bounds and guiWidth/guiHeight must agree, because start() sizes the off-screen buffer
        // from the stored values.
        setBounds(x, y, guiWidth, guiHeight);
        setFocusable(true);  // Allows key input as well 
        
        //Register the listener to the gui
        this.addMouseListener(this);  
        this.addMouseMotionListener(this);
        this.addKeyListener(this);     
        // Focus is asked for here and again on mouse enter and click, because key events only
        // reach a focused component.
        this.requestFocus(true);
        this.requestFocusInWindow();
        // push the value of callBack processor 
        this.callBackProcessor = app; 
    }

    /**
     * This is the method where the gui engine starts
     */
    public void start() 
    { 
        // createImage returns null while the panel has no peer, so start() must come after the
        // panel is added to a displayed container; the process then exits.
        if (osImage == null)  {
            osImage = createImage(guiWidth, guiHeight);
            if (osImage == null) {
                if (J2DGameEngine.traceOn) System.out.println("ERROR creating osImage");
                System.exit(-1); 
            } else osg = osImage.getGraphics(); 
        }
        // The buffer is cleared to white here as well as on every frame, so the first paint never
        // shows uninitialised pixels.
        osg.setColor(Color.WHITE);
        osg.fillRect(0,0,guiWidth,guiHeight); 
        if (J2DGameEngine.traceOn) System.out.println("staring a new TheGUI thread...");
        startTime = System.nanoTime();  
        // Set before the thread starts, so a stop() that comes before run() still ends the loop.
        running = true;
        // A new thread is created on each call, so calling start() twice without stop() leaves two
        // loops drawing into the same buffer.
        animator = new Thread(this,"TheGUI");
        animator.start();  
    }  
   
    /**
     * This is the method of Runnable interface
     */
    @Override 
    public void run() 
    { 
        if (J2DGameEngine.traceOn) System.out.println("a new TheGUI thread started...");
        int nDelay = 0;
        int yCount = 0;
        long beforeTime, diffTime, sleepTime=0;
        beforeTime = 0;                       // nano seconds
        diffTime = 0;                         // nano seconds
        sleepTime = 0;                        // milliseconds
        
        while (running) {
            beforeTime = System.nanoTime();               
            // While paused, input flags are not consumed, but rendering continues so the screen
            // stays current.
            if (!paused) {
                gameUpdate();                    // update the game data
            }  
            gameRender();                        // write the gui in the offscreen buffer
            paintScreen();                       // paint the gui on the device
            diffTime = System.nanoTime() - beforeTime; 
            // Integer division truncates; a frame that took 5 ms gives (20,000,000 - 5,000,000) /
            // 1,000,000 = 15 ms of sleep.
            sleepTime = ( TheGUI.CYCLETIME - diffTime ) / 1000000; //convert to milliseconds cycle time - diff time/ 1E6
            // A frame at or over budget gets no sleep, so the loop would never give up the CPU
            // without the periodic yield below.
            if (sleepTime <= 0 ) {
                sleepTime = 0;
                nDelay += 1;
                if (nDelay == TheGUI.MAX_DELAYS_FOR_YIELD) {
                    yCount +=1;
                    if (J2DGameEngine.traceOn) System.out.println("yielding..."+ yCount);
                    nDelay = 0;
                    Thread.yield();
                }
            } 
            // An interruption only prints the trace; the loop keeps running until stop() clears
            // running.
            try { Thread.sleep(sleepTime);}
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }              
        }  
        if (J2DGameEngine.traceOn) System.out.println("TheGUI thread is stopping...");
    } 

    
    /** 
     * This method is running when the application ( or applet) is paused
     */
    public void pause() 
    { 
        if (J2DGameEngine.traceOn) System.out.println("TheGUI is paused...");
        paused = true;
    }      

    /** 
     * This method is running when the application ( or applet) is resumed
     */
    public void resume() 
    { 
        if (J2DGameEngine.traceOn) System.out.println("TheGUI resumed...");
	paused = false;
    }       
 
    /** 
     * This method is running when the close button at the top right of the screen is pressed
     * or when the application window close button is pressed ( java VM button pressed ) 
     */    
    public void stop()  
    {
        if (J2DGameEngine.traceOn) System.out.println("TheGUI stoped...");
        running = false;
    }     
 
 
    /** 
     * Update the game data
     */
    private void gameUpdate()  
    {    
        // The flag is cleared before the callbacks, so a click arriving during them is kept for
        // the next frame.
        if (mouseClicked) { 
            mouseClicked = false;
            HotSpot element;
            Iterator<HotSpot> ith = hotSpotsList.values().iterator();  
            while (ith.hasNext()) { 
                element = ith.next();
                // isHot reflects the mouse position at the last render, not clickX/clickY, so a
                // click counts on whichever hotspot was under the pointer when the frame was last
                // drawn.
                if (element.isHot) { 
                    if (J2DGameEngine.traceOn) System.out.println("The application must do actions!!!");
                    callBackProcessor.hotSpotCallBack(element.hotspotId); 
                }
            }
        } 
        if (keyPressed) {//callback;
            keyPressed = false; 
            if (J2DGameEngine.traceOn) System.out.println("The application must do actions on key pressed!!!");
            callBackProcessor.keyPressedCallBack(keyEventP);
        }
        
        if (keyTyped) {//callback;
            keyTyped = false; 
            if (J2DGameEngine.traceOn) System.out.println("The application must do actions on key typed!!!");
            callBackProcessor.keyTypedCallBack(keyEventT);
        }
    }   
    

    /** 
     * Rendering with Java active rendering 
     */
    private void gameRender() 
    {	
        
       
           // Draw order sets the layering: local pictures, then gallery pictures in insertion
           // order, then hotspots, then local and gallery text labels on top.
           osg.setColor(Color.WHITE);
        osg.fillRect(0,0,guiWidth,guiHeight);
        Picture element;	
        // render local pictures  
        Iterator<Picture> itp = picturesList.iterator();  
        while (itp.hasNext()) {
            element = itp.next();  
            if (element.isVisible()) element.render(osImage);
        }
        
        // orderedValues() is the gallery's ArrayList itself, so adding or deleting a picture from
        // another thread during this loop can throw ConcurrentModificationException.
        Iterator<Picture> itpg =  GameEngine.thePictureGallery.orderedValues().iterator();  
         while (itpg.hasNext()) {
             element = itpg.next(); 
            if (element.isVisible()) element.render(osImage);
        }
        
        HotSpot anElement;
        Iterator<HotSpot> ith = hotSpotsList.values().iterator();  
        boolean somethingHot = false;
        while (ith.hasNext()) {
            anElement = ith.next(); 
            // Rendering a hotspot with the current mouse position updates its isHot flag, which
            // both the cursor choice and click handling read.
            anElement.render(osImage,mouseX,mouseY);
            if (anElement.isHot)   somethingHot = true; 
        }
       
        if (somethingHot) this.setCursor(hotCursor); else this.setCursor(stdCursor);
         TextLabel aTextLabel;      
        // render local text labels
        Iterator<TextLabel> itl = textLabelsList.iterator();  
        while (itl.hasNext()) {
            aTextLabel = itl.next(); 
            if (aTextLabel.isVisible()) aTextLabel.render(osImage);
        } 
       // render text labels
        Iterator<TextLabel> ittl = GameEngine.theTextLabelGallery.values().iterator();  
        while (ittl.hasNext()) {
            aTextLabel = ittl.next(); 
            if (aTextLabel.isVisible()) aTextLabel.render(osImage);
        } 
        // osImage is drawn onto its own Graphics here; the screen is painted separately in
        // paintScreen().
        osg.drawImage(osImage,0,0,this); 
    }	 
	    
    /** 
     * Draw the current frame to the screen using active rendering
     */	
    private void paintScreen()
    {  
        if (this.isVisible()){
            try {
                Graphics g = this.getGraphics();
                if ((g != null) && (osImage != null)) {
                    g.drawImage(osImage, 0, 0, null); 
                   
                }  
                // Flushes pending drawing so the frames appear at a steady rate on systems that
                // buffer graphics output.
                Toolkit.getDefaultToolkit().sync();  
               g.dispose();  
            }
            catch (Exception e)
            { if (J2DGameEngine.traceOn) System.out.println("ERROR: Graphics context error.");  
            }
        };
    } 

    /** 
     * Implementation of MouseListener 
     */
    @Override
    public void mouseClicked(MouseEvent e) {
         
        if (J2DGameEngine.traceOn) System.out.println("TheGUI detected mouseClicked MouseEvent "+e);
        this.requestFocusInWindow();
        mouseClicked = true; 
        clickX = e.getX();
        clickY = e.getY();
          
    }
 
    /** 
     * Implementation of MouseListener 
     */ 
    @Override
    public void mousePressed(MouseEvent e) { }

    /** 
     * Implementation of MouseListener 
     */     
    @Override
    public void mouseReleased(MouseEvent e) { }

    /** 
     * Implementation of MouseListener 
     */     
    @Override
    public void mouseEntered(MouseEvent e) { 
        mouseIsIn = true;
        this.requestFocusInWindow();
    }

    /** 
     * Implementation of MouseListener 
     */     
    @Override
    public void mouseExited(MouseEvent e) { 
        mouseIsIn = false;
        // Resetting to 0,0 keeps a hotspot from staying hot after the pointer leaves, unless a
        // hotspot covers the top-left corner.
        mouseX = 0;
        mouseY = 0;        
    }
    /** 
     * Implementation of MouseMotionListener 
     */ 
    @Override
    public void mouseDragged(MouseEvent e) { }

    /** 
     * Implementation of MouseMotionListener 
     */ 
    @Override
    public void mouseMoved(MouseEvent e) { 
        mouseX = e.getX();
        mouseY = e.getY(); 
    }
 
    /** 
     * Implementation of KeyListener 
     */ 
    @Override
    public void keyTyped(KeyEvent e) { 
        if (J2DGameEngine.traceOn) System.out.println("TheGUI detected keyTyped KeyEvent "+e);
        // The event is stored before the flag, so the animation thread never sees the flag
        // without it.
        keyEventT = e ; 
        keyTyped = true;
    }

    /** 
     * Implementation of KeyListener 
     */ 
    @Override
    public void keyPressed(KeyEvent e) {  
        if (J2DGameEngine.traceOn) System.out.println("TheGUI detected keyPressed KeyEvent "+e);
        keyEventP = e;  
        keyPressed = true;
         
    }

    /** 
     * Implementation of KeyListener
     */     
    @Override
    public void keyReleased(KeyEvent e) { }

    /**
     * add local text to the gui
     * @param txt
     */
    public void addTextLabel(TextLabel txt) {
        this.textLabelsList.add(txt);
    }  

    /**
     * add a local picture
     * @param pic 
     */
    public void addPicture(Picture pic) {
        this.picturesList.add(pic);
    }    

    /**
     * add a local button
     * @param hs 
     */
    public void addHotSpot(HotSpot hs) {
        // The id is the map key; hs.hotspotId must not be null, because ConcurrentHashMap rejects
        // null keys.
        hotSpotsList.put(hs.hotspotId,hs);
    }
    
    /**
     * get a button from the local list by it's Id
     * @param id
     * @return the wanted button or null if not found 
     */
    public HotSpot getHotSpot(String id) {
       return hotSpotsList.get(id); 
    }

}
