// Stand-in for the database driver's timestamp type: a java.sql.Timestamp that prints itself.
package com.fenvevo.sql;

import java.text.SimpleDateFormat;

public class Timestamp extends java.sql.Timestamp {
	public Timestamp(java.sql.Timestamp t) {
		super(t.getTime());
		setNanos(t.getNanos());
	}

	/** The time as yyyy-MM-dd HH:mm:ss. */
	public String stringValue() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this);
	}
}
