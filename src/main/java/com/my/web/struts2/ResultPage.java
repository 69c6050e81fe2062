/*
 * Captures the current request's Struts action as a namespace plus an action string holding the
 * path after the context and the query.
 */
package com.my.web.struts2;

import org.apache.struts2.ServletActionContext;

public class ResultPage {
	public static final String SESSION_NAME="StrutsResultPage"; //session保存时名字
	
	private String actionName;//调用目标
	private String namespace;//命名空间
	
	public ResultPage(){
		this(ServletActionContext.getServletContext().getContextPath().length());
	}

	public ResultPage(int offset){
		String url=ServletActionContext.getRequest().getRequestURI();
		// The offset is the context path length, and the +1 drops the slash that follows it:
		// offset 4, URI /app/admin/list.action and query id=3 give namespace admin and action
		// admin/list.action?id=3.
		String path=url.substring(offset+1);
		
		int index=path.lastIndexOf("/");
		// With no slash after the context, namespace stays null.
		if(index>0){
			this.namespace=path.substring(0,index);
		}
		String queryString=ServletActionContext.getRequest().getQueryString();
		this.actionName=path+"?"+((null==queryString)?"":queryString);
	}
	
	/**
	 * 
	 * @param deployPath 部署路径
	 */
	public ResultPage(String deployPath){
		this(deployPath.length());
	}
	
	public ResultPage(String namespace,String actionName){
		this.namespace=namespace;
		this.actionName=actionName;
	}	

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	
	
}
