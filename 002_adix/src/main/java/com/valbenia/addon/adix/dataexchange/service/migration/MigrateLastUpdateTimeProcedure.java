/*
 * Writes a given date into a chosen last-update-time field of the data exchange dataset itself,
 * with all privileges enabled. Both the field path and the value are fixed when the procedure is
 * built.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Date;

public final class MigrateLastUpdateTimeProcedure extends MigrationDataExchangeProcedure
{
	private final Path lastUpdateTimeFieldPath;
	private final Date dateTimeValue;
	
	public MigrateLastUpdateTimeProcedure(Adaptation dexDataset, Path lastUpdateTimeFieldPath, Date dateTimeValue)
	{
		super(dexDataset);
		this.lastUpdateTimeFieldPath = lastUpdateTimeFieldPath;
		this.dateTimeValue = dateTimeValue;
	}

	
	@Override
	public void execute(ProcedureContext pContext) throws Exception
	{
		pContext.setAllPrivileges(true);
		
		// The context is taken from the dataset's own adaptation name, so the field path must
		// address a dataset-level field and not a table row.
		ValueContextForUpdate valueContextForUpdate = pContext.getContext(this.dexDataset.getAdaptationName());
		valueContextForUpdate.setValue(this.dateTimeValue,
			this.lastUpdateTimeFieldPath);
		
		pContext.doModifyContent(this.dexDataset, valueContextForUpdate);
	}
	
}
