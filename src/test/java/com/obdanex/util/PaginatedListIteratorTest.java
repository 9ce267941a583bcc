/*
 * Checks that PaginatedListIterator cuts a list into fixed-size pages in order.
 */
package com.obdanex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class PaginatedListIteratorTest {
   @Test
   void walksPagesWithAShortLastPage() {
      List list = new ArrayList();
      for (int i = 1; i <= 25; i++) {
         list.add(i);
      }
      List pages = new ArrayList();
      for (PaginatedListIterator itr = new PaginatedListIterator(list, 10); itr.hasNext();) {
         pages.add(itr.next());
      }
      assertEquals(3, pages.size());
      assertEquals(list.subList(10, 20), pages.get(1));
      // 25 items in pages of 10 give three pages, and the last holds only the remaining five.
      assertEquals(Arrays.asList(21, 22, 23, 24, 25), pages.get(2));
   }

   @Test
   void singlePageIsTheListAndNullHasNone() {
      List list = Arrays.asList("a", "b");
      PaginatedListIterator itr = new PaginatedListIterator(list, 10);
      // A list shorter than one page comes back as a single page equal to the whole list.
      assertEquals(list, itr.next());
      assertFalse(itr.hasNext());
      // A null list yields no pages at all.
      assertFalse(new PaginatedListIterator(null, 10).hasNext());
   }
}
