/* Stand-in for the console host's tool bar button interface. */
package com.sybase.central;

import javax.swing.Icon;

public interface SCToolBarButton
{
    /** The command sent to the selected container when it is pressed. */
    int getCommandId();

    Icon getIcon();

    String getToolTipText();
}
