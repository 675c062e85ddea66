/*
 * Holds a JSON array's values in a Vector, filled by parsing from a JsonTokener, and prints them
 * back as a bracketed, comma-separated list.
 */
package unnamed;

import java.util.Vector;

/**
 * <p>
 * A JSON Array. When asked for its string representation, it generates its
 * representation as seen in the JSON documentation, on a single line.
 * </p>
 *
 */
public final class JsonArray
{
    private Vector items = new Vector();

    public JsonArray()
    {
    }

    public JsonArray(JsonTokener tokener) throws JsonException
    {
        this();
        // Skips the opening bracket; the next non-blank character decides whether the array is
        // empty, as in "[]".
        tokener.nextClean();
        if(tokener.nextClean() ==']')
            return;
        tokener.back();
        do
        {
            // A comma where a value should be stores null, so "[,1]" gives null, then 1.
            if(tokener.nextClean() == ',')
            {
                tokener.back();
                items.addElement(null);
            } else
            {
                tokener.back();
                items.addElement(tokener.nextValue());
            }
            switch(tokener.nextClean())
            {
            case ';':
            case ',':
                // Semicolons are also accepted as separators, and a separator right before the
                // closing bracket ends the array, so "[1,]" holds one item.
                if(tokener.nextClean() ==']')
                    return;
                tokener.back();
                continue;

            case ']':
                return;

            default:
                throw tokener.syntaxError("Expected a ',' or ']'");
            }
        } while(true);
    }

    private String join(String s)
        throws JsonException
    {
        int i = items.size();
        StringBuffer stringbuffer = new StringBuffer();
        for(int j = 0; j < i; j++)
        {
            if(j > 0)
                stringbuffer.append(s);
            // Each element is converted by JsonParser.valueToString, and a failure there
            // propagates.
            stringbuffer.append(JsonParser.valueToString(items.elementAt(j)));
        }

        return stringbuffer.toString();
    }

    public final String toString()
    {
        try
        {
            return new StringBuffer().append('[').append(join(",")).append(']').toString();
        }
        catch(Exception _ex)
        {
            // Any conversion failure makes the whole result null rather than a partial string.
            return null;
        }
    }
}
