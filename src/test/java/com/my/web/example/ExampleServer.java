/*
 * Starts an embedded Tomcat that serves src/test/webapp at /example. It is used by main for manual
 * runs and by the HTTP tests, which pass port 0.
 */
package com.my.web.example;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * 示例应用：嵌入式Tomcat 9，应用目录src/test/webapp，上下文路径/example
 */
public class ExampleServer {

	public static Tomcat start(int port) throws LifecycleException {
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
		tomcat.setPort(port);
		// Calling getConnector creates the default connector, so Tomcat listens on the port set
		// above.
		tomcat.getConnector();
		Context context = tomcat.addWebapp("/example", new File("src/test/webapp").getAbsolutePath());
		// The webapp can then load classes from the test classpath, and directories on the
		// classpath are scanned as well as jars.
		context.setParentClassLoader(ExampleServer.class.getClassLoader());
		((StandardJarScanner) context.getJarScanner()).setScanAllDirectories(true);
		tomcat.start();
		return tomcat;
	}

	public static void main(String[] args) throws LifecycleException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getServer().await();
	}
}
