package dev;

import java.net.URL;
import java.net.URLConnection;

/**
 * What is known of a resource from its name.
 */
public class ResourceInfo {

	protected String fMimeType;

	protected ResourceInfo(String mimeType) {
		fMimeType = mimeType;
	}

	/**
	 * Answers the info for the given URL.
	 * @param url the URL of the resource
	 * @return the info, or <code>null</code> if its name has no known MIME type
	 */
	public static ResourceInfo forUrl(URL url) {
		String mimeType = URLConnection.guessContentTypeFromName(url.getPath());
		return mimeType == null ? null : new ResourceInfo(mimeType);
	}

	/**
	 * @return the MIME type of the resource
	 */
	public String getMimeType() {
		return fMimeType;
	}
}
