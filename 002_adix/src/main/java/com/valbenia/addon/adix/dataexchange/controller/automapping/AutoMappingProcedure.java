package com.valbenia.addon.adix.dataexchange.controller.automapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_Property;
import com.valbenia.addon.adix.dataexchange.model.enumerations.MappingType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.ajax.AutoMappingProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is to provide some core methods to execute automapping of two applications
 */
final public class AutoMappingProcedure extends DataExchangeServiceCommonProcedure 
{
    /** Current data set */
    private Adaptation dataset;
    
    /** Map of source/target tables which are used to create table mappings and field mappings */
    final private Map<DataExchange_Table, DataExchange_Table> tablesMap;
    
    /** Map of source/target fields which are used to create field mappings */
    final private Map<DataExchange_Field, DataExchange_Field> fieldsMap;

    /** Result information */
    final private AutoMappingDataResult dataResult = new AutoMappingDataResult();
    
    /**
     * Constructor to create Automapping Procedure
     * 
     * @param progressInfo - Progress information
     */
    public AutoMappingProcedure(AutoMappingProgressInformation progressInfo)
    {
        // Both maps start empty for each procedure instance. estimateNumberOfRecords fills them
        // and execute reads them, so the two calls must share one instance.
        super(progressInfo);
        this.tablesMap = new HashMap<>();
        this.fieldsMap = new HashMap<>();
    }
    
    /**
     * This method is to fetch all tables of a given application by type
     * 
     * @param appByType - Given application by type
     * @return A list of tables fetch from DataExchange_Table
     * @throws DataExchangeException Exception on AddOn level.
     */
    private List<DataExchange_Table> fetchAllTables(DataExchange_ApplicationByType appByType) throws DataExchangeException
    {
        // list of table need to be fetched to match
        List<DataExchange_Table> result = new ArrayList<>();
        
        // get all of the tables which belong to the given application by type
        DataExchange_Table createdTables = new DataExchange_Table(dataset);
        // These two keys are the filter values for the request built next. Only tables of this
        // exact application-by-type pair are returned.
        createdTables.setFKApplication(appByType.getFKApplication());
        createdTables.setFKApplicationType(appByType.getFKApplicationType().getValue());
        
        StringBuilder request = createdTables.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Table._FKApplication, 
                DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType);
            
        Adaptation record;
        // execute request and retrieve all tables
        RequestResult requestResult = createdTables.getRequestResult(request);
        try 
        {
            // Each record becomes a DataExchange_Table bean. The finally block closes the result
            // even when loading a bean throws.
            while ((record = requestResult.nextAdaptation()) != null) 
            {
                DataExchange_Table table = (DataExchange_Table) DAOBeanFactory.getInstance().loadDAOBean(dataset, record, 
                                                                                                         DataExchange_Table.class);
                result.add(table);    
            }
        } 
        finally 
        {
            // close the result set
            requestResult.close();
        }
        
        return result;
    }
    
    /**
     * This method is to get all fields of all given tables
     * 
     * @param tables - Given list of tables
     * @return A list of fetched fields from DataExchange_Field table
     * @throws DataExchangeException Exception on AddOn level.
     */
    private List<DataExchange_Field> fetchAllFields(List<DataExchange_Table> tables) throws DataExchangeException
    {
        //list of field needed to match
        List<DataExchange_Field> result = new ArrayList<>();
        
        // One request is made per table. An empty table list gives an empty field list without
        // querying.
        for (DataExchange_Table aTable : tables) 
        {
            DataExchange_Field createdField = new DataExchange_Field(dataset);
            createdField.setFKTable(aTable.getUuid());
            
            StringBuilder request = createdField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
            
            Adaptation record;

            // execute request and retrieve all fields
            RequestResult requestResult = createdField.getRequestResult(request);
            try 
            {
                 while ((record = requestResult.nextAdaptation()) != null) 
                 {
                    DataExchange_Field aField = (DataExchange_Field) DAOBeanFactory.getInstance().loadDAOBean(dataset, record, 
                                                                                                              DataExchange_Field.class);
                    result.add(aField);    
                }
            } 
            finally 
            {
                // close the result set
                requestResult.close();
            }
        }
        
        return result;
    }
    
    /**
     * This method is to create a map between tables of two applications
     * 
     * @param sourceTables - List of source tables
     * @param targetTables - List of target tables
     * @throws DataExchangeException Exception on AddOn level.
     */
    private void createTablesMap(List<DataExchange_Table> sourceTables, List<DataExchange_Table> targetTables) throws DataExchangeException
    {
        // The first matching target wins because of the break. Targets are never removed from the
        // candidates, so several source tables can map to the same target table. Each source table
        // adds exactly one to either the matched or the unmatched count.
        for (DataExchange_Table source : sourceTables)
        {
            boolean unmatched = true;
            for (DataExchange_Table target : targetTables)
            {
                // A table is never paired with a table of the same application and application
                // type. This also holds when source and target are the same application-by-type.
                boolean sameApplicationByType = source.getFKApplication().equals(target.getFKApplication())
                        && source.getFKApplicationType().equals(target.getFKApplicationType());
                
                DataExchange_ObjectClass sourceObjectClass = source.getObjectClass();
                DataExchange_ObjectClass targetObjectClass = target.getObjectClass();
                boolean isRemoved = sourceObjectClass.isRemoved() || targetObjectClass.isRemoved();
                
                // A pair matches only when neither object class is removed, the object class keys
                // are equal, and the key is not "[ON] Undefined".
                if (!isRemoved && !sameApplicationByType && source.getFKObjectClass().equals(target.getFKObjectClass())
                        && !"[ON] Undefined".equals(source.getFKObjectClass()))
                {
                    this.tablesMap.put(source, target);
                    this.dataResult.increaseMatchedTables();
                    unmatched = false;
                    break;
                }
            }
            
            if (unmatched)
            {
                this.dataResult.increaseUnmatchedTables();
            }
        }
    }

    /**
     * This method is to create a map between fields of two applications
     * 
     * @param sourceFields - List of source fields
     * @param targetFields - List of target fields
     * @throws DataExchangeException Exception on AddOn level.
     */
    private void createFieldsMap(List<DataExchange_Field> sourceFields, List<DataExchange_Field> targetFields) throws DataExchangeException
    {
        // A field pair matches only when its tables were paired in tablesMap, neither property is
        // removed, data type and property keys are equal, the tables differ, and the property is
        // not "[ON] Undefined". The first match wins. Each source field adds exactly one to the
        // matched or unmatched count.
        for (DataExchange_Field source : sourceFields)
        {
            boolean unmatched = true;
            for (DataExchange_Field target : targetFields)
            {
                DataExchange_Property sourceProperty = source.getProperty();
                DataExchange_Property targetProperty = target.getProperty();
                boolean isRemoved = sourceProperty.isRemoved() || targetProperty.isRemoved();
                
                // hasTableMapped is evaluated first and scans the whole table map. Each pair check
                // therefore costs one pass over tablesMap.
                if (hasTableMapped(source, target) && !isRemoved && source.getFKDataType().equals(target.getFKDataType())
                        && source.getFKProperty().equals(target.getFKProperty()) 
                        && !source.getFKTable().equals(target.getFKTable())
                        && !"[ON] Undefined".equals(source.getFKProperty()))
                {
                    this.fieldsMap.put(source, target);
                    this.dataResult.increaseMatchedFields();
                    unmatched = false;
                    break;
                }
            }
            if (unmatched)
            {
                this.dataResult.increaseUnmatchedFields();
            }
        }
    }
    
    /**
     * This method is to check whether the tables of two fields are mapped or not
     * 
     * @param source - Source field
     * @param target - Target field
     * @return <b>True</b> if the tables of the two fields are mapped; otherwise, return <b>False</b>
     */
    private boolean hasTableMapped(DataExchange_Field source, DataExchange_Field target)
    {
        // Tables are compared by UUID rather than by map lookup. The pair must appear in the same
        // direction, source table as key and target table as value.
        DataExchange_Table sourceTable = source.getTable();
        DataExchange_Table targetTable = target.getTable();
        
        Iterator<Map.Entry<DataExchange_Table, DataExchange_Table>> iterator = this.tablesMap.entrySet().iterator();
        while(iterator.hasNext())
        {
            Map.Entry<DataExchange_Table, DataExchange_Table> entry = iterator.next();
            
            if (entry.getKey().getUuid().equals(sourceTable.getUuid()) && entry.getValue().getUuid().equals(targetTable.getUuid()))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Steps run in order: application interface, then table mappings, then field mappings.
     * Failures are not rethrown; the cause is wrapped and its user message goes to the progress
     * information.
     */
    @Override
    public void execute(ProcedureContext pContext) throws DataExchangeException 
    {
        try
        {
            // create application interface
            mappingApplication(pContext);
            
            // create table mapping
            mappingTables(pContext);
            
            // create field mapping
            mappingFields(pContext);
        }
        // Exceptions
        catch (OperationException oex) 
        {
            DataExchangeException dex = new DataExchangeException(oex.getCause());
            getProgressInformation().addErrorMessage(dex.getUserMessage());
        } 
        catch (Exception ex) 
        {
            DataExchangeException dex = new DataExchangeException(ex.getCause());
            getProgressInformation().addErrorMessage(dex.getUserMessage());
        }
    }
    
    /**
     * This method is to create an Application Interface record in DataExchange_Application_ApplicationInterface
     * 
     * @param pContext - procedure context
     * @throws OperationException If it is failed to create Application Interface record
     */
    private void mappingApplication(ProcedureContext pContext) throws OperationException
    {
        // The interface record is written only when at least one table and one field were matched.
        if (this.fieldsMap.isEmpty() || this.tablesMap.isEmpty())
        {
            return;
        }
        
        DataExchange_ApplicationInterface ai = new DataExchange_ApplicationInterface(this.dataset);
        
        // first set set of PK in order to check whether the record already exists or not.
        String fkSource = this.dataResult.getSourceApplication().getPrimaryKey().format();
        ai.setFKApplicationByTypeFrom(fkSource);
        
        String fkTarget = this.dataResult.getTargetApplication().getPrimaryKey().format();
        ai.setFKApplicationByTypeTo(fkTarget);
        
        //now set other value
        ai.setFKApplicationByTypeFrom(fkSource);
        ai.setFKApplicationByTypeTo(fkTarget);
            
        // The lookup uses the from/to pair, so repeated runs do not create a second interface for
        // the same two applications.
        StringBuilder request = ai.createSimpleRequest(
                DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom,
                DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);
        // execute request and look for an existing application interface
        RequestResult requestResult = ai.getRequestResult(request);
        try 
        {
             if (requestResult.nextAdaptation()==null)
             {
                 ai.create(pContext);
             }
        } 
        finally 
        {
            // close the result set
            requestResult.close();
        }
    }
    
    /**
     * This method is to create Field Mapping records in data space DataExchange_DataMapping
     * 
     * @param pContext - procedure context
     * @throws OperationException If it is failed to create Field Mapping record
     */
    private void mappingFields(ProcedureContext pContext) throws OperationException
    {
        // With no field pairs, nothing is created. Progress is set to the unmatched field count,
        // replacing any earlier value.
        if (this.fieldsMap.isEmpty())
        {
            getProgressInformation().setCurrent(this.dataResult.getUnmatchedFields());
            return;
        }
        
        Iterator<Map.Entry<DataExchange_Field, DataExchange_Field>> iterator = this.fieldsMap.entrySet().iterator();
        while(iterator.hasNext())
        {
            Map.Entry<DataExchange_Field, DataExchange_Field> entry = iterator.next();
           
            DataExchange_FieldMapping fieldMapping = new DataExchange_FieldMapping(this.dataset);
            
            // Set required field with values
            fieldMapping.setFKFieldSource(entry.getKey().getUuid());
            fieldMapping.setFKFieldTarget(entry.getValue().getUuid());
            fieldMapping.setFKMappingType(MappingType.DIRECT.getValue());
            fieldMapping.setOrder(1);
            
            // Existing field mappings are detected by the source/target field UUID pair only;
            // mapping type and order are not compared.
            StringBuilder request = fieldMapping.createSimpleRequest(
                    DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource,
                    DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
            RequestResult requestResult = fieldMapping.getRequestResult(request);
            try 
            {
                 if (requestResult.nextAdaptation()!=null)
                 {
                     // if found the field mapping record, then just increase the existed record by 1
                     this.dataResult.increaseExistedFieldMapping();
                     // Continue skips create and updateResultAndPI, so an existing mapping counts
                     // as existed, not created. The finally block still closes the result.
                     continue;
                 }
            } 
            finally 
            {
                requestResult.close();
            }
            
            // create a field mapping record
            fieldMapping.create(pContext);
            updateResultAndPI();
        }
    }
    
    /**
     * This method is to create Table Mapping records in data space DataExchange_DataMapping
     * 
     * @param pContext - procedure context
     * @throws OperationException If it is failed to create Table Mapping record
     */
    private void mappingTables(ProcedureContext pContext) throws OperationException 
    {    
        // With no table pairs, nothing is created. Progress is set to the unmatched table count.
        if (this.tablesMap.isEmpty())
        {
            getProgressInformation().setCurrent(this.dataResult.getUnmatchedTables());
            return;
        }
            
        Iterator<Map.Entry<DataExchange_Table, DataExchange_Table>> iterator = this.tablesMap.entrySet().iterator();
        while(iterator.hasNext())
        {
            Map.Entry<DataExchange_Table, DataExchange_Table> entry = iterator.next();
            
            DataExchange_Table sourceTable = entry.getKey();
            DataExchange_Table targetTable = entry.getValue();
            
            // Pairs where either table fails isValidTable are not written.
            if (DataExchangeTableFactory.getInstance().isValidTable(this.dataset, sourceTable) 
                    && DataExchangeTableFactory.getInstance().isValidTable(this.dataset, targetTable))
            {
                DataExchange_TableMapping tableMapping = new DataExchange_TableMapping(this.dataset);
                
                // Set required field with values
                tableMapping.setFKTableSource(sourceTable.getPrimaryKey().format());
                tableMapping.setFKTableTarget(targetTable.getPrimaryKey().format());
                
                StringBuilder request = tableMapping.createSimpleRequest(
                        DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource,
                        DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);
                RequestResult requestResult = tableMapping.getRequestResult(request);
                try 
                {
                     if (requestResult.nextAdaptation()!=null)
                     {
                         // if found the table mapping record, then just increase the existed record by 1
                         this.dataResult.increaseExistedTableMapping();
                         // An existing table mapping skips both creation and updateResultAndPI.
                         continue;
                     }
                } 
                finally 
                {
                    requestResult.close();
                }
                
                // create a table mapping record
                tableMapping.create(pContext);
            }
            
            // Reached after creating a mapping and also for pairs that failed isValidTable; only
            // existing mappings bypass it.
            updateResultAndPI();
        }
    }
    
    /**
     * This method is to update result and progress information
     */
    private void updateResultAndPI()
    {
        // Each call advances progress by one and the created-record count by one.
        getProgressInformation().increaseCurrent();
        DataResultBridge.increaseNumberCreatedRecord(this.dataResult);
    }

    @Override
    public AutoMappingDataResult getResult() 
    {
        return this.dataResult;
    }
    
    /**
     * This does all the matching: it loads both applications, fills tablesMap, fieldsMap and the
     * counters, and sets dataset, so it must run before execute. It returns 0 when the spec,
     * dataset or loading is unusable.
     */
    @Override
    public int estimateNumberOfRecords() 
    {
        // The result object is still attached in this case, so the result page has counters to
        // show.
        if (getProgressInformation().getDataExchangeSpec() == null 
               || !AutoMappingSpec.class.isInstance(getProgressInformation().getDataExchangeSpec())) 
        {
            ((AutoMappingProgressInformation)getProgressInformation()).setAutoMappingResult(this.dataResult);
            return 0;
        }

        AutoMappingSpec autoMappingSpec = (AutoMappingSpec) getProgressInformation().getDataExchangeSpec();
        // The current adaptation comes from the data access spec that the service attaches before
        // starting the process.
        this.dataset = autoMappingSpec.getDataAccessSpec().getCurrentAdaptation();
        if( this.dataset == null )
        {
        	((AutoMappingProgressInformation)getProgressInformation()).setAutoMappingResult(this.dataResult);
            return 0;
        }
              
        try 
        {
            // get the source application by type
            String pkSourceRecord = autoMappingSpec.getSourceApplication();
            DataExchange_ApplicationByType source = (DataExchange_ApplicationByType) DAOBeanFactory.getInstance().loadDAOBean(dataset, 
                                                                 PrimaryKey.parseString(pkSourceRecord), 
                                                                 DataExchange_ApplicationByType.class);
            // Source and target are stored before matching; mappingApplication later reads their
            // primary keys from here.
            this.dataResult.setSourceApplication(source);
            
            // get the target application by type
            String pkTargetRecord = autoMappingSpec.getTargetApplication();
            DataExchange_ApplicationByType target = (DataExchange_ApplicationByType) DAOBeanFactory.getInstance().loadDAOBean(dataset, 
                                                                 PrimaryKey.parseString(pkTargetRecord), 
                                                                 DataExchange_ApplicationByType.class);
            this.dataResult.setTargetApplication(target);
            
            ((AutoMappingProgressInformation)getProgressInformation()).setAutoMappingResult(this.dataResult);
            
            List<DataExchange_Table> sourceTables = fetchAllTables(source);
            List<DataExchange_Table> targetTables = fetchAllTables(target);
            
            // create the table map
            createTablesMap(sourceTables, targetTables);
            
            // get all fields which belong to source application
            List<DataExchange_Field> sourceFields = fetchAllFields(sourceTables);
            
            // Without table pairs, no field can pass hasTableMapped. Every source field is counted
            // unmatched and target fields are never fetched. All source tables are unmatched here,
            // so for example 4 tables and 30 fields give 34.
            if (this.tablesMap.isEmpty())
            {
                this.dataResult.setUnmatchedFields(sourceFields.size());
                return sourceTables.size() + sourceFields.size();
            }
            
            // get all fields which belong to target application
            List<DataExchange_Field> targetFields = fetchAllFields(targetTables);
            
            // create the field map
            createFieldsMap(sourceFields, targetFields);
            
            // This is the total of matched plus unmatched tables and fields. For example, 3
            // matched and 1 unmatched tables with 10 matched and 5 unmatched fields give 19.
            return this.dataResult.getMatchedFields().intValue() + this.dataResult.getMatchedTables().intValue()
                               + this.dataResult.getUnmatchedFields().intValue() + this.dataResult.getUnmatchedTables().intValue();
        }
        catch (DataExchangeException ex)
        {
            // Errors are only logged. The maps may be partly filled when 0 is returned.
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
        }
        catch (Exception ex)
        {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        return 0;
    }
}
