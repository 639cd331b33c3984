/* Stand-in for the plug-in library's password field: a JPasswordField that marks its page modified when the user edits it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;

import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SQLAnyPasswordField extends JPasswordField implements DocumentListener
{
    private SQLAnyBasePropertiesPageController _ctrl;

    public SQLAnyPasswordField(int columns)
    {
        super(columns);
    }

    public SQLAnyPasswordField(SQLAnyBasePropertiesPageController ctrl, int columns)
    {
        super(columns);
        _ctrl = ctrl;
        getDocument().addDocumentListener(this);
    }

    /** The password as a string, never null. */
    public String getPasswordString()
    {
        return new String(getPassword());
    }

    public void insertUpdate(DocumentEvent e)
    {
        changedUpdate(e);
    }

    public void removeUpdate(DocumentEvent e)
    {
        changedUpdate(e);
    }

    public void changedUpdate(DocumentEvent e)
    {
        if (_ctrl != null && isShowing()) {
            _ctrl.setModified(true);
        }
    }

    public void releaseResources()
    {
        getDocument().removeDocumentListener(this);
        _ctrl = null;
    }
}
