/*
 * Tests Test.main, which reads a spreadsheet of keyword and title rows from a fixed folder, finds
 * companies in each title and writes a result workbook with keyword, company and category per row.
 * The test writes the input workbook with a header and three data rows, deletes any old result,
 * runs main, then reads back columns 0, 2 and 3.
 */
package com.telnomex.test;

import static org.junit.Assert.assertEquals;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SampleTest {

	@org.junit.Test
	public void mainWritesTheCompaniesOfEachTitleFilteredByKeyword() throws Exception {
		String dir = "F:/项目资料/供应链金融语料样本";
		new File(dir).mkdirs();
		Workbook in = new HSSFWorkbook();
		Sheet sheet = in.createSheet();
		// The first title names two companies, but only the one matching its keyword is expected.
		// The second expects a full name with a positive category, and the third names none,
		// leaving its cells empty while keeping the row.
		String[][] rows = { { "keyword", "title" }, { "煌盛", "华谊兄弟传媒股份有限公司与煌盛实业惹众怒，资金链断裂--人名网" },
				{ "腾讯", "腾讯与阿里巴巴战略合作" }, { "小米", "今日无事" } };
		for (int i = 0; i < rows.length; i++) {
			Row row = sheet.createRow(i);
			row.createCell(0).setCellValue(rows[i][0]);
			row.createCell(1).setCellValue(rows[i][1]);
		}
		// main reads this exact file name from the folder.
		OutputStream out = new FileOutputStream(dir + "/baidu0719_3.xls");
		in.write(out);
		out.close();
		in.close();

		// Deleting the old result ensures the workbook opened below was written by this run.
		File result = new File(dir + "/baidu0719_3_res_byTtitle.xls");
		result.delete();
		Test.main(new String[0]);
		Workbook res = WorkbookFactory.create(result);
		// DataFormatter turns a missing cell into an empty string, which gives the empty fields of
		// the last expected line.
		DataFormatter f = new DataFormatter();
		List<String> lines = new ArrayList<>();
		for (Row row : res.getSheetAt(0)) {
			lines.add(f.formatCellValue(row.getCell(0)) + "|" + f.formatCellValue(row.getCell(2)) + "|" + f.formatCellValue(row.getCell(3)));
		}
		res.close();
		assertEquals(Arrays.asList("关键字|公司|类别", "煌盛|煌盛实业有限公司|negative", "腾讯|腾讯科技（深圳）有限公司|positive", "小米||"), lines);
	}
}
