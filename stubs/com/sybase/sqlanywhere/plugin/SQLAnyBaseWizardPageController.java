/* Stand-in for the plug-in library's base of a wizard page: its header, proceed buttons and refresh flag. */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;

import javax.swing.Icon;
import javax.swing.JPanel;

public abstract class SQLAnyBaseWizardPageController implements SCPageController
{
    protected SQLAnyGridBagPanel _panel = new SQLAnyGridBagPanel();
    protected SCDialogSupport _dialogSupport;
    /** The header; read by the dialog after onSetActive. */
    protected String _pageName;
    protected String _pageDescription;

    private final Icon _icon;
    private int _proceedButtonMask;
    private boolean _proceedButtonsEnabled = true;
    private boolean _refresh;

    /** A page with Back and Next. */
    public SQLAnyBaseWizardPageController(SCDialogSupport dialogSupport, Icon icon, String pageName, String pageDescription)
    {
        this(dialogSupport, icon, pageName, pageDescription, SCDialogSupport.BACK | SCDialogSupport.NEXT);
    }

    /** proceedButtonMask: SCDialogSupport.BACK, NEXT and FINISH. */
    public SQLAnyBaseWizardPageController(SCDialogSupport dialogSupport, Icon icon, String pageName, String pageDescription,
                                          int proceedButtonMask)
    {
        _dialogSupport = dialogSupport;
        _icon = icon;
        _pageName = pageName;
        _pageDescription = pageDescription;
        _proceedButtonMask = proceedButtonMask;
    }

    public JPanel getJPanel()
    {
        return _panel;
    }

    public String getTitle()
    {
        return _pageName;
    }

    public String getPageDescription()
    {
        return _pageDescription;
    }

    public Icon getIcon()
    {
        return _icon;
    }

    public int getProceedButtonMask()
    {
        return _proceedButtonMask;
    }

    public void setProceedButtonMask(int mask)
    {
        _proceedButtonMask = mask;
        _dialogSupport.updateButtons();
    }

    public boolean isProceedButtonsEnabled()
    {
        return _proceedButtonsEnabled;
    }

    /** Turns Next and Finish on or off. */
    public void setProceedButtonsEnabled(boolean enabled)
    {
        _proceedButtonsEnabled = enabled;
        _dialogSupport.updateButtons();
    }

    /** The page calls refresh() when it is next shown. */
    public void setRefresh()
    {
        _refresh = true;
    }

    public void refresh()
    {
    }

    public void enableComponents()
    {
    }

    /** Refreshes the page if asked, enables its components; returns whether it may proceed. */
    public boolean onSetActive()
    {
        if (_refresh) {
            _refresh = false;
            refresh();
        }
        enableComponents();
        return _proceedButtonsEnabled;
    }

    /** -1 stays, 0 goes to the next page in order, n > 0 to the n-th page (from 1). */
    public int onWizardNext()
    {
        return 0;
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

    public void showHelp(boolean show)
    {
    }

    public void releaseResources()
    {
    }
}
