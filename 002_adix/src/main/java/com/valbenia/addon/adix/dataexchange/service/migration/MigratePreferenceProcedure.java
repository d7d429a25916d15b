/*
 * Runs the data migration for a single Preference, which is set after construction. Execute
 * enables all privileges and then delegates. When no preference is set, nothing happens. Otherwise
 * a spec is built from the dataset, the preference, and the session and its locale, and the spec
 * is flagged as migrated. The helper from MigrationHelperFactory then performs the migration.
 * Failures are logged and are not rethrown.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.Locale;

public final class MigratePreferenceProcedure extends MigrationDataExchangeProcedure
{
	/**
	 * This is not final and has no constructor argument, so setPreference must be called before
	 * execute for any work to happen.
	 */
	private Preference preference;
	
	public MigratePreferenceProcedure(Adaptation dexDataset)
	{
		super(dexDataset);
	}
	
	public void setPreference(Preference preference)
	{
		this.preference = preference;
	}

	@Override
	public void execute(ProcedureContext pContext) throws Exception
	{
		pContext.setAllPrivileges(true);
		
		this.migratePreference(pContext);
	}
	
	private void migratePreference(ProcedureContext pContext)
	{
		if(this.preference == null)
		{
			return;
		}
		
		try
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug("===== Begin the migration data from Preference: #"+this.preference.getId());
			}
			
			Session contextSession = pContext.getSession();
			Locale locale = contextSession.getLocale();
			MigrationProcedureSpec spec = new MigrationProcedureSpec(this.dexDataset, preference, contextSession, locale);
			// The spec is marked as migrated before it is handed to the factory, and the helper
			// reads this flag.
			spec.setMigrated(true);
			
			MigrationHelperImpl helper =
				MigrationHelperFactory.getInstance().getMigrationHelper(spec, pContext);
			
			helper.migrate();
			
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug("===== Finish the migration data from Preference: #"+this.preference.getId());
			}
		}
		catch (DataExchangeException ex)
		{
			AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
		}
		catch (Exception ex)
		{
			AdixLogger.getLoggingCategory().error(
				"Error occurs when migration data from Preference: #" + this.preference.getId(), ex);
		}
	}
	

}
