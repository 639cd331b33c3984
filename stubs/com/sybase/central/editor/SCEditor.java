/* Stand-in for the console host's SQL editor: a plain text pane (no syntax colouring here). */
package com.sybase.central.editor;

import javax.swing.JTextPane;

public class SCEditor extends JTextPane
{
    /** The parser of the language edited, e.g. WsqlParser.getInstance(); a plain pane uses none. */
    public void setEditorType(Object parser)
    {
    }

    /** Where the editor's help is; this editor has no help of its own. */
    public static void setHelpFolder(String javaPath, String helpPrefix, String helpSuffix)
    {
    }
}
