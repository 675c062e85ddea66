package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class JsonArrayTest {

	private static String rewrite(String text) throws JsonException {
		return new JsonArray(new JsonTokener(text)).toString();
	}

	@Test
	public void readsAnArrayAndWritesItOnOneLine() throws JsonException {
		assertEquals("[1,\"a\\\"b\",true,null,[2.5,-3]]", rewrite("[1, \"a\\\"b\", true, null, [2.5, -3]]"));
	}

	@Test
	public void missingItemsAndOtherSeparators() throws JsonException {
		assertEquals("[null,1]", rewrite("[,1]"));
		assertEquals("[1]", rewrite("[1,]"));
		assertEquals("[1,2]", rewrite("[1;2]"));
		assertEquals("[]", rewrite(" [ ] "));
		assertEquals("[\"tab\\there\\u0001\",false]", rewrite("[\"tab\\u0009here\\u0001\", false]"));
	}

	@Test
	public void malformedArraysRaiseJsonException() {
		String[] malformed = { "[1 2]", "[1", "[\"open]", "[\"bad \\q\"]", "[nul]", "[1,:]" };
		String[] messages = { "Expected a ',' or ']'", "Expected a ',' or ']'", "Unterminated string",
				"Illegal escape", "Unknown value nul", "Missing value" };
		for (int i = 0; i < malformed.length; i++)
			try {
				rewrite(malformed[i]);
				fail(malformed[i]);
			} catch (JsonException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith(messages[i]));
			}
	}
}
