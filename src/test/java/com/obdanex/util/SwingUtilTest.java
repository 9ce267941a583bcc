/*
 * Checks that SwingUtil.expandAll opens every level of a JTree, counted by visible rows.
 */
package com.obdanex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

public class SwingUtilTest {
    @Test
    void expandAllShowsEveryRowOfThreeLevels() {
        // Set before any Swing object is created, so the test can run without a display.
        System.setProperty("java.awt.headless", "true");
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        for (int i = 0; i < 2; i++) {
            DefaultMutableTreeNode child = new DefaultMutableTreeNode("child" + i);
            child.add(new DefaultMutableTreeNode("leaf" + i));
            root.add(child);
        }
        JTree tree = new JTree(root);
        // Only the root and its two collapsed children are visible at first.
        assertEquals(3, tree.getRowCount());
        SwingUtil.expandAll(tree);
        // Expanding adds the two leaves, giving 5 rows.
        assertEquals(5, tree.getRowCount());
    }
}
