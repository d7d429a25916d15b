package com.valbenia.addon.adix.dataexchange.controller.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIConstants;
import com.valbenia.addon.adix.AdixPaths;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ProcedureContext;

/** Procedure migrate the old data model to the new one */
public final  class MigrationProcedure extends DataExchangeServiceCommonProcedure
{
    /** The preference configuration to migrate. */
    private final Preference preference;

    /** The migration specifications. */
    private final MigrationSpec migrationSpec;

    /** The data result. */
    private final DataResult dataResult;

    /**
     * Constructor.
     * 
     * @param pi
     *            The progress information.
     * @param preference
     *            The preference configuration to migrate.
     * @param dataResult
     *            The data result.
     * @throws DataExchangeException
     *             If the progress information is empty or the cast to MigrationSpec is failed.
     */
    public MigrationProcedure(DataExchangeProgressInformation pi, Preference preference, DataResult dataResult)
    throws DataExchangeException {
        // The spec check runs after the superclass has received pi. A null pi, or a spec that is
        // not a MigrationSpec, makes construction fail with DataExchangeException, so an instance
        // always holds a MigrationSpec.
        super(pi);

        // Get the migration specifications.
        this.migrationSpec = this.getMigrationSpec(pi);

        // Initialize the data result.
        this.dataResult = dataResult;

        // Initialize the preference configuration.
        this.preference = preference;
    }

    /**
     * Failures are not rethrown. Any exception from the helper is added to the progress
     * information, counts as one invalid record in dataResult, and is logged. The progress
     * position then advances by one whether migration succeeded or failed.
     */
    @Override
    public void execute(ProcedureContext pContext) {
        // Grants all privileges so the helper's reads and writes are not limited by the session's
        // access rights.
        pContext.setAllPrivileges(true);
        
        try
        {
            // Initialize the migration helper
            MigrationHelper helper;
            // An empty export mode means the preference is migrated as an import preference. Any
            // non-empty value selects export migration.
            if( AddonStringUtils.isEmpty(this.preference.getExportMode()) )
            {
                helper = new MigrationHelperForImport(pContext, this.migrationSpec, this.preference);
            }
            else
            {
                helper = new MigrationHelperForExport(pContext, this.migrationSpec, this.preference);
            }
            
            // Migrate
            helper.migrate(this.getProgressInformation());
        }
        catch (DataExchangeException ex)
        {
            // Add the exception in the progress information.
            this.getProgressInformation().addErrorMessage(ex.getUserMessage());

            // Increase the number of invalid record
            DataResultBridge.increaseNumberInvalidRecord(this.dataResult);

            // Error logging
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
        }
        catch (Exception ex)
        {
            // Add the exception in the progress information.
            this.getProgressInformation().addErrorMessage(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));

            // Increase the number of invalid record
            DataResultBridge.increaseNumberInvalidRecord(this.dataResult);

            // Error logging
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }

        // Increase the current position in the progress information.
        this.getProgressInformation().increaseCurrent();
    }

    /**
     * Get the MigrationSpec from the input progress information.
     * 
     * @param pi
     *            The progress information.
     * @return The migration specifications.
     * @throws DataExchangeException
     *             If the progress information is empty or the cast to MigrationSpec is failed.
     */
    private MigrationSpec getMigrationSpec(DataExchangeProgressInformation pi) throws DataExchangeException {
        // All three failing branches throw the same invalid-input message. A null pi, a missing
        // spec and a spec of another type all look alike to the caller.
        if (pi != null && pi.getDataExchangeSpec() != null)
        {
            // Get the data exchange specifications.
            final DataExchangeSpec exchangeSpec = pi.getDataExchangeSpec();
            // isInstance is false for null, but null was already excluded above. This branch only
            // separates wrong spec types.
            if (MigrationSpec.class.isInstance(exchangeSpec))
            {
                final MigrationSpec spec = (MigrationSpec) exchangeSpec;
                if (spec != null)
                {
                    return spec;
                }
                else
                {
                    throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
                }
            }
            else
            {
                throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
            }
        }
        else
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
        }
    }

    /**
     * @return the data result.
     */
    public DataResult getResult()
    {
        return this.dataResult;
    }
    
    /**
     * @param migrationSpec cannot be null
     * @return The /root/Preferences table. If the dataspace or the dataset doesn't exist, then return null
     */
    public static AdaptationTable getPreferenceTable(final MigrationSpec migrationSpec)
    {
        // Looks up the fixed dataspace and dataset named in APIConstants. A missing dataspace or
        // dataset yields null rather than an exception, so callers must null-check the returned
        // table.
        AdaptationHome adaptationHome = migrationSpec.getDataAccessSpec().getRepository().lookupHome(APIConstants.DATASPACE);
        if( adaptationHome == null )
        {
            return null;
        }
        
        Adaptation lookupDataset = adaptationHome.findAdaptationOrNull(APIConstants.DATASET);
        if( lookupDataset == null )
        {
            return null;
        }
        
        return lookupDataset.getTable(AdixPaths._Root_Preferences.getPathInSchema());
    }
}
