/*
 * Writes result sets to new .xls files, each with a single sheet. Every public method creates an
 * HSSF workbook, writes a header row at row 0 with setRow, and adds one data row per input entry
 * from row 1 onward. It then passes the workbook to write, which saves the file and closes the
 * workbook. A null input still produces a file that holds only the header. Numeric values are
 * stored by overwriting a cell that setRow has already filled with "".
 */
package com.telnomex.export;

import com.telnomex.category.CategoryModel;
import com.telnomex.test.SampleModel;
import com.telnomex.test.SubModel;
import com.telnomex.test.SubModelColl;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Writes results to .xls files (one sheet, a header row first).
 */
public class Export {

	// 事件关联：文本, target, 相似度, 关联文本
	public static void saveTest(Map<String, SubModelColl> subColl, String path) throws Exception {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		setRow(sheet.createRow(0), "文本", "目标", "相似度", "关联文本");
		int index = 1;
		if (subColl != null) {
			for (Map.Entry<String, SubModelColl> entry : subColl.entrySet()) {
				// These defaults give a null SubModelColl or a null item SubModel a row with blank
				// cells instead of skipping the key.
				String target = "";
				Double similarity = null;
				String links = "";
				SubModelColl value = entry.getValue();
				if (value != null) {
					SubModel item = value.getItemSubModel();
					if (item != null) {
						target = item.getTarget();
						similarity = item.getSimilarity();
					}
					if (value.getLinkSubModel() != null) {
						// The link keys are joined with ";" in key-set iteration order, so keys
						// "a" and "b" give "a;b".
						links = join(value.getLinkSubModel().keySet());
					}
				}
				Row row = sheet.createRow(index++);
				// Column 2 gets "" here only so that the cell exists; without it, getCell(2) would
				// return null and the numeric write below would fail.
				setRow(row, entry.getKey(), target, "", links);
				// A null similarity leaves the cell as empty text instead of 0.
				if (similarity != null) {
					row.getCell(2).setCellValue(similarity);
				}
			}
		}
		write(workbook, path);
	}

	// 分组：文本, 组号
	public static void saveTest1(Map<String, Integer> map, String path) throws Exception {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		setRow(sheet.createRow(0), "文本", "组号");
		int index = 1;
		if (map != null) {
			for (Map.Entry<String, Integer> entry : map.entrySet()) {
				Row row = sheet.createRow(index++);
				setRow(row, entry.getKey(), "");
				// A null group number stays an empty text cell; otherwise the Integer is stored as
				// a numeric cell.
				if (entry.getValue() != null) {
					row.getCell(1).setCellValue(entry.getValue());
				}
			}
		}
		write(workbook, path);
	}

	// 样本结果：关键字, 标题, 公司, 类别, 类别词；每个公司一行
	public static void saveTest_sample(List<SampleModel> models, String path) throws Exception {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		setRow(sheet.createRow(0), "关键字", "标题", "公司", "类别", "类别词");
		int index = 1;
		if (models != null) {
			for (SampleModel model : models) {
				if (model == null) {
					continue;
				}
				Map<String, CategoryModel> resultMap = model.getResultMap();
				// A sample with no results still gets one row with its keyword and title and blank
				// company, category and word columns.
				if (resultMap == null || resultMap.isEmpty()) {
					setRow(sheet.createRow(index++), model.getKeyword(), model.getTitle(), "", "", "");
					continue;
				}
				// Each result entry gets its own row that repeats the keyword and title, so a
				// sample with three companies fills three rows.
				for (Map.Entry<String, CategoryModel> entry : resultMap.entrySet()) {
					String category = "";
					String words = "";
					CategoryModel value = entry.getValue();
					if (value != null) {
						category = value.getCategory();
						words = join(value.getCategoryWords());
					}
					setRow(sheet.createRow(index++), model.getKeyword(), model.getTitle(), entry.getKey(), category, words);
				}
			}
		}
		write(workbook, path);
	}

	// 按顺序写入文本单元格，null 写为 ""
	private static void setRow(Row row, String... values) {
		// The limit comes from POI's EXCEL97 version constant, which the .xls format written here
		// must respect.
		int max = SpreadsheetVersion.EXCEL97.getMaxTextLength();
		for (int i = 0; i < values.length; i++) {
			String value = values[i] == null ? "" : values[i];
			// .xls 单元格最多 32767 个字符
			if (value.length() > max) {
				value = value.substring(0, max);
			}
			// The cell index is the argument position, so callers pass values in header-column
			// order.
			row.createCell(i).setCellValue(value);
		}
	}

	// 以 ";" 连接，null 集合为 ""
	private static String join(Collection<String> items) {
		if (items == null) {
			return "";
		}
		return String.join(";", items);
	}

	private static void write(Workbook workbook, String path) throws Exception {
		// Making the path absolute first gives a bare name such as "out.xls" a parent, the working
		// directory, instead of null.
		File parent = new File(path).getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists()) {
			// The result of mkdirs is not checked; if the directory is still missing, the
			// FileOutputStream below throws.
			parent.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(path);
		try {
			workbook.write(out);
		} finally {
			// The finally block closes the stream and then the workbook even when the write
			// throws.
			out.close();
			workbook.close();
		}
	}
}
