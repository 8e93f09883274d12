package dev.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class DelimiterStringTokenizerTest {

	@Test
	void tokenizesQuotedDelimitersAndEscapedQuotes() {
		DelimiterStringTokenizer csv = DelimiterStringTokenizer.getCSVInstance();
		assertEquals(List.of("a", "b,c", "", "x\\\"y"), csv.tokenize("a,\"b,c\",,\"x\\\"y\""));
		assertTrue(csv.tokenize("").isEmpty());
		// a quote after leading text is kept as it stands; a doubled quote stays in its quoted field
		assertEquals(List.of("ab\"cd\"", "a\"\",b"), csv.tokenize("ab\"cd\",\"a\"\",b\""));
	}

	@Test
	void packsValuesWithTheDelimiter() {
		assertEquals("a,b c,", DelimiterStringTokenizer.getCSVInstance().pack(List.of("a", "b c", "")));
		assertEquals("a\tb", DelimiterStringTokenizer.getTabInstance().pack(List.of("a", "b")));
	}
}
