/*
 * Tests GetSimHash. toGetSimHash makes a 64-character string of 0s and 1s from a text.
 * toGetSimHash1 fingerprints a title and body joined by a semicolon. getSimHash gives a distance
 * between the fingerprints of two texts. Near texts are expected to be close and unrelated ones
 * far apart, with identical text at 0.
 */
package com.telnomex.sm.getSimHash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnomex.itemModel.ItemColls;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetSimHashTest {

	static final String TEXT = "汉莎航空罢工，德国机场航班取消。";

	@Test
	public void mainPrintsTheDistanceOfTwoNearNames() {
		// load the dictionary first: main points appPath at a missing file
		ItemColls.getItemColls();
		// Saved so that finally can put it back, since main changes it.
		String appPath = System.getProperty("appPath");
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			GetSimHash.main(null);
		} finally {
			System.setOut(out);
			System.setProperty("appPath", appPath);
		}
		// main prints one integer, compared with a direct call on the same two names.
		int distance = Integer.parseInt(buffer.toString().trim());
		assertEquals(GetSimHash.getSimHash("奥迪A4", "奥迪A4s"), distance);
		assertTrue(distance < 16);
	}

	@Test
	public void nearTextsAreCloseAndUnrelatedOnesFar() {
		// Appending one word keeps the texts within 8 of the 64 bits; an unrelated sentence is at
		// least 16 apart.
		assertTrue(GetSimHash.getSimHash(TEXT, TEXT + "航班") <= 8);
		assertTrue(GetSimHash.getSimHash(TEXT, "乐视资金链断裂，股价下跌。") >= 16);
		assertEquals(0, GetSimHash.getSimHash(TEXT, TEXT));
	}

	@Test
	public void fingerprintIs64BitsAndNullForNullInput() throws Exception {
		String hash = GetSimHash.toGetSimHash(TEXT);
		assertTrue(hash.matches("[01]{64}"));
		// Blank or null text gives null rather than a fingerprint or an exception.
		assertNull(GetSimHash.toGetSimHash(" "));
		assertNull(GetSimHash.toGetSimHash(null));
		// toGetSimHash1 equals the fingerprint of title, semicolon, body. Two empty strings give
		// the fingerprint of a lone semicolon, while a null in either part gives null.
		assertEquals(GetSimHash.toGetSimHash("汉莎航空罢工;" + TEXT), GetSimHash.toGetSimHash1("汉莎航空罢工", TEXT));
		assertEquals(GetSimHash.toGetSimHash(";"), GetSimHash.toGetSimHash1("", ""));
		assertNull(GetSimHash.toGetSimHash1(null, TEXT));
		assertNull(GetSimHash.toGetSimHash1(TEXT, null));
	}
}
