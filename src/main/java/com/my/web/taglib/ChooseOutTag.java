/*
 * Writes one of two given strings to the page: trueOut when test is true and falseOut otherwise.
 */
package com.my.web.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class ChooseOutTag extends SimpleTagSupport {

	/**
	 * Defaults to false, so falseOut is written when the attribute is not set.
	 */
	private boolean test;
	private String trueOut;
	private String falseOut;
	
	@Override
	public void doTag() throws JspException, IOException {
		if (test) {
			getJspContext().getOut().write(trueOut);
		} else {
			getJspContext().getOut().write(falseOut);
		}
		// SimpleTagSupport's doTag does nothing, so this call adds no output.
		super.doTag();
	}

	public boolean isTest() {
		return test;
	}

	public void setTest(boolean test) {
		this.test = test;
	}

	public String getTrueOut() {
		return trueOut;
	}

	public void setTrueOut(String trueOut) {
		this.trueOut = trueOut;
	}

	public String getFalseOut() {
		return falseOut;
	}

	public void setFalseOut(String falseOut) {
		this.falseOut = falseOut;
	}
	
}
