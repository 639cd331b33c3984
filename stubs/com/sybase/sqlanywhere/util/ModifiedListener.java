/* Part of the stand-ins for the plug-in library's widgets: marks a page modified when the user changes the widget that it listens to. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ModifiedListener implements ActionListener, ChangeListener, DocumentListener, ItemListener
{
    private final SQLAnyBasePropertiesPageController _ctrl;
    private final Component _widget;

    ModifiedListener(SQLAnyBasePropertiesPageController ctrl, Component widget)
    {
        _ctrl = ctrl;
        _widget = widget;
    }

    private void changed()
    {
        // Values filled in before the page is shown are not a user's change.
        if (_ctrl != null && _widget.isShowing()) {
            _ctrl.setModified(true);
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        changed();
    }

    public void stateChanged(ChangeEvent e)
    {
        changed();
    }

    public void itemStateChanged(ItemEvent e)
    {
        changed();
    }

    public void insertUpdate(DocumentEvent e)
    {
        changed();
    }

    public void removeUpdate(DocumentEvent e)
    {
        changed();
    }

    public void changedUpdate(DocumentEvent e)
    {
        changed();
    }
}
