/* Stand-in for the plug-in library's check box: a SybCheckBox that marks its page modified when the user toggles it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.util.SybCheckBox;

public class SQLAnyCheckBox extends SybCheckBox
{
    private final ModifiedListener _listener;

    public SQLAnyCheckBox(SQLAnyBasePropertiesPageController ctrl, String text)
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
