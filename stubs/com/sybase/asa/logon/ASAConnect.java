/* Stand-in for the logon library's native client loader: there is no native client here. */
package com.sybase.asa.logon;

public class ASAConnect
{
    public static void disableDBLIBLoading()
    {
    }
}
