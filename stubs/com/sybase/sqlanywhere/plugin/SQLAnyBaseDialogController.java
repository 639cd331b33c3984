/* Stand-in for the plug-in library's base of a dialog controller: its pages, rendered by SCDialogSupport. */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;

public abstract class SQLAnyBaseDialogController implements SCDialogController
{
    protected SCDialogSupport _dialogSupport;
    /** Read when the dialog is rendered, so a subclass may set it after the super call. */
    protected SCPageController[] _pageControllers;

    public SQLAnyBaseDialogController(SCDialogSupport dialogSupport, SCPageController[] pageControllers)
    {
        _dialogSupport = dialogSupport;
        _pageControllers = pageControllers;
    }

    public SCPageController[] getPageControllers()
    {
        return _pageControllers;
    }

    public boolean deploy()
    {
        return true;
    }

    /** Releases the pages. */
    public void releaseResources()
    {
        if (_pageControllers != null) {
            for (SCPageController page : _pageControllers) {
                if (page != null) {
                    page.releaseResources();
                }
            }
        }
    }
}
