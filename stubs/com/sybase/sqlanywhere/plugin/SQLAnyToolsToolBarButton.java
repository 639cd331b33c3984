/* Stand-in for the plug-in library's Tools tool bar button: a button that pops up the provider's top-level menu. */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCMenuExtender;
import com.sybase.central.viewer.Console;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class SQLAnyToolsToolBarButton
{
    /** provider is the plug-in; if it is an SCMenuExtender, its commands go to its onCommand. */
    public static JComponent createInstance(final Object provider)
    {
        final JButton button = new JButton(SQLAnySupport.getString("TOOLS"));
        button.addActionListener(e -> {
            if (provider instanceof SCMenuExtender) {
                SCMenuExtender extender = (SCMenuExtender) provider;
                Console.fill(new JPopupMenu(), extender.getTopLevelMenu(),
                    id -> extender.onCommand(SQLAnySupport.getViewerFrame(), id, (Object) null)).show(button, 0, button.getHeight());
            }
        });
        return button;
    }
}
