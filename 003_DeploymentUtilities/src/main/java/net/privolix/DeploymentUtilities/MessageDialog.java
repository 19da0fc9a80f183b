/*
 * Shows a localized message to the user in a modal, fixed-size dialog, with a heading chosen by
 * message type, a read-only word-wrapped text area and an acknowledge button that hides it. The
 * constructor builds every widget in initComponents, then personalizeComponents applies the static
 * position, size and language taken from KeyManager through Lang. Callers set the text with
 * setMessageText and then call showDialog, which blocks until the button is pressed. The visible
 * content lives in the owned JDialog; the panel itself only receives an empty layout.
 */
package net.privolix.DeploymentUtilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class MessageDialog extends javax.swing.JPanel {
    
    /**
     * Selects the heading key in personalizeComponents; any other int leaves the label showing its
     * placeholder text.
     */
    public static final int TYPEMESSAGE = 1;
    public static final int TYPEWARNING = 2;
    public static final int TYPEERROR = 3;

    /**
     * Copied into the text area only when showDialog runs, so it must be set before that call.
     */
    private String messageText = null;
    
    private int messageType = MessageDialog.TYPEMESSAGE;

    private JButton acknowledgeButton;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTextArea textArea;
    private JDialog theDialog;
    private JLabel typeLabel;

    /**
     * Creates new form MessageDialog  
     */
    public MessageDialog(int type) {
        // Stored before the components are built because personalizeComponents reads it to pick
        // the heading.
        messageType = type;
        initComponents();
        // Must follow initComponents, which creates theDialog, typeLabel and acknowledgeButton
        // that this step dereferences.
        personalizeComponents();
    }

    private void personalizeComponents() {
        // KeyManager's static values are read once here, so later changes to them do not move or
        // resize an already built dialog.
        theDialog.setLocation(KeyManager.dialogX, KeyManager.dialogY);
        theDialog.setSize(KeyManager.dialogWidth, KeyManager.dialogHeight);
        theDialog.setTitle(Lang.getText(KeyManager.language, "messageTitle"));

        if (messageType == MessageDialog.TYPEMESSAGE)
            typeLabel.setText(Lang.getText(KeyManager.language, "messageMessage"));
        else if (messageType == MessageDialog.TYPEWARNING)
            typeLabel.setText(Lang.getText(KeyManager.language, "messageWarning"));
        else if (messageType == MessageDialog.TYPEERROR)
            typeLabel.setText(Lang.getText(KeyManager.language, "messageError"));

        acknowledgeButton.setText(Lang.getText(KeyManager.language, "messageAcknowledge"));
    }
    
    public void setMessageText(String m) {
        messageText = m;
    }

    /**
     * Because the dialog is modal, setVisible(true) does not return until
     * acknowledgeButtonActionPerformed hides it. Setting the caret to 0 scrolls a long message
     * back to its first line.
     */
    protected void showDialog() {
        textArea.setText(messageText);
        textArea.setCaretPosition(0);
        theDialog.setVisible(true);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        theDialog = new JDialog();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        textArea = new JTextArea();
        typeLabel = new JLabel();
        jPanel2 = new JPanel();
        acknowledgeButton = new JButton();

        theDialog.setModal(true);
        theDialog.setResizable(false);

        // The background and disabled text colour are the same shade, and the area is non-opaque
        // and non-editable, so the text reads as a plain label inside the scroll pane.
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

        typeLabel.setFont(new Font("Tahoma", Font.BOLD, 16)); // NOI18N
        typeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text that personalizeComponents replaces with the localized heading for the
        // three known types.
        typeLabel.setText("typeLabel");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The label is inset by container gaps on both sides, while the scroll pane spans the full
        // panel width; both may grow without limit.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(typeLabel, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                .addContainerGap())
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE));
        // The label keeps its preferred height and the scroll pane absorbs any extra vertical
        // space, starting from 201 pixels.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(typeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE)));

        // Placeholder replaced by the localized acknowledge text in personalizeComponents.
        acknowledgeButton.setText("acknowledgeButton");
        acknowledgeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                acknowledgeButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The flexible leading gap of at least 243 pixels pushes the button to the trailing edge.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(243, Short.MAX_VALUE)
                .addComponent(acknowledgeButton)
                .addContainerGap()));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(acknowledgeButton)
                .addContainerGap()));

        GroupLayout theDialogLayout = new GroupLayout(theDialog.getContentPane());
        theDialog.getContentPane().setLayout(theDialogLayout);
        theDialogLayout.setHorizontalGroup(
                theDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, theDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(theDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));
        // jPanel2 is pinned to its preferred height, so all extra dialog height goes to jPanel1
        // and its text area.
        theDialogLayout.setVerticalGroup(
                theDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, theDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));

        // Only an empty 400 by 300 gap is laid out on the panel itself; no components are added to
        // it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE));
    }

    /**
     * Hiding rather than disposing lets the same instance be shown again with new text. It also
     * releases the caller blocked in showDialog.
     */
    private void acknowledgeButtonActionPerformed(ActionEvent evt) {
        theDialog.setVisible(false);
    }
}
