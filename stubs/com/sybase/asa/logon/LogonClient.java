/* Stand-in for the logon library's client callback: what the logon dialog hands the accepted connection info to. */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

public interface LogonClient
{
    /** Takes the info the user accepted; an exception keeps the dialog open and shows its message. */
    void logon(AbstractConnectionInfo info) throws Exception;
}
