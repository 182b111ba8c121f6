/*
 * Holds a tree node's fetched audit lists and, for each of its three record kinds (trail, security
 * event, clique), the filter chosen in the window. It turns each filter into a SQL condition
 * string. The lists and filter fields are protected, so subclasses' refresh overrides can fill and
 * read them; the base refresh and query methods change nothing or return null. The three construct
 * methods share the private add, addValue and addDays helpers, which append to one StringBuffer
 * and put " AND " before every condition but the first. The filter fields start at 0 or null, so a
 * fresh node builds an empty string.
 */
package com.fenvevo.audit.node;

import com.fenvevo.anywhere.UniverStringUtil;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

/**
 * Base of the tree nodes that have audit configuration, trail, security-event and clique lists.
 * Each subclass overrides the refresh methods it supports; the base ones do nothing. The filter
 * fields hold the conditions chosen in the window: 0 or null means no condition.
 */
public class AuditNode extends Node {
    /**
     * Each list starts empty, not null, and the getters below return these list objects themselves
     * rather than copies.
     */
    protected ArrayList confList = new ArrayList();
    protected ArrayList trailList = new ArrayList();
    protected ArrayList secureList = new ArrayList();
    protected ArrayList cliqueList = new ArrayList();

    // trail filter; byMode 0 all, 1 success, 2 fail; bySort is a trail column title
    protected int minYear, minMonth, minDay, maxYear, maxMonth, maxDay, byMode;
    /**
     * null means no condition. Any non-null value, including "", adds an equality condition,
     * because addValue checks only for null. bySort is skipped when null or empty.
     */
    protected String bySqlType, byUser, byApplication, bySort;

    // security-event filter
    protected int secureMinYear, secureMinMonth, secureMinDay;
    /**
     * secureByMode 0 puts no condition on RESULT, 1 selects 't', and 2 or any other non-zero value
     * selects 'f'.
     */
    protected int secureMaxYear, secureMaxMonth, secureMaxDay, secureByMode;
    /**
     * null means no condition, as with the trail strings.
     */
    protected String secureBySqlType, secureByUser;

    // clique filter
    protected int cliqueMinYear, cliqueMinMonth, cliqueMinDay;
    /**
     * cliqueByMode 0 puts no condition on RESULT, 1 selects 's', and any other non-zero value
     * selects 'f'.
     */
    protected int cliqueMaxYear, cliqueMaxMonth, cliqueMaxDay, cliqueByMode;
    protected String cliqueBySqlType, cliqueByUser;

    /**
     * Leaves displayName null, which Node.toString then returns.
     */
    public AuditNode() {
    }

    public AuditNode(String displayName) {
        super(displayName);
    }

    /** A copy without the fetched lists; the base has none to give. */
    public AuditNode copy() {
        // Callers holding the base type must be ready for null; only an overriding subclass
        // returns a node.
        return null;
    }

    /**
     * Every base refresh method leaves the lists as they are, and every base query method returns
     * null. A subclass that does not override one gives its caller nothing to show.
     */
    public void refreshConfList(DBAConnection dbaConnection) {
    }

    public void refreshTrailList(DBAConnection dbaConnection) {
    }

    public void refreshTrailList(DBAConnection dbaConnection, int limit, int offset) {
    }

    public ArrayList refreshTrailListByUser(DBAConnection dbaConnection, int topN) {
        return null;
    }

    public ArrayList refreshTrailListByIP(DBAConnection dbaConnection, int topN) {
        return null;
    }

    public void refreshTrailListByNameOrIP(DBAConnection dbaConnection) {
    }

    public void refreshSecureList(DBAConnection dbaConnection) {
    }

    public void refreshSecureList(DBAConnection dbaConnection, int limit, int offset) {
    }

    public void refreshCliqueList(DBAConnection dbaConnection) {
    }

    public void refreshCliqueList(DBAConnection dbaConnection, int limit, int offset) {
    }

    public void refreshCliqueList(DBAConnection dbaConnection, String level) {
    }

    public ArrayList refreshCliqueListByRank(DBAConnection dbaConnection) {
        return null;
    }

    public ArrayList getIDTrailList(DBAConnection dbaConnection, int id) {
        return null;
    }

    public ArrayList getIDSecureList(DBAConnection dbaConnection, int id) {
        return null;
    }

    public ArrayList getIDCliqueList(DBAConnection dbaConnection, int id) {
        return null;
    }

    /**
     * Trail conditions joined by " AND ": is_success, the category column, usr_name,
     * client_appname and the day range on the time column; then " ORDER BY <title>" when a sort
     * column is chosen. "" when nothing is chosen.
     */
    public String constructTrailFilterString(String timeCol, String categoryCol) {
        // Example: byMode 2 with min and max both 1998, 6, 2 and timeCol "t" gives "is_success='f'
        // AND t>='1998-6-2 00:00:00' AND t<='1998-6-2 23:59:59'".
        StringBuffer result = new StringBuffer();
        if (byMode != 0) {
            add(result, "is_success='" + (byMode == 1 ? "t" : "f") + "'");
        }
        addValue(result, categoryCol, bySqlType);
        addValue(result, "usr_name", byUser);
        addValue(result, "client_appname", byApplication);
        addDays(result, timeCol, minYear, minMonth, minDay, maxYear, maxMonth, maxDay);
        // Appended with a leading space and without add, so no " AND " comes before it. The result
        // can be conditions alone, conditions plus " ORDER BY <title>", or " ORDER BY <title>"
        // with nothing in front.
        if (bySort != null && !bySort.equals("")) {
            result.append(" ORDER BY " + bySort);
        }
        return result.toString();
    }

    /** Security-event conditions joined by " AND ", "" when none. RESULT is a bool column. */
    public String constructSecureFilterString() {
        StringBuffer result = new StringBuffer();
        // Mode 1 selects 't' rows; every other non-zero mode selects 'f'.
        if (secureByMode != 0) {
            add(result, "RESULT='" + (secureByMode == 1 ? "t" : "f") + "'");
        }
        addValue(result, "OPERATION", secureBySqlType);
        addValue(result, "DBOPERATOR", secureByUser);
        addDays(result, "OCCURETIME", secureMinYear, secureMinMonth, secureMinDay,
                secureMaxYear, secureMaxMonth, secureMaxDay);
        return result.toString();
    }

    /** Clique conditions joined by " AND ", "" when none. RESULT holds 'a', 's' or 'f'. */
    public String constructCliqueFilterString() {
        StringBuffer result = new StringBuffer();
        if (cliqueByMode != 0) {
            // No mode value selects 'a'. Rows with 'a' appear only when the mode is 0, which drops
            // the RESULT condition.
            add(result, "RESULT='" + (cliqueByMode == 1 ? "s" : "f") + "'");
        }
        addValue(result, "OPERATION", cliqueBySqlType);
        addValue(result, "DBOPERATOR", cliqueByUser);
        addDays(result, "OCCURETIME", cliqueMinYear, cliqueMinMonth, cliqueMinDay,
                cliqueMaxYear, cliqueMaxMonth, cliqueMaxDay);
        return result.toString();
    }

    private static void add(StringBuffer result, String condition) {
        // The buffer's length is the only sign that a condition already exists. Each construct
        // method must therefore start from an empty buffer, and the ORDER BY must be appended
        // last.
        if (result.length() != 0) {
            result.append(" AND ");
        }
        result.append(condition);
    }

    private static void addValue(StringBuffer result, String column, String value) {
        if (value != null) {
            // The value goes through UniverStringUtil.toQueryString before it is quoted; the
            // column name is inserted as given.
            add(result, column + "='" + UniverStringUtil.toQueryString(value) + "'");
        }
    }

    // A bound counts only when year, month and day are all set; it covers the whole day.
    private static void addDays(StringBuffer result, String column, int minY, int minM, int minD,
            int maxY, int maxM, int maxD) {
        if (minY != 0 && minM != 0 && minD != 0) {
            // Example: min 1998, 6, 2 gives col>='1998-6-2 00:00:00'. The int parts are
            // concatenated without zero padding.
            add(result, column + ">='" + minY + "-" + minM + "-" + minD + " 00:00:00'");
        }
        if (maxY != 0 && maxM != 0 && maxD != 0) {
            // With min and max both on 1998-6-2, only that day matches; a row at 1998-06-03
            // 00:00:00 falls after the bound.
            add(result, column + "<='" + maxY + "-" + maxM + "-" + maxD + " 23:59:59'");
        }
    }

    /**
     * These return the live lists, so a later refresh that changes them is visible through a
     * reference taken earlier.
     */
    public ArrayList getConfList() { return confList; }
    public ArrayList getTrailList() { return trailList; }
    public ArrayList getSecureList() { return secureList; }
    public ArrayList getCliqueList() { return cliqueList; }

    /**
     * Configuration and trail titles are empty arrays here. The security and clique titles are
     * AuditResource's arrays themselves, not copies.
     */
    public String[] getConfTitles() { return new String[0]; }
    public String[] getTrailTitles() { return new String[0]; }
    public String[] getSecureTitles() { return AuditResource.SECURE_TITLE; }
    public String[] getCliqueTitles() { return AuditResource.CLIQUE_TITLE; }
    /**
     * Each call builds a fresh one-entry array.
     */
    public String[] getSQLType() { return new String[] {"ALL"}; }
    public String[] getApplicationType() { return new String[] {"ALL"}; }

    /**
     * The setters store values without range checks. Setting any one part of a date to 0 drops
     * that whole bound from the filter string.
     */
    public int getMinYear() { return minYear; }
    public void setMinYear(int minYear) { this.minYear = minYear; }
    public int getMinMonth() { return minMonth; }
    public void setMinMonth(int minMonth) { this.minMonth = minMonth; }
    public int getMinDay() { return minDay; }
    public void setMinDay(int minDay) { this.minDay = minDay; }
    public int getMaxYear() { return maxYear; }
    public void setMaxYear(int maxYear) { this.maxYear = maxYear; }
    public int getMaxMonth() { return maxMonth; }
    public void setMaxMonth(int maxMonth) { this.maxMonth = maxMonth; }
    public int getMaxDay() { return maxDay; }
    public void setMaxDay(int maxDay) { this.maxDay = maxDay; }
    public int getByMode() { return byMode; }
    public void setByMode(int byMode) { this.byMode = byMode; }
    public String getBySqlType() { return bySqlType; }
    public void setBySqlType(String bySqlType) { this.bySqlType = bySqlType; }
    public String getByUser() { return byUser; }
    public void setByUser(String byUser) { this.byUser = byUser; }
    /**
     * These two have no getters here; constructTrailFilterString reads them directly.
     */
    public void setByApplication(String byApplication) { this.byApplication = byApplication; }
    public void setBySort(String bySort) { this.bySort = bySort; }

    /**
     * These take the same 0 and null meanings as the trail filter. The three filters are
     * independent, so setting one leaves the other two strings unchanged.
     */
    public int getSecureMinYear() { return secureMinYear; }
    public void setSecureMinYear(int year) { secureMinYear = year; }
    public int getSecureMinMonth() { return secureMinMonth; }
    public void setSecureMinMonth(int month) { secureMinMonth = month; }
    public int getSecureMinDay() { return secureMinDay; }
    public void setSecureMinDay(int day) { secureMinDay = day; }
    public int getSecureMaxYear() { return secureMaxYear; }
    public void setSecureMaxYear(int year) { secureMaxYear = year; }
    public int getSecureMaxMonth() { return secureMaxMonth; }
    public void setSecureMaxMonth(int month) { secureMaxMonth = month; }
    public int getSecureMaxDay() { return secureMaxDay; }
    public void setSecureMaxDay(int day) { secureMaxDay = day; }
    public int getSecureByMode() { return secureByMode; }
    public void setSecureByMode(int mode) { secureByMode = mode; }
    public String getSecureBySqlType() { return secureBySqlType; }
    public void setSecureBySqlType(String sqlType) { secureBySqlType = sqlType; }
    public String getSecureByUser() { return secureByUser; }
    public void setSecureByUser(String user) { secureByUser = user; }

    /**
     * Clique date parts follow the same rule: a bound counts only when all three of its parts are
     * non-zero.
     */
    public int getCliqueMinYear() { return cliqueMinYear; }
    public void setCliqueMinYear(int year) { cliqueMinYear = year; }
    public int getCliqueMinMonth() { return cliqueMinMonth; }
    public void setCliqueMinMonth(int month) { cliqueMinMonth = month; }
    public int getCliqueMinDay() { return cliqueMinDay; }
    public void setCliqueMinDay(int day) { cliqueMinDay = day; }
    public int getCliqueMaxYear() { return cliqueMaxYear; }
    public void setCliqueMaxYear(int year) { cliqueMaxYear = year; }
    public int getCliqueMaxMonth() { return cliqueMaxMonth; }
    public void setCliqueMaxMonth(int month) { cliqueMaxMonth = month; }
    public int getCliqueMaxDay() { return cliqueMaxDay; }
    public void setCliqueMaxDay(int day) { cliqueMaxDay = day; }
    public int getCliqueByMode() { return cliqueByMode; }
    public void setCliqueByMode(int mode) { cliqueByMode = mode; }
    public String getCliqueBySqlType() { return cliqueBySqlType; }
    public void setCliqueBySqlType(String sqlType) { cliqueBySqlType = sqlType; }
    public String getCliqueByUser() { return cliqueByUser; }
    public void setCliqueByUser(String user) { cliqueByUser = user; }
}
