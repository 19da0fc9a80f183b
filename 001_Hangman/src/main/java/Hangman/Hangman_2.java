/*
 * Builds the fixed-size main window and moves it through three screens: an intro splash, the game
 * panel and an exit panel. SplashPanelIn calls doAtCallBack after its delay, which swaps in a
 * GamePanel. Closing is intercepted: before the game exists it exits at once; afterwards the first
 * close stops the game and shows SplashPanelOut, and a second close exits.
 */
package Hangman;

import CalneBex.Config;
import CalneBex.GamePanel;
import CalneBex.PanelCallBack;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/*
 This is the main class for Speaking Hangman 1.0.0
 */
public class Hangman_2 extends JFrame implements PanelCallBack {

    /**
     * Stays null until the splash timer fires doAtCallBack, and formWindowClosing reads null as
     * "game not started".
     */
    private GamePanel hangman = null;
    private SplashPanelIn splashIn = null;
    private SplashPanelOut splashOut = null;
    /**
     * Counts close requests made after the game exists: 1 swaps to the exit panel, 2 or more end
     * the program.
     */
    private int closeCounts = 0; 

    /*
     Constructor 
     */
    protected Hangman_2() {

        Config.setTraceMode(false);
        Config.init(getClass().getClassLoader(), Param.VOICESPATH);
        
        initComponents();
       
        // Must follow initComponents, because pack makes the frame displayable, so getInsets
        // returns the real border sizes used for sizing.
        setupTheFrame(); 
                
        splashIn = new SplashPanelIn(this);
        add(splashIn);
        splashIn.setVisible(true);
        
        // Built in advance so the close handler only has to swap it in.
        splashOut = new SplashPanelOut();
    }

    /*
     AutoCode method
     */
    private void initComponents() {
        // The default close action is disabled so that formWindowClosing alone decides what a
        // close does.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // This 400x300 layout is replaced later, when setupTheFrame sets the size and a null
        // layout.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400,
                Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 300,
                Short.MAX_VALUE));
        pack();
    }

    /*
     Intercepts the Close event
     */
    private void formWindowClosing(WindowEvent evt) {
        if (hangman != null) {
            closeCounts++;
            if (closeCounts == 1) {
                hangman.setDisplayed(false);
                remove(hangman);
                add(splashOut);
                splashOut.setVisible(true);
                // The game is stopped only after the exit panel has taken its place.
                hangman.stop();
            } else {
                System.exit(0); 
            }
        } else { 
            System.exit(0); 
        }
    }

        /*
         Main method of the application, which creates the JFrame instance
         */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new Hangman_2().setVisible(true);
            }
        });
    }
    
    /*
     Sets up the main frame instance
     */
    private void setupTheFrame() {
        setTitle(Param.APPNAME + " " + Param.VERSION);
        // Example: with insets of 30 vertical and 8 horizontal the frame is 608x480, and on a
        // 1920x1040 usable desktop it lands at (656, 280).
        int borderV = getInsets().top + getInsets().bottom;
        int borderH = getInsets().left + getInsets().right;
        setSize(Param.DISPLAYWIDTH + borderH, Param.DISPLAYHEIGHT + borderV);
        setLocation( (getDisplaySize().width - (Param.DISPLAYWIDTH + borderH)) / 2, 
                ( getDisplaySize().height - (Param.DISPLAYHEIGHT + borderV))/ 2 );
        // With no layout manager, each panel sits at the origin with the size its own setSize
        // gives it.
        setLayout(null); 
    }
    
    /*
     Callback routine for the SplashPanelIN timer
     */
    public void doAtCallBack(String id) { 
            // Invoked from SplashPanelIn's timer, on that timer's thread, so the game is put in
            // place on the event thread, in turn with the close handler; the id argument is not
            // read.
            EventQueue.invokeLater(new Runnable() {

                public void run() {
                    hangman = new GamePanel(); 
                    remove(splashIn); 
                    add(hangman);
                    hangman.setMaxGameLevel(Param.LEVELMAX);
                    hangman.setDisplayed(true);
                }
            });
    }
    
    /*
     Get the usable size of the desktop
     */
    private Dimension getDisplaySize() {
    // The usable area is the screen bounds minus desktop insets such as a taskbar.
    GraphicsConfiguration gc = getGraphicsConfiguration();
    Rectangle screenRectangle = gc.getBounds();
    Toolkit tk = Toolkit.getDefaultToolkit();
    Insets desktopInsets = tk.getScreenInsets(gc);
    //  Extract dimensions of screen and return
    return new Dimension(
      screenRectangle.width - (desktopInsets.left + desktopInsets.right),
      screenRectangle.height - (desktopInsets.top + desktopInsets.bottom)
    );
    }
}
