/*
 * Struts action for the paging test: request parameters set total and page, and execute builds the
 * Pager and stores a new ResultPage in the session. The result page then reads getPager.
 */
package com.my.web.example;

import org.apache.struts2.ServletActionContext;

import com.my.web.struts2.ResultPage;
import com.my.web.util.Pager;

public class ListAction {
	private long total;
	private int page;
	private Pager pager;

	public String execute() {
		pager = new Pager(total, page);
		ServletActionContext.getRequest().getSession().setAttribute(ResultPage.SESSION_NAME, new ResultPage());
		return "success";
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public Pager getPager() {
		return pager;
	}
}
