/*
 * readTxtFile reads all bytes at once, so the whole file is held in memory; exceptions are
 * printed, never thrown.
 */
package com.telnomex.utils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ReadText {

	/**
	 * 以UTF-8读取整个文件；读取失败返回空串
	 */
	public static String readTxtFile(String path) {
		try {
			return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
