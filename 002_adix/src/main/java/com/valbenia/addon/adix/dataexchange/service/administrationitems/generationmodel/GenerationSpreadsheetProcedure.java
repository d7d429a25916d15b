package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ProcedureContext;

/**
 * This class is to create Spreadsheet Table
 */
public final class GenerationSpreadsheetProcedure extends GenerationConfigurationProcedure<SpreadsheetTable, SpreadsheetField>
{
	
	/**
	 * @param dtexProgressInformation {@link CommonProgressInformation}
	 * @param applicationByTypeRecord {@link Adaptation}
	 * @throws DataExchangeException
	 */
	public GenerationSpreadsheetProcedure(CommonProgressInformation dtexProgressInformation, Adaptation applicationByTypeRecord)
		throws DataExchangeException
	{
		super(dtexProgressInformation, applicationByTypeRecord);
	}
	
	/**
	 * @param table {@link SpreadsheetTable}
	 */
	@Override
	protected boolean isValidTable(SpreadsheetTable table)
	{
		// A sheet without a name cannot be generated, because the name is both its path and its
		// name.
		return table != null && !AddonStringUtils.isEmpty(table.getSheetName());
	}
	
	/**
	 * @param table {@link SpreadsheetTable}
	 */
	@Override
	protected String getPath(SpreadsheetTable table)
	{
		// The sheet name serves as the path, so two sheets with the same name get the same path.
		return table.getSheetName();
	}
	
	/**
	 * @param table {@link SpreadsheetTable}
	 */
	@Override
	protected String getName(SpreadsheetTable table)
	{
		return table.getSheetName();
	}
	
	/**
	 * @param table {@link SpreadsheetTable}
	 * @param field {@link SpreadsheetField}
	 */
	@Override
	protected String getFieldPath(SpreadsheetTable table, SpreadsheetField field)
	{
		// Built from the session locale, the header text and the 0-based column index, not from
		// the header text alone.
		return UIHelper.getOptimizedColumnHeader(spec.getLocale(), field.getName(), field.getIndex(), ApplicationType.EXCEL);
	}
	
	/**
	 * @param pContext {@link ProcedureContext}
	 * @param tblTable {@link DEXTable}
	 * @param optimizedFieldPath
	 * @param order Order of generated field
	 * @return null if no group is generated
	 */
	@Override
	protected DEXField generateParentGroups(ProcedureContext pContext, DEXTable tblTable, String optimizedFieldPath, int order)
	{
		// Spreadsheet has not parent group
		return null;
	}
	
	/**
	 * @param pContext {@link ProcedureContext}
	 */
	@Override
	protected void preProcess(ProcedureContext pContext)
	{
		// Before anything is generated, deleteAllTables is called first.
		deleteAllTables(pContext);
	}
	
	/**
	 * @param table {@link SpreadsheetTable}
	 */
	@Override
	public Integer getTableIndex(SpreadsheetTable table)
	{
		// return sheet index
		return table.getSheetIndex();
	}
}
