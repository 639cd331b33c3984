/* Stand-in for the tools' clipboard helper. */
package com.sybase.util;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

public class ClipboardManager
{
    public static void setContents(Clipboard clipboard, Transferable contents, ClipboardOwner owner)
    {
        clipboard.setContents(contents, owner);
    }
}
