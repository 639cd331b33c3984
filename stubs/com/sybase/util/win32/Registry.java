/* Stand-in for the Windows registry: there is none here, so values come from stubs/registry.properties, read from the working directory. */
package com.sybase.util.win32;

import com.sybase.util.Platform;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class Registry
{
    /** The stand-in's registry is there when the stand-in platform is Windows. */
    public static boolean isInstalled()
    {
        return Platform.isWindows();
    }

    /**
     * The value named name under key in hive; the file holds it as hive\key\name=value.
     * @return null when it is not there
     */
    public static String getValue(int hive, String key, String name)
    {
        Properties values = new Properties();
        try (Reader in = new FileReader("stubs/registry.properties")) {
            values.load(in);
        }
        catch (IOException e) {
            return null;
        }
        return values.getProperty(hive + "\\" + key + "\\" + name);
    }
}
