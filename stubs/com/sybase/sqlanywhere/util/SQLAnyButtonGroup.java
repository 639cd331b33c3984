/* Stand-in for the plug-in library's button group helper. */
package com.sybase.sqlanywhere.util;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class SQLAnyButtonGroup
{
    public static ButtonGroup createButtonGroup(AbstractButton[] buttons)
    {
        ButtonGroup group = new ButtonGroup();
        for (AbstractButton button : buttons) {
            group.add(button);
        }
        return group;
    }
}
