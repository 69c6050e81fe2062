/*
 * Sends errors to the shared "com.my" java.util.logging logger at SEVERE level; the throwable-only
 * form uses the throwable's toString as the message.
 */
package com.my.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 错误日志工具类（基于java.util.logging）
 */
public class Log {
	private static final Logger LOGGER = Logger.getLogger("com.my");

	public static void error(String message) {
		LOGGER.severe(message);
	}

	public static void error(Throwable e) {
		LOGGER.log(Level.SEVERE, String.valueOf(e), e);
	}

	public static void error(String message, Throwable e) {
		LOGGER.log(Level.SEVERE, message, e);
	}
}
