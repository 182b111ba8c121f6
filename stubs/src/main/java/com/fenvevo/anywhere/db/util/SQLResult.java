// Stand-in for the maker's client library: the rows of a query result.
package com.fenvevo.anywhere.db.util;

import java.util.ArrayList;

public class SQLResult {
	private final ArrayList result;

	/** rows: one ArrayList of column values per row. */
	public SQLResult(ArrayList rows) {
		this.result = rows;
	}

	public ArrayList getResult() {
		return result;
	}
}
