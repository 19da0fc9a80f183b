/*
 * Shows the intro splash. It loads the picture onto one full-panel label, plays a sound clip, and
 * schedules a single timer task that calls the given PanelCallBack once the delay has passed.
 */
package Hangman;

import CalneBex.PanelCallBack;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.privolix.J2DGameEngine.SampledSoundClip;
import net.privolix.J2DGameEngine.Sound;

/*
 This Class handles the first splash sreen setup
 */
public class SplashPanelIn  extends JPanel {

    private JLabel splashLabel;
    /**
     * Each panel starts its own java.util.Timer thread, which ends once the callback has run.
     */
    private Timer timer = new Timer();
    private PanelCallBack caller = null; 
    
   /*
   Constructor
    */
    public SplashPanelIn(PanelCallBack c) { 
        ClassLoader classLoader = getClass().getClassLoader();
        initComponents(); 
        setSize(Param.DISPLAYWIDTH, Param.DISPLAYHEIGHT);
        splashLabel.setText("");
        // Images and sounds are loaded from the classpath under the folders named in Param.
        splashLabel.setIcon( new ImageIcon( classLoader.getResource(Param.PICSPATH + "splashin.jpg")));
        caller = c; 
        Sound sound = 
                new SampledSoundClip("astronaut", classLoader.getResource(Param.SOUNDSPATH + "astronaut.wav"));
        sound.play();
        // Runs once, after Param.SPLASHSHOW milliseconds, and the callback then replaces this
        // panel in the frame.
        timer.schedule(new TimerTask() {
         @Override
         public void run() {
            caller.doAtCallBack(null); 
            timer.cancel();
         }
        },Param.SPLASHSHOW);
    }

    /*
    AutoCode method
    */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        splashLabel = new JLabel();
        // The constructor clears this placeholder text and sets the icon instead.
        splashLabel.setText("jLabel1"); 
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splashLabel, GroupLayout.DEFAULT_SIZE, 
            400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splashLabel, GroupLayout.DEFAULT_SIZE, 
            300, Short.MAX_VALUE)
        );
    }  
}
