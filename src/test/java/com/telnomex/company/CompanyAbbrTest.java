/*
 * Drives the company-name lookups of Analysis and CompanyAbbr against the library files under
 * analysisData/company, the files TrieColl loads once per class load. Several tests add a company,
 * an abbreviation or a card marker and then look it up, so they share state through those files
 * and the loaded tries.
 */
package com.telnomex.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnomex.analysis.Analysis;
import com.telnomex.utils.ReadObject2Deserialize;
import com.telnomex.utils.ReadText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class CompanyAbbrTest {

	/**
	 * Builds a card of four CRLF-separated lines (a person, the given line, a phone and an
	 * address), so a lookup must pick one line out of unrelated ones.
	 */
	private static String card(String line) {
		return "王小明 CEO\r\n" + line + "\r\n手机：13800000000\r\n地址：北京市示例区示例大街10层";
	}

	@Test
	public void newCompanyIsFoundAndSaved() throws Exception {
		String company = "上海哔哩哔哩科技有限公司";
		// The abbreviation is unknown before updateCompany and resolves to the full name after it.
		assertEquals("", Analysis.getCompanyName(card("公司名称:哔哩哔哩")));
		assertEquals(true, Analysis.updateCompany(company).get("status"));
		assertEquals(company, Analysis.getCompanyName(card("公司名称:哔哩哔哩")));
		assertTrue(((Map<?, ?>) Analysis.getCompany("哔哩哔哩发布新品", "").get("result")).containsKey(company));
		// what TrieColl loads after a restart
		Map<?, ?> saved = (Map<?, ?>) ReadObject2Deserialize.deserialize("analysisData/company/companyMap.txt");
		assertEquals(company, saved.get("哔哩哔哩"));
		// A blank company name is rejected with status false.
		assertEquals(false, Analysis.updateCompany(" ").get("status"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void companyCollHoldsTheLibrary() {
		// Runs a method of another test class first; the assertion then expects these three names
		// in the library.
		new com.test.Tests().testGetCompanyColl();
		Set<String> coll = (Set<String>) Analysis.getCompanyColl().get("result");
		assertTrue(coll.containsAll(Arrays.asList("北京汽车之家信息技术有限公司", "煌盛实业有限公司", "阿里巴巴集团有限公司")));
	}

	@Test
	public void companyNameFromCardSkipsAddressLines() throws Exception {
		assertEquals("北京汽车之家信息技术有限公司", Analysis.getCompanyName(card("公司名称:汽车之家")));
		// A candidate on an address line yields no company name.
		assertEquals("", Analysis.getCompanyName(card("地址：华谊兄弟大厦")));
		// The old lookup returns the matched text, not the library's full name.
		assertEquals("汽车之家", CompanyAbbr.getCompanyName_old(card("公司名称:汽车之家")));
		String zk = card("公司名称:中科点击");
		assertEquals("", Analysis.getCompanyName(zk));
		// The name is unknown until this helper from another test class has run.
		new com.telnomex.test.Test().testGetCompanyName();
		assertEquals("中科点击（北京）科技有限公司", Analysis.getCompanyName(zk));
	}

	@Test
	public void cardMarkerAddedAndAbbreviationsOfAFullName() throws Exception {
		// Adding the marker word makes the old lookup accept the line, and appends the word to
		// abbr_.txt, the file TrieColl loads into abbrsTrie.
		assertEquals("", CompanyAbbr.getCompanyName_old(card("星光工作室")));
		assertTrue(Analysis.addCompanyAbbr("工作室"));
		assertEquals("星光工作室", CompanyAbbr.getCompanyName_old(card("星光工作室")));
		assertTrue(ReadText.readTxtFile("analysisData/company/abbr_.txt").trim().endsWith("工作室"));
		// Three forms are expected: the full name, the name with its trailing part removed, and
		// that form with the bracketed part removed as well.
		assertEquals(new HashSet<>(Arrays.asList("中科点击（北京）科技有限公司", "中科点击（北京）", "中科点击")),
				Analysis.getInitCompanyAbbr("中科点击（北京）科技有限公司").get("result"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void bracketedNameLosesEachOfItsTwoRegions() throws Exception {
		Set<String> abbrs = (Set<String>) Analysis.getInitCompanyAbbr("上海示例(北京)有限公司").get("result");
		// The leading region and the bracketed region are each removed on their own, giving two
		// separate abbreviations.
		assertTrue(abbrs.toString(), abbrs.containsAll(Arrays.asList("示例(北京)有限公司", "上海示例有限公司")));
	}

	@Test
	public void abbreviationAddedThenDeleted() throws Exception {
		String company = "北京汽车之家信息技术有限公司";
		assertEquals("", CompanyAbbr.getCompanyName(card("车家号")));
		// Adding is accepted only for a company already in the library, and deleting makes the
		// card lookup empty again.
		assertEquals(true, CompanyAbbr.toAddCompanyAbbr(company, "车家号").get("status"));
		assertEquals(company, CompanyAbbr.getCompanyName(card("车家号")));
		CompanyAbbr.toDelCompanyAbbr(company, "车家号");
		assertEquals("", CompanyAbbr.getCompanyName(card("车家号")));
		assertEquals(false, CompanyAbbr.toAddCompanyAbbr("不在库中的公司", "不在库").get("status"));
	}

	@Test
	public void mainBuildsCompanyMapFromTheExcelList() throws Exception {
		// main works on fixed absolute paths, so both dictionaries and the spreadsheet are placed
		// there first, with a header cell in the first row.
		copy("analysisData/company/abbr.txt", "F:/项目资料/公司后缀.txt");
		copy("analysisData/company/address.txt", "F:/nlp_analysis/data/dictionary/custoM/全国地名大全.txt");
		new File("F:/分析系统/招商平台").mkdirs();
		XSSFWorkbook workbook = new XSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		String[] names = { "企业名称", "华谊兄弟传媒股份有限公司", "煌盛实业有限公司", "腾讯科技（深圳）有限公司", "阿里巴巴集团有限公司" };
		for (int i = 0; i < names.length; i++) {
			sheet.createRow(i).createCell(0).setCellValue(names[i]);
		}
		FileOutputStream out = new FileOutputStream("F:/分析系统/招商平台/园区企业20170914汇总.xlsx");
		workbook.write(out);
		out.close();
		workbook.close();
		// Deleting the old output makes the reads below see only this run's file.
		new File("F:/分析系统/招商平台/companyMap.txt").delete();

		CompanyAbbr.main(new String[0]);
		Map<?, ?> map = (Map<?, ?>) ReadObject2Deserialize.deserialize("F:/分析系统/招商平台/companyMap.txt");
		// Expected: five collection entries, 16 alias keys, an alias for a company that is not a
		// sheet row, and no key for the trailing part of a kept alias.
		assertEquals(5, ((Set<?>) ReadObject2Deserialize.deserialize("F:/分析系统/招商平台/companyColl.txt")).size());
		assertEquals(16, map.size());
		assertEquals("北京汽车之家信息技术有限公司", map.get("汽车之家"));
		assertEquals("煌盛实业有限公司", map.get("煌盛实业"));
		assertEquals("腾讯科技（深圳）有限公司", map.get("腾讯"));
		assertFalse(map.containsKey("实业"));
	}

	private static void copy(String from, String to) throws Exception {
		new File(to).getParentFile().mkdirs();
		Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
