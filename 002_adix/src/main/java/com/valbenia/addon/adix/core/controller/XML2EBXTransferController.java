/*
 * Imports the rows of one XML file into a target table as a Procedure, so every write happens
 * inside the ProcedureContext handed to execute(ProcedureContext). The public
 * execute(DataExchangeSpec) stores the spec and configuration, then passes this controller to
 * CommonUtils.processProcedure, which calls back into execute(ProcedureContext). That method
 * builds the XMLDataSource and EBXDataTarget, builds the mapping state (xmlTableMapping,
 * mappedTargetNodes and the two transformation maps), opens the target tables, and then SAX-parses
 * the file with the data source as handler. For each record, transform turns an XMLRecord into an
 * EBXRecord, or into null when a row error occurs, and the validators run before and after that
 * step. The counters, the deletion flag and the shared result carry state from the per-record
 * callbacks to endTable and endApplication, so initialize must run before startApplication, and
 * startApplication before startTable.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.PropertiesBridge;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.LocaleHelper;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportXMLResult;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.source.XMLDataSource;
import com.valbenia.addon.adix.core.target.EBXDataTarget;
import com.valbenia.addon.adix.core.target.EBXTargetTable;
import com.valbenia.addon.adix.core.transformation.AggregationTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.transformation.ImportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.validator.ValidatorSpec;
import com.valbenia.addon.adix.core.validator.ValidatorUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.common.EBXTargetTableValidationSpec;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.common.XMLFileHeader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.ImportXMLTableMapping;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.LinkNodesToDescendantField;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.XMLFileHeaderHelper;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_SplitStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationTableCacheInfo;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.AdditionalFieldMappingBridge;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingBridge;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.FieldMappingListBridge;
import com.valbenia.addon.dex.mapping.MappingState;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValue;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValueBridge;
import com.valbenia.addon.dex.transformation.ImportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.dex.transformation.TransformationExecutionContext;
import com.valbenia.addon.dex.validator.ValidatorDefinition;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.SAXParser;

import org.xml.sax.SAXParseException;

/**
 * Controller for XML-to-table imports that also acts as the Procedure run inside a transaction
 * context; the spec, dataSource, dataTarget and progressInformation fields it uses are inherited
 * from TransferController.
 */
public final class XML2EBXTransferController extends TransferController implements Procedure
{
    // Procedure context
    private ProcedureContext pContext;

    /**
     * Cast from the spec in execute(DataExchangeSpec) before the procedure starts; almost every
     * other method reads the session, import mode and flags from it, so it must be set first.
     */
    private XMLImportConfigurationSpec configSpec;

    /**
     * Field mappings of the selected table mapping; collectSelectedMapping removes entries that
     * cannot be imported, so later lookups only see the surviving mappings.
     */
    private FieldMappingList<XMLField, EBXField> fieldMappingList;
    
    /**
     * Result shared with the data target: initialize takes it from
     * dataTarget.getDataExchangeResult(), every warning and row error is added to it, and
     * execute(DataExchangeSpec) returns it.
     */
    private ImportXMLResult result;
    /**
     * Lookup state built once by collectSelectedMapping and read for every record: XML field to
     * node, node to selected field mapping, link chains to terminal groups, ignored XML paths,
     * selected path types and invalid field paths.
     */
    private ImportXMLTableMapping xmlTableMapping;
    
    /**
     * Current target table; startApplication sets it to the table of each mapping in turn, so
     * after that loop it holds the table of the last mapping, which the per-record code then uses.
     */
    private EBXTargetTable currentEBXTargetTable;
    
    // Record validator
    private ValidatorDefinition validatorDefinition;

    /**
     * Target field to main column node, filled by collectMappedNode for main target fields and for
     * the target-side additional fields of split mappings; a field with no matching main column
     * has no entry.
     */
    private Map<EBXField, Node> mappedTargetNodes;
    /**
     * Transformation set up once per field mapping in collectSelectedMapping;
     * processTransformation raises a row error when a mapping has a definition but no entry here,
     * unless the definition is no-transfer or no-export.
     */
    private Map<FieldMapping<XMLField, EBXField>, Transformation> fieldMappingTransformation;
    /**
     * Transformations of split additional field mappings, filled by collectSplitMapping;
     * handleDirectOrSplitTransfromation skips an additional field whose definition is set but has
     * no entry here.
     */
    private Map<AdditionalFieldMapping, Transformation> additionalfieldMappingTransformation;

    /**
     * Last progress value written to the log; passed to printProgressInfo for each record and
     * replaced by its return value, so the helper can decide when the next log line is due.
     */
    private long processedRecordToWriteLog; // the last progress value written to the log
    /**
     * Record total used for progress and for the empty-file checks in endApplication and
     * deleteAllRecordsInCaseOfNoDataInImportedFile; zero means the file is treated as having no
     * rows.
     */
    private long totalRecordsInFile;// store the real total record in file (included the hidden
                                                        // records are not validated to import);
    private long processedRecord; // store the real total processed record of target EBX table;
    
    /**
     * Cache of transcodification table data, filled by collectTransCodificationParamFieldPaths in
     * initialize and then passed to every setupTranformation call so those setups can use the
     * collected field paths.
     */
    private final TransCodificationTableCacheInfo transCodificationTableInfo;

    /**
     * Reset to false in startTable and set to true just before the target table is emptied, so
     * deleteAllRecordsInCaseOfNoDataInImportedFile empties a table at most once per startTable.
     */
    private boolean isTargetTableDeletedInCaseOfNoDataInImportedFile;
    
    /**
     * Percent values already logged, passed with each record to printProgressInfo.
     */
    private final Set<Long> writtenPercentValues;
    
    /**
     * progressInformation may be null, for example without a progress UI; in that case no waiting
     * messages or cancel checks happen, and totalRecordsInFile stays 0 unless
     * setTotalRecordsInFile is called.
     */
    public XML2EBXTransferController(ImportProgressInformation progressInformation)
            throws DataExchangeException
    {
        this.progressInformation = progressInformation;
        // for write Log file
        this.processedRecordToWriteLog = 0;
        this.processedRecord = 0;

        // store the real total record stored in file
        this.processedRecordToWriteLog = 0; // for write information about
                                                        // stored file percent
        this.processedRecord = 0; // for get total record of target EBX
                                              // table
        this.totalRecordsInFile = 0; // for get total data in file.

        // The total comes from the progress object at construction time, so a total known only
        // later must be supplied through setTotalRecordsInFile.
        if (this.progressInformation != null) {
            this.totalRecordsInFile = this.progressInformation.getTotal();
        }
        // Created empty here; initialize fills it before any transformation is set up.
        this.transCodificationTableInfo = new TransCodificationTableCacheInfo();

        // Empty at start, so the first progress percent is free to be logged.
        this.writtenPercentValues = new HashSet<Long>();
    }


    /**
     * Overrides the total taken from progressInformation; it must be called before the import
     * runs, because endApplication and the empty-file deletion test this value against zero.
     */
    public void setTotalRecordsInFile(long totalRecordsInFile) {
        this.totalRecordsInFile = totalRecordsInFile;
    }

    /**
     * Entry point called inside the procedure context; it stores pContext first because initialize
     * hands it to EBXDataTarget and the transformation contexts later use it.
     */
    @Override
    public void execute(ProcedureContext pContext) throws Exception {

        // Assign the procedure context
        this.pContext = pContext;
        // Kept outside the try so the finally block can close the stream only if the
        // FileInputStream was actually opened.
        FileInputStream fileInputStream = null;
        
        // Order matters: initialize builds the source, target, result and mappings;
        // startApplication opens the target tables and sets currentEBXTargetTable; startTable
        // needs that table's label. The parse then drives the per-record callbacks, and
        // endApplication runs only when parsing ends without an exception.
        try
        {
            // Initialize the source, target
            // datasource = xml data source, target = ebx
            this.initialize(spec);

            // Start the application
            this.startApplication();

            // Source table for data source xml is null.
            startTable(null);

            // A new SAX parser is created for each execution, from SAXParserUtils.
            final SAXParser parser = SAXParserUtils.createSAXParser();

            // Parse the imported XML file with the sax parser.
            fileInputStream = new FileInputStream(this.configSpec.getImportedFile());
            // The XMLDataSource built in initialize is the SAX handler; it was constructed with
            // this controller, so parsing events come back here as per-record calls.
            parser.parse(fileInputStream, (XMLDataSource) dataSource);
            
            // Not reached when parsing fails; the catch blocks below then record the failure
            // instead of the end-of-import messages.
            this.endApplication();
        }
        catch(SAXParseException ex) {
            // Converts the parser's position-aware failure into a message in the session locale.
            UserMessage errorMessage   = CommonUtils.getInstance().getUserMessageFromSAXParseException(ex,                                                                             
                                                                      configSpec.getSession().getLocale());
            // The failure is logged and recorded on the result but not rethrown, so
            // execute(DataExchangeSpec) still returns a result that carries the error.
            AdixLogger.getLoggingCategory().error(errorMessage,ex);
            // If the failure happened before initialize assigned result, a new ImportXMLResult is
            // built from the source and target applications so the error has somewhere to go.
            if(this.result==null) {
                ApplicationMapping applicationMapping=spec.getApplicationMapping();
                this.result=new ImportXMLResult(applicationMapping.getSourceApplication(),applicationMapping.getTargetApplication());
            }
            // Sets the error message on the result; other exception types are not caught here and
            // leave the method.
            DataExchangeResultBridge.setErrorMessage(result, errorMessage);
        }
        catch (DataExchangeException ex)
        {
            // DataExchangeException carries its own user message, for example the one thrown when
            // the user cancels the import in startTable or transform.
            UserMessage userMessage = ex.getUserMessage();

            AdixLogger.getLoggingCategory().error(userMessage, ex);
            // Same fallback as for parse errors: a DataExchangeException thrown by initialize
            // itself can arrive here before result exists.
            if(this.result==null) {
                ApplicationMapping applicationMapping=spec.getApplicationMapping();
                this.result=new ImportXMLResult(applicationMapping.getSourceApplication(),applicationMapping.getTargetApplication());
            }
            DataExchangeResultBridge.setErrorMessage(result, userMessage);
        }
        finally {
            // Closes the file in every case where it was opened, including after a caught error;
            // an exception from close itself leaves the method.
            if(fileInputStream!=null) {
                fileInputStream.close();
            }
        }
    }

    /**
     * Public entry point: stores the spec and the XML import configuration, then runs this
     * controller as a procedure against the current dataset's home, and returns the result filled
     * during that run.
     */
    @Override
    public DataExchangeResult execute(DataExchangeSpec spec) throws DataExchangeException
    {
        this.spec=spec;

        // The cast fails with ClassCastException when the configuration is not an XML import
        // configuration; it must happen before processProcedure because execute(ProcedureContext)
        // reads configSpec right away.
        this.configSpec = (XMLImportConfigurationSpec) spec.getConfigurationSpec();
        CommonUtils.getInstance().processProcedure(this.configSpec.getSession(),this.configSpec.getCurrentDataset().getHome(),this);
        // May carry error messages instead of counts, because execute(ProcedureContext) records
        // failures on the result and does not rethrow them.
        return result;
    }

    /**
     * Opens and checks every mapped target table before any record is read, then sets the commit
     * threshold and, for forced imports, turns off blocking constraints and triggers on the
     * procedure context.
     */
    @Override
    public void startApplication() throws DataExchangeException
    {
        AdixLogger
                .getLoggingCategory()
                .info(AdixInfoMessages.get_Import_Info_StartImport().formatMessage(
                        spec.getConfigurationSpec().getSession().getLocale()));

        // An import needs at least one table mapping; without one, a log line describes the
        // dataset and the process is stopped.
        TableMappingList tableMappings = spec.getApplicationMapping().getTableMappings();

        // A null list and an empty list are handled the same way: log extra information, then
        // throw.
        if (tableMappings == null || tableMappings.isEmpty()) {
            // process more information error.
            AdixLogger.getLoggingCategory().info(CommonUtils.getInstance().getImportOrExportProcessExtraInfo(
                    spec.getConfigurationSpec().getSession(),
                    ServiceNameEnum.IMPORT_XML.getServiceName(),
                    spec.getConfigurationSpec().getCurrentDataset(), null, true));

            // Thrown from startApplication, so execute catches it as a DataExchangeException and
            // stores its message on the result.
            throw new DataExchangeException(DataExchangeErrorMessages
                    .get_Export_Message_CannotRetrieveTableMapping());
        }

        TableMapping tblMapping;
        Iterator<TableMapping> iterator = tableMappings.iterator();

        EBXTable targetTable;

        Table sourceTable;

        // Each mapping starts its own target table on the data target; currentEBXTargetTable
        // follows the loop and ends on the last mapping's table.
        while (iterator.hasNext()) {
            tblMapping = iterator.next();

            // EBX table
            targetTable = (EBXTable) tblMapping.getTargetTable();
    
            // XML table
            sourceTable = tblMapping.getSourceTable();
    
            // Mapping of all columns
            FieldMappingList fieldMappings = tblMapping.getFieldMappings();

            // Write the start message
            AdixLogger.getLoggingCategory().info(CommonUtils.getInstance().getImportOrExportProcessExtraInfo(
                    spec.getConfigurationSpec().getSession(),
                    ServiceNameEnum.IMPORT_XML.getServiceName(),
                    spec.getConfigurationSpec().getCurrentDataset(),
                    targetTable == null ? null : targetTable.getAdaptationTable(), true));
    
            // Starts the table on the data target first, because getCurrentEBXTargetTable returns
            // the table started here.
            dataTarget.startTable((Table) targetTable);
            
            // Cast is needed because the data target is typed by its base class; initialize always
            // assigns an EBXDataTarget.
            this.currentEBXTargetTable = ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable();
    
            // Source table of the result
            ((ImportResultImpl) this.currentEBXTargetTable.getResult()).setSourceTable(sourceTable);

            // Target table of the result
            ((ImportResultImpl) this.currentEBXTargetTable.getResult()).setTargetTable((Table)targetTable);

            // Collect all column nodes of the current table.
            List<Node> allNodeInCurrentTable = CommonUtils.getInstance()
                    .checkPermissionSupportAllNodes(
                            this.currentEBXTargetTable.getAllColumnNodes());
            
            // Collects everything the target-table check needs: the shared result, table node,
            // session, permitted columns, mapped field paths, primary-key flag, import mode and
            // the table itself. After the loop the commit threshold comes from the properties and
            // is printed.
            EBXTargetTableValidationSpec ebxTargetTableValidationSpec = new EBXTargetTableValidationSpec(dataTarget.getDataExchangeResult(),currentEBXTargetTable.getTableNode(), spec.getConfigurationSpec().getSession());
            ebxTargetTableValidationSpec.setFieldNodes(allNodeInCurrentTable);
            ebxTargetTableValidationSpec.setEBXFieldPathsMappedInFieldMapping(fieldMappings);
            ebxTargetTableValidationSpec.setEmptyOrNullPrimaryKeyChecked(this.configSpec.isEmptyOrNullPrimaryKeyChecked());
            ebxTargetTableValidationSpec.setImportMode(this.configSpec.getImportMode());
            ebxTargetTableValidationSpec.setEBXTargetTable(this.currentEBXTargetTable);

            //validate for EBX target table before processing all records.
            ValidationDataUtils.getInstance().validateEBXTargetTable(ebxTargetTableValidationSpec);
        }

        // Set commit threshold: number of records in the procedure undo log
        pContext.setCommitThreshold(PropertiesBridge.getCommitThreshold());

        // Print the commit threshold information.
        CommonUtils.getInstance().printCommitThreshold(pContext.getCommitThreshold());

        // Forced import disables blocking constraints and triggers
        if (this.configSpec.isImportForced()) {
            // Applies to the whole procedure context, so in a forced import no record of this run
            // is stopped by blocking constraints or triggers.
            pContext.setBlockingConstraintsDisabled(true);
            pContext.setTriggerActivation(false);
        }
    }

    /**
     * The srcTable argument is not used here; the method resets the per-table deletion flag and,
     * when progress is tracked, shows the table's waiting message and honours a pending cancel.
     */
    @Override
    public void startTable(SourceTable srcTable) throws DataExchangeException
    {
        // default value
        this.isTargetTableDeletedInCaseOfNoDataInImportedFile = false;
        
        // The flag above is reset even when there is no progress object, so empty-file deletion
        // still works without a UI.
        if (this.progressInformation == null) {
            return;
        }

        // set waiting message for import xml.
        Locale locale = this.configSpec.getSession().getLocale();

        // Uses currentEBXTargetTable, which only exists after startApplication; that is why
        // execute calls startTable after it.
        this.progressInformation.setWaitingMessage(DataExchangeInfoMessages
                .get_Ui_Message_Import_XmlWaitingMessage(currentEBXTargetTable.getLabel())
                .formatMessage(locale));

        // A cancel requested before the first record stops the import here with a
        // DataExchangeException, which execute records as the result's error.
        if (this.progressInformation.isCancel()) {
            // we want to stop/cancel this activity:
            throw new DataExchangeException(DataExchangeErrorMessages
                    .get_Import_Message_UserStoppedImportProcess());
        }
    }

    /**
     * Ends the current target table, first emptying it when the file had no data and the import
     * mode replaces all content.
     */
    @Override
    public void endTable(SourceTable srcTable) throws DataExchangeException
    {
        // The deletion may throw, but the finally block still closes the table on the data target.
        try {
            // Delete all records of table in case no data in imported file. 
            deleteAllRecordsInCaseOfNoDataInImportedFile();
        } finally {
            dataTarget.endTable(null);
        }
    }

    /**
     * Runs after a successful parse: it turns the collected invalid field paths into warnings, or
     * into a hard error when nothing was read, then adds the common import messages; the end
     * message is logged in every case.
     */
    @Override
    public void endApplication() throws DataExchangeException 
    {
        try {   
            // Field paths that could not be found in the file while records were read, each with
            // an optional message.
            Map<String,UserMessage> invalidFieldPaths=this.xmlTableMapping.getInvalidFieldPaths();
            
            // With no record read and at least one unresolved path, the table path itself is most
            // likely missing from the file, so the whole import fails instead of warning field by
            // field.
            if (this.totalRecordsInFile == 0 && !invalidFieldPaths.isEmpty()) {
                // The error names the first configured source table; the list is expected to hold
                // at least one entry.
                XMLTable xmlTable = this.configSpec.getSourceTables().get(0);
                throw new DataExchangeException(DataExchangeErrorMessages
                        .get_Import_Message_CannotFindXMLTablePathInImportFile(xmlTable.getXMLPath()));
            }

            // Print out the error message after validating for data rows of imported xml file.
            for(Map.Entry<String, UserMessage> entry:invalidFieldPaths.entrySet()) {
                UserMessage msg=entry.getValue();
                // Entries without a message are only markers and add no warning.
                if(msg!=null) {
                    DataExchangeResultBridge.setWarningMessage(this.result,msg);
                }
            }
            
            // Add common the error messages for import process.
            addCommonErrorMessagesForAllImportProcess(this.result, this.configSpec.getImportMode(), this.totalRecordsInFile, null);
        } finally {
            // Write the end message
            AdixLogger
                    .getLoggingCategory()
                    .info(AdixInfoMessages.get_Import_Info_EndImport().formatMessage(
                            spec.getConfigurationSpec().getSession().getLocale()));
        }
    }

    /**
     * Runs the configured record validator before transformation; it has no target record yet, so
     * it builds the target values from the raw XML record with loadEBXValues.
     */
    @Override
    protected ValidatorStatus preValidate(Record record) throws DataExchangeException
    {
        // Without a validator definition the record simply continues.
        if (this.validatorDefinition == null)
        {
            return ValidatorStatus.CONTINUE;
        }

        Map<EBXField, Object> loadEBXValues = this.loadEBXValues((XMLRecord) record);

        // The first builder argument is true here and false in postValidate; otherwise both specs
        // take the same service type, target table and session.
        final ValidatorSpec vSpec = new ValidatorSpec.ValidatorSpecBuilder(true, this.configSpec.getServiceType(), this.validatorDefinition)
                                                     .setSourceRecord(record)
                                                     .setTargetTable(this.currentEBXTargetTable)
                                                     .setSession(this.configSpec.getSession())
                                                     .setEbxValues(loadEBXValues)
                                                     .build();
        return ValidatorUtils.INSTANCE.executeValidator(vSpec);
    }

    /**
     * Runs the validator after transformation, using the values of the EBXRecord produced by
     * transform.
     */
    @Override
    protected ValidatorStatus postValidate(Record sourceRecord, Record targetRecord)
            throws DataExchangeException
    {
        if (this.validatorDefinition == null)
        {
            return ValidatorStatus.CONTINUE;
        }

        // The cast holds for records built by transform; a null from transform means the record
        // was rejected there.
        final ValidatorSpec vSpec = new ValidatorSpec.ValidatorSpecBuilder(false, this.configSpec.getServiceType(), this.validatorDefinition)
                                                     .setSourceRecord(sourceRecord)
                                                     .setTargetTable(this.currentEBXTargetTable)
                                                     .setSession(this.configSpec.getSession())
                                                     .setEbxValues(((EBXRecord) targetRecord).getValues())
                                                     .build();        
        return ValidatorUtils.INSTANCE.executeValidator(vSpec);
    }

    /**
     * Converts one XMLRecord into an EBXRecord. It first checks for a cancel and logs progress
     * after pre-incrementing processedRecord, so the first record counts as 1. Each mapped XML
     * value then goes to one of three paths: a complex node through validateDataForGroup, a direct
     * mapping without a transformation through validateData, or anything else through
     * processTransformation. Row errors are gathered per field, and any error rejects the whole
     * record with null. The error map is a TreeMap keyed by RowErrorCode, and the value map is a
     * LinkedHashMap that keeps the order in which columns were written.
     */
    @Override
    protected Record transform(Record record) throws DataExchangeException
    {
        // Check cancellation because user can stop process
        if ((this.progressInformation != null) && (this.progressInformation.isCancel())) {
            // we want to stop/cancel this activity:
            throw new DataExchangeException(DataExchangeErrorMessages
                    .get_Import_Message_UserStoppedImportProcess());
        }
        // Log the progress of imported records of table
        this.processedRecordToWriteLog = CommonUtils.getInstance().printProgressInfo(
                ++this.processedRecord, this.totalRecordsInFile,
                this.processedRecordToWriteLog,ProgressType.IMPORT_XML,true,this.writtenPercentValues,this.configSpec.getSession().getLocale());

        // Record data is failed to import to the target table
        Map<RowErrorCode, StringBuilder> errorMessagesMap = new TreeMap<RowErrorCode, StringBuilder>();

        // Store the value of XML Fields.
        Map<EBXField, Object> inputData = new LinkedHashMap<EBXField, Object>();
    
        // Only fields present in this record are visited, so a mapped column absent from the XML
        // gets no entry in inputData.
        for (XMLField xmlColumn : ((XMLRecord) record).getXMLValues().keySet())
        {
            // Get EBX column from mapping with xml column
            Node node = this.xmlTableMapping.getMappedSourceNode().get(xmlColumn);

            // An XML field with no mapped node is not imported.
            if(node==null) {
                continue;
            }
            // Passing true as the first-element flag lets isIgnorableNode emit its one-time
            // warnings while record 1 is processed.
            if (isIgnorableNode(node,record.getIndex(),true)) {
                continue;
            }

            // Get mapping with xml column
            FieldMapping<XMLField, EBXField> fieldMapping = this.xmlTableMapping.getSelectedFieldMappings()
                    .get(node);
            
            // A DEXRowErrorException anywhere in this block is caught below and recorded for this
            // field, so one record reports all of its field errors at once.
            try
            {
                // Import data to EBX column. 
                EBXField targetField = fieldMapping.getTargetField();

                // Validate type of column source get from XML document
                Object data = record.getValue(xmlColumn);
                
                // Complex nodes handle their own transformations inside validateDataForGroup,
                // which may also store the value itself when the node is a terminal value.
                if (node.isComplex())
                {   
                    Object validData = validateDataForGroup(record, inputData, node, data, errorMessagesMap);

                    // A group inside a terminal-value ancestor is written into that ancestor's
                    // value, not stored as its own column.
                    if (node.isTerminalValueDescendant())
                    {
                        // write input data for group
                        // add all values of currentNode (source value) to value of groupNode (from
                        // same group node)
                        this.writeDataForUnderterminalNode(node, inputData, validData);
                    }
                    else if(node.isTerminalValue()) {
                        // Storing the same column twice is harmless, because putImportValues
                        // simply overwrites the entry with the same value.
                        putImportValues(inputData, targetField, validData);
                    }

                    // The direct and transformation paths below do not apply to complex nodes.
                    continue;
                }
                
                MappingType mappingType=fieldMapping.getMappingType();
                // Fast path: a direct mapping without a transformation only needs type validation.
                if(MappingType.DIRECT.equals(mappingType) && fieldMapping.getTransformationDefinition()==null) {

                    if (node.isTerminalValueDescendant())
                    {
                        // The link to the terminal ancestor is recorded by collectValidTargetNode;
                        // without it the value has no place to go and is skipped.
                        LinkNodesToDescendantField linkNodes = this.xmlTableMapping
                                .getLinkNodesToDescendantFields().get(node);
                        if (linkNodes == null) {
                            continue;
                        }

                        Node terminalGroupNode = linkNodes.getTerminalGroupNode();
                        // For a list-group terminal ancestor, the value can only be placed when
                        // that group is mapped and this field's XML path lies under the group's
                        // XML path.
                        if (terminalGroupNode.isListGroup()) {
                            FieldMapping terminalFldMapping=this.xmlTableMapping.getSelectedFieldMappings().get(terminalGroupNode);
                            if(terminalFldMapping==null) {
                                // Warnings are emitted only on record 1, so a file with many
                                // records produces each warning once.
                                if (record.getIndex() == 1) {
                                    Locale locale=this.spec.getConfigurationSpec().getSession().getLocale();
                                    String currentTableLabel=this.configSpec.getCurrentTable().getTableNode().getLabel(locale);
                                    DataExchangeResultBridge.setWarningMessage(this.result,
                                                                                              DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseNoMappedListGroupParentNode(node.getSchemaNode().
                                                                                                                                                                                                    getPathInSchema().
                                                                                                                                                                                                    format(),
                                                                                                                           currentTableLabel));
                                }

                                continue;
                            }

                            // Both paths are built as bare field paths so the parent-child test
                            // compares like with like.
                            XMLPath tmpSourcePath = new XMLPath(null, null,
                                                                ((XMLField) terminalFldMapping.getSourceField()).getXMLPath());
                            XMLPath xmlPath = new XMLPath(null, null, xmlColumn.getXMLPath());

                            // A field taken from a different XML branch than its list group cannot
                            // be matched to a list item, so it is skipped with a warning about
                            // mixed complex nodes.
                            if (xmlPath.isChildOfGroupXMLPath(tmpSourcePath)) {
                                //validate with direct mapping type of descendant node
                                data = this.validateData(node, data);
                                
                                // write data into terminal group node of descendant node (item group)
                                this.writeDataForUnderterminalNode(node, inputData, data);
                            }
                            else {
                                if (record.getIndex() == 1) {
                                    Locale locale=this.spec.getConfigurationSpec().getSession().getLocale();
                                    String currentTableLabel=this.configSpec.getCurrentTable().getTableNode().getLabel(locale);
                                    DataExchangeResultBridge.setWarningMessage(this.result,
                                            DataExchangeInfoMessages.get_Validation_Warning_NoImportedFromMixedComplexMultipleNodes(node.getSchemaNode().
                                                                                       getPathInSchema()
                                                                                       .format(),
                                                                                       currentTableLabel));
                                }
                            }
                        }
                        else {
                            //validate with direct mapping type of descendant node
                            data = this.validateData(node, data);

                            // write data into terminal group node of descendant node (item group)
                            this.writeDataForUnderterminalNode(node, inputData, data);
                        }
                    }
                    else
                    {
                        // validate with direct mapping type of terminal node.
                        data = this.validateData(node, data);
                        // A plain terminal column: the validated value goes straight into the
                        // record, unless it is empty and empty values are ignored.
                        this.putImportValues(inputData, targetField, data);
                    }

                    // End of direct mapping type with empty transformation definition
                    continue;
                }
                
                // If it is the transformation mapping
                data = this.processTransformation(record, fieldMapping, node, inputData, errorMessagesMap);
                // Transformation and split results follow the same placement rule as direct
                // values: a descendant goes into its terminal ancestor, anything else becomes a
                // column.
                if (node.isTerminalValueDescendant())
                {
                    // write data into terminal group node of descendant node (item group)
                    this.writeDataForUnderterminalNode(node, inputData, data);
                }
                else
                {
                    // for transformation mapping... 
                    this.putImportValues(inputData, targetField, data);
                }
            }
            catch (DEXRowErrorException ex)
            {
                // The error is keyed by its code and prefixed with the XML field name and the node
                // label, so the final message shows which field failed.
                ValidationDataUtils.getInstance().putPrefixErrors(xmlColumn.getName(),
                                                                                node.getLabel(), errorMessagesMap,
                                                                                ex.getErrorCode(),
                                                                                this.configSpec.getSession().getLocale());
            }
        }


        // Any collected error rejects the record: it is logged, added to the result with its
        // index, counted as invalid, and null is returned so no target record is built.
        if (!errorMessagesMap.isEmpty())
        {
            // Build set of errors
            String errorMessage = ValidationDataUtils.getInstance()
                    .buildErrorMessages(this.configSpec.getSession().getLocale(), errorMessagesMap);

            AdixLogger.getLoggingCategory().error(errorMessage);
            // Uses the record's index from the file, which matches the numbering the user sees in
            // the message.
            DataExchangeResultBridge.setErrorMessage(this.result, DataExchangeErrorMessages
                    .get_Import_Message_RecordXMLHasErrorBecause(record.getIndex(),
                            errorMessage));

            // Increase the number of invalid records
            ((ImportResultImpl) ((EBXDataTarget) this.dataTarget).getCurrentEBXTargetTable()
                    .getResult()).increaseNumberInvalidRecord();
            // Returning null signals a rejected record; postValidate is only reached with records
            // built here.
            return null;
        }

        // Carries the values in write order together with the current table and the source index.
        return new EBXRecord(inputData, this.currentEBXTargetTable,record.getIndex());
    }

    /**
     * Prepares one run: waiting message, file check, XML data source, data target bound to the
     * procedure context, the shared result, the header check, transcodification data and finally
     * the mapping state. The order matters because the mapping steps write warnings to the result
     * taken here.
     */
    @Override
    protected void initialize(DataExchangeSpec spec) throws DataExchangeException
    {
        // Uses the generic message because no target table has been started yet.
        if (progressInformation != null)
        {
            // set default for import xml.
            this.progressInformation.setWaitingMessage(DataExchangeInfoMessages
                    .get_Ui_Message_Import_DefaultXMLWaitingMessage().formatMessage(
                            this.configSpec.getSession().getLocale()));
        }
        
        // A missing file stops the import before any parsing or mapping work.
        if (this.configSpec.getImportedFile() == null) {
            throw new DataExchangeException(AdixErrorMessages.get_Exceptions_FileNotFound(null));
        }

        // Initialize datasource and datatarget
        try {
            // The data source receives this controller so SAX events can call back into the
            // per-record methods.
            this.dataSource = new XMLDataSource(this, spec);
        } catch (DataExchangeSAXException ex) {
            // SAX errors from building the data source are rewrapped so execute catches them as
            // DataExchangeException.
            throw new DataExchangeException(ex.getUserMessage());
        }
    
        // XML is data source, EBX is data target
        this.dataTarget = new EBXDataTarget(spec, this.pContext);

        // From here on the controller and the target write to the same result object.
        this.result = (ImportXMLResult) dataTarget.getDataExchangeResult();
    
        // Validate XML header and select collected mapping
        this.validateXMLHeader(spec);
        
        // Must run before collectSelectedMapping, whose setupTranformation calls read this cache.
        TransformationUtils.getInstance().collectTransCodificationParamFieldPaths(this.transCodificationTableInfo, this.spec.getApplicationMapping());
        
        // Builds xmlTableMapping, mappedTargetNodes and the transformation maps that transform
        // reads for every record.
        collectSelectedMapping();
    }

    /**
     * Checks the application type in the file header, but only when the configuration says a
     * header is used.
     */
    private void validateXMLHeader(DataExchangeSpec spec) throws DataExchangeException {
        // Only validate the XML header when it is used
        if (!this.configSpec.isHeaderUsed()) {
            return;
        }
        // The header is read directly from the imported file, before and separately from the main
        // SAX parse.
        File importFile = ((XMLImportConfigurationSpec) spec.getConfigurationSpec()).getImportedFile();

        // Read and check the XML header to get the application type
        XMLFileHeaderHelper xmlHeader = APIHelperUtils.getInstance().getXMLFileHeader(importFile, LocaleHelper.INSTACE.getLocaleFromConfigurationSpec(configSpec));
        boolean isValidXMLHeader = APIHelperUtils.getInstance().checkXMLFileHeader(configSpec,
                xmlHeader);
        // An invalid header does not fail the import: it falls back to DEFAULT_XML, which passes
        // the check below.
        ApplicationType applicationType=isValidXMLHeader?ApplicationType.parse(xmlHeader.getApplicationType()):ApplicationType.DEFAULT_XML;

        // Only XML or default-XML application types are accepted; any other parsed type stops the
        // import.
        if (!applicationType.isXML() && !applicationType.isDefaultXML()) {
            throw new DataExchangeException(DataExchangeErrorMessages
                    .get_Validation_InvalidApplicationType());
        }
    }

    /**
     * Walks up from a node nested inside a terminal-value group to the nearest terminal-value
     * ancestor and records the schema nodes in between, top-down. Example: for a node whose
     * parents, nearest first, are g1, g2 and then the terminal group T, the loop collects [g1,
     * g2], reverses it to [g2, g1] and returns a link to T, so a caller reads g2 and then g1 from
     * T's value. It returns null when no ancestor is a terminal value.
     */
    private LinkNodesToDescendantField getTerminalParentGroupNodeFromDescendantNode(Node descendantNode) {
        List<SchemaNode> linkNodes = new ArrayList<SchemaNode>();
        Node groupNode = descendantNode.getGroupNode();
        while (groupNode != null) {
            // The first terminal-value ancestor ends the search; groups above it are not part of
            // the chain.
            if(groupNode.isTerminalValue()) {
                // Reversed so the chain runs from the terminal group down to the node's direct
                // parent, the order in which values are read.
                Collections.reverse(linkNodes);
                LinkNodesToDescendantField linkNodesToDescendantField = new LinkNodesToDescendantField(descendantNode,groupNode);
                linkNodesToDescendantField.getLinkNodes().addAll(linkNodes);
                
                return linkNodesToDescendantField;
            }

            // Intermediate groups are collected nearest first, hence the reverse above.
            linkNodes.add(groupNode.getSchemaNode());
            groupNode = groupNode.getGroupNode();
        }
        
        // No terminal ancestor: callers treat null as having nowhere to write.
        return null;
    }
    
    /**
     * Validates one value against its target node; emptiness is judged on toString(), so an object
     * whose text is empty counts as empty.
     */
    private Object validateData(Node node,Object data) throws DEXRowErrorException {
        boolean emptyOrNullValue=data==null||AddonStringUtils.isEmpty(data.toString());

        // Only the empty primary key of an auto-increment main column in a default-XML source is
        // exempt from validation.
        if(emptyOrNullValue && node.isPrimaryKey() && node.isMainColumn()) {
            SchemaNode schemaNode=node.getSchemaNode();
            if(schemaNode.isAutoIncrement()) {
                // For an XML source application type, the same empty key still goes through normal
                // validation.
                boolean isDefaultXML=this.spec.getApplicationMapping().getSourceApplication().getApplicationType().isDefaultXML();
                
                if(isDefaultXML) {
                    // set auto-increment is null value
                    return null;
                }
            }
        }
        
        // All target nodes are passed so the helper can check values against other columns, such
        // as foreign keys.
        return ValidationDataUtils.getInstance().validateData(this.configSpec, node, data, this.xmlTableMapping.getAllTargetNodes()); 
    }
    
    /**
     * Returns the value object into which a group's child values are written for this record: an
     * existing value taken from terminalValues when one can be found, otherwise a new occurrence
     * of the group's schema node.
     */
    private Object getValueForGroup(Node groupNode, EBXField ebxColumn, Map<EBXField, Object> terminalValues) {
        SchemaNode groupSchemaNode = groupNode.getSchemaNode();
        if (groupNode.isTerminalValue()) {
            // A complex terminal group reuses the value already stored for its column, so several
            // children of the same group fill one object.
            if (groupNode.isComplex()) {
                Object tmpValue=terminalValues.get(ebxColumn);
                if (tmpValue != null) {
                    return tmpValue;
                }
            }

            // A terminal group with no stored value, or a terminal group that is not complex,
            // starts from a new occurrence.
            return groupSchemaNode.createNewOccurrence();
        }
        else if (groupNode.isTerminalValueDescendant()) {
            // For a group below a terminal ancestor, the value is looked up through the link
            // recorded by collectValidTargetNode.
            LinkNodesToDescendantField linkNodesToDescendantField = this.xmlTableMapping.getLinkNodesToDescendantFields().get(groupNode);
            if(linkNodesToDescendantField==null) {
                return groupSchemaNode.createNewOccurrence();
            }

            // The terminal ancestor must itself be mapped, otherwise no stored value can exist.
            Node terminalGroupParentNode=linkNodesToDescendantField.getTerminalGroupNode();
            FieldMapping fieldMapping=this.xmlTableMapping.getSelectedFieldMappings().get(terminalGroupParentNode);
            if(fieldMapping==null) {
                return groupSchemaNode.createNewOccurrence();
            }
            
            EBXField groupParentColumn=(EBXField)fieldMapping.getTargetField();
            Object terminalGroupParentNodeValue=terminalValues.get(groupParentColumn);
            
            // Navigates from the ancestor's stored value: each link node is read in turn, then the
            // group itself, and any null along the way falls back to a new occurrence.
            if(terminalGroupParentNodeValue!=null) {
                Object groupNodeValue=null;
                // With no intermediate nodes, the group's value is read straight from the
                // ancestor's value.
                if(linkNodesToDescendantField.getLinkNodes().isEmpty()) {
                    groupNodeValue=terminalGroupParentNodeValue;
                }
                else {
                    groupNodeValue=terminalGroupParentNodeValue;
                    // Stops as soon as a level is missing, leaving groupNodeValue null so the
                    // fallback below applies.
                    for(SchemaNode linkNode:linkNodesToDescendantField.getLinkNodes()) {
                        if(groupNodeValue==null) {
                            break;
                        }
                        groupNodeValue=linkNode.executeRead(groupNodeValue);
                    }
                }
                
                if(groupNodeValue!=null) {
                    groupNodeValue=groupSchemaNode.executeRead(groupNodeValue);
    
                    if(groupNodeValue!=null) {        
                        return groupNodeValue;
                    }
                }
            }
        }

        // Also reached when the ancestor has no stored value yet or a read returned null.
        return groupSchemaNode.createNewOccurrence();
    }

    /**
     * Writes a validated value into its terminal-value ancestor stored in terminalValues, creating
     * that value on first use and wrapping it in a one-element list when the ancestor is a list; a
     * failed write on an existing value becomes an ERROR_EXECUTE_WRITE_GROUP row error.
     */
    private void writeDataForUnderterminalNode(Node node,Map<EBXField, Object> terminalValues,Object validData) throws DataExchangeException {
        // Empty values, judged on toString(), are not written at all, so they leave the ancestor's
        // structure unchanged.
        if (validData == null || AddonStringUtils.isEmpty(validData.toString())) {
            return;
        }

        // The link is normally recorded by collectValidTargetNode; the fallback below computes it
        // again for nodes that were never added there.
        LinkNodesToDescendantField linkNode=this.xmlTableMapping.getLinkNodesToDescendantFields().get(node);
        if(linkNode==null) {
            // the node may not member of xmlTableMapping in case of child of group root (document root node)
            // so we need to get group node again.
            linkNode=getTerminalParentGroupNodeFromDescendantNode(node);
            // Without a terminal ancestor there is nowhere to write, so the value is dropped.
            if(linkNode==null) {
                return;
            }
        }

        Node terminalGroupNode=linkNode.getTerminalGroupNode();
        // The ancestor's column is its mapped target field when there is one, otherwise a field
        // built from its schema node.
        FieldMapping fieldMapping=this.xmlTableMapping.getSelectedFieldMappings().get(terminalGroupNode);

        EBXField groupColumn;
        if(fieldMapping==null) {
            groupColumn=new EBXField(terminalGroupNode.getSchemaNode());
        }
        else {
            groupColumn=(EBXField)fieldMapping.getTargetField();
        }
        
        Object terminalGroupNodeValue=terminalValues.get(groupColumn);
        // First value for this ancestor in the current record: create the occurrence, walk the
        // link nodes into it, write the value, then store it.
        if(terminalGroupNodeValue==null) {
            terminalGroupNodeValue=terminalGroupNode.getSchemaNode().createNewOccurrence();

            Object tmpTerminalGroupNodeValue=terminalGroupNodeValue;
            // Each read descends one level, from the terminal group toward the node's direct
            // parent.
            for(SchemaNode sNode:linkNode.getLinkNodes()) {
                // Navigate to the value of the parent group of the node
                tmpTerminalGroupNodeValue=sNode.executeRead(tmpTerminalGroupNodeValue);
            }
            node.getSchemaNode().executeWrite(validData, tmpTerminalGroupNodeValue);
            
            // A list ancestor is stored as a list, so this first value becomes element 0.
            if(terminalGroupNode.isList()) {
                List<Object> terminalGroupNodeValues=new ArrayList<Object>();
                terminalGroupNodeValues.add(terminalGroupNodeValue);
                putImportValues(terminalValues,groupColumn,terminalGroupNodeValues);
            }
            else {
                putImportValues(terminalValues,groupColumn,terminalGroupNodeValue);
            }
        }
        else {
            // The ancestor already has a value from an earlier field of this record; the new value
            // is written into the same structure.
            Object tmpTerminalParentGroupNodeValue=terminalGroupNodeValue;
            for(SchemaNode sNode:linkNode.getLinkNodes()) {
                // Navigate to the value of the parent group of the node
                tmpTerminalParentGroupNodeValue=sNode.executeRead(tmpTerminalParentGroupNodeValue);
            }                

            // Write failures here are logged with both labels and turned into a row error, so only
            // this record is rejected.
            try {
                node.getSchemaNode().executeWrite(validData, tmpTerminalParentGroupNodeValue);
            } catch (Exception ex) {
                AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages
                                .get_Exceptions_UnableToWriteDataToNode(ex,
                                                                        node.getLabel(),
                                                                        terminalGroupNode.getLabel()));

                throw new DEXRowErrorException(
                                               RowErrorCode.ERROR_EXECUTE_WRITE_GROUP,
                                               DataExchangeErrorMessages.get_Import_Message_ErrorWritingDataToComplexNode(node.getLabel()));
            }
        }
    }
    
    /**
     * Validates, transforms and, for terminal-value groups, stores the data of one complex node.
     * It returns null for ignorable nodes, missing data or a missing mapping. A list group is
     * handled item by item and then transformed as a whole list. A single group must be one
     * XMLRecord. Any other shape is an ERROR_DATA_TYPE or ERROR_MULTIPLE_VALUES row error.
     */
    private Object validateDataForGroup(Record sourceRecord,
                                        Map<EBXField, Object> inputValues,
                                        Node groupNode,
                                        Object groupData,
                                        Map<RowErrorCode, StringBuilder> errorMessagesMap) throws DataExchangeException
    {   
        // Checked again because this method is also called for nested complex children that
        // transform never visited.
        if(isIgnorableNode(groupNode,sourceRecord.getIndex(),true)) {
            return null;
        }
                
        if(groupData==null) {
            return null;
        }
        
        // The group's own mapping gives the source column, the target column and any
        // transformation.
        FieldMapping fieldMapping = this.xmlTableMapping.getSelectedFieldMappings().get(groupNode);
        if(fieldMapping==null) {
            return null;
        }

        SchemaNode groupSchemaNode = groupNode.getSchemaNode();
        XMLField groupXMLColumn = (XMLField) fieldMapping.getSourceField();
        EBXField groupEBXColumn = (EBXField) fieldMapping.getTargetField();

        TransformationDefinition transformationDefinition=fieldMapping.getTransformationDefinition();
        // Only the XML-import variant of the transformation is used; without a definition the data
        // passes unchanged.
        Transformation transformation=(transformationDefinition==null)?null:transformationDefinition.getTransformation(ServiceType.XML_IMPORT);
        if (groupNode.isListGroup()) {
            // Items are only walked, not collected, when three conditions hold together: the
            // group's schema node is a terminal value, its mapping was generated from a descendant
            // mapping, and the source application type is XML.
            boolean isIgnore=groupSchemaNode.isTerminalValue();
            if(isIgnore) {
                // A mapping generated by createGroupFieldMapping has no user-defined source of its
                // own.
                isIgnore=MappingState.IS_GENERATED.equals(FieldMappingBridge.getMappingState(fieldMapping));
                if(isIgnore) {
                    isIgnore=this.spec.getApplicationMapping().getSourceApplication().getApplicationType().isXML();
                }
            }
            
            // Collects one validated value per list item, in file order.
            List inputData = new ArrayList<Object>();

            // Only the first item may emit the per-record warnings, so a list of many items warns
            // once.
            boolean isFirst=true;
            // Normalises groupData to a list so single and repeated occurrences share the code
            // below.
            List groupComplexData = ValidationDataUtils.getInstance().convertDataToList(groupData);
            for (Object complexData : groupComplexData) {
                if (XMLRecord.class.isInstance(complexData))
                {
                    // validate data for each group
                
                    // Get complex data from XMLRecord
                    // get mapping with complex node
                    FieldMapping childFieldMapping=this.xmlTableMapping.getSelectedFieldMappings().get(groupNode);
                    if(childFieldMapping==null) {
                        continue;
                    }

                    // Each item builds its own container value; in ignore mode the call only emits
                    // warnings and recurses.
                    Object validatedData=validateDataForEachGroup(sourceRecord, inputValues, groupNode, groupEBXColumn, ((XMLRecord) complexData), errorMessagesMap,isFirst,isIgnore);

                    // Items that produce no value are dropped rather than stored as nulls.
                    if(validatedData!=null && !isIgnore) {
                        inputData.add(validatedData);
                    }
                    
                    isFirst=false;
                }
                else
                {
                    // A list item that is not an XMLRecord cannot be mapped to the group's
                    // children.
                    throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
                            DataExchangeErrorMessages.get_Import_Message_WrongDataType(groupNode.getLabel()));
                }
            }
            
            // In ignore mode the list stays empty and is returned without transformation or
            // storage.
            if (isIgnore)
            {
                // Ignore target node because it is not supported for list group children node and list group descendant terminal value.
                return inputData;
            }

            // The transformation runs once over the whole list of item values, not per item.
            if (transformation != null) {
                Object transformedData=null;
                
                // An aggregation receives the item list directly; a direct or split transformation
                // receives it as its single input value.
                if (MappingType.AGGREGATION.equals(fieldMapping.getMappingType())) {
                    transformedData = this.executeAggregateTransform(transformation, sourceRecord,
                                                                          groupEBXColumn, inputData);
                }
                else {
                    transformedData = this.executeDirectOrSplitTransform(transformation,
                                                                   sourceRecord,
                                                                   groupXMLColumn,
                                                                   groupEBXColumn,
                                                                   inputData);
                }
                
                // The result is normalised back to a list, whatever shape the transformation
                // returned.
                inputData = ValidationDataUtils.getInstance().convertDataToList(transformedData);
            }
            
            // Only a terminal-value group becomes its own column; other groups return their data
            // so the caller can write it into a parent.
            if (groupNode.isTerminalValue()) {
                // With the ignore-empty option, an empty list, an empty string form or an empty
                // group leaves the column untouched.
                if (this.configSpec.isEmptyOrNullValueIgnored()
                        && (inputData == null
                                || AddonStringUtils.isEmpty((inputData.toString())) || CommonUtils
                                .getInstance().isEmptyGroup(groupSchemaNode, inputData)))
                {
                    return null;
                }

                // Only put the value of target terminal value node in case it is terminal
                // value node.
                this.putImportValues(inputValues, groupEBXColumn, inputData);
            }

            return inputData;
        }
        else {
            // A non-list group that receives several occurrences cannot hold them.
            if(List.class.isInstance(groupData)) {
                throw new DEXRowErrorException(
                        RowErrorCode.ERROR_MULTIPLE_VALUES,
           DataExchangeErrorMessages.get_Import_Message_InvalidInputValue(groupNode.getLabel()));
            }
            
            if (XMLRecord.class.isInstance(groupData)) {
                // A single occurrence is treated as the first and only element, with no ignore
                // mode.
                Object inputData=this.validateDataForEachGroup(sourceRecord, inputValues, groupNode, groupEBXColumn, (XMLRecord) groupData, errorMessagesMap,true,false);
    
                if (groupNode.isTerminalValue()) {
                    if(transformation!=null) {
                        if (MappingType.AGGREGATION.equals(fieldMapping.getMappingType())) {
                            // The aggregation interface takes a list of values, so the single
                            // group value is wrapped as a one-element list.
                            List<AggregationTransformationExecutionValue> aggregationValues=new ArrayList<AggregationTransformationExecutionValue>();
                            aggregationValues.add(AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(inputData));
                            inputData = this.executeAggregateTransform(transformation, sourceRecord,
                                                                       groupEBXColumn,
                                                                       aggregationValues);
                        }
                        else {
                            inputData = this.executeDirectOrSplitTransform(transformation,
                                                                 sourceRecord,
                                                                 groupXMLColumn,
                                                                 groupEBXColumn, inputData);
                        }
    
                        // A transformation on a single group must produce one value; a list result
                        // is a multiple-values row error.
                        if (List.class.isInstance(inputData)) {
                            throw new DEXRowErrorException(RowErrorCode.ERROR_MULTIPLE_VALUES,
                                                                     DataExchangeErrorMessages.get_Import_Message_InvalidInputValue(groupNode.getLabel()));
                        }
                    }
                    
                    if (this.configSpec.isEmptyOrNullValueIgnored()
                            && (inputData == null
                                    || AddonStringUtils.isEmpty((inputData.toString())) || CommonUtils
                                    .getInstance().isEmptyGroup(groupSchemaNode, inputData)))
                    {
                        return null;
                    }
    
                    // Only put the value of target terminal value node in case it is terminal
                    // value node.
                    this.putImportValues(inputValues, groupEBXColumn, inputData);
    
                    return inputData;
                }
    
                // A non-terminal group returns its container for the caller to place, without
                // storing a column itself.
                return inputData;
            }
        }

        // Reached when a non-list group's data is neither a list nor an XMLRecord.
        throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
                   DataExchangeErrorMessages.get_Import_Message_WrongDataType(groupNode.getLabel()));
    }

    /**
     * Builds the value of one XML group occurrence. Each child value is validated or transformed
     * and then either stored as its own column (a terminal-value child), written into this group's
     * container (its direct child), or routed through the link chain into a terminal ancestor's
     * value. It returns the container, or null for empty input. In ignore mode the call writes
     * nothing itself, but it still warns on record 1 and recurses into complex children.
     */
    private Object validateDataForEachGroup(Record sourceRecord,
                                            Map<EBXField, Object> terminalValues,
                                            Node groupNode,
                                            EBXField groupEBXColumn,
                                            XMLRecord groupComplexData,
                                            Map<RowErrorCode, StringBuilder> errorMessagesMap,
                                            boolean isFirstElementOfGroup,
                                            boolean isIgnoreInCaseNotMappedParentNode) throws DataExchangeException
    {
        // No occurrence data means no container value.
        if (groupComplexData == null) {
            return null;
        }
        Map<XMLField, Object> xmlValues = groupComplexData.getXMLValues();
        if(xmlValues==null || xmlValues.isEmpty()) {
            return null;
        }

        Object containerData=null;
        // In ignore mode no container is prepared, because nothing will be written into it.
        if(!isIgnoreInCaseNotMappedParentNode) {
            containerData=this.getValueForGroup(groupNode,groupEBXColumn,terminalValues);
        }

        // Add schema node of group node
        SchemaNode groupSchemaNode=groupEBXColumn.getSchemaNode();

        // Loop all columns in record data
        for (XMLField xmlColumn : xmlValues.keySet())
        {
            // Get EBX column from mapping with xml column
            Node childNode = this.xmlTableMapping.getMappedSourceNode().get(xmlColumn);

            // XML children without a mapped node are skipped.
            if(childNode==null) {
                continue;
            }
            
            // The first-element flag keeps the one-time warnings to the first item of a list
            // group.
            if (isIgnorableNode(childNode,sourceRecord.getIndex(),isFirstElementOfGroup)) {
                continue;
            }
   
            // Children of an ignored list group are not imported; the warning is issued only for
            // the first item of record 1.
            if(isIgnoreInCaseNotMappedParentNode) {
                if(sourceRecord.getIndex() == 1 && isFirstElementOfGroup) {
                    DataExchangeResultBridge.setWarningMessage(this.result,
                                                                              DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseNoMappedListGroupParentNode(childNode.getSchemaNode().getPathInSchema().format(),                                                                                                                                                                                                     this.configSpec.getCurrentTable().getTableNode().getLabel(this.configSpec.getSession().getLocale())));
                }
                
                continue;
            }
            
            // Get mapping with xml column.
            FieldMapping<XMLField, EBXField> childFieldMapping = this.xmlTableMapping
                    .getSelectedFieldMappings().get(childNode);
            // A child without a selected mapping is not imported.
            if(childFieldMapping==null) {
                continue;
            }
            
            // The mapping's own source column must equal the column being read, which filters out
            // a node whose mapping was replaced or removed while its XML value is still present.
            XMLField childXMLColumn = childFieldMapping.getSourceField();
            
            // the mapped node may be removed in case the field mapping is a transformation and its error.
            // but node has value. This case only happens for group complex node like this case, so we need to check the xmlcolum is correct or not.
            if(!childXMLColumn.equals(xmlColumn)) {
                continue;
            }
            
            EBXField childEBXColumn=childFieldMapping.getTargetField();
            SchemaNode childSchemaNode = childEBXColumn.getSchemaNode();
            
            // Get complex data from parent record
            Object childValue = groupComplexData.getValue(childXMLColumn);
            
            // Stays null when the child is skipped, which the empty-value branch at the end relies
            // on.
            Object validData = null;
            // Complex children recurse through validateDataForGroup, so nesting of any depth is
            // handled.
            if (childNode.isComplex())
            {
                // The recursive call may already have stored the child's value when the child is
                // itself a terminal value.
                validData = this.validateDataForGroup(sourceRecord, terminalValues, childNode, childValue, errorMessagesMap);

                // For a terminal group, the container is the group's stored value when one exists,
                // otherwise the container prepared above or a new occurrence; the child's value is
                // written into it.
                if(groupNode.isTerminalValue()) {
                    if(terminalValues.containsKey(groupEBXColumn)) {
                        Object tmpValue=terminalValues.get(groupEBXColumn);

                        if(tmpValue!=null) {
                            containerData=tmpValue;
                        }
                        
                        if(containerData==null) {
                            containerData=groupSchemaNode.createNewOccurrence();
                        }
                        
                        childSchemaNode.executeWrite(validData, containerData);
                    }
                    else {
                        if(containerData==null) {
                            containerData=groupSchemaNode.createNewOccurrence();
                        }
                        
                        childSchemaNode.executeWrite(validData, containerData);
                    }
                }
                else if (groupNode.isTerminalValueDescendant())
                {
                    // A group below a terminal ancestor still needs an object to write into.
                    if(containerData==null) {
                        containerData=groupSchemaNode.createNewOccurrence();
                    }

                    // The two checks call isDescendantsNode with the group and the child in
                    // opposite argument order; each match selects a different write target.
                    Node checkDescendantNode=groupNode;
                    Node checkAscendantNode=childNode;

                    // This match writes the child's value into this group's container.
                    if(CommonUtils.getInstance().isDescendantsNode(checkDescendantNode, checkAscendantNode)) {
                        childSchemaNode.executeWrite(validData, containerData);
                    }
                    
                    // Arguments swapped: this match routes the child's value up to its terminal
                    // ancestor instead.
                    checkDescendantNode=childNode;
                    checkAscendantNode=groupNode;
                    
                    if(CommonUtils.getInstance().isDescendantsNode(checkDescendantNode, checkAscendantNode)) {
                        // packet/@id_packet/item/@type
                        // skuRecord/skuDetailRec/skuCode
                        writeDataForUnderterminalNode(checkDescendantNode, terminalValues, validData);
                    }
                }
            }
            else
            {      
                // Row errors from the simple child are caught below, recorded with its label, and
                // the loop moves on.
                try {  
                    MappingType childMappingType=childFieldMapping.getMappingType();
                    // A terminal-value child becomes its own column in terminalValues and is not
                    // written into the container.
                    if(childNode.isTerminalValue()) {
                        // Use childFieldMapping here because it is a property of field of target table
                        boolean useTransformation=childFieldMapping.getTransformationDefinition()!=null;
                        // process transformation whether it is error or not.
                        if(MappingType.DIRECT.equals(childMappingType) && !useTransformation) {
                            // A direct mapping without a transformation only needs type
                            // validation.
                            validData=this.validateData(childNode, childValue);
                        }
                        else {
                            // Any transformation, or a split or aggregation, is applied to the
                            // child's value inside this group record.
                            validData = this.processTransformation(groupComplexData,
                                                                  childFieldMapping,
                                                                  childNode, terminalValues, errorMessagesMap);
                        }
                        
                        // The continue after this skips the container write below.
                        this.putImportValues(terminalValues,childEBXColumn,validData);
                        continue;
                    }
                    else {
                        // A non-terminal child only supports split transformations here; any other
                        // mapping type is validated as a direct value.
                        if(MappingType.SPLIT.equals(childMappingType)) {
                            validData = this.processTransformation(groupComplexData,
                                    childFieldMapping,
                                    childNode, terminalValues, errorMessagesMap);
                        }
                        else {
                            // direct mapping.
                            validData=this.validateData(childNode, childValue);
                        }
                    }
                }
                catch (DEXRowErrorException ex)
                {
                    // Collect the row error of this child node.
                    ValidationDataUtils.getInstance().putPrefixErrors(childNode.getLabel(),
                                                                                    childXMLColumn.getName(), errorMessagesMap,
                                                                                    ex.getErrorCode(),
                                                                                    this.configSpec.getSession().getLocale());
                    continue;
                }

                // Only non-empty values are written into a structure; empty ones fall through to
                // the branch at the end.
                if (validData != null && !AddonStringUtils.isEmpty(validData.toString()))
                {
                    try
                    {
                        // The direct parent's mapping gives the column whose stored value may
                        // receive this child.
                        Node parentGroupNode=childNode.getGroupNode();
                        FieldMapping parentGroupFldMapping=(FieldMapping)this.xmlTableMapping.getSelectedFieldMappings().get(parentGroupNode);
                        EBXField parentGroupEBXColumn=(EBXField)
                                                 parentGroupFldMapping.getTargetField();

                        // The child belongs directly to this group, so it goes into the container
                        // returned at the end.
                        if (groupNode.equals(parentGroupNode))
                        {
                            if(containerData==null) {
                                containerData=groupSchemaNode.createNewOccurrence();
                            }

                            childSchemaNode.executeWrite(validData, containerData);
                        }
                        else {
                            // A child of another terminal group is written into that group's
                            // stored value, which is created and stored on first use.
                            if(parentGroupNode.isTerminalValue()) {
                                Object parentGroupNodeValue=terminalValues.get(parentGroupEBXColumn);
                                // A list parent cannot be matched to one element from here, so the
                                // value is skipped with a warning about mixed complex nodes.
                                if(parentGroupNode.isList()) {
                                    if(sourceRecord.getIndex() == 1 && isFirstElementOfGroup) {
                                        DataExchangeResultBridge.setWarningMessage(this.result,
                                                                        DataExchangeInfoMessages.get_Validation_Warning_NoImportedFromMixedComplexMultipleNodes(childSchemaNode.getPathInSchema().format(),
                                                                         this.configSpec.getCurrentTable().getTableNode().getLabel(this.configSpec.getSession().getLocale())));
                                    }
                                    
                                    continue;
                                }

                                // The parent's first value in this record is stored right away so
                                // later children reuse it.
                                if(parentGroupNodeValue==null) {
                                    parentGroupNodeValue=parentGroupEBXColumn.getSchemaNode().createNewOccurrence();
                                    terminalValues.put(parentGroupEBXColumn, parentGroupNodeValue);
                                }

                                childSchemaNode.executeWrite(validData,parentGroupNodeValue);
                            }
                            else {
                                // The parent is not a terminal value, so the value must be routed
                                // through the link chain to the nearest terminal ancestor.
                                LinkNodesToDescendantField linkChildNode=this.xmlTableMapping.getLinkNodesToDescendantFields().get(childNode);
                                if(linkChildNode==null) {
                                    continue;
                                }
                                    
                                // The ancestor's column comes from its selected mapping, which is
                                // generated when the user did not map it.
                                Node terminalParentGroupNode=linkChildNode.getTerminalGroupNode();
                                FieldMapping terminalParentGroupFldMapping=(FieldMapping)this.xmlTableMapping.getSelectedFieldMappings().get(terminalParentGroupNode);
                                EBXField terminalParentGroupEBXColumn=(EBXField)terminalParentGroupFldMapping.getTargetField();
                                Object terminalParentGroupNodeValue=terminalValues.get(terminalParentGroupEBXColumn);

                                // For a list ancestor, each value becomes a new list element: a
                                // new occurrence, new nested occurrences for every link node, then
                                // the value. Example: two such child values yield a list of two
                                // elements.
                                if(terminalParentGroupNode.isList()) {
                                    List terminalParentGroupNodeValues=(List)terminalParentGroupNodeValue;
                                    // The first element also creates the list, which is then
                                    // stored under the ancestor's column.
                                    if(terminalParentGroupNodeValues==null) {
                                        terminalParentGroupNodeValues=new ArrayList();
                                        terminalParentGroupNodeValue=terminalParentGroupEBXColumn.getSchemaNode().createNewOccurrence();
                                        
                                        Object tmpTerminalParentGroupNodeValue=terminalParentGroupNodeValue;
                                        // Unlike the non-list branch, the chain is built by
                                        // writing a new occurrence at each level, so the path
                                        // exists before the value is written.
                                        for(SchemaNode sNode:linkChildNode.getLinkNodes()) {
                                            Object tmpChildValue=sNode.createNewOccurrence();
                                            sNode.executeWrite(tmpChildValue, tmpTerminalParentGroupNodeValue);
                                            tmpTerminalParentGroupNodeValue=tmpChildValue;
                                        }

                                        childSchemaNode.executeWrite(validData, tmpTerminalParentGroupNodeValue);
                                        terminalParentGroupNodeValues.add(terminalParentGroupNodeValue);
                                        terminalValues.put(terminalParentGroupEBXColumn, terminalParentGroupNodeValues);
                                    }
                                    else {
                                        // Later values append a new element to the stored list
                                        // instead of filling the previous one.
                                        terminalParentGroupNodeValue=terminalParentGroupEBXColumn.getSchemaNode().createNewOccurrence();
                                        terminalParentGroupNodeValues.add(terminalParentGroupNodeValue);
                                        
                                        Object tmpTerminalParentGroupNodeValue=terminalParentGroupNodeValue;
                                        for(SchemaNode sNode:linkChildNode.getLinkNodes()) {
                                            Object tmpChildValue=sNode.createNewOccurrence();
                                            sNode.executeWrite(tmpChildValue, tmpTerminalParentGroupNodeValue);
                                            tmpTerminalParentGroupNodeValue=tmpChildValue;
                                        }
                                        
                                        childSchemaNode.executeWrite(validData, tmpTerminalParentGroupNodeValue);
                                    }
                                }
                                else {
                                    // For a single ancestor, all values of this record share one
                                    // stored occurrence, which is created on first use.
                                    if(terminalParentGroupNodeValue==null) {
                                        terminalParentGroupNodeValue=terminalParentGroupEBXColumn.getSchemaNode().createNewOccurrence();

                                        Object tmpTerminalParentGroupNodeValue=terminalParentGroupNodeValue;
                                        for(SchemaNode sNode:linkChildNode.getLinkNodes()) {
                                            tmpTerminalParentGroupNodeValue=sNode.executeRead(tmpTerminalParentGroupNodeValue);
                                        }
                                        
                                        childSchemaNode.executeWrite(validData, tmpTerminalParentGroupNodeValue);
                                        terminalValues.put(terminalParentGroupEBXColumn, terminalParentGroupNodeValue);
                                    }
                                    else {
                                        Object tmpTerminalParentGroupNodeValue=terminalParentGroupNodeValue;
                                        for(SchemaNode sNode:linkChildNode.getLinkNodes()) {
                                            tmpTerminalParentGroupNodeValue=sNode.executeRead(tmpTerminalParentGroupNodeValue);
                                        }
                                        
                                        childSchemaNode.executeWrite(validData, tmpTerminalParentGroupNodeValue);
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        // Any write failure is logged with the child and group labels, then
                        // rethrown as a row error so only this record is rejected.
                        AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages
                                        .get_Exceptions_UnableToWriteDataToNode(ex,childNode.getLabel(),groupNode.getLabel()));

                        throw new DEXRowErrorException(
                                                       RowErrorCode.ERROR_EXECUTE_WRITE_GROUP,
                                                       DataExchangeErrorMessages.get_Import_Message_ErrorWritingDataToComplexNode(childNode.getLabel()));
                    }
                }
                else if(!this.configSpec.isEmptyOrNullValueIgnored() && ValidationDataUtils.getInstance().isApplySpaceValueBySchemaType(childNode)) {
                    // An empty value is still written when empties are not ignored and the schema
                    // type accepts a blank; a foreign key is first validated, and an empty-string
                    // result becomes null.
                    if(childNode.isForeignKey()) {
                        validData=ValidationDataUtils.getInstance().validateFK(this.xmlTableMapping.getAllTargetNodes(),childNode,validData,this.configSpec.isEmptyOrNullValueIgnored(),this.configSpec.isImportForced());
                        
                        if("".equals(validData)) {
                            validData=null;
                        }
                    }
                    else {
                        // A list child receives null instead of a blank element.
                        if(childNode.isList()) {
                            validData=null;
                        }
                    }
                    
                    // The empty value is written into the container, overwriting whatever the
                    // occurrence held for this child.
                    childSchemaNode.executeWrite(validData, containerData);
                }                    
            }
        }

        // Returns the container, or null when it was never prepared.
        return containerData;
    }

    /*
     * Collect XML mapping which is used to import data from XML. Remove item in the mapping if the
     * value is wrong.
     */
    private void collectSelectedMapping() throws DataExchangeException
    {
        // Prepare the table mapping
        TableMappingList tableMappings = this.spec.getApplicationMapping().getTableMappings();
        // Runs once from initialize and builds all the mapping state the records need. For each
        // field mapping it removes the ones that cannot be imported, with a warning, sets up the
        // transformations, registers the selected nodes and XML paths, and collects split and
        // aggregation details; it then adds mappings for auto-increment columns.
        if (tableMappings == null || tableMappings.isEmpty()) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
        }

        TableMapping tableMapping = null;
        Iterator<TableMapping> tableMappingsIterator = tableMappings.iterator();
        // The loop leaves tableMapping on the last mapping in the list, which is the one whose
        // fields are imported.
        while (tableMappingsIterator.hasNext()) {
            tableMapping = tableMappingsIterator.next();
        }

        // Defensive: a non-empty list whose elements are all null still leaves nothing to import.
        if (tableMapping == null) {
            throw new DataExchangeException(DataExchangeErrorMessages
                    .get_Export_Message_CannotRetrieveTableMapping());
        }

        // Get the validator definition
        this.validatorDefinition = tableMapping.getValidatorDefinition();

        // Prepare field mapping
        this.fieldMappingList = tableMapping.getFieldMappings();
        // A table mapping without field mappings stops the import.
        if (this.fieldMappingList == null || this.fieldMappingList.isEmpty()) {
            throw new DataExchangeException(DataExchangeErrorMessages
                    .get_Export_Message_CannotRetrieveFieldMapping());
        }

        // Recreated on each call, so a second initialize starts from an empty set of
        // transformations.
        this.fieldMappingTransformation=new HashMap<FieldMapping<XMLField, EBXField>, Transformation>();
        this.additionalfieldMappingTransformation=new HashMap<AdditionalFieldMapping, Transformation>();
        ConfigurationSpec configurationSpec=this.spec.getConfigurationSpec();
        // Built from every column of the current table, so nodes of unmapped columns are still
        // known for validation.
        this.xmlTableMapping=new ImportXMLTableMapping(CommonUtils.getInstance().getAllColumnsInTable(configurationSpec.getSession(),
                                                                                                      configurationSpec.getCurrentDataset(),
                                                                                                      configurationSpec.getCurrentTable().getTableOccurrenceRootNode()));
        // Must run before the loop below, which looks nodes up in mappedTargetNodes.
        collectMappedNode();

        // Fetched lazily, so imports without transformations never need the repository.
        Repository currentRepository=null;

        // Get session
        Session session = this.configSpec.getSession();

        // Get information of the source and target table to execute transformation.
        XMLTable sourceTable=(XMLTable)tableMapping.getSourceTable();

        FieldMapping<XMLField, EBXField> fieldMapping;
        XMLField xmlField;
        EBXField ebxColumn;
        MappingType mappingType;

        Iterator<FieldMapping<XMLField, EBXField>> fieldMappingIterator = fieldMappingList.iterator();
        while (fieldMappingIterator.hasNext()) {
            fieldMapping = fieldMappingIterator.next();

            // Null entries in the mapping list are skipped.
            if (fieldMapping == null) {
                continue;
            }

            // Get xml col
            xmlField = fieldMapping.getSourceField();

            // Get EBX column
            ebxColumn = fieldMapping.getTargetField();

            // get mapping type (DIRECT, SPLIT, AGGREGATION)
            mappingType=fieldMapping.getMappingType();

            // Half-defined mappings are skipped silently, without a warning.
            if (xmlField == null || ebxColumn==null) {
                continue;
            }

            // Write the warning in case no source field (will be generated value)
            if (FieldBridge.isXMLFieldNoSource(xmlField) && !MappingType.DIRECT.equals(mappingType)) {
                // Write the warning message:
                DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(),
                                                                   DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldOnlySupportDirectMappingType(ebxColumn.getLabel(),this.configSpec.getCurrentTable().getTableNode().getLabel(session)));
                // Remove the field mapping
                FieldMappingListBridge.remove(fieldMappingList,fieldMapping);

                continue;
            }

             // Remove the field mapping if the target field has no source
            if (FieldBridge.isEBXFieldNoSource(ebxColumn)) {
                // A target field marked as having no source cannot be imported, so its mapping is
                // removed with a warning.
                DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(), DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForTargetField(ebxColumn.getLabel(), this.configSpec.getCurrentTable().getTableNode().getLabel(session)));
                FieldMappingListBridge.remove(fieldMappingList, fieldMapping);

                continue;
            }

            // Checks done only for mappings with a transformation: no-import functions,
            // unsupported split targets, wrong aggregation flags, then the setup itself.
            if (fieldMapping.hasTransformationDefinition()) {
                TransformationDefinition transformationDefinition=fieldMapping.getTransformationDefinition();

                // A no-import function removes the mapping and records its XML path as ignored, so
                // records skip it without further warnings.
                if (TransformationUtils.getInstance().isNoImport(transformationDefinition)) {
                    String xmlFieldPath = xmlField.getXMLPath();

                    DataExchangeResultBridge.setWarningMessage(this.result,
                                                                              DataExchangeInfoMessages.get_Validation_Warning_NoImportTransformationFunction(ebxColumn.getLabel(),
                                                                                                                                                             xmlFieldPath,
                                                                                                                                                             ebxColumn.getSchemaNode().getPathInSchema().format()));

                    fieldMappingIterator.remove();
                    this.xmlTableMapping.getIgnoredXMLFieldNodes().add(xmlFieldPath);
                    continue;
                }

                // A split-string function cannot fill a target that allows several occurrences,
                // that is, maxOccurs above 1.
                if (MappingType.SPLIT.equals(mappingType) && (ebxColumn.getSchemaNode().getMaxOccurs() > 1)
                 && ON_SplitStringDefinition.class.isInstance(transformationDefinition)) {
                    DataExchangeResultBridge.setWarningMessage(this.result,
                                                                              DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseMultiValuesNotSupportForSplitTransformationFunction(ebxColumn.getLabel(),
                                                                                                                                                                                                    this.configSpec.getCurrentTable().getTableNode().getLabel(session),
                                                                                                                                                                                                    this.getTransformationFunctionName(transformationDefinition,
                                                                                                                                                                                                                                       session.getLocale())));

                    fieldMappingIterator.remove();
                    // ignore node for split mapping.
                    this.xmlTableMapping.getIgnoredXMLFieldNodes().add(xmlField.getXMLPath());
                    continue;
                }

                // Java binds && before ||, so this reads: a split whose definition is an
                // aggregation, or an aggregation whose definition is not. Such a mapping gets a
                // warning and no set-up transformation, but it stays in the list.
                if (MappingType.SPLIT.equals(mappingType) && transformationDefinition.isAggregation()
                        ||
                    MappingType.AGGREGATION.equals(mappingType) && transformationDefinition.isAggregation()==false) {
                    DataExchangeResultBridge.setWarningMessage(result, DataExchangeErrorMessages.get_Validation_Filter_InvalidTransformationFunction());
                    continue;
                }

                // setup ebx transformation definition
                try {
                    // One repository lookup serves every transformation set up in this loop.
                    if (currentRepository == null) {
                        currentRepository = this.configSpec.getCurrentDataset().getHome().getRepository();
                    }

                    // Setup uses the XML-import service type, the actual parameters of the
                    // mapping, and the shared transcodification cache.
                    Transformation setupTranformation = TransformationUtils.getInstance().setupTranformation(transformationDefinition,
                            													       fieldMapping.getActualParameterDefinitions(),
                            													       ServiceType.XML_IMPORT,  
                            													       sourceTable,
                            													       tableMapping.getTargetTable(),
                            													       session,
                            													       currentRepository,
                            													       this.spec.getApplicationMapping(), 
                            													       this.transCodificationTableInfo);

                    // Keyed by the mapping object itself, which is how processTransformation later
                    // finds it.
                    this.fieldMappingTransformation.put(fieldMapping,setupTranformation);
                } catch (Exception ex) {
                    // The setup failure is logged on debug, then reported as a warning naming the
                    // field, table and function.
                    CommonUtils.getInstance().writeErrorOnDebug(ex);
                    this.addSetupTransformationErrorMessage(ebxColumn,this.configSpec.getCurrentTable().getTableNode(),transformationDefinition, ex);

                    // A failed setup removes the mapping and ignores its XML path, so the import
                    // continues without this field.
                    fieldMappingIterator.remove();
                    // ignore node of the failed transformation.
                    this.xmlTableMapping.getIgnoredXMLFieldNodes().add(xmlField.getXMLPath());
                    continue;
                }
            }

            // Collect options for import
            collectValidTargetNode(this.mappedTargetNodes.get(ebxColumn),sourceTable.getXMLPath(),fieldMapping);

            // For aggregation, get the additional fields
            if (MappingType.AGGREGATION.equals(mappingType)) {
                // Selection is done first, on the line above; an aggregation then also needs a
                // usable XML-import transformation.
                TransformationDefinition transformationDefinition=fieldMapping.getTransformationDefinition();
                
                // Without one the XML path is ignored with a warning, even though the node has
                // already been registered.
                if(transformationDefinition==null || transformationDefinition.getTransformation(ServiceType.XML_IMPORT)==null) {
                    DataExchangeResultBridge.setWarningMessage(this.result,
                                                                              DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseNotTransformationFunctionForAggregation(xmlField.getXMLPath(),ebxColumn.getLabel(),this.configSpec.getCurrentTable().getTableNode().getLabel(session)));

                    this.xmlTableMapping.getIgnoredXMLFieldNodes().add(xmlField.getXMLPath());
                }
                else {
                    // Registers the additional XML source fields that feed the aggregation.
                    collectAggregateMapping(fieldMapping);
                }
            }

            // For split, get the additional fields
            if (MappingType.SPLIT.equals(mappingType)) {
                // Registers the additional target fields filled by the split and sets up their own
                // transformations. Auto-increment columns are handled after the loop.
                collectSplitMapping(tableMapping, fieldMapping);
            }
        }

        // Collect auto-increment columns which are not mapped
        collectAutoIncrementColumnMappings(sourceTable.getXMLPath());
    }

    /**
     * Links each mapped target field, and each target-side additional field of a split mapping, to
     * the main column node with the same schema node, using the first match in getAllTargetNodes.
     */
    private void collectMappedNode() {
        this.mappedTargetNodes=new HashMap<EBXField, Node>();
        
        // Includes every column of the table, so any mapped column can be matched.
        List<Node> allTargetNodes=this.xmlTableMapping.getAllTargetNodes();
        
        FieldMapping fieldMapping;
        EBXField ebxColumn;
        SchemaNode columnSchemaNode;

        Iterator<FieldMapping<XMLField, EBXField>> fieldMappingIterator = fieldMappingList.iterator();
        while (fieldMappingIterator.hasNext()) {
            fieldMapping = fieldMappingIterator.next();

            if (fieldMapping == null) {
                continue;
            }
            
            ebxColumn = (EBXField)fieldMapping.getTargetField();
            columnSchemaNode = ebxColumn.getSchemaNode();

            for(Node node:allTargetNodes) {
                // Only main columns are matched; nested nodes that share a schema node are not
                // picked up here.
                if(node.isMainColumn() && node.getSchemaNode().equals(columnSchemaNode)) {
                    this.mappedTargetNodes.put(ebxColumn, node);
                    break;
                }
            }
        
            // Split mappings fill extra target fields, which need nodes too for validation and
            // error labels.
            if(MappingType.SPLIT.equals(fieldMapping.getMappingType())) {
                List<AdditionalFieldMapping> additionalFieldMappings=fieldMapping.getAdditionalFieldMappings();
                if (additionalFieldMappings == null || additionalFieldMappings.isEmpty()) {
                    continue;
                }

                for(AdditionalFieldMapping additionalFieldMapping:additionalFieldMappings) {
                    if (additionalFieldMapping == null) {
                        continue;
                    }
                                
                    Field additionalField=additionalFieldMapping.getAdditionalField();
                    // Only additional fields that are target fields get a node here; XML
                    // additional fields of aggregations are not linked.
                    if(EBXField.class.isInstance(additionalField)) {
                        EBXField ebxAdditionalColumn=(EBXField)additionalField;
                        SchemaNode additionalColumnSchemaNode=ebxAdditionalColumn.getSchemaNode();

                        for(Node node:allTargetNodes) {
                            if(node.isMainColumn() && node.getSchemaNode().equals(additionalColumnSchemaNode)) {
                                this.mappedTargetNodes.put(ebxAdditionalColumn, node);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * For a split mapping, filters the additional target fields in comparator order and sets up a
     * transformation for each one that remains. Fields without a source, with validation errors,
     * without a node, below a terminal-value node, not writable, or rejected by the transformation
     * checks are dropped with a warning where one applies.
     */
    private void collectSplitMapping(TableMapping tableMapping,FieldMapping fieldMapping) throws DataExchangeException {
        List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();

        // A split with no additional fields needs nothing more.
        if (additionalFieldMappings == null || additionalFieldMappings.isEmpty()) {
            return;
        }

        // Prepare data
        Repository currentRepository=null;
        Session session=this.configSpec.getSession();
        ApplicationMapping applicationMapping=this.spec.getApplicationMapping();
        Table sourceTable=tableMapping.getSourceTable();
        Table targetTable=tableMapping.getTargetTable();
        EBXField additionalField;
        Node additionalNode;
        // Sub-positions for the automatic split start after the main field: the first writable
        // additional field gets 2, the next 3. Example: three such fields get 2, 3 and 4.
        int subPositionIndex=1;

        // In the automatic split, the main definition is reused for every additional field with a
        // different position.
        TransformationDefinition transformationDefinition=fieldMapping.getTransformationDefinition();
        // Check the policy of ON_-Automatic-_Split_String Transformation Definition.
        boolean isAutomaticSplitString = AdministrationItemUtils
                .isONAutomaticSplitStringDefinition(transformationDefinition);

        // Sorted with the same comparator that handleDirectOrSplitTransfromation uses when it runs
        // the fields.
        Iterator<AdditionalFieldMapping<Field>> sortedAdditionFieldMappings = AdditionalFieldMappingBridge
                .getAllSortedAdditionalFieldMappings(additionalFieldMappings,
                                                     ADDITIONAL_FIELD_MAPPING_COMPARATOR);

        AdditionalFieldMapping<Field> additionalFieldMapping;
        AccessPermission permission;
        
        while (sortedAdditionFieldMappings.hasNext()) {
            additionalFieldMapping = sortedAdditionFieldMappings.next();

            // Entries without a field are skipped but not removed.
            if (additionalFieldMapping == null || additionalFieldMapping.getAdditionalField() == null) {
                continue;
            }

            additionalField=(EBXField)additionalFieldMapping.getAdditionalField();

            // Such a field only gets a warning; it is not removed through the iterator.
            if(FieldBridge.isEBXFieldNoSource(additionalField)) {
                DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(),
                                                                   DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForAdditionalField(additionalField.getLabel(),this.configSpec.getCurrentTable().getTableNode().getLabel(session)));
                continue;
            }
            
            // An additional mapping with validation errors is removed with a warning.
            if(AdditionalFieldMappingBridge.isInvalidValidation(additionalFieldMapping)) {
                DataExchangeResultBridge.setWarningMessage(this.result,
                                                                          DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseCurrentAdditionalFieldMappingHasValidationError(additionalField.getLabel(),this.configSpec.getCurrentTable().getTableNode().getLabel(session)));

                sortedAdditionFieldMappings.remove();                    
                continue;
            }

            // Without a node there is no way to validate or place the value.
            additionalNode=this.mappedTargetNodes.get(additionalField);
            if(additionalNode==null) {
                sortedAdditionFieldMappings.remove();
                continue;
            }
            
            // The node is registered with the split's own mapping, so its XML path is selected
            // under the main source field.
            collectValidTargetNode(additionalNode,((XMLTable)sourceTable).getXMLPath(),fieldMapping);

            permission = additionalNode.getPermission();
            // Only writable nodes are processed; the last line of the loop removes the rest.
            if (permission != null && permission.isReadWrite()) { 
                // check under terminal node
                if(additionalNode.isTerminalValueDescendant()) {
                    DataExchangeResultBridge.setWarningMessage(this.result,
                                                                              DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseNotSupportUnderTerminalNodeForSplit(((XMLField)fieldMapping.getSourceField()).getXMLPath(),                                                                                                                                                                                                                                                                                         additionalNode.getLabel(),
                                                                                                                                                                                   this.configSpec.getCurrentTable().getTableNode().getLabel(session)));                    
                    
                    sortedAdditionFieldMappings.remove();                    
                    continue;
                }
                
                TransformationDefinition additionalTransformationDefinition=additionalFieldMapping.getTransformationDefinition();
                // The automatic split creates parameters for this position from the main mapping's
                // actual parameters.
                if (isAutomaticSplitString) {
                    // Incremented before use, so positions start at 2 and only count fields that
                    // reached this point.
                    subPositionIndex++;

                    List<ParameterDefinition> inputParametersOfAutoSplit = new ArrayList<ParameterDefinition>();
                    TransformationUtils.getInstance()
                                       .setAutomaticSplitStringFunction(fieldMapping.getActualParameterDefinitions(),
                                                                        subPositionIndex,
                                                                        inputParametersOfAutoSplit);

                    // setup ebx transformation definition
                    try {
                        if (currentRepository == null) {
                            currentRepository = this.configSpec.getCurrentDataset().getHome().getRepository();
                        }

                        // Set up with the main definition and the parameters made for this
                        // position.
                        Transformation tranformation = TransformationUtils.getInstance()
      									      											.setupTranformation(transformationDefinition,
      									      			    									    inputParametersOfAutoSplit,
      									      				    								    ServiceType.XML_IMPORT,
      									      					    							    sourceTable,
      									      						    						    targetTable,
      									      							    					    session,
      									      								    				    currentRepository,
      									      									    			    applicationMapping,
      									      									    			    this.transCodificationTableInfo);
             	
                        this.additionalfieldMappingTransformation.put(additionalFieldMapping,tranformation);
                    } catch (Exception ex) {
                        // A failed setup here only warns; the additional mapping stays and has no
                        // transformation entry.
                        CommonUtils.getInstance().writeErrorOnDebug(ex);
                        this.addSetupTransformationErrorMessage(additionalField,((EBXTable)targetTable).getTableNode(), additionalTransformationDefinition, ex);
                    }
                }
                else if(additionalFieldMapping.hasTransformationDefinition()) {
                    // Non-automatic additional fields with their own transformation go through the
                    // same checks as main mappings.
                    if (TransformationUtils.getInstance().isNoImport(additionalTransformationDefinition)) {
                        DataExchangeResultBridge.setWarningMessage(this.result,
                                                                                  DataExchangeInfoMessages.get_Validation_Warning_NoImportTransformationFunction(additionalField.getLabel(),
                                                                                                                                                                 ((XMLField)fieldMapping.getSourceField()).getXMLPath(),
                                                                                                                                                                 additionalField.getSchemaNode().getPathInSchema().format()));
                        sortedAdditionFieldMappings.remove();
                        continue;
                    }

                    // A split-string function cannot fill a target that allows several
                    // occurrences, so the field is removed.
                    if (additionalField.getSchemaNode().getMaxOccurs() > 1
                        && ON_SplitStringDefinition.class.isInstance(additionalTransformationDefinition)) {
                        DataExchangeResultBridge.setWarningMessage(this.result,
                                                                                  DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseMultiValuesNotSupportForSplitTransformationFunction(additionalField.getLabel(),
                                                                                                                                                                                                        this.configSpec.getCurrentTable().getTableNode().getLabel(session),
                                                                                                                                                                                                        this.getTransformationFunctionName(additionalTransformationDefinition,
                                                                                                                                                                                                                                           session.getLocale())));
                        
                        sortedAdditionFieldMappings.remove();   
                        continue;
                    }

                    // setup ebx transformation definition
                    try {
                        if (currentRepository == null) {
                            currentRepository = this.configSpec.getCurrentDataset().getHome().getRepository();
                        }

                        // Uses the additional mapping's own definition and parameters.
                        Transformation tranformation = TransformationUtils.getInstance()
      									      											.setupTranformation(additionalTransformationDefinition,
      									      			    									    additionalFieldMapping.getActualParameterDefinitions(),
      									      				    								    ServiceType.XML_IMPORT,
      									      					    							    sourceTable,
      									      						    						    targetTable,
      									      							    					    session,
      									      								    				    currentRepository,
      									      									    			    applicationMapping, 
      									      									    			    this.transCodificationTableInfo);

                        this.additionalfieldMappingTransformation.put(additionalFieldMapping,tranformation);
                    } catch (Exception ex) {
                        CommonUtils.getInstance().writeErrorOnDebug(ex);
                        this.addSetupTransformationErrorMessage(additionalField,((EBXTable)targetTable).getTableNode(),additionalTransformationDefinition, ex);
                    }
                }
                
                // Writable fields are kept; only non-writable fields reach the remove below.
                continue;
            }
            
            // node is not writable.
            sortedAdditionFieldMappings.remove();   
        }
    }

    /**
     * Adds a warning that a field is not imported because its transformation could not be set up,
     * including the localized exception message.
     */
    private void addSetupTransformationErrorMessage(Field targetField,SchemaNode tableNode,TransformationDefinition transformationDefinition, Exception ex)
    {
        // Called after callers have already logged the exception on debug, so it is written twice.
        CommonUtils.getInstance().writeErrorOnDebug(ex);

        Session session = this.configSpec.getSession();
        Locale locale = session.getLocale();

        // The exception is turned into text in the session locale so the warning reads in the
        // user's language.
        String msg = CommonUtils.getInstance().formatMessageForLocale(ex, locale);
        DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                                                                  DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseSetupTransformationFunctionErrors(targetField.getLabel(),
                                                                                                                                                                tableNode.getLabel(this.configSpec.getSession()),
                                                                                                                                                                this.getTransformationFunctionName(transformationDefinition,
                                                                                                                                                                                                   this.configSpec.getSession().getLocale()),
                                                                                                                                                                msg));
    }

    /**
     * For an aggregation, registers each usable additional XML source field in the selected path
     * types, so the parser collects its values; fields without a source or with validation errors
     * are ignored with a warning.
     */
    private void collectAggregateMapping(FieldMapping fieldMapping) throws DataExchangeException {
        List<AdditionalFieldMapping> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();

        if (additionalFieldMappings == null || additionalFieldMappings.isEmpty()) {
            return;
        }

        XMLField xmlColumn;
        for (AdditionalFieldMapping additionalFieldMapping : additionalFieldMappings) {
            if (additionalFieldMapping == null) {
                continue;
            }
            
            //Add XML source mapping
            xmlColumn = (XMLField) additionalFieldMapping.getAdditionalField();
            
            // Null additional fields are skipped.
            if(xmlColumn==null) {
                continue;
            }
            
            // The path is added to the ignored paths so children of that node raise no further
            // messages.
            if (FieldBridge.isXMLFieldNoSource(xmlColumn)) {
                DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(), 
                                                                   DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForAdditionalField(xmlColumn.getLabel(),this.configSpec.getCurrentTable().getTableNode().getLabel(this.configSpec.getSession())));
                // ignored node is removed from mapping, but we add it to avoid adding extra information message
                // for ignoring all children nodes of it.
                this.xmlTableMapping.getIgnoredXMLFieldNodes().add(xmlColumn.getXMLPath());
                continue;
            }

            // An invalid additional mapping is ignored the same way, and its warning names the
            // main target field.
            if(AdditionalFieldMappingBridge.isInvalidValidation(additionalFieldMapping)) {
                DataExchangeResultBridge.setWarningMessage(this.result,
                                                                          DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseCurrentAdditionalFieldMappingHasValidationError(fieldMapping.getTargetField().getLabel(),
                                                                                                                                                                                           this.configSpec.getCurrentTable().getTableNode().getLabel(this.configSpec.getSession())));

                // ignored node is removed from mapping, but we add it to avoid adding extra information message
                // for ignoring all children nodes of it.
                this.xmlTableMapping.getIgnoredXMLFieldNodes().add(xmlColumn.getXMLPath());
                continue;
            }
            
            // Add data to collect field
            XPath sourceFieldXPath=new XPath(xmlColumn.getXMLPath());
            // The map key has only a field path, matching the lookup in
            // handleAggregateTransformation.
            XMLPath sourceXMLPath = new XMLPath(null, null, sourceFieldXPath.toString());

            // A single tag is a field node, otherwise a field inside a group.
            if (sourceFieldXPath.getTags().size() == 1)
            {
                // One tag, for example "code", is a plain field. More tags, for example
                // "address/code", mark a field inside a group, which handleAggregateTransformation
                // must search in nested records.
                this.xmlTableMapping.getSelectedXMLFieldNodeTypes().put(sourceXMLPath, XMLFileHeader.FIELD_NODE);
            }
            else
            {
                this.xmlTableMapping.getSelectedXMLFieldNodeTypes().put(sourceXMLPath, XMLFileHeader.GROUP_FIELD_NODE);
            }
        }
    }

    /**
     * 
     * Add auto-increment nodes to the mapping if they do not exist in the field
     * mappings list.
     * 
     * @throws DataExchangeException
     */
    private void collectAutoIncrementColumnMappings(String tablePath) throws DataExchangeException
    {
        // Adds a direct mapping for every unmapped, non-ignored top-level auto-increment main
        // column, so validateData can handle its empty key.
        for(Node node:this.xmlTableMapping.getAllTargetNodes()) {
            SchemaNode schemaNode=node.getSchemaNode();

            // Only main columns with no parent node count, so auto-increment fields nested in
            // groups are left out.
            boolean autoIncrement = node.isMainColumn() && (node.getParentNode()==null && schemaNode.isAutoIncrement());
            // Columns already selected through a user mapping keep that mapping.
            if (autoIncrement && !node.isIgnore()
                    && !this.xmlTableMapping.getSelectedFieldMappings().containsKey(node))
            {
                // The XML path is the table path followed by the column's schema path, so such a
                // column is read if the file contains it.
                XPath fieldXPath=new XPath(schemaNode.getPathInAdaptation().format());
                XMLPath sourceXMLPath = new XMLPath(tablePath, null, fieldXPath.toString());
                
                EBXField ebxColumn=new EBXField(schemaNode);
                
                // The synthesized source field takes its name and label from the target column.
                XMLField xmlColumn=new XMLField(sourceXMLPath.getFullXPath().toString(),ebxColumn.getName(),ebxColumn.getLabel());
                
                // field is not mapped, so the mapping type is DIRECT
                FieldMapping<XMLField, EBXField> fieldMapping = new FieldMapping<XMLField, EBXField>(xmlColumn, ebxColumn);
                // There is no user mapping, so a direct mapping without a transformation is used.
                fieldMapping.setMappingType(MappingType.DIRECT);

                // Registered like a user mapping, including the permission check.
                collectValidTargetNode(node, tablePath, fieldMapping);
            }
        }
    }

    /*
     * Collect selected node and source-target mapping for import xml
     */
    @SuppressWarnings("unchecked")
    private void collectValidTargetNode(Node selectedNode,
                                        String sourceTablePath,
                                        FieldMapping<XMLField, EBXField> fieldMapping) throws DataExchangeException
    {
        // A missing node, a missing permission or a hidden node cannot receive data; its XML path
        // is recorded as ignored instead.
        if (selectedNode == null || selectedNode.getPermission() == null
                || selectedNode.getPermission().isHidden()) {
            // The path is only added when it is not empty.
            XMLField sourceField=fieldMapping.getSourceField();
            if(sourceField!=null && !AddonStringUtils.isEmpty(sourceField.getXMLPath())){
                this.xmlTableMapping.getIgnoredXMLFieldNodes().add(sourceField.getXMLPath());
            }
            return;
        }

        // Registers the node's mapping and the XML paths to collect, including generated mappings
        // for its group ancestors.
        this.collectFieldMappingForImportXML(selectedNode,
                                             fieldMapping,
                                             sourceTablePath,
                                             this.xmlTableMapping.getSelectedFieldMappings(),
                                             this.xmlTableMapping.getSelectedXMLFieldNodeTypes());

        // Nodes inside a terminal-value group also need their link chain, which
        // writeDataForUnderterminalNode and getValueForGroup read.
        if (selectedNode.isTerminalValueDescendant())
        {
            LinkNodesToDescendantField linkNode=this.getTerminalParentGroupNodeFromDescendantNode(selectedNode);
            if(linkNode==null) {
                return;
            }

            // Keyed by the node; nodes with no terminal ancestor get no entry.
            this.xmlTableMapping.getLinkNodesToDescendantFields().put(selectedNode,linkNode);
        }
    }

    /**
     * Decides whether a node's value is skipped for this record. Checks run in order: permission,
     * mapping present, generated mapping, mapping validation, XML path, then the rules for nodes
     * inside terminal-value groups. Warnings are added only when index is 1 and the flag marks the
     * first element, so each appears once per import.
     */
    private boolean isIgnorableNode(Node node,int index,boolean isFirstElementInCaseListGroup) throws DataExchangeException
    {
        Locale locale=this.configSpec.getSession().getLocale();
        
        AccessPermission permission=node.getPermission();
        // Hidden nodes, nodes without a permission, and read-only nodes other than primary keys
        // cannot be written.
        if(permission==null || permission.isHidden() || (permission.isReadOnly() && !node.isPrimaryKey())) {
            // A non-terminal complex node is kept even then, because its children may still be
            // writable terminal values.
            if(node.isComplex() && !node.isTerminalValue()) {
                // in case of complex types, the node itself is not importable but its children may be terminal value nodes.
                // so we need go down to check them again.
                return false;
            }
            else {
                return true;
            }
        }
        
        FieldMapping fieldMapping=this.xmlTableMapping.getSelectedFieldMappings().get(node);
        // A node without a complete mapping has nothing to import.
        if(fieldMapping==null || fieldMapping.getSourceField()==null || fieldMapping.getTargetField()==null) {
            return true;
        }
        
        // Generated group mappings have no source checks of their own and are kept so their
        // children can be placed.
        if(MappingState.IS_GENERATED.equals(FieldMappingBridge.getMappingState(fieldMapping))) {
            // this is a new field mapping which is generated from descendant mapping.
            // all generated terminal parent group node are added into selected fieldMaping.
            return false;
        }

        // Mappings with validation errors are skipped, with a warning on record 1.
        boolean isInvalidValidation=FieldMappingBridge.isInvalidValidation(fieldMapping);
        if(isInvalidValidation) {
            if (index == 1 && isFirstElementInCaseListGroup)
            {
                DataExchangeResultBridge.setWarningMessage(this.result,
                                   DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseCurrentFieldMappingHasValidationError(node.getLabel(),
                                                                                                                                    this.configSpec.getCurrentTable().getTableNode().getLabel(locale)));

            }
            
            return true;
        }
        
        XMLField xmlField=(XMLField)fieldMapping.getSourceField();
        String sourceXMLPath=xmlField.getXMLPath();

        // Check XML path
        if (sourceXMLPath == null || AddonStringUtils.isEmpty(sourceXMLPath))
        {
            // An empty source path is only allowed for a field marked as having no source.
            if (!FieldBridge.isXMLFieldNoSource(xmlField))
            {
                return true;
            }
        }

        // Built as a bare field path for the ignored-path check and the prefix tests below.
        XMLPath xmlPath=new XMLPath(null,null,sourceXMLPath);

        // Check the existence of ignored node 
        if (xmlPath.isIgnored()) {
            return true;
        }

        // Ignore the field mapping node if its node is descendant of list complex node but
        // not mapping with its parent node.
        // List of complex node is ignorable in case of import child.
        // List item is value node but it has no root (such as List(Money[1-5])), the list item is ignored.
        if(node.isTerminalValueDescendant()) {
            // A node inside a terminal-value group needs its direct group, or it has no parent
            // value to write into.
            Node parentNode=node.getGroupNode();
            if(parentNode==null) {
                return true;
            }

            // Transformations are not supported for fields inside terminal-value groups.
            if(fieldMapping.getTransformationDefinition()!=null) {
                if (index == 1 && isFirstElementInCaseListGroup)
                {
                    DataExchangeResultBridge.setWarningMessage(this.result,
                                                                      DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseNotSupportForTransformationFunction(node.getSchemaNode().getPathInSchema().format(),this.configSpec.getCurrentTable().getTableNode().getLabel(locale)));
                    
                }
                
                return true;
            }
            
            // Split mappings are not supported there either, because additional fields cannot be
            // placed in a nested value.
            if(MappingType.SPLIT.equals(fieldMapping.getMappingType())) {
                if (index == 1 && isFirstElementInCaseListGroup)
                {
                    DataExchangeResultBridge.setWarningMessage(this.result,
                                                                      DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseNotSupportUnderTerminalNodeForSplit(xmlPath.getFieldPath(),
                                                                                                                                                                           node.getSchemaNode().getPathInSchema().format(),
                                                                                                                                                                           this.configSpec.getCurrentTable().getTableNode().getLabel(locale)));
                }
                
                return true;
            }

            // the list can be the root node of repeated XML nodes (list item) which is under documentRootNode level.
            // (packet/_LIST_)
            if(parentNode.getGroupNode()==null && parentNode.isListGroup() && this.spec.getApplicationMapping().getSourceApplication().getApplicationType().isXML()) {
                // When the parent is a top-level list group in an XML source, the parent must be
                // mapped, the field's path must start with the parent's source path, and the
                // parent's mapping must not be generated.
                FieldMapping<XMLField, EBXField> tmpFieldMapping=this.xmlTableMapping.getSelectedFieldMappings().get(parentNode);
                if(tmpFieldMapping==null) {
                    return true;
                }

                // A parent mapping without a source field leaves no path to compare.
                XMLField tempSourceField=tmpFieldMapping.getSourceField();
                if(tempSourceField==null) {
                    return true;
                }
                String tmpSourceGroupNodePath=tempSourceField.getXMLPath();
                // The parent's path is passed as the group part, so isStartWith tests whether the
                // field lies under that group.
                XMLPath tmpSourcePath = new XMLPath(null, tmpSourceGroupNodePath, null);

                // A field from another XML branch cannot be matched to list items of this group.
                if(!xmlPath.isStartWith(tmpSourcePath)) {
                    if (index == 1 && isFirstElementInCaseListGroup)
                    {
                        DataExchangeResultBridge.setWarningMessage(this.result,
                                                                          DataExchangeInfoMessages.get_Validation_Warning_NoImportedFromMixedComplexMultipleNodes(node.getSchemaNode().getPathInSchema().format(),this.configSpec.getCurrentTable().getTableNode().getLabel(locale)));
                    }

                    return true;
                }

                // A generated parent mapping means the user never mapped the list group, so its
                // items cannot be identified.
                if(MappingState.IS_GENERATED.equals(FieldMappingBridge.getMappingState(tmpFieldMapping))) {
                    if (index == 1 && isFirstElementInCaseListGroup)
                    {
                        DataExchangeResultBridge.setWarningMessage(this.result,
                                DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseNoMappedListGroupParentNode(node.getSchemaNode().getPathInSchema().format(),
                                                                                                                                                                                              this.configSpec.getCurrentTable().getTableNode().getLabel(locale)));
                    }
                    
                    return true;
                }
            }
        }
        
        // Every check passed, so the node's value is imported.
        return false;
    }

    /**
     * Builds the target-field values the pre-validator sees, by flattening the XML record to node
     * values and reading one value per field of the current table; fields without a mapped node
     * get null.
     */
    private Map<EBXField, Object> loadEBXValues(XMLRecord sourceRecord)
    {
        Map<EBXField, Object> ebxValues = new HashMap<EBXField, Object>();
        // Filled recursively, so values from nested group records are included.
        Map<Node,Object> targetNodeValues=new HashMap<Node,Object>();
        this.putTargetNodeValues(targetNodeValues,sourceRecord);

        // Prepare the EBX validation data
        for(EBXField ebxCol:this.currentEBXTargetTable.getFields()) {
            // Nodes come from mappedTargetNodes, so only mapped fields can receive a value.
            Node node=this.mappedTargetNodes.get(ebxCol);
            // A field with a source but no mapped node gets an explicit null entry, so the
            // validator sees every field of the table.
            if(!FieldBridge.isEBXFieldNoSource(ebxCol) && node==null) {
                // Node does not exist in mapped node.
                ebxValues.put(ebxCol,(Object) null);
            }
            else {
                ebxValues.put(ebxCol,targetNodeValues.get(node));
            }
        }

        return ebxValues;
    }

    /**
     * Flattens an XML record into node-to-value entries, descending into nested XMLRecord values;
     * a later value for the same node overwrites an earlier one.
     */
    private void putTargetNodeValues(Map<Node, Object> targetNodeValues, XMLRecord xmlRecord)
    {
        Map<XMLField, Node> mappedSourceNode=this.xmlTableMapping.getMappedSourceNode();

        for (XMLField xmlColumn : xmlRecord.getXMLValues()
                .keySet())
        {
            Object value = xmlRecord.getValue(xmlColumn);
            // Nested records are flattened rather than stored as objects; other values, lists
            // included, are stored as they are.
            if (XMLRecord.class.isInstance(value))
            {
                putTargetNodeValues(targetNodeValues, (XMLRecord)value);
            }
            else
            {
                targetNodeValues.put(mappedSourceNode.get(xmlColumn), value);
            }
        }
    }

    /**
     * Runs the set-up transformation of a mapping for one value and returns the validated result,
     * dispatching on the mapping type; a definition without a set-up transformation is a row error
     * unless it is no-transfer or no-export.
     */
    private Object processTransformation(Record sourceRecord,
                                                    FieldMapping fieldMapping,
                                                    Node node,
                                                    Map<EBXField, Object> terminalValues,
                                                    Map<RowErrorCode, StringBuilder> errorMessagesMap) throws DEXRowErrorException,DataExchangeException {
        TransformationDefinition transformationDefinition=fieldMapping.getTransformationDefinition();
        if(transformationDefinition != null) {
            Transformation transformation=this.fieldMappingTransformation.get(fieldMapping);

            // A definition whose setup failed or was skipped has no entry in
            // fieldMappingTransformation.
            if(transformation==null
                    && !TransformationUtils.getInstance().isNoTransfer(transformationDefinition)
                    && !TransformationUtils.getInstance().isNoExport(transformationDefinition)) {
                throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION,
                   DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(node.getLabel()));
            }
        }            

        // Direct and split mappings share one handler; aggregations need the additional source
        // fields.
        MappingType mappingType=fieldMapping.getMappingType();
        if (MappingType.DIRECT.equals(mappingType) || MappingType.SPLIT.equals(mappingType)) {
            return this.handleDirectOrSplitTransfromation(sourceRecord, fieldMapping,node,terminalValues,errorMessagesMap);
        }
        else if(MappingType.AGGREGATION.equals(mappingType)) {
            return this.handleAggregateTransformation(sourceRecord, fieldMapping,node);
        }

        // Other mapping types produce no value.
        return null;
    }

    /**
     * Gathers the inputs of an aggregation, with the main source value first and then the
     * additional fields in comparator order, runs the aggregation and validates the result against
     * the node.
     */
    private Object handleAggregateTransformation(Record sourceRecord, FieldMapping fieldMapping,Node node) throws DEXRowErrorException,DataExchangeException {
        Object mainSourceData = sourceRecord.getValue(fieldMapping.getSourceField());

        // The main value goes first, so the aggregation receives its inputs in a fixed order.
        List<AggregationTransformationExecutionValue> additionalDatas=new ArrayList<AggregationTransformationExecutionValue>();
        AggregationTransformationExecutionValue value=AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(mainSourceData);

        additionalDatas.add(value);

        List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
        // Sorts the list returned by getAdditionalFieldMappings in place, by the shared
        // comparator.
        Collections.sort(additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);

        Object additionalData;
        Object complexData;
        Object tmpValue;
        XMLRecord xmlRecord;
        XMLField additionalXMLColumn;
        XMLPath additionalFieldXMLPath;
        XMLFileHeader xmlFileHeader;

        for (AdditionalFieldMapping<Field> additionalFieldMapping : additionalFieldMappings) {
            // Additional mappings with validation errors are skipped, which drops their inputs.
            if (additionalFieldMapping == null || AdditionalFieldMappingBridge.isInvalidValidation(additionalFieldMapping)) {
                continue;
            }
            
            // Only XML-side additional fields can supply values here.
            if (!XMLField.class.isInstance(additionalFieldMapping.getAdditionalField())) {
                continue;
            }

            additionalXMLColumn = (XMLField)additionalFieldMapping.getAdditionalField();
            additionalData = sourceRecord.getValue(additionalXMLColumn);

            // A group value is only used for a terminal-value node without a JavaBean class; it is
            // turned into a group occurrence.
            if (XMLRecord.class.isInstance(additionalData)) {
                if(!node.isTerminalValue() || node.getSchemaNode().getJavaBeanClass() != null) {
                    continue;
                }

                complexData=this.getAdditionalDataForGroup(node,additionalData);
                additionalDatas.add(AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(complexData));
                continue;
            }
            
            // not group record
            // check again
            additionalFieldXMLPath = new XMLPath(null, null, additionalXMLColumn.getXMLPath());
            // The type registered by collectAggregateMapping tells whether the field lies inside a
            // group.
            xmlFileHeader = this.xmlTableMapping.getSelectedXMLFieldNodeTypes().get(additionalFieldXMLPath);

            // A field inside a group is taken directly from the record when present, otherwise
            // searched for in the nested group records.
            if (XMLFileHeader.GROUP_FIELD_NODE.equals(xmlFileHeader)) {
               xmlRecord = (XMLRecord) sourceRecord;

                // Present at the top level of this record, so no search is needed.
                if (xmlRecord.getXMLValues().containsKey(additionalXMLColumn)) {
                    additionalDatas.add(AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(additionalData));
                    continue;
                }

                // Missing values are added as null, so the aggregation still receives one input
                // per additional field.
                tmpValue=this.getAdditinalDataInXMLRecord((XMLRecord) sourceRecord,additionalXMLColumn);
                additionalDatas.add(AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(tmpValue));
            } else {
                additionalDatas.add(AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(additionalData));
            }
        }

        // Uses the transformation set up for the main mapping; executeAggregateTransform returns
        // null when there is none.
        Object data=this.executeAggregateTransform(this.fieldMappingTransformation.get(fieldMapping),sourceRecord,(EBXField)fieldMapping.getTargetField(),additionalDatas);
        // The aggregated result is validated like a direct value.
        data=this.validateData(node, data);

        return data;
    }

    /**
     * Finds the value of an additional field inside nested group records. It strips the field's
     * last tag, then walks up its path until it finds a level whose value in the record is an
     * XMLRecord, and searches that record. Example: for a/b/c it tries a/b, then a, and returns
     * null when neither holds a group record.
     */
    protected Object getAdditinalDataInXMLRecord(XMLRecord sourceRecord,
                                                 XMLField additionalXMLColumn) throws DataExchangeException
    {
        // Starts from the field's parent path, because the field itself was not found at the top
        // level.
        XPath parentOfAdditionalFieldXPath=new XPath(additionalXMLColumn.getXMLPath());
        // remove last tag of xpath to get the parent node of it.
        parentOfAdditionalFieldXPath.removeLastTag();

        XMLField parentOfAdditionalXMLField;
        Object groupComplexData=null;

        // Each step drops one more tag, so the loop ends when no tags are left.
        while(!parentOfAdditionalFieldXPath.getTags().isEmpty()) {
            parentOfAdditionalXMLField=new XMLField(parentOfAdditionalFieldXPath.toString());
            groupComplexData=sourceRecord.getValue(parentOfAdditionalXMLField);

            if(XMLRecord.class.isInstance(groupComplexData)) {
                break;
            }

            parentOfAdditionalFieldXPath.removeLastTag();
        }

        // No enclosing group record, so no value.
        if(!XMLRecord.class.isInstance(groupComplexData)) {
            return null;
        }

        return this.getRecursiveAdditinalDataInXMLRecord((XMLRecord) groupComplexData,additionalXMLColumn);
    }
    
    /**
     * Depth-first search of one group record: a direct child with the field's key wins; otherwise
     * it descends into the first nested record whose XML path is a string prefix of the field's
     * path and returns that branch's result.
     */
    private Object getRecursiveAdditinalDataInXMLRecord(XMLRecord groupComplexData,XMLField additionalXMLColumn) {
        Map<XMLField, Object> xmlValues=groupComplexData.getXMLValues();

        // An empty record cannot hold the field.
        if(xmlValues.isEmpty()) {
            return null;
        }

        // get value from direct descendant children
        if(xmlValues.containsKey(additionalXMLColumn)) {
            return xmlValues.get(additionalXMLColumn);
        }
        
        Map.Entry<XMLField, Object> childMapping;
        XMLField childField;
        Object childValue;

        for(Iterator<Map.Entry<XMLField, Object>> i=xmlValues.entrySet().iterator(); i.hasNext();) {
            childMapping=i.next();
            childField=childMapping.getKey();
            childValue=childMapping.getValue();
    
            if(additionalXMLColumn.equals(childField)) {
                return childValue;
            }
    
            // Only nested records can contain the field further down.
            if(XMLRecord.class.isInstance(childValue) && childField!=null) {
                // The first matching branch is searched, and its result, even null, ends the
                // search.
                if(additionalXMLColumn.getXMLPath().startsWith(childField.getXMLPath())) {
                    return getRecursiveAdditinalDataInXMLRecord((XMLRecord)childValue, additionalXMLColumn);
                }
            }
        }

        // No branch led to the field.
        return null;
	}

    /**
     * Transforms and validates the main value; for a split it also runs each additional field's
     * transformation on the same source value and stores the result as that field's own column.
     * Additional-field errors are recorded in the error map and do not stop the loop. It returns
     * the main value.
     */
    private Object handleDirectOrSplitTransfromation(Record sourceRecord,
                                                     FieldMapping fieldMapping,
                                                     Node node,
                                                     Map<EBXField, Object> terminalValues,
                                                     Map<RowErrorCode, StringBuilder> errorMessagesMap) throws DEXRowErrorException
    {
        // Transform the main field
        XMLField souceColumn = (XMLField) fieldMapping.getSourceField();
        // The raw value of the main source column is the input of every transformation in this
        // method.
        Object data = sourceRecord.getValue(souceColumn);
        // With no set-up transformation, executeDirectOrSplitTransform returns the value
        // unchanged.
        data = this.executeDirectOrSplitTransform(this.fieldMappingTransformation.get(fieldMapping),
                                                 sourceRecord,
                                                 souceColumn,
                                                 (EBXField) fieldMapping.getTargetField(),
                                                 data);

        // Validated after the transformation, so the target type applies to the transformed value.
        data = this.validateData(node, data);

        if (MappingType.SPLIT.equals(fieldMapping.getMappingType()))
        {
            List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();

            // Sort the additional field mapping ascending follow sub-position property
            Collections.sort(additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);

            // Transform the additional fields for split mapping
            for (AdditionalFieldMapping<Field> additionalFieldMapping : additionalFieldMappings)
            {
                if (additionalFieldMapping == null) {
                    continue;
                }

                // Each additional field starts again from the raw main source value, not from the
                // main result.
                Object additionalData = sourceRecord.getValue(souceColumn);

                EBXField ebxColumn = (EBXField) additionalFieldMapping.getAdditionalField();

                try {
                    // Looked up in the map filled by collectSplitMapping.
                    Transformation transformation=this.additionalfieldMappingTransformation.get(additionalFieldMapping);

                    TransformationDefinition transformationDefinition=additionalFieldMapping.getTransformationDefinition();
                    // An additional field whose transformation failed to set up is skipped, so no
                    // value is stored for it.
                    if (transformationDefinition != null && transformation==null)
                    {
                        continue;
                    }

                    additionalData = this.executeDirectOrSplitTransform(transformation,
                                                                         sourceRecord,
                                                                         souceColumn,
                                                                         ebxColumn,
                                                                         additionalData);

                    // Validated against the additional field's own node, found through
                    // mappedTargetNodes.
                    additionalData = this.validateData(mappedTargetNodes.get(ebxColumn),additionalData);
                    // Stored as its own column, next to the main column's value that the caller
                    // stores.
                    putImportValues(terminalValues,ebxColumn,additionalData);                        
                }
                catch (DEXRowErrorException ex)
                {                    
                    // Recorded with the additional field's label and the main source name, and the
                    // loop continues with the next field.
                    ValidationDataUtils.getInstance().putPrefixErrors(mappedTargetNodes.get(ebxColumn).getLabel(),
                                                                                    souceColumn.getName(), errorMessagesMap,
                                                                                    ex.getErrorCode(),
                                                                                    this.configSpec.getSession().getLocale());
                }
            }
        }

        // The caller decides where the main value goes.
        return data;
    }

    /**
     * Runs a direct or split transformation with an import context bound to the procedure context;
     * with no transformation the input is returned unchanged.
     */
    private Object executeDirectOrSplitTransform(Transformation<ImportTransformationExecutionContext> transformation,
                                                       Record sourceRecord,
                                                       XMLField sourceColumn,
                                                       EBXField targetColumn,
                                                       Object value) throws DEXRowErrorException
    {
        if (transformation == null) {
            return value;
        }

        // The context gives the transformation the record, the source and target columns, the
        // value and the procedure context.
        ImportTransformationExecutionContext executionContext = new ImportTransformationExecutionContextImpl(sourceRecord, sourceColumn, targetColumn, value, this.pContext);

        try
        {
            // Any exception from the transformation is logged on debug and becomes an
            // ERROR_TRANSFORMATION row error that names the target column.
            return transformation.execute(executionContext);
        }
        catch (Exception ex)
        {
            CommonUtils.getInstance().writeErrorOnDebug(ex);

            throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION, DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(targetColumn.getLabel()));
        }
    }

    /**
     * Runs an aggregation over the prepared inputs; unlike the direct variant, a missing
     * transformation yields null, not the input.
     */
    private Object executeAggregateTransform(Transformation<AggregationTransformationExecutionContext> transformation,
                                             Record sourceRecord,
                                             EBXField targetColumn,
                                             List<AggregationTransformationExecutionValue> values) throws DEXRowErrorException
    {
        // With no transformation there is no single input to pass through, so the result is null.
        if (transformation == null) {
            return null;
        }

        // The aggregation context carries the source record, the input values, the target column
        // and the procedure context.
        AggregationTransformationExecutionContext executionContext = new AggregationTransformationExecutionContextImpl(sourceRecord, values, targetColumn, this.pContext);

        try
        {
            return transformation.execute(executionContext);
        }
        catch (Exception ex)
        {
            CommonUtils.getInstance().writeErrorOnDebug(ex);

            throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION, DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(targetColumn.getLabel()));
        }
    }

    /**
     * Turns group data into aggregation input: a list group yields a list of group occurrences,
     * one per XMLRecord item, and a single group yields one occurrence; any other input yields
     * null.
     */
    private Object getAdditionalDataForGroup(Node groupXMLNode, Object groupData) {
        if (groupXMLNode.isListGroup()) {
            List<Object> inputData = new ArrayList<Object>();
            Object data;

            // Items that are not XMLRecord are skipped, as are items that produce no value.
            List groupComplexData = ValidationDataUtils.getInstance().convertDataToList(groupData);
            for (Object complexData : groupComplexData) {
                if (XMLRecord.class.isInstance(complexData))
                {
                    data=this.getAdditionalDataForEachGroup(groupXMLNode,(XMLRecord) complexData);
                    if(data!=null) {
                        inputData.add(data);
                    }
                }
            }
            
            return inputData;
        }
        else {
            // A single group must be one XMLRecord; anything else returns null.
            if(XMLRecord.class.isInstance(groupData)) {
                XMLRecord groupComplexData=(XMLRecord)groupData;
                return this.getAdditionalDataForEachGroup(groupXMLNode,groupComplexData);
            }
         }
        
        return null;
    }
    
    /**
     * Builds one group occurrence from an XML group record by writing each mapped child into a new
     * occurrence; children that fail are logged and skipped, so no row error comes from here.
     */
    private Object getAdditionalDataForEachGroup(Node groupNode,
                                                 XMLRecord groupComplexData)
    {
        if (groupComplexData == null) {
            return null;
        }
        
        Map<XMLField, Object> xmlValues=groupComplexData.getXMLValues();
        if(xmlValues==null) {
            return null;
        }
        
        Map<XMLField, Node> mappedSourceNode=this.xmlTableMapping.getMappedSourceNode();

        // The occurrence is created from the group's own schema node, even when the record holds
        // no mapped children.
        SchemaNode groupSchemaNode=groupNode.getSchemaNode();

        // new instance value of node.
        Object groupData=groupSchemaNode.createNewOccurrence();
        
        Node childNode;
        Object validData;
        Object childData;
        DataExchangeException dex;
        
        // Children without a mapped node are skipped.
        for (XMLField childColumn : xmlValues.keySet())
        {
            // Get record data of node.
            childNode = mappedSourceNode.get(childColumn);
            if(childNode==null) {
                continue;
            }
            
            childData=groupComplexData.getValue(childColumn);
            validData=null;

            try
            {
                // Complex children recurse, nested values of nodes inside terminal groups are
                // validated, and any other child keeps its raw value.
                if (childNode.isComplex())
                {
                    // Get value of each node and add it to the value of group node.
                    validData=getAdditionalDataForGroup(childNode,childData);
                }
                else if (childNode.isTerminalValueDescendant())
                {
                    // validate data for group node.
                    validData=this.validateData(childNode, childData);
                }
                else
                {
                    validData=childData;
                }
                
                if(validData==null) {
                    continue;
                }
                
                // Under a list group a single value is wrapped in a list, so the written structure
                // matches a list-typed child.
                if(childNode.isListGroupDescendant()) {
                    if(!List.class.isInstance(validData)) {
                        // keep structure of data for sku/skuDetailRec[BR]/skuCode(LIST GROUP)/skuAdditionalCode/
                        List<Object> values=new ArrayList<Object>();
                        values.add(validData);

                        validData=values;
                    }
                }

                if (validData != null)
                {
                    // The value is written into this occurrence, which the caller adds to the
                    // aggregation inputs.
                    childNode.getSchemaNode().executeWrite(validData, groupData);
                }
            }
            catch (Exception ex)
            {
                // Failures are logged and the child is left out; the rest of the group is still
                // built.
                dex=new DataExchangeException(ex);
                AdixLogger.getLoggingCategory().error(dex.getUserMessage(),dex);
            }
        }
        
        return groupData;
    }

    /**
     * Build xml mapping for selected columns. It is used later to convert XML to an object data.
     * 
     * @param sourceTablePath
     *            The identifier path of XML table
     * 
     * @param selectedFieldPaths
     *            The set of identifier path of selected fields (mapping in configuration)
     */
    private void collectFieldMappingForImportXML(Node node,
                                                 FieldMapping<XMLField, EBXField> fieldMapping,
                                                 String sourceTablePath,
                                                 Map<Node,FieldMapping<XMLField, EBXField>> fieldMappings,
                                                 Map<XMLPath, XMLFileHeader> selectedFieldPaths) throws DataExchangeException
    {
        // Only the node that the mapping targets directly is registered; other nodes sharing the
        // mapping are left alone.
        SchemaNode nodeSchemaNode=node.getSchemaNode();
        SchemaNode targetSchemaNode=fieldMapping.getTargetField().getSchemaNode();

        // The comparison is by schema node, the same key collectMappedNode used to pick the node.
        boolean isMainMappedNode=nodeSchemaNode.equals(targetSchemaNode);
        if(!isMainMappedNode) {
            // ignore child node for import.
            return;
        }
        
        // Without a table path the relative field path cannot be computed.
        if(AddonStringUtils.isEmpty(sourceTablePath)) {
            return;
        }
        
        XMLField xmlColumn=fieldMapping.getSourceField();

        // A field without a source uses the schema path; otherwise the table path prefix is cut
        // off the field's XML path, so the path must start with the table path.
        String xmlColumnPath=FieldBridge.isXMLFieldNoSource(xmlColumn)?nodeSchemaNode.getPathInSchema().format():xmlColumn.getXMLPath().substring(sourceTablePath.length());

        // The tag list of this relative path drives the walk below.
        XPath sourceFieldXPath = new XPath(xmlColumnPath);

        // Field without source, or directly under the table node.
        if (FieldBridge.isXMLFieldNoSource(xmlColumn) || sourceFieldXPath.getTags().size() == 1)
        {
            // A field directly under the table element, or one without a source, is registered
            // without group ancestors.
            fieldMappings.put(node,fieldMapping);

            if(FieldBridge.isXMLFieldNoSource(xmlColumn)) {
                // Create NO_SOURCE_FIELD.
                XMLField newXMLField = new XMLField(xmlColumnPath,FieldAttribute.NO_SOURCE_FIELD);
                newXMLField.setName(xmlColumn.getName());
                newXMLField.setLabel(xmlColumn.getLabel());
                FieldBridge.setIndex(newXMLField, xmlColumn.getIndex());

                // Registers the synthesized field with the mapping, tied to this node.
                this.xmlTableMapping.processNoSourceField(newXMLField,node);
            }

            XMLPath sourceXMLPath = new XMLPath(sourceTablePath, null, xmlColumnPath);
            // A complex node collects its whole subtree as a group; a simple node collects a
            // field.
            if (node.isComplex())
            {
                selectedFieldPaths.put(sourceXMLPath, XMLFileHeader.GROUP_NODE);
            }
            else
            {
                selectedFieldPaths.put(sourceXMLPath, XMLFileHeader.FIELD_NODE);
            }
            
            return; 
        }

        // Walks the relative path from its last tag upward, moving one group node up with each
        // tag, and stops when either the tags or the node's group chain run out.
        int index=0;
        String pathValue;
        XMLTag lastTag;
        XMLPath sourceXMLPath;
        Node groupNode=node;
        // Example: for the relative tags addr and city, the first pass registers city under addr
        // and a generated mapping for the city node's group at addr; the second pass has an empty
        // remaining path and stops.
        while (sourceFieldXPath.getLastTag() != null && groupNode!=null)
        {
            lastTag = sourceFieldXPath.getLastTag();
            sourceFieldXPath.removeLastTag();
            // The node chain moves up together with the path, so each path level is paired with
            // its group node.
            groupNode=groupNode.getGroupNode();

            pathValue = sourceFieldXPath.toString();

            // Add the source mapping for the field node
            if (index == 0)
            {
                // Index 0 is the mapped field itself: the remaining path is its group path, and
                // the last tag is its field name.
                sourceXMLPath = new XMLPath(sourceTablePath, pathValue, lastTag.toString());
                
                // The field's own mapping is registered under its node.
                fieldMappings.put(node,fieldMapping);

                // Add the field node to select node

                // Discover the selected fields
                if (node.isComplex())
                {
                    selectedFieldPaths.put(sourceXMLPath, XMLFileHeader.GROUP_NODE);
                }
                else
                {
                    selectedFieldPaths.put(sourceXMLPath, XMLFileHeader.GROUP_FIELD_NODE);
                }

                // Add source mapping for the group node of the current field.
                if(isMainMappedNode && groupNode!=null) {
                    // The direct group gets a generated mapping at the parent path, unless it
                    // already has one.
                    XMLPath groupXMLPath = new XMLPath(sourceTablePath, pathValue, null);
                    createGroupFieldMapping(groupNode,groupXMLPath, fieldMapping.getMappingType(),fieldMappings);
    
                    selectedFieldPaths.put(groupXMLPath, XMLFileHeader.GROUP_NODE);
                }
            }
            else {
                // An empty remaining path means the table level has been reached, so no group path
                // is registered.
                if(AddonStringUtils.isEmpty(pathValue)) {
                    // empty path: there is no group node to add.
                    continue;
                }
                
                // Add source mapping for the group node of the current field.
                XMLPath groupXMLPath = new XMLPath(sourceTablePath, pathValue, null);
                // Each higher group level is collected as a group node, so the parser keeps the
                // nesting.
                selectedFieldPaths.put(groupXMLPath, XMLFileHeader.GROUP_NODE);
                
                // collect list node above list node which is terminal value node (isTerminalValueDescendant)
                // for eg. list group packet/item/im, list group packet/item
                if(isMainMappedNode && groupNode!=null) {
                    // Ancestors get generated mappings too, which the list-group checks in
                    // isIgnorableNode read.
                    createGroupFieldMapping(groupNode,groupXMLPath, fieldMapping.getMappingType(),fieldMappings);
                }
            }

            // Only the first pass uses index 0; later passes handle ancestors.
            index++;
        }
    }

    /**
     * Adds a generated mapping for a group node that has none, with its source at the group's full
     * XML path and named after the last tag; an existing mapping, user-defined or generated, is
     * left unchanged.
     */
    private void createGroupFieldMapping(Node node,
                                         XMLPath sourceXMLPath,                                                           
                                         MappingType mappingType,
                                         Map<Node,FieldMapping<XMLField, EBXField>> fieldMappings) throws DataExchangeException {
        FieldMapping<XMLField, EBXField> fieldMapping;
        fieldMapping = fieldMappings.get(node);

        // The first mapping registered for a node wins.
        if(fieldMapping==null) {
            EBXField ebxColumn=new EBXField(node.getSchemaNode());
            XPath fullXPath=sourceXMLPath.getFullXPath();

            // The group's last tag is used as both the name and the label of the synthesized
            // source field.
            String xmlGroupName=fullXPath.getLastTag().toString();
            XMLField xmlColumn=new XMLField(fullXPath.toString(),xmlGroupName,xmlGroupName);
            fieldMapping=new FieldMapping<XMLField, EBXField>(xmlColumn,ebxColumn);
            fieldMapping.setMappingType(mappingType);

            // Marks the mapping as generated, which isIgnorableNode and validateDataForGroup
            // check.
            FieldMappingBridge.setMappingState(fieldMapping,MappingState.IS_GENERATED);

            fieldMappings.put(node, fieldMapping);
        }
    }

    /**
     * Stores a column value for the record, skipping empty or null values when the configuration
     * ignores them, so the target keeps its current value for that column; a second put for the
     * same column overwrites the first.
     */
    private void putImportValues(Map<EBXField, Object> importValues,
                                            EBXField ebxColumn,
                                            Object data) throws DEXRowErrorException
    {
        if (this.configSpec.isEmptyOrNullValueIgnored()
                && CommonUtils.getInstance().isEmptyOrNullValue(data)) {
            return;
        }
        
        importValues.put(ebxColumn, data);
    }

    /**
     * Process the error message and switch error state.
     * 
     * @param dex
     *            DataExchangeException
     * @throws DataExchangeException
     */
    public void processErrorMessageInCaseOfFailedImport(DataExchangeException dex) throws DataExchangeException
    {
        // reset result.
        DataExchangeResultBridge.resetImportResults(this.result);

        // Resets the import counts, adds an error naming the failed table with the localized
        // cause, logs it, and always ends by throwing a new exception with that message.
        Session session = configSpec.getSession();

        // Add the error of the failure table, so that user should be known that this table is not imported
        UserMessageRef newError = DataExchangeErrorMessages.get_Import_FailedImportTable(this.configSpec
                .getCurrentTable().getTableNode().getLabel(session), CommonUtils.getInstance()
                .formatMessageForLocale(dex,
                session.getLocale()));

        // The error is set on the result before the throw, so callers holding the result still see
        // why the table failed.
        DataExchangeResultBridge.setErrorMessage(this.result, newError);

        AdixLogger.getLoggingCategory().error(newError, dex);

        // Thrown in every case, so callers must expect this method to end with an exception.
        throw new DataExchangeException(newError);
    }

    /**
     * Exposes the mapping state built in initialize; it is null before then.
     */
    public ImportXMLTableMapping getXmlTableMapping() {
        return this.xmlTableMapping;
    }

    /**
     * Empties the current target table when the file supplied no usable rows and the import mode
     * replaces all content. It proceeds only if the table was not already emptied, at least one of
     * the two counters is zero, the target has not already deleted all records, and, with a zero
     * total, nothing was processed and no field path was invalid. Example: a declared total of 5
     * with 0 processed records empties the table.
     */
    private void deleteAllRecordsInCaseOfNoDataInImportedFile() throws DataExchangeException
    {
        // in case empty table stored in imported XML, the number of record does not increase, so we need to delete all records if import mode is REPLACE_ALL_CONTENT.
        if((this.isTargetTableDeletedInCaseOfNoDataInImportedFile) ||
            (!(this.totalRecordsInFile==0 || this.processedRecord==0) || 
        !ImportMode.REPLACE_ALL_CONTENT.equals(this.configSpec.getImportMode()))) {
            // Stops when the table was already emptied by this run, when both the total and the
            // processed count are non-zero, or when the import mode is not replace-all.
            return;
        }

        // check imported record data in target table at all.
        if(this.currentEBXTargetTable!=null && this.currentEBXTargetTable.isAllRecordsDeleted()) {
            // The target may already have removed all records, so a second deletion is not needed.
            return;
        }

        // Records were processed although the total is zero, so the file did contain data.
        if(this.totalRecordsInFile==0 && this.processedRecord>0) {
            // keep from delete all records.
            return;
        }

        // A zero total with unresolved field paths means the file layout did not match, which must
        // not wipe the table; the flag is set before deleting so a table is emptied at most once.
        if(this.totalRecordsInFile==0 && this.xmlTableMapping!=null && !this.xmlTableMapping.getInvalidFieldPaths().isEmpty()) {
            // invalid field paths exist, so the target table is not cleared.

            // keep from delete all records.
            return;
        }

        // Delete only once for the current table.
        this.isTargetTableDeletedInCaseOfNoDataInImportedFile=true;
        ((EBXDataTarget) this.dataTarget).deleteAllRecordsOfCurrentTable();
    }
}
