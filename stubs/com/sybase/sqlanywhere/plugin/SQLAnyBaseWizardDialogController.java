/* Stand-in for the plug-in library's base of a wizard: its pages are shown one at a time. */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;

import javax.swing.JDialog;

public abstract class SQLAnyBaseWizardDialogController extends SQLAnyBaseDialogController
{
    public SQLAnyBaseWizardDialogController(SCDialogSupport dialogSupport, SCPageController[] pageControllers)
    {
        super(dialogSupport, pageControllers);
    }

    public JDialog getJDialog()
    {
        return _dialogSupport.getJDialog();
    }
}
