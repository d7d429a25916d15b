/*
 * Copies every row of the old date/time pattern table in the adix dataset into the data exchange
 * pattern table. The constructor resolves the target table once. The execute method then walks the
 * source rows and passes each one to processDateTimeRecord. That method looks up the target row
 * using the pattern string as its primary key. If no row is found it creates one with the pattern,
 * mode and type; otherwise it overwrites only the mode and type. A failure on one row is logged,
 * and the remaining rows are still processed.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.preferences.Paths;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

public final class MigrateDatetimePatternTableProcedure extends MigrationDataExchangeProcedure
{
	private final Adaptation adixDataset;

	/**
	 * This is resolved in the constructor, so the dex dataset passed to the superclass must
	 * already hold the pattern table.
	 */
	private final AdaptationTable dateTimePatternInDEX;

	public MigrateDatetimePatternTableProcedure(Adaptation adixDataset, Adaptation dexDataset)
	{
		super(dexDataset);
		this.adixDataset = adixDataset;
		
		this.dateTimePatternInDEX = this.dexDataset
			.getTable(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern.getPathInSchema());
	}

	@Override
	public void execute(ProcedureContext context) throws Exception
	{
		context.setAllPrivileges(true);
		Adaptation record;
		AdaptationTable oldDatetimePatternTable = this.adixDataset
			.getTable(Paths._Root_DateTimePattern.getPathInSchema());
		// The request has no filter, so every source row is read, in whatever order the request
		// returns them.
		RequestResult requestResult = oldDatetimePatternTable.createRequest().execute();

		try
		{
			while ((record = requestResult.nextAdaptation()) != null)
			{
				processDateTimeRecord(context, record);
			}
		}
		finally
		{
			requestResult.close();
		}

	}

	private void processDateTimeRecord(ProcedureContext aContext, Adaptation adixDateTimeRecord)
	{
		String pattern = adixDateTimeRecord.getString(Paths._Root_DateTimePattern._Pattern);
		Integer mode = (Integer) adixDateTimeRecord.get(Paths._Root_DateTimePattern._Mode);
		Integer type = (Integer) adixDateTimeRecord.get(Paths._Root_DateTimePattern._Type);

		try
		{
			// The pattern text is parsed directly as the target's primary key, so a row already
			// present under the same pattern is updated rather than duplicated.
			Adaptation recordExisted = this.dateTimePatternInDEX
				.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(pattern));

			ValueContextForUpdate valueContextForUpdate = null;
			// Only a new row sets the pattern field itself. For an existing row the key already
			// matches, so only the mode and type are replaced.
			if (recordExisted == null)
			{
				valueContextForUpdate = aContext.getContextForNewOccurrence(this.dateTimePatternInDEX);
				valueContextForUpdate.setValue(pattern, DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Pattern);
				valueContextForUpdate.setValue(mode, DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Mode);
				valueContextForUpdate.setValue(type, DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);

				aContext.doCreateOccurrence(valueContextForUpdate, this.dateTimePatternInDEX);
			}
			else
			{
				valueContextForUpdate  = aContext.getContext(recordExisted.getAdaptationName());
				valueContextForUpdate.setValue(mode, DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Mode);
				valueContextForUpdate.setValue(type, DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);

				aContext.doModifyContent(recordExisted, valueContextForUpdate);
			}
		}
		catch (Exception ex)
		{
			AdixLogger.getLoggingCategory().error(
				"Error occurs when migration the pattern: " + pattern + " from Date time pattern", ex);
		}

	}
	
}
