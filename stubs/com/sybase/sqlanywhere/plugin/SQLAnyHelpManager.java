/* Stand-in for the plug-in library's help manager: where the help files are (there are none here). */
package com.sybase.sqlanywhere.plugin;

public class SQLAnyHelpManager
{
    /** The folder of the Java runtime that shows help. */
    public static String getJavaPath()
    {
        return System.getProperty("java.home");
    }

    /** What a help file's name starts with. */
    public static String getHelpPrefix()
    {
        return "help/";
    }

    /** What a help file's name ends with. */
    public static String getHelpSuffix()
    {
        return ".html";
    }
}
