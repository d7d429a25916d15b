/*
 * Turns data-exchange request specs into a DataExchangeSpec that pairs a configuration spec with
 * an application mapping. Legacy Adix import and export specs are handed to AdixAPIHelperImp,
 * while a generic spec is routed by its runtime type to the export, import or transfer path.
 * Export, import and transfer each run the last-update-time migration step when a repository and
 * session are present. Each then builds its configuration spec and asks APIHelperUtils for the
 * mapping; the XML paths first resolve the registered EBX application from the DEX cache by the
 * dataset's schema location. The class keeps no fields, so calls share no state here, and
 * getDataExchangeSpec defers to a helper chosen from the context's preferences.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixExportSpec;
import com.valbenia.addon.adix.AdixImportSpec;
import com.valbenia.addon.adix.common.LocaleHelper;
import com.valbenia.addon.adix.core.administrationspec.configuration.DataExchangeHelperBasedOnPreference;
import com.valbenia.addon.adix.core.administrationspec.configuration.DataExchangeHelperBasedOnPreferenceFactory;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.XMLFileHeaderHelper;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExportSQLSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportXMLSpec;
import com.valbenia.addon.dataexchange.DataExchangeImportSQLSpec;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.addon.dataexchange.sql.SQLMappingTable;
import com.valbenia.addon.dataexchange.sql.SQLTableOrViewSpec;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeHelper;
import com.valbenia.addon.dex.DataExchangeHelperContext;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.SQLExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SQLImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data Exchange API Helper implementation.
 */
public final class DataExchangeAPIHelperImp implements DataExchangeHelper{

	/**
	 * Rejects a null spec before delegating, and rewraps any AdixException raised during
	 * conversion as a DataExchangeException, so callers only have to handle the one exception type
	 * declared here.
	 */
	@SuppressWarnings("deprecation")
public DataExchangeSpec transform(AdixImportSpec spec) throws DataExchangeException {
		try
		{
			if(spec==null)
	        {
	            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidSpecification()); 
	        }
	        return AdixAPIHelperImp.getInstance().convertToNewDataExchangeSpec(spec);
		}catch(AdixException ex)
		{
			 throw new DataExchangeException(ex);
		}
	}

	/**
	 * Same null check as the import overload, but nothing is caught here, so whatever the
	 * conversion throws reaches the caller unchanged.
	 */
	public DataExchangeSpec transform(AdixExportSpec spec) throws DataExchangeException {
		
		if(spec==null){
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidSpecification()); 
        }
        
        return AdixAPIHelperImp.getInstance().convertToNewDataExchangeSpec(spec);
	}

	/**
	 * Chooses the conversion by the runtime type of the spec, testing export, then import, then
	 * transfer; an object matching more than one of these interfaces takes the first branch that
	 * matches. Any other spec class is reported as not yet supported.
	 */
	@Override
	public DataExchangeSpec transform(com.valbenia.addon.dataexchange.DataExchangeSpec spec) throws DataExchangeException {
		if(spec==null)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidSpecification()); 
        }
		
		if(DataExchangeExportSpec.class.isInstance(spec))
        {
            return this.transformFromExport((DataExchangeExportSpec)spec);
        }
        else if(DataExchangeImportSpec.class.isInstance(spec))
        {
            return this.transformFromImport((DataExchangeImportSpec)spec);
        }
        else if(DataExchangeTransferSpec.class.isInstance(spec))
        {
            return this.transformFromEBX((DataExchangeTransferSpec)spec);
        }
        else
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SpecificationClassNotYetSupported(spec.getClass())); 
        }
	}
	
	
	/**
     * Transform data exchange export spec to dex spec
     */
    private DataExchangeSpec transformFromExport(DataExchangeExportSpec exportSpec) throws DataExchangeException
    {
        DataExchangeSpec spec = new DataExchangeSpec();

        List<Path> tablePaths = exportSpec.getTablePaths();
        DataExchangeDataAccessSpec dataAccessSpec =  exportSpec.getDataAccessSpec();
        
        // The unknown-type check runs before the migration step, so an invalid action fails
        // without touching the repository.
        if(exportSpec.getExportType().isUnknown())
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
        }
        
        // The last-update-time processing is skipped unless both the repository and the session
        // are set.
        if(dataAccessSpec.getRepository()!=null && dataAccessSpec.getSession()!=null)
        MigrationUtils.getInstance().processLastUpdateTimeField(dataAccessSpec.getRepository(), dataAccessSpec.getSession());
        
        // SQL exports return here, before the cast below, so every export that gets past this
        // point must be a DataExchangeExportXMLSpec or the cast fails.
        if(exportSpec.getExportType().isDefaultSQLExport())
        {
            return this.transformFromExportSQL(exportSpec, spec, dataAccessSpec);
        }
        
        XMLExportConfigurationSpec exportXMLConfigSpec = getExportXMLConfigurationSpec((DataExchangeExportXMLSpec)exportSpec);
        spec.setConfigurationSpec(exportXMLConfigSpec);
        
        // Two-step cache lookup: schema location to the EBX entry of the application-by-type
        // table, then that entry's application to its bean; dexEBXApp stays null when no by-type
        // entry exists.
        DEXApplicationByTypeTableReader applicationByTypeTableIndex=DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
        DEXApplicationByTypeBean dexEBXAppByType=applicationByTypeTableIndex.getDEXApplicationByTypeBeanWithSchemaLocation(exportXMLConfigSpec.getCurrentDataset().getSchemaLocation(), ApplicationType.EBX);
        
        DEXApplicationTableReader applicationTableIndex=DEXCacheFactory.getDEXCache().getApplicationTableReader();
        DEXApplicationBean dexEBXApp= dexEBXAppByType==null?null:applicationTableIndex.getDEXApplicationBean(dexEBXAppByType.getApplication());
        
        // Default-XML exports can work without a registered EBX application; custom XML exports
        // cannot.
        if(exportSpec.getExportType().isExportDefaultXML()){
            return this.transformFromExportDefaultXML(spec, tablePaths, exportXMLConfigSpec, dexEBXApp);
        }
        
        return this.transformFromExportXML(exportSpec, spec, tablePaths, exportXMLConfigSpec, dexEBXApp);
        
        
    }

    private DataExchangeSpec transformFromExportXML(DataExchangeExportSpec exportSpec, DataExchangeSpec spec, List<Path> tablePaths,
            XMLExportConfigurationSpec exportXMLConfigSpec, DEXApplicationBean dexEBXApp) throws DataExchangeException
    {
        // The XML side is named after the caller's target application, while the EBX side must
        // come from the registered application found in the cache.
        CommonApplication xmlApp=new CommonApplication(exportSpec.getTargetApplicationLogicalName(), ApplicationType.XML);
        
        // A custom XML export has no fallback name for the EBX side, so a missing registered
        // application ends the export here.
        if(dexEBXApp==null){
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication());
        }

        CommonApplication ebxApp= new CommonApplication(dexEBXApp.getLogicalName(),ApplicationType.EBX);
        
        spec.setApplicationMapping(APIHelperUtils.getInstance().getApplicationMappingForXMLExport(exportXMLConfigSpec, ebxApp, xmlApp, tablePaths));
        return spec;
    }
    
    private DataExchangeSpec transformFromExportDefaultXML(DataExchangeSpec spec,List<Path> tablePaths,XMLExportConfigurationSpec exportXMLConfigSpec,DEXApplicationBean dexEBXApp) throws DataExchangeException{
        
        // Without a registered application, the logical name falls back to the formatted schema
        // location and the universal name to the dataset's label in the session locale. Both
        // applications built below get the same two names.
        String logicalName=dexEBXApp==null? exportXMLConfigSpec.getCurrentDataset().getSchemaLocation().format():dexEBXApp.getLogicalName();
        String unvisersalName=dexEBXApp==null? exportXMLConfigSpec.getCurrentDataset().getLabelOrName(exportXMLConfigSpec.getSession().getLocale()):dexEBXApp.getUniversalName();
        
        CommonApplication ebxApp= new CommonApplication(logicalName,ApplicationType.EBX);
        ebxApp.setUniversalName(unvisersalName);
        
        // The default-XML application mirrors the EBX application's names, so the mapping pairs
        // each side with an identically named counterpart.
        CommonApplication xmlApp=new CommonApplication(logicalName,ApplicationType.DEFAULT_XML);
        xmlApp.setUniversalName(unvisersalName);
        
        spec.setApplicationMapping(APIHelperUtils.getInstance().getApplicationMappingForXMLExport(exportXMLConfigSpec, ebxApp, xmlApp, tablePaths));
        return spec;
    }
    
    private DataExchangeSpec transformFromExportSQL(DataExchangeExportSpec exportSpec, DataExchangeSpec spec, DataExchangeDataAccessSpec dataAccessSpec) throws DataExchangeException
    {
        // Callers route only default-SQL exports here, and this cast relies on that.
        DataExchangeExportSQLSpec exportSQLSpec= (DataExchangeExportSQLSpec)exportSpec;
        
        // Starts empty and is passed to getTableMappings and then to the configuration spec, so
        // whatever it holds after the first call reaches the second.
        Map<TableMapping, FieldMapperDefinition> fieldMapperDefinitions = new HashMap<TableMapping, FieldMapperDefinition>();
        
        // The final true argument marks the export direction; the import path passes false to the
        // same helper.
        TableMappingList tableMappingList = APIHelperUtils.getInstance().getTableMappings(exportSQLSpec.getDataAccessSpec().getCurrentTable(), exportSQLSpec.getSQLMappingTables(),
                fieldMapperDefinitions,exportSQLSpec.getDataAccessSpec().getSession(),true);
        
        DEXSQLDataSourceBean sqlDataSource = APIHelperUtils.getInstance().getSQLDataSource(dataAccessSpec);
        // The configuration spec is built before the SQL application below, because
        // getExportSQLConfigurationSpec throws on a null data source; building sqlApp first would
        // dereference that null at getDatabaseName.
        spec.setConfigurationSpec(getExportSQLConfigurationSpec(exportSQLSpec,sqlDataSource,fieldMapperDefinitions));
        
        // The EBX side gets an empty logical name; the SQL side is named after the database of the
        // resolved data source.
        CommonApplication ebxApp=new CommonApplication("",ApplicationType.EBX);
        CommonApplication sqlApp=new CommonApplication(sqlDataSource.getDatabaseName(),ApplicationType.DEFAULT_SQL);
        
        // EBX is the source and SQL the target here; the SQL import path builds the mapping with
        // the two reversed.
        spec.setApplicationMapping(new ApplicationMapping(ebxApp, sqlApp, tableMappingList));
        // Runs after the mapping is attached because it receives the whole spec rather than the
        // mapping.
        APIHelperUtils.getInstance().initializeDefaultSQLMappings(spec);
        return spec;
    }


    /**
     * Transform data exchange import spec to dex spec
     */
    private DataExchangeSpec transformFromImport(DataExchangeImportSpec importSpec) throws DataExchangeException
    {
        DataExchangeSpec spec = new DataExchangeSpec();

        // Copying into a LinkedHashSet drops repeated table paths but keeps first-seen order, e.g.
        // [A, B, A] becomes [A, B].
        Set<Path> tablePaths = new LinkedHashSet<Path>();
        tablePaths.addAll(importSpec.getTablePaths());
        DataExchangeDataAccessSpec dataAccessSpec = importSpec.getDataAccessSpec();
        
        // As on the export side, an unknown import type is rejected before any migration work.
        if(importSpec.getImportType().isUnknown())
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
        }
        
        if(dataAccessSpec.getRepository()!=null && dataAccessSpec.getSession()!=null)
            MigrationUtils.getInstance().processLastUpdateTimeField(dataAccessSpec.getRepository(), dataAccessSpec.getSession());
        
        // Every import that is not default SQL, including default XML, goes down the XML path.
        if(importSpec.getImportType().isDefaultSQLImport())
        {
            return this.transfromFromImportSQL(importSpec,spec,dataAccessSpec);
        }
        else
        {
            return this.transformFromImportXML(importSpec, spec, tablePaths);
        
        }
    }

    private DataExchangeSpec transformFromImportXML(DataExchangeImportSpec importSpec, DataExchangeSpec spec, Set<Path> tablePaths) throws DataExchangeException
    {
        // The configuration spec is attached first because the name fallbacks below read its
        // current dataset and session locale.
        XMLImportConfigurationSpec xmlSpec = this.getImportXMLConfigurationSpec(importSpec);
        spec.setConfigurationSpec(xmlSpec);
    
        DEXApplicationByTypeTableReader applicationByTypeTableIndex=DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
        // Same two-step cache lookup as for exports, keyed by the schema location of the current
        // adaptation.
        DEXApplicationByTypeBean dexEBXAppByType=applicationByTypeTableIndex.getDEXApplicationByTypeBeanWithSchemaLocation(importSpec.getDataAccessSpec().getCurrentAdaptation().getSchemaLocation(), ApplicationType.EBX);
        
        DEXApplicationTableReader applicationTableIndex=DEXCacheFactory.getDEXCache().getApplicationTableReader();
        DEXApplicationBean dexEBXApp= dexEBXAppByType==null?null:applicationTableIndex.getDEXApplicationBean(dexEBXAppByType.getApplication());
        
        // Unlike the export path, a registered application whose logical or universal name is
        // empty also falls back, to the formatted schema location or the dataset label in the
        // session locale.
        String logicalName=dexEBXApp!=null && !AddonStringUtils.isEmpty(dexEBXApp.getLogicalName())? dexEBXApp.getLogicalName():xmlSpec.getCurrentDataset().getSchemaLocation().format();
        String universalName=dexEBXApp!=null && !AddonStringUtils.isEmpty(dexEBXApp.getUniversalName())?dexEBXApp.getUniversalName(): xmlSpec.getCurrentDataset().getLabelOrName(xmlSpec.getSession().getLocale());
        
        CommonApplication ebxApplication = new CommonApplication(logicalName, ApplicationType.EBX);
        ebxApplication.setUniversalName(universalName);
        
        Set<Path> ebxTables = new LinkedHashSet<Path>();
        ebxTables.addAll(importSpec.getTablePaths());
        if(importSpec.getDataAccessSpec().getCurrentTable()!=null)
        {
            ebxTables.add(importSpec.getDataAccessSpec().getCurrentTable().getTablePath());
        }
        // With a header, the XML application's name and type come from the imported file itself
        // instead of from the dataset.
        if(importSpec.isUseHeader()){
            // The header is read in the locale taken from the configuration spec, so any messages
            // it produces follow that locale.
            XMLFileHeaderHelper xmlHeader = APIHelperUtils.getInstance().getXMLFileHeader(importSpec.getImportedFile(),LocaleHelper.INSTACE.getLocaleFromConfigurationSpec(xmlSpec));
            
            // The header is checked against the configuration before its application type is
            // parsed and used.
            APIHelperUtils.getInstance().checkXMLFileHeader(xmlSpec, xmlHeader);
                
            ApplicationType xmlApplicationType=ApplicationType.parse(xmlHeader.getApplicationType());
            CommonApplication xmlApplication = new CommonApplication(xmlHeader.getApplicationName(), xmlApplicationType);
            
            // A header naming a custom XML application needs a registered EBX application to map
            // onto; other header types fall back to the derived names.
            if(xmlApplicationType.isXML() && dexEBXApp==null){
                throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
            }
            
            spec.setApplicationMapping(APIHelperUtils.getInstance().getApplicationMappingForXMLImport(xmlSpec, xmlApplication, ebxApplication, tablePaths, null,true));
            
            return spec;
        }
        
        // Without a header, the XML side is a default-XML application carrying the same names as
        // the EBX side.
        CommonApplication xmlApplication = new CommonApplication(logicalName, ApplicationType.DEFAULT_XML);
        xmlApplication.setUniversalName(universalName);
        
        spec.setApplicationMapping(APIHelperUtils.getInstance().getApplicationMappingForXMLImport(xmlSpec, xmlApplication, ebxApplication, tablePaths, null,true));
        
        return spec;
    }

    private DataExchangeSpec transfromFromImportSQL(DataExchangeImportSpec importSpec, DataExchangeSpec spec, DataExchangeDataAccessSpec dataAccessSpec) throws DataExchangeException
    {
        // Callers route only default-SQL imports here, and this cast relies on that.
        DataExchangeImportSQLSpec importSQLSpec = (DataExchangeImportSQLSpec) importSpec;
        
        Map<TableMapping, FieldMapperDefinition> fieldMapperDefinitions = new HashMap<TableMapping, FieldMapperDefinition>();
        
        // False selects the import direction in the shared table-mapping helper; the map passed in
        // is handed on to the configuration spec.
        TableMappingList tableMappingList = APIHelperUtils.getInstance().getTableMappings(dataAccessSpec.getCurrentTable(), importSQLSpec.getSQLMappingTables(),
                fieldMapperDefinitions,dataAccessSpec.getSession(),false);
        
        DEXSQLDataSourceBean sqlDataSource = APIHelperUtils.getInstance().getSQLDataSource(dataAccessSpec);
        
        // The null check is done here because getImportSQLConfigurationSpec dereferences the data
        // source without checking it.
        if(sqlDataSource==null)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindSqlDataSource());
        }

        spec.setConfigurationSpec(getImportSQLConfigurationSpec(importSQLSpec,sqlDataSource,fieldMapperDefinitions));
        
        CommonApplication ebxApp=new CommonApplication("",ApplicationType.EBX);
        CommonApplication sqlApp=new CommonApplication(sqlDataSource.getDatabaseName(),ApplicationType.DEFAULT_SQL);
        
        // The SQL application is the source and the EBX application the target, the reverse of the
        // SQL export mapping.
        spec.setApplicationMapping(new ApplicationMapping(sqlApp, ebxApp, tableMappingList));
        APIHelperUtils.getInstance().initializeDefaultSQLMappings(spec);
        
        return spec;
    }


    /**
     * Transform data exchange transfer spec to dex spec
     */
    private DataExchangeSpec transformFromEBX(DataExchangeTransferSpec transferSpec) throws DataExchangeException
    {
        DataExchangeSpec spec=new DataExchangeSpec();
        DataExchangeDataAccessSpec dataAccessSpec = transferSpec.getDataAccessSpec();
        // Transfers run the same migration step but have no unknown-type check.
        if(dataAccessSpec.getRepository()!=null && dataAccessSpec.getSession()!=null)
            MigrationUtils.getInstance().processLastUpdateTimeField(dataAccessSpec.getRepository(), dataAccessSpec.getSession());
        

        // The target dataset is resolved once from the formatted dataspace and the dataset's
        // string name, and that same object feeds both the configuration spec and the mapping.
        Adaptation targetDataSet = CommonUtils.getInstance().getDataset(transferSpec.getTargetDataspace().format(), transferSpec.getTargetDataset().getStringName());
        TransferConfigurationSpec transferConfigSpec=getTransferConfigurationSpec(transferSpec,dataAccessSpec,targetDataSet);
        spec.setConfigurationSpec(transferConfigSpec);
        spec.setApplicationMapping(APIHelperUtils.getInstance().getTransferApplicationMapping(transferConfigSpec,transferSpec,targetDataSet));
        return spec;
    }


    /**
     * Also throws when the data source was not found, which is the only null check on it along the
     * SQL export path.
     */
    private SQLExportConfigurationSpec getExportSQLConfigurationSpec(DataExchangeExportSQLSpec exportSQLSpec,DEXSQLDataSourceBean sqlDataSource,Map<TableMapping, FieldMapperDefinition> fieldMapperDefinitions) throws DataExchangeException
    {
        if(sqlDataSource==null)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindSqlDataSource());
        }
        TableFilter tableFilter=null;
        // Only the predicate registered for the first SQL mapping table's path is used. For
        // example, with predicates for paths A and B and a first mapping table on A, the filter
        // gets A's predicate and B's is ignored; if the first path has no entry the filter holds a
        // null predicate.
        if(exportSQLSpec.getPredicates()!=null && !exportSQLSpec.getPredicates().isEmpty())
        {
            tableFilter=new TableFilter();
            // Reading the first mapping table assumes at least one exists; an empty collection
            // makes iterator().next() throw NoSuchElementException.
            tableFilter.setPredicate(exportSQLSpec.getPredicates().get(exportSQLSpec.getSQLMappingTables().iterator().next().getTablePath()));
        }
        // With no predicates the filter stays null, so the export is built without a table filter.
        SQLExportConfigurationSpec configurationSpec=new SQLExportConfigurationSpec(exportSQLSpec.getDataAccessSpec().getCurrentTable(),tableFilter, sqlDataSource.getDatabaseName(), exportSQLSpec.getDataAccessSpec().getSession());
        // The import mode is converted from the API's value to the configuration's own type before
        // it is stored.
        configurationSpec.setSQLImportMode(AdapterUtils.getInstance().convertImportMode(exportSQLSpec.getSQLImportMode()));
        configurationSpec.setFieldMapperDefinitions(fieldMapperDefinitions);
        return configurationSpec;
    }
    
    private SQLImportConfigurationSpec getImportSQLConfigurationSpec(DataExchangeImportSQLSpec importSpec,DEXSQLDataSourceBean sqlDataSource,Map<TableMapping, FieldMapperDefinition> fieldMapperDefinitions) throws DataExchangeException
    {
        DataExchangeDataAccessSpec dataAccessSpec = importSpec.getDataAccessSpec();
        // Only the first SQL mapping table describes the source table and predicate; later entries
        // are ignored here.
        SQLMappingTable sqlMappingTable=importSpec.getSQLMappingTables().iterator().next();
        SQLTableOrViewSpec tableOrViewSpec = sqlMappingTable.getSQLTableOrViewSpec();
        SQLTable sqlTable=new SQLTable(tableOrViewSpec.getSchemaName(), tableOrViewSpec.getSQLTableOrView());
        // A filter is always created on this path, even when the table spec carries no predicate.
        TableFilter tableFilter=new TableFilter();
        tableFilter.setPredicate(tableOrViewSpec.getSQLPredicate());
        
        SQLImportConfigurationSpec configurationSpec=new SQLImportConfigurationSpec(dataAccessSpec.getCurrentTable(), sqlDataSource.getDatabaseName(), sqlTable, tableFilter, dataAccessSpec.getSession());
        // Each import option is copied from the API spec, with the mode translated to the
        // configuration's type.
        configurationSpec.setImportMode(AdapterUtils.getInstance().convertImportMode(importSpec.getImportMode()));
        configurationSpec.setEmptyOrNullPrimaryKeyChecked(importSpec.isCheckEmptyORNullPrimaryKeys());
        configurationSpec.setEmptyOrNullValueIgnored(importSpec.isIgnoreEmptyORNullValue());
        configurationSpec.setImportForced(importSpec.isForcedImport());
        configurationSpec.setFieldMapperDefinitions(fieldMapperDefinitions);
        return configurationSpec;
    }
    
    private XMLExportConfigurationSpec getExportXMLConfigurationSpec(DataExchangeExportXMLSpec exportSpec) throws DataExchangeException
    {
        DataExchangeDataAccessSpec dataAccessSpec = exportSpec.getDataAccessSpec();
        Adaptation currentDataSet=dataAccessSpec.getCurrentAdaptation();
        Session session=dataAccessSpec.getSession();
        // Built around the current table and session; the remaining settings are copied flag by
        // flag from the export spec.
        XMLExportConfigurationSpec configurationSpec=new XMLExportConfigurationSpec(dataAccessSpec.getCurrentTable(), session);
        configurationSpec.setComputedValueIncluded(exportSpec.isComputedValuesIncluded());
        // Default-XML output is set from the export type, so this flag and the branch in
        // transformFromExport always agree.
        configurationSpec.setDefaultXML(exportSpec.getExportType().isExportDefaultXML());
        configurationSpec.setHeaderExported(exportSpec.isUseHeader());
        configurationSpec.setTargetVersion(exportSpec.getTargetVersion());
        configurationSpec.setXMLCommentOmitted(exportSpec.isOmitXMLComment());
        configurationSpec.setXMLIndented(exportSpec.isXMLIndented());
        Map<Path, String> predicates = exportSpec.getPredicates();
        // No predicates means no source table filters, and the spec is returned as built so far.
        if(predicates==null || predicates.isEmpty())
        {
            return configurationSpec;
        }
        
        // Predicates are resolved against the current dataset and session before being set as
        // source table filters.
        ConfigurationSpecBridge.setSourceTableFilters(configurationSpec, APIHelperUtils.getInstance().getTableFilters(currentDataSet, session, predicates));
        return configurationSpec;
    }
    
    
    private XMLImportConfigurationSpec getImportXMLConfigurationSpec(DataExchangeImportSpec importSpec) throws DataExchangeException
    {
        AdaptationTable currentTable=importSpec.getDataAccessSpec().getCurrentTable();
        Set<Path> ebxTablePaths=new LinkedHashSet<Path>();
        // Only the current table is passed to table generation, so at most its single XML table is
        // expected back.
        ebxTablePaths.add(currentTable.getTablePath());
        
        TableGenerationResult<XMLField, XMLTable> xmlTableGenResult= TableGenerationFactory.getXMLTableGeneration().generateTables(importSpec.getDataAccessSpec().getCurrentAdaptation(), ebxTablePaths, importSpec.getDataAccessSpec().getSession());
        
        // The first generated XML table is used, or null when generation returns a null or empty
        // list.
        XMLImportConfigurationSpec configurationSpec = new XMLImportConfigurationSpec(currentTable, xmlTableGenResult.getTables()!=null && !xmlTableGenResult.getTables().isEmpty()?xmlTableGenResult.getTables().get(0):null, importSpec.getDataAccessSpec().getSession());
        configurationSpec.setEmptyOrNullPrimaryKeyChecked(importSpec.isCheckEmptyORNullPrimaryKeys());
        configurationSpec.setEmptyOrNullValueIgnored(importSpec.isIgnoreEmptyORNullValue());
        configurationSpec.setHeaderUsed(importSpec.isUseHeader());
        configurationSpec.setImportForced(importSpec.isForcedImport());
        // The import mode is translated, and the imported file is carried along for later header
        // reading and import.
        configurationSpec.setImportMode(AdapterUtils.getInstance().convertImportMode(importSpec.getImportMode()));
        configurationSpec.setImportedFile(importSpec.getImportedFile());
        return configurationSpec;
    }

    private TransferConfigurationSpec getTransferConfigurationSpec(DataExchangeTransferSpec transferSpec,DataExchangeDataAccessSpec dataAccessSpec,Adaptation targetDataSet) throws DataExchangeException
    {
        // The source dataset is the current adaptation, the same object passed to table generation
        // below via transferSpec's data access spec.
        Adaptation sourceDataSet = dataAccessSpec.getCurrentAdaptation();
        Session session = dataAccessSpec.getSession();
        
        
        // Building the set removes repeated table paths while keeping the caller's order, so each
        // table is generated once.
        Set<Path> ebxTablePaths=new LinkedHashSet<Path>(transferSpec.getTablePaths());
        TableGenerationResult<EBXField, EBXTable> ebxTableGen=TableGenerationFactory.getEBXTableGeneration().generateTables(transferSpec.getDataAccessSpec().getCurrentAdaptation(), ebxTablePaths,
                session);
        
        List<EBXTable> ebxTables=ebxTableGen.getTables();
        
        TransferConfigurationSpec configurationSpec = new TransferConfigurationSpec(sourceDataSet, ebxTables, targetDataSet, session);
        configurationSpec.setEmptyOrNullPrimaryKeyChecked(transferSpec.isCheckEmptyORNullPrimaryKeys());
        configurationSpec.setEmptyOrNullValueIgnored(transferSpec.isIgnoreEmptyORNullValue());
        // The transfer's forced flag sets the import-forced setting, since transfers reuse the
        // import options.
        configurationSpec.setImportForced(transferSpec.isForcedTransfer());
        configurationSpec.setImportMode(AdapterUtils.getInstance().convertImportMode(transferSpec.getImportMode()));
        
        Map<Path, String> predicates = transferSpec.getPredicates();
        // As for XML exports, filters are added only when predicates exist, resolved against the
        // source dataset.
        if(predicates==null || predicates.isEmpty())
        {
            return configurationSpec;
        }
        
        ConfigurationSpecBridge.setSourceTableFilters(configurationSpec, APIHelperUtils.getInstance().getTableFilters(sourceDataSet, session, predicates));
        return configurationSpec;
    }

    /**
     * Chooses a preference-based helper for the given context and returns the spec it builds from
     * that same context.
     */
    public DataExchangeSpec getDataExchangeSpec(DataExchangeHelperContext context) throws DataExchangeException
    {
        DataExchangeHelperBasedOnPreference helper=DataExchangeHelperBasedOnPreferenceFactory.INSTANCE.getDataExchangeHelperBasedOnPreference(context);
        return helper.getDataExchangeSpec(context);
    }

}
