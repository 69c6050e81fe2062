package com.my.web.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**	
 * 打印项目路径标签
 */
public class BasePathTag extends TagSupport {
	private static final long serialVersionUID = 1L;

	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	public int doStartTag() throws JspException {
		String path = pageContext.getServletContext().getContextPath();
		String basePath =pageContext.getRequest().getScheme()+"://"+pageContext.getRequest().getServerName()+":"+pageContext.getRequest().getServerPort()+ path + "/";

		try {
			pageContext.getOut().print(basePath);
		} catch (IOException e) {
			throw new JspTagException("my tag:" + e.getMessage());
		}
		// The tag body is never evaluated.
		return SKIP_BODY;
	}
}
