/*
 * Builds mapping objects for XML export, XML import and dataset-to-dataset transfer, and converts
 * the resulting import and export results into the result beans and mapping-sheet entries used
 * elsewhere. Mappings come either from a helper returned by ApplicationMappingHelperFactory or
 * from a GenerationService procedure. That procedure runs through a ProgrammaticService under the
 * caller's session, at the home of the data exchange dataset taken from the DEX cache, and the
 * mapping is read from the procedure only after it succeeds. Several import paths also append the
 * mapping's source tables to the configuration's source table collection, so the configuration and
 * the returned mapping describe the same inputs. The only shared state is the singleton instance;
 * result objects flow one way, from the result implementation through DataResult and
 * UserMessageList into MappingTable and RowData objects.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixImportResultBean;
import com.valbenia.addon.adix.AdixImportResultBeanBridge;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.core.administrationspec.generation.GenerationService;
import com.valbenia.addon.adix.core.administrationspec.generation.GenerationServiceForDefaultXMLExport;
import com.valbenia.addon.adix.core.administrationspec.generation.GenerationServiceForDefaultXMLImport;
import com.valbenia.addon.adix.core.administrationspec.generation.GenerationServiceForTransfer;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceTableReader;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXSaxStopException;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.GenerationDefaultSQLConfigurationService;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLMappingUtils;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.SAXFileHeaderHandler;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.XMLFileHeaderHelper;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.CSVRowData;
import com.valbenia.addon.adix.imports.bean.ExcelRowData;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.RowData;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExportResult;
import com.valbenia.addon.dataexchange.DataExchangeExportResultBridge;
import com.valbenia.addon.dataexchange.DataExchangeExportSQLResult;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataExchangeImportResultBridge;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.addon.dataexchange.DataResultList;
import com.valbenia.addon.dataexchange.DataResultListBridge;
import com.valbenia.addon.dataexchange.sql.SQLMappingTable;
import com.valbenia.addon.dataexchange.sql.SQLTableOrViewSpec;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dataexchange.transformation.TransformationCatalogBridge;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperFactory;
import com.valbenia.addon.dex.common.generation.EBXTableGeneration;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.TableMappingUtils;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Stateless utility: every method works only on its arguments and on objects obtained from the DEX
 * cache or factories, so the one shared instance can be used from any caller.
 */
public final class APIHelperUtils
{
    /**
     * Created eagerly when the class loads; with the private constructor, getInstance is the only
     * way to reach it.
     */
    private static final APIHelperUtils INSTANCE = new APIHelperUtils();
    
    /**
     * Create a new instance of APIHelperUtils.
     */
    private APIHelperUtils(){}
    
    /**
     * Return singleton instance of APIHelperUtils.
     * 
     * @return {@link APIHelperUtils}
     */
    public static APIHelperUtils getInstance() {
        return INSTANCE;
    }
    
    /**
     * Get application mappings for XML Export.
     * 
     * @param config
     *            configuration Spac
     * @param ebxApp
     *            {@link CommonApplication} for EBX
     * @param xmlApp
     *            {@link CommonApplication} for XML
     * @param tablePaths
     *            list of available EBX {@link Table}
     * @return {@link ApplicationMapping}
     * @throws DataExchangeException
     *             thrown if generating table mappings is not successful
     */
    @SuppressWarnings("unchecked")
    public ApplicationMapping<EBXField, XMLField> getApplicationMappingForXMLExport(XMLExportConfigurationSpec config, CommonApplication ebxApp, CommonApplication xmlApp, List<Path> tablePaths)
            throws DataExchangeException
    {
        // Fetched before the branch but used only on the procedure path, both as a constructor
        // argument and as the home the programmatic service runs against.
        Adaptation dexDataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
        // Copying the list into an insertion-ordered set drops repeated paths but keeps the
        // first-seen order, for example [A, B, A] becomes {A, B}; the generators and the helper
        // take a Set.
        Set<Path> ebxTablePaths = new LinkedHashSet<>();
        ebxTablePaths.addAll(tablePaths);
        // When the XML side is of the XML application type, the factory helper builds the whole
        // mapping and no table generation or procedure runs here.
        if(xmlApp.getApplicationType().isXML()){
            // The factory returns a helper with looser generic types, so the cast fixes the field
            // and table types for this direction, EBXField to XMLField with EBXTable.
            ApplicationMappingHelper<EBXField, XMLField, EBXTable> helper = (ApplicationMappingHelper<EBXField, XMLField, EBXTable>) ApplicationMappingHelperFactory.getApplicationMappingForXMLExportHelper();
            return helper.getApplicationMapping(config, ebxApp, xmlApp, ebxTablePaths);
        }
        // The EBX and XML tables are both generated from the same dataset and the same path set,
        // so their first entries describe the same table from the two sides.
        TableGenerationResult<EBXField, EBXTable> ebxTableGenResult = TableGenerationFactory.getEBXTableGeneration().generateTables(config.getCurrentDataset(),
                ebxTablePaths, config.getSession());
        TableGenerationResult<XMLField, XMLTable> xmlTableGenResult = TableGenerationFactory.getXMLTableGeneration().generateTables(config.getCurrentDataset(),
                ebxTablePaths, config.getSession());
        // With no EBX table generated there is nothing to map from, so the call fails before any
        // procedure is created.
        if (ebxTableGenResult.getTables() == null || ebxTableGenResult.getTables().isEmpty())
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
        }
        // Only the first generated table of each side is paired, so a single table mapping is
        // produced even if several paths were requested; for {A, B} the mapping covers whichever
        // table each generator returned first.
        TableMapping<EBXField, XMLField> tableMapping = TableMappingUtils.initTableMapping(ebxTableGenResult.getTables().get(0), xmlTableGenResult.getTables().get(0));
        TableMappingList<EBXField, XMLField> tableMappings = new TableMappingList<>();
        tableMappings.add(tableMapping);

        // The procedure is run inside a session-bound programmatic service rooted at the data
        // exchange dataset's home, so it acts with the caller's permissions.
        GenerationService<EBXField, XMLField> procedure = new GenerationServiceForDefaultXMLExport(dexDataset, config, ebxApp, xmlApp, tableMappings);
        ProgrammaticService ps = ProgrammaticService.createForSession(config.getSession(), dexDataset.getHome());
        ProcedureResult procedureResult = ps.execute(procedure);
        // On failure the full exception text, rendered in the session locale, is logged with the
        // cause and then rethrown as a DataExchangeException; callers never receive a partly
        // filled mapping.
        if (procedureResult.hasFailed())
        {
            UserMessage errorMessage = UserMessage.createError(procedureResult.getExceptionFullMessage(config.getSession().getLocale()));
            AdixLogger.getLoggingCategory().error(errorMessage, procedureResult.getException());
            throw new DataExchangeException(errorMessage);
        }
        // The procedure stores its result during execution, so this is read only after execute has
        // returned without failure.
        return procedure.getApplicationMapping();
    }

    /**
     * Collects the source table of each mapping in iteration order; a null list gives an empty
     * list, and each source must be an XMLTable or the cast fails.
     */
    @SuppressWarnings("unchecked")
    private List<XMLTable> getXMLSourceTables(TableMappingList<XMLField, EBXField> tableMappings){
        List<XMLTable> sourceXMLTables = new ArrayList<>();
        if(tableMappings == null){
            return sourceXMLTables;
        }
        Iterator<TableMapping<XMLField, EBXField>> tableMappingIterator = tableMappings.iterator();
        while(tableMappingIterator.hasNext()){
            TableMapping<XMLField, EBXField> tableMapping = tableMappingIterator.next();
            sourceXMLTables.add((XMLTable) tableMapping.getSourceTable());
        }
        return sourceXMLTables;
    }

    /**
     * Get application mappings for XML Import.
     * 
     * @param config
     *            configuration Spac
     * @param xmlApp
     *            {@link CommonApplication} for XML
     * @param ebxApp
     *            {@link CommonApplication} for EBX
     * @param tablePaths
     *            list of available EBX {@link Table}
     * @param tableMappings
     *            list of {@link TableMapping}
     * @param isMappingGenerated
     *            flag to generate mapping for selected tables
     * @return {@link ApplicationMapping}
     * @throws DataExchangeException
     *             thrown if generating table mappings is not successful
     */
    @SuppressWarnings({ "unchecked" })
    public ApplicationMapping<XMLField, EBXField> getApplicationMappingForXMLImport(XMLImportConfigurationSpec config, CommonApplication xmlApp, CommonApplication ebxApp,
            Set<Path> tablePaths, TableMappingList<XMLField, EBXField> tableMappings, boolean isMappingGenerated) throws DataExchangeException
    {
        // Same split as export: the XML application type goes through the import helper, and
        // anything else goes to the default import path below.
        if(xmlApp.getApplicationType().isXML()){
            // ebxTables is the caller's set itself, not a copy, so adding the current table's path
            // also adds it to the set the caller passed in.
            Set<Path> ebxTables = tablePaths;
            if(config.getCurrentTable() != null){
                ebxTables.add(config.getCurrentTable().getTablePath());
            }
            ApplicationMappingHelper<XMLField, EBXField, XMLTable> helper = (ApplicationMappingHelper<XMLField, EBXField, XMLTable>) ApplicationMappingHelperFactory.getApplicationMappingForXMLImportHelper();
            ApplicationMapping<XMLField, EBXField> appMapping = helper.getApplicationMapping(config, xmlApp, ebxApp, ebxTables);
            TableMappingList<XMLField, EBXField> tmpTtableMappings = appMapping.getTableMappings();
            // The source tables of the helper's mappings are appended to, not swapped in for, the
            // configuration's source tables, so config and result list the same XML inputs.
            config.getSourceTables().addAll(getXMLSourceTables(tmpTtableMappings));
            return appMapping;
        }
        // The original arguments are passed on unchanged, including a possibly null tableMappings
        // list, which the default path treats as "generate one".
        return getApplicationMappingForDefaultXMLImport(config, xmlApp, ebxApp, tablePaths, tableMappings, isMappingGenerated);
    }

    /**
     * Get application mappings for Default XML Import.
     * 
     * @param config
     *            configuration Spac
     * @param xmlApp
     *            {@link CommonApplication} for XML
     * @param ebxApp
     *            {@link CommonApplication} for EBX
     * @param tablePaths
     *            list of available EBX {@link Table}
     * @param tableMappings
     *            list of {@link TableMapping}
     * @param isMappingGenerated
     *            flag to generate mapping for selected tables
     * @return {@link ApplicationMapping}
     * @throws DataExchangeException
     *             thrown if generating table mappings is not successful
     */
    @SuppressWarnings("unchecked")
    private ApplicationMapping<XMLField, EBXField> getApplicationMappingForDefaultXMLImport(XMLImportConfigurationSpec config, CommonApplication xmlApp, CommonApplication ebxApp,
            Set<Path> tablePaths, TableMappingList<XMLField, EBXField> tableMappings, boolean isMappingGenerated) throws DataExchangeException
    {
        // Needed only if the procedure runs, as its dataset and as the home of the programmatic
        // service.
        Adaptation dexDataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
        TableMappingList<XMLField, EBXField> tmpTableMappings = tableMappings;

        // When the caller supplies mappings they are used as given; only a null list triggers
        // generation of a new one.
        if (tmpTableMappings == null)
        {
            tmpTableMappings = new TableMappingList<>();
            TableGenerationResult<EBXField, EBXTable> ebxTableGenResult = TableGenerationFactory.getEBXTableGeneration()
                    .generateTables(config.getCurrentDataset(), tablePaths, config.getSession());
            TableGenerationResult<XMLField, XMLTable> xmlTableGenResult = TableGenerationFactory.getXMLTableGeneration()
                    .generateTables(config.getCurrentDataset(), tablePaths, config.getSession());
            // A mapping is added only when both generators return tables; otherwise the list stays
            // empty and the rest of the method works with no table mappings.
            if (ebxTableGenResult.getTables() != null && !ebxTableGenResult.getTables().isEmpty() && xmlTableGenResult.getTables() != null
                    && !xmlTableGenResult.getTables().isEmpty())
            {
             // suppose XML files only contain 1 mapping
                TableMapping<XMLField, EBXField> tableMapping = new TableMapping<>(xmlTableGenResult.getTables().get(0), ebxTableGenResult.getTables().get(0));
                // The direction is reversed from export: the XML table is the source and the
                // EBXTable the target.
                tmpTableMappings.add(tableMapping);
            }
        }

        // True runs the generation procedure to build the mapping from these table mappings; false
        // wraps the table mappings as they stand in a new ApplicationMapping.
        if(isMappingGenerated){
            return generateDefaultXMLMappings(config, xmlApp, ebxApp, dexDataset, tmpTableMappings);
        }
        // No procedure runs on this path, so the table mappings keep whatever field mappings they
        // already carry.
        ApplicationMapping<XMLField, EBXField> applicationMapping = new ApplicationMapping<XMLField, EBXField>(xmlApp, ebxApp);
        // The source tables are registered here as well, so both branches leave the configuration
        // in the same state.
        config.getSourceTables().addAll(getXMLSourceTables(tmpTableMappings));
        applicationMapping.setTableMappings(tmpTableMappings);
        return applicationMapping;
    }

    /**
     * Runs the default XML import generation under the configuration's session; a failure is
     * rethrown with its cause and, unlike export, is not logged here. Source tables are added only
     * after success and are taken from the table mappings passed in, not from the returned
     * mapping.
     */
    private ApplicationMapping<XMLField, EBXField> generateDefaultXMLMappings(XMLImportConfigurationSpec config, CommonApplication xmlApp, CommonApplication ebxApp, Adaptation dexDataset, TableMappingList<XMLField, EBXField> tmpTableMappings)
            throws DataExchangeException { GenerationService<XMLField, EBXField> procedure = new GenerationServiceForDefaultXMLImport(dexDataset,
                    config, xmlApp, ebxApp, tmpTableMappings);
        ProgrammaticService ps = ProgrammaticService.createForSession(config.getSession(), dexDataset.getHome());
        ProcedureResult procedureResult = ps.execute(procedure);
        if (procedureResult.hasFailed())
        {
            throw new DataExchangeException(procedureResult.getException());
        }
        config.getSourceTables().addAll(getXMLSourceTables(tmpTableMappings));
        return procedure.getApplicationMapping();
    }

    /**
     * The method matches the current table mappings with old table mappings Use
     * to transfer from old API to new APIs
     * 
     * @param session
     *            {@link Session}
     * @param sourceDataset
     *            {@link Adaptation} source data set
     * @param targetDataset
     *            {@link Adaptation} target data set
     * @param newSourceTables
     *            {@link EBXTable} list of source tables
     * @param oldTableMappings
     *            list of old {@link TableMapping}
     * @return {@link TableMappingList} list of table mappings using new API
     */
    private TableMappingList<EBXField, EBXField> getTableMappingsForOldSpec(Session session, Adaptation sourceDataset,
            Adaptation targetDataset, List<EBXTable> newSourceTables, List<com.valbenia.addon.dataexchange.TableMapping> oldTableMappings)
    {
        // The result is never null; an empty old list returns an empty new list without generating
        // any tables.
        TableMappingList<EBXField, EBXField> tableMappings = new TableMappingList<>();
        if (oldTableMappings.isEmpty())
        {
            return tableMappings;
        }

        // Every failure inside is swallowed: generation errors are logged at debug level only, and
        // the method returns whatever mappings were built, which is empty if generation itself
        // failed.
        try
        {
            // The first pass gathers each distinct source and target path once, skipping null
            // entries and entries missing either path, so each table is generated only once even
            // when it appears in many old mappings.
            Set<Path> sourceTablePaths = new LinkedHashSet<>();
            Set<Path> targetTablePaths = new LinkedHashSet<>();
            for (com.valbenia.addon.dataexchange.TableMapping oldTableMapping : oldTableMappings)
            {
                if (oldTableMapping == null || oldTableMapping.getSourceTablePath() == null || oldTableMapping.getTargetTablePath() == null)
                {
                    continue;
                }
                sourceTablePaths.add(oldTableMapping.getSourceTablePath());
                targetTablePaths.add(oldTableMapping.getTargetTablePath());
            }
            // Source paths are generated against the source dataset and target paths against the
            // target dataset, since the two may use different tables.
            EBXTableGeneration ebxTableGeneration = TableGenerationFactory.getEBXTableGeneration();
            TableGenerationResult<EBXField, EBXTable> srcTableGenResult = ebxTableGeneration.generateTables(sourceDataset, sourceTablePaths,
                    session);
            TableGenerationResult<EBXField, EBXTable> tarTableGenResult = ebxTableGeneration.generateTables(targetDataset, targetTablePaths,
                    session);
            // If either side produced no tables no pair can be formed, so the empty list is
            // returned.
            if (srcTableGenResult.getTables() == null || srcTableGenResult.getTables().isEmpty() || tarTableGenResult.getTables() == null
                    || tarTableGenResult.getTables().isEmpty())
            {
                return tableMappings;
            }
            // Indexing the generated tables by path lets each old mapping find its two tables by
            // direct lookup.
            Map<Path, EBXTable> srcTables = CommonUtils.getInstance().getEBXTablePaths(srcTableGenResult.getTables());
            Map<Path, EBXTable> tarTables = CommonUtils.getInstance().getEBXTablePaths(tarTableGenResult.getTables());
            // The second pass keeps an old mapping only if its source table was generated and is
            // in newSourceTables, and its target table was generated; for example an old A→B is
            // dropped when newSourceTables holds only the table for C.
            for (com.valbenia.addon.dataexchange.TableMapping oldTableMapping : oldTableMappings)
            {
                // Each entry has its own try, so one bad mapping is logged at error level and the
                // others are still converted.
                try
                {
                    if (oldTableMapping == null || oldTableMapping.getSourceTablePath() == null || oldTableMapping.getTargetTablePath() == null)
                    {
                        continue;
                    }
                    EBXTable srcEBXTable = srcTables.get(oldTableMapping.getSourceTablePath());
                    // contains uses EBXTable equality, so the table generated here must compare
                    // equal to the one already held in the new spec.
                    if (srcEBXTable == null || !newSourceTables.contains(srcEBXTable))
                    {
                        continue;
                    }
                    EBXTable tarEBXTable = tarTables.get(oldTableMapping.getTargetTablePath());
                    if (tarEBXTable == null)
                    {
                        continue;
                    }
                    // Raw constructor: the new TableMapping pairs the two EBXTables found for the
                    // old source and target paths.
                    tableMappings.add(new TableMapping(srcEBXTable, tarEBXTable));
                }
                catch (Exception ex)
                {
                    AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                }
            }
        }
        catch (DataExchangeException ex)
        {
            // Debug-only logging means failed generation normally leaves no trace and simply
            // yields fewer or no mappings.
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
        }
        // suppress exception
        catch (Exception ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
        return tableMappings;
    }

    /**
     * Get application mappings for EBX data transfer.
     * 
     * @param configurationSpec
     *            configuration Spac
     * @param sourceApplication
     *            {@link CommonApplication} for EBX
     * @param targetApplication
     *            {@link CommonApplication} for EBX
     * @param tableMappings
     *            list of {@link TableMapping}
     * @return {@link ApplicationMapping}
     * @throws DataExchangeException
     *             thrown if generating table mappings is not successful
     */
    @SuppressWarnings("unchecked")
    public ApplicationMapping<EBXField, EBXField> getTransferApplicationMapping(TransferConfigurationSpec configurationSpec, CommonApplication sourceApplication,
            CommonApplication targetApplication, TableMappingList<EBXField, EBXField> tableMappings) throws DataExchangeException
    {
        // Source and target datasets both come from the configuration spec; their schema locations
        // decide which way the mapping is built.
        Adaptation srcDataset = configurationSpec.getCurrentDataset();
        Adaptation tarDataset = configurationSpec.getTargetDataset();
        Adaptation dexDataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();

        // When both datasets share one schema location the caller's table mappings drive the
        // generation procedure; otherwise the transfer helper works out mappings across the two
        // data models.
        if (CommonUtils.getInstance().isSameSchemaLocation(srcDataset, tarDataset))
        {
         // transfer in the same data model
            return generateTransferMappings(dexDataset, configurationSpec, sourceApplication, targetApplication, tableMappings);
        }
        ApplicationMappingHelper<EBXField, EBXField, EBXTable> helper = (ApplicationMappingHelper<EBXField, EBXField, EBXTable>) ApplicationMappingHelperFactory.getApplicationMappingForTransferHelper();
        return helper.getApplicationMapping(configurationSpec, sourceApplication, targetApplication, tableMappings);
    }

    /**
     * Generate Application for transferring EBX Data
     * 
     * @param dexDataset
     *            {@link Adaptation} cataloged data
     * @param configurationSpec
     *            configuration Spac
     * @param sourceApplication
     *            {@link CommonApplication} for EBX
     * @param targetApplication
     *            {@link CommonApplication} for EBX
     * @param tableMappings
     *            list of {@link TableMapping}
     * @return {@link ApplicationMapping}
     * @throws DataExchangeException
     *             thrown if generating table mappings is not successful
     */
    @SuppressWarnings("unchecked")
    private ApplicationMapping<EBXField, EBXField> generateTransferMappings(Adaptation dexDataset, TransferConfigurationSpec configurationSpec,
            CommonApplication sourceApplication, CommonApplication targetApplication, TableMappingList<EBXField, EBXField> tableMappings)
            throws DataExchangeException
    {
        // Same pattern as the XML paths: the procedure runs under the configuration's session at
        // the data exchange dataset's home, and a failure is rethrown with its cause.
        GenerationService<EBXField, EBXField> procedure = new GenerationServiceForTransfer(dexDataset, configurationSpec,
                sourceApplication, targetApplication, tableMappings);
        ProgrammaticService ps = ProgrammaticService.createForSession(configurationSpec.getSession(), dexDataset.getHome());
        ProcedureResult procedureResult = ps.execute(procedure);

        if (procedureResult.hasFailed())
        {
            throw new DataExchangeException(procedureResult.getException());
        }
        return procedure.getApplicationMapping();
    }

    /**
     * Get application mapping for the old spec bean
     * 
     * @param newSpec
     *            {@link TransferConfigurationSpec} configuration Spac
     * @param oldSpec
     *            {@link DataExchangeTransferSpec} old spec object
     * @param tarDataset
     *            {@link Adaptation} target data set
     * @return {@link ApplicationMapping}
     * @throws DataExchangeException
     *             thrown if generating table mappings is not successful
     */
    @SuppressWarnings("unchecked")
    public ApplicationMapping<EBXField, EBXField> getTransferApplicationMapping(TransferConfigurationSpec newSpec, DataExchangeTransferSpec oldSpec,
            Adaptation tarDataset) throws DataExchangeException
    {
        // Overload that builds the mapping from an older DataExchangeTransferSpec, using the new
        // spec for datasets, session and source tables.
        Adaptation srcDataset = newSpec.getCurrentDataset();
        Adaptation dexDataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
        // The source application is built from the current dataset; the target starts as the same
        // object and is replaced only on the different-model branch.
        CommonApplication sourceApplication = CommonUtils.getInstance().getEBXCommonApplication(dexDataset, newSpec.getCurrentDataset(),
                newSpec.getSession().getLocale());
        CommonApplication targetApplication = sourceApplication;

        List<com.valbenia.addon.dataexchange.TableMapping> oldTableMappings = oldSpec.getTableMappings();
        // A null list of old mappings is treated the same as an empty one from here on, including
        // in updateTableMappings.
        if (oldTableMappings == null)
        {
            oldTableMappings = new ArrayList<>();
        }

        ApplicationMapping<EBXField, EBXField> applicationMapping = null;
        // The old spec's option picks the branch; asking for a same-model transfer between
        // datasets of different schema locations is rejected below.
        if (oldSpec.getTransferOption().isInSameDataModel())
        {
            // in the same data model
            if (!srcDataset.getSchemaLocation().equals(tarDataset.getSchemaLocation()))
            {
                throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotTheSameDataModel());
            }

            // prevent from modifying to adapt table mappings
            List<com.valbenia.addon.dataexchange.TableMapping> tmpOldTblMappings = new ArrayList<com.valbenia.addon.dataexchange.TableMapping>();
            tmpOldTblMappings.addAll(oldTableMappings);
            if (oldTableMappings.isEmpty())
            {
                for (Path tblPath : oldSpec.getTablePaths())
                {
                    com.valbenia.addon.dataexchange.TableMapping oldTableMapping = new com.valbenia.addon.dataexchange.TableMapping();
                    oldTableMapping.setSourceTablePath(tblPath);
                    oldTableMapping.setTargetTablePath(tblPath);
                    if (tmpOldTblMappings.contains(oldTableMapping))
                    {
                        continue;
                    }
                    tmpOldTblMappings.add(oldTableMapping);
                }
            }

            // The combined list is turned into new-API mappings, limited to the tables in the new
            // spec's source tables.
            TableMappingList<EBXField, EBXField> newTableMappings = getTableMappingsForOldSpec(newSpec.getSession(),
                    srcDataset, tarDataset, newSpec.getSourceTables(), tmpOldTblMappings);
            applicationMapping = generateTransferMappings(dexDataset, newSpec, sourceApplication, targetApplication, newTableMappings);
        }
        else
        {
            // different data model
            targetApplication = CommonUtils.getInstance().getEBXCommonApplication(dexDataset, newSpec.getTargetDataset(), newSpec.getSession().getLocale());
            // Ordered, duplicate-free set of the old spec's table paths, plus the current table of
            // its data access spec when one is set.
            Set<Path> ebxTables = new LinkedHashSet<>();
            ebxTables.addAll(oldSpec.getTablePaths());
            if (oldSpec.getDataAccessSpec().getCurrentTable() != null)
            {
                ebxTables.add(oldSpec.getDataAccessSpec().getCurrentTable().getTablePath());
            }
            ApplicationMappingHelper<EBXField, EBXField, EBXTable> helper = (ApplicationMappingHelper<EBXField, EBXField, EBXTable>) ApplicationMappingHelperFactory.getApplicationMappingForTransferHelper();
            applicationMapping = helper.getApplicationMapping(newSpec, sourceApplication, targetApplication, ebxTables);
        }
        // Both branches can yield a mapping without table mappings; that case is an error, since
        // there would be nothing to transfer.
        if (applicationMapping == null || applicationMapping.getTableMappings() == null)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NoTableMapping());
        }
        // The final filter is given the original old mappings, not the synthesized identity list,
        // so with none given it filters by the old spec's table paths.
        updateTableMappings(oldSpec, oldTableMappings, applicationMapping);

        return applicationMapping;
    }

    /**
     * Update table mapping of application mapping depends on available old
     * spec or old table mappings.
     * 
     * @param oldSpec
     *            {@link DataExchangeTransferSpec} old spec object
     * @param oldTableMappings
     *            list of {@link com.valbenia.addon.dataexchange.TableMapping}
     * @param applicationMapping
     *            {@link ApplicationMapping}
     */
    @SuppressWarnings("unchecked")
    private void updateTableMappings(DataExchangeTransferSpec oldSpec, List<com.valbenia.addon.dataexchange.TableMapping> oldTableMappings,
            ApplicationMapping<EBXField, EBXField> applicationMapping)
    {
        // The generated mappings are filtered and then replace the application mapping's list;
        // generated mappings that do not match are dropped.
        TableMappingList<EBXField, EBXField> generatedTableMappings = applicationMapping.getTableMappings();
        TableMappingList<EBXField, EBXField> newTableMappings = new TableMappingList<>();
        // With no old mappings, a generated mapping is kept only if its source table path is among
        // the old spec's table paths, and only the first one per source path; generated A→A, A→X,
        // B→B with paths [A] leaves [A→A].
        if (oldTableMappings.isEmpty())
        {
            Iterator<TableMapping<EBXField, EBXField>> tableMappingIterator = generatedTableMappings.iterator();
            Set<Path> mappedTables = new HashSet<Path>();
            while (tableMappingIterator.hasNext())
            {
                TableMapping<EBXField, EBXField> tblMapping = tableMappingIterator.next();
                EBXTable srcTable = (EBXTable) tblMapping.getSourceTable();
                // This branch compares paths in the adaptation, while the branch below compares
                // paths in the schema.
                Path srcTablePath = srcTable.getTableNode().getPathInAdaptation();
                if (mappedTables.contains(srcTablePath))
                {
                    continue;
                }
                if (oldSpec.getTablePaths().contains(srcTablePath))
                {
                    mappedTables.add(srcTablePath);
                    newTableMappings.add(tblMapping);
                }
            }
            applicationMapping.setTableMappings(newTableMappings);
            return;
        }

        // Otherwise the result follows the order of the old mappings: each takes the first
        // generated mapping whose source and target schema paths equal its own, and an old mapping
        // with no match adds nothing.
        for (com.valbenia.addon.dataexchange.TableMapping oldTableMapping : oldTableMappings)
        {
            Iterator<TableMapping<EBXField, EBXField>> tableMappingIterator = generatedTableMappings.iterator();
            boolean isFound = false;
            while (tableMappingIterator.hasNext())
            {
                TableMapping<EBXField, EBXField> tblMapping = tableMappingIterator.next();
                EBXTable srcTable = (EBXTable) tblMapping.getSourceTable();
                EBXTable tarTable = (EBXTable) tblMapping.getTargetTable();
                if (srcTable.getTableNode().getPathInSchema().equals(oldTableMapping.getSourceTablePath())
                        && tarTable.getTableNode().getPathInSchema().equals(oldTableMapping.getTargetTablePath()))
                {
                    newTableMappings.add(tblMapping);
                    // Removing the match from the generated list means a repeated old mapping can
                    // only take a different, still unused generated mapping with the same paths.
                    tableMappingIterator.remove();
                    isFound = true;
                    break;
                }
            }
        }

        // The filtered list replaces the generated one even when no old mapping matched, in which
        // case the mapping ends up with no table mappings.
        applicationMapping.setTableMappings(newTableMappings);
    }

    /**
     * Get the corresponding {@link DEXSQLDataSourceBean} for input {@link DataExchangeDataAccessSpec}
     * @param dataAccessSpec
     * @return {@link DEXSQLDataSourceBean}
     * @throws DataExchangeException
     */
    public DEXSQLDataSourceBean getSQLDataSource(DataExchangeDataAccessSpec dataAccessSpec) throws DataExchangeException{
        // The SQL data source comes from the cached table reader and is looked up by the schema
        // location of the spec's current adaptation.
        DEXSQLDataSourceTableReader sqlDataSourceTableIndex = DEXCacheFactory.getDEXCache().getSQLDataSourceTableReader();
        return sqlDataSourceTableIndex.getSQLDataSourceBySchemaLocation(dataAccessSpec.getCurrentAdaptation().getSchemaLocation());
    }

    /**
     * Retrieve XML file header.
     * 
     * @param file
     *            {@link File} source file
     * @param locale
     *            {@link Locale} used for parse error messages
     * @throws DataExchangeException
     *             thrown if retrieving XML File header is not successful
     * @return {@link XMLFileHeaderHelper} object containing XML file header
     */
    public XMLFileHeaderHelper getXMLFileHeader(File file, Locale locale) throws DataExchangeException
    {
        // The handler writes header values into xmlHeader as parsing goes, so the object returned
        // is whatever it filled in before parsing stopped.
        XMLFileHeaderHelper xmlHeader = new XMLFileHeaderHelper();
        InputStream inputStream = null;

        try
        {
            SAXParser parser = SAXParserUtils.createSAXParser();
            SAXFileHeaderHandler xmlHandler = new SAXFileHeaderHandler(xmlHeader);
            // The stream is opened only after the parser and handler exist, so if parser creation
            // fails the stream is still null and finally skips closing it.
            inputStream = new FileInputStream(file);
            // Parsing is synchronous; every outcome other than a normal end or the stop exception
            // is turned into a DataExchangeException below.
            parser.parse(inputStream, xmlHandler);
        }
        catch (ParserConfigurationException ex)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_ParseFile(ex));
        }
        catch (DEXSaxStopException ex)
        {
            // Catch a useful exception to stop SAX parsing and reserved data to
            // show
        }
        catch (SAXParseException ex)
        {
            // A SAXParseException gets its own message built with the given locale; it must be
            // caught before SAXException, its superclass, which gets the generic parse-file
            // message.
            UserMessage errorMessage = CommonUtils.getInstance().getUserMessageFromSAXParseException(ex, locale);
            throw new DataExchangeException(errorMessage);
        }
        catch (SAXException ex)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_ParseFile(ex));
        }
        catch (IOException ex)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_ParseFile(ex));
        }
        finally
        {
            // A close failure is raised as a DataExchangeException; thrown from finally, it
            // replaces any exception already leaving the try block.
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException ex)
            {
                throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_ParseFile(ex));
            }
        }
        return xmlHeader;
    }

    /**
     * Check XML file header is valid or not.
     * 
     * @param importSpc
     *            {@link XMLImportConfigurationSpec}
     * @param xmlHeader
     *            {@link XMLFileHeaderHelper}
     * @throws DataExchangeException
     *             thrown if validation fails
     * @return true if check is passed
     */
    public boolean checkXMLFileHeader(XMLImportConfigurationSpec importSpc, XMLFileHeaderHelper xmlHeader) throws DataExchangeException
    {
        // Valid when the header is not used, or when it is used and the parsed header is valid;
        // for example, header not used with an empty header still passes.
        boolean isValidXMLFileHeader = !importSpc.isHeaderUsed() || xmlHeader.isValidXMLFileHeader();
        if (!isValidXMLFileHeader)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotFoundXMLFileHeader());
        }
        // A header in use must also name a source application; a valid header with an empty
        // application name fails, so the method only ever returns true.
        if (importSpc.isHeaderUsed())
        {
            if (AddonStringUtils.isEmpty(xmlHeader.getApplicationName()))
            {
                throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_EmptySourceApplication());
            }
        }
        return isValidXMLFileHeader;
    }

    /**
     * Get {@link TableFilter} from current adaptation and predicate string.
     * 
     * @param dataset
     *            {@link Adaptation} source data set
     * @param session
     *            {@link Session}
     * @param predicates
     *            list of predicate string per table path
     * @return a map of {@link TableFilter} per {@link EBXTable}
     * @throws DataExchangeException
     *             thrown if generating tables is not successful
     */
    public Map<EBXTable, TableFilter> getTableFilters(Adaptation dataset, Session session, Map<Path, String> predicates) throws DataExchangeException
    {

        // Builds one filter per predicate whose table can be generated from the dataset;
        // predicates for other paths are left out without any error.
        Map<EBXTable, TableFilter> sourceTableFilters = new HashMap<EBXTable, TableFilter>();
        Set<Path> tablePaths = predicates.keySet();
        // The predicate map's own key set is passed as the table paths, so the tables generated
        // match the predicates given.
        TableGenerationResult<EBXField, EBXTable> tableGen = TableGenerationFactory.getEBXTableGeneration().generateTables(dataset, tablePaths,
                session);
        Map<Path, EBXTable> ebxTablePaths = new LinkedHashMap<Path, EBXTable>();
        if (tableGen.getTables() != null && !tableGen.getTables().isEmpty())
        {
            ebxTablePaths.putAll(CommonUtils.getInstance().getEBXTablePaths(tableGen.getTables()));
        }

        for (Iterator<Entry<Path, String>> it = predicates.entrySet().iterator(); it.hasNext();)
        {
            Entry<Path, String> entry = it.next();
            // Each key is resolved through the dataset and looked up by that table's own path, so
            // it matches the key used when the generated tables were indexed by path.
            AdaptationTable currentTable = dataset.getTable(entry.getKey());
            EBXTable ebxTable = ebxTablePaths.get(currentTable.getTablePath());
            if (ebxTable == null)
            {
                continue;
            }
            TableFilter tableFilter = new TableFilter();
            tableFilter.setPredicate(entry.getValue());
            // Filters are keyed by EBXTable, so the map depends on that type's equality; two
            // predicates resolving to equal tables leave the last one.
            sourceTableFilters.put(ebxTable, tableFilter);
        }
        return sourceTableFilters;
    }
    
    /**
     * For each SQL mapping entry whose table path equals the current table's, builds an EBXTable
     * and an SQLTable and pairs them as EBX→SQL for export or SQL→EBX for import. Each table
     * mapping also gets a field mapper adapter written into the caller's map, and entries for
     * other tables are skipped.
     */
    public TableMappingList getTableMappings(AdaptationTable currentTable, Set<SQLMappingTable> sqlMappingTables,
            Map<TableMapping, FieldMapperDefinition> fieldMapperDefinitions, Session session, boolean isExport) throws DataExchangeException
    {
        TableMappingList mappingList = new TableMappingList();
        for (SQLMappingTable sqlMappingTable : sqlMappingTables)
        {
            if(!sqlMappingTable.getTablePath().equals(currentTable.getTablePath())){
                continue;
            }
            // A fresh EBXTable is generated for every matching entry, so two entries for one table
            // give two separate table mappings.
            EBXTable ebxTable = (EBXTable)DataAccessUtils.INSTANCE.generateTable(ApplicationType.EBX, currentTable, session, false);
            SQLTableOrViewSpec sqlTableOrViewSpec = sqlMappingTable.getSQLTableOrViewSpec();
            SQLTable sqlTable = new SQLTable(sqlTableOrViewSpec.getSchemaName(), sqlTableOrViewSpec.getSQLTableOrView());
            TableMapping tableMapping = isExport ? new TableMapping(ebxTable, sqlTable) : new TableMapping(sqlTable, ebxTable);
            mappingList.add(tableMapping);
            // The adapter takes the column definition, the SQL predicate and the direction flag;
            // the returned mappings and the caller's map share the same TableMapping keys.
            fieldMapperDefinitions.put(tableMapping, new FieldMapperDefinitionAdapter(sqlMappingTable.getSQLMappingColumnDefinition(), 
                    sqlTableOrViewSpec.getSQLPredicate(), isExport));
        }
        return mappingList;
    }

    /**
     * Works on the first table mapping of the spec's application mapping; field mappings are built
     * from the dataset's SQL data source information only when that mapping has none. The default
     * SQL configuration is then generated from the whole spec, which already holds those field
     * mappings by then.
     */
    public void initializeDefaultSQLMappings(DataExchangeSpec spec) throws DataExchangeException
    {
        ConfigurationSpec configurationSpec = spec.getConfigurationSpec();
        SchemaLocation ebxSchemaLocation = configurationSpec.getCurrentDataset().getSchemaLocation();
        ApplicationMapping applicationMapping = spec.getApplicationMapping();
        TableMapping tableMapping = (TableMapping)applicationMapping.getTableMappings().iterator().next();
        FieldMappingList fieldMappings = tableMapping.getFieldMappings();
        if(fieldMappings.isEmpty()){
            DEXSQLDataSourceBean sqlInformation = AdministrationItemUtils.getSQLDataSourceInformation(ebxSchemaLocation);
            FieldMappingList fieldMappingList = SQLMappingUtils.getInstance().getSQLFieldMappingList(null, spec, sqlInformation);
            fieldMappings.addAll(fieldMappingList);
        }
        // The same list object is set back, and it may have been filled in place just above.
        tableMapping.setFieldMappings(fieldMappings);

        //generate default sql configuration
        GenerationDefaultSQLConfigurationService sqlConfigurationService = new GenerationDefaultSQLConfigurationService(spec);
        sqlConfigurationService.execute();
    }

    /**
     * Returns the input parameters from AdapterUtils; for the automatic split-string definition it
     * also adds an integer "Substring position" parameter, so the list it returns must accept
     * additions.
     */
    public List<ParameterDefinition> getActualParameterDefinitions(List<ParameterBean> dexParamBeans, TransformationDefinition transDef){
        List<ParameterDefinition> inputParameters = AdapterUtils.getInstance().getInputParameters(transDef, dexParamBeans);
        // special case of split string function: add the substring position parameter
        if (AdministrationItemUtils.isONAutomaticSplitStringDefinition(transDef))
        {
            // The first bean named "Substring position" supplies the value and ends the method;
            // beans [delimiter, Substring position=3] add a parameter whose value is "3".
            for (ParameterBean parameterBean : dexParamBeans)
            {
                if (parameterBean.getParameterName().equals("Substring position"))
                {
                    ParameterDefinition parameterDefinition = new ParameterDefinition("Substring position", DataExchangeInfoMessages
                            .get_Transformation_SplitString_Parameters_SubstringPosition_Description(), SchemaTypeName.XS_INT, parameterBean.getValue());
                    inputParameters.add(parameterDefinition);

                    return inputParameters;
                }
            }
            // Reached only when no such bean exists, so the split-string definition falls back to
            // position 1.
            ParameterDefinition parameterDefinition = new ParameterDefinition("Substring position", DataExchangeInfoMessages
                    .get_Transformation_SplitString_Parameters_SubstringPosition_Description(), SchemaTypeName.XS_INT, String.valueOf(1));
            inputParameters.add(parameterDefinition);
        }
        return inputParameters;
        
    }
    /**
     * Get Transformation definition from catalog adaptation
     * 
     * @param javaClass
     *            full name of transformation java class
     * @return {@link TransformationDefinition}
     */
    public TransformationDefinition getTransformationFuction(String javaClass)
    {
        // The older catalog is asked first and a hit is wrapped in an adapter; only when it
        // returns null is the newer catalog asked, and its answer is returned as is.
        com.valbenia.addon.dataexchange.transformation.TransformationDefinition oldTransformationDefinition = TransformationCatalogBridge.getTransformationDefinition(javaClass);
        if(oldTransformationDefinition == null){
            return com.valbenia.addon.dex.transformation.TransformationCatalogBridge.INSTANCE.getTransformationDefinition(javaClass);
        }
        return new TransformationFunctionDefinitionAdapter(oldTransformationDefinition);
    }

    /**
     * Transform {@link DataExchangeResultImpl} to {@link DataExchangeExportResult}
     * @param result
     * @param isExportSQL
     * @return {@link DataExchangeExportResult}
     */
    @SuppressWarnings("unchecked")
    public DataExchangeExportResult transformExportResult(DataExchangeResultImpl result, boolean isExportSQL){
        // The flag picks the result type: an SQL export gets a DataExchangeExportSQLResult with
        // per-table results, and a file export gets a DataExchangeExportResult with the exported
        // file.
        DataExchangeExportResult exchangeExportResult;
        if(isExportSQL){
            exchangeExportResult = new DataExchangeExportSQLResult();
            // A null result still gives a result object of the chosen type, with no data and no
            // messages.
            if (result == null)
            {
                return exchangeExportResult;
            }

            // The cast holds because the object was created as a DataExchangeExportSQLResult just
            // above.
            DataExchangeExportResultBridge.setExportSQLResults((DataExchangeExportSQLResult)exchangeExportResult, transformDataResultList(result));
        }
        else{
            exchangeExportResult = new DataExchangeExportResult();
            if (result == null)
            {
                return exchangeExportResult;
            }
            DataExchangeExportResultBridge.setExportedFile(exchangeExportResult, CommonUtils.getInstance().getExportedFile(result));
        }
        // Error and warning messages are copied for both export kinds once a result exists.
        DataExchangeExportResultBridge.setErrorMessages(exchangeExportResult, transformUserMessages(result.getErrorMessages()));
        DataExchangeExportResultBridge.setWarningMessages(exchangeExportResult, transformUserMessages(result.getWarningMessages()));

        return exchangeExportResult;
    }

    /**
     * Transform from {@link DataExchangeResult} class to {@link DataExchangeImportResult} class
     * @param result
     * @return {@link DataExchangeImportResult}
     */
    @SuppressWarnings("unchecked")
    public DataExchangeImportResult transformImportResult(DataExchangeResult result){
        // A null result gives an empty import result rather than null.
        DataExchangeImportResult exchangeImportResult = new DataExchangeImportResult();
        if(result == null){
            return exchangeImportResult;
        }

        // The cast requires the concrete result to be a DataExchangeResultImpl; any other
        // implementation fails here with a ClassCastException.
        DataExchangeImportResultBridge.setImportResults(exchangeImportResult, transformDataResultList((DataExchangeResultImpl)result));
        DataExchangeImportResultBridge.setAllErrorMessages(exchangeImportResult, transformUserMessages(result.getErrorMessages()));
        DataExchangeImportResultBridge.setAllWarningMessages(exchangeImportResult, transformUserMessages(result.getWarningMessages()));

        return exchangeImportResult;
    }

    /**
     * Reset mapping table import result before importing
     * @param mapping
     */
    private void resetMappingTableResult(MappingSheetTables mapping){
        // A null sheet is ignored; each non-null mapping table gets a new empty result bean, so
        // counts from an earlier run do not carry over.
        if(mapping == null){
            return;
        }
        for(MappingTable mappingTable : mapping.getMappingTables().values()){
            if(mappingTable == null){
                continue;
            }
            mappingTable.setImportResult(new AdixImportResultBean());
        }
    }
    /**
     * mapping from {@link DataExchangeImportResult} to the mapping sheet tables
     * @param configurationSpec
     * @param dataExchangeResult
     * @param mapping
     * @param importSequence boolean indicate if this import is a sequence import
     * @param isSimulation
     * @throws DataExchangeException
     */
    @SuppressWarnings("unchecked")
    public void transformAdixImportResult(ConfigurationSpec configurationSpec, DataExchangeResult dataExchangeResult,
            MappingSheetTables mapping, boolean importSequence, boolean isSimulation) throws DataExchangeException
    {
        // Converts the result, copies its warnings, resets per-table results unless this is a
        // sequence import, then fills each matching mapping table's counts and row errors, copies
        // the remaining global errors and finally attaches business messages.
        DataExchangeImportResult dexImportResult = getInstance().transformImportResult(dataExchangeResult);
        boolean isSpreadsheetImport = configurationSpec.getServiceType().isSpreadsheetImport();

        //display warning message
        for (Iterator<UserMessage> dexWariningMessages = dexImportResult.getWarningMessages(); dexWariningMessages.hasNext();){
            UserMessage warning = dexWariningMessages.next();
            if(warning == null){
                continue;
            }
            mapping.getWarningMessages().put(warning);
        }
        // In a sequence import earlier results are kept, and only tables that appear in this
        // result get a new bean.
        if(!importSequence){
            resetMappingTableResult(mapping);
        }
        //iterate over import result
        for (Iterator<DataResult> iterator = dexImportResult.getImportResults(); iterator.hasNext();){
            
            DataResult dataResult = iterator.next();
            // Counts are copied one by one from the converted DataResult; the unchanged count is
            // added below only when a mapping table matches.
            AdixImportResultBean resultBean = new AdixImportResultBean();
            AdixImportResultBeanBridge.setRowsDeleted(resultBean, dataResult.getNumberDeletedRecord());
            AdixImportResultBeanBridge.setRowsInserted(resultBean, dataResult.getNumberCreatedRecord());
            AdixImportResultBeanBridge.setRowsUpdated(resultBean, dataResult.getNumberUpdatedRecord());
            AdixImportResultBeanBridge.setTableNode(resultBean, dataResult.getTableNode());
            AdixImportResultBeanBridge.setTotalErrorRow(resultBean, dataResult.getNumberInvalidRecord());
            AdixImportResultBeanBridge.setTotalRow(resultBean, dataResult.getTotalOfRecords());

            //display warning of import result
            for(Iterator<UserMessage> warningMessages = DataResultBridge.getWarningMessages(dataResult); warningMessages.hasNext();){
                mapping.getWarningMessages().put(warningMessages.next());
            }
            // The result is tied to a mapping table by table node; a result for a table not on the
            // sheet is not stored.
            MappingTable mappingTable = getMappingTable(mapping, dataResult.getTableNode());
            if(mappingTable != null){
                Path currentTablePath = mappingTable.getNodeTable().getTableNode()
                        .getPathInAdaptation();

                AdaptationTable currentTable = configurationSpec.getCurrentDataset().getTable(
                        currentTablePath);
                // Unchanged rows are the table's current record count minus updated and created,
                // floored at zero; 100 records with 10 updated and 5 created gives 85, and 3
                // records with 5 created gives 0.
                int totalRecords = CommonUtils.getInstance().getNumberOfRecords(currentTable.createRequest());
                int rowsUnchanged = Math.max(0, totalRecords - dataResult.getNumberUpdatedRecord() - dataResult.getNumberCreatedRecord());
                AdixImportResultBeanBridge.setRowsUnchanged(resultBean, rowsUnchanged);
                mappingTable.setImportResult(resultBean);
            }
            // Without a mapping table there is no row map to hold the errors, so this result's row
            // errors are dropped.
            if(mappingTable == null){
                continue;
            }
            
            //get error message of result
            for(Entry<Integer, UserMessage> errorMessagesEntry : dataResult.getErrorMessages()){
                UserMessage error = errorMessagesEntry.getValue();
                if(error == null){
                    continue;
                }
                RowData rowData = mappingTable.getMappingRow().get(errorMessagesEntry.getKey());
                if(rowData == null){
                    //create row data in case of no prepare mapping
                    if(isSpreadsheetImport){
                        mappingTable.getMappingRow().put(errorMessagesEntry.getKey(), new ExcelRowData(null, false, error));
                    }
                    else{
                        mappingTable.getMappingRow().put(errorMessagesEntry.getKey(), new CSVRowData(false, error));
                    }
                    continue;
                }
                
                rowData.setErrorMessage(error);
                rowData.setRowValid(false);
            }
        }

        //error messages
        UserMessageList errorMessages = mapping.getErrorMessages();
        for (Iterator<UserMessage> dexErrorMessages = dexImportResult.getErrorMessages(); dexErrorMessages.hasNext();){
            UserMessage error = dexErrorMessages.next();
            // The two stop messages are matched by internal id and left out of the error list; the
            // stop message is built with a null argument only to read its id.
            if(error == null || error.getInternalId().equals(AdixErrorMessages.get_Import_Message_UserStoppedImportProcess().getInternalId())
                    || error.getInternalId().equals(AdixErrorMessages.get_Import_Message_Stop(null).getInternalId())){
                continue;
            }
            errorMessages.put(error);
        }
        
        //transform technical errors
        transformTechnicalErrors(dataExchangeResult, mapping);
    }
    
    @SuppressWarnings("unchecked")
    private void transformTechnicalErrors(DataExchangeResult dataExchangeResult,
            MappingSheetTables mapping)
    {
        // Casts to DataExchangeResultImpl to reach the business messages keyed by schema node;
        // each list replaces the matching mapping table's business message, and nodes with no
        // mapping table are skipped.
        Iterator<Entry<SchemaNode, UserMessageList>> iteratorMessage = ((DataExchangeResultImpl) dataExchangeResult).getBusinessMessages().entrySet().iterator();
        
        //get business message of result
        while(iteratorMessage.hasNext()){
            Entry<SchemaNode, UserMessageList> businessMessages = iteratorMessage.next();
            MappingTable mappingTable = getMappingTable(mapping, businessMessages.getKey());
            if(mappingTable == null){
               continue;
            }
            mappingTable.setBusinessMessage(businessMessages.getValue());
        }
    } 
    
    /**
     * The target table is cast to EBXTable, so this lookup applies to mappings whose target is an
     * EBXTable, as in imports.
     */
    public MappingTable getMappingTable(MappingSheetTables mappingSheet, TableMapping tableMapping){
        SchemaNode schemaNode = ((EBXTable)tableMapping.getTargetTable()).getTableNode();
    	return getMappingTable(mappingSheet, schemaNode);
    }
    
    /**
     * Linear scan over the sheet's tables, returning the first whose table node equals the given
     * node, or null when none does.
     */
    private MappingTable getMappingTable(MappingSheetTables mappingSheet, SchemaNode schemaNode){
        for(Entry<Integer, MappingTable> entry : mappingSheet.getMappingTables().entrySet()){
            if(entry.getValue().getNodeTable().getTableNode().equals(schemaNode)){
                return entry.getValue();
            }
        }
        return null;
    }
   
    /**
     * Transform {@link DataExchangeResultImpl} to {@link DataResultList}
     * @param result
     * @return {@link DataResultList}
     */
    private <T extends ImportResult>  DataResultList transformDataResultList(DataExchangeResultImpl<T> result){
        // A null input gives an empty list; otherwise each result is converted and put in
        // iteration order.
        DataResultList dataResultList = new DataResultList();
        if (result == null)
        {
            return dataResultList;
        }
        
        Iterator<T> iterator = result.getResults();
        while(iterator.hasNext()){
            T resultImp = iterator.next();
            DataResult dataResult = transformDataResult(resultImp);
            DataResultListBridge.put(dataResultList, dataResult);
        }
        return dataResultList;
    }
    
    /**
     * Transform {@link ImportResult} to {@link DataResult}
     * @param result
     * @return {@link DataResult}
     */
    @SuppressWarnings("unchecked")
    private <T extends ImportResult> DataResult transformDataResult(T result){
        // The four counts are cast to int before being stored in the DataResult.
        DataResult dataResult = new DataResult();
        DataResultBridge.setNumberCreatedRecord(dataResult, (int)result.getNumberOfCreatedRecords());
        DataResultBridge.setNumberDeletedRecord(dataResult, (int)result.getNumberOfDeletedRecords());
        DataResultBridge.setNumberInvalidRecord(dataResult, (int)result.getNumberOfInvalidRecords());
        DataResultBridge.setNumberUpdatedRecord(dataResult, (int)result.getNumberOfUpdatedRecords());

		Table targetTable = result.getTargetTable();
		// An SQL target means EBX-to-SQL: the SQL name comes from the target and the table node
		// from the EBXTable source.
		if(SQLTable.class.isInstance(targetTable)){
		    SQLTable sqlTable = (SQLTable)targetTable;
		    DataResultBridge.setSQLTableOrView(dataResult, sqlTable.getSQLTableOrView());
			EBXTable ebxTable = (EBXTable)result.getSourceTable();
			DataResultBridge.setTableNode(dataResult, ebxTable.getTableNode());
		}
		else{
			// Any other target is cast to EBXTable, and an SQL name is set only when the source is
			// SQL; an XML-to-EBX result carries just the table node.
			EBXTable ebxTable = (EBXTable)result.getTargetTable();
		    DataResultBridge.setTableNode(dataResult, ebxTable.getTableNode());
			if(SQLTable.class.isInstance(result.getSourceTable())){
				SQLTable sqlTable = (SQLTable)result.getSourceTable();
				DataResultBridge.setSQLTableOrView(dataResult, sqlTable.getSQLTableOrView());
			}
		}
		
		// Error messages keep their row-number keys; a null or empty map adds none.
		Map<Integer,UserMessage> errorMessages = result.getErrorMessages();
		if(errorMessages != null && !errorMessages.isEmpty()){
		    Iterator<Entry<Integer, UserMessage>> iteErrorMessages = errorMessages.entrySet().iterator();
		    while(iteErrorMessages.hasNext()){
		        Entry<Integer, UserMessage> errorMessage = iteErrorMessages.next();
		        DataResultBridge.addErrorMessage(dataResult, errorMessage.getKey(), errorMessage.getValue());
		    }
		}
		
        // A null warning iterator is treated as having no warnings.
        Iterator<UserMessage> warningMessages = result.getWarningMessages();
        if (warningMessages != null)
        {
            while (warningMessages.hasNext())
            {
                DataResultBridge.addWarningMessage(dataResult, warningMessages.next());
            }
        }
        return dataResult;
    }
    
    /**
     * Transform {@link UserMessage} to {@link UserMessageList}
     * @param userMessages
     * @return {@link UserMessageList}
     */
    private UserMessageList transformUserMessages(Iterator<UserMessage> userMessages){
        // Drains the iterator into a new list in order, so it is used up afterwards.
        UserMessageList userMessageList = new UserMessageList();
        while (userMessages.hasNext())
        {
            userMessageList.put(userMessages.next());
        }
        return userMessageList;
    }
}
