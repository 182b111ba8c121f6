// Stand-in for the database driver's own SQLException type.
package com.fenvevo.util;

import java.sql.SQLException;

public class OSQLException extends SQLException {
}
