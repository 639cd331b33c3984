/* Stand-in for the plug-in library's integer field: a text field read and set as an int. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;

public class SQLAnyIntegerTextField extends SQLAnyTextField
{
    public SQLAnyIntegerTextField(SQLAnyBasePropertiesPageController ctrl)
    {
        super(ctrl);
    }

    public SQLAnyIntegerTextField(SQLAnyBasePropertiesPageController ctrl, int columns)
    {
        super(ctrl, columns);
    }

    /** The typed number, 0 when the text is not one. */
    public int getValue()
    {
        try {
            return Integer.parseInt(getText().trim());
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setValue(long value)
    {
        setText(Long.toString(value));
    }
}
