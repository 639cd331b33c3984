/* Stand-in for the console host's task interface; a click sends its command id. */
package com.sybase.central;

import javax.swing.Icon;

public interface SCTaskItem
{
    int getCommandId();

    String getText();

    Icon getIcon();

    String getToolTipText();
}
