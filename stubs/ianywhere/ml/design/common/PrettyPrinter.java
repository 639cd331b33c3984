/* Stand-in for the synchronization server tools' text printer: collects indented lines. */
package ianywhere.ml.design.common;

public class PrettyPrinter {

    private final String _indent;
    private final StringBuilder _text = new StringBuilder();

    /** The lines start after indent spaces; step is the extra indent of nested lines (none here). */
    public PrettyPrinter(int indent, int step) {
        _indent = " ".repeat(indent);
    }

    public void println(String line) {
        _text.append(_indent).append(line).append('\n');
    }

    @Override
    public String toString() {
        return _text.toString();
    }
}
