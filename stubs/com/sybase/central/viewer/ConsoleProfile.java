/*
 * Stand-in for the console host's profile: one section of a properties file (keys
 * "<section>.<key>"), written to the file after each change, so that settings survive a restart.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ConsoleProfile implements SCProfile
{
    private final File _file;
    private final Properties _properties;
    private final String _prefix;

    /** The whole file; its sections are made by section(name). */
    public ConsoleProfile(File file)
    {
        this(file, new Properties(), "");
        if (_file.isFile()) {
            try (InputStream in = new FileInputStream(_file)) {
                _properties.load(in);
            } catch (IOException e) {
                System.err.println("Cannot read profile " + _file + ": " + e);
            }
        }
    }

    private ConsoleProfile(File file, Properties properties, String prefix)
    {
        _file = file;
        _properties = properties;
        _prefix = prefix;
    }

    public ConsoleProfile section(String name)
    {
        return new ConsoleProfile(_file, _properties, _prefix + name + '.');
    }

    /** The names of the subsections that hold key. */
    public List<String> sectionsWith(String key)
    {
        List<String> names = new ArrayList<String>();
        for (String k : _properties.stringPropertyNames()) {
            if (k.startsWith(_prefix) && k.endsWith('.' + key) && k.length() > _prefix.length() + key.length() + 1) {
                names.add(k.substring(_prefix.length(), k.length() - key.length() - 1));
            }
        }
        names.sort(null);
        return names;
    }

    public String readString(String key)
    {
        return _properties.getProperty(_prefix + key);
    }

    public void writeString(String key, String value)
    {
        if (value == null) {
            _properties.remove(_prefix + key);
        } else {
            _properties.setProperty(_prefix + key, value);
        }
        save();
    }

    public void save()
    {
        File dir = _file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(_file)) {
            _properties.store(out, "Console profile");
        } catch (IOException e) {
            System.err.println("Cannot write profile " + _file + ": " + e);
        }
    }
}
