/* Stand-in for the plug-in library's check box: a SybCheckBox that marks its page modified when the user toggles it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.util.SybCheckBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class SQLAnyCheckBox extends SybCheckBox implements ItemListener
{
    private SQLAnyBasePropertiesPageController _ctrl;

    public SQLAnyCheckBox(SQLAnyBasePropertiesPageController ctrl, String text)
    {
        super(text);
        _ctrl = ctrl;
        addItemListener(this);
    }

    public void itemStateChanged(ItemEvent e)
    {
        if (_ctrl != null && isShowing()) {
            _ctrl.setModified(true);
        }
    }

    public void releaseResources()
    {
        removeItemListener(this);
        _ctrl = null;
    }
}
