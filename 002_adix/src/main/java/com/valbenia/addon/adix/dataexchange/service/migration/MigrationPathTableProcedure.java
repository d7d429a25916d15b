/*
 * Fills in the data model of path records in the data exchange dataset that have none. execute
 * reads every record of the path table and skips records whose data model is already set. For each
 * remaining record, getDataset finds the target dataset from the record's application type,
 * dataspace and dataset fields. That dataset's formatted schema location is then written back into
 * the record. A failure on one record is only logged at debug level, so the loop moves on to the
 * next record, and the request result is closed in finally whatever happens.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

public final class MigrationPathTableProcedure extends MigrationDataExchangeProcedure {

    public MigrationPathTableProcedure(Adaptation dexDataset) {
        super(dexDataset);
    }

    public void execute(ProcedureContext pContext) throws Exception {
        AdaptationTable pathTable = dexDataset.getTable(DataExchangePaths._DataExchange_Path_Path.getPathInSchema());
        RequestResult result = pathTable.createRequest().execute();
        try {
            // Grant all permissions
            pContext.setAllPrivileges(true);
            // Fill in the data model of path records that have none
            Adaptation record;
            // nextAdaptation returns null once the result is used up, which ends the loop.
            while((record = result.nextAdaptation() )!= null){
                try {
                    String dataModel = record.getString(DataExchangePaths._DataExchange_Path_Path._DataModel);
                    // Records that already have a data model are left as they are, so running the
                    // procedure again changes none of them.
                    if(!AddonStringUtils.isEmpty(dataModel)){
                        continue;
                    }
                    // A null dataset means the record is not of an EBX application type or lacks a
                    // dataspace or dataset name, so there is nothing to derive.
                    Adaptation dataset = getDataset(record);
                    if(dataset == null){
                        continue;
                    }
                    ValueContextForUpdate vc = pContext.getContext(record.getAdaptationName());
                    vc.setValue(dataset.getSchemaLocation().format(),DataExchangePaths._DataExchange_Path_Path._DataModel);
                    pContext.doModifyContent(record, vc);
                } catch(DataExchangeException ex){
                    // Exceptions are swallowed here, so a bad record is skipped without stopping
                    // the others.
                    if(AdixLogger.getLoggingCategory().isDebug()){
                        AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
                    }
                } catch (Throwable ex) {
                    if(AdixLogger.getLoggingCategory().isDebug()){
                        AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                    }
                }
            }
        } finally {
            result.close();
        }
    }

    /**
     * Returns null as soon as any needed field is empty or the application type is not EBX, and
     * only looks up a dataset when all three fields are set.
     */
    private Adaptation getDataset(Adaptation record) throws DataExchangeException {
        String fkAppType = (String)record.get(DataExchangePaths._DataExchange_Path_Path._FKApplicationType);
        if(AddonStringUtils.isEmpty(fkAppType)){ return null;}
        ApplicationType appType = ApplicationType.parse(fkAppType);
        // Only EBX application types point at a dataset in this repository; every other type is
        // skipped.
        if(!appType.isEBX()){ return null; }
        String dataspaceKey = (String)record.get(DataExchangePaths._DataExchange_Path_Path._Dataspace);
        if(AddonStringUtils.isEmpty(dataspaceKey)){ return null;}
        String datasetName = (String)record.get(DataExchangePaths._DataExchange_Path_Path._Dataset);
        if(AddonStringUtils.isEmpty(datasetName)){ return null;}
        return CommonUtils.getInstance().getDataset(dataspaceKey, datasetName);
    }
}
