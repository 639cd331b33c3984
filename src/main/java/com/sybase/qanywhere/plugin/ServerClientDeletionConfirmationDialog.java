/*
 * Shows a modal warning that asks whether to delete a named client and, if so, whether to also
 * delete the messages sent to it and from it. Each constructor builds the controls, blocks in
 * setVisible(true) until the OK handler hides the dialog, then detaches listeners and strips the
 * components. Callers therefore read the choices through the three should... getters only after
 * construction returns. The two check boxes are enabled only while Yes is selected, and their
 * states are recorded only when Yes was chosen.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybRadioButton;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

// Asks for confirmation to delete a client.
class ServerClientDeletionConfirmationDialog extends JDialog implements ActionListener, ItemListener {

  ServerClientDeletionConfirmationDialog(JDialog parent, String clientName) {

    // DOCUMENT_MODAL makes setVisible(true) below block until the dialog is hidden, so the
    // constructor returns with the answers already stored.
    super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
    createUI(parent, clientName);
    setVisible(true);
    destroyUI();
  }

  ServerClientDeletionConfirmationDialog(JFrame parent, String clientName) {

    super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
    createUI(parent, clientName);
    setVisible(true);
    // Runs only after the dialog is hidden; if it is closed from its title bar instead of OK,
    // actionPerformed never runs and all three flags keep their false defaults.
    destroyUI();
  }

  boolean shouldDeleteClient() {

    return _deleteClient;
  }

  boolean shouldDeleteMessagesToClient() {

    return _deleteMessagesToClient;
  }

  boolean shouldDeleteMessagesFromClient() {

    return _deleteMessagesFromClient;
  }

  private void createUI(Window parent, String clientName) {

    // create UI components
    JPanel panel = new JPanel();
    GridBagConstraints c = new GridBagConstraints();

    c.gridy = 0;
    c.gridx = 0;
    c.gridheight = 1;
    c.gridwidth = 1;
    // Bottom and right gaps of 5 apply to the icon and text row; later rows change this same
    // Insets object in place rather than making new ones.
    c.insets = new Insets(0, 0, 5, 5);
    panel.setLayout(new GridBagLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    SybLabel image = new SybLabel(UIManager.getIcon("OptionPane.warningIcon"));
    SybMultiLineLabel text = new SybMultiLineLabel(MessageText.format(Support.getString(
        "SRVR_CLIENT_DEL_TEXT"), new Object[] { clientName }));

    // first row: image and text

    c.anchor = GridBagConstraints.PAGE_START;
    panel.add(image, c);
    c.anchor = GridBagConstraints.LINE_START;
    c.gridx++;
    c.fill = GridBagConstraints.HORIZONTAL;
    panel.add(text, c);

    // next rows: radio buttons and check boxes

    c.gridx = 0;
    c.fill = GridBagConstraints.NONE;
    c.gridy++;
    _no = new SybRadioButton(Support.getString("SRVR_CLIENT_DEL_NO"));
    _yes = new SybRadioButton(Support.getString("SRVR_CLIENT_DEL_YES"));
    ButtonGroup bg = new ButtonGroup();
    bg.add(_no);
    bg.add(_yes);
    // No is preselected, so by default nothing is deleted and the enableControls call below leaves
    // both check boxes disabled.
    _no.setSelected(true);
    _yes.addItemListener(this);
    _no.addItemListener(this);
    c.gridwidth = GridBagConstraints.REMAINDER;
    // Radio buttons are indented 40 pixels and the check boxes 60 (40 plus the 20 added below),
    // placing the boxes under Yes.
    c.insets.left = 40;
    c.insets.bottom = 0;
    panel.add(_no, c);
    c.gridy++;
    panel.add(_yes, c);

    c.gridy++;
    _deleteTo = new SybCheckBox(MessageText.format(Support.getString(
        "SRVR_CLIENT_DEL_MSGS_TO_CLIENT"), new Object[] { clientName }));
    _deleteFrom = new SybCheckBox(MessageText.format(Support.getString(
        "SRVR_CLIENT_DEL_MSGS_FROM_CLIENT"), new Object[] { clientName }));

    c.insets.left += 20;
    panel.add(_deleteTo, c);
    c.gridy++;
    panel.add(_deleteFrom, c);

    // last row: OK button
    c.gridy++;
    _ok = new SybButton(Support.getString("SRVR_CLIENT_DEL_OK"));
    _ok.addActionListener(this);
    c.anchor = GridBagConstraints.CENTER;
    c.insets.top = 10;
    c.insets.left = 0;
    c.insets.right = 0;
    c.weightx = 1.0;
    panel.add(_ok, c);

    enableControls();

    // setup this dialog
    getContentPane().add(panel);
    setTitle(Support.getString("LABL_CONFIRM"));
    pack();
    setResizable(false);
    setLocationRelativeTo(parent); // center it on parent
  }

  private void destroyUI() {

    _yes.removeItemListener(this);
    _yes = null;
    _no.removeItemListener(this);
    _no = null;
    _ok.removeActionListener(this);
    _ok = null;

    DialogUtils.removeComponents(this);
  }

  private void enableControls() {

    // Both boxes follow the Yes button; with No selected they are greyed out but keep any ticks
    // they already had.
    boolean enabled = _yes.isSelected();

    _deleteFrom.setEnabled(enabled);
    _deleteTo.setEnabled(enabled);
  }

  public void actionPerformed(ActionEvent e) {

    // remember states
    setVisible(false);
    // Hiding ends the modal wait in the constructor once this handler returns, so these fields are
    // set before the caller reads them.
    _deleteClient = _yes.isSelected();
    // With No chosen the message flags stay false, even if a box was ticked while Yes was
    // selected.
    if (_deleteClient) {
      _deleteMessagesFromClient = _deleteFrom.isSelected();
      _deleteMessagesToClient = _deleteTo.isSelected();
    }
  }

  public void itemStateChanged(ItemEvent e) {

    // Fires for both radio buttons when the selection moves; recomputing from _yes gives the same
    // result whichever event arrives first.
    enableControls();
  }

  // whether to delete the client, messages to the client, and/or messages from
  // the client
  private boolean _deleteClient = false;
  private boolean _deleteMessagesToClient = false;
  private boolean _deleteMessagesFromClient = false;

  // gui components
  private SybRadioButton _yes = null;
  private SybRadioButton _no = null;
  private SybCheckBox _deleteTo = null;
  private SybCheckBox _deleteFrom = null;
  private SybButton _ok = null;
}
