// Stand-in for the maker's client library: escaping of SQL literals and identifiers.
package com.fenvevo.anywhere;

public class UniverStringUtil {
	/** The value escaped for use inside a single-quoted SQL literal (the caller adds the quotes). */
	public static String toQueryString(String s) {
		return s == null ? null : s.replace("'", "''");
	}

	/** The name as an SQL identifier: bare when it is a plain upper-case name, else double-quoted. */
	public static String toDBString(String s) {
		if (s == null || s.matches("[A-Z_][A-Z0-9_$]*"))
			return s;
		return "\"" + s.replace("\"", "\"\"") + "\"";
	}
}
