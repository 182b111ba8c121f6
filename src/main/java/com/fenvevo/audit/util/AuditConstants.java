/*
 * Integer codes for node kinds, audit types, result modes and logon actions, plus string arrays
 * that the mode and action codes index into. As interface fields they are implicitly public static
 * final, and any class implementing the interface sees them unqualified.
 */
package com.fenvevo.audit.util;

public interface AuditConstants {

    public static final int SUPER_NODE = -1;
    /**
     * TIP_NODE breaks the ascending order of the node codes: it takes 13, between SEQUENCE_NODE 12
     * and DEFAULT_NODE 14, so declaration order is not value order.
     */
    public static final int TIP_NODE = 13;
    public static final int HOST_NODE = 0;
    public static final int PRIV_NODE = 1;
    public static final int STMT_NODE = 2;
    public static final int USER_TIP_NODE = 3;
    public static final int USER_NODE = 4;
    public static final int OBJECT_TIP_NODE = 5;
    public static final int DB_NODE = 6;

    public static final int TABLE_TIP_NODE = 7;
    public static final int TABLE_NODE = 8;
    public static final int VIEW_TIP_NODE = 9;
    public static final int VIEW_NODE = 10;
    public static final int SEQUENCE_TIP_NODE = 11;
    public static final int SEQUENCE_NODE = 12;
    public static final int DEFAULT_NODE = 14;

    public static final int MAC_TIP_NODE = 15;
    public static final int MAC_NODE = 16;
    public static final int LOG_TIP_NODE = 17;
    public static final int LOG_NODE = 18;
    public static final int DUMP_NODE = 19;
    public static final int STATE_NODE = 20;
    public static final int MIGRATE_NODE = 21;
    public static final int DBLIFE_NODE = 22;

    public static final int NONE_TYPE = -1;
    public static final int PRIV_TYPE = 0;
    public static final int STMT_TYPE = 1;
    public static final int USER_TYPE = 2;
    public static final int OBJECT_TYPE = 3;
    public static final int DEFAULTOBJ_TYPE = 4; //对象缺省审计类型
    public static final int MAC_TYPE = 5;
    public static final int LOG_TYPE = 6;
    public static final int STATE_TYPE = 7;
    public static final int DBLIFE_TYPE = 8;
    public static final int MIGRATE_TYPE = 9;

    public static final int NONE_MODE = 0;
    /**
     * NONE_MODE and BOTH_MODE share the value 0, so a stored mode of 0 cannot tell them apart.
     */
    public static final int BOTH_MODE = 0;
    public static final int SUCCESS_MODE = 1;
    public static final int FAIL_MODE = 2;
    /**
     * Indexed by the mode codes: AUDIT_MODE[SUCCESS_MODE] is "whenever successful", and index 0
     * (BOTH_MODE) gives the empty string.
     */
    public static final String[] AUDIT_MODE = {
        "", "whenever successful", "whenever not successful"
    };
    /**
     * Same index order as AUDIT_MODE, so MACLOG_MODE[FAIL_MODE] gives "f" and index 0 gives "a".
     */
    public static final String[] MACLOG_MODE = {
            "a", "s", "f"
    };

    public static final int ALL_MODE = 0;
    public static final int LOGON_MODE = 1;
    public static final int LOGOFF_MODE = 2;
    /**
     * Indexed by ALL_MODE, LOGON_MODE and LOGOFF_MODE in that order, e.g. LOG_ACTION[LOGOFF_MODE]
     * is "LOGOFF".
     */
    public static final String[] LOG_ACTION = {
            "ALL", "LOGON", "LOGOFF"
    };
}
