/*
 * A checked exception carrying the message of a JSON parse error.
 */
package unnamed;

public class JsonException extends Exception
{
    public JsonException(String message)
    {
        super(message);
    }
}
