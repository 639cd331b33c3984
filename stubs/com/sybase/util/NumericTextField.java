/* Stand-in for the tools' numeric text field: a JTextField read and set as an int. */
package com.sybase.util;

import javax.swing.JTextField;

public class NumericTextField extends JTextField
{
    public NumericTextField()
    {
    }

    public NumericTextField(int columns)
    {
        super(columns);
    }

    /** The typed number, 0 when the text is not one. */
    public int getIntValue()
    {
        try {
            return Integer.parseInt(getText().trim());
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setIntValue(int value)
    {
        setText(Integer.toString(value));
    }
}
