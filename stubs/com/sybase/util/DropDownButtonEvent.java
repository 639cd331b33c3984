/* Stand-in for the tools' drop-down button event: the button and the index of the item chosen. */
package com.sybase.util;

import java.util.EventObject;

public class DropDownButtonEvent extends EventObject
{
    private final int _index;

    public DropDownButtonEvent(SybDropDownButton source, int index)
    {
        super(source);
        _index = index;
    }

    public int getIndex()
    {
        return _index;
    }
}
