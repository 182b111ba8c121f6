// Stand-in for the database's JDBC driver: hands jdbc:oscar: connections on to PostgreSQL's driver.
package com.fenvevo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class Driver implements java.sql.Driver {
	private static final String PREFIX = "jdbc:oscar:";
	/** The server's own commands; each runs as a call of info_schem.sys_command with its text bound. */
	private static final Pattern COMMAND = Pattern.compile("(?is)\\s*(show\\s+\\w+|(start|drop)\\s+audit"
			+ "|clean\\s+audit\\s+(configuration|trail)|(no)?audit\\s.*?)\\s*;?\\s*");
	private static final String CALL = "select * from info_schem.sys_command(?)";
	/** A bare column named desc before FROM. */
	private static final Pattern DESC = Pattern.compile("(?i)(^|[\\s,])desc(?=\\s+from\\b)");
	/** A number glued to union, as in "<24union". */
	private static final Pattern UNION = Pattern.compile("(?i)(?<![\\w.])(\\d+)(?=union\\b)");

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	/** jdbc:oscar://host:port/database?... opens jdbc:postgresql://host:port/database as the given user. */
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		String target = url.substring(PREFIX.length());
		// This stub drops every URL parameter after '?' and does not send it to the server.
		if (target.indexOf('?') >= 0)
			target = target.substring(0, target.indexOf('?'));
		// Only user and password carry over from info. The stub ignores ssl, auth_type,
		// fingerprint, charSet and the key-store settings, so every login here is a plain password
		// login. Every session searches info_schem before public.
		Properties p = new Properties();
		String user = info.getProperty("user");
		if (user != null)
			p.setProperty("user", user.length() > 1 && user.startsWith("\"") && user.endsWith("\"")
					? user.substring(1, user.length() - 1) : user);
		if (info.getProperty("password") != null)
			p.setProperty("password", info.getProperty("password"));
		p.setProperty("currentSchema", "info_schem,public");
		Connection c = new org.postgresql.Driver().connect("jdbc:postgresql:" + target, p);
		return (Connection) wrap(c, Connection.class, c);
	}

	/** The statement with desc quoted and union spaced, outside string literals only. */
	static String rewrite(String sql) {
		String[] part = sql.split("'", -1);
		for (int i = 0; i < part.length; i += 2)
			part[i] = UNION.matcher(DESC.matcher(part[i]).replaceAll("$1\"desc\"")).replaceAll("$1 ");
		return String.join("'", part);
	}

	/**
	 * Connections hand out wrapped statements, statements run the server's commands through
	 * sys_command and hand out wrapped result sets, result sets give timestamps as com.fenvevo.sql.Timestamp.
	 */
	private static Object wrap(final Object target, Class<?> type, final Connection conn) {
		return Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			private volatile PreparedStatement command;

			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				try {
					return call(proxy, m, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}

			private Object call(Object proxy, Method m, Object[] args) throws Exception {
				String name = m.getName();
				if (name.equals("equals"))
					return proxy == args[0];
				Object on = target;
				if (target instanceof Statement && args != null && args.length > 0 && args[0] instanceof String
						&& name.startsWith("execute")) {
					String sql = (String) args[0];
					if (command != null)
						command.close();
					command = null;
					if (COMMAND.matcher(sql).matches()) {
						command = conn.prepareStatement(CALL);
						command.setString(1, sql);
						if (m.getReturnType() == ResultSet.class)
							return wrap(command.executeQuery(), ResultSet.class, conn);
						boolean result = command.execute();
						return m.getReturnType() == boolean.class ? (Object) result
								: m.getReturnType() == long.class ? (Object) 0L : (Object) 0;
					}
					args[0] = rewrite(sql);
				} else if (command != null && (name.equals("getResultSet") || name.equals("getUpdateCount"))) {
					on = command;
				} else if (command != null && (name.equals("cancel") || name.equals("close"))) {
					m.invoke(command, args);
				}
				Object r = m.invoke(on, args);
				if (m.getReturnType() == Statement.class || m.getReturnType() == ResultSet.class)
					return r == null ? null : wrap(r, m.getReturnType(), conn);
				if (r instanceof java.sql.Timestamp && !(r instanceof com.fenvevo.sql.Timestamp))
					return new com.fenvevo.sql.Timestamp((java.sql.Timestamp) r);
				return r;
			}
		});
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
