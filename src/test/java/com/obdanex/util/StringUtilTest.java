/*
 * Checks StringUtil's blank handling, truncation, HTML encoding, compressed-hex round trips and
 * list joining.
 */
package com.obdanex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

public class StringUtilTest {
   @Test
   void blankAndNullText() {
      assertTrue(StringUtil.isEmpty(null));
      // Whitespace-only text counts as empty, while text with a non-blank character does not.
      assertTrue(StringUtil.isEmpty(" \t"));
      assertFalse(StringUtil.isEmpty(" a "));
      assertEquals("", StringUtil.nonNull(null));
      assertEquals("x", StringUtil.nonNull(null, "x"));
      assertEquals("a", StringUtil.nonNull("a", "x"));
   }

   @Test
   void noLongerThanCutsWithEllipsis() {
      // Limit 6 keeps 3 characters so that adding "..." totals exactly 6.
      assertEquals("abc...", StringUtil.noLongerThan("abcdefgh", 6));
      assertEquals("abc", StringUtil.noLongerThan("abc", 3));
      // When the limit is shorter than the ellipsis, only that many dots are returned.
      assertEquals("..", StringUtil.noLongerThan("abc", 2));
   }

   @Test
   void htmlEncodes() {
      // Spaces become &nbsp;, é becomes the numeric &#233;, and a newline becomes <br />.
      assertEquals("a&nbsp;&lt;b&gt;&amp;&quot;&apos;&#233;<br />", StringUtil.htmlEncode("a <b>&\"'\u00e9\n"));
      String plain = "plain";
      // Text needing no change comes back as the very same instance.
      assertSame(plain, StringUtil.htmlEncode(plain));
   }

   @Test
   void compressedHexComesBackWhole() {
      String longer = "hello world, h\u00e9llo w\u00f6rld, hello world again and again and again";
      // Covers one ASCII character, multi-byte euro signs and longer repetitive text. Every result
      // uses only lowercase hex digits and decodes back to the input.
      for (String text : new String[] {"a", "\u20ac\u20ac", longer}) {
         String hex = StringUtil.compressedHex(text);
         assertTrue(hex.matches("[0-9a-f]+"));
         assertEquals(text, StringUtil.uncompressedHex(hex));
      }
   }

   @Test
   void joinsIntoCommafiedLists() {
      assertEquals("a, b, and c", StringUtil.prettyCommafiedList(Arrays.asList("a", "b", "c")));
      // Two items get no comma, only the conjunction.
      assertEquals("a or b", StringUtil.prettyCommafiedList(Arrays.asList("a", "b"), "or"));
      assertEquals("a,b,and c", StringUtil.compactCommafiedList(Arrays.asList("a", "b", "c")));
      assertEquals("a,b,or c", StringUtil.compactCommafiedList(Arrays.asList("a", "b", "c"), "or"));
      // The separator follows every item but the last, and the conjunction precedes the last item.
      assertEquals("a / b / or c", StringUtil.commafiedList(Arrays.asList("a", "b", "c"), " / ", "or"));
      // A single item gets neither separator nor conjunction.
      assertEquals("a", StringUtil.commafiedList(Collections.singletonList("a"), ";", "or"));
      // A null list gives an empty string.
      assertEquals("", StringUtil.prettyCommafiedList(null));
   }
}
