/*
 * Writes the value attribute to the page as JSON text using Gson's default settings; a null or
 * unset value prints null.
 */
package com.my.web.taglib;

import com.google.gson.Gson;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class JsonTag extends SimpleTagSupport {
	private Object value;

	@Override
	public void doTag() throws JspException, IOException {
		String json = new Gson().toJson(value);
		getJspContext().getOut().write(json);
		super.doTag();
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
	

}
