/* Stand-in for the logon library's extra dialog tools: the plug-in passes none. */
package com.sybase.asa.logon;

public interface LogonTool
{
}
