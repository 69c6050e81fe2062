package com.my.web.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.my.web.util.Pager;

/**
 * 通过HTTP访问运行中的示例应用
 */
public class ExampleServerTest {
	private static Tomcat tomcat;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		tomcat = ExampleServer.start(0);
		base = "http://localhost:" + tomcat.getConnector().getLocalPort() + "/example/";
	}

	@AfterClass
	public static void stop() throws Exception {
		tomcat.stop();
		tomcat.destroy();
	}

	static String read(HttpURLConnection connection) throws IOException {
		assertEquals(200, connection.getResponseCode());
		try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
			return scanner.useDelimiter("\\A").next();
		}
	}

	static String get(String path) throws IOException {
		return read((HttpURLConnection) new URL(base + path).openConnection());
	}

	/** 页面中第一个以prefix开头的行中，prefix之后的JSON */
	static <T> T json(String page, String prefix, Class<T> type) {
		String line = page.substring(page.indexOf(prefix) + prefix.length());
		return new Gson().fromJson(line.substring(0, line.indexOf("</p>")), type);
	}

	@Test
	public void basePath() throws IOException {
		assertTrue(get("").contains("<base href=\"" + base + "\">"));
	}

	@Test
	public void listShowsPagerChooseOutAndResultPage() throws IOException {
		String page = get("shop/list.action?total=1000&page=10");
		Pager pager = json(page, "Pager: ", Pager.class);
		assertEquals(25, pager.getTotalPage());
		assertEquals(7, pager.getBeginPage());
		assertEquals(12, pager.getEndPage());
		assertTrue(page.contains("<p>More pages follow</p>"));
		JsonObject resultPage = json(page, "ResultPage: ", JsonObject.class);
		assertEquals("shop", resultPage.get("namespace").getAsString());
		assertEquals("shop/list.action?total=1000&page=10", resultPage.get("actionName").getAsString());

		page = get("shop/list.action?total=1000&page=24");
		assertEquals(25, json(page, "Pager: ", Pager.class).getEndPage());
		assertTrue(page.contains("<p>Last pages</p>"));
	}
}
