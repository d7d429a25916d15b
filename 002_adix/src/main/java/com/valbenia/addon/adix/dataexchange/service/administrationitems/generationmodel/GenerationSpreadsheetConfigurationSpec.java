package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationFromFileConfigurationSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.service.ServiceContext;

import java.util.Collection;

/**
 * This class is specialized for Spreadsheet to read all data from configuration spec
 */
public final class GenerationSpreadsheetConfigurationSpec extends GenerationFromFileConfigurationSpec<SpreadsheetTable>
{
	
	/** Indicate the row number where data starting from. */
	private int	rowStartingPosition		= 3;
	
	/** Indicate the column number where data starting from. */
	private int	columnStartingPosition	= 1;
	
	/**
	 * @param serviceContext {@link ServiceContext}
	 */
	public GenerationSpreadsheetConfigurationSpec(ServiceContext serviceContext)
	{
		super(serviceContext);
	}
	
	/**
	 * @return the rowStarting
	 */
	public int getRowStartingPosition()
	{
		// Row position is 1-based. The handler subtracts 1 for the 0-based sheet index and treats
		// values below 1 as the first row. The default 3 reads from index 2.
		return this.rowStartingPosition;
	}
	
	/**
	 * @param rowStarting the rowStarting to set
	 */
	public void setRowStartingPosition( int rowStarting )
	{
		this.rowStartingPosition = rowStarting;
	}

	/**
	 * @return the columnStarting
	 */
	public int getColumnStartingPosition()
	{
		// Column position is 1-based: 1 is column A. The handler subtracts 1 and treats values
		// below 1 as column A.
		return this.columnStartingPosition;
	}
	
	/**
	 * @param columnStarting the columnStarting to set
	 */
	public void setColumnStartingPosition( int columnStarting )
	{
		this.columnStartingPosition = columnStarting;
	}

	/**
	 * @return a collection of {@link SpreadsheetTable}
	 * @throws DataExchangeException
	 */
	@Override
	public Collection<SpreadsheetTable> getAllTables()
		throws DataExchangeException
	{
		return this.getSourceTables();
	}
	
	@Override
	public ApplicationType getApplicationType()
	{
		return ApplicationType.EXCEL;
	}
}
