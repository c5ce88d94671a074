package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Loads the specified URL and reports the string contents.
 * 
 * 
 */
final class UrlReader implements Runnable {
	private final String url;
	private final ResourceLoader rl;

	UrlReader(ResourceLoader l, String path) {
		rl = l;
		url = path;
	}

	/**
	 * Opens a connection to the URL and reads the page. The resource loader's
	 * listener is told of a security failure; the text read so far is always
	 * passed to the resource loader.
	 */
	public void run() {
		HttpConnection c = null;
		InputStream is = null;
		StringBuffer sb = new StringBuffer();

		try {
			// The whole body is read one byte at a time and each byte becomes a char, so only
			// single-byte text comes through unchanged.
			c = (HttpConnection)Connector.open(url);
			is = c.openInputStream();

			// read page
			int ch;

			while ((ch = is.read()) != -1) {
				sb.append((char)ch);
			}
		} catch (IOException x) {
			x.printStackTrace();
		} catch (SecurityException x) {
			// Only a security failure reaches the listener; an I/O error is only printed.
			if (ResourceLoader.getListener(rl) != null) {
				ResourceLoader.getListener(rl).onSecurityError();
			}
		} finally {
			try {
				if (is != null) {
					is.close();
				}

				if (c != null) {
					c.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}

			// This runs on every path, including failures, so onTextLoaded may receive partial or
			// empty text.
			rl.onTextLoaded(sb.toString());
		}
	}
}
