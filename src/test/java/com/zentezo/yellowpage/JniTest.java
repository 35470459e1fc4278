/*
 * Loads the native library and, in one test, checks that its data file is unpacked into the cache
 * dir, that numbers map to places and that text matching returns indexes.
 */
package com.zentezo.yellowpage;

import static org.junit.Assert.*;

import com.zentezo.yellowpage.jni.Jni;
import com.zentezo.yellowpage.main.App;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The only test class that loads libcmcc-rcs (a .so binds to one class loader per JVM). */
@RunWith(RobolectricTestRunner.class)
public class JniTest {
	@Test
	public void loadsAssetsAndLooksUpNumbersAndText() {
		Jni.loadLibrary();
		assertNotNull(Jni.getInstance());
		assertTrue(new File(App.getApplication().getCacheDir(), "data3.txt").isFile());

		assertEquals("北京", Jni.findLoc("13800101234"));
		assertEquals("上海", Jni.findLoc("02112345678"));
		assertEquals("杭州", Jni.findLoc("18605719999"));
		assertEquals("杭州西湖", Jni.findLoc("18605710123"));
		assertNull(Jni.findLoc("99999999999"));

		// Results are char indexes or -1: "四王" starts at 3 in 张三李四王五, and "b" at 2 in "a李b", so
		// the Chinese character counts as one position.
		assertEquals(3, Jni.match("张三李四王五", "四王"));
		assertEquals(-1, Jni.match("张三李四", "赵"));
		assertEquals(2, Jni.indexOfName("a李b", "b"));
		assertEquals(-1, Jni.indexOfName("abc", "abd"));
	}
}
