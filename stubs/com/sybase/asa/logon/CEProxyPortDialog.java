/* Stand-in for the logon library's device proxy port setup dialog: there are no devices here, so it only says so. */
package com.sybase.asa.logon;

import com.sybase.util.Platform;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CEProxyPortDialog
{
    /** Proxy ports exist only on Windows (the stand-in platform). */
    public static boolean areProxyPortsSupported()
    {
        return Platform.isWindows();
    }

    public static void create(JFrame parent)
    {
        JOptionPane.showMessageDialog(parent, "No device is attached to this machine, so there are no proxy ports to set up.",
            "Proxy Ports", JOptionPane.INFORMATION_MESSAGE);
    }
}
