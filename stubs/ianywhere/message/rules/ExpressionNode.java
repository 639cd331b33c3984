/* Stand-in for the rules language's condition tree: one node class whose kind tells the unparser
 * how to write it. Callers only pass it along. */
package ianywhere.message.rules;

public class ExpressionNode {

    static final int STRING = 0, NUMBER = 1, KEYWORD = 2, IDENTIFIER = 3, FUNCTION = 4, UNARY = 5,
        BINARY = 6, IN = 7, BETWEEN = 8, IS = 9;

    /** The kind; the literal, name or operator; the operands in source order. */
    final int kind;
    final String text;
    final ExpressionNode[] children;

    ExpressionNode(int kind, String text, ExpressionNode... children) {
        this.kind = kind;
        this.text = text;
        this.children = children;
    }
}
