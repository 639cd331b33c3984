/* Stand-in for the plug-in library's slider: a JSlider that marks its page modified when the user moves it. */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SQLAnySlider extends JSlider implements ChangeListener
{
    private SQLAnyBasePropertiesPageController _ctrl;

    public SQLAnySlider(SQLAnyBasePropertiesPageController ctrl, int orientation, int min, int max,
                        int value)
    {
        super(orientation, min, max, value);
        _ctrl = ctrl;
        addChangeListener(this);
    }

    public void stateChanged(ChangeEvent e)
    {
        if (_ctrl != null && isShowing()) {
            _ctrl.setModified(true);
        }
    }

    public void releaseResources()
    {
        removeChangeListener(this);
        _ctrl = null;
    }
}
