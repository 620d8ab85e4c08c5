/*
 * deserialize opens the file and hands the stream to deserialize_stream, which reads a single
 * object and closes the stream before returning.
 */
package com.telnomex.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * 反序列化持久化对象；文件缺失或数据损坏时打印异常并返回null
 */
public class ReadObject2Deserialize {

	public static Object deserialize(String path) {
		try {
			return deserialize_stream(new FileInputStream(path));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Object deserialize_stream(InputStream inputStream) {
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(inputStream);
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				// Closing the object stream also closes the stream it wraps; if the
				// ObjectInputStream could not be built, the raw stream is closed directly.
				if (ois != null) {
					ois.close();
				} else if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
