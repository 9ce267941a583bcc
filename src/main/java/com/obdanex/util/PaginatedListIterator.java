/*
 * Iterates a list in consecutive pages of pageSize elements, each returned by next as a subList
 * view, or as the list itself when one page holds everything. A null list yields no pages.
 */
package com.obdanex.util;

import java.util.Iterator;
import java.util.List;

public class PaginatedListIterator implements Iterator {
   private List list;
   private int size;
   private int pageSize;
   private int pages;
   private int currentPage;

   public PaginatedListIterator(List list, int pageSize) {
      this.list = list;
      this.pageSize = pageSize;
      if (list != null) {
         size = list.size();
         // Ceiling division: 25 items at 10 per page give 3 pages.
         pages = size / pageSize + (size % pageSize == 0 ? 0 : 1);
         currentPage = 0;
      }
   }

   public boolean hasNext() {
      if (list != null && currentPage < pages) {
         return true;
      } else {
         return false;
      }
   }

   public Object next() {
      List pageList;
      if (pages == 1) {
         currentPage++;
         pageList = list;         
      } else {
         int start = currentPage++ * pageSize;
         pageList = list.subList(start, Math.min(size, start + pageSize));
      }
      return pageList;
   }

   public void remove() {
      throw new UnsupportedOperationException();
   }
}
