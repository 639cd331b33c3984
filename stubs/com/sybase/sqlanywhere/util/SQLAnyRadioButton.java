/* Stand-in for the plug-in library's radio button: a SybRadioButton that marks its page modified when the user picks it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.util.SybRadioButton;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class SQLAnyRadioButton extends SybRadioButton implements ItemListener
{
    private SQLAnyBasePropertiesPageController _ctrl;

    public SQLAnyRadioButton(SQLAnyBasePropertiesPageController ctrl, String text)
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
