/*
 * Shows the exit screen: a logo, a clickable sales picture, a clickable link line and an Exit
 * button, stacked in one column. Clicking the picture or the link asks the desktop to open
 * Param.BUYURL in the default browser. If that cannot happen, the link line's text is replaced by
 * a message. The Exit button ends the program.
 */
package Hangman;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/*
 This Class handles the Exit screen
 */
public class SplashPanelOut extends JPanel {

    private JLabel contentLabel;
    private JButton exitButton;
    private JLabel headerLabel;
    private JLabel linkLabel;

    /*
     Constructor
     */
    public SplashPanelOut() {
        ClassLoader classLoader = getClass().getClassLoader();
        initComponents();
        // setSize is needed because the frame uses no layout manager, and the preferred size set
        // in initComponents is the same 600x450.
        setSize(Param.DISPLAYWIDTH, Param.DISPLAYHEIGHT);
        headerLabel.setText("");
        headerLabel.setIcon( new ImageIcon( classLoader.getResource(Param.PICSPATH + "logo.jpg")));
        contentLabel.setText("");
        contentLabel.setIcon( new ImageIcon( classLoader.getResource(Param.PICSPATH + "salespitch.png")));
    }

    /*
     AutoCode method
     */
    private void initComponents() {
        headerLabel = new JLabel();
        contentLabel = new JLabel();
        linkLabel = new JLabel();
        exitButton = new JButton();

        // Black background, with white label text.
        setBackground(new Color(0, 0, 0));
        setPreferredSize(new Dimension(Param.DISPLAYWIDTH, Param.DISPLAYHEIGHT));

        headerLabel.setForeground(new Color(255, 255, 255));
        headerLabel.setText("headerLabel");

        contentLabel.setForeground(new Color(255, 255, 255));
        contentLabel.setHorizontalAlignment(SwingConstants.CENTER);
        contentLabel.setText("contentLabel");
        contentLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                contentLabelMouseClicked(evt);
            }
        });

        linkLabel.setForeground(new Color(255, 255, 255));
        linkLabel.setHorizontalAlignment(SwingConstants.CENTER);
        linkLabel.setText("www.vendor.example/hangman/buy.php");
        linkLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                linkLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                linkLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                linkLabelMouseExited(evt);
            }
        });

        exitButton.setText("Exit");
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the three labels stretch across the full width, and the button is pushed
        // to the right edge by a gap of at least 405 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(headerLabel, GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
            .addComponent(linkLabel, GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
            .addComponent(contentLabel, GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(405, Short.MAX_VALUE)
                .addComponent(exitButton)
                .addContainerGap())
        );
        // Vertically, the column runs header, sales picture, link and button, and only the picture
        // grows, from 259 pixels, when there is spare height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(headerLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(contentLabel, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(linkLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(exitButton)
                .addContainerGap())
        );
    }

    private void linkLabelMouseClicked(MouseEvent evt) {
        // The same text is shown whether Desktop is unsupported, the URI is malformed or the
        // browser launch fails.
        String errorTxt = "Unable to open a browser. Please visit www.vendor.example"; 
        // Desktop.getDesktop throws on platforms without desktop support, so the check comes
        // first.
        if (Desktop.isDesktopSupported()) { 
            Desktop desktop = Desktop.getDesktop(); 
            try {
                URI theURL = new URI(Param.BUYURL);
                // A failure shows only as the changed label text, and nothing is logged or thrown
                // further.
                desktop.browse(theURL);
            } catch (URISyntaxException ex) {
                linkLabel.setText(errorTxt) ;
            } catch (IOException ex) {
                linkLabel.setText(errorTxt);
            }
        } else { 
            linkLabel.setText(errorTxt) ;
        }
    }

    private void linkLabelMouseExited(MouseEvent evt) {
        // Restores the normal pointer on the panel when the mouse leaves the link.
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    }

    private void linkLabelMouseEntered(MouseEvent evt) {
        // Sets the cursor on the whole panel, and the labels set none of their own, so they show
        // the parent's hand pointer while it is set.
        setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
    }

    private void exitButtonActionPerformed(ActionEvent evt) {
        // Ends the JVM, which also stops the splash timer thread and the game.
        System.exit(0);
    }

    /**
     * Behaves like a click on the link, and the error message is written to linkLabel, not to this
     * label.
     */
    private void contentLabelMouseClicked(MouseEvent evt) {
        String errorTxt = "Unable to open a browser. Please visit www.vendor.example"; 
        if (Desktop.isDesktopSupported()) { 
            Desktop desktop = Desktop.getDesktop(); 
            try {
                URI theURL = new URI(Param.BUYURL);
                desktop.browse(theURL);
            } catch (URISyntaxException ex) {
                linkLabel.setText(errorTxt) ;
            } catch (IOException ex) {
                linkLabel.setText(errorTxt);
            }
        } else { 
            linkLabel.setText(errorTxt) ;
        }
    }
}
