/* Stand-in for the tools' text area widget: a JTextArea. */
package com.sybase.util;

import javax.swing.JTextArea;

public class SybTextArea extends JTextArea
{
    public SybTextArea(int rows, int columns)
    {
        super(rows, columns);
    }
}
