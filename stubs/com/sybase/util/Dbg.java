/* Stand-in for the tools' debug switches: a message type is on when the system property stub.dbg.<type> is "true". */
package com.sybase.util;

public class Dbg
{
    public static boolean isMessageTypeEnabled(String type)
    {
        return Boolean.getBoolean("stub.dbg." + type);
    }
}
