/* Stand-in for the console host's viewer support: the services the host window offers a plug-in. */
package com.sybase.central;

import java.awt.Component;

import javax.swing.JFrame;

public interface SCViewerSupport
{
    /** The host's version, e.g. 1200. */
    long getVersion();

    /** The host's main window. */
    JFrame getViewerFrame();

    /** A message box of the given JOptionPane message type. */
    void messageBoxString(Component owner, String message, int messageType);
}
