/* Stand-in for the plug-in library's delete confirmation: lists the items and asks Yes or No. */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCItem;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class DeleteObjectsDialog
{
    /**
     * True if the user confirms deleting items (SCItems). The callers pass false and null for the
     * last two arguments; a non-null message is shown above the list.
     */
    public static boolean showDialog(JFrame owner, List items, boolean unused, String message)
    {
        StringBuilder text = new StringBuilder(SQLAnySupport.getString("DELETE_CONFIRM"));
        if (message != null) {
            text.insert(0, message + '\n');
        }
        for (Object item : items) {
            text.append("\n    ").append(((SCItem) item).getDisplayName());
        }
        return JOptionPane.showConfirmDialog(owner, text.toString(), SQLAnySupport.getString("DELETE_TITLE"),
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
    }
}
