/* Stand-in for the console host's SQL parser, handed to SCEditor.setEditorType. */
package com.sybase.central.editor;

public class WsqlParser
{
    private static final WsqlParser INSTANCE = new WsqlParser();

    public static WsqlParser getInstance()
    {
        return INSTANCE;
    }
}
