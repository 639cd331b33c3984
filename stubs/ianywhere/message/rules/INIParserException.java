/* Stand-in for the rules language's rule file exception: a rule file that is not in INI form. */
package ianywhere.message.rules;

public class INIParserException extends Exception {
    public INIParserException(String message) {
        super(message);
    }
}
