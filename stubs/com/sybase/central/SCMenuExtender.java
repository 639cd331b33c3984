/* Stand-in for the console host's menu extension interface: the top-level menu and its commands. */
package com.sybase.central;

import java.util.Enumeration;

import javax.swing.JFrame;

public interface SCMenuExtender
{
    /** The plug-in's menu in the host's menu bar. */
    SCMenu getTopLevelMenu();

    /** A command of the top-level menu. */
    void onCommand(JFrame parentFrame, int commandId, Object context);

    /** A command of a welcome task (210/211: the welcome list expanded/collapsed). */
    void onCommand(JFrame parentFrame, int commandId, Enumeration selectedItems, Object targetFolder);
}
