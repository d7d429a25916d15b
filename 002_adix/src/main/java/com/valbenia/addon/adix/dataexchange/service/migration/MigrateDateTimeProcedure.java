/*
 * Adds a fixed list of date and time patterns to the data exchange date/time pattern table, then
 * gives a type to the rows that have none. For each date pattern, the MigrationUtils singleton
 * inserts or updates two rows: the bare pattern, and the pattern joined to a time part. The
 * time-only pattern gets one row. A query then finds the rows whose type is null and sets their
 * type to 0, using the same procedure context.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

public final class MigrateDateTimeProcedure extends MigrationDataExchangeProcedure
{

	public MigrateDateTimeProcedure(Adaptation dexDataset)
	{
		super(dexDataset);
	}

	@Override
	public void execute(ProcedureContext pContext) throws Exception
	{
		pContext.setAllPrivileges(true);
		AdaptationTable tblDatePattern =
			this.dexDataset
				.getTable(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern.getPathInSchema());
		ValueContextForUpdate ctxForNewOccurrence =  null;
		String[] default_patterns =
			{ "MM-dd-yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "dd-MMM-yyyy", "dd/MM/yyyy", "HH:mm:ss" };
		int mode;
		boolean isTimeFormat;
		DatePatternType type;
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < default_patterns.length; i++)
		{
			// One builder is reused on every loop pass, so it must be emptied before it takes the
			// next pattern.
			builder.setLength(0);
			mode = 0;
			type = DatePatternType.DATE_PATTERN;
			builder.append(default_patterns[i]);
			isTimeFormat = "HH:mm:ss".equals(default_patterns[i]);
			// The mode is chosen here: MM-dd-yyyy gives 1, yyyy-MM-dd gives 2, and HH:mm:ss gives
			// 3 with TIME_PATTERN. Every other pattern keeps mode 0 and DATE_PATTERN.
			if ("MM-dd-yyyy".equals(default_patterns[i]))
			{
				mode = 1;
			}
			else if ("yyyy-MM-dd".equals(default_patterns[i]))
			{
				mode = 2;
			}
			else if (isTimeFormat)
			{
				type = DatePatternType.TIME_PATTERN;
				mode = 3;
			}
			MigrationUtils.getInstance().insertOrUpdateDatePattern(
				pContext, tblDatePattern, builder.toString(), mode, type);

			if (!isTimeFormat)
			{
				// The quotes make T a literal character, so dd/MM/yyyy becomes
				// dd/MM/yyyy'T'HH:mm:ss. It is stored as DATE_TIME_PATTERN with the same mode as
				// the date-only row.
				builder.append("'").append("T").append("'").append("HH:mm:ss");
				type = DatePatternType.DATE_TIME_PATTERN;
				MigrationUtils.getInstance().insertOrUpdateDatePattern(
					pContext, tblDatePattern, builder.toString(), mode, type);
			}
		}

		// do migration to Pattern type: records without a type get type 0
		String request =
			"osd:is-null("
				+ DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type.format() + ")";

		RequestResult rResult = tblDatePattern.createRequestResult(request);
		Adaptation record;
		try
		{
			while ((record = rResult.nextAdaptation()) != null)
			{
				ctxForNewOccurrence = pContext.getContext(record.getAdaptationName());
				ctxForNewOccurrence
					.setValue(0, DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);
				pContext.doModifyContent(record, ctxForNewOccurrence);
			}
		}
		finally
		{
			// Closing in finally frees the request result even when a modification throws.
			rResult.close();
		}

	}
}
