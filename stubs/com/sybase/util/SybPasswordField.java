/* Stand-in for the tools' password field widget: a JPasswordField. */
package com.sybase.util;

import javax.swing.JPasswordField;

public class SybPasswordField extends JPasswordField
{
    public SybPasswordField()
    {
    }

    public SybPasswordField(int columns)
    {
        super(columns);
    }
}
