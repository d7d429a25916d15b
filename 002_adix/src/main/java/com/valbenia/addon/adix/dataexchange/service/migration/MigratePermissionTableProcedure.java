/*
 * Copies each row of the adix permission table into the data exchange permission table, keyed by
 * user profile. For every source row, processPermissionRecord reads the user profile and the
 * preference-permission flag, then looks up the target row with the profile string as its primary
 * key. If there is no target row, one is created with both values; otherwise only the flag is
 * overwritten. An exception on one row is logged, and the loop goes on to the next.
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

public final class MigratePermissionTableProcedure extends MigrationDataExchangeProcedure
{

	private final Adaptation adixDataset;

	public MigratePermissionTableProcedure(Adaptation adixDataset, Adaptation dexDataset)
	{
		super(dexDataset);
		this.adixDataset = adixDataset;
	}
	

	@Override
	public void execute(ProcedureContext pContext) throws Exception
	{
		pContext.setAllPrivileges(true);
		
		AdaptationTable adixPermissionTbl = this.adixDataset.getTable(Paths._Root_Permission.getPathInSchema());
		Adaptation record;
		RequestResult result = adixPermissionTbl.createRequest().execute();

		try
		{
			while ((record = result.nextAdaptation()) != null)
			{
				processPermissionRecord(pContext, record);
			}
		}
		finally
		{
			result.close();
		}
	}
	
	private void processPermissionRecord(ProcedureContext pContext, Adaptation adixPermissionRecord)
	{
		String userProfile = adixPermissionRecord.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_Permission._UserProfile);
		Boolean permissionOnPreference = (Boolean) adixPermissionRecord.get(DataExchangePaths._DataExchange_AdditionalConfiguration_Permission._IsPermissionOnPreferenceAvailable);
		
		try
		{
			AdaptationTable dexPermissionTbl = this.dexDataset.getTable(DataExchangePaths._DataExchange_AdditionalConfiguration_Permission.getPathInSchema());
			// The profile string is parsed directly as the primary key, so this lookup decides
			// whether to create a new row or update an existing one.
			Adaptation dexPermissionRecord = dexPermissionTbl.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(userProfile));
			ValueContextForUpdate vContext = null;
			
			if(dexPermissionRecord == null)
			{
				vContext = pContext.getContextForNewOccurrence(dexPermissionTbl);
				vContext.setValue(userProfile, DataExchangePaths._DataExchange_AdditionalConfiguration_Permission._UserProfile);
				vContext.setValue(permissionOnPreference, DataExchangePaths._DataExchange_AdditionalConfiguration_Permission._IsPermissionOnPreferenceAvailable);
				
				pContext.doCreateOccurrence(vContext, dexPermissionTbl);
			}
			else
			{
				// In an existing row the user profile is already the key, so only the boolean flag
				// needs writing.
				vContext = pContext.getContext(dexPermissionRecord.getAdaptationName());
				vContext.setValue(permissionOnPreference, DataExchangePaths._DataExchange_AdditionalConfiguration_Permission._IsPermissionOnPreferenceAvailable);
			
				pContext.doModifyContent(dexPermissionRecord, vContext);
			}
		}
		catch (Exception ex)
		{
			AdixLogger.getLoggingCategory().error(
				"Error occurs when migrating permission of user " + userProfile + "from Adix's Permission table", ex);
		}
	}
}
