/*
 * Shows a modal license-acceptance dialog and passes the user's choice to a KeyManager. The
 * constructor builds its own JDialog, then fills the title and labels from Lang using KeyManager's
 * static language and placement values; the caller sets the text with setLicenseText before
 * showDialog copies it in and blocks. Accept reports true only when the read check box is ticked,
 * otherwise it turns the box red and keeps the dialog open; Reject reports false. Both paths clear
 * the text area and hide the dialog, which lets the modal showDialog call return.
 */
package net.privolix.DeploymentUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * This class displays the license dialog
 */
public class LicenseDialog extends javax.swing.JPanel
{

    /**
     * Receiver of the accept or reject outcome; assigned once in the constructor and used by both
     * button handlers.
     */
    private KeyManager keyManager = null;
    /**
     * Stays null until setLicenseText is called; showDialog copies whatever value it holds at that
     * moment into the text area.
     */
    private String licenseText = null;

    /**
     * Creates new form LicenseDialog
     *
     * @param km handle to KeyManager
     */
    public LicenseDialog(KeyManager km)
    {
	keyManager = km;
	initComponents();
	// Must run after initComponents, because it sets text on the dialog, check box and buttons
	// that initComponents creates; reversing the two calls would dereference null fields.
	personalizeComponents();
    }

    /**
     * Personalizes dialog with language specific strings
     */
    private void personalizeComponents()
    {
	// Position and size come from KeyManager's static fields rather than the layout's preferred
	// size, and are read once, at construction.
	theDialog.setLocation(KeyManager.dialogX, KeyManager.dialogY);
	theDialog.setSize(KeyManager.dialogWidth, KeyManager.dialogHeight);

        // Replaces the placeholder texts set in initComponents with strings for
        // KeyManager.language; an unmatched language leaves them as empty strings.
        theDialog.setTitle(Lang.getText(KeyManager.language,"licenseTitle"));
	readCheckBox.setText(Lang.getText(KeyManager.language,"licenseRead"));
        acceptButton.setText(Lang.getText(KeyManager.language,"licenseAccept"));
        rejectButton.setText(Lang.getText(KeyManager.language,"licenseReject"));
    }

    /**
     * Sets the license text
     *
     * @param l license text
     */
    public void setLicenseText(String l)
    {
	licenseText = l;
    }

    /**
     * Show the dialog
     */
    protected void showDialog()
    {
	// The text is applied here rather than in setLicenseText, so the caller may set it any time
	// before showing; resetting the caret to 0 makes the scroll pane open at the top of the
	// license instead of its end.
	textArea.setText(licenseText);
	textArea.setCaretPosition(0);
	// Because the dialog is modal, this call blocks until a button handler hides it, by which
	// point setDialogOK has already been called.
	theDialog.setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        theDialog = new JDialog();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        textArea = new JTextArea();
        readCheckBox = new JCheckBox();
        jPanel2 = new JPanel();
        rejectButton = new JButton();
        acceptButton = new JButton();

        // Modal so showDialog waits for the decision; not resizable, so the size set in
        // personalizeComponents stays fixed.
        theDialog.setModal(true);
        theDialog.setResizable(false);

        // Read-only, word-wrapping and non-opaque with a light background, so the area reads as a
        // document pane rather than an input field.
        textArea.setBackground(new Color(236, 233, 216));
        textArea.setColumns(20);
        textArea.setEditable(false);
        textArea.setFont(new Font("SansSerif", Font.PLAIN, 12));
        textArea.setLineWrap(true);
        textArea.setRows(5);
        textArea.setWrapStyleWord(true);
        textArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        textArea.setDisabledTextColor(new Color(236, 233, 216));
        textArea.setMargin(new Insets(5, 5, 5, 5));
        textArea.setOpaque(false);
        jScrollPane1.setViewportView(textArea);

        // Placeholder replaced in personalizeComponents.
        readCheckBox.setText("readCheckBox");
        readCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        readCheckBox.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The check box is pushed to the right edge by a flexible leading gap of at least 283,
        // while the scroll pane spans the full width with a preferred 380.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(283, Short.MAX_VALUE)
                .addComponent(readCheckBox)
                .addContainerGap())
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
        );
        // The scroll pane grows vertically from a preferred height of 206, with the check box kept
        // directly below it.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(readCheckBox))
        );

        rejectButton.setText("rejectButton");
        // Each button forwards its event to the matching handler method further down.
        rejectButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                rejectButtonActionPerformed(evt);
            }
        });

        acceptButton.setText("acceptButton");
        acceptButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acceptButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Reject sits at the left and Accept at the right, separated by a stretchable gap
        // preferring 166.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rejectButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 166, Short.MAX_VALUE)
                .addComponent(acceptButton)
                .addContainerGap())
        );

        // Linking horizontal size makes both buttons as wide as the wider one, whatever the
        // lengths of the translated labels.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {acceptButton, rejectButton});

        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rejectButton)
                    .addComponent(acceptButton))
                .addContainerGap())
        );

        GroupLayout theDialogLayout = new GroupLayout(theDialog.getContentPane());
        theDialog.getContentPane().setLayout(theDialogLayout);
        theDialogLayout.setHorizontalGroup(
            theDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, theDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(theDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Only the text panel stretches vertically; the button panel is held at its preferred
        // height at the bottom.
        theDialogLayout.setVerticalGroup(
            theDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, theDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // This panel's own layout is just an empty 400 by 300 area; the visible content lives in
        // theDialog.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Accept takes effect only when the read box is ticked; otherwise nothing is reported and the
     * dialog stays open, with the red foreground showing which control is required. This method
     * never sets the colour back.
     */
    private void acceptButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_acceptButtonActionPerformed
    {//GEN-HEADEREND:event_acceptButtonActionPerformed
	// check whether checkbox has been checked
	if (readCheckBox.isSelected())
	{
	    // the user has accepted the license
	    keyManager.setDialogOK(true);
	    // Empties the text area while the dialog is hidden; showDialog sets the text again before
	    // the next display.
	    textArea.setText("");
	    theDialog.setVisible(false);
	}
	else
	{
	    // change color of the check box, indicating mandatory read
	    readCheckBox.setForeground(Color.RED);
	}
    }//GEN-LAST:event_acceptButtonActionPerformed

    /**
     * Reports false whether or not the read box is ticked.
     */
    private void rejectButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_rejectButtonActionPerformed
    {//GEN-HEADEREND:event_rejectButtonActionPerformed
	// the user has rejected the license
	keyManager.setDialogOK(false);
	textArea.setText("");
	// Hiding the dialog returns control to the caller blocked in showDialog.
	theDialog.setVisible(false);
    }//GEN-LAST:event_rejectButtonActionPerformed
    // Variables declaration//GEN-BEGIN:variables
    private JButton acceptButton;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JCheckBox readCheckBox;
    private JButton rejectButton;
    private JTextArea textArea;
    /**
     * The actual window shown to the user; the panel creates and configures it but is not itself
     * placed inside it.
     */
    private JDialog theDialog;
    // End of variables declaration//GEN-END:variables
}
