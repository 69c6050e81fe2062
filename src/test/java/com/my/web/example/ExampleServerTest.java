/*
 * Runs the example webapp once for all tests and checks its pages over real HTTP: paging from a
 * Struts action, multipart uploads saved to disk, and form parameters bound to a bean. The helpers
 * send GET, POST and multipart requests, require status 200, and parse JSON out of the rendered
 * pages with Gson.
 */
package com.my.web.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.my.web.fileupload.FileUploadUtils;
import com.my.web.util.Pager;

/**
 * 通过HTTP访问运行中的示例应用
 */
public class ExampleServerTest {
	private static Tomcat tomcat;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the OS pick a free port, and the connector reports the port it actually
		// bound, so base is the real URL that every helper prefixes.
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
			// The \A delimiter makes the whole response a single token; an empty body would make
			// next() throw.
			return scanner.useDelimiter("\\A").next();
		}
	}

	static String get(String path) throws IOException {
		return read((HttpURLConnection) new URL(base + path).openConnection());
	}

	static String post(String path, String contentType, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
		connection.setDoOutput(true);
		// Streaming sends the body in chunks instead of buffering all of it to compute
		// Content-Length, which matters for the 4 MiB upload.
		connection.setChunkedStreamingMode(8192);
		connection.setRequestProperty("Content-Type", contentType);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return read(connection);
	}

	static String upload(String... fileNamesAndContents) throws IOException {
		// The boundary is B and a text field named note comes first. Each name/content pair
		// becomes one part, so ("a.txt", "first") gives name="file1"; filename="a.txt". An odd
		// argument count fails at i + 1.
		StringBuilder body = new StringBuilder("--B\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\nhello\r\n");
		for (int i = 0; i < fileNamesAndContents.length; i += 2) {
			body.append("--B\r\nContent-Disposition: form-data; name=\"file").append(i / 2 + 1).append("\"; filename=\"")
					.append(fileNamesAndContents[i]).append("\"\r\n\r\n").append(fileNamesAndContents[i + 1]).append("\r\n");
		}
		return post("upload.jsp", "multipart/form-data; boundary=B", body.append("--B--\r\n").toString());
	}

	/** 页面中prefix之后、</p>之前的JSON */
	static <T> T json(String page, String prefix, Class<T> type) {
		// Only the first occurrence of prefix is used.
		String line = page.substring(page.indexOf(prefix) + prefix.length());
		return new Gson().fromJson(line.substring(0, line.indexOf("</p>")), type);
	}

	@Test
	public void basePath() throws IOException {
		assertTrue(get("").contains("<base href=\"" + base + "\">"));
	}

	@Test
	public void listShowsPagerChooseOutAndResultPage() throws IOException {
		// 1000 rows give 25 pages, and page 10 shows the window of pages 7 to 12.
		String page = get("shop/list.action?total=1000&page=10");
		Pager pager = json(page, "Pager: ", Pager.class);
		assertEquals(25, pager.getTotalPage());
		assertEquals(7, pager.getBeginPage());
		assertEquals(12, pager.getEndPage());
		assertTrue(page.contains("<p>More pages follow</p>"));
		// ListAction put a ResultPage in the session; it records the namespace and the action path
		// including the query string.
		JsonObject resultPage = json(page, "ResultPage: ", JsonObject.class);
		assertEquals("shop", resultPage.get("namespace").getAsString());
		assertEquals("shop/list.action?total=1000&page=10", resultPage.get("actionName").getAsString());

		// At page 24 the window reaches page 25 and the last-pages notice appears.
		page = get("shop/list.action?total=1000&page=24");
		assertEquals(25, json(page, "Pager: ", Pager.class).getEndPage());
		assertTrue(page.contains("<p>Last pages</p>"));
	}

	@Test
	public void uploadSavesFilesWithTimePrefix() throws IOException {
		// The empty pair sends a file part without a filename, so only two saved names come back.
		String[] files = { "a.txt", "first", "b.jsp", "second", "", "" };
		String[] expected = { "a.txt", "b.jsp.txt" }; // jsp加.txt后缀，空文件域不保存
		String[] names = json(upload(files), "Saved: ", String[].class);
		assertEquals(2, names.length);
		File dir = new File("src/test/webapp/upload", FileUploadUtils.timeFormat("yyyyMM"));
		for (int i = 0; i < 2; i++) {
			// Each name is 17 digits plus the expected name, in upload order. files[2 * i + 1]
			// holds the matching content, and the file is deleted after the check.
			assertTrue(names[i], names[i].matches("\\d{17}" + Pattern.quote(expected[i])));
			File saved = new File(dir, names[i]);
			assertEquals(files[2 * i + 1], new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
			assertTrue(saved.delete());
		}
	}

	@Test
	public void uploadRefusesPlainAndTooLargeRequests() throws IOException {
		// A plain GET has no multipart body, so nothing is saved.
		assertTrue(get("upload.jsp").contains("Saved: null</p>"));
		// The file content alone is one byte over 4 MiB in UTF-8, and the whole upload is refused.
		char[] big = new char[4 * 1024 * 1024 + 1];
		Arrays.fill(big, 'x');
		assertTrue(upload("big.txt", new String(big)).contains("Saved: null</p>"));
	}

	@Test
	public void requestToBeanReadsDateByPattern() throws Exception {
		// The unknown parameter has to be ignored, and the birthday is read as yyyy-MM-dd.
		String page = post("user.jsp", "application/x-www-form-urlencoded", "name=Ann&age=31&birthday=2000-01-02&unknown=1");
		JsonObject user = json(page, "User: ", JsonObject.class);
		assertEquals("Ann", user.get("name").getAsString());
		assertEquals(31, user.get("age").getAsInt());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2000-01-02"), new Gson().fromJson(user.get("birthday"), Date.class));
		user = json(post("user.jsp", "application/x-www-form-urlencoded", "name=Bo&birthday="), "User: ", JsonObject.class);
		assertEquals("Bo", user.get("name").getAsString());
	}

	@Test
	public void requestToSimpleBeanFillsFieldsWithoutDates() throws IOException {
		JsonObject user = json(post("simple.jsp", "application/x-www-form-urlencoded", "name=Tom&age=30"), "User: ", JsonObject.class);
		assertEquals("Tom", user.get("name").getAsString());
		assertEquals(30, user.get("age").getAsInt());
	}
}
