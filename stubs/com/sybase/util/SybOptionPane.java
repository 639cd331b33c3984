/* Stand-in for the tools' option pane: a JOptionPane. */
package com.sybase.util;

import javax.swing.JOptionPane;

public class SybOptionPane extends JOptionPane
{
    public SybOptionPane(Object message, int messageType, int optionType)
    {
        super(message, messageType, optionType);
    }
}
