package unnamed;

/**
 * Writes values as JSON text.
 */
public final class JsonParser
{
    /**
     * null as null, a string quoted and escaped, anything else (a JsonArray, a number, a boolean)
     * as it prints.
     */
    public static String valueToString(Object value)
    {
        if(value == null)
            return "null";
        if(!(value instanceof String))
            return value.toString();
        String s = (String)value;
        StringBuffer buffer = new StringBuffer("\"");
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch(c)
            {
            case '"':
            case '\\':
                buffer.append('\\').append(c);
                break;
            case '\b': buffer.append("\\b"); break;
            case '\t': buffer.append("\\t"); break;
            case '\n': buffer.append("\\n"); break;
            case '\f': buffer.append("\\f"); break;
            case '\r': buffer.append("\\r"); break;
            default:
                if(c < ' ')
                {
                    String hex = Integer.toHexString(c);
                    buffer.append("\\u0000".substring(0, 6 - hex.length())).append(hex);
                } else
                    buffer.append(c);
            }
        }
        return buffer.append('"').toString();
    }
}
