/*
 * Checks Pager's page count, navigation window and last-window flag for several totals, current
 * pages and page sizes. It also covers recomputation after setters and a current page of 0.
 */
package com.my.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PagerTest {

	private static void assertPages(Pager pager, int totalPage, int beginPage, int endPage, boolean lastScope) {
		assertEquals(totalPage, pager.getTotalPage());
		assertEquals(beginPage, pager.getBeginPage());
		assertEquals(endPage, pager.getEndPage());
		assertEquals(lastScope, pager.isLastScope());
	}

	@Test
	public void computesPageNavigation() {
		assertPages(new Pager(100, 1), 3, 1, 3, true);
		assertPages(new Pager(1000, 10), 25, 7, 12, false);
		assertPages(new Pager(41, 1, 10), 5, 1, 5, true);
	}

	@Test
	public void setterRecomputes() {
		Pager pager = new Pager(1000, 24);
		// Moving from page 24 to page 1 shifts the window to pages 1 to 6, and a page size of 500
		// leaves 2 pages for 1000 rows.
		pager.setCurrentPage(1);
		assertPages(pager, 25, 1, 6, false);
		pager.setPageSize(500);
		assertPages(pager, 2, 1, 2, true);
	}

	@Test
	public void pageZeroStartsOnFirstPage() {
		Pager pager = new Pager(0);
		assertEquals(1, pager.getCurrentPage());
		pager.init(100);
		assertPages(pager, 3, 1, 3, true);
		assertFalse(new Pager(0, 1).isLastScope());
	}
}
