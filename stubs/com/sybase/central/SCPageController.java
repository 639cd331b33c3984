/* Stand-in for the console host's page controller interface, called by SCDialogSupport. */
package com.sybase.central;

import javax.swing.JPanel;

public interface SCPageController
{
    JPanel getJPanel();

    /** The tab title of the page. */
    String getTitle();

    /** The page is shown. */
    boolean onSetActive();

    /** OK or Apply was pressed: copy the controls into the model; false stops. */
    boolean onOk();

    boolean verify();

    boolean deploy();

    void showHelp(boolean show);

    void releaseResources();
}
