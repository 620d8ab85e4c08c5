package com.telnomex.operate;

import com.telnomex.test.SampleModel;
import com.telnomex.test.TestModel;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the first sheet of an .xls or .xlsx file; row 0 is the header. Blank or missing cells
 * read as "", and rows blank in every column read are skipped.
 */
public class ExcelOperate {

	// 读取新闻：title, content
	public static List<TestModel> readTest(String path) throws Exception {
		List<TestModel> list = new ArrayList<>();
		for (String[] row : readRows(path, 2)) {
			TestModel model = new TestModel();
			model.setTitle(row[0]);
			model.setContent(row[1]);
			list.add(model);
		}
		return list;
	}

	// 与 readTest 相同的列：title, content
	public static List<TestModel> readTest_company(String path) throws Exception {
		return readTest(path);
	}

	// 读取样本：keyword, title
	public static List<SampleModel> readTest_sample(String path) throws Exception {
		List<SampleModel> list = new ArrayList<>();
		for (String[] row : readRows(path, 2)) {
			SampleModel model = new SampleModel();
			model.setKeyword(row[0]);
			model.setTitle(row[1]);
			list.add(model);
		}
		return list;
	}

	// 公司名单：第一列非空的值
	public static List<String> readCompanyList(String path) throws Exception {
		List<String> list = new ArrayList<>();
		for (String[] row : readRows(path, 1)) {
			list.add(row[0].trim());
		}
		return list;
	}

	/**
	 * The text of the first columns of every row after the header.
	 */
	private static List<String[]> readRows(String path, int columns) throws Exception {
		List<String[]> rows = new ArrayList<>();
		Workbook workbook = WorkbookFactory.create(new File(path), null, true);
		try {
			DataFormatter formatter = new DataFormatter();
			formatter.setUseCachedValuesForFormulaCells(true);
			Sheet sheet = workbook.getSheetAt(0);
			for (int i = 1; i <= sheet.getLastRowNum(); i++) {
				Row row = sheet.getRow(i);
				if (row == null) {
					continue;
				}
				String[] values = new String[columns];
				boolean blank = true;
				for (int j = 0; j < columns; j++) {
					// a missing cell gives ""
					values[j] = formatter.formatCellValue(row.getCell(j));
					if (!values[j].trim().equals("")) {
						blank = false;
					}
				}
				if (!blank) {
					rows.add(values);
				}
			}
		} finally {
			workbook.close();
		}
		return rows;
	}
}
