// Stand-in for the maker's client library: where this program keeps its connection register.
package com.fenvevo.anywhere;

import java.io.File;

public class UniverSystemInfo {
	private static final UniverSystemInfo INSTANCE = new UniverSystemInfo();
	private final UniverLanguage ul = new UniverLanguage();
	private String hostFileName;

	/** The one instance; hostFileName names the connection register file in the user's home folder. */
	public static UniverSystemInfo getInstance(String hostFileName) {
		INSTANCE.hostFileName = hostFileName;
		return INSTANCE;
	}

	public static UniverSystemInfo getInstance() {
		return INSTANCE;
	}

	public String getHostPath() {
		return new File(System.getProperty("user.home"), hostFileName).getPath();
	}

	public String getImagePath() {
		return "/images/";
	}

	public UniverLanguage getUL() {
		return ul;
	}
}
