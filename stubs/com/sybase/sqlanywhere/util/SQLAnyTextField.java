/* Stand-in for the plug-in library's text field: a JTextField that marks its page modified when the user edits it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;

import javax.swing.JTextField;

public class SQLAnyTextField extends JTextField
{
    private final ModifiedListener _listener;

    public SQLAnyTextField(int columns)
    {
        this(null, columns);
    }

    public SQLAnyTextField(SQLAnyBasePropertiesPageController ctrl)
    {
        this(ctrl, 0);
    }

    public SQLAnyTextField(SQLAnyBasePropertiesPageController ctrl, int columns)
    {
        this(ctrl, null, columns);
    }

    public SQLAnyTextField(SQLAnyBasePropertiesPageController ctrl, String text)
    {
        this(ctrl, text, 0);
    }

    private SQLAnyTextField(SQLAnyBasePropertiesPageController ctrl, String text, int columns)
    {
        super(text, columns);
        _listener = new ModifiedListener(ctrl, this);
        getDocument().addDocumentListener(_listener);
    }

    public void releaseResources()
    {
        getDocument().removeDocumentListener(_listener);
    }
}
