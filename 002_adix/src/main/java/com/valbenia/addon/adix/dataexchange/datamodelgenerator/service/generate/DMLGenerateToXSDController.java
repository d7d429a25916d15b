/*
 * Generates an XSD from a data-model record held in the session's generate progress record.
 * estimateCounter runs first: it reads the model's tables in order and each table's fields, checks
 * that every table has fields and a primary-key field, stores the table-to-fields map in the
 * progress record and returns a step count. execute then clears old temp files, reads the model
 * configuration into a source structure and hands it, with the progress record, to the XSD helper.
 * Both methods reach the same record through getProgressInformation, which creates and caches a
 * fresh one when none of the right type is cached.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generate;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.core.DMLHelper;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.core.XSDHelper;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLFieldDAOBean;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLTableDAOBean;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DMLDefaultController;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateXSDProgressInformation;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.dml.SourceStructure;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DMLGenerateToXSDController extends DMLDefaultController {

    public DMLGenerateToXSDController(ServiceContext sContext) {
        super(sContext);
    }

    @Override
    public void execute() {
        // Temp files older than a day under the addon's temporary root are removed on every run,
        // before generation starts.
        CommonUtils.getInstance().deleteTempFilesOlderOneDay(
                AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"));
        // The cast holds because getProgressInformation only returns or creates a
        // DMLGenerateXSDProgressInformation.
        DMLGenerateXSDProgressInformation pi = (DMLGenerateXSDProgressInformation)getProgressInformation();
        Adaptation dataModel = pi.getDataModel();
        try {
            // Configuration is read from the dataset holding the model, using the model's primary
            // key and name.
            SourceStructure sourceStructure = DMLHelper.getInstance().readConfigurationToBeans(
                    dataModel.getContainer(),
                    dataModel.getOccurrencePrimaryKey(),
                    dataModel.getString(DataModelPaths._DataModel._Name));
            XSDHelper.getInstance().generateXSDFromBeans(pi, dataModel.getContainer(),
                    sourceStructure);
        } catch (PathAccessException ex) {
            // Path errors are recorded as a user message and logged, then rethrown, so the service
            // thread's generic handler marks the run failed.
            DataModelException exception = new DataModelException(
                    DataModelerErrorMessages.get_Import_Exceptions_ErrorCreatingNewConfigurations(ex));
            pi.addErrorMessage(exception.getUserMessage());
            DMLLogger.logException(exception);
            throw ex;
        }catch (DataModelException ex) {
            // Model errors are recorded and logged but not rethrown, so the service thread's catch
            // blocks do not run for them.
            UserMessage userMessage = ex.getUserMessage();
            
            pi.addErrorMessage(userMessage);
            DMLLogger.logException(ex);
        } 
        
    }

    @Override
    public DMLProgressInformation getProgressInformation() {
        // Looks up this session's generate record; only a DMLGenerateXSDProgressInformation is
        // reused as it is.
        Session session = sContext.getSession();
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(session,
                ProgressType.DATA_MODELER_GENERATE);
        DMLProgressInformation pi = (DMLProgressInformation)ProgressInformationCache.getInstance()
                .get(key);

        if ((pi != null) && DMLGenerateXSDProgressInformation.class.isInstance(pi)) {
            return pi;
        } else {
            // A missing record, or one of another type, is replaced by a new one stored under a
            // key built from the user reference and the same progress type.
            pi = new DMLGenerateXSDProgressInformation();
            ProgressInformationCache.getInstance().put(
                    new ProgressInformationCache.Key(session.getUserReference(), ProgressType.DATA_MODELER_GENERATE), pi);
            
            return pi;
        }
    }

    @Override
    public long estimateCounter() {
        // The same cast rule as in execute applies here.
        DMLGenerateXSDProgressInformation pi = (DMLGenerateXSDProgressInformation)getProgressInformation();
        Adaptation dataModel = pi.getDataModel();

        // With no model selected the estimate is zero, so the service terminates the run without
        // calling execute.
        if (dataModel == null) {
            return 0;
        }

        Map<DMLTableDAOBean, List<DMLFieldDAOBean>> beanMapping = new LinkedHashMap<DMLTableDAOBean, List<DMLFieldDAOBean>>();

        int totalRecords = 0;
        try {
            // loadBeans fills the map and throws when any table lacks fields or a primary-key
            // field.
            totalRecords = loadBeans(dataModel, beanMapping);
            pi.setBeanMapping(beanMapping);
        } catch (DataModelException ex) {
            DMLLogger.getLoggingCategory().error(ex.getMessage());
            pi.addErrorMessage(ex.getUserMessage());
            return 0;
        } 

        // each field and table make one transaction
        return totalRecords;
    }

    /**
     * Retrieve the bean set required to generate XSD
     */
    @SuppressWarnings("resource")
    private int loadBeans(Adaptation dataModel,
            Map<DMLTableDAOBean, List<DMLFieldDAOBean>> beanMapping) throws DataModelException {

        // Tables are read from the same dataset that holds the model record.
        Adaptation configDataset = dataModel.getContainer();
        DMLTableDAOBean tableBean = new DMLTableDAOBean(configDataset);

        // The bean's foreign key is set to the model's formatted primary key, so the simple
        // request selects that model's tables, sorted on the order field.
        tableBean.setFKDataModel(dataModel.getOccurrencePrimaryKey().format());
        RequestResult requestResult = tableBean.getRequestResult(tableBean
                .createSimpleRequest(DataModelPaths._Table._FKDataModel),
                DataModelPaths._Table._Order, true);

        int totalRecords = 0;
        Adaptation record;
        try {
            // The request result is closed in finally even when a field check throws for some
            // table.
            while ((record = requestResult.nextAdaptation()) != null) {
                DMLTableDAOBean bean = new DMLTableDAOBean(configDataset);
                bean.load(record);

                List<DMLFieldDAOBean> fieldBeans = loadFieldBeansForTable(configDataset, record);
                // Each table counts one step for itself plus one per field, so a table with 3
                // fields adds 4.
                totalRecords += (fieldBeans.size() + 1);
                beanMapping.put(bean, fieldBeans);
            }
        } finally {
            requestResult.close();
        }
        // A model with no tables still reports one step, which keeps the estimate positive so that
        // execute runs.
        if (totalRecords == 0) {
            totalRecords = 1;
        }
        // The count is doubled: two tables with 3 and 1 fields give (4 + 2) * 2 = 12.
        return totalRecords * 2;
    }

    @SuppressWarnings("resource")
    private List<DMLFieldDAOBean> loadFieldBeansForTable(Adaptation configDataset,
            Adaptation tableRecord) throws DataModelException {
        List<DMLFieldDAOBean> beans = new ArrayList<DMLFieldDAOBean>();

        DMLFieldDAOBean fieldBean = new DMLFieldDAOBean(configDataset);
        // Fields are selected by the table's formatted primary key and sorted on the field order.
        fieldBean.setFKTable(tableRecord.getOccurrencePrimaryKey().format());
        RequestResult requestResult = fieldBean.getRequestResult(
                fieldBean.createSimpleRequest(DataModelPaths._Field._FKTable),
                DataModelPaths._Field._Order, true);
        
        Adaptation record;
        // Becomes false once any field is flagged as a primary key, and then stays false.
        boolean hasNotPrimaryKeyField = true;
        try {
            while ((record = requestResult.nextAdaptation()) != null) {
                DMLFieldDAOBean bean = new DMLFieldDAOBean(configDataset);
                bean.load(record);
                if (hasNotPrimaryKeyField && bean.isPrimaryKey()) {
                    hasNotPrimaryKeyField = false;
                }
                beans.add(bean);
            }
            // A table must have at least one field and at least one primary key field
            if (beans.isEmpty()) {
                // Checks run after the loop so that all fields are read first; the empty check
                // comes before the key check, so a table without fields reports the missing
                // fields.
                throw new DataModelException(
                        DataModelerErrorMessages.get_Generate_Error_AtLeastOneFieldMustBeDefinedForTable(tableRecord
                                .getString(DataModelPaths._Table._Name)));
            }
            
            // Fields exist but none of them is a primary key.
            if(hasNotPrimaryKeyField) {
                throw new DataModelException(
                        DataModelerErrorMessages.get_Generate_Error_AtLeastOneFieldIsPrimaryKeyForTable(tableRecord
                                .getString(DataModelPaths._Table._Name)));
            }
        } finally {
            requestResult.close();
        }

        return beans;
    }
}
