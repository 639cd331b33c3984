/* Stand-in for the rules language's condition parser: a recursive descent parser of the SQL-like
 * conditions of rules, destination alias members and message filters. */
package ianywhere.message.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConditionParser extends Parser {

    private static final List<String> COMPARISONS = Arrays.asList("=", "<>", "!=", "<", "<=", ">", ">=");
    private static final List<String> RESERVED = Arrays.asList("AND", "OR", "NOT", "LIKE", "IN", "BETWEEN",
        "IS", "ESCAPE");

    public ExpressionNode parseCondition(String text) throws ParserException {
        start(text);
        ExpressionNode node = or();
        if (_kind != END) {
            throw error();
        }
        return node;
    }

    private ExpressionNode or() throws ParserException {
        ExpressionNode node = and();
        while (isWord("OR")) {
            next();
            node = new ExpressionNode(ExpressionNode.BINARY, "OR", node, and());
        }
        return node;
    }

    private ExpressionNode and() throws ParserException {
        ExpressionNode node = not();
        while (isWord("AND")) {
            next();
            node = new ExpressionNode(ExpressionNode.BINARY, "AND", node, not());
        }
        return node;
    }

    private ExpressionNode not() throws ParserException {
        if (isWord("NOT")) {
            next();
            return new ExpressionNode(ExpressionNode.UNARY, "NOT ", not());
        }
        return predicate();
    }

    private ExpressionNode predicate() throws ParserException {
        ExpressionNode left = sum();
        if (_kind == SYMBOL && COMPARISONS.contains(_token)) {
            String op = _token;
            next();
            return new ExpressionNode(ExpressionNode.BINARY, op, left, sum());
        }
        if (isWord("IS")) {
            next();
            String op = "IS NULL";
            if (isWord("NOT")) {
                next();
                op = "IS NOT NULL";
            }
            expect("NULL");
            return new ExpressionNode(ExpressionNode.IS, op, left);
        }
        String not = "";
        if (isWord("NOT")) {
            next();
            not = "NOT ";
        }
        if (isWord("LIKE")) {
            next();
            ExpressionNode pattern = sum();
            if (!isWord("ESCAPE")) {
                return new ExpressionNode(ExpressionNode.BINARY, not + "LIKE", left, pattern);
            }
            next();
            return new ExpressionNode(ExpressionNode.BINARY, not + "LIKE", left, pattern, sum());
        }
        if (isWord("IN")) {
            next();
            expect("(");
            List<ExpressionNode> list = new ArrayList<ExpressionNode>();
            list.add(left);
            list.add(sum());
            while (isSymbol(",")) {
                next();
                list.add(sum());
            }
            expect(")");
            return new ExpressionNode(ExpressionNode.IN, not + "IN", list.toArray(new ExpressionNode[0]));
        }
        if (isWord("BETWEEN")) {
            next();
            ExpressionNode low = sum();
            expect("AND");
            return new ExpressionNode(ExpressionNode.BETWEEN, not + "BETWEEN", left, low, sum());
        }
        if (not.length() > 0) {
            throw error();
        }
        return left;
    }

    private ExpressionNode sum() throws ParserException {
        ExpressionNode node = term();
        while (isSymbol("+") || isSymbol("-") || isSymbol("||")) {
            String op = _token;
            next();
            node = new ExpressionNode(ExpressionNode.BINARY, op, node, term());
        }
        return node;
    }

    private ExpressionNode term() throws ParserException {
        ExpressionNode node = unary();
        while (isSymbol("*") || isSymbol("/") || isSymbol("%")) {
            String op = _token;
            next();
            node = new ExpressionNode(ExpressionNode.BINARY, op, node, unary());
        }
        return node;
    }

    private ExpressionNode unary() throws ParserException {
        if (isSymbol("-")) {
            next();
            return new ExpressionNode(ExpressionNode.UNARY, "-", primary());
        }
        return primary();
    }

    private ExpressionNode primary() throws ParserException {
        String token = _token;
        if (_kind == STRING) {
            next();
            return new ExpressionNode(ExpressionNode.STRING, token);
        }
        if (_kind == NUMBER) {
            if (!token.matches("\\d+(\\.\\d*)?")) {
                throw error();
            }
            next();
            return new ExpressionNode(ExpressionNode.NUMBER, token);
        }
        if (_kind == QUOTED) {
            next();
            return new ExpressionNode(ExpressionNode.IDENTIFIER, token);
        }
        if (isSymbol("(")) {
            next();
            ExpressionNode node = or();
            expect(")");
            return node;
        }
        if (_kind != WORD || RESERVED.contains(token.toUpperCase())) {
            throw error();
        }
        next();
        if (token.equalsIgnoreCase("TRUE") || token.equalsIgnoreCase("FALSE") || token.equalsIgnoreCase("NULL")) {
            return new ExpressionNode(ExpressionNode.KEYWORD, token.toUpperCase());
        }
        if (!isSymbol("(")) {
            return new ExpressionNode(ExpressionNode.IDENTIFIER, token);
        }
        next();
        List<ExpressionNode> args = new ArrayList<ExpressionNode>();
        if (!isSymbol(")")) {
            args.add(sum());
            while (isSymbol(",")) {
                next();
                args.add(sum());
            }
        }
        expect(")");
        return new ExpressionNode(ExpressionNode.FUNCTION, token, args.toArray(new ExpressionNode[0]));
    }
}
