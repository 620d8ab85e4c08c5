/*
 * Errors, including a null content, are caught and printed, so the caller gets no sign of a failed
 * write.
 */
package com.telnomex.utils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Write2txt {

	/**
	 * 以UTF-8写入文件，覆盖原有内容
	 */
	public static void WriteDate(String path, String content) {
		try {
			Files.write(Paths.get(path), content.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
