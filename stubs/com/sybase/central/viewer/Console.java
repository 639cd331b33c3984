/*
 * Stand-in for the console host that loads the plug-in: a plain window that does the host's part
 * and no more. It loads com.sybase.qanywhere.plugin.QAPlugin by name, starts it with its viewer
 * support, profile and provider loader, and shows the tree of the registered top-level container,
 * the selected node's task lists and details tabs, context menus, the creation menu and tool bar,
 * the plug-in's Tools and Help menus, a connections menu with connection profiles, the welcome
 * tasks and the tip of the day. On exit it shuts the plug-in down and closes its container.
 *
 * System properties: stub.profile (the profile file, default ~/.qa-console.properties),
 * stub.providerDir (the folder of the programs, default stubs/bin).
 */
package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCDetailsPanel5;
import com.sybase.central.SCItem;
import com.sybase.central.SCMenu;
import com.sybase.central.SCMenuExtender;
import com.sybase.central.SCProvider4;
import com.sybase.central.SCProvider5;
import com.sybase.central.SCProviderLoader2;
import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCTipOfTheDay;
import com.sybase.central.SCToolBarButton;
import com.sybase.central.SCViewerManager;
import com.sybase.central.SCViewerSupport7;
import com.sybase.central.SCWelcomeTaskDialog;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseDetailsContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.plugin.SQLAnySupport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class Console extends JFrame implements SCViewerSupport7, SCViewerManager
{
    public static final String PLUGIN_CLASS = "com.sybase.qanywhere.plugin.QAPlugin";

    private static final String PROFILE_PROVIDER = "Provider";

    private final ConsoleProfile _profile;
    private final ConsoleProfile _connectionProfiles;
    private final String _providerDirectory;
    private SCProvider5 _plugin;
    private SCContainer _top;
    private SCContainer _selected;

    private final DefaultTreeModel _treeModel = new DefaultTreeModel(null, true);
    private final JTree _tree = new JTree(_treeModel);
    private final Map<Object, DefaultMutableTreeNode> _nodes = new IdentityHashMap<Object, DefaultMutableTreeNode>();
    private final JTabbedPane _tabs = new JTabbedPane();
    /** The objects shown as tabs, in tab order. */
    private final List<Object> _shownPanels = new ArrayList<Object>();
    private final Set<Object> _openedPanels = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    /** The details lists, by the container or details container they list. */
    private final Map<Object, DetailsList> _lists = new IdentityHashMap<Object, DetailsList>();
    /** The list whose rows were selected last, or null: then Delete and Properties act on the tree node. */
    private DetailsList _activeList;
    private SCDetailsPanel5 _activePanel;
    private boolean _showing;
    /** True while the tree is rebuilt on a notification: its selection is handled after it. */
    private boolean _rebuilding;
    private final JPanel _tasks = new JPanel();
    private final JPanel _pluginTools = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JToolBar _creationBar = new JToolBar();
    /** The registered connections: context, display name. */
    private final Map<Object, String> _connections = new LinkedHashMap<Object, String>();

    /** The console's profile: the whole file. */
    public ConsoleProfile getProfile()
    {
        return _profile;
    }

    public Console(ConsoleProfile profile, String providerDirectory)
    {
        super("Console");
        _profile = profile;
        _connectionProfiles = profile.section("ConnectionProfile");
        _providerDirectory = providerDirectory;
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        _tree.setName("tree");
        _tree.setShowsRootHandles(true);
        _tree.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                boolean expanded, boolean leaf, int row, boolean focus)
            {
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
                Object o = ((DefaultMutableTreeNode) value).getUserObject();
                if (o instanceof SCContainer) {
                    setText(((SCContainer) o).getDisplayName());
                    setIcon(((SCContainer) o).getImage(expanded));
                }
                return this;
            }
        });
        _tree.addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent e)
            {
                load((DefaultMutableTreeNode) e.getPath().getLastPathComponent());
            }

            public void treeWillCollapse(TreeExpansionEvent e)
            {
            }
        });
        _tree.addTreeSelectionListener(e -> {
            if (!_rebuilding) {
                select(_tree.getSelectionPath());
            }
        });
        _tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e)
            {
                popup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                popup(e);
            }

            private void popup(MouseEvent e)
            {
                TreePath path = _tree.getPathForLocation(e.getX(), e.getY());
                if (e.isPopupTrigger() && path != null) {
                    _tree.setSelectionPath(path);
                    _activeList = null;
                    showContextMenu(Collections.singletonList((SCItem) _selected), _tree, e.getX(), e.getY());
                }
            }
        });
        _tabs.setName("details");
        _tabs.addChangeListener(e -> {
            if (!_showing) {
                leaveTab();
                enterTab();
            }
        });
        _tasks.setName("tasks");
        _tasks.setLayout(new BoxLayout(_tasks, BoxLayout.Y_AXIS));

        JToolBar toolBar = new JToolBar();
        toolBar.setName("toolbar");
        toolBar.setFloatable(false);
        _creationBar.setFloatable(false);
        toolBar.add(_pluginTools);
        toolBar.add(button("Delete", () -> standardCommand(106)));
        toolBar.add(button("Properties", () -> standardCommand(107)));
        toolBar.add(button("Refresh", this::refresh));
        toolBar.addSeparator();
        toolBar.add(_creationBar);

        JScrollPane tasks = new JScrollPane(_tasks);
        tasks.setPreferredSize(new Dimension(300, 400));
        JPanel right = new JPanel(new BorderLayout());
        right.add(tasks, BorderLayout.WEST);
        right.add(_tabs, BorderLayout.CENTER);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_tree), right);
        split.setDividerLocation(260);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);

        JMenuBar bar = new JMenuBar();
        bar.add(menu("File", m -> {
            m.add(fill(new JMenu("New"), _selected == null ? null : _selected.getCreationMenu(),
                id -> containerCommand(_selected, id)));
            m.addSeparator();
            m.add(item("Exit", () -> dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING))));
        }));
        bar.add(menu("Edit", m -> {
            m.add(item("Delete", () -> standardCommand(106)));
            m.add(item("Properties", () -> standardCommand(107)));
        }));
        bar.add(menu("View", m -> m.add(item("Refresh", this::refresh))));
        bar.add(menu("Connections", this::fillConnections));
        bar.add(menu("Tools", m -> m.add(fill(new JMenu(), ((SCMenuExtender) _plugin).getTopLevelMenu(),
            id -> { ((SCMenuExtender) _plugin).onCommand(this, id, (Object) null); showTasks(); }))));
        bar.add(menu("Help", m -> {
            fill(m, _plugin.getHelpMenu(), id -> _plugin.onHelpCommand(this, id));
            m.addSeparator();
            m.add(item("Welcome...", this::showWelcome));
            m.add(item("Tip of the Day...", this::showTipOfTheDay));
        }));
        setJMenuBar(bar);
        setSize(1200, 800);
    }

    public static void main(String[] args) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            String home = new File(System.getProperty("user.home"), ".qa-console.properties").getPath();
            Console console = new Console(new ConsoleProfile(new File(System.getProperty("stub.profile", home))),
                new File(System.getProperty("stub.providerDir", "stubs/bin")).getAbsolutePath());
            console.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e)
                {
                    if (console.exit()) {
                        System.exit(0);
                    }
                }
            });
            console.setVisible(true);
            try {
                if (!console.start(args)) {
                    System.exit(1);
                }
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
                System.exit(1);
            }
            console.showWelcome();
        });
    }

    /** Loads the plug-in by name, starts it and shows its top-level container; false if it refused. */
    public boolean start(String[] args) throws ReflectiveOperationException
    {
        _plugin = (SCProvider5) Class.forName(PLUGIN_CLASS).getDeclaredConstructor().newInstance();
        SCProviderLoader2 loader = () -> _providerDirectory;
        if (!_plugin.initialize(this, this) || !_plugin.startup(this, _profile.section(_plugin.getId()), loader)) {
            return false;
        }
        _plugin.startupCompleted(args);
        setTitle(_plugin.getDisplayName() + " - Console");
        selectTreeRootNode();
        return true;
    }

    /** Shuts the plug-in down if it agrees, closes its container and saves the profile. */
    public boolean exit()
    {
        if (!_plugin.isOkToShutdown(this)) {
            return false;
        }
        _plugin.shutdown();
        if (_top != null) {
            _top.close();
            _top.releaseResources();
            _top = null;
        }
        _profile.save();
        dispose();
        return true;
    }

    // The tree.

    /** Opens the node's container (not while the tree is rebuilt) and shows its container children. */
    private void load(DefaultMutableTreeNode node)
    {
        if (!_rebuilding) {
            ((SCContainer) node.getUserObject()).open();
        }
        rebuild(node);
    }

    /** Rebuilds the node's children from the items its container holds now. */
    private void rebuild(DefaultMutableTreeNode node)
    {
        List<DefaultMutableTreeNode> kids = new ArrayList<DefaultMutableTreeNode>();
        for (Enumeration e = ((SCContainer) node.getUserObject()).getItems(); e.hasMoreElements();) {
            Object o = e.nextElement();
            if (o instanceof SCContainer) {
                DefaultMutableTreeNode kid = _nodes.get(o);
                if (kid == null) {
                    kid = new DefaultMutableTreeNode(o, !(o instanceof SQLAnyBaseContainer)
                        || ((SQLAnyBaseContainer) o).hasContainerChildren());
                    _nodes.put(o, kid);
                }
                kids.add(kid);
            }
        }
        if (kids.equals(Collections.list(node.children()))) {
            _treeModel.nodeChanged(node);
            return;
        }
        boolean outer = !_rebuilding;
        _rebuilding = true;
        try {
            TreePath path = new TreePath(node.getPath());
            TreePath selection = _tree.getSelectionPath();
            List<TreePath> expanded = _tree.isExpanded(path) ? Collections.list(_tree.getExpandedDescendants(path))
                : Collections.<TreePath>emptyList();
            for (Object old : Collections.list(node.children())) {
                if (!kids.contains(old)) {
                    for (Object gone : Collections.list(((DefaultMutableTreeNode) old).depthFirstEnumeration())) {
                        _nodes.remove(((DefaultMutableTreeNode) gone).getUserObject());
                    }
                }
            }
            node.removeAllChildren();
            for (DefaultMutableTreeNode kid : kids) {
                node.add(kid);
            }
            _treeModel.nodeStructureChanged(node);
            for (TreePath p : expanded) {
                if (_nodes.get(((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject()) != null) {
                    _tree.expandPath(new TreePath(((DefaultMutableTreeNode) p.getLastPathComponent()).getPath()));
                }
            }
            if (selection != null && path.isDescendant(selection)) {
                DefaultMutableTreeNode selected = (DefaultMutableTreeNode) selection.getLastPathComponent();
                _tree.setSelectionPath(new TreePath((_nodes.get(selected.getUserObject()) == selected ? selected : node).getPath()));
            }
        } finally {
            _rebuilding = !outer;
        }
        if (outer) {
            SwingUtilities.invokeLater(() -> select(_tree.getSelectionPath()));
        }
    }

    /** The node of container, made by rebuilding its parents' nodes if need be; null if none. */
    private DefaultMutableTreeNode nodeOf(Object container)
    {
        DefaultMutableTreeNode node = _nodes.get(container);
        if (node == null && container instanceof SQLAnyBaseItem && ((SQLAnyBaseItem) container).getParent() != null) {
            DefaultMutableTreeNode parent = nodeOf(((SQLAnyBaseItem) container).getParent());
            if (parent != null) {
                rebuild(parent);
                node = _nodes.get(container);
            }
        }
        return node;
    }

    private void selectNode(DefaultMutableTreeNode node)
    {
        TreePath path = new TreePath(node.getPath());
        _tree.setSelectionPath(path);
        _tree.scrollPathToVisible(path);
    }

    /** The tree selection changed: shows the selected container's details, tasks and tool bar. */
    private void select(TreePath path)
    {
        SCContainer container = path == null ? null : (SCContainer) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        _activeList = null;
        if (container == _selected) {
            return;
        }
        _selected = container;
        if (container != null) {
            load((DefaultMutableTreeNode) path.getLastPathComponent());
        }
        showDetails();
        showTasks();
        showCreationBar();
    }

    // The details tabs.

    private void showDetails()
    {
        leaveTab();
        _showing = true;
        String tab = _tabs.getSelectedIndex() < 0 ? null : _tabs.getTitleAt(_tabs.getSelectedIndex());
        _tabs.removeAll();
        _shownPanels.clear();
        Object[] panels = _selected == null ? null : _selected.getDetailsPanels(this);
        for (int i = 0; panels != null && i < panels.length; i++) {
            if (panels[i] instanceof SCDetailsPanel5) {
                SCDetailsPanel5 panel = (SCDetailsPanel5) panels[i];
                if (_openedPanels.add(panel)) {
                    panel.setViewerManager(this);
                    panel.onOpen(_selected);
                }
                _tabs.addTab(panel.getPanelName(), panel.getIcon(), panel.getJComponent());
            } else if (panels[i] instanceof SQLAnySupport.DetailsListPanel) {
                SQLAnySupport.DetailsListPanel descriptor = (SQLAnySupport.DetailsListPanel) panels[i];
                Object source = descriptor.getDetailsContainer() != null ? descriptor.getDetailsContainer() : _selected;
                DetailsList list = _lists.get(source);
                if (list == null) {
                    list = new DetailsList(descriptor.getTitle(), source);
                    hook(list);
                    _lists.put(source, list);
                }
                if (source instanceof SCDetailsContainer) {
                    ((SCDetailsContainer) source).open();
                }
                list.reload();
                list._table.clearSelection();
                _tabs.addTab(descriptor.getTitle(), list);
            } else {
                continue;
            }
            _shownPanels.add(panels[i]);
        }
        if (tab != null && _tabs.indexOfTab(tab) >= 0) {
            _tabs.setSelectedIndex(_tabs.indexOfTab(tab));
        }
        _showing = false;
        enterTab();
    }

    private void leaveTab()
    {
        if (_activePanel != null && _activePanel.onKillActiveNotification()) {
            _activePanel.onKillActive();
        }
        _activePanel = null;
    }

    private void enterTab()
    {
        int index = _tabs.getSelectedIndex();
        if (index >= 0 && _shownPanels.get(index) instanceof SCDetailsPanel5) {
            _activePanel = (SCDetailsPanel5) _shownPanels.get(index);
            _activePanel.onSetActive();
        }
    }

    /** Row selection, context menus and double-click (100, or the node of a container) on a list. */
    private void hook(final DetailsList list)
    {
        list._table.getSelectionModel().addListSelectionListener(e -> {
            if (list._table.getSelectedRowCount() > 0) {
                _activeList = list;
            }
        });
        list._table.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e)
            {
                popup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                popup(e);
            }

            public void mouseClicked(MouseEvent e)
            {
                SCItem item = list.getItemAt(list._table.rowAtPoint(e.getPoint()));
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && item != null) {
                    DefaultMutableTreeNode node = item instanceof SCContainer ? nodeOf(item) : null;
                    if (node != null) {
                        selectNode(node);
                    } else {
                        command(100, Collections.singletonList(item));
                    }
                }
            }

            private void popup(MouseEvent e)
            {
                if (!e.isPopupTrigger()) {
                    return;
                }
                int row = list._table.rowAtPoint(e.getPoint());
                if (row >= 0) {
                    if (!list._table.isRowSelected(row)) {
                        list._table.setRowSelectionInterval(row, row);
                    }
                    showContextMenu(list.getSelectedItems(), list._table, e.getX(), e.getY());
                } else if (list._source instanceof SCDetailsContainer) {
                    list._table.clearSelection();
                    final SCDetailsContainer dc = (SCDetailsContainer) list._source;
                    showPopup(dc.getContextMenu(true, Collections.emptyEnumeration()), list._table, e.getX(), e.getY(),
                        id -> { dc.onCommand(Console.this, id, Collections.emptyEnumeration(), 0); showTasks(); });
                } else {
                    list._table.clearSelection();
                    showContextMenu(Collections.singletonList((SCItem) list._source), list._table, e.getX(), e.getY());
                }
            }
        });
    }

    // Commands.

    /** Sends command to items: once with all of them if each may be batched, else to each alone. */
    private void command(int command, List<SCItem> items)
    {
        boolean batch = true;
        for (SCItem item : items) {
            batch &= items.size() == 1 || item.isOkToBatch(command);
        }
        if (batch && !items.isEmpty()) {
            items.get(0).onCommand(this, command, Collections.enumeration(items), 0);
        } else {
            for (SCItem item : items) {
                item.onCommand(this, command, Collections.enumeration(Collections.singletonList(item)), 0);
            }
        }
        showTasks();
    }

    /** A command of the container's tasks, creation menu or tool bar. */
    private void containerCommand(SCContainer container, int command)
    {
        container.onCommand(this, command, Collections.emptyEnumeration(), 0);
        showTasks();
    }

    /** Delete (106) or Properties (107): on the selected rows, else on the selected node. */
    private void standardCommand(int command)
    {
        List<SCItem> items = _activeList != null ? _activeList.getSelectedItems() : Collections.<SCItem>emptyList();
        if (items.isEmpty() && _selected != null) {
            items = Collections.singletonList((SCItem) _selected);
        }
        command(command, items);
    }

    /** Closes, clears and re-opens the selected container, then reloads the shown tab. */
    private void refresh()
    {
        if (_selected instanceof SQLAnyBaseContainer) {
            ((SQLAnyBaseContainer) _selected).refresh();
        }
        showDetails();
        if (_activePanel != null) {
            _activePanel.refresh();
        } else if (_tabs.getSelectedComponent() instanceof DetailsList
            && ((DetailsList) _tabs.getSelectedComponent())._source instanceof SQLAnyBaseDetailsContainer) {
            ((SQLAnyBaseDetailsContainer) ((DetailsList) _tabs.getSelectedComponent())._source).refresh();
        }
        showTasks();
        showCreationBar();
    }

    private void showContextMenu(final List<SCItem> items, Component at, int x, int y)
    {
        SCMenu menu = items.get(0).getContextMenu(items.size() == 1, Collections.enumeration(items));
        showPopup(menu, at, x, y, id -> command(id, items));
    }

    private void showPopup(SCMenu menu, Component at, int x, int y, IntConsumer command)
    {
        JPopupMenu popup = new JPopupMenu();
        popup.setName("popup");
        fill(popup, menu, command);
        if (popup.getComponentCount() > 0) {
            popup.show(at, x, y);
        }
    }

    // Tasks, tool bar, menus.

    private void showTasks()
    {
        _tasks.removeAll();
        final SCContainer container = _selected;
        SCTaskList[] lists = container == null ? null : container.getSCTaskLists();
        for (int i = 0; lists != null && i < lists.length; i++) {
            final int index = i;
            if (lists[i] != null) {
                addTaskList(_tasks, lists[i], expand -> {
                    container.onCommand(this, expand ? 210 : 211, null, index);
                    showTasks();
                }, id -> containerCommand(container, id));
            }
        }
        _tasks.revalidate();
        _tasks.repaint();
    }

    /** A task list: its name toggles it (expand(true) = expand), its tasks run(commandId). */
    private static void addTaskList(JPanel panel, SCTaskList list, Consumer<Boolean> expand, IntConsumer run)
    {
        final boolean expanded = list.isInitiallyExpanded();
        JButton header = new JButton((expanded ? "\u25be " : "\u25b8 ") + list.getTaskListName());
        header.setName("tasklist:" + list.getTaskListName());
        header.addActionListener(e -> expand.accept(!expanded));
        panel.add(header);
        SCTaskItem[] tasks = list.getTasks();
        for (int i = 0; expanded && tasks != null && i < tasks.length; i++) {
            final SCTaskItem task = tasks[i];
            JButton button = new JButton(task.getText(), task.getIcon());
            button.setName("task:" + task.getText());
            button.setToolTipText(task.getToolTipText());
            button.setBorderPainted(false);
            button.setContentAreaFilled(false);
            button.setHorizontalAlignment(SwingConstants.LEFT);
            button.addActionListener(e -> run.accept(task.getCommandId()));
            panel.add(button);
        }
    }

    private void showCreationBar()
    {
        _creationBar.removeAll();
        final SCContainer container = _selected;
        SCToolBarButton[] buttons = container == null ? null : container.getCreationToolBarButtons();
        for (int i = 0; buttons != null && i < buttons.length; i++) {
            final SCToolBarButton b = buttons[i];
            if (b == null) {
                _creationBar.addSeparator();
                continue;
            }
            JButton button = new JButton(b.getIcon());
            button.setName("create:" + b.getCommandId());
            button.setToolTipText(b.getToolTipText());
            button.addActionListener(e -> containerCommand(container, b.getCommandId()));
            _creationBar.add(button);
        }
        _creationBar.revalidate();
        _creationBar.repaint();
    }

    private void fillConnections(JMenu menu)
    {
        menu.add(item(_plugin.getProviderConnectionsMenuItemText(), () -> {
            _plugin.connect(this);
            showTasks();
        }));
        for (final Map.Entry<Object, String> c : new ArrayList<Map.Entry<Object, String>>(_connections.entrySet())) {
            menu.add(item("Disconnect " + c.getValue(), () -> {
                _plugin.disconnect(this, c.getKey());
                showTasks();
            }));
        }
        menu.addSeparator();
        menu.add(item("New Connection Profile...", () -> {
            String name = JOptionPane.showInputDialog(this, "Connection profile name:");
            if (name != null && !name.trim().isEmpty()
                && _plugin.editConnection(this, _connectionProfiles.section(name.trim()))) {
                _connectionProfiles.section(name.trim()).writeString(PROFILE_PROVIDER, _plugin.getId());
            }
        }));
        for (final String name : _connectionProfiles.sectionsWith(PROFILE_PROVIDER)) {
            JMenu profile = new JMenu(name);
            profile.add(item("Connect", () -> {
                _plugin.restoreConnection(this, _connectionProfiles.section(name));
                showTasks();
            }));
            profile.add(item("Edit...", () -> _plugin.editConnection(this, _connectionProfiles.section(name))));
            menu.add(profile);
        }
    }

    /** A menu that is filled each time it is opened. */
    private static JMenu menu(String text, final Consumer<JMenu> fill)
    {
        final JMenu menu = new JMenu(text);
        menu.setName(text);
        menu.addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e)
            {
                menu.removeAll();
                fill.accept(menu);
            }

            public void menuDeselected(MenuEvent e)
            {
            }

            public void menuCanceled(MenuEvent e)
            {
            }
        });
        return menu;
    }

    /**
     * Adds the entries of menu to target; a chosen item runs command(its id). Returns target, named
     * and labelled after menu if it is a JMenu without a text.
     */
    public static <T extends JComponent> T fill(T target, SCMenu menu, IntConsumer command)
    {
        if (menu == null) {
            return target;
        }
        if (target instanceof JMenu && ((JMenu) target).getText().isEmpty()) {
            label((JMenu) target, menu.getText());
            ((JMenu) target).setIcon(menu.getIcon());
        }
        for (Object o : menu.getItems()) {
            if (o instanceof SCMenu) {
                target.add(fill(new JMenu(), (SCMenu) o, command));
            } else if (((SQLAnyMenuItem) o).isSeparator()) {
                target.add(new JPopupMenu.Separator());
            } else {
                final SQLAnyMenuItem item = (SQLAnyMenuItem) o;
                JMenuItem mi = new JMenuItem(item.getIcon());
                label(mi, item.getText());
                mi.setToolTipText(item.getHint());
                mi.addActionListener(e -> command.accept(item.getId()));
                target.add(mi);
            }
        }
        return target;
    }

    /** Sets the text of a plug-in's menu entry, whose '&' marks the mnemonic, and names the entry after it. */
    private static void label(JMenuItem item, String text)
    {
        int i = text == null ? -1 : text.indexOf('&');
        item.setText(i < 0 ? text : text.substring(0, i) + text.substring(i + 1));
        item.setName(item.getText());
        if (i >= 0 && i + 1 < text.length()) {
            item.setMnemonic(text.charAt(i + 1));
            item.setDisplayedMnemonicIndex(i);
        }
    }

    private static JMenuItem item(String text, Runnable action)
    {
        JMenuItem item = new JMenuItem();
        label(item, text);
        item.addActionListener(e -> action.run());
        return item;
    }

    private static JButton button(String text, Runnable action)
    {
        JButton button = new JButton(text);
        button.setName(text);
        button.addActionListener(e -> action.run());
        return button;
    }

    /** The welcome tasks; a click closes the dialog and sends the task to the plug-in. */
    public void showWelcome()
    {
        final JDialog dialog = new JDialog(this, "Welcome", false);
        dialog.setName("welcome");
        fillWelcome(dialog);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    private void fillWelcome(final JDialog dialog)
    {
        final SCMenuExtender plugin = (SCMenuExtender) _plugin;
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        addTaskList(panel, ((SCWelcomeTaskDialog) _plugin).getWelcomeTasks(), expand -> {
            plugin.onCommand(this, expand ? 210 : 211, null, null);
            fillWelcome(dialog);
        }, id -> {
            dialog.dispose();
            plugin.onCommand(this, id, null, null);
            showTasks();
        });
        dialog.setContentPane(panel);
        dialog.pack();
    }

    public void showTipOfTheDay()
    {
        SCTipOfTheDay tip = (SCTipOfTheDay) _plugin;
        JTextArea text = new JTextArea(tip.getTipOfTheDay(), 6, 40);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setEditable(false);
        Object[] options = tip.shouldEnableTellMeMoreButton() ? new Object[] { "Tell Me More", "Close" }
            : new Object[] { "Close" };
        int choice = JOptionPane.showOptionDialog(this, new JScrollPane(text), "Tip of the Day",
            JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[options.length - 1]);
        if (options.length == 2 && choice == 0) {
            tip.tellMeMoreButtonPressed();
        }
    }

    // SCViewerSupport7.

    public long getVersion()
    {
        // This stub always reports the fixed version 1200, whichever host version the plug-in
        // would meet under the real console, which reports its own version.
        return 1200;
    }

    public JFrame getViewerFrame()
    {
        return this;
    }

    public void messageBoxString(Component owner, String message, int messageType)
    {
        JOptionPane.showMessageDialog(owner, message, getTitle(), messageType);
    }

    public void showDetailsErrorDialog(Window owner, String message, String details)
    {
        JTextArea text = new JTextArea(details, 6, 50);
        text.setEditable(false);
        JOptionPane.showMessageDialog(owner, new Object[] { message, new JScrollPane(text) }, getTitle(),
            JOptionPane.ERROR_MESSAGE);
    }

    public void setToolBarJComponents(JComponent[] components, Object provider)
    {
        _pluginTools.removeAll();
        for (JComponent c : components) {
            _pluginTools.add(c);
        }
        _pluginTools.revalidate();
    }

    public void registerTopLevelContainer(SCContainer container, SCProvider4 provider)
    {
        _top = container;
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(container, true);
        _nodes.put(container, root);
        _treeModel.setRoot(root);
    }

    public void unregisterTopLevelContainer(SCContainer container, SCProvider4 provider)
    {
        _treeModel.setRoot(null);
        _nodes.clear();
        _tabs.removeAll();
        _tasks.removeAll();
        _selected = null;
    }

    public void selectTreeRootNode()
    {
        if (_treeModel.getRoot() != null) {
            selectNode((DefaultMutableTreeNode) _treeModel.getRoot());
        }
    }

    public void setSelectedDetailsTabByName(String tabTitle)
    {
        int index = _tabs.indexOfTab(tabTitle);
        if (index >= 0) {
            _tabs.setSelectedIndex(index);
        }
    }

    public void registerConnection(SCProvider4 provider, String uniqueId, String displayName, Object context)
    {
        _connections.put(context, displayName);
    }

    public void unregisterConnection(Object context)
    {
        _connections.remove(context);
    }

    public void containerChanged(final Object container)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> containerChanged(container));
            return;
        }
        DefaultMutableTreeNode node = _nodes.get(container);
        if (node != null) {
            rebuild(node);
        }
        DetailsList list = _lists.get(container);
        if (list != null) {
            list.reload();
        }
    }

    public void selectItem(final Object parent, final SCItem item)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> selectItem(parent, item));
            return;
        }
        DefaultMutableTreeNode node = item instanceof SCContainer ? nodeOf(item) : null;
        if (node != null) {
            selectNode(node);
            return;
        }
        DefaultMutableTreeNode parentNode = parent instanceof SCContainer ? nodeOf(parent) : null;
        if (parentNode != null && parent != _selected) {
            selectNode(parentNode);
        }
        DetailsList list = _lists.get(parent);
        if (list != null && _tabs.indexOfComponent(list) >= 0) {
            _tabs.setSelectedComponent(list);
            list.reload();
            list.select(item);
        }
    }

    public void expandContainer(final SCContainer container)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> expandContainer(container));
            return;
        }
        DefaultMutableTreeNode node = nodeOf(container);
        if (node != null) {
            rebuild(node);
            _tree.expandPath(new TreePath(node.getPath()));
        }
    }
}
