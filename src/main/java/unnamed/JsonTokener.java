/*
 * Parses JSON text by moving one index forward through the string. nextValue reads strings, bare
 * words and numbers itself and hands arrays to JsonArray with this tokener, so both read from the
 * same index. syntaxError reports the index and the whole text.
 */
package unnamed;

/**
 * Reads JSON values from a text one character at a time.
 */
public final class JsonTokener
{
    private String text;

    private int index;

    public JsonTokener(String text)
    {
        this.text = text;
    }

    /**
     * Returns the next character, or 0 past the end.
     */
    private char next()
    {
        // The index still moves past the end, so back() after a 0 returns exactly to the end.
        char c = index < text.length() ? text.charAt(index) : 0;
        index++;
        return c;
    }

    public final char nextClean()
    {
        char c;
        do
            c = next();
        while(c != 0 && c <= ' ');
        return c;
    }

    public final void back()
    {
        if(index > 0)
            index--;
    }

    /**
     * Reads a string, an array, true, false, null (as null) or a number.
     */
    public final Object nextValue() throws JsonException
    {
        char c = nextClean();
        if(c == '"')
            return nextString();
        // Undoes the read so that JsonArray sees the opening bracket and a bare word keeps its
        // first character.
        back();
        if(c == '[')
            return new JsonArray(this);
        StringBuffer word = new StringBuffer();
        // A word stops at whitespace, at the 0 returned past the end, or at a structural
        // character; back() leaves that character to be read next.
        for(c = next(); c > ' ' && ",:]}[{;\"".indexOf(c) < 0; c = next())
            word.append(c);
        back();
        String s = word.toString();
        if(s.equals("true"))
            return Boolean.TRUE;
        if(s.equals("false"))
            return Boolean.FALSE;
        if(s.equals("null"))
            return null;
        try
        {
            // No dot or exponent means an integer: 42 becomes a Long, while 4.2 or 1e3 becomes a
            // Double. An empty or non-numeric word throws NumberFormatException, which is turned
            // into a syntax error.
            if(s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0)
                return Long.valueOf(s);
            return Double.valueOf(s);
        }
        catch(NumberFormatException e)
        {
            throw syntaxError(s.length() == 0 ? "Missing value" : "Unknown value " + s);
        }
    }

    private String nextString() throws JsonException
    {
        StringBuffer buffer = new StringBuffer();
        for(char c = next(); c != '"'; c = next())
        {
            // A raw line break or the end of the text stops the string as unterminated.
            if(c == 0 || c == '\n' || c == '\r')
                throw syntaxError("Unterminated string");
            if(c == '\\')
            {
                c = next();
                switch(c)
                {
                case 'b': c = '\b'; break;
                case 't': c = '\t'; break;
                case 'n': c = '\n'; break;
                case 'f': c = '\f'; break;
                case 'r': c = '\r'; break;
                case 'u':
                    try
                    {
                        // Takes the four hex digits after backslash-u straight from text; too few
                        // characters left, or a non-hex digit, throws and is reported as an
                        // illegal escape.
                        c = (char)Integer.parseInt(text.substring(index, index + 4), 16);
                        index += 4;
                    }
                    catch(RuntimeException e)
                    {
                        throw syntaxError("Illegal escape");
                    }
                    break;
                case '"':
                case '\\':
                case '/':
                    break;
                default:
                    throw syntaxError("Illegal escape");
                }
            }
            buffer.append(c);
        }
        return buffer.toString();
    }

    public final JsonException syntaxError(String message)
    {
        return new JsonException(message + " at character " + index + " of " + text);
    }
}
