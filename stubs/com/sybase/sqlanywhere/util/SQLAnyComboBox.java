/* Stand-in for the plug-in library's combo box: a JComboBox that marks its page modified when the user changes it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;

import javax.swing.JComboBox;

public class SQLAnyComboBox extends JComboBox<Object>
{
    private final ModifiedListener _listener;

    public SQLAnyComboBox(SQLAnyBasePropertiesPageController ctrl)
    {
        this(ctrl, new Object[0]);
    }

    public SQLAnyComboBox(SQLAnyBasePropertiesPageController ctrl, Object[] items)
    {
        super(items);
        _listener = new ModifiedListener(ctrl, this);
        addActionListener(_listener);
    }

    public void releaseResources()
    {
        removeActionListener(_listener);
    }
}
