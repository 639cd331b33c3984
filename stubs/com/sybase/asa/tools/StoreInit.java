/*
 * Stand-in for the database initialization programs dbinit (.db) and ulinit (.udb), run by
 * stubs/bin/dbinit and stubs/bin/ulinit: creates an empty SQLite store file. There is no
 * encryption: the key options are accepted and have no effect.
 */
package com.sybase.asa.tools;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

public class StoreInit
{
    /** Arguments: the program's name, then its own: [-i] [-n] [-ea alg -ek key | -key key] file. */
    public static void main(String[] args)
    {
        String file = null;
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            // Switches other than the key options, such as -i and -n, are skipped and change
            // nothing here, whereas dbinit acts on them when it creates the database.
            if (arg.equals("-ea") || arg.equals("-ek") || arg.equals("-key")) {
                i++;
            } else if (!arg.startsWith("-")) {
                file = arg;
            }
        }
        if (file == null) {
            fail(args[0] + ": no database file given");
        }
        File f = new File(file).getAbsoluteFile();
        if (f.exists()) {
            fail(args[0] + ": database file \"" + f + "\" already exists");
        }
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + f.getPath())) {
            c.createStatement().execute("PRAGMA user_version = 0");
        } catch (Exception e) {
            f.delete();
            fail(args[0] + ": cannot create \"" + f + "\": " + e.getMessage());
        }
        System.out.println("Database \"" + f + "\" created");
    }

    static void fail(String message)
    {
        System.err.println(message);
        System.exit(1);
    }
}
