/* Stand-in for the plug-in library's string and path helpers. */
package com.sybase.sqlanywhere.util;

import java.io.File;

public class SQLAnyUtils
{
    /** Null-safe string comparison. */
    public static boolean equals(String a, String b)
    {
        return a == null ? b == null : a.equals(b);
    }

    /** The folder part of a file path, or null when the path has none. */
    public static String getDirectoryFromPath(String path)
    {
        return path == null ? null : new File(path).getParent();
    }
}
