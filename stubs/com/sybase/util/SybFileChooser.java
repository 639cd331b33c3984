/* Stand-in for the tools' file chooser: a JFileChooser open dialog that starts in a folder. */
package com.sybase.util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public class SybFileChooser
{
    private final JFileChooser _chooser = new JFileChooser();

    /** @param flags the tools' option bits; this stand-in always opens one existing file */
    public SybFileChooser(int flags)
    {
    }

    public void setTitle(String title)
    {
        _chooser.setDialogTitle(title);
    }

    /** @return true when the user picked a file */
    public boolean showDialog(Component parent, File startDir, File selected)
    {
        _chooser.setCurrentDirectory(startDir);
        if (selected != null) {
            _chooser.setSelectedFile(selected);
        }
        return _chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION;
    }

    public File getSelectedFile()
    {
        return _chooser.getSelectedFile();
    }
}
