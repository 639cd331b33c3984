/* Stand-in for the tools' drop-down button listener. */
package com.sybase.util;

import java.util.EventListener;

public interface DropDownButtonListener extends EventListener
{
    void dropDownOpening(DropDownButtonEvent e);

    void dropDownItemClicked(DropDownButtonEvent e);
}
