/*
 * Stores the file fields of a multipart servlet request in a directory and returns the names they
 * were saved under. The shorter overloads only pick the directories and call the full upload. The
 * full upload parses the request with Commons FileUpload, creates the target directory when it is
 * absent, and writes each named item under a timestamped name from timeFormat.
 */
package com.my.web.fileupload;

import com.my.logging.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.servlet.ServletRequestContext;
import org.apache.commons.io.FileUtils;

public class FileUploadUtils {
	/**
	 * 按照指定格式获取当前时间
	 * @param pattern 格式：参考SimpleDateFormat()
	 *	yyyy-MM-dd HH:mm:ss SSS 毫秒
	 *  yyyy-年;MM-月;dd-日;HH-时（24小时制）;h-时（12小时制）;mm-分;ss-秒
	 * @return 按格式生成的时间
	 */
	public static String timeFormat(String pattern){
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(new Date());
	}
	/**
	 * 上传文件
	 * @param request
	 * @param tempDirectory  上传过程中临时文件目录
	 * @param saveDirectory  保存上传文件根目录
	 * @return 保存上传后的文件名
	 */
	public static List<String> upload(HttpServletRequest request,File tempDirectory,File saveDirectory){
		// Stays null for a non-multipart request, so callers get null for that case and for every
		// failure, and an empty list when no field named a file.
		List<String> filenames=null; //返回上传的文件
		RequestContext requestContext = new ServletRequestContext(request);
        
		//判断是否是上传表单（<form enctype="multipart/form-data"...>）
		if (FileUpload.isMultipartContent(requestContext)) {
			// 创建 DiskFileItemFactory
			DiskFileItemFactory factory = new DiskFileItemFactory();
			// 设置内存阈值，超过该值的文件写入临时目录
			factory.setSizeThreshold(4096);
			// 设置用于暂时存储上传的文件的位置
			factory.setRepository(tempDirectory);
			
			//创建 ServletFileUpload
			ServletFileUpload upload = new ServletFileUpload(factory);
			// 设置最大上传文件尺寸，这里设置为 4MB
			upload.setSizeMax(4 * 1024 * 1024);
			 
			// 解析请求，获取页面上传的文件集合fileItems
			List<FileItem> fileItems = null;
			try {
				// A request over the 4 MB limit makes parsing throw, which ends the call with null
				// before anything is written.
				fileItems = upload.parseRequest(request);
			} catch (FileUploadException e) {
				Log.error(e);
				return null;
			}
			// 保存目录不存在时创建
			if (!saveDirectory.exists()) {
	            if(!saveDirectory.mkdirs()) {
	            	Log.error("创建目录失败："+saveDirectory.getAbsolutePath());
	            	return null;
	            }
	        }
			// 逐个遍历每个上传的文件
			Iterator<FileItem> i = fileItems.iterator();
			filenames=new ArrayList<String>();
			try {
				while (i.hasNext()) {
					FileItem fi = i.next();
					String fileName = fi.getName();
					// 接受到的自带路径 -> 去掉路径，加前缀(年月日时分秒+文件名)；未选文件的文件域（文件名为空）不保存
					if (fileName != null && !fileName.isEmpty()) {
						// A 17-digit timestamp down to milliseconds goes in front of the last path
						// segment of the client name, so docs/report.pdf keeps only report.pdf.
						String savedFileName=timeFormat("yyyyMMddHHmmssSSS")+new File(fileName).getName();
						// 服务器可执行的jsp类文件加.txt后缀保存，防止被请求时执行
						if (savedFileName.toLowerCase().matches(".*\\.jsp[xf]?")) {
							savedFileName+=".txt";
						}
						File savedFile = new File(saveDirectory, savedFileName);
						// The name is listed before the write; if any write throws, the result
						// becomes null while files already written stay on disk.
						filenames.add(savedFileName);
						// 保存至指定目录
						fi.write(savedFile);
					}
				}
			} catch (Exception e) {
				Log.error(e);
				return null;
			}
		}
		return filenames;
	}
	/**
	 * 上传文件
	 * @param request
	 * @param saveDirectory 保存目录的绝对路径
	 * @return 保存上传后的文件名
	 */
	public static List<String> upload(HttpServletRequest request,String saveDirectory){
		return upload(request,FileUtils.getTempDirectory(),new File(saveDirectory));
	}
	
	/**
	 * 简单上传（上传子目录按年月自定）
	 * @param request
	 * @param targetRelativeRootDir 相对于应用根目录的保存目录
	 * @return 保存上传后的文件名
	 */
	public static List<String> simpleUpload(HttpServletRequest request,String targetRelativeRootDir){
		//setting target Directory
		String targetDir=request.getSession().getServletContext().getRealPath("/")+File.separator+targetRelativeRootDir+File.separator+FileUploadUtils.timeFormat("yyyyMM");
		// The target is the application's real root, then the relative directory, then a yyyyMM
		// folder, giving one subdirectory per month.
		return upload(request,FileUtils.getTempDirectory(),new File(targetDir));
	}
}
