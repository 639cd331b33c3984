/*
 * Stand-in for the plug-in library's static support: the host's services (messages, files, help,
 * dialogs, preferences) as the plug-in calls them. The plug-in's Support extends it.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCProfile;
import com.sybase.central.SCProviderLoader2;
import com.sybase.central.SCViewerSupport7;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;

import java.awt.Component;
import java.awt.Window;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class SQLAnySupport
{
    public static final ImageIcon ICON_BLANK = SQLAnyImageLoader.getImageIcon("blank", 1004);
    public static final ImageIcon ICON_CONNECT = SQLAnyImageLoader.getImageIcon("connect", 1004);
    public static final ImageIcon ICON_DELETE = SQLAnyImageLoader.getImageIcon("delete", 1004);
    public static final ImageIcon ICON_DISCONNECT = SQLAnyImageLoader.getImageIcon("disconnect", 1004);
    public static final ImageIcon ICON_OPEN = SQLAnyImageLoader.getImageIcon("open", 1004);
    public static final ImageIcon ICON_PROPERTIES = SQLAnyImageLoader.getImageIcon("properties", 1004);

    protected static SCViewerSupport7 _viewerSupport;
    /** The install folder: the one above the provider directory. */
    protected static String _sqlAnyDirectory;
    private static SCProviderLoader2 _providerLoader;

    private static final String[][] STRINGS = {
        { "ERRM_UNKNOWN_ERROR", "An unknown error has occurred." },
        { "TOOLS", "Tools" },
        { "DELETE_TITLE", "Delete" },
        { "DELETE_CONFIRM", "Are you sure you want to delete the following?" },
        { "OK", "OK" }, { "CANCEL", "Cancel" }, { "APPLY", "Apply" }, { "HELP", "Help" },
        { "BACK", "< Back" }, { "NEXT", "Next >" }, { "FINISH", "Finish" },
        { "HELP_TOPIC", "Help topic: " },
        { "COPYRIGHT", "Stand-in console library; no copyright message." },
    };

    /**
     * File types of browseForFile and browseForNewFile, by bit number of the type mask: bit,
     * description, extensions.
     */
    private static final Object[][] FILE_TYPES = {
        { 4, "Text files", new String[] { "txt" } },
        { 12, "Certificate files", new String[] { "crt", "pem", "cer" } },
        { 32, "Database files (*.db)", new String[] { "db" } },
        { 49, "Database files (*.udb)", new String[] { "udb" } },
        { 55, "Agent files", new String[] { "qaa", "qau", "qar" } },
        { 56, "Agent command files", new String[] { "qaa" } },
        { 57, "Agent rule files", new String[] { "qar" } },
        { 58, "Agent command files (*.qau)", new String[] { "qau" } },
    };

    public static void initialize(SCViewerSupport7 viewerSupport)
    {
        _viewerSupport = viewerSupport;
    }

    public static void startup(SCProviderLoader2 loader)
    {
        _providerLoader = loader;
        _sqlAnyDirectory = new File(loader.getProviderDirectory()).getAbsoluteFile().getParent();
    }

    public static SCViewerSupport7 getViewerSupport()
    {
        return _viewerSupport;
    }

    public static JFrame getViewerFrame()
    {
        return _viewerSupport == null ? null : _viewerSupport.getViewerFrame();
    }

    /**
     * The host's loader; before a host sets one, a loader whose provider directory is the system
     * property stub.providerDir, else stubs/bin.
     */
    public static SCProviderLoader2 getProviderLoader()
    {
        if (_providerLoader != null) {
            return _providerLoader;
        }
        return () -> System.getProperty("stub.providerDir", new File("stubs/bin").getAbsolutePath());
    }

    /** The program name in dir (the stand-in programs have no extension). */
    public static String getExecutableFileNamePath(String dir, String exeBaseName)
    {
        return new File(dir, exeBaseName).getPath();
    }

    /** There is no native utility library here: it counts as loaded. */
    public static boolean isUtilityDLLLoaded()
    {
        return true;
    }

    public static void loadUtilityDLL(String dir)
    {
    }

    public static String getUtilityDLLFileName()
    {
        return "none";
    }

    public static String getString(String key)
    {
        for (String[] s : STRINGS) {
            if (s[0].equals(key)) {
                return s[1];
            }
        }
        return null;
    }

    public static String getCopyrightMessage()
    {
        return getString("COPYRIGHT");
    }

    /** Default logon values: the connection string in the SQLCONNECT environment variable, if any. */
    public static ASAConnectionInfo getSQLConnectConnectionInfo()
    {
        ASAConnectionInfo info = new ASAConnectionInfo();
        String sqlConnect = System.getenv("SQLCONNECT");
        if (sqlConnect != null) {
            info.mergeConnectionString(sqlConnect);
        }
        return info;
    }

    /** 0 a .db store, 1 a .udb store, 2 generic ODBC, -1 other. */
    public static int getConnectionInfoType(AbstractConnectionInfo info)
    {
        if (info instanceof ASAConnectionInfo) {
            return 0;
        }
        if (info instanceof UltraLiteConnectionInfo) {
            return 1;
        }
        return info instanceof GenericConnectionInfo ? 2 : -1;
    }

    public static SCDialogSupport createDialogSupport(Window owner)
    {
        return new SCDialogSupport(owner);
    }

    /** A details tab listing the items of the container whose getDetailsPanels returns it. */
    public static Object createDetailsListPanel(String title)
    {
        return new DetailsListPanel(title, null);
    }

    /** A details tab listing the items of detailsContainer. */
    public static Object createDetailsListPanel(String title, SQLAnyBaseDetailsContainer detailsContainer)
    {
        return new DetailsListPanel(title, detailsContainer);
    }

    /**
     * What createDetailsListPanel returns, for the host to show as a table: one column per heading
     * (SQLAnyHeader) of the listed container, one row per item, each cell the item's
     * getDisplayName(columnId).
     */
    public static class DetailsListPanel
    {
        private final String _title;
        private final SQLAnyBaseDetailsContainer _detailsContainer;

        DetailsListPanel(String title, SQLAnyBaseDetailsContainer detailsContainer)
        {
            _title = title;
            _detailsContainer = detailsContainer;
        }

        /** The tab title. */
        public String getTitle()
        {
            return _title;
        }

        /** The listed details container; null = the container that owns the panel. */
        public SQLAnyBaseDetailsContainer getDetailsContainer()
        {
            return _detailsContainer;
        }
    }

    public static String browseForFile(Window owner, String startDir, long typeMask)
    {
        return browse(owner, null, startDir, typeMask, false);
    }

    public static String browseForFile(Window owner, String title, String startDir, long typeMask)
    {
        return browse(owner, title, startDir, typeMask, false);
    }

    public static String browseForNewFile(Window owner, String startDir, long typeMask)
    {
        return browse(owner, null, startDir, typeMask, true);
    }

    public static String browseForNewFile(Window owner, String title, String startDir, long typeMask)
    {
        return browse(owner, title, startDir, typeMask, true);
    }

    /**
     * The chosen file's absolute path, or null. A new file named without an extension gets the
     * first extension of the chosen type.
     */
    private static String browse(Window owner, String title, String startDir, long typeMask, boolean newFile)
    {
        JFileChooser chooser = new JFileChooser(startDir);
        if (title != null) {
            chooser.setDialogTitle(title);
        }
        for (Object[] type : FILE_TYPES) {
            if ((typeMask & (1L << (Integer) type[0])) != 0) {
                chooser.addChoosableFileFilter(new FileNameExtensionFilter((String) type[1], (String[]) type[2]));
            }
        }
        if (chooser.getChoosableFileFilters().length > 1) {
            chooser.setFileFilter(chooser.getChoosableFileFilters()[1]);
        }
        int rc = newFile ? chooser.showSaveDialog(owner) : chooser.showOpenDialog(owner);
        if (rc != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File file = chooser.getSelectedFile().getAbsoluteFile();
        if (newFile && file.getName().indexOf('.') < 0
                && chooser.getFileFilter() instanceof FileNameExtensionFilter) {
            file = new File(file.getPath() + '.' + ((FileNameExtensionFilter) chooser.getFileFilter()).getExtensions()[0]);
        }
        return file.getPath();
    }

    public static void showError(String message)
    {
        showError(getViewerFrame(), message);
    }

    public static void showError(Window owner, String message)
    {
        _viewerSupport.messageBoxString(owner, message, JOptionPane.ERROR_MESSAGE);
    }

    public static void showWarning(Window owner, String message)
    {
        _viewerSupport.messageBoxString(owner, message, JOptionPane.WARNING_MESSAGE);
    }

    public static void showInfo(String message)
    {
        _viewerSupport.messageBoxString(getViewerFrame(), message, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showDetailsError(Throwable t, String message)
    {
        showDetailsError(getViewerFrame(), t, message);
    }

    public static void showDetailsError(Window owner, Throwable t, String message)
    {
        String details = t.getLocalizedMessage();
        _viewerSupport.showDetailsErrorDialog(owner, message, details != null ? details : t.toString());
    }

    public static void showSQLAnyException(Window owner, SQLAnyException e)
    {
        showDetailsError(owner, e.getCause() != null ? e.getCause() : e, e.getLocalizedMessage());
    }

    /** Shows the help topic asked for (there are no help files here). */
    public static void showHelpIndex(String topic, Window owner, boolean unused)
    {
        showHelp(owner, getString("HELP_TOPIC") + topic);
    }

    public static void showHelpIndex(String topic, SCDialogSupport dialogSupport, boolean unused)
    {
        showHelp(dialogSupport.getJDialog(), getString("HELP_TOPIC") + topic);
    }

    public static void showHelpResources(String name, Icon icon)
    {
        showHelp(getViewerFrame(), getString("HELP_TOPIC") + name + " online resources");
    }

    public static void showOnlineBooks(JFrame owner)
    {
        showHelp(owner, getString("HELP_TOPIC") + "online books");
    }

    /** A modeless window, so that help never blocks the dialog it was asked from. */
    private static void showHelp(Component owner, String text)
    {
        JDialog dialog = new JOptionPane(text, JOptionPane.INFORMATION_MESSAGE).createDialog(owner, getString("HELP"));
        dialog.setModal(false);
        dialog.setVisible(true);
    }

    public static boolean getBooleanPreference(SCProfile profile, String key, boolean defaultValue)
    {
        String value = profile.readString(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public static void setBooleanPreference(SCProfile profile, String key, boolean value)
    {
        profile.writeString(key, String.valueOf(value));
    }
}
