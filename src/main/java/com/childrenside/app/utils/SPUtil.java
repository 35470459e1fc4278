/*
 * Stores an object in the private "share_data" preferences as the Base64 text of its Java
 * serialization, and reads it back the same way. This only works when the whole object graph is
 * Serializable.
 */
package com.childrenside.app.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 以序列化+Base64的方式在SharedPreferences中保存对象
 */
public class SPUtil {
	private static final String FILE_NAME = "share_data";

	public static void saveObject(Context context, String key, Object object) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			// A non-serializable object throws here. The catch only prints the error, so nothing
			// is written and any earlier value under the key stays in place.
			oos.writeObject(object);
			// Closing flushes the object stream, so bos holds the complete bytes before they are
			// encoded.
			oos.close();
			context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
					.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT))
					.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Object getObject(Context context, String key) {
		String value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
				.getString(key, null);
		// A missing key gives null. Corrupt data, or a class change that breaks deserialization,
		// also gives null through the catch below.
		if (value == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
					Base64.decode(value, Base64.DEFAULT)));
			Object object = ois.readObject();
			ois.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
