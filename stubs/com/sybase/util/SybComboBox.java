/* Stand-in for the tools' combo box widget: a JComboBox. */
package com.sybase.util;

import javax.swing.JComboBox;

public class SybComboBox extends JComboBox<Object>
{
    public SybComboBox()
    {
    }

    public SybComboBox(Object[] items)
    {
        super(items);
    }
}
