/* Stand-in for the logon library's connect dialog: one form per kind of source; OK hands the info to the client. */
package com.sybase.asa.logon;

import com.sybase.util.SybButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class LogonDialogFactory
{
    /**
     * Shows the dialog and returns when it is closed. Mode 1 first hands the selected source's
     * info to the client as it is and shows the dialog only when that fails.
     */
    public static void create(Window parent, String welcome, Image icon, LogonSource[] sources, int defaultIndex,
                              LogonTool[][] tools, LogonClient client, int mode, String okText)
    {
        String error = null;
        if (mode == 1)
        {
            try
            {
                client.logon(sources[defaultIndex].copyOfInitialInfo());
                return;
            }
            catch (Exception e)
            {
                error = LogonSource.messageOf(e);
            }
        }

        JDialog dialog = new JDialog(parent, "Connect", Dialog.ModalityType.APPLICATION_MODAL);
        if (icon != null) dialog.setIconImage(icon);

        JPanel top = new JPanel(new BorderLayout(4, 4));
        if (welcome != null) top.add(new JLabel(welcome), BorderLayout.NORTH);
        JComboBox<String> kinds = new JComboBox<String>();
        CardLayout cardLayout = new CardLayout();
        JPanel cards = new JPanel(cardLayout);
        for (int i = 0; i < sources.length; i++)
        {
            kinds.addItem(sources[i].getName());
            cards.add(sources[i].getForm(), String.valueOf(i));
        }
        kinds.addActionListener(e -> cardLayout.show(cards, String.valueOf(kinds.getSelectedIndex())));
        kinds.setSelectedIndex(defaultIndex);
        if (sources.length > 1) top.add(kinds, BorderLayout.CENTER);

        JTextArea errorText = new JTextArea(error == null ? "" : error, 0, 36);
        errorText.setName("error");
        errorText.setEditable(false);
        errorText.setLineWrap(true);
        errorText.setWrapStyleWord(true);
        errorText.setOpaque(false);
        errorText.setForeground(Color.RED);

        JButton ok = new SybButton(okText == null ? "OK" : okText);
        ok.addActionListener(e -> {
            try
            {
                client.logon(sources[kinds.getSelectedIndex()].getConnectionInfo());
                dialog.dispose();
            }
            catch (Exception ex)
            {
                errorText.setText(LogonSource.messageOf(ex));
                dialog.pack();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(errorText, BorderLayout.CENTER);
        bottom.add(buttons, BorderLayout.SOUTH);

        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(top, BorderLayout.NORTH);
        content.add(cards, BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        dialog.getRootPane().setDefaultButton(ok);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }
}
