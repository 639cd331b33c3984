/* Stand-in for the rules language's parser base class: the tokenizer that the condition and
 * schedule parsers share, and the exception they raise. */
package ianywhere.message.rules;

public abstract class Parser {

    /** Raised for text that does not follow the grammar. */
    public static class ParserException extends Exception {
        public ParserException(String message) {
            super(message);
        }
    }

    protected static final int END = 0, WORD = 1, NUMBER = 2, STRING = 3, QUOTED = 4, SYMBOL = 5;

    private String _text;
    private int _pos;
    /** Kind, text (a string without its quotes) and start of the current token. */
    protected int _kind;
    protected String _token;
    protected int _start;

    protected void start(String text) throws ParserException {
        if (text == null || text.trim().length() == 0) {
            throw new ParserException("The text is empty");
        }
        _text = text;
        _pos = 0;
        next();
    }

    /** Moves to the next token. */
    protected void next() throws ParserException {
        while (_pos < _text.length() && Character.isWhitespace(_text.charAt(_pos))) {
            _pos++;
        }
        _start = _pos;
        if (_pos == _text.length()) {
            _kind = END;
            _token = "";
            return;
        }
        char c = _text.charAt(_pos);
        if (Character.isLetter(c) || c == '_') {
            while (_pos < _text.length() && (Character.isLetterOrDigit(_text.charAt(_pos))
                    || _text.charAt(_pos) == '_' || _text.charAt(_pos) == '.')) {
                _pos++;
            }
            set(WORD, _text.substring(_start, _pos));
        } else if (Character.isDigit(c)) {
            while (_pos < _text.length() && (Character.isDigit(_text.charAt(_pos)) || _text.charAt(_pos) == '.')) {
                _pos++;
            }
            set(NUMBER, _text.substring(_start, _pos));
        } else if (c == '\'' || c == '"') {
            StringBuilder sb = new StringBuilder();
            for (_pos++;; _pos++) {
                if (_pos >= _text.length()) {
                    throw new ParserException("Unterminated string at position " + (_start + 1));
                }
                char d = _text.charAt(_pos);
                if (d == c) {
                    if (_pos + 1 < _text.length() && _text.charAt(_pos + 1) == c) {
                        _pos++;
                    } else {
                        break;
                    }
                }
                sb.append(d);
            }
            _pos++;
            set(c == '\'' ? STRING : QUOTED, sb.toString());
        } else {
            String two = _text.substring(_pos, Math.min(_pos + 2, _text.length()));
            if (two.equals("<=") || two.equals(">=") || two.equals("<>") || two.equals("!=") || two.equals("||")) {
                _pos += 2;
                set(SYMBOL, two);
            } else if ("=<>(),+-*/%".indexOf(c) >= 0) {
                _pos++;
                set(SYMBOL, String.valueOf(c));
            } else {
                _pos++;
                _token = String.valueOf(c);
                throw error();
            }
        }
    }

    private void set(int kind, String token) {
        _kind = kind;
        _token = token;
    }

    protected boolean isWord(String word) {
        return _kind == WORD && _token.equalsIgnoreCase(word);
    }

    protected boolean isSymbol(String symbol) {
        return _kind == SYMBOL && _token.equals(symbol);
    }

    /** Consumes the given keyword or symbol, or fails. */
    protected void expect(String token) throws ParserException {
        if (!isWord(token) && !isSymbol(token)) {
            throw error();
        }
        next();
    }

    protected ParserException error() {
        if (_kind == END) {
            return new ParserException("Syntax error: unexpected end of text");
        }
        return new ParserException("Syntax error near '" + _token + "' (position " + (_start + 1) + ")");
    }
}
