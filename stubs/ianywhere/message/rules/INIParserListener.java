/* Stand-in for the rules language's rule file listener: told of each section and key. */
package ianywhere.message.rules;

public interface INIParserListener {
    void newSection(String sectionName) throws INIParserException;

    void keyValue(String key, String value) throws INIParserException;
}
