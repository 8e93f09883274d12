/*
 * Tests the URL helpers: checkUrl on plain paths and file URIs, isUrl, decoding, query and path
 * splitting, and address validation.
 */
package dev;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UrlUtilsTest {

	@TempDir
	Path dir;

	@Test
	void checkUrlOnFilesAndFileUrls() throws Exception {
		File file = Files.writeString(dir.resolve("a.txt"), "text").toFile();
		File missing = dir.resolve("missing.txt").toFile();
		assertEquals(UrlUtils.RESULT_OK, UrlUtils.checkUrl(file.getPath()));
		assertEquals(UrlUtils.RESULT_FILE_NOT_FOUND, UrlUtils.checkUrl(missing.getPath()));
		// A file URI gives the same result as the plain path, for an existing file and for a
		// missing one.
		assertEquals(UrlUtils.RESULT_OK, UrlUtils.checkUrl(file.toURI().toString()));
		assertEquals(UrlUtils.RESULT_FILE_NOT_FOUND, UrlUtils.checkUrl(missing.toURI().toString()));
		assertTrue(UrlUtils.isUrl("http://example.org/x"));
		assertFalse(UrlUtils.isUrl(file.getPath()));
	}

	@Test
	void decodesAndSplitsUrls() throws Exception {
		// %20 and + both decode to a space, and %2F decodes to a slash.
		assertEquals("a b/c d", UrlUtils.urlDecode("a%20b%2Fc+d"));
		// a character of several UTF-8 bytes comes back whole
		assertEquals("\u20ac \u00e9", UrlUtils.urlDecode("%E2%82%AC+%C3%A9"));
		// the parameter and path separators are hidden (empty): the query is one pair split at its first char
		Map params = UrlUtils.getQueryParams(new URL("http://h/p?a=b%21"));
		// In the value, %21 decodes to an exclamation mark.
		assertEquals(Map.of("", "=b!"), params);
		// A URL with no query gives an empty map.
		assertTrue(UrlUtils.getQueryParams(new URL("http://h/p")).isEmpty());
		assertArrayEquals(new String[] { "/x/y" }, UrlUtils.getPathSegments(new URL("http://h/x/y")));
	}

	@Test
	void validatesAddressesWithHiddenMessages() {
		assertEquals("", UrlUtils.validateUrl("ab"));
		// For input x, hasPublicSuffix throws rather than returning false.
		assertThrows(IllegalArgumentException.class, () -> UrlUtils.hasPublicSuffix("x"));
	}
}
