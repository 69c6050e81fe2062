/*
 * Creates an instance of a given bean class and fills its properties from the request parameters
 * with Commons BeanUtils, passing each parameter as its full value array. The simple variant uses
 * the library's shared default converters; the other builds a private converter set that also
 * parses dates.
 */
package com.my.web.servlet;

import com.my.logging.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.ConvertUtilsBean;
import org.apache.commons.beanutils.PropertyUtilsBean;
import org.apache.commons.beanutils.converters.DateConverter;

public class RequestBeanUtils {
	
	/**
	 * Pattern used by requestToBean whenever no pattern is passed; changing it affects all later
	 * calls of that kind.
	 */
	public static String defaultDatePattern="yyyy-MM-dd HH:mm:ss";
	
	private static <T> T newInstance(Class<T> bean){
		try {
			return bean.newInstance();
		} catch (InstantiationException e) {
			Log.error("RequestBeanUtils-newInstance",e);
		} catch (IllegalAccessException e) {
			Log.error("RequestBeanUtils-newInstance",e);
		}
		// Null is returned, after logging, when the class cannot be instantiated.
		return null;
	}
	
	//简单bean填充，无日期等特殊类型时使用（如用于页面隐藏域）
	public static <T> T requestToSimpleBean(HttpServletRequest request,Class<T> bean){
		Enumeration<String> params=request.getParameterNames();
		Map<String, Object> map=new HashMap<String, Object>();
		T t=newInstance(bean);
		while(params.hasMoreElements()){
			String attrName=params.nextElement();
			// Each parameter name appears once in the enumeration, so each map key holds every
			// value sent under that name.
			map.put(attrName, request.getParameterValues(attrName));
		}
		try {
			BeanUtils.populate(t, map);
		} catch (IllegalAccessException e) {
			Log.error("requestToSimpleBean-populate",e);
		} catch (InvocationTargetException e) {
			Log.error("requestToSimpleBean-populate",e);
		}
		return t;
	}
	
	/* 从request转为bean */
	public static <T> T requestToBean(HttpServletRequest request,Class<T> bean){
		return requestToBean(request,bean,null);
	}
	//datePattern例如：yyyy-MM-dd
	public static <T> T requestToBean(HttpServletRequest request,Class<T> bean,String datePattern){
		ConvertUtilsBean convertUtils = new ConvertUtilsBean();
		// A null default makes dates that fail to parse under the pattern convert to null instead
		// of throwing.
		DateConverter dateConverter = new DateConverter(null);
		dateConverter.setPattern((null==datePattern)?defaultDatePattern:datePattern);
		convertUtils.register(dateConverter, Date.class);
		// Built per call, so the date pattern is registered only here and not in the static
		// converters that requestToSimpleBean uses.
		BeanUtilsBean beanUtils = new BeanUtilsBean(convertUtils,new PropertyUtilsBean());
		Enumeration<String> params=request.getParameterNames();
		T t=newInstance(bean);
		while(params.hasMoreElements()){
			String attrName=params.nextElement();
			// Each parameter is set separately, so a failure on one is logged and the rest are
			// still applied.
			try {
				beanUtils.setProperty(t, attrName, request.getParameterValues(attrName));
			} catch (IllegalAccessException e) {
				Log.error("requestToBean-setProperty",e);
			} catch (InvocationTargetException e) {
				Log.error("requestToBean-setProperty",e);
			}
		}
		return t;
	}
}
