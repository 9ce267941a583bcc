/*
 * Expands every JTree row, rereading the row count as each expansion reveals new rows.
 */
package com.obdanex.util;

import javax.swing.JTree;

public class SwingUtil {
    public static void expandAll(JTree jtree) {
        int row = 0;
        while (row < jtree.getRowCount()) {
           jtree.expandRow(row++);
        }
    }
}
