/*
 * Stand-in for the update service's client: there is no update server here, so it answers from a
 * local list of released versions (stubs/updates.properties unless the customizer names another
 * file; the setting is kept in the console's profile, reached through the host's viewer support).
 */
package ianywhere.updateService;

import com.sybase.central.viewer.Console;
import com.sybase.central.viewer.ConsoleProfile;
import com.sybase.customization.Customizable;
import com.sybase.sqlanywhere.plugin.SQLAnySupport;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UpdateServiceClient
{
    private final String _appId;

    UpdateServiceClient(String appId)
    {
        _appId = appId;
    }

    /** The local list needs no network, so checking is always possible. */
    public static boolean canCheckForUpdates()
    {
        return true;
    }

    /** The stand-in has no help pages. */
    public static void setHelpFolder(String javaPath, String helpPrefix, String helpSuffix)
    {
    }

    /** The settings page: the file that lists the released versions. */
    public static Customizable getCustomizable(final String appId)
    {
        return new Customizable() {
            private JTextField _file;

            public String getName()
            {
                return "Update Checker";
            }

            public JComponent createCustomizationPage()
            {
                _file = new JTextField(getVersionList(appId).getPath(), 30);
                JPanel page = new JPanel(new BorderLayout(5, 5));
                page.add(new JLabel("Version list file:"), BorderLayout.WEST);
                page.add(_file, BorderLayout.CENTER);
                return page;
            }

            public void applyCustomization()
            {
                profile().writeString(key(appId), _file.getText().trim());
            }
        };
    }

    /**
     * Tells the user which listed versions of the application are newer than its own (the number
     * after the last space of the application id).
     */
    public void showCheckForUpdatesDialog(Frame parent, boolean unused1, boolean unused2)
    {
        int space = _appId.lastIndexOf(' ');
        String product = _appId.substring(0, space);
        String version = _appId.substring(space + 1);
        Properties list = new Properties();
        String message;
        try (Reader in = new FileReader(getVersionList(_appId))) {
            list.load(in);
            List<String> newer = new ArrayList<String>();
            for (String v : list.getProperty(product, "").split(",")) {
                if (v.trim().length() > 0 && compare(v.trim(), version) > 0) {
                    newer.add(v.trim());
                }
            }
            message = newer.isEmpty()
                ? _appId + " is up to date."
                : "Updates are available for " + _appId + ": " + String.join(", ", newer);
        }
        catch (IOException e) {
            message = "The list of versions can't be read: " + e.getMessage();
        }
        JOptionPane.showMessageDialog(parent, message, "Check for Updates",
                                      JOptionPane.INFORMATION_MESSAGE);
    }

    public void destroy()
    {
    }

    /** Compares dotted version numbers part by part; a missing part counts as 0. */
    static int compare(String a, String b)
    {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0,
                                    i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String key(String appId)
    {
        return "UpdateService." + appId.replace(' ', '_') + ".VersionList";
    }

    private static File getVersionList(String appId)
    {
        String path = profile().readString(key(appId));
        return new File(path != null && path.length() > 0 ? path : "stubs/updates.properties");
    }

    /** The console's profile. */
    private static ConsoleProfile profile()
    {
        return ((Console) SQLAnySupport.getViewerSupport()).getProfile();
    }
}
