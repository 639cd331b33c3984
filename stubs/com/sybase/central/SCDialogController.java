/* Stand-in for the console host's dialog controller interface, called by SCDialogSupport. */
package com.sybase.central;

public interface SCDialogController
{
    /** The pages, read when the dialog is rendered. */
    SCPageController[] getPageControllers();

    /** Commits the dialog after every page deployed; false keeps it open. */
    boolean deploy();

    void releaseResources();
}
