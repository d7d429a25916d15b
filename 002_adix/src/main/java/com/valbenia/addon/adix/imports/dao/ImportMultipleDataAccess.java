/*
 * Multi-sheet variant of the Excel import. It samples every mapping table that is not ignored and
 * whose sheet index exists in the workbook, each through the inherited
 * doGetFileHeaderAndSampleData. It also collects the target tables of the current dataset.
 */
package com.valbenia.addon.adix.imports.dao;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.dao.lowmemory.DataHandlerAction;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public final class ImportMultipleDataAccess extends ImportExcelDataAccess {

	/**
	 * Constructor
	 *
	 * @param importSpec - to pass data into ImportDataAccess
	 */
	public ImportMultipleDataAccess(ImportDataAccessSpec importSpec) throws AdixException {
		super(importSpec);
	}

    @Override
	public boolean isMulti() {
		return true;
	}

	@Override
	public void processFileHeaderAndSampleData(MappingSheetTables mapping, FormHandling formHandling) throws AdixException {
		// Unlike the single-sheet version, this does not write sheet names into the mapping sheet
		// map, and the loop follows the mapping tables' own order.
		final Workbook workbook = FileUtils.getInstance().getWorkbook(formHandling.getFilePath(), DataHandlerAction.DATA_SAMPLES);
		// get total sheets
		final int numberOfSheets = workbook.getNumberOfSheets();
		for (final MappingTable mapTable : mapping.getMappingTables().values()) {
			// under ignored case
			if (mapTable.isIgnored()) {
				continue;
			}
			// get sheet index
			final Integer sheetIndex = mapTable.getSheetIndex();
			// under invalid sheet
			if (sheetIndex >= numberOfSheets) {
				continue;
			}
			final Sheet sheet = workbook.getSheetAt(sheetIndex);
			doGetFileHeaderAndSampleData(formHandling, mapTable, sheetIndex, sheet);
		}
	}

	/**
	 * Get schema tree table
	 *
	 * @return List of target table
	 */
	public List<SchemaNode> getTablesOfDataset() throws AdixException {
		// findTable fills this list in place, starting from the schema root of the current
		// adaptation.
		final List<SchemaNode> nodeTables = new ArrayList<>();
		// get root node data space
		final SchemaNode nodeRoot = getDataAccessSpec().getCurrentAdaptation().getSchemaNode();
		// get all target tables
		UIHelper.findTable(nodeTables, nodeRoot, getDataAccessSpec().getCurrentAdaptation(), getDataAccessSpec().getSession(), true);
		return nodeTables;
	}
}
