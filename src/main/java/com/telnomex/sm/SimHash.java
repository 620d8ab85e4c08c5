package com.telnomex.sm;

import com.telnomex.bondModel.BondColl;
import com.telnomex.itemModel.ItemColls;
import com.telnomex.keywordSegment.KeywordSegment;

import java.nio.charset.Charset;
import java.util.List;

/**
 * SimHash 指纹
 */
public class SimHash {

	private static final long FNV_OFFSET = 0xcbf29ce484222325L;
	private static final long FNV_PRIME = 0x100000001b3L;
	private static final Charset UTF8 = Charset.forName("UTF-8");

	// hashbits 个 '0'/'1' 字符, 高位在前
	public String strSimHash;

	private int hashbits;

	public SimHash(String text, int hashbits) {
		this.hashbits = hashbits;
		this.strSimHash = simHash(text);
	}

	/**
	 * Tokens are the words of KeywordSegment over the ItemColls dictionary (blank ones skipped);
	 * each adds +1/-1 per bit of its hash; a bit is 1 where the sum is above 0.
	 */
	private String simHash(String text) {
		int[] v = new int[hashbits];
		List<String> tokens = KeywordSegment.segment(text, ItemColls.getItemColls().getItemColl(),
				new BondColl(), 7, false, false);
		if (tokens != null) {
			for (String token : tokens) {
				if (token.trim().equals("")) {
					continue;
				}
				long hash = fnv1a64(token.getBytes(UTF8));
				for (int i = 0; i < hashbits; i++) {
					if (((hash >>> (i % 64)) & 1L) == 1L) {
						v[i]++;
					} else {
						v[i]--;
					}
				}
			}
		}
		StringBuilder sb = new StringBuilder(hashbits);
		for (int i = hashbits - 1; i >= 0; i--) {
			sb.append(v[i] > 0 ? '1' : '0');
		}
		return sb.toString();
	}

	/**
	 * FNV-1a 64-bit hash of the bytes: stable across runs, unlike Object.hashCode.
	 */
	private static long fnv1a64(byte[] bytes) {
		long hash = FNV_OFFSET;
		for (byte b : bytes) {
			hash ^= (b & 0xff);
			hash *= FNV_PRIME;
		}
		return hash;
	}

	/**
	 * Number of positions at which the two fingerprints differ (a length difference counts as
	 * differing positions; null is taken as "").
	 */
	public int getDistance(String str1, String str2) {
		if (str1 == null) {
			str1 = "";
		}
		if (str2 == null) {
			str2 = "";
		}
		int min = Math.min(str1.length(), str2.length());
		int distance = Math.abs(str1.length() - str2.length());
		for (int i = 0; i < min; i++) {
			if (str1.charAt(i) != str2.charAt(i)) {
				distance++;
			}
		}
		return distance;
	}
}
