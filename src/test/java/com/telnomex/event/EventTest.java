/*
 * Tests three event-grouping implementations, Event, copy.Event and Event1, each with findEvent
 * and findEvent1 functions that pair articles in a map from article text to SubModelColl. Main
 * runs read a spreadsheet of title and content rows from a fixed base directory and write
 * subColl1.txt, test01.xls and test021.xls there. The helpers check that rows of one event share a
 * group number in test021.xls. Articles are keyed as title;content, and appPath is put back after
 * every test.
 */
package com.telnomex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnomex.event1.Event1;
import com.telnomex.operate.ExcelOperate;
import com.telnomex.test.SubModel;
import com.telnomex.test.SubModelColl;
import com.telnomex.test.TestModel;
import com.telnomex.utils.ReadObject2Deserialize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Test;

public class EventTest {

	/**
	 * Five rows forming three events: rows 0 and 2 are one event, rows 3 and 4 another, and row 1
	 * stands alone.
	 */
	static final String[][] ROWS = {
		{"汉莎航空罢工，德国多个机场航班取消", "汉莎航空飞行员罢工，德国机场大量航班取消。"},
		{"小米发布新款手机", "小米公司在北京召开发布会，发布新款手机，用户关注产品销量。"},
		{"德国汉莎航空罢工致航班取消", "汉莎航空罢工仍在继续，德国机场航班取消，航空公司表示歉意。"},
		{"乐视资金链断裂", "乐视资金短缺，资金链断裂，股价下跌。"},
		{"乐视资金短缺加剧", "乐视资金链断裂后资金短缺加剧，乐视股价下跌。"},
	};

	// A and B are one event; C is closer to A than B is
	static final String A = "汉莎航空罢工;德国机场航班取消";
	static final String B = "汉莎航空罢工;汉莎航空股价下跌";
	static final String C = "汉莎航空罢工;德国机场航班取消，航班延误";

	// Row 3 takes row 0 away from row 1, which is released but keeps its link to row 2; hash
	// order numbers row 1 before rows 0 and 4.
	static final String[][] RELEASED = {
		{"汉莎航空罢工", "德国机场航班取消！"},
		{"汉莎航空罢工", "汉莎航空股价下跌。"},
		{"乐视股价下跌", "乐视表示"},
		{"汉莎航空罢工", "德国机场航班取消，航班延误"},
		{"小米发布新款手机", "小米发布会"},
		{"杭州银行贷款", "银行贷款增长"},
	};

	/**
	 * Captured when each test instance is built, so restoreAppPath puts back the value seen before
	 * the test ran.
	 */
	private final String appPath = System.getProperty("appPath");

	@After
	public void restoreAppPath() {
		System.setProperty("appPath", appPath);
	}

	@Test
	public void eventMainGroupsArticlesOfOneEvent() throws Exception {
		// Each main has its own fixed base directory and input file name, which prepare fills
		// before the run.
		prepare("F:/示例公司", "/baiduxinwen/百度-新闻 - 副本.xls", ROWS);
		Event.main(null);
		assertGrouped("F:/示例公司");
	}

	@Test
	public void copyEventMainGroupsArticlesOfOneEvent() throws Exception {
		prepare("F:/京东金融", "/baiduxinwen/百度-新闻 - 副本.xls", ROWS);
		com.telnomex.event.copy.Event.main(null);
		assertGrouped("F:/京东金融");
	}

	@Test
	public void event1MainGroupsArticlesOfOneEvent() throws Exception {
		prepare("F:/示例项目", "/baiduxinwen/百度-新闻 - 副本 - 副本.xls", ROWS);
		Event1.main(null);
		assertGrouped("F:/示例项目");
	}

	@Test
	public void findEvent1CloserArticleTakesTheKeyAndReleasesTheOldPartner() {
		// The same sequence runs against each of the three implementations.
		for (int variant = 0; variant < 3; variant++) {
			Map<String, SubModelColl> subColl = new HashMap<String, SubModelColl>();
			for (String text : new String[] {A, B, C}) {
				if (variant == 0) {
					Event.findEvent1(text, subColl);
				} else if (variant == 1) {
					com.telnomex.event.copy.Event.findEvent1(text, subColl);
				} else {
					Event1.findEvent1(text, subColl);
				}
			}
			// After C arrives it pairs with A both ways, B loses its target and score, and B's
			// links no longer mention A, while all three stay as keys.
			assertEquals(3, subColl.size());
			assertEquals(C, subColl.get(A).getItemSubModel().getTarget());
			assertEquals(A, subColl.get(C).getItemSubModel().getTarget());
			SubModel released = subColl.get(B).getItemSubModel();
			assertNull(released.getTarget());
			assertEquals(0.0, released.getSimilarity(), 0.0);
			assertFalse(subColl.get(B).getLinkSubModel().containsKey(A));
		}
	}

	@Test
	public void findEventPairsAStandaloneKeyWithoutAnEntryForTheArticle() {
		for (int variant = 0; variant < 3; variant++) {
			Map<String, SubModelColl> subColl = new HashMap<String, SubModelColl>();
			for (String text : new String[] {A, B, "小米发布新款手机"}) {
				if (variant == 0) {
					Event.findEvent(text, subColl);
				} else if (variant == 1) {
					com.telnomex.event.copy.Event.findEvent(text, subColl);
				} else {
					Event1.findEvent(text, subColl);
				}
			}
			// findEvent keeps no entry for B, which is paired under A's entry; the unrelated
			// article gets an entry with no target.
			assertEquals(2, subColl.size());
			assertFalse(subColl.containsKey(B));
			assertEquals(B, subColl.get(A).getItemSubModel().getTarget());
			assertTrue(subColl.get(A).getLinkSubModel().containsKey(B));
			assertNull(subColl.get("小米发布新款手机").getItemSubModel().getTarget());
		}
	}

	@Test
	public void mainNumbersAReleasedArticleWithLinksAsANewGroup() throws Exception {
		String[] bases = {"F:/示例公司", "F:/京东金融", "F:/示例项目"};
		for (int variant = 0; variant < 3; variant++) {
			// Only Event1 reads the twice-copied file name.
			prepare(bases[variant], "/baiduxinwen/百度-新闻 - 副本" + (variant == 2 ? " - 副本.xls" : ".xls"), RELEASED);
			if (variant == 0) {
				Event.main(null);
			} else if (variant == 1) {
				com.telnomex.event.copy.Event.main(null);
			} else {
				Event1.main(null);
			}
			Map<String, String> group = groups(bases[variant]);
			// Row 2 is reached only through the released row's link, and its group must differ
			// from the rows that match nothing.
			String linked = group.get(RELEASED[2][0] + ";" + RELEASED[2][1]);
			assertNotEquals(linked, group.get(RELEASED[4][0] + ";" + RELEASED[4][1]));
			assertNotEquals(linked, group.get(RELEASED[5][0] + ";" + RELEASED[5][1]));
		}
	}

	@Test
	public void newPartnerRecordsItsOwnScore() {
		for (int variant = 0; variant < 6; variant++) {
			Map<String, SubModelColl> subColl = find(variant, A, B, C);
			// C's item score must equal the score stored in its link to A, for all six find
			// variants.
			assertEquals(subColl.get(C).getLinkSubModel().get(A).getSimilarity(),
					subColl.get(C).getItemSubModel().getSimilarity(), 0.0);
		}
	}

	@Test
	public void repeatedArticleKeepsItsPartner() {
		for (int variant = 0; variant < 6; variant++) {
			// Feeding A a second time must leave B as A's partner.
			assertEquals(B, find(variant, A, B, A).get(A).getItemSubModel().getTarget());
		}
	}

	/** findEvent1 (variants 0 to 2) or findEvent (3 to 5) of Event, copy.Event and Event1. */
	static Map<String, SubModelColl> find(int variant, String... texts) {
		Map<String, SubModelColl> subColl = new HashMap<String, SubModelColl>();
		for (String text : texts) {
			if (variant == 0) {
				Event.findEvent1(text, subColl);
			} else if (variant == 1) {
				com.telnomex.event.copy.Event.findEvent1(text, subColl);
			} else if (variant == 2) {
				Event1.findEvent1(text, subColl);
			} else if (variant == 3) {
				Event.findEvent(text, subColl);
			} else if (variant == 4) {
				com.telnomex.event.copy.Event.findEvent(text, subColl);
			} else {
				Event1.findEvent(text, subColl);
			}
		}
		return subColl;
	}

	@Test
	public void findEvent1DbStartsFromAnEmptyCollectionEachCall() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Capturing stdout shows that the second call still prints the same line as the first, so
		// nothing carries over between calls.
		System.setOut(new PrintStream(buffer));
		try {
			Event1.findEvent1_db(A, "汉莎", "");
			Event1.findEvent1_db(C, "汉莎", "");
		} finally {
			System.setOut(out);
		}
		// Carriage returns are stripped so the expectation holds with either line separator.
		assertEquals("0=====1\n0=====1\n", buffer.toString().replace("\r", ""));
	}

	@Test
	public void inputSkipsHeaderAndBlankRowsAndReadsMissingCellsAsEmpty() throws Exception {
		Workbook workbook = new XSSFWorkbook();
		Row row = workbook.createSheet().createRow(0);
		row.createCell(0).setCellValue("title");
		// Row 0 is a header, row 1 holds only a space and row 2 has a title but no content cell;
		// only row 2 is returned, with its content read as empty.
		workbook.getSheetAt(0).createRow(1).createCell(0).setCellValue(" ");
		workbook.getSheetAt(0).createRow(2).createCell(0).setCellValue("小米发布新款手机");
		String path = "F:/示例公司/input.xlsx";
		write(workbook, path);
		List<TestModel> list = ExcelOperate.readTest(path);
		assertEquals(1, list.size());
		assertEquals("小米发布新款手机", list.get(0).getTitle());
		assertEquals("", list.get(0).getContent());
	}

	/** Writes the input sheet and the dictionary at base, and removes earlier results. */
	static void prepare(String base, String input, String[][] rows) throws Exception {
		new File(base).mkdirs();
		// Each base directory needs its own copy of the item dictionary.
		Files.copy(new File("analysisData/itemColl.txt").toPath(), new File(base + "/itemColl.txt").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// Old outputs are deleted so the assertions see only this run's files.
		for (String name : new String[] {"/subColl1.txt", "/test01.xls", "/test021.xls"}) {
			new File(base + name).delete();
		}
		Workbook workbook = new HSSFWorkbook();
		workbook.createSheet();
		// Runs rows.length + 1 times: row 0 is the title/content header and row i holds rows[i -
		// 1], so five data rows give six sheet rows.
		for (int i = 0; i <= rows.length; i++) {
			Row row = workbook.getSheetAt(0).createRow(i);
			row.createCell(0).setCellValue(i == 0 ? "title" : rows[i - 1][0]);
			row.createCell(1).setCellValue(i == 0 ? "content" : rows[i - 1][1]);
		}
		write(workbook, base + input);
	}

	static void write(Workbook workbook, String path) throws Exception {
		new File(path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		workbook.write(out);
		// The workbook is closed here, so the caller must not use it afterwards.
		out.close();
		workbook.close();
	}

	/** Same-event rows share a group number in test021.xls; the three events are apart. */
	static void assertGrouped(String base) throws Exception {
		Map<String, String> group = groups(base);
		// Five distinct texts give five keys; identical texts would collapse into one.
		assertEquals(5, group.size());
		String[] g = new String[ROWS.length];
		for (int i = 0; i < ROWS.length; i++) {
			g[i] = group.get(ROWS[i][0] + ";" + ROWS[i][1]);
		}
		// Rows 0 and 2 share a group, as do rows 3 and 4; rows 0, 1 and 3 stand for three separate
		// events.
		assertEquals(g[0], g[2]);
		assertEquals(g[3], g[4]);
		assertNotEquals(g[0], g[3]);
		assertNotEquals(g[0], g[1]);
		assertNotEquals(g[1], g[3]);
		// The saved map and test01.xls also hold one entry per input row.
		assertEquals(5, ((Map<?, ?>) ReadObject2Deserialize.deserialize(base + "/subColl1.txt")).size());
		assertEquals(5, ExcelOperate.readTest(base + "/test01.xls").size());
	}

	/** Text to group number, as test021.xls holds them. */
	static Map<String, String> groups(String base) throws Exception {
		Map<String, String> group = new HashMap<String, String>();
		for (TestModel model : ExcelOperate.readTest(base + "/test021.xls")) {
			// test021.xls holds the article text in the title column and its group number in the
			// content column.
			group.put(model.getTitle(), model.getContent());
		}
		return group;
	}
}
