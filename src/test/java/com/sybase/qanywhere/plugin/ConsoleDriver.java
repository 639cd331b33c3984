/*
 * Runs a console with the plug-in and works it from the test thread. Every read or change of a
 * Swing component goes through onEdt. Every lookup polls through waitUntil until the component
 * shows or TIMEOUT runs out, so callers never sleep themselves. Buttons and menu items are clicked
 * with invokeLater, so a press returns at once even when the click opens a modal dialog; the
 * caller then finds that dialog with dialog(title). Job helpers such as createClientStore,
 * newClient and listed chain these steps and leave the new object selected. Instance methods act
 * on this driver's console window; static ones act on any window.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCContainer;
import com.sybase.central.viewer.Console;
import com.sybase.central.viewer.ConsoleProfile;
import com.sybase.sqlanywhere.plugin.SQLAnySupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuListener;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Starts QAPlugin in the stand-in console and works its windows from the test thread as a user
 * would: menus, tasks, tree nodes, list rows, and the dialogs they open.
 */
class ConsoleDriver
{
    /**
     * Milliseconds: waitUntil gives up 30 s after it starts.
     */
    static final long TIMEOUT = 30000;

    /**
     * The console window built by the constructor, or null when its start returned false.
     */
    final Console console;

    ConsoleDriver(File folder) throws Exception
    {
        System.setProperty("stub.windows", "true");
        // The console is built, shown and started on the event thread; its start result decides
        // whether a console or null is kept.
        console = onEdt(() -> {
            // The profile file sits in folder. A later driver on the same folder reads the same
            // profile, which i2 relies on.
            Console c = new Console(new ConsoleProfile(new File(folder, "profile.properties")),
                new File("stubs/bin").getAbsolutePath());
            c.setVisible(true);
            return c.start(new String[0]) ? c : null;
        });
    }

    /**
     * Runs call on the event thread and returns its result or rethrows its Exception. On the event
     * thread it calls directly, because invokeAndWait may not be called from that thread.
     */
    static <T> T onEdt(Callable<T> call) throws Exception
    {
        if (SwingUtilities.isEventDispatchThread()) {
            return call.call();
        }
        // The list carries the value or the thrown exception out of the lambda, since the lambda
        // cannot assign a local.
        List<Object> result = new ArrayList<Object>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.add(call.call());
            } catch (Exception e) {
                // Only Exception is caught here. An Error such as AssertionError reaches
                // invokeAndWait, which wraps it in InvocationTargetException.
                result.add(e);
            }
        });
        // A call that returns an Exception object as its value is also thrown here, not returned.
        if (result.get(0) instanceof Exception) {
            throw (Exception) result.get(0);
        }
        @SuppressWarnings("unchecked")
        T t = (T) result.get(0);
        return t;
    }


    /** Waits until test holds on the event thread. */
    static void waitUntil(Callable<Boolean> test) throws Exception
    {
        // Polls every 100 ms. The test is evaluated once more after the deadline before the
        // timeout is raised. An exception from test ends the wait at once.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!onEdt(test)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(100);
        }
    }

    /** The showing dialog whose title is title, once it is there. */
    static Dialog dialog(String title) throws Exception
    {
        List<Dialog> found = new ArrayList<Dialog>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // The title must match exactly. With several showing matches, the first in
                // Window.getWindows order wins.
                if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
                    found.add((Dialog) w);
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /** Waits until the window is gone. */
    static void closed(Window w) throws Exception
    {
        // Returns at once if the window is already hidden.
        waitUntil(() -> !w.isShowing());
    }

    /** The first showing component of type under root (null: any window) that test accepts. */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) throws Exception
    {
        // Matches found in one poll end the wait; the first one in search order is returned.
        List<T> found = new ArrayList<T>();
        waitUntil(() -> {
            // A null root searches every window. Otherwise the loop runs over an empty array and
            // only root's subtree below is searched.
            for (Window w : root == null ? Window.getWindows() : new Window[0]) {
                collect(w, type, test, found);
            }
            if (root != null) {
                collect(root, type, test, found);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Depth-first, with each parent tested before its children, which fixes which match comes
     * first.
     */
    private static <T extends Component> void collect(Component c, Class<T> type, Predicate<T> test, List<T> found)
    {
        if (type.isInstance(c) && c.isShowing() && test.test(type.cast(c))) {
            found.add(type.cast(c));
        }
        // A JMenu keeps its items in its popup menu, not among its children, so the walk descends
        // into the popup instead.
        if (c instanceof JMenu) {
            c = ((JMenu) c).getPopupMenu();
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, type, test, found);
            }
        }
    }

    /** A widget text as shown: the '&' that marks its mnemonic is not. */
    static String plain(String text)
    {
        // Only the first '&' is removed, so "&Next" and "Next" compare equal. Both sides are
        // stripped before comparing.
        return text == null ? null : text.replaceFirst("&", "");
    }

    /** Presses the button with text in root, without waiting for what it opens. */
    static void press(Container root, String text) throws Exception
    {
        // The button must also be enabled, so the wait covers buttons that become enabled later.
        AbstractButton button = find(root, AbstractButton.class, b -> plain(text).equals(plain(b.getText())) && b.isEnabled());
        // invokeLater, so a modal dialog opened by the click does not block the test thread.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Shows the tab with title in root. */
    static void tab(Container root, String title) throws Exception
    {
        // Waits for a tabbed pane that has a tab with exactly this title.
        JTabbedPane tabs = find(root, JTabbedPane.class, t -> t.indexOfTab(title) >= 0);
        onEdt(() -> {
            tabs.setSelectedIndex(tabs.indexOfTab(title));
            return null;
        });
    }

    /** Types text into the text field in root that is named, or labelled, key. */
    static void type(Container root, String key, String text) throws Exception
    {
        // Matches either a text component whose name is key, or a label whose text, with its
        // mnemonic stripped, is key and which has a labelFor target.
        Component c = find(root, Component.class, f -> f instanceof JTextComponent && key.equals(f.getName())
            || f instanceof JLabel && plain(key).equals(plain(((JLabel) f).getText())) && ((JLabel) f).getLabelFor() != null);
        c = c instanceof JLabel ? ((JLabel) c).getLabelFor() : c;
        // A label's target that is a scroll pane yields the view inside it. Anything that is not a
        // text component fails the cast.
        JTextComponent field = (JTextComponent) (c instanceof JScrollPane ? ((JScrollPane) c).getViewport().getView() : c);
        onEdt(() -> {
            field.setText(text);
            return null;
        });
    }

    /** Picks file in the file chooser that is shown next. */
    static void chooseFile(File file) throws Exception
    {
        // Takes the first showing file chooser in any window; the selection is approved later on
        // the event thread.
        JFileChooser chooser = find(null, JFileChooser.class, f -> true);
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /** Selects item in the combo box in root that holds it. */
    static void choose(Container root, Object item) throws Exception
    {
        // Expects a DefaultComboBoxModel. getIndexOf compares with equals, so item must equal a
        // model entry.
        JComboBox<?> box = find(root, JComboBox.class, b -> ((DefaultComboBoxModel<?>) b.getModel()).getIndexOf(item) >= 0);
        onEdt(() -> {
            box.setSelectedItem(item);
            return null;
        });
    }

    /**
     * Chooses the menu item at path (menu name, submenus, item text, each without its mnemonic
     * '&'; "text*" matches a prefix) of the menu bar.
     */
    void menu(String... path) throws Exception
    {
        JMenuItem item = onEdt(() -> {
            Component c = null;
            List<Component> items = Arrays.asList(console.getJMenuBar().getComponents());
            for (String key : path) {
                // Here every '&' is removed from the key, not just the first.
                String name = key.replace("&", "");
                c = null;
                for (Component i : items) {
                    String text = i instanceof JMenuItem ? ((JMenuItem) i).getText() : null;
                    // The inner loop does not stop at a match, so at each level the last matching
                    // item wins. A trailing '*' matches by prefix.
                    if (text != null && (name.equals(text) || name.endsWith("*") && text.startsWith(name.substring(0, name.length() - 1)))) {
                        c = i;
                    }
                }
                if (c instanceof JMenu) {
                    // menuSelected is fired by hand so that menus which build their items when
                    // opened have them in place before the walk descends.
                    for (MenuListener l : ((JMenu) c).getMenuListeners()) {
                        l.menuSelected(null);
                    }
                    items = Arrays.asList(((JMenu) c).getMenuComponents());
                }
            }
            // Returns the component matched for the last key.
            return (JMenuItem) c;
        });
        SwingUtilities.invokeLater(item::doClick);
    }

    /** Clicks the task with text in the task pane. */
    void task(String text) throws Exception
    {
        // Tasks are buttons, so the first enabled button anywhere in the console with this text is
        // pressed.
        press(console, text);
    }

    /** Selects the tree node at path of display names below the root. */
    void select(String... path) throws Exception
    {
        // Each prefix is selected and expanded in turn, waiting at each level, so children that
        // appear after their parent expands can be found.
        JTree tree = find(console, JTree.class, t -> true);
        for (int depth = 1; depth <= path.length; depth++) {
            String[] prefix = Arrays.copyOf(path, depth);
            waitUntil(() -> {
                TreePath p = pathOf(tree, prefix);
                if (p != null) {
                    tree.setSelectionPath(p);
                    tree.expandPath(p);
                }
                return p != null;
            });
        }
    }

    private static TreePath pathOf(JTree tree, String[] path)
    {
        // Walks down by SCContainer display name, and the last matching child wins. Any missing
        // name yields null; an empty path gives the root's path.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getModel().getRoot();
        for (String name : path) {
            DefaultMutableTreeNode next = null;
            for (int i = 0; node != null && i < node.getChildCount(); i++) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
                if (name.equals(((SCContainer) child.getUserObject()).getDisplayName())) {
                    next = child;
                }
            }
            node = next;
        }
        return node == null ? null : new TreePath(node.getPath());
    }

    /** The display names of the children of the tree node at path. */
    List<String> children(String... path) throws Exception
    {
        // The list is empty when no node matches path, so a wait for isEmpty also passes if the
        // node itself is gone.
        JTree tree = find(console, JTree.class, t -> true);
        return onEdt(() -> {
            List<String> names = new ArrayList<String>();
            TreePath p = pathOf(tree, path);
            for (int i = 0; p != null && i < ((DefaultMutableTreeNode) p.getLastPathComponent()).getChildCount(); i++) {
                names.add(((SCContainer) ((DefaultMutableTreeNode) ((DefaultMutableTreeNode) p.getLastPathComponent())
                    .getChildAt(i)).getUserObject()).getDisplayName());
            }
            return names;
        });
    }

    /** The display name of the selected tree node. */
    String selected() throws Exception
    {
        JTree tree = find(console, JTree.class, t -> true);
        return onEdt(() -> {
            TreePath p = tree.getSelectionPath();
            // null when nothing is selected.
            return p == null ? null : ((SCContainer) ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject()).getDisplayName();
        });
    }

    /** The list of the details tab with title, shown. */
    JTable list(String title) throws Exception
    {
        // Details lists are found by a component name of "list:" followed by the tab title.
        return find(console, JTable.class, t -> ("list:" + title).equals(t.getName()));
    }

    /** The texts of the first column of table. */
    static List<String> rows(JTable table) throws Exception
    {
        return onEdt(() -> {
            List<String> rows = new ArrayList<String>();
            for (int i = 0; i < table.getRowCount(); i++) {
                // String.valueOf turns an empty cell into the text "null".
                rows.add(String.valueOf(table.getValueAt(i, 0)));
            }
            return rows;
        });
    }

    /** The text of every cell of table, one row a line. */
    static String cells(JTable table) throws Exception
    {
        return onEdt(() -> {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < table.getRowCount(); i++) {
                for (int j = 0; j < table.getColumnCount(); j++) {
                    // Every cell, the last one included, is followed by a tab.
                    text.append(table.getValueAt(i, j)).append('\t');
                }
                text.append('\n');
            }
            return text.toString();
        });
    }

    /** Selects the row of table whose first column is text. */
    static void selectRow(JTable table, String text) throws Exception
    {
        // Text that is not in the table gives -1, and setRowSelectionInterval then throws
        // IllegalArgumentException.
        int row = rows(table).indexOf(text);
        onEdt(() -> {
            table.setRowSelectionInterval(row, row);
            return null;
        });
    }

    /** Right-clicks row of table, as the popup trigger. */
    static void popup(JTable table, int row) throws Exception
    {
        onEdt(() -> {
            Rectangle cell = table.getCellRect(row, 0, true);
            // A MOUSE_PRESSED with button 3, flagged as the popup trigger, 2 pixels inside the
            // row's first cell.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
            return null;
        });
    }

    /** Shuts the plug-in down as the console's exit does, and closes every window. */
    void exit() throws Exception
    {
        onEdt(() -> {
            // The console's exit runs first, then every window, including dialogs still open, is
            // disposed.
            console.exit();
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    /** Right-clicks the tree node at path of display names below the root, as the popup trigger. */
    void popupNode(String... path) throws Exception
    {
        JTree tree = find(console, JTree.class, t -> true);
        onEdt(() -> {
            // getPathBounds returns null when the path is not found or not visible.
            Rectangle node = tree.getPathBounds(pathOf(tree, path));
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, node.x + 2, node.y + 2, 1, true, MouseEvent.BUTTON3));
            return null;
        });
    }

    /** Creates a client store file db with the wizard, reached from the client store task; it is then selected. */
    void createClientStore(File db, String id) throws Exception
    {
        task(Support.getString("TASK_CREATE_MSG_STORE"));
        Dialog wizard = dialog(Support.getString("CLIENT_STORE_WIZ_TITLE"));
        // The create branch of the wizard. Unlike the install branch used in c2, it ends without a
        // logon dialog.
        press(wizard, Support.getString("CLIENT_STORE_INTRO_CREATE_SA_RADB"));
        press(wizard, SQLAnySupport.getString("NEXT"));
        type(wizard, Support.getString("CLIENT_STORE_MESSAGE_STORE_ID_LABEL"), id);
        type(wizard, Support.getString("CLIENT_STORE_WIZ_DATABASE_NAME_LABEL"), db.getPath());
        press(wizard, SQLAnySupport.getString("FINISH"));
        press(dialog(Support.getString("CLIENT_STORE_WIZT")), Support.getString("CLIENT_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON"));
        closed(wizard);
        // The node name is the file name with ".db" removed, so client1.db gives client1. replace
        // removes every ".db" in the name.
        waitUntil(() -> db.getName().replace(".db", "").equals(selected()));
    }

    /** Creates a server store file db with the wizard, reached from the server store task; it is then connected and selected. */
    void createServerStore(File db) throws Exception
    {
        task(Support.getString("TASK_CREATE_SRVR_MSG_STORE"));
        Dialog wizard = dialog(Support.getString("SERVER_STORE_WIZ_TITLE"));
        press(wizard, Support.getString("SS_WIZ_DB_TYPE_SQL_ANYWHERE_RADB"));
        press(wizard, SQLAnySupport.getString("NEXT"));
        // Takes the "no" choice on the build page before naming the file.
        press(wizard, Support.getString("SS_WIZ_BUILD_CREATE_NO_RADB"));
        press(wizard, SQLAnySupport.getString("NEXT"));
        type(wizard, Support.getString("SS_WIZ_DB_PROP_FNAME_LABC"), db.getPath());
        press(wizard, SQLAnySupport.getString("NEXT"));
        // The connect box is checked so that the new store is connected and then selected.
        press(wizard, Support.getString("SS_WIZ_CONN_CHKB"));
        press(wizard, SQLAnySupport.getString("FINISH"));
        press(dialog(Support.getString("SRVR_STORE_WIZ_WINT")), Support.getString("CLIENT_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON"));
        closed(wizard);
        waitUntil(() -> db.getName().replace(".db", "").equals(selected()));
    }

    /** Presses the Apply of the properties dialog itself, not a page's button of the same text. */
    static void apply(Dialog dialog) throws Exception
    {
        // The Apply must sit in a panel placed directly in the content pane. An Apply nested
        // deeper in a page does not match. dialog must be a JDialog.
        AbstractButton apply = find(dialog, AbstractButton.class, b -> SQLAnySupport.getString("APPLY").equals(b.getText())
            && b.getParent().getParent() == ((JDialog) dialog).getContentPane());
        SwingUtilities.invokeLater(apply::doClick);
    }

    /** Selects the row of table whose first column is text, deletes it in dialog and confirms. */
    static void deleteRow(Dialog dialog, JTable table, String text) throws Exception
    {
        selectRow(table, text);
        press(dialog, Support.getString("TWEB_PANEL_DEL_BTTE"));
        // The confirmation dialog's title comes from TWEB_PANEL_CONFIRM_LABL; Yes is pressed
        // without waiting for it to close.
        press(dialog(Support.getString("TWEB_PANEL_CONFIRM_LABL")), "Yes");
    }

    /** The text of file. */
    static String read(File file) throws Exception
    {
        // Decoded with the platform's default charset.
        return new String(Files.readAllBytes(file.toPath()));
    }

    /** Presses the button with text in dialog and waits until the dialog is gone. */
    static void pressToClose(Dialog dialog, String text) throws Exception
    {
        press(dialog, text);
        closed(dialog);
    }

    /** Opens the rule editor with New in the rule list of dialog and types condition into it. */
    static Dialog newRule(Dialog dialog, String condition) throws Exception
    {
        press(dialog, Support.getString("TWEB_PANEL_NEW_BTTE"));
        Dialog editor = dialog(Support.getString("RULE_EDITOR_WINT"));
        // The editor is returned still open, so the caller decides whether to accept it.
        type(editor, Support.getString("CONDITION_EDIT_PANEL_CONDITION_LABC"), condition);
        return editor;
    }

    /** Adds the client name with its task; returns the client list, the new client selected. */
    JTable newClient(String name) throws Exception
    {
        task(Support.getString("TASK_CREATE_CLIENT"));
        Dialog dialog = dialog(Support.getString("LABL_NEW_CLIENT"));
        type(dialog, Support.getString("LABC_CLIENT_NAME"), name);
        pressToClose(dialog, Support.getString("BTTN_CLIENT_OK"));
        // Waits for the name to appear in the Clients tab list, then selects that row.
        return listed(Support.getString("TABP_CLIENTS"), name);
    }

    /** Creates the destination alias name of members, one per line, with its task; returns the alias list, the alias selected. */
    JTable newAlias(String name, String members) throws Exception
    {
        task(Support.getString("TASK_CREATE_DEST_ALIAS"));
        Dialog dialog = dialog(Support.getString("DESTINATION_ALIASES_VAL_WINT"));
        type(dialog, Support.getString("DESTINATION_ALIASES_ALIAS_LABC"), name);
        // The members text is typed as given, one destination per line.
        type(dialog, Support.getString("DESTINATION_ALIASES_DEST_LABC"), members);
        pressToClose(dialog, Support.getString("LABL_OK"));
        return listed(Support.getString("SERVERSTOREBO_DEST_ALIASES_TABP"), name);
    }

    /** Creates the web service connector name with the connector wizard; returns the connector list, the connector selected. */
    JTable newConnector(String name) throws Exception
    {
        task(Support.getString("TASK_CREATE_CONN"));
        Dialog wizard = dialog(Support.getString("CONNECTOR_WIZ_TITLE"));
        press(wizard, Support.getString("CONNECTOR_WIZ_TYPE_WED_RADB"));
        press(wizard, SQLAnySupport.getString("NEXT"));
        type(wizard, Support.getString("CONNECTOR_WIZ_NAME_LABEL"), name);
        press(wizard, SQLAnySupport.getString("NEXT"));
        // Every connector gets the same local URL.
        type(wizard, Support.getString("CONNECTOR_WIZ_URL_LABC"), "http://localhost:8080/ws");
        pressToClose(wizard, SQLAnySupport.getString("FINISH"));
        return listed(Support.getString("TABP_CONNECTORS"), name);
    }

    /** The list of the details tab with title once it shows the row name, that row selected. */
    JTable listed(String title, String name) throws Exception
    {
        // list waits for the table to show, and the rows are then polled until name appears.
        JTable table = list(title);
        waitUntil(() -> rows(table).contains(name));
        selectRow(table, name);
        return table;
    }
}
