/*
 * Builds Oracle SQL text: a ROWNUM wrapper limiting a query to a one-based inclusive row range,
 * and a CONTAINS condition with single quotes doubled.
 */
package com.obdanex.util;

public class OracleUtil {
    public static String paginatedSQL(
        String sql,
        int startRow,
        int endRow
    ) {
        // Adds rowid as the last ORDER BY key, opening the clause when the lowercased query lacks
        // 'order by'; startRow 11 and endRow 20 keep rows 11 to 20.
        return new StringBuilder(
            "SELECT * FROM (SELECT rowCounter.*, rownum rnum FROM ("
        ).append(
            sql
        ).append(
            sql.toLowerCase().indexOf("order by") == -1
                ? " ORDER BY"
                : ", "
        ).append(
            " rowid) rowCounter WHERE rownum <= "
        ).append(
            endRow
        ).append(
            ") WHERE rnum >= "
        ).append(
            startRow
        ).toString();
    }

    public static String containsClause(
        String columnName,
        String texts
    ) {

        return new StringBuilder(
            "CONTAINS("
        ).append(
            columnName
        ).append(
            ",'("
        ).append(
            quoteLiteral(texts)
        ).append(
            ")', 1) > 0"
        ).toString();
    }

    private static String quoteLiteral(String text) {
        return text == null ? null : text.replace("'", "''");
    }

}
