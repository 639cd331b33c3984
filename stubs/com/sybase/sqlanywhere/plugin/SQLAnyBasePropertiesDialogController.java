/* Stand-in for the plug-in library's base of a properties dialog: its pages are shown as tabs. */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;

public abstract class SQLAnyBasePropertiesDialogController extends SQLAnyBaseDialogController
{
    public SQLAnyBasePropertiesDialogController(SCDialogSupport dialogSupport, SCPageController[] pageControllers)
    {
        super(dialogSupport, pageControllers);
    }

    /** Marks every page unmodified (Apply off). */
    public void clearModified()
    {
        for (SCPageController page : _pageControllers) {
            if (page instanceof SQLAnyBasePropertiesPageController) {
                ((SQLAnyBasePropertiesPageController) page).setModified(false);
            }
        }
    }
}
