/*
 * Holds the fixed strings and numbers used when talking to the database: qualified catalog table
 * and view names, the column names read from them, complete SQL command texts for turning audit
 * and security events on or off and for clearing configuration and trails, and the view names for
 * audit configuration, trail, secure-event and clique queries. It has no methods and no state that
 * changes; every field is a compile-time constant. Because such constants are inlined into the
 * classes that read them, changing any value here only takes effect in classes that are recompiled
 * with it.
 */
package com.fenvevo.audit.util;

public class DBAGlobal {

    //执行基本命令时所用系统表及其字段名称定义
    public static final String SYSTEM_SCHEMAS = "info_schem";
    /**
     * Each qualified name is SYSTEM_SCHEMAS, a dot, then the object name, e.g. SYSTEM_ATTRDEF
     * becomes "info_schem.sys_attrdef"; the concatenation happens at compile time, so the result
     * is still a constant.
     */
    public static final String SYSTEM_ATTRDEF = SYSTEM_SCHEMAS + ".sys_attrdef";
    public static final String SYSTEM_ATTRIBUTE = SYSTEM_SCHEMAS + ".sys_attribute";
    public static final String SYSTEM_CLASS = SYSTEM_SCHEMAS + ".sys_class";
    public static final String SYSTEM_CONSTRAINT = SYSTEM_SCHEMAS + ".sys_constraint";
    public static final String SYSTEM_DATABASE = SYSTEM_SCHEMAS + ".sys_database";
    public static final String SYSTEM_DESCRIPTION = SYSTEM_SCHEMAS + ".sys_description";
    public static final String SYSTEM_GROUP = SYSTEM_SCHEMAS + ".sys_group";
    public static final String SYSTEM_INDEX = SYSTEM_SCHEMAS + ".sys_index";
    public static final String SYSTEM_LANGUAGE = SYSTEM_SCHEMAS + ".sys_language";
    public static final String SYSTEM_NAMESPACE = SYSTEM_SCHEMAS + ".sys_namespace";
    /**
     * Unlike its sys_ neighbours, SYSTEM_PROC names a v_ object, so its columns below come from
     * that object rather than a sys_ table.
     */
    public static final String SYSTEM_PROC = SYSTEM_SCHEMAS + ".v_sys_proc";
    public static final String SYSTEM_TRIGGER = SYSTEM_SCHEMAS + ".sys_trigger";
    public static final String SYSTEM_TYPE = SYSTEM_SCHEMAS + ".sys_type";

    /**
     * Column names are grouped under the table constant they belong to and are bare names without
     * a table prefix; a query that joins several of these tables has to qualify them itself.
     */
    public static final String SYSTEM_ATTRDEF_ADRELID = "adrelid";
    public static final String SYSTEM_ATTRDEF_ADNUM = "adnum";
    public static final String SYSTEM_ATTRDEF_ADSRC = "adsrc";

    public static final String SYSTEM_ATTRIBUTE_ATTRELID = "attrelid";
    public static final String SYSTEM_ATTRIBUTE_ATTNAME = "attname";
    public static final String SYSTEM_ATTRIBUTE_ATTTYPID = "atttypid";
    public static final String SYSTEM_ATTRIBUTE_ATTLEN = "attlen";
    public static final String SYSTEM_ATTRIBUTE_ATTTYPMOD = "atttypmod";
    public static final String SYSTEM_ATTRIBUTE_ATTNDIMS = "attndims";
    public static final String SYSTEM_ATTRIBUTE_ATTNUM = "attnum";
    public static final String SYSTEM_ATTRIBUTE_ATTNOTNULL = "attnotnull";
    public static final String SYSTEM_ATTRIBUTE_ATTHASDEF = "atthasdef";
    public static final String SYSTEM_ATTRIBUTE_ATTISDROPPED = "attisdropped";

    public static final String SYSTEM_CLASS_RELNAME = "relname";
    public static final String SYSTEM_CLASS_RELFILENODE = "relfilenode";
    public static final String SYSTEM_CLASS_RELNATTS = "relnatts";
    public static final String SYSTEM_CLASS_RELCHECKS = "relchecks";
    public static final String SYSTEM_CLASS_RELHASPKEY = "relhaspkey";
    public static final String SYSTEM_CLASS_RELKIND = "relkind";
    public static final String SYSTEM_CLASS_RELAM = "relam";
    public static final String SYSTEM_CLASS_RELNAMESPACE = "relnamespace";
    public static final String SYSTEM_CLASS_RELACL = "relacl";
    /**
     * The literal "oid" is repeated in many groups (class, constraint, database, language,
     * namespace, proc, trigger, type), so the value alone does not say which table a column
     * belongs to; pick the constant of the matching group.
     */
    public static final String SYSTEM_CLASS_OID = "oid";
    public static final String SYSTEM_CLASS_RELOWNER = "relowner";
    public static final String SYSTEM_CLASS_RELHASOIDS = "relhasoids";

    public static final String SYSTEM_CONSTRAINT_CONTYPE = "contype";
    public static final String SYSTEM_CONSTRAINT_CONRELID = "conrelid";
    public static final String SYSTEM_CONSTRAINT_CONFRELID = "confrelid";
    public static final String SYSTEM_CONSTRAINT_CONKEY = "conkey";
    public static final String SYSTEM_CONSTRAINT_CONFKEY = "confkey";
    public static final String SYSTEM_CONSTRAINT_CONNAME = "conname";
    public static final String SYSTEM_CONSTRAINT_CONNAMESPACE = "connamespace";
    public static final String SYSTEM_CONSTRAINT_CONSRC = "consrc";
    public static final String SYSTEM_CONSTRAINT_OID = "oid";
    public static final String SYSTEM_CONSTRAINT_CONFUPDTYPE = "confupdtype";
    public static final String SYSTEM_CONSTRAINT_CONFDELTYPE = "confdeltype";
    public static final String SYSTEM_CONSTRAINT_CONFMATCHTYPE = "confmatchtype";
    public static final String SYSTEM_CONSTRAINT_CONDEFERRABLE = "condeferrable";
    public static final String SYSTEM_CONSTRAINT_CONDEFERRED = "condeferred";

    public static final String SYSTEM_DATABASE_OID = "oid";
    public static final String SYSTEM_DATABASE_DATPATH = "datpath";
    public static final String SYSTEM_DATABASE_DATALLOWCONN = "datallowconn";
    public static final String SYSTEM_DATABASE_ENCODING = "encoding";
    public static final String SYSTEM_DATABASE_DATDBA = "datdba";
    public static final String SYSTEM_DATABASE_DATNAME = "datname";
    public static final String SYSTEM_DATABASE_DATACL = "datacl";
    public static final String SYSTEM_DATABASE_DATLASTSYSOID = "datlastsysoid";

    public static final String SYSTEM_DESCRIPTION_OBJOID = "objoid";
    public static final String SYSTEM_DESCRIPTION_DESCRIPTION = "description";
    public static final String SYSTEM_DESCRIPTION_OBJSUBID = "objsubid";

    public static final String SYSTEM_GROUP_GROSYSID = "grosysid";
    public static final String SYSTEM_GROUP_GROLIST = "grolist";
    public static final String SYSTEM_GROUP_GRONAME = "groname";

    public static final String SYSTEM_INDEX_INDEXRELID = "indexrelid";
    public static final String SYSTEM_INDEX_INDISCLUSTERED = "indisclustered";
    public static final String SYSTEM_INDEX_INDISUNIQUE = "indisunique";
    public static final String SYSTEM_INDEX_INDISPRIMARY = "indisprimary";
    public static final String SYSTEM_INDEX_INDKEY = "indkey";

    public static final String SYSTEM_LANGUAGE_OID = "oid";
    public static final String SYSTEM_LANGUAGE_LANNAME = "lanname";

    public static final String SYSTEM_NAMESPACE_NSPNAME = "nspname";
    public static final String SYSTEM_NAMESPACE_OID = "oid";
    public static final String SYSTEM_NAMESPACE_NSPOWNER = "nspowner";
    public static final String SYSTEM_NAMESPACE_NSPACL = "nspacl";

    public static final String SYSTEM_PROC_PRONAME = "proname";
    public static final String SYSTEM_PROC_OID = "oid";
    public static final String SYSTEM_PROC_PRONAMESPACE = "pronamespace";
    public static final String SYSTEM_PROC_PROOWNER = "proowner";
    public static final String SYSTEM_PROC_PROISSTRICT = "proisstrict";
    public static final String SYSTEM_PROC_PRORETSET = "proretset";
    public static final String SYSTEM_PROC_PROVOLATILE = "provolatile";
    public static final String SYSTEM_PROC_PRONARGS = "pronargs";
    public static final String SYSTEM_PROC_PRORETTYPE = "prorettype";
    public static final String SYSTEM_PROC_PROARGTYPES = "proargtypes";
    public static final String SYSTEM_PROC_PROSRC = "prosrc";
    public static final String SYSTEM_PROC_PROACL = "proacl";
    public static final String SYSTEM_PROC_PROLANG = "prolang";

    public static final String SYSTEM_TRIGGER_TGRELID = "tgrelid";
    public static final String SYSTEM_TRIGGER_TGNAME = "tgname";
    public static final String SYSTEM_TRIGGER_TGFOID = "tgfoid";
    public static final String SYSTEM_TRIGGER_TGTYPE = "tgtype";
    public static final String SYSTEM_TRIGGER_OID = "oid";
    public static final String SYSTEM_TRIGGER_TGISCONSTRAINT = "tgisconstraint";

    public static final String SYSTEM_TYPE_TYPNAME = "typname";
    public static final String SYSTEM_TYPE_TYPELEM = "typelem";
    public static final String SYSTEM_TYPE_OID = "oid";
    public static final String SYSTEM_TYPE_TYPLEN = "typlen";

    /**
     * A second set of qualified names built the same way from SYSTEM_SCHEMAS; SYSTEM_USER and
     * SYSTEM_ROLE point at v_ names while the other three use sys_ names.
     */
    public static final String SYSTEM_INDEXES = SYSTEM_SCHEMAS + ".sys_indexes";
    public static final String SYSTEM_TABLES = SYSTEM_SCHEMAS + ".sys_tables";
    public static final String SYSTEM_USER = SYSTEM_SCHEMAS + ".v_sys_user";
    public static final String SYSTEM_ROLE = SYSTEM_SCHEMAS + ".v_sys_role";
    public static final String SYSTEM_VIEWS = SYSTEM_SCHEMAS + ".sys_views";

    /**
     * schemaname is repeated for the indexes, tables and views groups, as each of those objects
     * exposes a column of that name.
     */
    public static final String SYSTEM_INDEXES_SCHEMANAME = "schemaname";
    public static final String SYSTEM_INDEXES_TABLENAME = "tablename";
    public static final String SYSTEM_INDEXES_INDEXNAME = "indexname";
    public static final String SYSTEM_INDEXES_INDEXDEF = "indexdef";

    public static final String SYSTEM_TABLES_SCHEMANAME = "schemaname";
    public static final String SYSTEM_TABLES_TABLENAME = "tablename";
    public static final String SYSTEM_TABLES_TABLEOWNER = "tableowner";

    public static final String SYSTEM_USER_USESYSID = "usesysid";
    public static final String SYSTEM_USER_VALUNTIL = "valuntil";
    public static final String SYSTEM_USER_USESUPER = "usesuper";
    public static final String SYSTEM_USER_USECREATEDB = "usecreatedb";
    public static final String SYSTEM_USER_USECATUPD = "usecatupd";
    public static final String SYSTEM_USER_USENAME = "usename";

    public static final String SYSTEM_VIEWS_SCHEMANAME = "schemaname";
    public static final String SYSTEM_VIEWS_VIEWNAME = "viewname";
    public static final String SYSTEM_VIEWS_VIEWOWNER = "viewowner";
    public static final String SYSTEM_VIEWS_DEFINITION = "definition";

    /**
     * Function names are unqualified, unlike the table and view names above, so they resolve
     * through whatever search path the session uses.
     */
    public static final String SYSTEM_FUNC_ARRAYOUT = "array_out";
    public static final String SYSTEM_FUNC_ENCODING_TO_CHAR = "sys_encoding_to_char";
    public static final String SYSTEM_FUNC_GET_USERBYID = "sys_get_userbyid";
    public static final String SYSTEM_FUNC_VERSION = "version";
    public static final String SYSTEM_FUNC_OIDVECTOROUT = "oidvectorout";

    /**
     * SYSTEMSCHEMAS_CATALOG holds the same text as SYSTEM_SCHEMAS but as its own literal, so
     * editing one does not change the other or the names built from SYSTEM_SCHEMAS.
     */
    public static final String SYSTEMSCHEMAS_CATALOG = "info_schem";
    public static final String SYSTEMSCHEMAS_TOAST = "sys_toast";
    public static final String SYSTEMSCHEMAS_TEMP_1 = "sys_temp_1";

    public static final String SYSTEMDATABASE_TEMPLATE0 = "template0";
    public static final String SYSTEMDATABASE_TEMPLATE1 = "SYSTEM";

    /* 標識數字最大精度 */
    public static final int MAX_NUMERIC_LENGTH = 65535;
    /**
     * Derived from the length limit: 65535 - 3 = 65532.
     */
    public static final int MAX_NUMERIC_PRECISE = MAX_NUMERIC_LENGTH - 3;

    public static final int TYPEHEADLENGTH = 4;

    /* 序列生成相关的系统表字段名称定义 */
    public static final long SEQUENCE_DEFAULT_LAST_VALUE = 1;
    public static final long SEQUENCE_DEFAULT_MINIMUM_VALUE = 1;
    public static final long SEQUENCE_DEFAULT_MAXIMUM_VALUE = 9223372036854775807L;
    public static final long SEQUENCE_DEFAULT_INCREMENT = 1;
    public static final int SEQUENCE_DEFAULT_CACHE = 1;

    /**
     * Column names read from a sequence; they pair with the defaults above, e.g. increment_by with
     * SEQUENCE_DEFAULT_INCREMENT.
     */
    public static final String SEQUENCE_SEQUENCE_NAME = "sequence_name";
    public static final String SEQUENCE_LAST_VALUE = "last_value";
    public static final String SEQUENCE_INCREMENT_BY = "increment_by";
    public static final String SEQUENCE_MAX_VALUE = "max_value";
    public static final String SEQUENCE_MIN_VALUE = "min_value";
    public static final String SEQUENCE_CACHE_VALUE = "cache_value";
    public static final String SEQUENCE_IS_CYCLED = "is_cycled";

    // 标准审计相关
    public static final String AUDIT_SHOW_PARAM_NAME = "aud_is_on";
    public static final String AUDIT_START_CMD = "start audit";
    public static final String AUDIT_DROP_CMD = "drop audit";
    // 安全事件相关
    public static final String SECURE_SHOW_CMD = "select GET_SECEVENT_STATE()";
    public static final String SECURE_START_CMD = "select SET_SECEVENT_STATE( true )";
    public static final String SECURE_DROP_CMD = "select SET_SECEVENT_STATE( false )";
    // 审计配置相关
    public static final String AUDIT_CLEAN_CONF_CMD = "clean audit configuration";
    public static final String AUDIT_CLEAN_MACCONF_CMD = "select sys_clean_audmacconf()";
    public static final String AUDIT_CLEAN_LOGCONF_CMD = "select sys_clean_audlogonoff()";
    public static final String AUDIT_CLEAN_SECURECONF_CMD = "select clean_secevent_conf()";
    public static final String AUDIT_CLEAN_CLIQUECONF_CMD = "select clean_clique_conf()";
    public static final String AUDIT_CLEAN_TRIGGERCONF_CMD = "select audcleantrigger()";
    // 审计记录相关
    public static final String AUDIT_CLEAN_TRAIL_CMD = "clean audit trail";
    /**
     * Both trails are cleared through the same function, chosen by its argument: 0 for the secure
     * trail and 1 for the clique trail.
     */
    public static final String AUDIT_CLEAN_SECURETRAIL_CMD = "select CLEAN_SEC_TRAIL( 0 )";
    public static final String AUDIT_CLEAN_CLIQUETRAIL_CMD = "select CLEAN_SEC_TRAIL( 1 )";
    // audit shell  common
    public static final String AUDIT_CMD_HEAD_ON = "audit";
    public static final String AUDIT_CMD_HEAD_OFF = "noaudit";
    public static final String AUDIT_CMD_BYUSER = "by";
    public static final String AUDIT_CMD_ONOBJ = "on";
    public static final String AUDIT_CMD_PRIV = "privileges";
    public static final String AUDIT_CMD_DEFAULT = "default";
    public static final String AUDIT_CMD_DBA = "dba";
    // audit shell mode
    public static final String AUDIT_MODE_ALL = "";
    public static final String AUDIT_MODE_SUCC = "whenever successful";
    public static final String AUDIT_MODE_FAIL = "whenever not successful";
    // audit mode
    public static final String AUDIT_MODE_SUCCESS_FLAG = "s";
    public static final String AUDIT_MODE_FAIL_FLAG = "f";
    public static final String AUDIT_MODE_BOTH_FLAG = "a";
    // 执行标准审计命令时所用视图
    public static final String AUDIT_PRIV_CONF = "info_schem.v_sys_privaudconf";
    public static final String AUDIT_STMT_CONF = "info_schem.v_sys_stmtaudconf";
    public static final String AUDIT_USER_CONF = "info_schem.v_sys_usraudconf";
    public static final String AUDIT_OBJ_CONF = "info_schem.v_sys_objaudconf";
    /**
     * The mac and log configuration names are written in mixed case, unlike the other four.
     */
    public static final String AUDIT_MAC_CONF = "info_schem.v_sys_audMacConf";
    public static final String AUDIT_LOG_CONF = "info_schem.v_sys_audloginConf";
    // 审计信息查询语句所用视图
    public static final String AUDIT_PRIV_TRAIL = "info_schem.v_sys_privaudtrail";
    public static final String AUDIT_STMT_TRAIL = "info_schem.v_sys_stmtaudtrail";
    public static final String AUDIT_USER_TRAIL = "info_schem.v_sys_usraudtrail";
    public static final String AUDIT_OBJ_TRAIL = "info_schem.v_sys_activeobjaudtrail";
    public static final String AUDIT_MAC_TRAIL = "info_schem.v_sys_macconf_audtrail";
    public static final String AUDIT_LOG_TRAIL = "info_schem.v_sys_logonoff_audtrail";
    public static final String AUDIT_STATE_TRAIL = "info_schem.v_sys_dbstatusaudtrail";
    public static final String AUDIT_DBLIFE_TRAIL = "info_schem.v_sys_dblifeaudtrail";
    public static final String AUDIT_MIGRATE_TRAIL = "info_schem.sys_mac_migrate_trail";
    // 安全事件
    public static final String AUDIT_PRIV_SECURE = "info_schem.v_sys_priveventtrail";
    public static final String AUDIT_STMT_SECURE = "info_schem.v_sys_stmteventtrail";
    public static final String AUDIT_USER_SECURE = "info_schem.v_sys_usereventtrail";
    public static final String AUDIT_OBJ_SECURE = "info_schem.v_sys_objeventtrail";
    public static final String AUDIT_MAC_SECURE = "info_schem.v_sys_macconf_seceventtrail";
    public static final String AUDIT_LOG_SECURE = "info_schem.v_sys_logonoff_seceventtrail";
    // 粒子审计
    public static final String AUDIT_PRIV_CLIQUE = "info_schem.v_sys_priv_cliquetrail";
    public static final String AUDIT_STMT_CLIQUE = "info_schem.v_sys_stmt_cliquetrail";
    public static final String AUDIT_USER_CLIQUE = "info_schem.v_sys_user_cliquetrail";
    public static final String AUDIT_OBJ_CLIQUE = "info_schem.v_sys_object_cliquetrail";
    public static final String AUDIT_MAC_CLIQUE = "info_schem.v_sys_macconf_cliquetrail";
    public static final String AUDIT_LOG_CLIQUE = "info_schem.v_sys_logonoff_cliquetrail";
    // 查询配置或记录时所用系统表及其字段名称定义
    public static final String AUDIT_CONF = "info_schem.sys_audconf";

    public static final String AUDIT_CONF_ID_FIELD = "htgtid";
    public static final String AUDIT_CONF_STMT_FIELD = "strname";
    public static final String AUDIT_CONF_TYPE_FIELD = "ctype";
    public static final String AUDIT_CONF_MODE_FIELD = "cmode";
    public static final String AUDIT_CONF_ACTIVE_FIELD = "bison";

    /**
     * Column names of the per-kind configuration views; "stmt_name" is shared by the statement,
     * user and object views, where for objects it holds the action.
     */
    public static final String AUDIT_PRIV_CONF_PRIV_FIELD = "priv_name";
    public static final String AUDIT_STMT_CONF_STMT_FIELD = "stmt_name";
    public static final String AUDIT_USER_CONF_USER_FIELD = "user_name";
    public static final String AUDIT_USER_CONF_STMT_FIELD = "stmt_name";

    public static final String AUDIT_OBJ_CONF_OBJ_FIELD = "obj_name";
    public static final String AUDIT_OBJ_CONF_DB_FIELD = "obj_database";
    public static final String AUDIT_OBJ_CONF_SCHEMA_FIELD = "obj_schema";
    public static final String AUDIT_OBJ_CONF_TYPE_FIELD = "obj_type";
    public static final String AUDIT_OBJ_CONF_ACTION_FIELD = "stmt_name";

    /**
     * A single mode column name is used for every configuration view, as there is no per-kind mode
     * constant.
     */
    public static final String AUDIT_XXX_CONF_MODE_FIELD = "mode";

    /**
     * The mac and log views name their user column "user_name" like the user view, but their
     * action columns differ: "mac_action" and "log_type".
     */
    public static final String AUDIT_MAC_CONF_USER_FIELD = "user_name";
    public static final String AUDIT_MAC_CONF_STMT_FIELD = "mac_action";
    public static final String AUDIT_LOG_CONF_USER_FIELD = "user_name";
    public static final String AUDIT_LOG_CONF_STMT_FIELD = "log_type";


    /**
     * Each trail kind has its own timestamp column name, while the user and client application
     * columns are each one shared constant.
     */
    public static final String AUDIT_PRIV_TRAIL_TIME_FIELD = "priv_timestamp";
    public static final String AUDIT_STMT_TRAIL_TIME_FIELD = "stmt_timestamp";
    public static final String AUDIT_USER_TRAIL_TIME_FIELD = "usr_timestamp";
    public static final String AUDIT_OBJ_TRAIL_TIME_FIELD = "obj_timestamp";
    public static final String AUDIT_XXX_TRAIL_USER_FIELD = "usr_name";
    public static final String AUDIT_XXX_TRAIL_APPLICATION_FIELD = "client_appname";
    public static final String AUDIT_MAC_TRAIL_TIME_FIELD = "mac_timestamp";
    public static final String AUDIT_LOG_TRAIL_TIME_FIELD = "log_timestamp";

    /**
     * The object columns in trails use the same literals as the object configuration columns
     * (obj_name, obj_database, obj_schema, obj_type).
     */
    public static final String AUDIT_XXX_TRAIL_OBJNAME_FIELD = "obj_name";
    public static final String AUDIT_XXX_TRAIL_OBJDB_FIELD = "obj_database";
    public static final String AUDIT_XXX_TRAIL_OBJSCHEMA_FIELD = "obj_schema";
    public static final String AUDIT_XXX_TRAIL_OBJTYPE_FIELD = "obj_type";
    /**
     * Success flag, error message and SQL text columns read from a trail row.
     */
    public static final String AUDIT_XXX_TRAIL_SUCCESS_FIELD = "is_success";

    public static final String AUDIT_XXX_TRAIL_ERRMSG_FIELD = "err_msg";
    public static final String AUDIT_XXX_TRAIL_SQL_FIELD = "sql_cmd";

    public static final String SYSTEM_SECURE_ADMIN = "syssecure";

    /**
     * Single-letter kind flags; the sequence flag is an upper-case "S" while the others are lower
     * case, so comparisons against them must be case-sensitive.
     */
    public static final String SYSTEM_TABLE_FLAG = "r";
    public static final String SYSTEM_VIEW_FLAG = "v";
    public static final String SYSTEM_SEQUENCE_FLAG = "S";


    /**
     * QUERY_TRAIL, QUERY_SECURE and QUERY_CLIQUE (1 to 3) share their suffixes with the TRAIL,
     * SECURE and CLIQUE view groups above, and the numbering continues from 4 to 7; no query code
     * is 0.
     */
    public static final int QUERY_TRAIL = 1;
    public static final int QUERY_SECURE = 2;
    public static final int QUERY_CLIQUE = 3;

    public static final int QUERY_USER = 4;
    public static final int QUERY_IP = 5;
    public static final int QUERY_LEVEL = 6;
    public static final int QUERY_DUMP = 7;
}
