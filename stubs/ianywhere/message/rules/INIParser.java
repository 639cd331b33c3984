/* Stand-in for the rules language's rule file reader: an INI file of [section] lines and
 * key=value lines, where a line ending in a backslash goes on in the next line. */
package ianywhere.message.rules;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class INIParser {

    private final BufferedReader _reader;
    private INIParserListener _listener;

    public INIParser(Reader reader) {
        _reader = new BufferedReader(reader);
    }

    public void setINIParserListener(INIParserListener listener) {
        _listener = listener;
    }

    /** Reads the whole file, telling the listener of each section and each key and value. */
    public void parse() throws INIParserException, IOException {
        int lineNumber = 0;
        String line;
        while ((line = _reader.readLine()) != null) {
            int first = ++lineNumber;
            // The writer puts " \" before each line break inside a rule.
            while (line.endsWith("\\")) {
                String more = _reader.readLine();
                if (more == null) {
                    break;
                }
                lineNumber++;
                line = line.substring(0, line.length() - (line.endsWith(" \\") ? 2 : 1)) + "\n" + more;
            }
            String text = line.trim();
            if (text.length() == 0 || text.startsWith(";") || text.startsWith("#")) {
                continue;
            }
            if (text.startsWith("[")) {
                if (!text.endsWith("]")) {
                    throw new INIParserException("Line " + first + ": missing ']' in \"" + text + "\"");
                }
                _listener.newSection(text.substring(1, text.length() - 1).trim());
                continue;
            }
            int separator = line.indexOf('=');
            if (separator == -1) {
                throw new INIParserException("Line " + first + ": missing '=' in \"" + text + "\"");
            }
            _listener.keyValue(line.substring(0, separator), line.substring(separator + 1));
        }
    }
}
