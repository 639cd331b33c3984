/* Stand-in for the server log viewer: a frame that shows the text of the chosen log files, one tab each. */
package com.ianywhere.mllv;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class LogFileFrame extends JFrame
{
    /** @return the files the user chose, or null when cancelled */
    public static File[] browseForFiles(JFrame parent)
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setMultiSelectionEnabled(true);
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return chooser.getSelectedFiles();
    }

    public LogFileFrame(File[] files)
    {
        super("Server Log File Viewer");
        JTabbedPane tabs = new JTabbedPane();
        for (File file : files) {
            String text;
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
            catch (IOException e) {
                text = e.toString();
            }
            JTextArea area = new JTextArea(text, 30, 100);
            area.setEditable(false);
            tabs.addTab(file.getName(), new JScrollPane(area));
        }
        add(tabs);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    /** The stand-in has no help pages. */
    public void setHelpFolder(String javaPath, String helpPrefix, String helpSuffix)
    {
    }
}
