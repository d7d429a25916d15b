/*
 * Runs the migration of every stored preference as a service that reports its progress. execute
 * gathers the preferences from the repository of the configured current dataset and sets the
 * progress total to how many there are. When there are any, it resolves the data exchange dataset
 * and the preferences dataset from the service context's repository, runs AdixMigration over them,
 * and stores its preference result on the progress object. With no preferences it records an error
 * message but still marks the progress as terminated. Otherwise it marks termination only when the
 * progress has not failed.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public final class MigrationService extends BaseService<DEXContextState> {
    public MigrationService(DEXContextState contextState, DEXCallback<DEXContextState> callback) {
        super(contextState, callback);
    }

    @Override
    protected ProgressType getProgressType(){
        return ProgressType.MIGRATION;
    }

    @Override
    protected void execute(ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception {
        CommonProgressInformation pi = (CommonProgressInformation)progressInformation;
        Repository currentRepository = pi.getDataExchangeSpec().getConfigurationSpec().getCurrentDataset().getHome().getRepository();
        // The preferences are copied into a new local list, so the list returned by MigrationUtils
        // is never changed here.
        List<Preference> preferences = new ArrayList<Preference>();
        preferences.addAll(MigrationUtils.getInstance().getAllPreferencesFromRepository(currentRepository));
        // An empty result is reported as an error but does not stop execution; the total becomes 0
        // and the else branch terminates the run.
        if(preferences.isEmpty()){
            pi.addErrorMessage(DataExchangeErrorMessages.get_Migration_NoPreference());
        }
        int estimatedNumberOfRecords = preferences.size();
        // Declare work information
        pi.setCurrent(0L);
        pi.setTotal(estimatedNumberOfRecords);
        pi.setProcessing(true);

        if(estimatedNumberOfRecords > 0){
            ServiceContext serviceContext = contextState.getServiceContext();
            Session session = serviceContext.getSession();
            // These datasets come from the service context's repository, which can differ from the
            // one the preferences were read from.
            Repository repository = serviceContext.getCurrentHome().getRepository();
            Adaptation dexDataset = DataAccessUtils.INSTANCE.getDataExchangeDataset(repository);
            Adaptation adixDataset = getAdixDataset(repository);
            // Initialize migration procedure.
            AdixMigration migrationProcedure = new AdixMigration(dexDataset, adixDataset, pi, session);
            // Execute preference procedure.
            migrationProcedure.execute();
            // The cast assumes the migration's preference result is an ImportResultImpl.
            pi.setDataResult((ImportResultImpl)migrationProcedure.getPreferenceResult());
            // Set Terminated.
            if(!pi.hasFailed()){
                pi.setTerminated(true);
            }
        } else {
            pi.setTerminated(true);
        }
    }

    /**
     * Throws when the preferences dataspace or dataset cannot be found, naming whichever one is
     * missing.
     */
    private Adaptation getAdixDataset(Repository repository) throws DataExchangeException{
        AdaptationHome adaptationHome = repository.lookupHome(AdixConstants.PREFERENCES.DATASPACE);
        if (adaptationHome == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindDataspace(AdixConstants.PREFERENCES.DATASPACE.format()));
        }
        Adaptation adDataset = adaptationHome.findAdaptationOrNull(AdixConstants.PREFERENCES.DATASET);
        if (adDataset == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindDataset(AdixConstants.PREFERENCES.DATASET.getStringName()));
        }
        return adDataset;
    }
}
