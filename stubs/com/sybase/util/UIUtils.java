/* Stand-in for the tools' user interface helpers. */
package com.sybase.util;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

public class UIUtils
{
    /** A panel with the list background, as the host's right pane has. */
    public static JPanel createExplorerBar()
    {
        JPanel panel = new JPanel();
        panel.setBackground(UIManager.getColor("List.background"));
        return panel;
    }

    /** Sizes the window if it has no size yet and moves it inside its screen. */
    public static void ensureWindowIsVisible(Window window)
    {
        if (window.getWidth() == 0) {
            window.pack();
        }
        Rectangle screen = window.getGraphicsConfiguration().getBounds();
        int x = Math.max(screen.x, Math.min(window.getX(), screen.x + screen.width - window.getWidth()));
        int y = Math.max(screen.y, Math.min(window.getY(), screen.y + screen.height - window.getHeight()));
        window.setLocation(x, y);
    }

    public static void showJPopupMenu(JPopupMenu menu, Component invoker, Point point)
    {
        menu.show(invoker, point.x, point.y);
    }

    /** Sizes each column to its heading and its first rows, plus a margin, up to maxWidth. */
    public static void sizeTableColumnsToFit(JTable table, int rows, int maxWidth, int margin)
    {
        for (int col = 0; col < table.getColumnCount(); col++) {
            TableColumn column = table.getColumnModel().getColumn(col);
            int width = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(
                table, column.getHeaderValue(), false, false, -1, col).getPreferredSize().width;
            for (int row = 0; row < Math.min(rows, table.getRowCount()); row++) {
                width = Math.max(width, table.prepareRenderer(
                    table.getCellRenderer(row, col), row, col).getPreferredSize().width);
            }
            column.setPreferredWidth(Math.min(width + margin, maxWidth));
        }
    }
}
