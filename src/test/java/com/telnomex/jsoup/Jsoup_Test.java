/*
 * Tests Jsoup_, which turns saved encyclopedia HTML pages into JSON objects of company fields and
 * writes one text file per company into an output folder. page() builds a minimal page: a hidden
 * input named word holding the company name, paragraphs of class para, then headings of class
 * title-text. The tests work in fixed absolute folders, which they create and clear themselves.
 */
package com.telnomex.jsoup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnomex.utils.ReadText;
import com.telnomex.utils.Write2txt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class Jsoup_Test {

	// the folders Jsoup_.main and jsoup_html use, and the keys of the JSON, as the code writes them
	private static final String BASE = "F:/\u793a\u4f8b\u6570\u636e/\u767e\u5ea6\u767e\u79d1";
	/**
	 * Input tree for main; the sub folder used below shows that pages in nested folders are read
	 * too.
	 */
	private static final String IN = BASE + "/14792000-15400000/14792000-15400000";
	private static final String OUT = BASE + "/\u516c\u53f8\u767e\u79d1";
	private static final String NAME = "\u516c\u53f8\u540d\u79f0";
	private static final String SUMMARY = "\u516c\u53f8\u7b80\u4ecb";
	private static final String COMPANY = "Acme Trading \u516c\u53f8";

	/**
	 * Paragraphs are numbered P0, P1 and so on, and titles T0, T1 and so on. The checks show the
	 * pairing: P0 becomes the summary, and paragraph i goes under title i-1.
	 */
	private static String page(String word, int titles, int paras) {
		StringBuilder sb = new StringBuilder("<html><body><input type=\"hidden\" name=\"word\" value=\"").append(word).append("\">");
		for (int i = 0; i < paras; i++) {
			sb.append("<div class=\"para\">P").append(i).append("</div>");
		}
		for (int i = 0; i < titles; i++) {
			sb.append("<h2 class=\"title-text\">T").append(i).append("</h2>");
		}
		return sb.append("</body></html>").toString();
	}

	@Test
	public void mainWritesOneJsonFilePerCompanyPage() {
		new File(IN + "/sub").mkdirs();
		File out = new File(OUT);
		out.mkdirs();
		// Clearing the output folder lets the count of two files measure this run only.
		for (File f : out.listFiles()) {
			f.delete();
		}
		// Removes any file an escaping name could leave one level up, so the absence check at the
		// end means something.
		new File(BASE + "/Escape \u516c\u53f8.txt").delete();
		Write2txt.WriteDate(IN + "/a.html", page(COMPANY, 2, 2));
		Write2txt.WriteDate(IN + "/sub/b.html", page("Beta Works \u516c\u53f8", 1, 1));
		// The first two words carry the company suffix and give files. This word lacks the suffix,
		// and the next one begins with a parent-folder step; neither may produce a file in the
		// output folder.
		Write2txt.WriteDate(IN + "/c.html", page("Great Wall", 1, 1));
		Write2txt.WriteDate(IN + "/d.html", page("../Escape \u516c\u53f8", 1, 1));
		Jsoup_.main(null);
		assertEquals(2, out.list().length);
		// Each output file is named after the company word and holds JSON keyed by the name and
		// summary constants plus the heading texts.
		JSONObject a = JSON.parseObject(ReadText.readTxtFile(OUT + "/" + COMPANY + ".txt"));
		assertEquals(COMPANY, a.getString(NAME));
		assertEquals("P0", a.getString(SUMMARY));
		assertEquals("P1", a.getString("T0"));
		assertTrue(new File(OUT + "/Beta Works \u516c\u53f8.txt").isFile());
		assertFalse(new File(BASE + "/Escape \u516c\u53f8.txt").exists());
	}

	@Test
	public void onlyALongCompanyWordGivesFields() {
		// Empty HTML, HTML with no word input, and a six-character company word all give an empty
		// object.
		assertTrue(Jsoup_.jsoup_html_json("").isEmpty());
		assertTrue(Jsoup_.jsoup_html_json("<p>P0</p>").isEmpty());
		assertTrue(Jsoup_.jsoup_html_json(page("Abcd\u516c\u53f8", 1, 1)).isEmpty());
		// paragraph i goes under title i-1; titles past the last paragraph are skipped
		JSONObject json = Jsoup_.jsoup_html_json(page(COMPANY, 3, 2));
		// Three fields: the name, the summary from P0, and T0 holding P1; T1 and T2 have no
		// paragraph left and are skipped.
		assertEquals(3, json.size());
		assertEquals("P1", json.getString("T0"));
	}

	@Test
	public void jsoupHtmlPrintsTheFieldsOfItsSample() {
		new File(BASE).mkdirs();
		// jsoup_html reads this fixed sample file and prints each field as key, full-width colon,
		// value.
		Write2txt.WriteDate(BASE + "/14792427.txt", page(COMPANY, 2, 2));
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// System.out is captured and restored in finally, so a failure cannot leave the output
		// redirected for later tests.
		System.setOut(new PrintStream(buf));
		try {
			Jsoup_.jsoup_html();
		} finally {
			System.setOut(old);
		}
		String printed = buf.toString();
		assertTrue(printed.contains(NAME + "\uff1a" + COMPANY));
		assertTrue(printed.contains(SUMMARY + "\uff1aP0"));
		assertTrue(printed.contains("T0\uff1aP1"));
	}
}
