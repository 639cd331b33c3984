/* Stand-in for the plug-in library's Tools tool bar button: a button that pops up the provider's top-level menu. */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCMenuExtender;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SQLAnyToolsToolBarButton
{
    /** provider is the plug-in; if it is an SCMenuExtender, its commands go to its onCommand. */
    public static JComponent createInstance(final Object provider)
    {
        final JButton button = new JButton(SQLAnySupport.getString("TOOLS"));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                if (provider instanceof SCMenuExtender) {
                    SCMenu menu = ((SCMenuExtender) provider).getTopLevelMenu();
                    if (menu != null) {
                        JPopupMenu popup = new JPopupMenu();
                        addItems(popup, menu, (SCMenuExtender) provider);
                        popup.show(button, 0, button.getHeight());
                    }
                }
            }
        });
        return button;
    }

    private static void addItems(JComponent target, SCMenu menu, final SCMenuExtender provider)
    {
        for (Object o : menu.getItems()) {
            if (o instanceof SCMenu) {
                JMenu sub = new JMenu(((SCMenu) o).getText());
                addItems(sub.getPopupMenu(), (SCMenu) o, provider);
                target.add(sub);
            } else if (((SQLAnyMenuItem) o).isSeparator()) {
                target.add(new JPopupMenu.Separator());
            } else {
                final SQLAnyMenuItem item = (SQLAnyMenuItem) o;
                JMenuItem mi = new JMenuItem(item.getText(), item.getIcon());
                mi.setToolTipText(item.getHint());
                mi.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e)
                    {
                        provider.onCommand(SQLAnySupport.getViewerFrame(), item.getId(), (Object) null);
                    }
                });
                target.add(mi);
            }
        }
    }
}
