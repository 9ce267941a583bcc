/*
 * Checks OracleUtil.paginatedSQL by running its output on an H2 database in Oracle mode, and
 * checks containsClause's quoting. idsOf builds a fresh 25-row table, asks for rows 11 to 20, and
 * returns their rowid values in result order.
 */
package com.obdanex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class OracleUtilTest {
    /**
     * Runs the query on H2 in Oracle mode; a plain rowid column stands for Oracle's pseudo-column.
     * Row i is named by the letter 'z' - i, so name order is the reverse of rowid order.
     */
    private static List idsOf(String sql) throws Exception {
        // Each call opens and closes the only connection to this in-memory database, so H2 drops
        // it on close and the next CREATE TABLE does not clash.
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:paging;MODE=Oracle");
        try {
            connection.createStatement().execute("CREATE TABLE t (rowid INT, name VARCHAR(1))");
            PreparedStatement insert = connection.prepareStatement("INSERT INTO t VALUES (?, ?)");
            for (int i = 1; i <= 25; i++) {
                insert.setInt(1, i);
                // Row 1 is named 'y' and row 25 is named 'a'.
                insert.setString(2, String.valueOf((char) ('z' - i)));
                insert.executeUpdate();
            }
            List ids = new ArrayList();
            ResultSet rs = connection.createStatement().executeQuery(OracleUtil.paginatedSQL(sql, 11, 20));
            while (rs.next()) {
                ids.add(rs.getInt("rowid"));
            }
            return ids;
        } finally {
            connection.close();
        }
    }

    @Test
    void paginatedSQLReturnsRowsStartToEnd() throws Exception {
        // Without ORDER BY, the test expects insertion order.
        assertEquals(Arrays.asList(11, 12, 13, 14, 15, 16, 17, 18, 19, 20), idsOf("select * from t"));
        // Sorting by name ascending puts rowid 25 first, so positions 11 to 20 hold rowids 15 down
        // to 6. Row numbering therefore applies after the inner ordering.
        assertEquals(Arrays.asList(15, 14, 13, 12, 11, 10, 9, 8, 7, 6), idsOf("select * from t order by name"));
    }

    @Test
    void containsClauseDoublesQuotes() {
        // The single quote is doubled and the term is wrapped in parentheses.
        assertEquals("CONTAINS(body,'(o''brien)', 1) > 0", OracleUtil.containsClause("body", "o'brien"));
    }
}
