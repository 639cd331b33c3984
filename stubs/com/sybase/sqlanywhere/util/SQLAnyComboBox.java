/* Stand-in for the plug-in library's combo box: a JComboBox that marks its page modified when the user changes it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class SQLAnyComboBox extends JComboBox<Object> implements ActionListener
{
    private SQLAnyBasePropertiesPageController _ctrl;

    public SQLAnyComboBox(SQLAnyBasePropertiesPageController ctrl)
    {
        this(ctrl, new Object[0]);
    }

    public SQLAnyComboBox(SQLAnyBasePropertiesPageController ctrl, Object[] items)
    {
        super(items);
        _ctrl = ctrl;
        addActionListener(this);
    }

    public void actionPerformed(ActionEvent e)
    {
        if (_ctrl != null && isShowing()) {
            _ctrl.setModified(true);
        }
    }

    public void releaseResources()
    {
        removeActionListener(this);
        _ctrl = null;
    }
}
