/*
 * Tests Pressure.pressure, which records a company mentioned on a site at a publish time. It
 * updates decayed weights per site in UrlWeight and per company in CompWeight, the latter with
 * "all", "positive" and "negative" parts. Decay over t milliseconds is ForgetDAL.rememberValue(t),
 * and weights read back are multiplied by D to get raw counts. Other tests check that UpdateComp
 * creates missing typed maps, and that each MyTask timer task saves its collection to the resource
 * file that is read at start.
 */
package com.telnomex.pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.forgetDAL.ForgetDAL;
import com.telnomex.itemModelComp.CompWeight;
import com.telnomex.itemModelComp.ItemCollComp;
import com.telnomex.itemModelComp.UpdateComp;
import com.telnomex.itemModelUrl.ItemCollUrl;
import com.telnomex.itemModelUrl.UpdateUrl;
import com.telnomex.itemModelUrl.UrlWeight;
import com.telnomex.utils.ReadObject2Deserialize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.TimerTask;

import org.junit.Test;

public class PressureTest {

	// the normalising constant of UrlWeight and CompWeight
	private static final double D = 1 / (1 - ForgetDAL.rememberValue(7));

	/**
	 * A recorded weight reads below 1.0, since an unseen key reads exactly 1.0, as the
	 * blank-argument test shows.
	 */
	@Test
	public void mainCountsTheSiteAndTheCompany() throws Exception {
		Pressure.main(null);
		assertTrue(UrlWeight.getUrlWeight("finance.sina.com.cn") < 1.0);
		assertTrue(CompWeight.getUrlWeight("天津如国科技有限公司").getDoubleValue("all") < 1.0);
	}

	@Test
	public void repeatedMentionsDecayAndAddTheSiteWeight() throws Exception {
		String link = "http://t1.example.com/a.html";
		// The first time has two spaces before the clock part and still parses, since the second
		// call's expected decay of 1000 ms depends on it.
		Pressure.pressure(link, "T1公司", "2016/08/23  06:40:00");
		assertEquals("success", Pressure.pressure(link, "T1公司", "2016/08/23 06:40:01").getString("msg"));
		// one second later the first mention is decayed, then 1 is added
		double site = ForgetDAL.rememberValue(1000) + 1;
		// A full link and its bare host give the same weight, so getUrlWeight reduces a link to
		// its host.
		assertEquals(site, UrlWeight.getUrlWeight(link) * D, 1e-9);
		assertEquals(site, UrlWeight.getUrlWeight1("t1.example.com") * D, 1e-9);
		// getUrlWeight1 does not reduce the link, so the full link reads as an unseen key.
		assertEquals(1.0, UrlWeight.getUrlWeight1(link), 0);
		// the three-argument form counts the company with times 0: 1 + site weight + 1
		JSONObject comp = CompWeight.getUrlWeight("T1公司");
		// Worked: site / D is the site weight as read, so the company's "all" times D equals 2
		// plus that; the typed parts stay at the unseen 1.0.
		assertEquals(2 + site / D, comp.getDoubleValue("all") * D, 1e-9);
		assertEquals(1.0, comp.getDoubleValue("positive"), 0);
		assertEquals(1.0, comp.getDoubleValue("negative"), 0);
	}

	@Test
	public void typedMentionsAlsoCountPositiveOrNegative() throws Exception {
		// Five-argument form: type and crawl time are given, the crawl here equal to the publish
		// time.
		Pressure.pressure("t2.example.com", "T2公司", "2016/08/23 06:40:00", "positive", "2016/08/23 06:40:00");
		JSONObject comp = CompWeight.getUrlWeight("T2公司");
		assertEquals(1.0, comp.getDoubleValue("positive") * D, 1e-9);
		// Only the named type changes; the other stays at the unseen value.
		assertEquals(1.0, comp.getDoubleValue("negative"), 0);
		Pressure.pressure("t2.example.com", "T2公司", "2016/08/23 06:40:00", "negative", "2016/08/23 06:40:01");
		comp = CompWeight.getUrlWeight("T2公司");
		assertEquals(1.0, comp.getDoubleValue("negative") * D, 1e-9);
		// The earlier positive count is unchanged by a negative mention.
		assertEquals(1.0, comp.getDoubleValue("positive") * D, 1e-9);
		// 1 + site weight (two mentions at one time) + freshness of a crawl one second late
		assertEquals(1 + 2 / D + ForgetDAL.rememberValue(1000), comp.getDoubleValue("all") * D, 1e-9);
	}

	@Test
	public void typedCountsDecayLikeTheCombinedOne() throws Exception {
		for (String type : new String[] {"positive", "negative"}) {
			// A name per type keeps the two passes from adding to one record.
			String company = "T5公司" + type;
			Pressure.pressure("t5.example.com", company, "2016/08/23 06:40:00", type, "2016/08/23 06:40:00");
			Pressure.pressure("t5.example.com", company, "2016/08/23 06:40:01", type, "2016/08/23 06:40:01");
			// the first mention decays by the second between the publish times, as in the combined count
			JSONObject comp = CompWeight.getUrlWeight(company);
			assertEquals(comp.getDoubleValue("all") * D, comp.getDoubleValue(type) * D, 1e-9);
		}
	}

	@Test
	public void aMissingPositiveOrNegativeMapIsCreatedAndTheCombinedOneKept() {
		// saved counts whose positive and negative maps are null
		ItemCollComp coll = (ItemCollComp) ReadObject2Deserialize.deserialize_stream(
				PressureTest.class.getClassLoader().getResourceAsStream("pressure/itemCollComp.txt"));
		coll.setPosiItemColl(null);
		coll.setNegaItemColl(null);
		// Each update method must create its own map when it is null and still keep the combined
		// map, as the three checks below show.
		UpdateComp.updateItemColl("T6公司", coll, 0.0, 0, 0);
		UpdateComp.updateItemColl_positive("T7公司", coll, 0.0, 0, 0);
		UpdateComp.updateItemColl_negative("T8公司", coll, 0.0, 0, 0);
		assertTrue(coll.getKeyItemColl().containsKey("T6公司"));
		assertTrue(coll.getPosiItemColl().containsKey("T7公司"));
		assertTrue(coll.getNegaItemColl().containsKey("T8公司"));
	}

	@Test
	public void blankArgumentsAndBadDatesCountNothing() throws Exception {
		// A blank link, or a null company in the five-argument form, is refused with status false.
		JSONObject blank = Pressure.pressure(" ", "T3公司", "");
		assertFalse(blank.getBooleanValue("status"));
		assertEquals("参数不合法", blank.getString("msg"));
		assertFalse(Pressure.pressure("t3.example.com", null, "", "positive", "").getBooleanValue("status"));
		// A date with no clock part fails with "error" in the three-argument form; in the
		// five-argument form a bad crawl time fails the same way.
		JSONObject bad = Pressure.pressure("t3.example.com", "T3公司", "2016-08-23");
		assertFalse(bad.getBooleanValue("status"));
		assertEquals("error", bad.getString("msg"));
		assertEquals("error", Pressure.pressure("t3.example.com", "T3公司", "", "", "2016-08-23").getString("msg"));
		// Nothing from the failed calls is recorded, so both keys read as the unseen 1.0.
		assertEquals(1.0, UrlWeight.getUrlWeight("t3.example.com"), 0);
		assertEquals(1.0, CompWeight.getUrlWeight("T3公司").getDoubleValue("all"), 0);
	}

	@Test
	public void hourlyTaskSavesWhatANewStartReads() throws Exception {
		// An empty publish time is accepted here; the key shows up in the saved collections.
		Pressure.pressure("t4.example.com", "T4公司", "");
		ItemCollUrl url = (ItemCollUrl) save("com.telnomex.itemModelUrl.ItemCollUrl", "pressure/itemCollUrl.txt");
		ItemCollComp comp = (ItemCollComp) save("com.telnomex.itemModelComp.ItemCollComp", "pressure/itemCollComp.txt");
		assertTrue(url.getKeyItemColl().containsKey("t4.example.com"));
		assertTrue(comp.getKeyItemColl().containsKey("T4公司"));
	}

	@Test
	public void updateUrlMainPrintsTheHost() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out));
		try {
			UpdateUrl.main(null);
		} finally {
			System.setOut(console);
		}
		// Only the host is printed.
		assertEquals("www.legaldaily.com.cn", out.toString().trim());
	}

	// runs the class's MyTask, reads back the file it wrote, then puts the earlier bytes back
	private static Object save(String cls, String resource) throws Exception {
		// The resource must be a plain file on the classpath, since its URL is turned into a File.
		File file = new File(PressureTest.class.getClassLoader().getResource(resource).toURI());
		// The saved bytes are written back afterwards, because the same resource seeds other
		// tests, such as the null-map test.
		byte[] before = Files.readAllBytes(file.toPath());
		// MyTask is nested, so its binary name uses "$"; its constructor is made accessible before
		// use.
		Constructor<?> task = Class.forName(cls + "$MyTask").getDeclaredConstructor();
		task.setAccessible(true);
		((TimerTask) task.newInstance()).run();
		try {
			// Reading happens inside try, so the file is restored even if deserializing fails.
			return ReadObject2Deserialize.deserialize(file.getPath());
		} finally {
			Files.write(file.toPath(), before);
		}
	}
}
