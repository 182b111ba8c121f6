/*
 * Wraps one JDBC connection taken from a LoginConnection and runs the SQL behind an audit console.
 * It reads and toggles audit and security-event state, and queries audit configuration, audit
 * trails, security events, cliques, dump records and catalog names. It also calls server functions
 * that add, alter or drop event, clique and trigger settings. Most reads go through
 * executeSQLQuery, single updates through executeSQLUpdate and batches through
 * executeSQLPreparedUpdate2; each first calls connectionAlive, so a lost connection can be rebuilt
 * by reconnect and connect from the login settings. Raw rows come back as lists of column lists,
 * and the public query methods turn them into model objects such as AuditTrail, AuditSecure or
 * SecureNode. Errors are logged and stored as the LoginConnection message, and some paths also
 * push the error text to Observers; notifyIsSecureServer instead publishes a map of the four
 * server capability flags computed in the constructor.
 */
package com.fenvevo.audit.util;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.UniverOptionPane;
import com.fenvevo.anywhere.db.util.SQLResult;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.gui.analys.AuditClique;
import com.fenvevo.audit.gui.analys.AuditSecure;
import com.fenvevo.audit.gui.sca.AuditSeqClique;
import com.fenvevo.audit.gui.scc.SecureEvent;
import com.fenvevo.audit.gui.scc.SeqCliqueNode;
import com.fenvevo.audit.gui.secure.CliqueNode;
import com.fenvevo.audit.gui.secure.DumpNode;
import com.fenvevo.audit.gui.secure.SecureNode;
import com.fenvevo.audit.gui.secure.TriggerNode;
import com.fenvevo.audit.trail.AuditTrail;
import com.fenvevo.util.OSQLException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extends Observable so GUI code can be told about failures and server capabilities. Each
 * notification is preceded by setChanged(), because Observable delivers nothing unless the changed
 * flag is set. Observers receive either a String error message or, from notifyIsSecureServer, a
 * HashMap of Boolean flags, so they must check the argument type.
 */
public class DBAConnection extends Observable {
  /**
   * Filled only by the two queryAuditTrail overloads, which replace it with a new set on each
   * successful call. It holds one distinct value per row, taken from the type-specific column. It
   * stays null until the first such query succeeds, and a failed query leaves the previous set in
   * place.
   */
  public HashSet applicationSet = null ;
  /**
   * 审计配置视图
   */
  public static final String VIEW_AUDIT_CONF[] = {
      "info_schem.v_sys_privaudconf",
      "info_schem.v_sys_stmtaudconf",
      "info_schem.v_sys_usraudconf",
      "info_schem.v_sys_objaudconf",
      "info_schem.sys_audconf",
      "info_schem.v_sys_audMacConf",
      "info_schem.v_sys_audloginConf"
  };

  /*
   * 审计轨迹视图
   */
  public static final String VIEW_AUDIT_TRAIL[] = {
      "info_schem.v_sys_privaudtrail",
      "info_schem.v_sys_stmtaudtrail",
      "info_schem.v_sys_usraudtrail",
      "info_schem.v_sys_activeobjaudtrail",
      "",
      "info_schem.v_sys_macconf_audtrail",
      "info_schem.v_sys_logonoff_audtrail",
      "info_schem.v_sys_dbstatusaudtrail",
      "info_schem.v_sys_dblifeaudtrail",
      "info_schem.sys_mac_migrate_trail"
  };

  /*
   * 安全事件审计轨迹视图
   */
  public static final String VIEW_AUDIT_SECURE[] = {
      "info_schem.v_sys_priveventtrail",
      "info_schem.v_sys_stmteventtrail",
      "info_schem.v_sys_usereventtrail",
      "info_schem.v_sys_objeventtrail",
      "",
      "info_schem.v_sys_macconf_seceventtrail",
      "info_schem.v_sys_logonoff_seceventtrail"
  };

  /**
   * 关联事件审计轨迹视图
   */

  public static final String VIEW_AUDIT_CLIQUE[] = {
      "info_schem.v_sys_priv_cliquetrail",
      "info_schem.v_sys_stmt_cliquetrail",
      "info_schem.v_sys_user_cliquetrail",
      "info_schem.v_sys_object_cliquetrail",
      "",
      "info_schem.v_sys_macconf_cliquetrail",
      "info_schem.v_sys_logonoff_cliquetrail"
  };

  /**
   * Source of the JDBC connection, the login settings read in connect, the shared error message
   * (setMsg) and the auto-reconnect switch checked before every reconnect attempt.
   */
  private LoginConnection lc = null;
  /**
   * Extra SQL condition ANDed onto the filter by queryAuditTrailByNameOrIP. It is inserted into
   * the SQL text exactly as set, so callers must pass a complete boolean expression.
   */
  private String queryByNameOrIP = "";
  /**
   * Replaced by connect() on every reconnect and set to null by connect failures and
   * setConnectionDead, so methods must read this field afresh rather than keeping a local copy
   * across a call that may reconnect.
   */
  private Connection connection = null;
  /**
   * Taken once from the login settings in the constructor and passed as the database argument to
   * the query helpers.
   */
  private String database = null;
  /**
   * Static, so it counts successful connect() calls across all instances in the JVM; it is used
   * only in the success log line.
   */
  private static int number = 0;

  /**
   * Loaded with Class.forName at the start of every connect() so the driver class is registered
   * before DriverManager.getConnection is called.
   */
  private static final String DRIVER = "com.fenvevo.Driver";
  private static final String PREFIX = "jdbc:oscar";
  /**
   * Cached liveness flag. It is set by the constructor, reconnect and setConnectionDead, and read
   * by connectionAlive to decide whether to rebuild the connection without touching the server.
   */
  private boolean isConnectionAlive = false;
  /**
   * Statements currently running inside executeSQLQuery. It is a concurrent key set so cancelQuery
   * can iterate it while queries add and remove entries; statements created elsewhere in this
   * class are never registered and cannot be cancelled this way.
   */
  private Set<Statement> stmtCollection = ConcurrentHashMap.newKeySet();
  /**
   * Server capability flags. Each starts null and is computed once in the constructor;
   * querySchemaNames and queryUserNames unbox isSecure, and notifyIsSecureServer publishes all
   * four.
   */
  private Boolean isSecure = null;
  private Boolean isAuditMigrate = null;
  private Boolean isAuditDbStatus = null;
  private Boolean isAuditDbLife = null;


  /**
   * Order matters here: the liveness flag is set before isSecure is computed, and computing
   * isSecure through connectionAlive may reconnect and replace the connection. The three later
   * checks only test connection != null, so they run against whatever connection that first step
   * left behind.
   */
  public DBAConnection(LoginConnection lc) {
    this.lc = lc;
    this.connection = lc.getConnection();
    try {
       // A connection that exists and reports itself open counts as alive; a null connection marks
       // it dead so the first connectionAlive call tries to reconnect.
       this.isConnectionAlive = (connection != null && !connection.isClosed());
    }
    catch (SQLException ex) {
      // If isClosed itself throws, the connection is still treated as alive unless LoginConnection
      // classifies the exception as a server failure.
      this.isConnectionAlive = !LoginConnection.isServerFailed(ex);
    }
    this.database = lc.getLr().getDatabase();
    // The fields start as null, so all four null checks pass on construction; each flag is
    // therefore evaluated exactly once per instance.
    if(isSecure == null) {
      // Short-circuits: when no usable connection can be obtained, checkSecureServer is skipped
      // and isSecure becomes false.
      isSecure = connectionAlive() && checkSecureServer();
    }
    if(isAuditMigrate == null) {
      // True only if a stored procedure whose name equals SYS_AUDIT_MIGRATE, ignoring case, is
      // listed in the catalog; the flag is published through notifyIsSecureServer.
      isAuditMigrate = connection != null && checkProcExist("SYS_AUDIT_MIGRATE");
    }
    if(isAuditDbStatus == null) {
      // Both view checks use exact schema and view names in upper case, as compared by
      // checkViewExist against INFO_SCHEM.V_SYS_VIEWS.
      isAuditDbStatus = connection != null && checkViewExist("INFO_SCHEM", "V_SYS_DBSTATUSAUDTRAIL");
    }
    if(isAuditDbLife == null) {
      isAuditDbLife = connection != null && checkViewExist("INFO_SCHEM", "V_SYS_DBLIFEAUDTRAIL");
    }
  }

  public LoginConnection getLc() {
    return this.lc;
  }

  public String getQueryByNameOrIP() {
    return this.queryByNameOrIP;
  }

  /**
   * The value is used verbatim by queryAuditTrailByNameOrIP until it is replaced.
   */
  public void setQueryByNameOrIP(String queryByNameOrIP) {
    this.queryByNameOrIP = queryByNameOrIP;
  }

  /**
   * Decides whether a query may run, and repairs the connection when it is missing or flagged
   * dead. If auto-connect is cancelled on the LoginConnection, the result is false and no attempt
   * is made; otherwise the outcome of reconnect is returned.
   */
  private boolean connectionAlive() {
    if (connection == null || !isConnectionAlive) {
      // Checked before every reconnect in this class, so disabling auto-connect stops all
      // automatic reconnection attempts.
      if (lc.cancelAutoConnect()) {
        return false;
      }
      return reconnect();
    }
    else {
      try {
        // A present connection that reports closed yields false here without a reconnect; only a
        // null connection or a cleared flag triggers reconnect.
        return !connection.isClosed();
      }
      catch (SQLException ex) {
        ex.printStackTrace();
        // An error while probing is treated as alive, so the caller proceeds and any real failure
        // surfaces from its own statement and is handled there.
        return true;
      }
    }
  }

  /**
   * Retry policy shared by executeSQLQuery and queryMacNames. For a server failure it either
   * notifies Observers (auto-connect cancelled) or reconnects once and reruns sql on a fresh
   * statement, returning that result. Any other error, or a failed reconnect, is logged and yields
   * null. An exception from the retried query propagates to the caller, which logs the original
   * error.
   */
  private SQLResult handleSQLException(SQLException sqle, Statement stmt,
                                    ResultSet rs, String sql) throws SQLException {
    // Only server-failure errors are retried; ordinary SQL errors such as syntax problems fall
    // straight through to logging and null.
    if(LoginConnection.isServerFailed(sqle)){
      //truely server failed
      //重连一次
      if (lc.cancelAutoConnect()) {
        // Observers receive the error message String; null tells the caller no result is
        // available.
        setChanged();
        notifyObservers(sqle.getMessage());
        return null;
      }
      // The stmt and rs parameters are reassigned only locally; the caller's finally block still
      // closes the original statement and result set, while the retried statement is closed here.
      if (this.reconnect()) {
        //reconnect succeed.
        stmt = connection.createStatement();
        UniverOptionPane.println("\n" +
        "executeSQLQuery again ： " + sql);
        // This retry statement is not added to stmtCollection, so cancelQuery cannot interrupt it.
        rs = stmt.executeQuery(sql);
        SQLResult result = lc.resultSetToSQLResult(rs);
        stmt.close();
        return result;
      }
    }
    // Reached for non-server errors and when reconnect fails, so in both cases the caller sees
    // null.
    UniverOptionPane.printDebugMessage(sqle);
    return null;
  }

  /**
   * Central read path: it returns the rows of sql as an ArrayList of per-row ArrayLists converted
   * by lc.resultSetToSQLResult, or null when the connection is unusable or the query and any retry
   * fail. Callers distinguish null (error) from an empty list (no rows).
   */
  public ArrayList executeSQLQuery(String database, String sql) {
    if (!connectionAlive()) {
      return null;
    }
    SQLResult sqlResult = null;
    Statement stmt = null;
    ResultSet rs = null;
    try {
      stmt = connection.createStatement();
      // Registered before executing so cancelQuery can cancel a long-running query; it is removed
      // in the finally block before close so cancelQuery never targets a closed statement.
      stmtCollection.add(stmt);
      UniverOptionPane.println("\n" +
      "executeSQLQuery ： " + sql);
      rs = stmt.executeQuery(sql);
      sqlResult = lc.resultSetToSQLResult(rs);
    }
    catch (SQLException sqle) {
      try {
        // If the server failed, this may reconnect and rerun the same sql; otherwise sqlResult
        // stays null.
        sqlResult = handleSQLException(sqle, stmt, rs, sql);
      } catch (SQLException sqle1) {
        // Logs the original exception, not the one from the failed retry, and leaves sqlResult
        // null.
        UniverOptionPane.printDebugMessage(sqle);
      }
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (Exception e) {
          UniverOptionPane.printDebugMessage(e);
        }
      }
      if (stmt != null) {
        // Removal happens even when close later fails, keeping stmtCollection limited to running
        // statements.
        stmtCollection.remove(stmt);
        try {
          stmt.close();
        }
        catch (Exception e) {
          UniverOptionPane.printDebugMessage(e);
        }
      }
    }

    // Unwraps the SQLResult; null propagates so callers can tell failure from an empty row list.
    return sqlResult == null ? null : sqlResult.getResult();
  }

  /**
   * Runs one statement for its side effect. It returns -1 on success and -2 on failure, the codes
   * that cleanAuditConf, changeSomeSecureState and the clique and trigger methods test for. It
   * returns -2 immediately if no connection can be obtained.
   */
  public int executeSQLUpdate(String database, String sql) {
    if (!connectionAlive()) {
      return -2;
    }
    // -1 is the success value and stays unless a failure branch overwrites it.
    int sqlResult = -1;
    Statement stmt = null;
    try {
      stmt = connection.createStatement();
      UniverOptionPane.println("\n" +
      "executeSQLUpdate ： " + sql);
      stmt.execute(sql);
    }
    catch (SQLException sqle) {
      // An OSQLException carrying SQL state 40000 is reported as -1, exactly like success, with no
      // logging, message or notification.
      if(sqle instanceof OSQLException && "40000".equals(sqle.getSQLState())) {
        sqlResult = -1;
      }
      else if (LoginConnection.isServerFailed(sqle) && !lc.cancelAutoConnect()) {
        // Reached only for server failures with auto-connect allowed. After a successful reconnect
        // the statement is run once more; if the retry fails, the original error message is
        // stored.
        if (this.reconnect()) {
          try {
            stmt = connection.createStatement();
            UniverOptionPane.println("\n" +
            "executeSQLQuery again ： " + sql);
            stmt.execute(sql);
          }
          catch (Exception e) {
            UniverOptionPane.printDebugMessage(e);
            lc.setMsg(sqle.getMessage());
            sqlResult = -2;
          }
        }
        else {
          // A failed reconnect returns -2 without notifying Observers.
          sqlResult = -2;
        }
      }
      else {
        // Ordinary SQL errors are logged, stored as the LoginConnection message and sent to
        // Observers as the message String.
        UniverOptionPane.printDebugMessage(sqle);
        lc.setMsg(sqle.getMessage());
        sqlResult = -2;
        setChanged();
        notifyObservers(sqle.getMessage());
      }
    }
    catch (Exception sqle) {
      // Any non-SQL exception, such as a null connection after a failed reconnect, becomes -2
      // without notifying Observers.
      UniverOptionPane.printDebugMessage(sqle);
      lc.setMsg(sqle.getMessage());
      sqlResult = -2;
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
          UniverOptionPane.printDebugMessage(e);
          lc.setMsg(e.getMessage());
          // A failure while closing turns an otherwise successful run into -2.
          sqlResult = -2;
        }
      }
    }
    return sqlResult;
  }

  /**
   * 将update放进事务里执行。执行出现异常自动回滚。
   * @param database String
   * @param sql String[]
   * @param param Object[][]
   * @return int
   */
  public int executeSQLPreparedUpdate2(String database, String[] sql,
                                       Object[][] param) {
    // Connection-check failure uses -2, the same failure code returned at the end.
    if (!connectionAlive()) {
      return -2;
    }
    Statement stmt = null;
    // Internal flag: 1 means committed and 0 means failed; it is mapped at the end to the -1/-2
    // codes used by executeSQLUpdate.
    int sqlResult = 0;
    try {
      // Auto-commit is disabled so every non-null statement in sql commits together; the finally
      // block turns it back on for the other helpers.
      connection.setAutoCommit(false);
      for (int i = 0; i < sql.length; i++) {
        // Null entries are skipped, so callers may pass arrays with gaps. Each statement gets a
        // new Statement, and only the last one is closed in finally.
        if (sql[i] != null) {
          stmt = connection.createStatement();
          UniverOptionPane.println("\n" +
          "executeSQLPreparedUpdate : [ " +
          (i + 1) + " ] " + sql[i]);
          stmt.execute(sql[i]);
        }
      }
      // Reached only if every statement ran; one exception skips the commit and goes to a catch
      // that rolls back.
      connection.commit();
      sqlResult = 1;
    }
    catch (SQLException sqle) {
      // On a server failure with auto-connect allowed, the whole batch is replayed from the first
      // statement on the new connection. If reconnect fails, sqlResult stays 0 and no rollback or
      // notification happens.
      if (LoginConnection.isServerFailed(sqle) && !lc.cancelAutoConnect()) {
        if (this.reconnect()) {
          try {
            // The new connection from reconnect starts with its own settings, so auto-commit must
            // be disabled again before replaying.
            connection.setAutoCommit(false);
            for (int i = 0; i < sql.length; i++) {
              if (sql[i] != null) {
                stmt = connection.createStatement();
                UniverOptionPane.println("\n" +
                "executeSQLPreparedUpdate again : [ " +
                (i + 1) + " ] " + sql[i]);
                stmt.execute(sql[i]);
              }
            }
            connection.commit();
            sqlResult = 1;
          }
          catch (Exception e) {
            UniverOptionPane.printDebugMessage(e);
            lc.setMsg(e.getMessage());
            sqlResult = 0;
            try {
              connection.rollback();
            }
            catch (Exception r) {
              UniverOptionPane.printDebugMessage(r);
              lc.setMsg(r.getMessage());
              sqlResult = 0;
            }
          }
        }
      }
      else {
        // Ordinary SQL errors roll back the batch, store the message and notify Observers with the
        // message String.
        UniverOptionPane.printDebugMessage(sqle);
        lc.setMsg(sqle.getMessage());
        sqlResult = 0;
        try {
          connection.rollback();
        }
        catch (Exception e) {
          UniverOptionPane.printDebugMessage(e);
          lc.setMsg(e.getMessage());
          sqlResult = 0;
        }
        setChanged();
        notifyObservers(sqle.getMessage());
      }
    }
    catch (Exception sqle) {
      UniverOptionPane.printDebugMessage(sqle);
      lc.setMsg(sqle.getMessage());
      sqlResult = 0;
      try {
        connection.rollback();
      }
      catch (Exception r) {
        UniverOptionPane.printDebugMessage(r);
        lc.setMsg(r.getMessage());
        sqlResult = 0;
      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
          UniverOptionPane.printDebugMessage(e);
          lc.setMsg(e.getMessage());
          sqlResult = 0;
        }
      }
      // Restoring auto-commit is required because executeSQLUpdate and the other helpers rely on
      // each statement committing on its own. A failure here marks the whole call as failed even
      // after a commit.
      if (connection != null) {
        try {
          connection.setAutoCommit(true);
        }
        catch (Exception e) {
          UniverOptionPane.printDebugMessage(e);
          lc.setMsg(e.getMessage());
          sqlResult = 0;
        }
      }
    }

    // Example: a committed batch leaves sqlResult 1 and returns -1; any failure leaves 0 and
    // returns -2.
    if (sqlResult != 0)
      return -1;
    else
      return -2;
  }


  /**
   * Releases whatever the LoginConnection holds, builds a new connection through connect, and
   * records the outcome in isConnectionAlive, which connectionAlive consults next time.
   */
  private boolean reconnect() {
    lc.release();
    this.isConnectionAlive = connect();
    return this.isConnectionAlive;
  }

  /**
   * Builds the driver properties on lc.getP() from the values in lc.getLr() and opens a new
   * connection into the connection field. It returns true on success; on any failure connection
   * becomes null, a message is stored and false is returned. The log strings are built up front so
   * every exit path can print them.
   */
  private boolean connect() {
    String successInfo = UniverLanguage.getStringInAnywhere(
        "ANYWHERE_LOGINCONNECTION_STRING_CONNECT_SUCCESS") +
        lc.getLr().getUrl() + "/" + lc.getLr().getUsername() + "/" +
        lc.getLr().getLoginType() + "/" + lc.getLr().getExtnlType();
    String failureInfo = UniverLanguage.getStringInAnywhere(
        "ANYWHERE_LOGINCONNECTION_STRING_CONNECT_FAILURE") +
        lc.getLr().getUrl() + "/" + lc.getLr().getUsername() + "/" +
        lc.getLr().getLoginType() + "/" + lc.getLr().getExtnlType();

    try {
      // Throws ClassNotFoundException when the driver class is missing; that lands in the catch
      // below and returns false.
      Class.forName(DRIVER);
      // Login type selects auth_type: 1 sets PW with user and password, 2 sets OS with no user
      // properties, 3 sets FP with user and fingerprint, 4 sets RA with user and the radius
      // password. 0 and any other value fail before connecting.
      if (lc.getLr().getLoginType() == 0) {
        connection = null;
        String errorInfo = UniverLanguage.getStringInAnywhere(
            "ANYWHERE_LOGINCONNECTION_ERROR_STRING_NO_LOGIN_MODE");
        UniverOptionPane.println(failureInfo);
        lc.setMsg(errorInfo);
        return false;
      }
      if (lc.getLr().getLoginType() == 1) {
        lc.getP().setProperty("auth_type", "PW");
        String userName = lc.getLr().getUsername();
        // A user name containing a space is wrapped in double quotes, for example AUDIT USER
        // becomes "AUDIT USER"; names without spaces are passed unchanged.
        if (userName.indexOf(" ") != -1) {
          userName = "\"" + userName + "\"";
        }

        lc.getP().setProperty("user", userName);
        lc.getP().setProperty("password", lc.getLr().getPassword());
      }
      else if (lc.getLr().getLoginType() == 2) {
        lc.getP().setProperty("auth_type", "OS");
      }
      else if( lc.getLr().getLoginType() == 3 ) {
          lc.getP().setProperty("auth_type", "FP");
          String userName = lc.getLr().getUsername();
          if (userName.indexOf(" ") != -1) {
            userName = "\"" + userName + "\"";
          }

          lc.getP().setProperty("user", userName);
          lc.getP().put("fingerprint", lc.getLr().getFingerprint());
        }
      else if( lc.getLr().getLoginType() == 4 ) {
          lc.getP().setProperty("auth_type", "RA");
          String userName = lc.getLr().getUsername();
          if (userName.indexOf(" ") != -1) {
            userName = "\"" + userName + "\"";
          }

          lc.getP().setProperty("user", userName);
          lc.getP().setProperty("password", lc.getLr().getRadiuspd());
        }
      else {
        connection = null;
        String errorInfo = UniverLanguage.getStringInAnywhere(
            "ANYWHERE_LOGINCONNECTION_ERROR_STRING_LOGIN_MODE_INVALIDE");
        UniverOptionPane.println(failureInfo);
        lc.setMsg(errorInfo);
        return false;
      }

      // The extnl type chooses transport: 0 sets ssl to f, 1 sets ssl to t with either wallet or
      // file certificate settings, and any other value fails.
      if (lc.getLr().getExtnlType() == 0) {
        lc.getP().setProperty("ssl", "f");
      }
      else if (lc.getLr().getExtnlType() == 1) {
        lc.getP().setProperty("ssl", "t");
        // Wallet mode supplies a key store path and password; otherwise separate certificate, key,
        // key password and root certificate files are configured.
        if (lc.getLr().isWallet()) {
          //使用dbwallet
          lc.getP().setProperty("ssl_load_style", "SSL_LOAD_STYLE_OSCARKEYSTORE");
          lc.getP().setProperty("OscarKeyStore", lc.getLr().getWalletPath());
          lc.getP().setProperty("OscarKeyStorePass", lc.getLr().getWalletPass());
        }
        else {
          lc.getP().setProperty("ssl_load_style", "SSL_LOAD_STYLE_FILE");
          lc.getP().setProperty("certfile", lc.getLr().getUsercert());
          lc.getP().setProperty("keyfile", lc.getLr().getUserkey());
          lc.getP().setProperty("keyfilepwd", lc.getLr().getUserkeypwd());
          lc.getP().setProperty("rootfile", lc.getLr().getCacert());
        }
      }
      else {
        connection = null;
        String errorInfo = UniverLanguage.getStringInAnywhere(
            "ANYWHERE_LOGINCONNECTION_ERROR_STRING_INFO_INVALIDA");
        UniverOptionPane.println(failureInfo);
        lc.setMsg(errorInfo);
        return false;
      }
      // One server major version always sets NOSSLVersion to t, two others set it from
      // lc.isSecureServer(), and any other version leaves the property as it already is in
      // lc.getP().
      int serverMajorVersion = lc.getServerMajorVersion();
      if(serverMajorVersion == 0x45) {
        //69
        lc.getP().setProperty("NOSSLVersion", "t");
      }else if(serverMajorVersion == 0x38 || serverMajorVersion == 0x39) {
          if(lc.isSecureServer())
              lc.getP().setProperty("NOSSLVersion", "f");
          else
              lc.getP().setProperty("NOSSLVersion", "t");
      }
      // A null charset leaves the charSet property untouched, so a value from an earlier connect
      // stays in effect.
      String charSet = lc.getLr().getDbcharset();
        if (charSet != null) {
            lc.getP().setProperty("charSet", charSet);
        }

      UniverOptionPane.println("\n" +
      "Property : " + lc.getP().keySet());
      // A positive request timeout is appended as a requesttimeout parameter to the query string
      // stored through lc.setWhich; zero or negative adds nothing.
      int timeout = lc.getRequestTimeout();
      if(timeout > 0) {
        lc.setWhich(lc.getWhich() + "&requesttimeout=" + timeout);
      }
      // The URL is PREFIX, then "://", the configured url, "?" and the stored query string, while
      // the authentication and SSL settings go in the separate properties object.
      connection = DriverManager.getConnection(PREFIX + "://" +
                                               lc.getLr().getUrl() + "?" +
                                               lc.getWhich(),
                                               lc.getP());
      if (connection != null) {

        lc.setMsgNull();
        // Clears the stored message first so an earlier failure text is not shown after a
        // successful reconnect.
        number++;
        UniverOptionPane.println(successInfo + " - " + number);
        UniverOptionPane.println("server version: " +
                                 getServerDetailedVersion());
        return true;
      }
      else {

        lc.setMsgNull();
        UniverOptionPane.println(failureInfo);
        return false;
      }
    }
    catch (Exception ex) {

      UniverOptionPane.printDebugMessage(ex);
      connection = null;
      lc.setMsg(ex.getMessage());
      UniverOptionPane.println(failureInfo);
      if (ex instanceof SQLException) {
        UniverOptionPane.println("SQLExeption Error Code : " + ( (SQLException) ex).getErrorCode());
      }
      return false;
    }
  }

  /**
   * Runs select version() and returns the first column of the first row as a string. It returns ""
   * when the query yields nothing and null when the LoginConnection reports it is not connected.
   */
  private String getServerDetailedVersion() {
    if (!lc.isConnected()) {
      return null;
    }
    String sql = "select version()";
    ArrayList res = executeSQLQuery(lc.getLr().getDatabase(), sql);
    String serverVer = "";
    if (res != null && res.size() > 0) {
      // lc.ObjectToString converts the cell, which may be any driver type, into the text that is
      // logged.
      serverVer = lc.ObjectToString( ( (ArrayList) res.get(0)).get(0));
    }
    return serverVer;
  }

  /**
   * Returns 1 when audit is on, 0 when the server reports false or off (case-insensitive), and -1
   * when the SHOW command returns no rows or fails.
   */
  public int queryAuditState() {
    String sql = "SHOW aud_is_on";
    ArrayList list_response = executeSQLQuery(database, sql);
    if (list_response == null || list_response.size() == 0) {
      return -1;
    }
    ArrayList list_tmp = (ArrayList) (list_response.get(0));
    if (list_tmp == null || list_tmp.size() == 0) {
      return -1;
    }
    // The value is read from the second column of the first row.
    String state = (String) list_tmp.get(1);
    if (state.compareToIgnoreCase("false") == 0 ||
        state.compareToIgnoreCase("off") == 0) {
      return 0;
    }
    else {
      return 1;
    }
  }

  /**
   * Runs start audit or drop audit. It returns -1 on success and -2 for non-SQL errors, and it
   * throws SQLException for database errors. The only exception is a server failure that is
   * followed by a successful reconnect and retry, which returns -1.
   */
  public int changeAuditState(boolean state) throws SQLException {
    if (!connectionAlive()) {
      return -2;
    }
    String sql = null;
    if (state) {
      sql = "start audit";
    }
    else {
      sql = "drop audit";
    }
    int sqlResult = -1;
    Statement stmt = null;
    try {
      stmt = connection.createStatement();      
      UniverOptionPane.println("\n" +
      "executeSQLUpdate ： " + sql);
      stmt.execute(sql);
      // -1 is the success code, matching executeSQLUpdate.
      sqlResult = -1;
    }
    catch (SQLException sqle) {
      // A retry happens only for server failures with auto-connect allowed. When auto-connect is
      // cancelled, Observers are notified and the exception is still rethrown below.
      if(LoginConnection.isServerFailed(sqle)){
        if (lc.cancelAutoConnect()) {
          setChanged();
          notifyObservers(sqle.getMessage());
        }
        else if(this.reconnect()){
          stmt = connection.createStatement();
          UniverOptionPane.println("\n" +
          "executeSQLUpdate ： " + sql);
          stmt.execute(sql);
          return -1;
        }
      }
      // Rethrown so callers can report the exact database error; the finally block still closes
      // the original statement.
      throw sqle;
    }
    catch (Exception sqle) {
      // A non-SQL error, such as a null connection, is converted to -2 instead of propagating.
      sqlResult = -2;
    }
    finally {
      if (stmt != null) {
        stmt.close();
      }
    }
    return sqlResult;
  }

  /**
   * Reads the first column of the first row and compares its text with false, ignoring case. It
   * returns 0 for false, 1 for any other value, and -1 when nothing comes back.
   */
  public int querySecureState() {
    String sql = "select GET_SECEVENT_STATE()";

    ArrayList list_response = executeSQLQuery(database, sql);
    if (list_response == null || list_response.size() == 0) {
      return -1;
    }
    ArrayList list_tmp = (ArrayList) (list_response.get(0));
    if (list_tmp == null || list_tmp.size() == 0) {
      return -1;
    }
    Object obj = list_tmp.get(0);
    int ret = obj.toString().compareToIgnoreCase("false");
    if (ret == 0) {
      return 0;
    }
    else {
      return 1;
    }
  }

  /**
   * Passes executeSQLUpdate's code through unchanged: -1 means success and -2 means failure.
   */
  public int changeSecureState(boolean state) {
    String sql = null;
    if (state) {
      sql = "select SET_SECEVENT_STATE( true )";
    }
    else {
      sql = "select SET_SECEVENT_STATE( false )";
    }

    return executeSQLUpdate(database, sql);
  }

  /**
   * index selects the view from VIEW_AUDIT_CONF, and the same index tells
   * AuditConf.constructAuditConfInstance how to read each row. auditConfCond is inserted verbatim
   * after WHERE, and null means no filter. It returns null if the query fails.
   */
  public ArrayList queryAuditConf(int index, String auditConfCond) {
    String sql = "SELECT * FROM ";
    sql += VIEW_AUDIT_CONF[index];
    if (auditConfCond != null) {
      sql += " WHERE " + auditConfCond;
    }

    ArrayList list_aud_conf = executeSQLQuery(database, sql);
    if (list_aud_conf == null) {
      return null;
    }

    ArrayList response = new ArrayList();
    for (int i = 0; i < list_aud_conf.size(); i++) {
      //构造一个配置实例
      AuditConf conf = AuditConf.constructAuditConfInstance(index,
          (ArrayList) list_aud_conf.get(i));
      response.add(conf);
    }

    return response;
  }

  /**
   * Runs all statements as one transaction through executeSQLPreparedUpdate2, so the result is -1
   * when all committed and -2 otherwise.
   */
  public int updateAuditConf(String sql_request[]) {
    return executeSQLPreparedUpdate2(database, sql_request, null);
  }

  /**
   * Runs the six cleanup statements in order, each as its own committed update. It continues while
   * each one returns -1 and stops at the first other code, which it returns.
   */
  public int cleanAuditConf() {
    String sql_request[] = {
        "clean audit configuration",
        "select sys_clean_audmacconf()",
        "select sys_clean_audlogonoff()",
        "select clean_secevent_conf()",
        "select clean_clique_conf()",
        "select audcleantrigger()"
    };

    int response = -1;
    // Example: if the third statement returns -2, the fourth to sixth are skipped, the first two
    // stay applied, and -2 is returned.
    for (int i = 0; i < sql_request.length; i++) {
      response = executeSQLUpdate(database, sql_request[i]);
      if (response == -1) {
        continue;
      }
      else {
        break;
      }
    }
    return response;
  }

  /*
   * 通过条件查询审计轨迹类型的所有审计轨迹
   */
  public ArrayList queryAuditTrail(int index, String whereClause) {
    //=====将条件语句取出
    String clause = "*";
    // The migrate view is read with an explicit 13-column list, so column positions in its rows
    // follow this list rather than the view's own order; every other type selects all columns.
    if(index == AuditConstants.MIGRATE_TYPE){
      clause = "SOURCEUSER, SOURCEROLE, PROJECTNAME, AUDTIME, OPERATETYPE, OBJECTNAME,RESULT, ERRMSG, TARGETDATABASE, SOURCEHOST, SOURCEIP, SOURCEMAC, SOURCEPORT";
    }
    String sql = "SELECT "+clause+" FROM ";
    sql += VIEW_AUDIT_TRAIL[index];
    // The caller's text may carry a display column title after a literal, case-sensitive ORDER BY.
    // For example, usr_name='A' ORDER BY Time splits into the filter usr_name='A' and the title
    // Time, which getOrderBy later maps to a real column.
    String[] tmpStr = whereClause.split("ORDER BY");
    String orderByTitle = "";
    if (tmpStr != null && tmpStr.length > 1) {
      whereClause = tmpStr[0];
      orderByTitle = tmpStr[1];
    }
    // A filter that is empty or only whitespace adds no WHERE clause.
    if (whereClause.trim().compareToIgnoreCase("") != 0) {
      sql += (" WHERE " + whereClause);
    }
    /*不同类型的审计轨迹返回的列数不同*/
    String sortStr = "";
    // Column index, within each returned row, of the value gathered into applicationSet. It stays
    // 0 for the migrate type and for any index not handled by the switch.
    int applicationIndex = 0;
    // Each type maps its display titles to sort columns through its own parallel arrays in
    // AuditResource. Sorting is always descending, and without a title no ORDER BY is added.
    switch (index) {
      case AuditConstants.PRIV_TYPE:
        //根据选择的列进行选择
        sortStr = getOrderBy(AuditResource.PRIV_TRAIL_TITLE,
            AuditResource.PRIV_TRAIL_SORT, orderByTitle);
        // getOrderBy returns "" when no title was given, so this guard is what skips the ORDER BY
        // clause.
        if (sortStr != null && !sortStr.equals("")) {
          sql += " ORDER BY " + sortStr + " DESC ";
        }
        applicationIndex = 14;
        break;
      case AuditConstants.STMT_TYPE:
      case AuditConstants.STATE_TYPE:
      case AuditConstants.DBLIFE_TYPE:
        sortStr = getOrderBy(AuditResource.STMT_TRAIL_TITLE,
            AuditResource.STMT_TRAIL_SORT, orderByTitle);
        if (sortStr != null && !sortStr.equals("")) {
          sql += " ORDER BY " + sortStr + " DESC ";
        }
        applicationIndex = 18;
        break;
      case AuditConstants.USER_TYPE:
        sortStr = getOrderBy(AuditResource.USER_TRAIL_TITLE,
            AuditResource.USER_TRAIL_SORT, orderByTitle);
        if (sortStr != null && !sortStr.equals("")) {
          sql += " ORDER BY " + sortStr + " DESC ";
        }
        applicationIndex = 18;
        break;
      case AuditConstants.OBJECT_TYPE:
        sortStr = getOrderBy(AuditResource.OBJECT_TRAIL_TITLE,
            AuditResource.OBJECT_TRAIL_SORT, orderByTitle);
        if (sortStr != null && !sortStr.equals("")) {
          sql += " ORDER BY " + sortStr + " DESC ";
        }
        applicationIndex = 18;
        break;
      case AuditConstants.MAC_TYPE:
        sortStr = getOrderBy(AuditResource.MAC_TRAIL_TITLE,
            AuditResource.MAC_TRAIL_SORT, orderByTitle);
        if (sortStr != null && !sortStr.equals("")) {
          sql += " ORDER BY " + sortStr + " DESC ";
        }
        applicationIndex = 14;
        break;
      case AuditConstants.LOG_TYPE:
        sortStr = getOrderBy(AuditResource.LOG_TRAIL_TITLE,
            AuditResource.LOG_TRAIL_SORT, orderByTitle);
        if (sortStr != null && !sortStr.equals("")) {
          sql += " ORDER BY " + sortStr + " DESC ";
        }
        applicationIndex = 14;
        break;
      case AuditConstants.MIGRATE_TYPE:
        sortStr = getOrderBy(AuditResource.MIGRATE_AUDIT_TITLE,
            AuditResource.MIGRATE_AUDIT_SORT, orderByTitle);
        if (sortStr != null && !sortStr.equals("")) {
          sql += " ORDER BY " + sortStr + " DESC ";
        }
        break;
    }

    ArrayList list_aud_trail = executeSQLQuery(database, sql);
    if (list_aud_trail == null) {
      return null;
    }
    // A fresh set on every successful call, so getApplicationSet reflects only the most recent
    // trail query.
    applicationSet = new HashSet();
    ArrayList response = new ArrayList();
    for (int i = 0; i < list_aud_trail.size(); i++) {
      ArrayList t = (ArrayList) (list_aud_trail.get(i));
      // With the 13-column migrate select and index 0, this collects SOURCEUSER; privilege, MAC
      // and log rows use column 14, and statement, user and object rows use column 18.
      applicationSet.add(t.get(applicationIndex));
      response.add(AuditTrail.constructAuditTrailInstance(index, t));
    }

    return response;
  }

    /*
    * 通过条件查询审计轨迹类型的所有审计轨迹
    */
    public ArrayList queryAuditTrail(int index, String whereClause, int limit,
            int offset) {
        String clause = "*";
        if (index == AuditConstants.MIGRATE_TYPE) {
            clause = "SOURCEUSER, SOURCEROLE, PROJECTNAME, AUDTIME, OPERATETYPE, OBJECTNAME,RESULT, ERRMSG, TARGETDATABASE, SOURCEHOST, SOURCEIP, SOURCEMAC, SOURCEPORT";
        }
        String sql = "SELECT " + clause + " FROM ";
        sql += VIEW_AUDIT_TRAIL[index];
        String[] tmpStr = whereClause.split("ORDER BY");
        String orderByTitle = "";
        if (tmpStr != null && tmpStr.length > 1) {
            whereClause = tmpStr[0];
            orderByTitle = tmpStr[1];
        }
        if (whereClause.trim().compareToIgnoreCase("") != 0) {
            sql += (" WHERE " + whereClause);
        }

        String sortStr = "";
        // 不同类型的审计轨迹返回的列数不同
        int applicationIndex = 0;
        switch (index) {
            case AuditConstants.PRIV_TYPE:
                // 根据选择的列进行选择
                sortStr = getOrderBy(
                        AuditResource.PRIV_TRAIL_TITLE,
                        AuditResource.PRIV_TRAIL_SORT, orderByTitle);
                if (sortStr != null && !sortStr.equals("")) {
                    sql += " ORDER BY " + sortStr + " DESC ";
                }
                applicationIndex = 14;
                break;
            case AuditConstants.STMT_TYPE:
            case AuditConstants.STATE_TYPE:
            case AuditConstants.DBLIFE_TYPE:
                sortStr = getOrderBy(
                        AuditResource.STMT_TRAIL_TITLE,
                        AuditResource.STMT_TRAIL_SORT, orderByTitle);
                if (sortStr != null && !sortStr.equals("")) {
                    sql += " ORDER BY " + sortStr + " DESC ";
                }
                applicationIndex = 18;
                break;
            case AuditConstants.USER_TYPE:
                sortStr = getOrderBy(
                        AuditResource.USER_TRAIL_TITLE,
                        AuditResource.USER_TRAIL_SORT, orderByTitle);
                if (sortStr != null && !sortStr.equals("")) {
                    sql += " ORDER BY " + sortStr + " DESC ";
                }
                applicationIndex = 18;
                break;
            case AuditConstants.OBJECT_TYPE:
                sortStr = getOrderBy(
                        AuditResource.OBJECT_TRAIL_TITLE,
                        AuditResource.OBJECT_TRAIL_SORT, orderByTitle);
                if (sortStr != null && !sortStr.equals("")) {
                    sql += " ORDER BY " + sortStr + " DESC ";
                }
                applicationIndex = 18;
                break;
            case AuditConstants.MAC_TYPE:
                sortStr = getOrderBy(
                        AuditResource.MAC_TRAIL_TITLE,
                        AuditResource.MAC_TRAIL_SORT, orderByTitle);
                if (sortStr != null && !sortStr.equals("")) {
                    sql += " ORDER BY " + sortStr + " DESC ";
                }
                applicationIndex = 14;
                break;
            case AuditConstants.LOG_TYPE:
                sortStr = getOrderBy(
                        AuditResource.LOG_TRAIL_TITLE,
                        AuditResource.LOG_TRAIL_SORT, orderByTitle);
                if (sortStr != null && !sortStr.equals("")) {
                    sql += " ORDER BY " + sortStr + " DESC ";
                }
                applicationIndex = 14;
                break;
            case AuditConstants.MIGRATE_TYPE:
                sortStr = getOrderBy(
                        AuditResource.MIGRATE_AUDIT_TITLE,
                        AuditResource.MIGRATE_AUDIT_SORT, orderByTitle);
                if (sortStr != null && !sortStr.equals("")) {
                    sql += " ORDER BY " + sortStr + " DESC ";
                }
                break;
        }

        // The paging clause goes after ORDER BY. For example, limit 50 and offset 100 return rows
        // 101 to 150 of the sorted result.
        sql += " LIMIT " + limit + " OFFSET "+ offset +"";
        ArrayList list_aud_trail = executeSQLQuery(database, sql);
        if (list_aud_trail == null) {
            return null;
        }
        applicationSet = new HashSet();
        ArrayList response = new ArrayList();
        for (int i = 0; i < list_aud_trail.size(); i++) {
            ArrayList t = (ArrayList) (list_aud_trail.get(i));
            applicationSet.add(t.get(applicationIndex));
            response.add(AuditTrail.constructAuditTrailInstance(index, t));
        }

        return response;
    }

  /*
   * 根据列标题取得对应的排序字段
   */
  private String getOrderBy(String[] titles, String[] sorts, String title) {
    List titleList = Arrays.asList(titles);
    List sortList = Arrays.asList(sorts);
    if (title != null && !title.equals("")) {
      // titles and sorts are parallel arrays. The trimmed title must appear in titles, otherwise
      // indexOf gives -1 and List.get throws IndexOutOfBoundsException. Example: if Time is
      // titles[2], sorts[2] is returned.
      return (String) sortList.get(titleList.indexOf(title.trim()));
    }
    return "";
  }

  /*
   * 通过条件查询IP或者主机名审计轨迹类型的所有审计轨迹
   */
  public ArrayList queryAuditTrailByNameOrIP(int index, String whereClause) {
    String sql = "SELECT * FROM ";
    sql += VIEW_AUDIT_TRAIL[index];
    // Everything from ORDER BY on is discarded; this variant never sorts and does not update
    // applicationSet.
    whereClause = whereClause.split("ORDER BY")[0];
    if (whereClause.trim().compareToIgnoreCase("") != 0) {
      // queryByNameOrIP is always ANDed in, so results are the caller's filter narrowed to the
      // configured host or address condition.
      sql += (" WHERE " + whereClause + " and " + queryByNameOrIP);
    }
    else {
      sql += (" WHERE " + queryByNameOrIP);
    }
    ArrayList list_aud_trail = executeSQLQuery(database, sql);
    if (list_aud_trail == null) {
      return null;
    }
    ArrayList response = new ArrayList();

    for (int i = 0; i < list_aud_trail.size(); i++) {
      response.add(AuditTrail.constructAuditTrailInstance(index,
          (ArrayList) (list_aud_trail.get(i))));
    }

    return response;
  }

  /*
   * 按用户统计前N个用户
   */
  public ArrayList<Object[]> queryAuditTrailByUser( int index, String whereClause, int topN ) {
    // Counts trail rows per user and returns the raw rows [usr_name, count], highest count first
    // and at most topN of them, or null on failure. Any ORDER BY part of whereClause is dropped so
    // it cannot clash with the grouping order.
    String sql="SELECT usr_name,count(*) as top_count FROM ";
    sql += VIEW_AUDIT_TRAIL[index];
    String[] tmpStr = whereClause.split("ORDER BY");
    if (tmpStr != null && tmpStr.length > 1) {
      whereClause = tmpStr[0];
    }
    if (whereClause.trim().compareToIgnoreCase("") != 0) {
      sql += (" WHERE " + whereClause);
    }
    // topN goes straight into LIMIT; the trailing semicolon becomes part of the statement text
    // sent to the server.
    sql+=" group by usr_name order by top_count desc limit "+topN+";";
    return executeSQLQuery(database, sql);
  }

  /*
   * 按客户端IP统计前N个
   */
  public ArrayList<Object[]> queryAuditTrailByIP( int index, String whereClause, int topN ) {
    // Same grouping as queryAuditTrailByUser, but keyed on the client address column.
    String ipField = "client_ip";
    // The log and MAC trail views name the address column client_addr; every other view uses
    // client_ip.
    if(index==AuditConstants.LOG_TYPE||index==AuditConstants.MAC_TYPE)
    	ipField="client_addr";
    String sql="SELECT "+ipField+",count(*) as top_count FROM ";
    sql += VIEW_AUDIT_TRAIL[index];
    String[] tmpStr = whereClause.split("ORDER BY");
    if (tmpStr != null && tmpStr.length > 1) {
      whereClause = tmpStr[0];
    }
    if (whereClause.trim().compareToIgnoreCase("") != 0) {
      sql += (" WHERE " + whereClause);
    }
    sql+=" group by "+ipField+" order by top_count desc limit "+topN+";";
    return executeSQLQuery(database, sql);
  }

  /**
   * Same stop-at-first-non-success chaining as cleanAuditConf, over three statements.
   */
  public int cleanAuditTrail() {
    String sql_request[] = {
        "clean audit trail",
        "select CLEAN_SEC_TRAIL( 0 )",
        "select CLEAN_SEC_TRAIL( 1 )"
    };

    int response = -1;
    // Example: if the first statement returns -2, neither CLEAN_SEC_TRAIL call runs and -2 is
    // returned.
    for (int i = 0; i < sql_request.length; i++) {
      response = executeSQLUpdate(database, sql_request[i]);
      if (response == -1) {
        continue;
      }
      else {
        break;
      }
    }
    return response;
  }

  /**
   * Reads security-event trail rows from the view chosen by index and wraps each in AuditSecure.
   * Unlike queryAuditTrail, whereClause is neither trimmed nor split, so it must be a bare
   * condition or exactly "" for no filter.
   */
  public ArrayList queryAuditSecure(int index, String whereClause) {
    String sql = "SELECT * FROM ";
    sql += VIEW_AUDIT_SECURE[index];
    if (whereClause.compareToIgnoreCase("") != 0) {
      sql += (" WHERE " + whereClause);
    }
    // Newest events come first, in OCCURETIME descending order.
    sql += " ORDER BY OCCURETIME DESC ";
    ArrayList list_aud_se = executeSQLQuery(database, sql);
    if (list_aud_se == null) {
      return null;
    }
    ArrayList response = new ArrayList();
    for (int i = 0; i < list_aud_se.size(); i++) {
      response.add(new AuditSecure( (ArrayList) list_aud_se.get(i)));
    }

    return response;
  }

    public ArrayList queryAuditSecure(int index, String whereClause, int limit,
            int offset) {
        String sql = "SELECT * FROM ";
        sql += VIEW_AUDIT_SECURE[index];
        if (whereClause.compareToIgnoreCase("") != 0) {
            sql += (" WHERE " + whereClause);
        }
        // Example: limit 20 and offset 40 return the 41st to 60th newest events.
        sql += " ORDER BY OCCURETIME DESC LIMIT "+limit+" OFFSET "+offset+"";
        ArrayList list_aud_se = executeSQLQuery(database, sql);
        if (list_aud_se == null) {
            return null;
        }
        ArrayList response = new ArrayList();
        for (int i = 0; i < list_aud_se.size(); i++) {
            response.add(new AuditSecure((ArrayList) list_aud_se.get(i)));
        }
        return response;
    }
    
  /**
   * Loads one security-event trail row by its trail id and returns null if the query fails or
   * finds nothing.
   */
  public AuditSecure locateAuditSecure(int id) {
    String sql = "select * from info_schem.v_sys_secevent_trail where " +
        "EVENT_TRAILID = " + id;
    ArrayList list = executeSQLQuery(database, sql);
    if (list != null && list.size() > 0) {
      list = (ArrayList) list.get(0);
      return new AuditSecure(list);
    }
    return null;
  }

  /**
   * For clique id, reads each distinct SECEVENTTRAILLIST value and resolves the entry at position
   * keyID into an AuditSecure through another query. An entry in the result is null if its event
   * row is not found. It returns null if the clique has no rows or the query fails.
   */
  public ArrayList queryAuditSecure(int id, int keyID) {
    String sql =
        "select distinct SECEVENTTRAILLIST from info_schem.v_sys_seqclique where clique_id = " +
        id;
    ArrayList list = executeSQLQuery(database, sql);
    if (list != null && list.size() > 0) {
      ArrayList temp = new ArrayList();
      for (int i = 0; i < list.size(); i++) {
        // Each row's first column must be a String, as the cast requires.
        temp.add(parseSecureEventTrailList( (String) ( (ArrayList) list.get(i)).get(0),
                           keyID));
      }
      return temp;
    }
    return null;
  }

  /**
   * Splits a space-separated id list, takes the zero-based entry keyID and loads that event.
   * Example: "12 15 20" with keyID 1 loads event 15.
   */
  private AuditSecure parseSecureEventTrailList(String secEventTrailList, int keyID) {
    int eventID = 0;
    StringTokenizer tokenizer = new StringTokenizer(secEventTrailList, " ");
    ArrayList tempList = new ArrayList();
    // nextToken runs before hasMoreTokens is checked, so a blank list throws
    // NoSuchElementException. A keyID beyond the last entry throws IndexOutOfBoundsException, and
    // a non-numeric entry throws NumberFormatException.
    do {
      tempList.add(tokenizer.nextToken());
    } while (tokenizer.hasMoreTokens());
    String eventIDStr = (String) tempList.get(keyID);
    eventID = Integer.parseInt(eventIDStr);
    return locateAuditSecure(eventID);
  }

  /**
   * Same parsing as parseSecureEventTrailList but returns the id itself. Example: "12 15 20" with
   * keyID 2 gives 20.
   */
  private int findSecureEventTrailID(String secEventTrailList, int keyID) {
    int eventID = 0;
    StringTokenizer tokenizer = new StringTokenizer(secEventTrailList, " ");
    ArrayList tempList = new ArrayList();
    do {
      tempList.add(tokenizer.nextToken());
    } while (tokenizer.hasMoreTokens());
    String eventIDStr = (String) tempList.get(keyID);
    eventID = Integer.parseInt(eventIDStr);
    return eventID;
  }

  private int findSecureEventID(int id) {

    return 0;
  }

  /**
   * Reads clique trail rows from the view chosen by index, newest first, and wraps each in
   * AuditClique. It returns null if the query fails.
   */
  public ArrayList queryAuditClique(int index, String whereClause) {
    String sql = "SELECT * FROM ";
    sql += VIEW_AUDIT_CLIQUE[index];
    if (whereClause.compareToIgnoreCase("") != 0) {
      sql += (" WHERE " + whereClause);
    }
    sql += " order by occuretime desc ";
    ArrayList list_aud_c = executeSQLQuery(database, sql);
    if (list_aud_c == null) {
      return null;
    }
    ArrayList response = new ArrayList();

    for (int i = 0; i < list_aud_c.size(); i++) {
      response.add(new AuditClique( (ArrayList) list_aud_c.get(i)));
    }
    return response;
  }

  public ArrayList queryAuditClique(int index, String whereClause, int limit, int offset)
  {
      String sql = "SELECT * FROM ";
      sql += VIEW_AUDIT_CLIQUE[index];
      if (whereClause.compareToIgnoreCase("") != 0) {
          sql += (" WHERE " + whereClause);
      }
      // Example: limit 10 and offset 0 return the ten newest rows.
      sql += " order by occuretime desc limit "+limit+" offset "+ offset +""; 
      
      ArrayList list_aud_c = executeSQLQuery(database, sql);
      if (list_aud_c == null) {
          return null;
      }
      ArrayList response = new ArrayList();

      for (int i = 0; i < list_aud_c.size(); i++) {
          response.add(new AuditClique((ArrayList) list_aud_c.get(i)));
      }
      return response;
  }

  public ArrayList queryAuditClique(int index, String whereClause, String level) {
    String sql = "SELECT * FROM ";
    sql += VIEW_AUDIT_CLIQUE[index];
    if (whereClause.compareToIgnoreCase("") != 0) {
      // level is inserted unquoted, so it must already be a valid SQL value such as a number.
      sql += (" WHERE " + whereClause + " and CLIQUELEVEL = " + level);
    }
    else {
      sql += (" WHERE CLIQUELEVEL = " + level);
    }
    sql += " order by occuretime desc ";
    ArrayList list_aud_c = executeSQLQuery(database, sql);
    if (list_aud_c == null) {
      return null;
    }
    ArrayList response = new ArrayList();

    for (int i = 0; i < list_aud_c.size(); i++) {
      response.add(new AuditClique( (ArrayList) list_aud_c.get(i)));
    }
    return response;
  }

  /**
   * Counts clique trail rows per CLIQUELEVEL and always returns five rows, one per level from 1 to
   * 5, even when the query fails.
   */
  public ArrayList queryAuditCliqueByRank(int index, String whereClause) {
    String sql = "SELECT CLIQUELEVEL,count(*) as top_count FROM ";
    sql += VIEW_AUDIT_CLIQUE[index];
    if (whereClause.compareToIgnoreCase("") != 0) {
      sql += (" WHERE " + whereClause);
    }
    sql += " group by CLIQUELEVEL";

    ArrayList list = executeSQLQuery(database, sql);
    ArrayList result = new ArrayList();
    // Starts each level as [level, 0], so levels with no rows still appear with a zero count.
    for (int i = 0; i < 5; ++i) {
      ArrayList tempList = new ArrayList();
      tempList.add(Integer.valueOf(i + 1));
      tempList.add(0);
      result.add(tempList);
    }

    // A null list, meaning the query failed, leaves all counts at zero. Levels outside 1 to 5
    // match nothing and are dropped.
    for (int i = 0; list != null && i < list.size(); ++i) {
      ArrayList temp = (ArrayList) list.get(i);
      for (int j = 0; j < 5; ++j) {
        ArrayList changeArrayList = (ArrayList) result.get(j);
        if (changeArrayList.get(0).toString().equals(temp.get(0).toString())) {
          // add(1, ...) inserts rather than replaces, so a matched row becomes [level, count, 0].
          // Readers of index 1 get the real count either way; for example, a database row [3, 7]
          // turns result row 3 into [3, 7, 0].
          changeArrayList.add(1, temp.get(1));
        }
      }
    }
    return result;
  }

  /**
   * Despite its name, index is a clique id. Each matching row of the sequence-clique view becomes
   * an AuditSeqClique.
   */
  public ArrayList queryAuditSeqClique(int index) {
    String sql =
        "select * from info_schem.v_sys_seqclique where clique_id = " + index;
    ArrayList list_aud_c = executeSQLQuery(database, sql);
    if (list_aud_c == null) {
      return null;
    }
    ArrayList response = new ArrayList();

    for (int i = 0; i < list_aud_c.size(); i++) {
      response.add(new AuditSeqClique( (ArrayList) list_aud_c.get(i)));
    }
    return response;
  }

  /**
   * Lists database names in alphabetical order, excluding template0, and returns null if the query
   * fails.
   */
  public ArrayList queryDatabaseNames() {
    String sql =
        "SELECT datname FROM info_schem.sys_database WHERE datname!='template0' ORDER BY datname";
    ArrayList list_database = executeSQLQuery("SYSTEM", sql);

    if (list_database == null) {
      return null;
    }
    ArrayList response = new ArrayList();
    for (int i = 0; i < list_database.size(); i++) {
      response.add( (String) ( (ArrayList) list_database.get(i)).get(0));
    }

    return response;
  }

  /**
   * Lists schema names for the current database. Secure servers hide more built-in schemas than
   * other servers, and temporary schemas and the special ones listed are always excluded.
   */
  public ArrayList querySchemaNames() {
    String sql = "";
    if(isSecure){
      // In SQL the pattern SYS\_TMP\_% escapes the underscores, so only names that really begin
      // with SYS_TMP_ are excluded rather than any character in those positions. The doubled
      // backslash before ROOT matches one literal backslash.
      sql = "SELECT nspname FROM info_schem.sys_namespace WHERE "+
          "nspname<>'SYS_GLOBAL_TEMP' "+
          "AND nspname NOT LIKE 'SYS\\_TMP\\_%' "+
          "AND nspname <> 'DIRECTORIES' "+
          "AND nspname <> 'INFO_SCHEM' "+
          "AND nspname <> 'STAGENT' "+
          "AND nspname <> 'SYSAUDIT' "+
          "AND nspname <> 'SYSFTSDBA' "+
          "AND nspname <> 'SYSSECURE' "+
          "AND nspname <> 'WMSYS' "+
          "AND nspname NOT LIKE '%\\\\ROOT' "+//nspname ='TEST\ROOT'
          "AND nspname<>'NT AUTHORITY\\\\SYSTEM' "+//nspname ='NT AUTHORITY\SYSTEM'
          "AND nspname<>'REPLICATION'";
    }else{
      sql = "SELECT nspname FROM info_schem.sys_namespace WHERE "+
          "nspname<>'SYS_GLOBAL_TEMP' "+
          "AND nspname NOT LIKE 'SYS\\_TMP\\_%' "+
          "AND nspname NOT LIKE '%\\\\ROOT' "+//nspname ='TEST\ROOT'
          "AND nspname<>'NT AUTHORITY\\\\SYSTEM' "+//nspname ='NT AUTHORITY\SYSTEM'
          "AND nspname<>'REPLICATION'";
    }

    ArrayList list_schema = executeSQLQuery(database, sql);
    if (list_schema == null) {
      return null;
    }
    ArrayList response = new ArrayList();
    for (int i = 0; i < list_schema.size(); i++) {
      response.add( (String) ( (ArrayList) list_schema.get(i)).get(0));
    }
    return response;
  }

  /**
   * Lists every dump record, converting dumptime text to a timestamp, and wraps each row in
   * DumpNode.
   */
  public ArrayList queryDumpInfos() {
    String sql =
        "select to_timestamp(dumptime, 'YYYY-MM-DD HH24:MI:SS'), filename, filepath, dumpnum from sys_auditdumpinfo";
    ArrayList list_dump = executeSQLQuery(database, sql);
    if (list_dump == null) {
      return null;
    }
    ArrayList response = new ArrayList();
    for (int i = 0; i < list_dump.size(); i++) {
      response.add(new DumpNode( (ArrayList) list_dump.get(i)));
    }
    return response;
  }

  /**
   * startIndex and endIndex are 1-based and inclusive. For example, 11 to 20 gives limit 10 offset
   * 10. If the range is empty or startIndex is not positive, every record is returned.
   */
  public ArrayList queryDumpInfos(int startIndex, int endIndex) {
    int dumpNum = endIndex - startIndex + 1;
    String sql = "select to_timestamp(dumptime, 'YYYY-MM-DD HH24:MI:SS'), filename, filepath, dumpnum "
                 + "from sys_auditdumpinfo";
    if(dumpNum > 0 && startIndex > 0){
      sql += " limit " + dumpNum + " offset " + (startIndex - 1);
    }

    ArrayList list_dump = executeSQLQuery(database, sql);
    if (list_dump == null) {
      return null;
    }
    ArrayList response = new ArrayList();
    for (int i = 0; i < list_dump.size(); i++) {
      response.add(new DumpNode( (ArrayList) list_dump.get(i)));
    }
    return response;
  }

  public ArrayList queryUserNames() {
    String sql = "";
    // When isSecure is set and MILITARY_USE is off, the list depends on who is logged in: SYSAUDIT
    // sees only SYSDBA and SYSSECURE, and SYSSECURE sees everyone except those two.
    if(isSecure && !MainFrame.MILITARY_USE) {
    	String username=getLc().getLr().getUsername();
    	if("SYSAUDIT".equalsIgnoreCase(username)){
    		sql = "SELECT usename FROM info_schem.v_sys_user WHERE usename = 'SYSDBA' OR usename = 'SYSSECURE' ORDER BY usename";
        }else if("SYSSECURE".equalsIgnoreCase(username)){
        	sql = "SELECT usename FROM info_schem.v_sys_user WHERE usename <> 'SYSDBA' AND usename <> 'SYSSECURE'  ORDER BY usename";
        }
    }else{
      // On other servers, or when MILITARY_USE is on, every user is listed in name order.
      sql = "SELECT usename FROM info_schem.v_sys_user ORDER BY usename";
    }

    ArrayList list_users = executeSQLQuery(database, sql);
    if (list_users == null) {
      return null;
    }
    ArrayList response = new ArrayList();
    for (int i = 0; i < list_users.size(); i++) {
      response.add( (String) ( (ArrayList) list_users.get(i)).get(0));
    }
    return response;
  }

  /**
   * Reads the userlist value of a single role row and turns its id list into user names, one
   * lookup query per id. It uses the connection directly, so the statement is not registered for
   * cancelQuery.
   */
  public ArrayList queryMacNames(){
    if (!connectionAlive()) {
      return null;
    }
    ArrayList sqlResult = null;
    String sql = "select userlist from info_schem.v_sys_role where rolesysid = 12";
    Statement stmt = null;
    ResultSet rs = null;
    try {
      stmt = connection.createStatement();
      rs = stmt.executeQuery(sql);
      // Only the first row is used; with no row the result stays null.
      if(rs.next()){
          sqlResult =  parseIDString(String.valueOf(rs.getString(1)));
      }
      stmt.close();
      return sqlResult;
    }
    catch (SQLException sqle) {
      SQLResult result = null;
      try {
        // A server failure can reconnect and rerun the same query; the first cell of the retried
        // result is then parsed just as on the normal path.
        result = handleSQLException(sqle, stmt, rs, sql);
      } catch (SQLException sqle1) {
        sqle1.printStackTrace();
      }
      // Any other failure, or an empty retried result, gives null.
      return result == null || result.getResult().isEmpty() ? null
          : parseIDString(String.valueOf(((ArrayList) result.getResult().get(0)).get(0)));
    }
  }

  private ArrayList parseIDString(String result){
      // The first and last characters are dropped before the rest is split on commas. For example,
      // {10,11} yields ids 10 and 11.
      String ids = result.substring(1, result.length()-1);
      StringTokenizer st = new StringTokenizer(ids, ",");
      ArrayList temp = new ArrayList();
      while(st.hasMoreTokens()){
         temp.add(st.nextToken());
      }
      return parseNameString(temp);
  }

  /**
   * Looks up one user name per id, in id order. It returns null as soon as any single lookup
   * fails, discarding names already found.
   */
  private ArrayList parseNameString(ArrayList ids){
      if (!connectionAlive()) {
          return null;
      }
      ArrayList users = new ArrayList();
      for(int i = 0; i < ids.size();i++){
          // The id is placed in the SQL unquoted, so each entry must be a numeric id.
          String sql = "select usename from info_schem.v_sys_user where usesysid = " + ids.get(i);
          Statement stmt = null;
          ResultSet rs =null;
          try {
              stmt = connection.createStatement();
              rs = stmt.executeQuery(sql);
              while(rs.next()){
                  users.add(String.valueOf(rs.getString(1)));
              }
              stmt.close();
          }
          catch (SQLException sqle) {
              sqle.printStackTrace();
              return null;
          }
      }
      return users;
  }

  public ArrayList queryViewNames(String database, String schemaName) {
    // The schema name is passed through escapeQuote so a single quote in it stays inside the
    // string literal. relkind v limits the result to views.
    String sql =
        "SELECT relname FROM info_schem.sys_class C, info_schem.sys_namespace N " +
        "WHERE C.relkind='v' AND N.oid=C.relnamespace AND N.nspname='" +
        escapeQuote(schemaName) + "'" +
        "ORDER BY C.relname";
    ArrayList list_views = executeSQLQuery(database, sql);
    if (list_views == null) {
      return null;
    }
    ArrayList response = new ArrayList();
    for (int i = 0; i < list_views.size(); i++) {
      response.add( (String) ( (ArrayList) list_views.get(i)).get(0));
    }
    return response;
  }

  /**
   * relkind r or f lists tables; otherwise the query matches queryViewNames.
   */
  public ArrayList queryTableNames(String database, String schemaName) {
    String sql =
        "SELECT relname FROM info_schem.sys_class C, info_schem.sys_namespace N " +
        "WHERE C.relkind in ('r', 'f') AND N.oid=C.relnamespace AND N.nspname='" +
        escapeQuote(schemaName) + "'" +
        "ORDER BY C.relname";
    ArrayList list_tables = executeSQLQuery(database, sql);
    if (list_tables == null) {
      return null;
    }
    ArrayList response = new ArrayList();
    for (int i = 0; i < list_tables.size(); i++) {
      response.add( (String) ( (ArrayList) list_tables.get(i)).get(0));
    }
    return response;
  }

  /**
   * relkind S lists sequences; otherwise the query matches queryViewNames.
   */
  public ArrayList querySequenceNames(String database, String schemaName) {
    String sql =
        "SELECT relname FROM info_schem.sys_class C, info_schem.sys_namespace N " +
        "WHERE C.relkind='S' AND N.oid=C.relnamespace AND N.nspname='" +
        escapeQuote(schemaName) + "'" +
        "ORDER BY C.relname";
    ArrayList list_sequences = executeSQLQuery(database, sql);
    if (list_sequences == null) {
      return null;
    }
    else {
      ArrayList response = new ArrayList();
      for (int i = 0; i < list_sequences.size(); ++i) {
        response.add( (String) ( (ArrayList) list_sequences.get(i)).get(0));
      }
      return response;
    }
  }

  /**
   * Loads every configured security event as a SecureEvent. Unlike most list queries here, an
   * empty table also returns null, not an empty list.
   */
  public ArrayList queryAllSecureEvent() {
    String sql = "select seceventid , desc from info_schem.sys_seceventconf";
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      ArrayList result = new ArrayList();
      for (int i = 0; i < res.size(); ++i) {
        ArrayList temp = (ArrayList) res.get(i);
        result.add(new SecureEvent(temp));
      }
      return result;
    }
    else {
      return null;
    }
  }

  /**
   * Returns the columns of only the first matching row as a flat list, or null when there is none
   * or the query fails.
   */
  public ArrayList querySecureEvent(int index) {
    String sql =
        "select seceventid , operandresult , seceventtype , isseceventon from info_schem.sys_seceventconf where auditconfid = " +
        index;
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      ArrayList temp = (ArrayList) res.get(0);
      ArrayList result = new ArrayList();
      for (int i = 0; i < temp.size(); ++i) {
        result.add(temp.get(i));
      }
      return result;
    }
    else {
      return null;
    }
  }

  /**
   * Loads one event configuration by id, with five columns including desc, as a SecureNode, or
   * returns null.
   */
  public SecureNode locateSecureEvent(int index) {
    String sql =
        "select seceventid , operandresult , seceventtype , isseceventon, desc from info_schem.sys_seceventconf where seceventid = " +
        index;
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      ArrayList temp = (ArrayList) res.get(0);
      return new SecureNode(temp);
    }
    else {
      return null;
    }
  }

  /**
   * Returns the event description, or the fixed text 不存在 when no row matches or the query fails,
   * so callers always get a String.
   */
  public String querySecEveDesc(int ID) {
	  String sql = "select desc from info_schem.sys_seceventconf where seceventid = " +
      ID;
	  ArrayList res = executeSQLQuery(database, sql);
	  if (res != null && res.size() > 0) {
	    ArrayList temp = (ArrayList) res.get(0);
	    return (String)temp.get(0);
	  }
	  else {
	    return "不存在";
	  }
  }

  /**
   * Lists the events that make up a sequence clique, ordered by step, as SecureNodes, or returns
   * null when there are none.
   */
  public ArrayList querySCSecureEvent(int index) {
    String sql =
        "select b.seceventid , b.operandresult , b.seceventtype , b.isseceventon , b.desc from info_schem.sys_seqclique a , info_schem.sys_seceventconf b " +
        "where a.seceventid = b.seceventid and a.cliqueid = " + index + " " +
        "order by a.step";
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      ArrayList result = new ArrayList();
      for (int i = 0; i < res.size(); ++i) {
        ArrayList temp = (ArrayList) res.get(i);
        result.add(new SecureNode(temp));
      }
      return result;
    }
    else {
      return null;
    }
  }

  /**
   * Lists the cliques of type a attached to event index as CliqueNodes, or returns null when there
   * are none.
   */
  public ArrayList queryCliqueEvent(int index) {
    String sql =
        "select cliqueid , efficienttime , maxnum , cliquename , timetype , clique_on from info_schem.sys_clique " +
        "where cliquetype = 'a' and seceventid = " + index;
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      ArrayList result = new ArrayList();
      for (int i = 0; i < res.size(); ++i) {
        ArrayList temp = (ArrayList) res.get(i);
        result.add(new CliqueNode(temp));
      }
      return result;
    }
    else {
      return null;
    }
  }

  /**
   * Lists every clique of type s as a SeqCliqueNode, or returns null when there are none.
   */
  public ArrayList querySeqCliqueEvent() {
    String sql =
        "select cliqueid , efficienttime , cliquename , timetype , clique_on from info_schem.sys_clique " +
        "where cliquetype = 's'";
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      ArrayList result = new ArrayList();
      for (int i = 0; i < res.size(); ++i) {
        ArrayList temp = (ArrayList) res.get(i);
        result.add(new SeqCliqueNode(temp));
      }
      return result;
    }
    else {
      return null;
    }
  }

  /**
   * Returns the trigger configuration of clique index as one flat list: the columns of every row,
   * in row order.
   */
  public ArrayList queryTriggerEvent(int index) {
    String sql =
        "select triggerconfid , triggeroption , triggerevent from info_schem.sys_triggerconf " +
        "where triggerconfid = ( select triggerid from info_schem.sys_clique where cliqueid = " +
        index + " )";
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      ArrayList result = new ArrayList();
      for (int i = 0; i < res.size(); ++i) {
        ArrayList temp = (ArrayList) res.get(i);
        for (int j = 0; j < temp.size(); ++j) {
          result.add(temp.get(j));
        }
      }
      return result;
    }
    else {
      return null;
    }
  }

  /**
   * Returns 1 when the event is on, 0 when it is off, and -1 when the id is unknown or the query
   * fails. The column must come back as a Boolean for the cast below.
   */
  public int querySomeSecureState(int index) {
    String sql = "select ISSECEVENTON from INFO_SCHEM.sys_seceventconf " +
                 "where SECEVENTID = " + index;
    ArrayList list = executeSQLQuery(database, sql);
    if (list == null || list.size() == 0) {
      return -1;
    }
    ArrayList l = (ArrayList) (list.get(0));
    if (l == null || l.size() == 0) {
      return -1;
    }
    if ( ( (Boolean) l.get(0)).booleanValue()) {
      return 1;
    }
    else {
      return 0;
    }
  }

  /**
   * Makes an event's on/off state match target and does nothing when it already matches. It
   * returns true on success and false when the state cannot be read or the update fails.
   */
  public boolean changeSomeSecureState(int index, String target) {
    int state = querySomeSecureState(index);

    if (state == -1) {
      return false;
    }
    // Only t, in any case, means on; any other target means off.
    if (target.compareToIgnoreCase("t") == 0) {
      if (state == 1) {
        return true;
      }
      else {
        // Example: target T with state 0 runs SETSECEVENTON, and only an update result of -2 makes
        // this return false.
        String sql = "select SETSECEVENTON( " + index + " )";
        int res = executeSQLUpdate(database, sql);
        if (res == -2) {
          return false;
        }
        return true;
      }
    }
    else {
      if (state == 0) {
        return true;
      }
      else {
        String sql = "select SETSECEVENTOFF( " + index + " )";
        int res = executeSQLUpdate(database, sql);
        if (res == -2) {
          return false;
        }
        return true;
      }
    }
  }

  /*
   * 转义字符串常量中的单引号
   */
  private static String escapeQuote(String value) {
    // Doubles each single quote so the value can sit inside a SQL string literal; for example it's
    // becomes it''s. A null value stays null.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Creates a security event through ADDSECEVENT and returns the new id from the first cell, or 0
   * if nothing comes back.
   */
  public int addSecureEvent(SecureNode node, int auditconfid,
                            int operandresult) {
    String level = node.strLevel;
    String mode = node.strMode;
    String desc = node.strDesc;
    int seceventtype = 0;
    // operandresult values 1, 2, 4, 8, 10, 12 and 14 map to event type 0, 16 maps to 1, and 18
    // maps to 2; any other value keeps the default 0.
    if (operandresult == 1 || operandresult == 2 || operandresult == 4 ||
        operandresult == 8 ||
        operandresult == 10 || operandresult == 12 || operandresult == 14) {
      seceventtype = 0;
    }
    else if (operandresult == 16) {
      seceventtype = 1;
    }
    else if (operandresult == 18) {
      seceventtype = 2;
    }
    // Only desc goes through escapeQuote; level and mode are quoted as they are.
    String sql = "select ADDSECEVENT( " + auditconfid + " , " +
                 seceventtype + " , " + "'" + level + "'" + " , " + "'" +
                 mode + "'" + " , " + "'" + escapeQuote(desc) + "'" + " )";
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      // The first cell must come back as an Integer for this cast.
      return ( (Integer) ( (ArrayList) res.get(0)).get(0)).intValue();
    }
    else {
      return 0;
    }
  }

  /**
   * Drops an event configuration and returns the function's integer result, or 0 when nothing
   * comes back.
   */
  public int deleteSecureEvent(int index) {
    String sql = "select DROP_SECEVENT_CONF( " + index + " )";
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      return ( (Integer) ( (ArrayList) res.get(0)).get(0)).intValue();
    }
    else {
      return 0;
    }
  }

  /**
   * Changes an event's mode and level; it returns the function's integer result, or 0 when nothing
   * comes back.
   */
  public int modifySecureEvent(int index, SecureNode node) {
    String mode = node.strMode;
    String level = node.strLevel;
    String sql = "select ALTER_SECEVENT_CONF( " + index + " , " +
                 "'" + mode + "'" + " , " + "'" + level + "'" + " )";
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      return ( (Integer) ( (ArrayList) res.get(0)).get(0)).intValue();
    }
    else {
      return 0;
    }
  }

  /**
   * Clique counterpart of querySomeSecureState: 1 for on, 0 for off, -1 when unknown. CLIQUE_ON
   * must come back as a Boolean.
   */
  public int querySomeCliqueState(int index) {
    String sql = "select CLIQUE_ON from INFO_SCHEM.SYS_CLIQUE " +
                 "where CLIQUEID = " + index;
    ArrayList list = executeSQLQuery(database, sql);
    if (list == null || list.size() == 0) {
      return -1;
    }
    ArrayList l = (ArrayList) (list.get(0));
    if (l == null || l.size() == 0) {
      return -1;
    }
    if ( ( (Boolean) l.get(0)).booleanValue()) {
      return 1;
    }
    else {
      return 0;
    }
  }

  /**
   * Clique counterpart of changeSomeSecureState: it turns the clique on for t in any case and off
   * otherwise, skips the update when the state already matches, and returns false on an unknown
   * clique or a -2 update.
   */
  public boolean changeSomeCliqueState(int index, String target) {
    int state = querySomeCliqueState(index);

    if (state == -1) {
      return false;
    }
    if (target.compareToIgnoreCase("t") == 0) {
      if (state == 1) {
        return true;
      }
      else {
        String sql = "select SETCLIQUEON( " + index + " )";
        int res = executeSQLUpdate(database, sql);
        if (res == -2) {
          return false;
        }
        return true;
      }
    }
    else {
      if (state == 0) {
        return true;
      }
      else {
        String sql = "select SETCLIQUEOFF( " + index + " )";
        int res = executeSQLUpdate(database, sql);
        if (res == -2) {
          return false;
        }
        return true;
      }
    }
  }

  /**
   * Creates an action clique for event index through ADDACTIONCLIQUE and returns the new id, or 0.
   */
  public int addCliqueEvent(CliqueNode node, int index) {
    int auditeventid = index;
    int efficienttime = node.timeValue;
    String timetype = node.strTimeUnit;
    int maxnum = node.count;
    // Cliques are created with trigger id 0; addTriggerEvent attaches a real trigger afterwards
    // through ALTERCLIQUETRIGGER.
    int triggerid = 0;
    String cliquename = node.strName;
    int level = node.level;
    String sql = "select ADDACTIONCLIQUE( " + auditeventid + " , " +
                 efficienttime + " , " + "'" + timetype + "'" + " , " +
                 maxnum + " , " + triggerid + " , " + "'" + escapeQuote(cliquename) +
                 "'" + " ," + level + " )";
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      return ( (Integer) ( (ArrayList) res.get(0)).get(0)).intValue();
    }
    else {
      return 0;
    }
  }

  /**
   * Creates a sequence clique from the node's ordered events and returns the new id, or 0.
   */
  public int addSeqCliqueEvent(SeqCliqueNode node) {
    String alSN = "";
    if (node.alSN != null && node.alSN.size() > 0) {
      // Event ids are joined with single spaces in list order. For example, ids 3, 5 and 9 give 3
      // 5 9, and an empty or null list gives "".
      for (int i = 0; i < node.alSN.size(); ++i) {
        SecureNode sn = (SecureNode) node.alSN.get(i);
        if (i == 0) {
          alSN += sn.ID;
        }
        else {
          alSN += " " + sn.ID;
        }
      }
    }
    else {
      alSN = "";
    }
    String timetype = node.strTimeUnit;
    int efficienttime = node.timeValue;
    String name = node.strName;
    int triggerid = 0;
    int level = node.level;
    // Only the name is escaped; the time unit is quoted as it is.
    String sql = "select ADDSEQCLIQUE( " + "'" + alSN + "'" + " , " + "'" +
                 timetype + "'" + " , " + efficienttime + " , " + "'" + escapeQuote(name) +
                 "'" + " , " + triggerid + " ," + level + ")";
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      return ( (Integer) ( (ArrayList) res.get(0)).get(0)).intValue();
    }
    else {
      return 0;
    }
  }

  /**
   * Drops a clique configuration and returns the function's integer result, or 0.
   */
  public int deleteCliqueEvent(int index) {
    String sql = "select DROP_CLIQUE_CONF( " + index + " )";
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      return ( (Integer) ( (ArrayList) res.get(0)).get(0)).intValue();
    }
    else {
      return 0;
    }
  }

  /**
   * Applies two separate updates, time first and then maximum count. It returns index only if both
   * succeed; if the second fails, the time change stays applied and 0 is returned.
   */
  public int modifyCliqueEvent(int index, CliqueNode node) {
    String sql = "select ALTERCLIQUETIME( " + index + " , " +
                 node.timeValue +
                 " , " + "'" + node.strTimeUnit + "'" + " )";
    int res = executeSQLUpdate(database, sql);
    if (res == -2) {
      return 0;
    }
    // The maximum-count update runs only after the time update has succeeded.
    sql = "select ALTERCLIQUEMAXNUM( " + index + " , " + node.count + " )";
    res = executeSQLUpdate(database, sql);
    if (res == -2) {
      return 0;
    }
    return index;
  }

  /**
   * Only the time window is updated for sequence cliques; it returns index on success and 0 on
   * failure.
   */
  public int modifySeqCliqueEvent(int index, SeqCliqueNode node) {
    String sql = "select ALTERCLIQUETIME( " + index + " , " +
                 node.timeValue +
                 " , " + "'" + node.strTimeUnit + "'" + " )";
    int res = executeSQLUpdate(database, sql);
    if (res == -2) {
      return 0;
    }
    return index;
  }

  /**
   * Creates a trigger, then links it to clique index. It returns the trigger id only when both
   * steps succeed.
   */
  public int addTriggerEvent(TriggerNode node, int index) {
    String sql = "select AUDADDTRIGGER( " + node.alarm + " , " + node.punish +
                 " )";
    ArrayList res = executeSQLQuery(database, sql);
    if (res != null && res.size() > 0) {
      int triggerid = ( (Integer) ( (ArrayList) res.get(0)).get(0)).intValue();
      // The trigger id comes from AUDADDTRIGGER's first result cell.
      sql = "select ALTERCLIQUETRIGGER( " + index + " , " + triggerid + " )";
      int code = executeSQLUpdate(database, sql);
      // When linking fails, 0 is returned even though the trigger created above still exists.
      if (code == -2) {
        return 0;
      }
      return triggerid;
    }
    else {
      return 0;
    }
  }

  /**
   * Detaches the trigger by linking the clique to trigger 0. trigger_id itself is only echoed back
   * on success.
   */
  public int deleteTriggerEvent(int index, int trigger_id) {
    String sql = "select ALTERCLIQUETRIGGER( " + index + " , " + 0 + " )";
    int code = executeSQLUpdate(database, sql);
    if (code == -2) {
      return 0;
    }
    return trigger_id;
  }

  public int modifyTriggerEvent(int index, TriggerNode node) {
    return 0;
  }

  //控制台打印查询结果
  private void printList(ArrayList list) {
    if (list == null) {
      return;
    }
    UniverOptionPane.println("query start............");
    ArrayList tmp = null;
    for (int i = 0; i < list.size(); i++) {
      tmp = (ArrayList) (list.get(i));
      UniverOptionPane.println( (i + 1) + " : " +
                               tmp);
    }
    UniverOptionPane.println("query end..............");
  }

  /**
   * Reads the message stored on the LoginConnection, which the failure paths in this class set
   * with setMsg.
   */
  public String getErrorMsg() {
    return lc.getErrMsg();
  }

  /**
   * @param args String[]
   */
  public static void main(String[] args) {

  }

  /**
   * True only when the second column of the first SHOW SECURITY_STANDARD row equals the string 3.
   * A failed query, no rows or any exception while reading gives false.
   */
  public boolean isBStandard() {

    List res = executeSQLQuery(this.database, "show SECURITY_STANDARD;");
    if(res != null && res.size() > 0) {
      try{
        // equals compares against a String, so a non-String cell never matches and yields false.
        if(!((ArrayList)res.get(0)).get(1).equals("3"))
          return false;
        else
          return true;
      }
      catch(Exception e){
        return false;
      }
    }
    return false;
  }

  /**
   * Returns the cached flag without asking the server, and prints it to standard output on every
   * call.
   */
  public boolean isConnectionAlive() {
    System.out.println("isConnectionAlive=====" + this.isConnectionAlive);
    return this.isConnectionAlive;
  }

  /**
   * Closes and drops the connection, so the next connectionAlive call reconnects unless
   * auto-connect is cancelled.
   */
  public void setConnectionDead() {
    this.isConnectionAlive = false;
    if (this.connection != null) {
      try {
        this.connection.close();
      }
      catch (SQLException ex) {
        ex.printStackTrace();
      }
      // Set to null even if close threw, so this instance never reuses a half-closed connection.
      this.connection = null;
    }
  }

  /**
   * Values gathered by the latest successful queryAuditTrail call, or null before the first one.
   */
  public HashSet getApplicationSet(){
    return this.applicationSet;
  }

  /**
   * Cancels every statement currently registered by executeSQLQuery.
   */
  public void cancelQuery(){
    if (!stmtCollection.isEmpty())
    {
      for(Statement stmt : stmtCollection)
      {
        try {
          // A failed cancel is logged and stored as the LoginConnection message, and the loop
          // continues with the remaining statements.
          stmt.cancel();
        }
        catch (SQLException ex) {
          UniverOptionPane.printDebugMessage(ex);
          lc.setMsg(ex.getMessage());
          UniverOptionPane.println("SQLExeption Error Code : " + ex.getErrorCode());
        }
      }
    }
  }
  /** 是否存在指定名字的视图
   *
   * @param schema String
   * @param viewName String
   * @return boolean
   */
  private boolean checkViewExist(String schema, String viewName) {
    // Uses the connection directly, with no reconnect or retry, so it simply returns false when
    // the connection is unusable or the query fails.
    boolean isExist = false;
    String sql = "select count(1) from INFO_SCHEM.V_SYS_VIEWS " +
        "where SCHEMANAME = '" + schema + "' " +
        "and VIEWNAME = '" + viewName + "'";
    ResultSet rs = null;
    Statement stmt = null;
    try {
      stmt = connection.createStatement();
      rs = stmt.executeQuery(sql);
      // Counts as existing only when exactly one matching view is reported.
      if(rs.next() && "1".equals(rs.getObject(1).toString())) {
        isExist = true;
      }
    }
    catch (SQLException ex) {
      UniverOptionPane.printDebugMessage(ex);
    }
    finally{
      try {
        if(rs != null) rs.close();
        if(stmt != null) stmt.close();
      }
      catch (SQLException ex1) {
        UniverOptionPane.printDebugMessage(ex1);
      }
    }
    return isExist;
  }

  /**
   * Decides whether the server counts as secure: true if SHOW ENABLE_ALL_FEATURES reports true in
   * its second column, or if SYS_GET_SECURITY_MODE exists and returns 1. All three queries share
   * one Statement.
   */
  private boolean checkSecureServer(){
    boolean isAllFeaturesEnabled = false;
    boolean isProcExist = false;
    boolean isSecureProtectOpen = false;
    ResultSet rs = null;
    Statement stmt = null;
    String sql = "";
    try {
      stmt = connection.createStatement();
      sql = "SHOW ENABLE_ALL_FEATURES";
      // Running a new query on the same Statement closes its previous ResultSet under JDBC, so
      // only the last rs needs closing in finally.
      rs = stmt.executeQuery(sql);
      while(rs.next()){
        if("true".equalsIgnoreCase(rs.getString(2))){
          isAllFeaturesEnabled = true;
        }
      }
      sql = "select count(*) from sys_proc where proname ='SYS_GET_SECURITY_MODE'";
      rs = stmt.executeQuery(sql);
      while(rs.next()){
        // The count column is read by its label count; exactly one matching procedure enables the
        // next check.
        if(rs.getInt("count") == 1){
          isProcExist = true;
        }
      }
      if(isProcExist){
        sql = "SELECT SYS_GET_SECURITY_MODE()";
        // This query runs only if the procedure exists, which avoids an error on servers without
        // it.
        rs = stmt.executeQuery(sql);
        while(rs.next()){
          if(rs.getInt(1) == 1){
            isSecureProtectOpen = true;
          }
        }
      }
    }
    catch (SQLException ex) {
      UniverOptionPane.printDebugMessage(ex);
    }
    finally{
      try {
        if(rs != null) rs.close();
        if(stmt != null) stmt.close();
      }
      catch (SQLException ex1) {
        UniverOptionPane.printDebugMessage(ex1);
      }
    }
    // An error partway through keeps whatever flags were already found, so a failure after the
    // first query can still report true.
    return isAllFeaturesEnabled || isSecureProtectOpen;
  }

  /** 获得指定名字的存储过程
   *
   * @param name String
   * @return List
   */
  public List<String> getProNameList(String name) {
    // name is a LIKE pattern, so % and _ act as wildcards; quotes are escaped, but wildcards pass
    // through. It returns an empty list on failure and uses the connection directly, with no
    // reconnect.
    List<String> procList = new ArrayList();
    String sql = "select distinct proname from info_schem.v_sys_proc where proname like '" + escapeQuote(name) + "'";
    ResultSet rs = null;
    Statement stmt = null;
    try {
      stmt = connection.createStatement();
      rs = stmt.executeQuery(sql);
      while(rs.next()) {
        procList.add(String.valueOf(rs.getObject(1)));
      }
    }
    catch (SQLException ex) {
      UniverOptionPane.printDebugMessage(ex);
    }
    finally{
      if(rs != null) {
        try {
          rs.close();
        }
        catch (SQLException ex1) {
          UniverOptionPane.printDebugMessage(ex1);
        }
      }
      if(stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ex1) {
          UniverOptionPane.printDebugMessage(ex1);
        }
      }
    }
    return procList;
  }

  private boolean checkProcExist(String name) {
    boolean isExist = false;
    List<String> procList = getProNameList(name);
    for(String pro : procList) {
        // A case-insensitive exact comparison filters out names that matched only because _ in the
        // pattern stands for any character.
        if(pro.equalsIgnoreCase(name)) {
            isExist = true;
            break;
        }
    }
    return isExist;
  }

  /**
   * 将isSecure,isAuditMigrate等状态通知给观察者
   */
  public void notifyIsSecureServer()
  {
	  // Observers receive a HashMap with the keys isSecure, isAuditMigrate, isAuditDbStatus and
	  // isAuditDbLife, holding the values computed in the constructor.
	  setChanged();
      HashMap<String, Boolean> map = new HashMap<String, Boolean>();
      map.put("isSecure", isSecure);
      map.put("isAuditMigrate", isAuditMigrate);
      map.put("isAuditDbStatus", isAuditDbStatus);
      map.put("isAuditDbLife", isAuditDbLife);
      notifyObservers(map);
  }
}
