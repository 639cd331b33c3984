/* Stand-in for the console host's SQL editor: a plain text pane (no syntax colouring here). */
package com.sybase.central.editor;

import javax.swing.JTextPane;

public class SCEditor extends JTextPane
{
    private static String[] _helpFolder;

    private Object _editorType;

    /** The parser of the language edited, e.g. WsqlParser.getInstance(). */
    public void setEditorType(Object parser)
    {
        _editorType = parser;
    }

    /** Where the editor's help is: the Java folder, and what help file names start and end with. */
    public static void setHelpFolder(String javaPath, String helpPrefix, String helpSuffix)
    {
        _helpFolder = new String[] { javaPath, helpPrefix, helpSuffix };
    }
}
