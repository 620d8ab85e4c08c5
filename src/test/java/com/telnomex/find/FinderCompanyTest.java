/*
 * Tests how company names are found in a title and body and how their provinces are looked up.
 * FinderCompany2.toFinder and Analysis.getCompany return a map from full company name to
 * CategoryModel under "result", while FinderCompany.toFinder returns a list of names; all of them
 * put the provinces under "address". Some checks depend on call order: a main is run first and
 * changes what a later lookup finds. The province test writes a list file, has readEmotion turn it
 * into a serialized map, and reads that map back.
 */
package com.telnomex.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.analysis.Analysis;
import com.telnomex.category.CategoryModel;
import com.telnomex.findAddress.FindAddress;
import com.telnomex.utils.ReadObject2Deserialize;
import com.telnomex.utils.Write2txt;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FinderCompanyTest {

	/**
	 * Asserts the status is true before casting, so a failed lookup shows up as a status failure
	 * rather than a null or cast error.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, CategoryModel> result(JSONObject json) {
		assertEquals(true, json.get("status"));
		return (Map<String, CategoryModel>) json.get("result");
	}

	@Test
	public void companiesOfTitleAndBodyWithTheirCategoryAndProvinces() throws Exception {
		JSONObject json = FinderCompany2.toFinder("华谊兄弟传媒股份有限公司煌盛实业惹众怒，资金链断裂，资金断裂--人名网", "北京汽车之家信息技术有限公司");
		Map<String, CategoryModel> map = result(json);
		// Short names in the text are expected to come back as full registered names, and the
		// body's company is included alongside those of the title.
		assertEquals(new HashSet<>(Arrays.asList("华谊兄弟传媒股份有限公司", "煌盛实业有限公司", "北京汽车之家信息技术有限公司")), map.keySet());
		// The title's three negative phrases are expected as the category words of the first
		// company named.
		assertEquals(new HashSet<>(Arrays.asList("惹众怒", "资金链断裂", "资金断裂")), map.get("华谊兄弟传媒股份有限公司").getCategoryWords());
		assertEquals("negative", map.get("煌盛实业有限公司").getCategory());
		assertEquals("neutral", map.get("北京汽车之家信息技术有限公司").getCategory());
		// The address set holds only provinces; here the one province comes from the place prefix
		// of the body's company.
		assertEquals(Collections.singleton("北京市"), json.get("address"));

		// Text that names no company still gives status true, with one placeholder key in "result"
		// and the same placeholder as the only address.
		json = Analysis.getCompany("今日无事", "天气晴朗");
		assertEquals(Collections.singleton("暂无"), result(json).keySet());
		assertEquals(Collections.singleton("暂无"), json.get("address"));
	}

	@Test
	public void mainAddsXiaomiWhichIsFoundAfterwards() throws Exception {
		String title = "小米资金断裂，资金链断裂--人名网";
		// The name is checked before and after main, so main must add it to the dictionary that
		// getCompany reads.
		assertFalse(result(Analysis.getCompany(title, "")).containsKey("小米科技有限责任公司"));
		FinderCompany2.main(new String[0]);
		assertEquals("negative", result(Analysis.getCompany(title, "")).get("小米科技有限责任公司").getCategory());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void finderCompanyListsFullNames() throws Exception {
		FinderCompany.main(new String[0]);
		JSONObject json = FinderCompany.toFinder("煌盛实业惹众怒，资金链断裂，资金断裂--人名网", "北京汽车之家信息技术有限公司");
		// This finder returns a plain list of full names, compared here as a set so that order
		// does not matter.
		assertEquals(new HashSet<>(Arrays.asList("煌盛实业有限公司", "北京汽车之家信息技术有限公司")), new HashSet<>((List<String>) json.get("result")));
		assertEquals(Collections.singleton("北京市"), json.get("address"));
	}

	@Test
	public void aTitleAloneIsSearchedAndBlankInputIsRejected() throws Exception {
		// With an empty or whitespace-only body, only the title is searched; a body that is only
		// whitespace is accepted, not rejected.
		assertEquals(Arrays.asList("煌盛实业有限公司"), FinderCompany.toFinder("煌盛实业惹众怒", "").get("result"));
		assertEquals(Arrays.asList("暂无"), FinderCompany.toFinder("今日无事", " ").get("result"));
		// Rejection needs title and body both blank or null; either finder then gives status false
		// and the same message.
		for (JSONObject json : Arrays.asList(FinderCompany.toFinder(" ", ""), FinderCompany2.toFinder(null, " "))) {
			assertEquals(false, json.get("status"));
			assertEquals("参数不合法.", json.get("msg"));
		}
	}

	@Test
	public void provincesFoundAndCityMapBuiltFromAList() {
		FindAddress.main(new String[0]);
		// Short and full province forms in the text are both returned in their full form.
		assertEquals(new HashSet<>(Arrays.asList("山西省", "澳门特别行政区", "黑龙江省")), FindAddress.findAddress("山西公社，澳门赌场，黑龙江省的直播"));
		// readEmotion writes F:/慧数平台/招商平台/city.txt under the working directory
		new File("F:/慧数平台/招商平台").mkdirs();
		// Deleting the old output makes sure the map read back below was written by this call.
		new File("F:/慧数平台/招商平台/city.txt").delete();
		Write2txt.WriteDate("F:/慧数平台/招商平台/省市.txt", "黑龙江省\n澳门特别行政区\n内蒙古自治区\n深圳市\n");
		FindAddress.readEmotion("F:/慧数平台/招商平台/省市.txt");
		Map<?, ?> city = (Map<?, ?>) ReadObject2Deserialize.deserialize("F:/慧数平台/招商平台/city.txt");
		// Eight keys come from four lines, two per line; the checks below show that each short
		// name maps to its full name.
		assertEquals(8, city.size());
		assertEquals("黑龙江省", city.get("黑龙江"));
		assertEquals("澳门特别行政区", city.get("澳门"));
		assertEquals("内蒙古自治区", city.get("内蒙古"));
	}
}
