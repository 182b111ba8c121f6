/*
 * Holds the audit screens' shared text and table layout as static fields, each set once when the
 * class first loads. Captions are resolved by key through UniverLanguage.getString, while the
 * image path and a language object come from the UniverSystemInfo singleton, and the build tag
 * comes from LoginConnection. Grid layout is kept in parallel arrays: a TITLE array gives header
 * captions, the matching SORT array gives an uppercase column identifier for each position, and a
 * width array gives a width for each position. The arrays in each set must keep the same length
 * and order.
 */
package com.fenvevo.audit.gui;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.UniverSystemInfo;

import java.awt.Font;

public class AuditResource {
	
	/**
	 * Must stay above IMG_PATH and glossary because static fields initialize in textual order.
	 * glossary reads it through the qualified name AuditResource.systemInfo, which the compiler
	 * accepts even as a forward reference, so moving this field lower would make that read see
	 * null and throw a NullPointerException during class loading.
	 */
	private static UniverSystemInfo systemInfo = UniverSystemInfo.getInstance();
	/**
	 * Image directory read once from the shared system info at class load.
	 */
	static String IMG_PATH = systemInfo.getImagePath();	
	
	/**
	 * Language object fetched from systemInfo once; the caption constants below call the static
	 * UniverLanguage.getString instead of going through it.
	 */
	static UniverLanguage glossary = AuditResource.systemInfo.getUL();
	/**
	 * Java's logical Dialog font in plain style at size 12, created once when the class loads.
	 */
	static Font myFont = new Font("Dialog", Font.PLAIN, 12);

	/**
	 * Taken from LoginConnection.buildTag() once at class load, so it stays fixed for the life of
	 * the JVM even if that call would later return something else.
	 */
	public final static String VERSION = LoginConnection.buildTag();	
	
	public final static String NONE_MODE = "";
	
	/**
	 * BOTH_MODE resolves the same key, AuditResource.All, as OPT_ALL and OPT_RESULT_CHECK[0],
	 * while OPT_RESULT[0] uses a separate AllOprations key. SUCCESS_MODE and FAIL_MODE share their
	 * keys with OPT_RESULT[1] and OPT_RESULT[2].
	 */
	public static final String BOTH_MODE = UniverLanguage.getString("AuditResource.All");	
	public static final String SUCCESS_MODE = UniverLanguage.getString("AuditResource.SUCCESS_MODE");	
	public static final String FAIL_MODE = UniverLanguage.getString("AuditResource.FAIL_MODE");	
	
	/**
	 * These three resolve the same keys, in the same order, as OPT_RESULT_CHECK, so indexes 0, 1
	 * and 2 of that array come from the same keys as OPT_ALL, OPT_SUCCESS and OPT_FAIL.
	 */
	public static final String OPT_ALL = UniverLanguage.getString("AuditResource.All");
	public static final String OPT_SUCCESS  = UniverLanguage.getString("AuditResource.Successed");
	public static final String OPT_FAIL = UniverLanguage.getString("AuditResource.Failed"); 

	/**
	 * Three result choices ordered all, success, fail.
	 */
	public static final String[] OPT_RESULT = {
		UniverLanguage.getString("AuditResource.AllOprations"),
		UniverLanguage.getString("AuditResource.SUCCESS_MODE"),
		UniverLanguage.getString("AuditResource.FAIL_MODE")
	};

	/**
	 * By key, index 0 covers login and logout together, index 1 login only and index 2 logout
	 * only.
	 */
	public static final String[] LOG_ACTION = {
		UniverLanguage.getString("AuditResource.LoginLogout"),
		UniverLanguage.getString("AuditResource.Login"),
		UniverLanguage.getString("AuditResource.Logout")
	};
	
	public static final String[] OPT_RESULT_CHECK = {
		UniverLanguage.getString("AuditResource.All"),
		UniverLanguage.getString("AuditResource.Successed"),
		UniverLanguage.getString("AuditResource.Failed")
	};
	
	/**
	 * Three captions for a configuration grid: the audited item, its switch and its condition. The
	 * STMT, USER, OBJECT and DEFAULT variants use the Statement key for the first caption, while
	 * this one and MAC use Right.
	 */
	public static final String[] PRIV_CONF_TITLE = {
		UniverLanguage.getString("AuditResource.Right"),		
		UniverLanguage.getString("AuditResource.AuditSwitch"),
		UniverLanguage.getString("AuditResource.AuditCondition")
	};

	/**
	 * 14 captions; PRIV_TRAIL_SORT has 14 entries in the same order and row 0 of TRAIL_TABLE_WIDTH
	 * has 14 widths. For example, index 5, the literal SQL caption, lines up with SQL_CMD and
	 * width 400, and index 6, Result, lines up with IS_SUCCESS and width 30.
	 */
	public static final String[] PRIV_TRAIL_TITLE = {
		UniverLanguage.getString("AuditResource.SessionID"),
		UniverLanguage.getString("AuditResource.UserID"),
		UniverLanguage.getString("AuditResource.RightType"),
		UniverLanguage.getString("AuditResource.User"),
		UniverLanguage.getString("AuditResource.Role"),
		"SQL",
		UniverLanguage.getString("AuditResource.Result"),
		UniverLanguage.getString("AuditResource.OperationTime"),
		UniverLanguage.getString("AuditResource.ErrorMessage"),
		UniverLanguage.getString("AuditResource.ClientHostName"),
		UniverLanguage.getString("AuditResource.ClientIP"),
		UniverLanguage.getString("AuditResource.ClientMAC"),
		UniverLanguage.getString("AuditResource.ClientPORT"),
		UniverLanguage.getString("AuditResource.ClientAppname")
	};

	/**
	 * One identifier per caption in PRIV_TRAIL_TITLE, so adding or removing a column needs the
	 * same change at the same index in both arrays and in the width row.
	 */
	public static final String[] PRIV_TRAIL_SORT = {
		"SESSION_ID",
		"USER_ID",
		"PRIV_NAME",
		"USR_NAME",
		"ROLE_NAME",
		"SQL_CMD",
		"IS_SUCCESS",
		"PRIV_TIMESTAMP",
		"ERR_MSG",
		"CLIENT_HOSTNAME",
		"CLIENT_IP",
		"CLIENT_MAC",
		"CLIENT_PORT",
		"CLIENT_APPNAME"
	};

	public static final String[] STMT_CONF_TITLE = {
		UniverLanguage.getString("AuditResource.Statement"),
		UniverLanguage.getString("AuditResource.AuditSwitch"),
		UniverLanguage.getString("AuditResource.AuditCondition")
	};

	/**
	 * 17 captions, matched by the 17 entries of STMT_TRAIL_SORT and the 17 widths of
	 * TRAIL_TABLE_WIDTH row 1. Index 8, SQL, meets SQL_CMD and width 400, and index 9, Result,
	 * meets IS_SUCCESS and width 30.
	 */
	public static final String[] STMT_TRAIL_TITLE = {
		UniverLanguage.getString("AuditResource.SessionID"),
		UniverLanguage.getString("AuditResource.UserID"),
		UniverLanguage.getString("AuditResource.StatementType"),
		UniverLanguage.getString("AuditResource.User"),
		UniverLanguage.getString("AuditResource.Role"),
		UniverLanguage.getString("AuditResource.Object"),
		UniverLanguage.getString("AuditResource.Type"),
		UniverLanguage.getString("AuditResource.Mode"),
		"SQL",
		UniverLanguage.getString("AuditResource.Result"),
		UniverLanguage.getString("AuditResource.OperationTime"),
		UniverLanguage.getString("AuditResource.ErrorMessage"),
		UniverLanguage.getString("AuditResource.ClientHostName"),
		UniverLanguage.getString("AuditResource.ClientIP"),
		UniverLanguage.getString("AuditResource.ClientMAC"),
		UniverLanguage.getString("AuditResource.ClientPORT"),
		UniverLanguage.getString("AuditResource.ClientAppname")
	};
	
	/**
	 * Follows the order of STMT_TRAIL_TITLE, with its own timestamp identifier, STMT_TIMESTAMP, at
	 * index 10 beside the OperationTime caption.
	 */
	public static final String[] STMT_TRAIL_SORT = {
		"SESSION_ID",
		"USER_ID",
		"STMT_NAME",
		"USR_NAME",
		"ROLE_NAME",
		"OBJ_NAME",
		"OBJ_TYPE",
		"OBJ_SCHEMA",
		"SQL_CMD",
		"IS_SUCCESS",
		"STMT_TIMESTAMP",
		"ERR_MSG",
		"CLIENT_HOSTNAME",
		"CLIENT_IP",
		"CLIENT_MAC",
		"CLIENT_PORT",
		"CLIENT_APPNAME"

	};

	public static final String[] USER_CONF_TITLE = {
		UniverLanguage.getString("AuditResource.Statement"),
		UniverLanguage.getString("AuditResource.AuditSwitch"),
		UniverLanguage.getString("AuditResource.AuditCondition")
	};

	/**
	 * 16 captions with no User column, unlike the other trails. USER_TRAIL_SORT and
	 * TRAIL_TABLE_WIDTH row 2 both have 16 entries, and index 7, SQL, sits opposite SQL_CMD and
	 * width 400.
	 */
	public static final String[] USER_TRAIL_TITLE = {
		UniverLanguage.getString("AuditResource.SessionID"),
		UniverLanguage.getString("AuditResource.UserID"),
		UniverLanguage.getString("AuditResource.Role"),
		UniverLanguage.getString("AuditResource.StatementType"),
		UniverLanguage.getString("AuditResource.Object"),
		UniverLanguage.getString("AuditResource.Type"),
		UniverLanguage.getString("AuditResource.Mode"),
		"SQL",
		UniverLanguage.getString("AuditResource.Result"),
		UniverLanguage.getString("AuditResource.OperationTime"),
		UniverLanguage.getString("AuditResource.ErrorMessage"),
		UniverLanguage.getString("AuditResource.ClientHostName"),
		UniverLanguage.getString("AuditResource.ClientIP"),
		UniverLanguage.getString("AuditResource.ClientMAC"),
		UniverLanguage.getString("AuditResource.ClientPORT"),
		UniverLanguage.getString("AuditResource.ClientAppname")
	};

	/**
	 * Same 16-position order as USER_TRAIL_TITLE, with the timestamp at index 9 as USR_TIMESTAMP.
	 */
	public static final String[] USER_TRAIL_SORT = {
		 "SESSION_ID",
		 "USER_ID",
		 "ROLE_NAME",
		 "STMT_NAME",
		 "OBJ_NAME",
		 "OBJ_TYPE",
		 "OBJ_SCHEMA",
		 "SQL_CMD",
		 "IS_SUCCESS",
		 "USR_TIMESTAMP",
		 "ERR_MSG",
		 "CLIENT_HOSTNAME",
		 "CLIENT_IP",
		 "CLIENT_MAC",
		 "CLIENT_PORT",
		 "CLIENT_APPNAME"

	 };

	public static final String[] OBJECT_CONF_TITLE = {
		UniverLanguage.getString("AuditResource.Statement"),
		UniverLanguage.getString("AuditResource.AuditSwitch"),
		UniverLanguage.getString("AuditResource.AuditCondition")
	};

	/**
	 * 14 captions in the same layout as PRIV_TRAIL_TITLE, but with StatementType in place of
	 * RightType. OBJECT_TRAIL_SORT and TRAIL_TABLE_WIDTH row 3 both have 14 entries.
	 */
	public static final String[] OBJECT_TRAIL_TITLE = {
		UniverLanguage.getString("AuditResource.SessionID"),
		UniverLanguage.getString("AuditResource.UserID"),
		UniverLanguage.getString("AuditResource.StatementType"),
		UniverLanguage.getString("AuditResource.User"),
		UniverLanguage.getString("AuditResource.Role"),
		"SQL",
		UniverLanguage.getString("AuditResource.Result"),
		UniverLanguage.getString("AuditResource.OperationTime"),
		UniverLanguage.getString("AuditResource.ErrorMessage"),
		UniverLanguage.getString("AuditResource.ClientHostName"),
		UniverLanguage.getString("AuditResource.ClientIP"),
		UniverLanguage.getString("AuditResource.ClientMAC"),
		UniverLanguage.getString("AuditResource.ClientPORT"),
		UniverLanguage.getString("AuditResource.ClientAppname")
	};

	/**
	 * Differs from PRIV_TRAIL_SORT only at index 2, STMT_NAME, and index 7, OBJ_TIMESTAMP.
	 */
	public static final String[] OBJECT_TRAIL_SORT = {
		 "SESSION_ID",
		 "USER_ID",
		 "STMT_NAME",
		 "USR_NAME",
		 "ROLE_NAME",
		 "SQL_CMD",
		 "IS_SUCCESS",
		 "OBJ_TIMESTAMP",
		 "ERR_MSG",
		 "CLIENT_HOSTNAME",
		 "CLIENT_IP",
		 "CLIENT_MAC",
		 "CLIENT_PORT",
		 "CLIENT_APPNAME"

	 };

	/**
	 * Five object kinds, the last being a catch-all Others entry.
	 */
	public static final String[] OBJ_TYPE = {
		UniverLanguage.getString("AuditResource.Table"),
		UniverLanguage.getString("AuditResource.View"),
		UniverLanguage.getString("AuditResource.Sequence"),
		UniverLanguage.getString("AuditResource.procedure"),
		UniverLanguage.getString("AuditResource.Others")
	};

	public static final String[] DEFAULT_CONF_TITLE = {
		UniverLanguage.getString("AuditResource.Statement"),
		UniverLanguage.getString("AuditResource.AuditSwitch"),
		UniverLanguage.getString("AuditResource.AuditCondition")
	};

	/**
	 * Four captions read from MainFrame keys. The trailing comma is legal in a Java array
	 * initializer and adds no element, so the length stays 4, matching DUMPINFO_TABLE_WIDTH.
	 */
	public static final String[] DUMP_CONF_TITLE = {
		UniverLanguage.getString("MainFrame.DumpInfo.DumpTime"),
		UniverLanguage.getString("MainFrame.DumpInfo.FileName"),
		UniverLanguage.getString("MainFrame.DumpInfo.FilePath"),
		UniverLanguage.getString("MainFrame.DumpInfo.DumpNum"),
	};

	public static final String[] MAC_CONF_TITLE = {
		UniverLanguage.getString("AuditResource.Right"),
		UniverLanguage.getString("AuditResource.AuditSwitch"),
		UniverLanguage.getString("AuditResource.AuditCondition")
	};

	/**
	 * 14 captions, matched by MAC_TRAIL_SORT and TRAIL_TABLE_WIDTH row 4. Here index 5, SQL, gets
	 * width 100, and index 6, Result, gets width 30.
	 */
	public static final String[] MAC_TRAIL_TITLE = {
		UniverLanguage.getString("AuditResource.SessionID"),
		UniverLanguage.getString("AuditResource.UserID"),
		UniverLanguage.getString("AuditResource.User"),
		UniverLanguage.getString("AuditResource.Role"),
		UniverLanguage.getString("AuditResource.MacAction"),
		"SQL",
		UniverLanguage.getString("AuditResource.Result"),
		UniverLanguage.getString("AuditResource.OperationTime"),
		UniverLanguage.getString("AuditResource.ErrorMessage"),
		UniverLanguage.getString("AuditResource.ClientHostName"),
		UniverLanguage.getString("AuditResource.ClientIP"),
		UniverLanguage.getString("AuditResource.ClientMAC"),
		UniverLanguage.getString("AuditResource.ClientPORT"),
		UniverLanguage.getString("AuditResource.ClientAppname")
	};

	/**
	 * Uses SQL_TEXT and CLIENT_ADDR at the positions where the PRIV, STMT, USER and OBJECT sort
	 * arrays use SQL_CMD and CLIENT_IP.
	 */
	public static final String[] MAC_TRAIL_SORT = {
		"SESSION_ID",
		"USER_ID",
		"USR_NAME",
		"ROLE_NAME",
		"MAC_ACTION",
		"SQL_TEXT",
		"IS_SUCCESS",
		"MAC_TIMESTAMP",
		"ERR_MSG",
		"CLIENT_HOSTNAME",
		"CLIENT_ADDR",
		"CLIENT_MAC",
		"CLIENT_PORT",
		"CLIENT_APPNAME"
	};

   /**
    * The only configuration caption set with four entries, adding OperationType before the
    * condition.
    */
   public static final String[] LOG_CONF_TITLE = {
	   UniverLanguage.getString("AuditResource.LoginType"),
	   UniverLanguage.getString("AuditResource.AuditSwitch"),
	   UniverLanguage.getString("AuditResource.OperationType"),
	   UniverLanguage.getString("AuditResource.AuditCondition")
   };

   /**
    * 14 captions, matched by LOG_TRAIL_SORT and TRAIL_TABLE_WIDTH row 5; index 6, Result, again
    * gets width 30.
    */
   public static final String[] LOG_TRAIL_TITLE = {
	   UniverLanguage.getString("AuditResource.SessionID"),
	   UniverLanguage.getString("AuditResource.UserID"),
	   UniverLanguage.getString("AuditResource.User"),
	   UniverLanguage.getString("AuditResource.Role"),
	   UniverLanguage.getString("AuditResource.OperationType"),
	   UniverLanguage.getString("AuditResource.LoginType"),
	   UniverLanguage.getString("AuditResource.Result"),
	   UniverLanguage.getString("AuditResource.OperationTime"),
	   UniverLanguage.getString("AuditResource.ErrorMessage"),
	   UniverLanguage.getString("AuditResource.ClientHostName"),
	   UniverLanguage.getString("AuditResource.ClientIP"),
	   UniverLanguage.getString("AuditResource.ClientMAC"),
	   UniverLanguage.getString("AuditResource.ClientPORT"),
	   UniverLanguage.getString("AuditResource.ClientAppname")
   };

   /**
    * Like MAC_TRAIL_SORT, it places CLIENT_ADDR at index 10, opposite the ClientIP caption.
    */
   public static final String[] LOG_TRAIL_SORT = {
		"SESSION_ID",
		"USER_ID",
		 "USR_NAME",
		 "ROLE_NAME",
		 "LOG_ACTION",
		 "LOG_TYPE",
		 "IS_SUCCESS",
		 "LOG_TIMESTAMP",
		 "ERR_MSG",
		 "CLIENT_HOSTNAME",
		 "CLIENT_ADDR",
		 "CLIENT_MAC",
		 "CLIENT_PORT",
		 "CLIENT_APPNAME"
	};
	
	/**
	 * Eight captions starting with a literal ID. SECURE_TABLE_WIDTH has eight widths, putting 400
	 * on SQL at index 4 and 30 on Result at index 5.
	 */
	public static final String[] SECURE_TITLE = {
		"ID",
		UniverLanguage.getString("AuditResource.StatementType"),
		UniverLanguage.getString("AuditResource.User"),
		UniverLanguage.getString("AuditResource.Object"),
		"SQL",
		UniverLanguage.getString("AuditResource.Result"),
		UniverLanguage.getString("AuditResource.OperationTime"),
		UniverLanguage.getString("AuditResource.ErrorMessage")

	};
	
	/**
	 * Ten captions with separate begin and occur times. CLIQUE_TABLE_WIDTH has ten widths, giving
	 * 400 to SQL at index 5 and 30 to Result at index 6.
	 */
	public static final String[] CLIQUE_TITLE = {
		"ID",
		UniverLanguage.getString("AuditResource.ThresholdName"),
		UniverLanguage.getString("AuditResource.StatementType"),
		UniverLanguage.getString("AuditResource.User"),
		UniverLanguage.getString("AuditResource.Object"),
		"SQL",
		UniverLanguage.getString("AuditResource.Result"),
		UniverLanguage.getString("AuditResource.BeginTime"),
		UniverLanguage.getString("AuditResource.OccurTime"),
		UniverLanguage.getString("AuditResource.ErrorMessage")
	};
	
	/**
	 * Four captions, matched by the four widths in SEQCLIQUE_TABLE_WIDTH.
	 */
	public static final String[] SEQCLIQUE_TITLE = {
		"ID",
		UniverLanguage.getString("AuditResource.ThresholdName"),
		UniverLanguage.getString("AuditResource.BeginTime"),
		UniverLanguage.getString("AuditResource.OccurTime")

	};
	
	/**
	 * Starting widths in rows of 14 or 17 entries, all 80 except row 2, which is all 90.
	 */
	public static final int [][] TRAIL_TABLE_INIT_WIDTH = {
		{80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80 },
		{80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80,80,80, 80},
		{90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90,90,90, 90},
		{80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80},
		{80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80},
		{80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80}

	};

	/**
	 * Rows hold 14, 17, 16, 14, 14 and 14 widths, the lengths of the PRIV, STMT, USER, OBJECT, MAC
	 * and LOG trail captions in declaration order. In every row the 30 lands on the Result column,
	 * for example index 6 of row 0 and index 9 of row 1.
	 */
	public static final int [][] TRAIL_TABLE_WIDTH = {
		{ 100, 100, 150, 100, 100, 400, 30, 120, 200,120,150,200,100,200 },
		{ 100, 100,120, 100, 100,100,70,100,400, 30, 120, 200,120,150,200,100,200 },
		{ 100, 100,100,120, 100, 70,100,400, 30, 120, 200,120,150,200,100,200 },
		{ 100, 100,120, 100, 100, 400, 30, 120, 200,120,150,200,100,200 },
		{ 100, 100,150, 100, 100,100,  30, 120, 200,120,150,200,100,200 },
		{ 100, 100,150, 100, 100,100,  30, 120, 200,120,150,200,100,200 }
	};
	
	public static final int [] SECURE_TABLE_WIDTH = {
		120,100,70,100,400,30, 120, 200

};
	
	public static final int [] CLIQUE_TABLE_WIDTH = {
		120,100,100,70,100,400,30, 120,120, 200

};
	
	public static final int [] SEQCLIQUE_TABLE_WIDTH = {
		120,120, 200, 200

};

	/**
	 * The trailing comma adds no element, so this holds four widths, one per DUMP_CONF_TITLE
	 * caption.
	 */
	public static final int [] DUMPINFO_TABLE_WIDTH = {
		120,120,120,120 ,
};

	/**
	 * Eight captions read from keys with the Serurity prefix.
	 */
	public final static String[] SECURITY_24H_TITLE ={
		UniverLanguage.getString("Serurity.EVENT_TRAILID"),
		UniverLanguage.getString("Serurity.EVENT_ID"),
		UniverLanguage.getString("Serurity.OCCURETIME"),
		UniverLanguage.getString("Serurity.DBOPERATOR"),
		UniverLanguage.getString("Serurity.OPERATION"),
		UniverLanguage.getString("Serurity.OBJECT"),
		UniverLanguage.getString("Serurity.RESULT"),
		UniverLanguage.getString("Serurity.ERRMSG") };
	
	/**
	 * 13 captions. MIGRATE_AUDIT_SORT has 13 identifiers in the same order, for example index 3,
	 * audtime, with AUDTIME and index 10, ClientIP, with SOURCEIP.
	 */
	public final static String[] MIGRATE_AUDIT_TITLE = {
        UniverLanguage.getString("AuditResource.sourceUser"),
        UniverLanguage.getString("AuditResource.sourceRole"),
        UniverLanguage.getString("AuditResource.projectName"),
        UniverLanguage.getString("AuditResource.audtime"),
        UniverLanguage.getString("AuditResource.operateType"),
        UniverLanguage.getString("AuditResource.objectName"),
        UniverLanguage.getString("AuditResource.migrateResult"),
        UniverLanguage.getString("AuditResource.migrateError"),
        UniverLanguage.getString("AuditResource.targetDbInfo"),
        UniverLanguage.getString("AuditResource.ClientHostName"),
        UniverLanguage.getString("AuditResource.ClientIP"),
        UniverLanguage.getString("AuditResource.ClientMAC"),
        UniverLanguage.getString("AuditResource.ClientPORT")
};
	
	/**
	 * Client fields here use a SOURCE prefix rather than the CLIENT_ prefix of the trail sort
	 * arrays.
	 */
	public final static String[] MIGRATE_AUDIT_SORT = {
		"SOURCEUSER",
		"SOURCEROLE",
		"PROJECTNAME",
		"AUDTIME",
		"OPERATETYPE",
		"OBJECTNAME",
		"RESULT",
		"ERRMSG",
		"TARGETDATABASE",
		"SOURCEHOST",
		"SOURCEIP",
		"SOURCEMAC",
		"SOURCEPORT"

};
}
