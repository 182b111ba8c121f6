// Stand-in for the maker's client library: the program's texts and the library's own messages, read from class-path properties files.
package com.fenvevo.anywhere;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class UniverLanguage {
	private static Properties texts, own;

	/** The program's text for key (from /security.properties), or the key itself when there is none. */
	public static synchronized String getString(String key) {
		if (texts == null)
			texts = load("/security.properties");
		return texts.getProperty(key, key);
	}

	/** The library's own message for key (from /anywhere.properties), or the key itself. */
	public static synchronized String getStringInAnywhere(String key) {
		if (own == null)
			own = load("/anywhere.properties");
		return own.getProperty(key, key);
	}

	private static Properties load(String name) {
		Properties p = new Properties();
		try (InputStream in = UniverLanguage.class.getResourceAsStream(name)) {
			if (in != null)
				p.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			UniverOptionPane.printDebugMessage(e);
		}
		return p;
	}
}
