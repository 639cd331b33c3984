/*
 * Stand-in for the plug-in library's base of an item shown by the host: a node of the tree, or a
 * row of a details list. Changes are told to the host through SCViewerSupport7.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCItem2;
import com.sybase.central.SCViewerSupport7;

public abstract class SQLAnyBaseItem implements SCItem2
{
    /** The bit of the host's Paste (103-105) in a tool bar button mask. */
    public static final int PASTE_BUTTON = 128;

    protected SQLAnyMenu _contextMenu;

    private final String _displayName;
    SQLAnyBaseContainer _parent; // the container that the item was last added to
    private final SQLAnyBaseDetailsContainer _detailsParent;

    /** An item of the tree; parent is null for the top-level container. */
    public SQLAnyBaseItem(String displayName, SQLAnyBaseContainer parent)
    {
        _displayName = displayName;
        _parent = parent;
        _detailsParent = null;
    }

    /** A row of a details list. */
    public SQLAnyBaseItem(String displayName, SQLAnyBaseDetailsContainer detailsParent)
    {
        _displayName = displayName;
        _parent = null;
        _detailsParent = detailsParent;
    }

    public String getDisplayName()
    {
        return _displayName;
    }

    public String getDisplayName(int column)
    {
        return getDisplayName();
    }

    public SQLAnyBaseContainer getParent()
    {
        return _parent;
    }

    /** The details container of a row, null for an item of the tree. */
    public SQLAnyBaseDetailsContainer getDetailsParent()
    {
        return _detailsParent;
    }

    public boolean isOkToBatch(int command)
    {
        return false;
    }

    /** Removes the item from its container or details container. */
    public void remove()
    {
        if (_parent != null) {
            _parent.removeItem(this);
        } else if (_detailsParent != null) {
            _detailsParent.removeItem(this);
        }
    }

    /** Selects the item in the host's view. */
    public void select()
    {
        SCViewerSupport7 vs = SQLAnySupport.getViewerSupport();
        if (vs != null) {
            vs.selectItem(_parent != null ? _parent : _detailsParent, this);
        }
    }

    /** Re-populates the container or details container that holds the item. */
    public void refreshParent()
    {
        if (_parent != null) {
            _parent.refresh();
        } else if (_detailsParent != null) {
            _detailsParent.refresh();
        }
    }

    public void releaseResources()
    {
        _contextMenu = null;
    }
}
