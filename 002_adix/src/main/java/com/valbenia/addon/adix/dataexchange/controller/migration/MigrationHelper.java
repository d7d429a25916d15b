/*
 * Provides the shared base for migrating a stored import or export preference into data-exchange
 * configuration records. The constructor validates the preference and spec, decides between import
 * and export, picks CSV or Excel as the external application type, and parses the preference's XML
 * configuration into form handling. Subclasses implement migrate, which assigns pi. They call
 * getAppInterfaceConfig to find or create, in order, the application, the application-by-type, the
 * directed interface and the interface configuration. They then use getPath, getEBXFieldOrder and
 * isUnsupportedFeature for per-field work. All records are read from and written to the
 * data-exchange dataset through pContext.
 */
package com.valbenia.addon.adix.dataexchange.controller.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.XMLReaderFactory;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationInterfaceFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeInterfaceConfigFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterfaceConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchangePathFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.Node;
import com.valbenia.addon.adix.preferences.Paths;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.io.StringReader;

import org.xml.sax.InputSource;

public abstract class MigrationHelper {
    
    /**
     * Procedure context used for every create and update below, so all records are written within
     * it.
     */
    protected final ProcedureContext pContext;
    protected final MigrationSpec spec;
    /**
     * Dataset that holds the application, interface, path and configuration records, as opposed to
     * the dataset the preference itself targets.
     */
    protected final Adaptation dataset;
    /**
     * True when the preference has an empty export mode. It decides which mode string is parsed,
     * which form-handling subtype is built, and the direction of the interface.
     */
    protected final boolean isImportPreference;
    protected final Preference preference;
    
    /**
     * Only CSV or EXCEL after construction. EBX is passed explicitly where the internal side is
     * needed.
     */
    protected ApplicationType applicationType;
    protected FormHandling formHandling;
    
    /**
     * Progress sink for error messages. Subclasses must assign it before isUnsupportedFeature
     * runs, since that method dereferences it without a check.
     */
    protected DataExchangeProgressInformation pi;
    
    public MigrationHelper(ProcedureContext pContext,
    		MigrationSpec spec, Preference preference) throws DataExchangeException {
        
    	// Assigned before the checks, so it is set even when construction fails.
    	this.pContext = pContext;
    	
        // Precondition
        if (preference == null || spec == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_InvalidPreference());
        }
        
        // Initialisation
        this.preference = preference;
        this.spec = spec;
        
        // Rejects a preference whose schema location cannot be resolved, since later lookups for
        // the EBX side rely on it.
        if (this.spec.getValidSchemaLocation(preference) == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveValidSchemaLocation(this.preference.getId()));
        }
        
        dataset = spec.getDataExchangeDataset();
        if (dataset == null) {
        	throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CouldNotFindDataExchangeDataset());
        }
        
        // Must be computed before the two setters below, because both branch on it.
        isImportPreference = AddonStringUtils.isEmpty(preference.getExportMode());
        setApplicationType();
        setFormHandling();
    }
    
    private void setApplicationType() throws DataExchangeException {
        applicationType = ApplicationType.UNKNOWN;
        
        // The mode string comes from the import mode for import preferences and from the export
        // mode otherwise.
        String type = (isImportPreference) ? preference.getImportMode() : preference.getExportMode();
        ImportType importType = ImportType.parse(type);
        ExportType exportType = ExportType.parse(type);
        // The same string is given to both parsers. Any value that neither recognises as CSV falls
        // through to EXCEL.
        if (importType.isCSV() || exportType.isCSV()) {
            applicationType = ApplicationType.CSV;
        } else {
            applicationType = ApplicationType.EXCEL;
        }
        
        if (applicationType.isUnknown()) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_UnknownApplicationType());
        }
    }
    
    private void setFormHandling() throws DataExchangeException {
    	try {
			InputSource source = new InputSource();
			// The configuration XML is trimmed before parsing. Parse failures arrive as
			// AdixException and are rethrown wrapped in DataExchangeException.
			source.setCharacterStream(new StringReader(preference.getConfiguration().trim()));
			// With the import flag, the reader yields the subtype that getAppInterfaceConfig later
			// casts to ImportFormHandling or ExportFormHandling.
			formHandling = XMLReaderFactory.getConfigurationInfo(source, isImportPreference);
    	} catch (AdixException ex) {
    		throw new DataExchangeException(ex);
    	}
    }
    
    //******* ABSTRACT METHODS *************
    
    public abstract void migrate(DataExchangeProgressInformation pi) throws DataExchangeException;
    
    /**
     * Returns the application record whose universal name matches a name derived from the
     * preference, creating it if none exists. For EBX the name is the related dataset's name, or
     * the schema location's unique name when there is no dataset. For other types it is id and
     * name joined by an underscore, so id 12 with name Orders gives "12_Orders".
     */
    private DataExchange_Application getApplication(ApplicationType applicationType) throws DataExchangeException {
        
        String name = "";
        if (applicationType.isEBX()) {
            Adaptation relatedDataSet = spec.getDatasetOfPreference(preference);
            if (relatedDataSet == null) {
                SchemaLocation schemaLocation = spec.getValidSchemaLocation(preference);
                name = AddonSchemaUtils.getSchemaLocationUniqueName(schemaLocation);
            } else {
                name = relatedDataSet.getAdaptationName().getStringName();
            }
        } else {
            name = preference.getId() + "_" + preference.getName();
        }
        
        DataExchange_Application application = new DataExchange_Application(dataset);
        RequestResult requestResult = application.getRequestResult();
        try {
            
            Adaptation record;
            // Linear scan over all application records. A single DAO instance is reloaded for each
            // record, and the first match is returned.
            while ((record = requestResult.nextAdaptation()) != null) {
                application.load(record);

                if (application.getUniversalName().equals(name)) {
                    return application;
                }
            }
        } finally {
            // Closes the request result on every path, including the early return from inside the
            // loop.
            requestResult.close();
        }
        
        // A fresh DAO is built because the scanning instance still holds the last record it
        // loaded.
        application = new DataExchange_Application(dataset);
        UUIDGenerator generator = new UUIDGenerator(dataset.getHome().getRepository());
        application.setUuid(generator.getUUID());
        application.setCode(generator.getCode());
        application.setUniversalName(name);
        
        try {
            // The created record is loaded back so that the returned object carries its primary
            // key for the foreign keys that follow.
            Adaptation record = application.create(pContext);
            application.load(record);    
        } catch(OperationException ex) {
            throw new DataExchangeException(ex);
        }
        
        return application;
    }
    
    /**
     * For EBX, the lookup uses the schema location's unique name and the type value and ignores
     * the application argument. For other types, it matches on the application and the type.
     */
    private DataExchange_ApplicationByType getApplicationByType(DataExchange_Application application, ApplicationType applicationType) throws DataExchangeException {
        
        DataExchange_ApplicationByType applicationByType;
        if (applicationType.isEBX()) {
            SchemaLocation schemaLocation = spec.getValidSchemaLocation(preference);
            applicationByType = DataExchangeApplicationByTypeFactory.getInstance().getApplicationByTypeBaseNameAndType(dataset, AddonSchemaUtils.getSchemaLocationUniqueName(schemaLocation), applicationType.getValue());
        } else {
            applicationByType = DataExchangeApplicationByTypeFactory.getInstance().getApplicationByType(dataset, application, applicationType);
        }
        
        if (applicationByType == null) {
            
            applicationByType = new DataExchange_ApplicationByType(dataset);
            // The foreign keys are stored as formatted primary-key strings.
            applicationByType.setFKApplication(application.getPrimaryKey().format());
            applicationByType.setFKApplicationType(applicationType.getValue());
            
            // A new application-by-type needs a root path. An empty result means none could be
            // found or made, so creation stops with an error.
            String fkRootPath = getRootPath(pContext, preference, applicationType);
            if (AddonStringUtils.isEmpty(fkRootPath)) {
            	throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindApplicationRootPath());
            }
            
            applicationByType.setFKRootPath(fkRootPath);
            
            try {
                Adaptation record = applicationByType.create(pContext);
                applicationByType.load(record);
            } catch (OperationException ex) {
                throw new DataExchangeException(ex);
            }
        }
        
        return applicationByType;
    }
    
    /**
     * Finds or creates the interface for the ordered pair of source and target. Swapping the
     * arguments refers to a different record.
     */
    private DataExchange_ApplicationInterface getApplicationInterface(DataExchange_ApplicationByType source, DataExchange_ApplicationByType target) throws DataExchangeException {
        
        DataExchange_ApplicationInterface applicationInterface = DataExchangeApplicationInterfaceFactory.getInstance().getApplicationInterface(dataset, source.getPrimaryKey(), target.getPrimaryKey());
        if (applicationInterface == null) {
            applicationInterface = new DataExchange_ApplicationInterface(dataset);
            applicationInterface.setFKApplicationByTypeFrom(source.getPrimaryKey().format());
            applicationInterface.setFKApplicationByTypeTo(target.getPrimaryKey().format());
            
            try {
                Adaptation record = applicationInterface.create(pContext);
                applicationInterface.load(record);
            } catch (OperationException ex) {
                throw new DataExchangeException(ex);
            }
            
        }
        
        return applicationInterface;
    }
    
    protected DataExchange_ApplicationInterfaceConfiguration getAppInterfaceConfig() throws DataExchangeException {
        
        // Both sides are resolved first because the interface links their application-by-type
        // records.
        DataExchange_Application ebxApplication = getApplication(ApplicationType.EBX);
        DataExchange_ApplicationByType ebxApplicationByType = getApplicationByType(ebxApplication, ApplicationType.EBX);
        
        DataExchange_Application nonEBXApplication = getApplication(applicationType);
        DataExchange_ApplicationByType nonEBXApplicationByType = getApplicationByType(nonEBXApplication, applicationType);
        
        // Imports flow from the external application into EBX, while exports flow from EBX out to
        // the external application.
        DataExchange_ApplicationInterface applicationInterface = 
            getApplicationInterface((isImportPreference) ? nonEBXApplicationByType : ebxApplicationByType, 
                                  (isImportPreference) ? ebxApplicationByType : nonEBXApplicationByType);
        DataExchange_ApplicationInterfaceConfiguration configuration = DataExchangeInterfaceConfigFactory.getInstance().getApplicationInterfaceConfiguration(dataset, applicationInterface);
                                  
        // Tracks whether the record must be created or updated, because the same field-filling
        // code below serves both cases.
        boolean createNew = false;
        if (configuration == null) {
            
            createNew = true;
            
            configuration = new DataExchange_ApplicationInterfaceConfiguration(dataset);
            UUIDGenerator generator = new UUIDGenerator(dataset.getHome().getRepository());
            configuration.setUuid(generator.getUUID());
            configuration.setCode(generator.getCode());
            // The name is set only on a new configuration. An existing one keeps its name and has
            // only the settings below overwritten.
            configuration.setName(this.preference.getName());
        }
        
        // File encoding, separator and delimiter settings apply only to CSV.
        if (applicationType.isCSV()) {
            configuration.setFileEncoding(formHandling.getFileEncoding());
            configuration.setSeparator(formHandling.getSeparator());
            configuration.setSeparatorCharacter(formHandling.getSeparatorCharacter());
            configuration.setDelimiterForStringOnly(formHandling.getStringDelimiter());
            configuration.setDelimiterCharacter(formHandling.getDelimiter());
        }
        
        if (isImportPreference) {
            // This cast holds because setFormHandling parsed with the same isImportPreference
            // flag.
            ImportFormHandling importFormHandling = (ImportFormHandling) formHandling;
            
            configuration.setImportMode(importFormHandling.getImportMode().getLabel());
            configuration.setFileHeader(importFormHandling.hasHeader());
            if (applicationType.isCSV()) {
                // For CSV imports, the number format of the form handling is stored in the
                // language field.
                configuration.setLanguage(importFormHandling.getNumberFormat());
            }
            configuration.setDownloadInvalidData(importFormHandling.isImportOnlyGoodRecord());
        } else {
            ExportFormHandling exportFormHandling = (ExportFormHandling) formHandling;
            
            configuration.setFileHeader(exportFormHandling.hasHeader());
            if (applicationType.isCSV()) {            
                // For CSV exports, the language is the string form of the export locale. Excel
                // exports instead store the file extension, the permalink options and the mapping
                // mode.
                configuration.setLanguage(exportFormHandling.getLocale().toString());
            } else {
                configuration.setSaveAsType(exportFormHandling.getFileExtension());
                configuration.setExportPermalinkPrimaryKey(exportFormHandling.getPkPermalinkOption());
                configuration.setExportPermalinkForeignKey(exportFormHandling.getFkPermalinkOption());
                configuration.setExportMappingMode(exportFormHandling.getLoadImportMapping());
            }
            configuration.setExportLabelPrimaryKey(exportFormHandling.getPkExportLabelOption());
            configuration.setExportLabelForeignKey(exportFormHandling.getFkExportLabelOption());
        }
        
        configuration.setFKApplicationInterface(applicationInterface.getPrimaryKey().format());
        
        try {
            // Both branches reload the returned record so that the configuration reflects what was
            // saved.
            if (createNew) {
                Adaptation record = configuration.create(pContext);
                configuration.load(record);
            } else {
                Adaptation record = configuration.update(pContext);
                configuration.load(record);
            }
        } catch (OperationException ex) {
            throw new DataExchangeException(ex);
        }
        
        return configuration;
    }
    
    /**
     * Returns the formatted primary key of the application's root path record, or an empty string
     * when a non-EBX root path cannot be found. Inside the EBX branch, the local dataset is the
     * preference's own dataset and this.dataset is the data-exchange one. The non-EBX branch uses
     * the field.
     */
    private String getRootPath(ProcedureContext pContext, Preference preference, ApplicationType applicationType) throws DataExchangeException {
        
        DataExchange_Path rootPath = new DataExchange_Path(dataset);
        
        try {
            if (applicationType.isEBX()) {
                Adaptation dataset = spec.getDatasetOfPreference(preference);
                if (dataset == null) {
                	throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotFindDataSet());
                }
                
                String aDataspace = dataset.getHome().getKey().format();
                String aDataset = dataset.getAdaptationName().getStringName();
                
                // The root path is matched by dataspace key, dataset name, application-path type
                // and the EBX type, with an empty final argument.
                rootPath = DataExchangePathFactory.getInstance().getPath(this.dataset, 
                                                                                  aDataspace, 
                                                                                  aDataset,
                                                                                  PathType.APPLICATION_PATH.getValue(), 
                                                                                  ApplicationType.EBX.getValue(), "");
                if (rootPath == null) {
                    
                    // A missing EBX root path is created with a new UUID and code and loaded back
                    // to obtain its primary key.
                    rootPath = new DataExchange_Path(this.dataset);
                    
                    UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());
                    rootPath.setUuid(generator.getUUID());
                    rootPath.setCode(generator.getCode());
                    
                    rootPath.setDataspace(aDataspace);
                    rootPath.setDataset(aDataset);
                    rootPath.setFKApplicationType(applicationType.getValue());
                    rootPath.setPathType(PathType.APPLICATION_PATH.getValue());
                    
                    Adaptation record = rootPath.create(pContext);
                    rootPath.load(record);
                }
                
            } else {
                rootPath = DataExchangePathFactory.getInstance().getNonEBXApplicationRootPath(pContext, dataset, applicationType);
                if (rootPath == null) {
                    // The empty string signals absence to getApplicationByType, which turns it
                    // into an error.
                    return "";
                }
            }
        } catch (OperationException ex) {
            throw new DataExchangeException(ex);
        }
        
        return rootPath.getPrimaryKey().format();
    }
    
    protected DataExchange_Path getPath(DataExchange_ApplicationByType appByType, SchemaNode schemaNode, PathType pathType) throws DataExchangeException {
        
        // Unlike getRootPath, a missing path is a hard error here, and the message carries the
        // preference id.
        DataExchange_Path tblPath = DataExchangePathFactory.getInstance().getPath(pContext, dataset, appByType, schemaNode, pathType);
        if (tblPath == null) {
        	throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CouldNotFindPathObject(this.preference.getId()));
        }
        
        return tblPath;
    }
    
    protected Integer getEBXFieldOrder(SchemaNode fieldNode, SchemaNode tableNode) {
        
        // Searches the table occurrence's root children recursively for the field, seeding the
        // helper's index with -1. The int result is boxed on return.
        int index = AdministrationItemUtils.getInstance().getFieldOrderRecursive(tableNode.getTableOccurrenceRootNode().getNodeChildren(), fieldNode, -1);
        
        return index;
    }
    
    /**
     * Builds a Preference from a preference record field by field. The id is read with get_int,
     * and every other value is copied as a string.
     */
    protected static Preference getPreferenceByRecord(Adaptation record) {
        Preference preference = new Preference();

        preference.setId(record.get_int(Paths._Root_Preferences._Id));
        preference.setName(record.getString(Paths._Root_Preferences._Name));
        preference.setTablePath(record.getString(Paths._Root_Preferences._TablePath));
        preference.setConfiguration(record.getString(Paths._Root_Preferences._Configuration));
        preference.setMapping(record.getString(Paths._Root_Preferences._Mapping));
        preference.setImportMode(record.getString(Paths._Root_Preferences._ImportMode));
        preference.setSchemaLocation(record.getString(Paths._Root_Preferences._SchemaLocation));
        preference.setExportMode(record.getString(Paths._Root_Preferences._ExportMode));
        
        return preference;
    }
    
    protected boolean isUnsupportedFeature(Node fieldNode) {
        
        Integer id = preference.getId();
        
        // A list of groups is rejected first.
        if (fieldNode.isGroup() && fieldNode.isList()) {
            pi.addErrorMessage( DataExchangeErrorMessages.get_Migration_UnsupportedFeature(id));
            return true;
        }
        
        // For CSV, any list that is also a foreign key is rejected.
        if (applicationType.isCSV() && fieldNode.isFK() && fieldNode.isList()) {
            pi.addErrorMessage(DataExchangeErrorMessages.get_Migration_UnsupportedFeature(id));
            return true;
        }
        
        // Among the remaining lists, foreign keys with any number of keys, groups and plain fields
        // are all rejected. Only a list that is a primary key and not a foreign key or group
        // passes through.
        if (fieldNode.isList()) {
            if ((fieldNode.isFK() && fieldNode.getTotalFK() > 1) ||
                fieldNode.isGroup()) {
                pi.addErrorMessage(DataExchangeErrorMessages.get_Migration_UnsupportedFeature(id));
                return true;
            }
            
            boolean isNotGroupPKAndFK = !fieldNode.isFK() && !fieldNode.isPK() && !fieldNode.isGroup();
            if ((fieldNode.isFK() && fieldNode.getTotalFK() <= 1) || isNotGroupPKAndFK) {
                pi.addErrorMessage(DataExchangeErrorMessages.get_Migration_UnsupportedFeature(id));
                return true;
            }
        }
        
        // Fields that are not lists are always accepted, and no message is added.
        return false;
    }
}
