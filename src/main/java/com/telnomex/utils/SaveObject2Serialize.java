/*
 * Writes one object with Java serialization; serialize returns nothing, so a failed write shows
 * only as a printed trace.
 */
package com.telnomex.utils;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * 序列化持久化对象到文件
 */
public class SaveObject2Serialize {

	public static void serialize(String path, Object obj) {
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(path));
			oos.writeObject(obj);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
