/* Stand-in for the plug-in library's slider: a JSlider that marks its page modified when the user moves it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;

import javax.swing.JSlider;

public class SQLAnySlider extends JSlider
{
    private final ModifiedListener _listener;

    public SQLAnySlider(SQLAnyBasePropertiesPageController ctrl, int orientation, int min, int max,
                        int value)
    {
        super(orientation, min, max, value);
        _listener = new ModifiedListener(ctrl, this);
        addChangeListener(_listener);
    }

    public void releaseResources()
    {
        removeChangeListener(_listener);
    }
}
