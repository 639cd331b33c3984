/* Stand-in for the plug-in library's text field: a JTextField that marks its page modified when the user edits it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SQLAnyTextField extends JTextField implements DocumentListener
{
    private SQLAnyBasePropertiesPageController _ctrl;

    public SQLAnyTextField(int columns)
    {
        super(columns);
    }

    public SQLAnyTextField(SQLAnyBasePropertiesPageController ctrl)
    {
        this(ctrl, 0);
    }

    public SQLAnyTextField(SQLAnyBasePropertiesPageController ctrl, int columns)
    {
        super(columns);
        _ctrl = ctrl;
        getDocument().addDocumentListener(this);
    }

    public SQLAnyTextField(SQLAnyBasePropertiesPageController ctrl, String text)
    {
        super(text);
        _ctrl = ctrl;
        getDocument().addDocumentListener(this);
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
        // Values filled in before the page is shown are not a user's change.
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
