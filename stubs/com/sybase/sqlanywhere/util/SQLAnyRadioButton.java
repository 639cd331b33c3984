/* Stand-in for the plug-in library's radio button: a SybRadioButton that marks its page modified when the user picks it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.util.SybRadioButton;

public class SQLAnyRadioButton extends SybRadioButton
{
    private final ModifiedListener _listener;

    public SQLAnyRadioButton(SQLAnyBasePropertiesPageController ctrl, String text)
    {
        super(text);
        _listener = new ModifiedListener(ctrl, this);
        addItemListener(_listener);
    }

    public void releaseResources()
    {
        removeItemListener(_listener);
    }
}
