/* Stand-in for the plug-in library's password field: a JPasswordField that marks its page modified when the user edits it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;

import javax.swing.JPasswordField;

public class SQLAnyPasswordField extends JPasswordField
{
    private final ModifiedListener _listener;

    public SQLAnyPasswordField(int columns)
    {
        this(null, columns);
    }

    public SQLAnyPasswordField(SQLAnyBasePropertiesPageController ctrl, int columns)
    {
        super(columns);
        _listener = new ModifiedListener(ctrl, this);
        getDocument().addDocumentListener(_listener);
    }

    /** The password as a string, never null. */
    public String getPasswordString()
    {
        return new String(getPassword());
    }

    public void releaseResources()
    {
        getDocument().removeDocumentListener(_listener);
    }
}
