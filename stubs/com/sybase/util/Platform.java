/* Stand-in for the tools' platform test: Windows when the system property stub.windows is "true", else the real OS. */
package com.sybase.util;

public class Platform
{
    public static boolean isWindows()
    {
        return Boolean.getBoolean("stub.windows")
            || System.getProperty("os.name", "").startsWith("Windows");
    }
}
