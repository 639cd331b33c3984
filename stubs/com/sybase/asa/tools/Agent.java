/*
 * Stand-in for the message agents qaagent (.db stores) and qauagent (.udb stores), run by
 * stubs/bin/qaagent and stubs/bin/qauagent. With -si or -sil it installs the client schema
 * (mobilink/qa_client.sql in the install folder $SQLANY12) into the store named by -c "DBF=..."
 * and sets the store ID from -id, then exits. Otherwise it runs as the agent: it writes its log to
 * the -o or -ot file and keeps running until qastop removes its run file. It moves no messages:
 * there is no server to move them to.
 */
package com.sybase.asa.tools;

import com.sybase.asa.common.CommonUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Agent
{
    private static final List<String> FLAGS = Arrays.asList(
        "-q", "-qe", "-qi", "-su", "-pc+", "-pc-", "-xd");

    private static String _name;
    private static File _logFile;

    /** Arguments: the program's name, then its own options, or "@file" for a command file. */
    public static void main(String[] args) throws Exception
    {
        _name = args[0];
        ArrayList<String> opts = new ArrayList<String>();
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            if (arg.startsWith("\"")) {
                // Runtime.exec(String) splits at spaces and leaves the quotes on.
                arg = String.join(" ", Arrays.copyOfRange(args, i, args.length)).replace("\"", "");
                i = args.length;
            }
            if (arg.startsWith("@")) {
                String text = new String(Files.readAllBytes(new File(arg.substring(1)).toPath()));
                opts.addAll(Arrays.asList(CommonUtils.splitCommandLine(text.replaceAll("\\s", " "))));
            } else {
                opts.add(arg);
            }
        }
        String dbf = null;
        String id = null;
        boolean install = false;
        for (int i = 0; i < opts.size(); i++) {
            String opt = opts.get(i);
            if (opt.equals("-si") || opt.equals("-sil")) {
                install = true;
            } else if (!FLAGS.contains(opt) && !opt.startsWith("-v") && i + 1 < opts.size()) {
                String value = opts.get(++i);
                if (opt.equals("-c")) {
                    // Only DBF is taken from the connection string, and the file is opened as
                    // SQLite; user, password and every other parameter are ignored, whereas the
                    // real agent connects to its store with the whole string.
                    dbf = parameter(value, "DBF");
                } else if (opt.equals("-id")) {
                    id = value;
                } else if (opt.equals("-o") || opt.equals("-ot")) {
                    _logFile = new File(value);
                    if (opt.equals("-ot")) {
                        new FileWriter(_logFile).close();
                    }
                }
            }
        }
        log('I', _name + " (stand-in) started");
        if (dbf == null || !new File(dbf).isFile()) {
            fail("Cannot open the message store \"" + dbf + "\"");
        }
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dbf)) {
            if (install) {
                install(c, id);
                return;
            }
            if (id == null) {
                id = storeID(c);
            }
        } catch (Exception e) {
            fail(e.getMessage());
        }
        File runFile = runFile(id);
        runFile.createNewFile();
        log('I', "Agent " + id + " is running; there is no server to transmit messages to");
        while (runFile.exists()) {
            Thread.sleep(200);
        }
        log('I', "Agent " + id + " stopped");
    }

    /** The file whose presence keeps the agent with this ID running. */
    static File runFile(String id)
    {
        return new File(System.getProperty("java.io.tmpdir"), "qaagent-" + id + ".run");
    }

    /** The value of a connection parameter, such as DBF in "DBF=x.db;UID=dba", or null. */
    private static String parameter(String connectionString, String name)
    {
        for (String part : connectionString.split(";")) {
            int eq = part.indexOf('=');
            if (eq != -1 && part.substring(0, eq).trim().equalsIgnoreCase(name)) {
                return part.substring(eq + 1).trim();
            }
        }
        return null;
    }

    private static void install(Connection c, String id) throws Exception
    {
        String home = System.getenv("SQLANY12");
        File script = new File(home, "mobilink/qa_client.sql");
        log('I', "Installing " + script);
        Statement stmt = c.createStatement();
        StringBuilder sql = new StringBuilder();
        for (String line : Files.readAllLines(script.toPath())) {
            if (!line.trim().startsWith("--")) {
                sql.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    stmt.executeUpdate(sql.toString());
                    sql.setLength(0);
                }
            }
        }
        if (id != null) {
            PreparedStatement ps = c.prepareStatement(
                "INSERT OR REPLACE INTO ml_qa_global_props (client, prop_name, prop_value) "
                + "VALUES ('', 'ias_StoreID', ?)");
            ps.setString(1, id);
            ps.executeUpdate();
        }
        log('I', "The message store is initialized");
    }

    private static String storeID(Connection c) throws Exception
    {
        ResultSet rs = c.createStatement().executeQuery(
            "SELECT prop_value FROM ml_qa_global_props "
            + "WHERE client = '' AND prop_name = 'ias_StoreID'");
        if (!rs.next()) {
            fail("The message store has no store ID");
        }
        return rs.getString(1);
    }

    /** Writes a log line "T. yyyy-MM-dd HH:mm:ss. message" to the log file, else to the output. */
    private static void log(char type, String message) throws IOException
    {
        String line = type + ". " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
            + ". " + message;
        if (_logFile == null) {
            System.out.println(line);
        } else {
            try (PrintWriter out = new PrintWriter(new FileWriter(_logFile, true))) {
                out.println(line);
            }
        }
    }

    private static void fail(String message) throws IOException
    {
        log('E', message);
        System.exit(1);
    }
}
