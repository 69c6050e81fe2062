/*
 * Holds paging state and derives the page count and a window of page numbers around the current
 * page. Each setter that changes an input calls update, which recomputes only once total is
 * positive; forseUpdate recomputes unconditionally.
 */
package com.my.web.util;

/**	
 * 显示翻页导航工具类 (参数说明：总记录条数，页面大小，1.分页总数 ；2.当前页码；3.页码导航开始值；4.页码导航结束的值；5).
 */
public class Pager {

	private long total = 0; 	// 总记录条数
	private int pageSize = 40; 	// 每页记录数
	private int totalPage = 0; 	// 总页数
	private int currentPage = 1; // 当前页
	private int beginPage = 1; 	// 起始页
	private int endPage = 6; 	// 结束页
	private int pageScope = 6; 	// 最多显示跨度
	private boolean lastScope = false; // 标记是否到达最高/低一页值

	private String targetURL; // 目标页面url
	
	public Pager(int currentPage){
		// Page 0 becomes 1, and nothing is derived until a total is supplied.
		this.currentPage=(0==currentPage)?1:currentPage;
	}

	public Pager(long total,int currentPage){
		init(total,currentPage);
	}
	
	public Pager(long total,int currentPage,int pageSize){
		init(total,currentPage,pageSize);
	}
	
	public void init(long total){
		this.total = total;
		forseUpdate();
	}
	
	public void init(long total,int currentPage){
		this.total = total;
		this.currentPage = currentPage;
		
		update();
	}
	
	public void init(long total,int currentPage,int pageSize){
		this.pageSize=pageSize;
		init(total,currentPage);
	}

	public void update(){
		if(canInit()){
			forseUpdate();
		}
	}
	
	//属性修改时，参数重置方法
	public void forseUpdate(){
		lastScope=false;
		
		// Ceiling division: total 95 with pageSize 40 gives 94/40+1 = 3 pages, and total 0 gives 1
		// page because -1/40 truncates to 0.
		totalPage = (int)((total-1) / pageSize + 1);
		// The window starts half a scope before the current page, which is capped at the last
		// page: with 25 pages and scope 6, page 10 gives 7 to 12, while page 24 gives 21 to 26
		// clipped to 25 with lastScope set.
		int tempBegin = Math.min(currentPage, totalPage) - pageScope / 2;
		beginPage=(tempBegin > 0) ? tempBegin : 1;
		endPage = beginPage + pageScope - 1;
		if (endPage >= totalPage) {
			endPage = totalPage;
			lastScope = true;
		}
	}
	
	//检查是否能够初始化
	private boolean canInit(){
		if(total>0){
			return true;
		}else{
			return false;
		}
	}

	public long getTotal() {
		return total;
	}

	/*
	 * 设置总记录数，并重新计算分页信息
	 */
	public void setTotal(long total) {
		this.total = total;
		update();
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		update();
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		// The recomputation overwrites this value whenever total is positive.
		this.totalPage = totalPage;
		update();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		update();
	}

	public int getBeginPage() {
		return beginPage;
	}

	public int getEndPage() {
		return endPage;
	}

	public int getPageScope() {
		return pageScope;
	}

	public void setPageScope(int pageScope) {
		this.pageScope = pageScope;
		update();
	}

	public boolean isLastScope() {
		return this.lastScope;
	}

	public String getTargetURL() {
		return targetURL;
	}

	public void setTargetURL(String targetURL) {
		this.targetURL = targetURL;
	}

}
