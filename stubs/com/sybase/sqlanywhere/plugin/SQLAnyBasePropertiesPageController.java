/* Stand-in for the plug-in library's base of a properties page: a tab of a properties dialog. */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A properties tab holding its panel, title and a modified flag, where each setModified call makes
 * the dialog update its buttons; every check returns true.
 */
public abstract class SQLAnyBasePropertiesPageController implements SCPageController
{
    protected SQLAnyGridBagPanel _panel = new SQLAnyGridBagPanel();
    protected SCDialogSupport _dialogSupport;

    private final String _title;
    private boolean _modified;

    public SQLAnyBasePropertiesPageController(SCDialogSupport dialogSupport, String title)
    {
        _dialogSupport = dialogSupport;
        _title = title;
    }

    public JPanel getJPanel()
    {
        return _panel;
    }

    public String getTitle()
    {
        return _title;
    }

    public JDialog getJDialog()
    {
        return _dialogSupport.getJDialog();
    }

    /** A modified page turns the dialog's Apply button on. */
    public void setModified(boolean modified)
    {
        _modified = modified;
        _dialogSupport.updateButtons();
    }

    public boolean isPageModified()
    {
        return _modified;
    }

    public boolean onSetActive()
    {
        return true;
    }

    public boolean onOk()
    {
        return true;
    }

    public boolean verify()
    {
        return true;
    }

    public boolean deploy()
    {
        return true;
    }

    public void releaseResources()
    {
    }
}
