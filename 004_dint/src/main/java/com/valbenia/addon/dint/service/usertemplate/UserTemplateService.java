/*
 * Builds, stores, updates and deletes user templates that record how a table import, export or
 * data transfer was set up. An instance is bound to one table and starts a template from an option
 * object. createIdentifyUserTemplate gives it a fresh key, timestamps, the application and service
 * type, and a service path taken from that table. A matching createOption overload then copies the
 * settings into the format-specific sub-object. The static methods complete a template from a
 * graphical mapping and the caller's name, owner and permission settings, then pass it to
 * UserTemplateWriter; an update also reloads the stored template so the written record keeps its
 * stored identity and creation time.
 */
package com.valbenia.addon.dint.service.usertemplate;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SQLOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SQLTableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.TableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.PathType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataaccess.usertemplate.writer.UserTemplateWriter;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.userservice.datatransfer.table.EBXTransferDataOption;
import com.valbenia.addon.dint.userservice.exportservice.table.csv.ExportCSVOption;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLOption;
import com.valbenia.addon.dint.userservice.importservice.table.csv.ImportCSVOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportExcelOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.UserTemplateOption;
import com.valbenia.addon.dint.userservice.importservice.table.sql.ImportSQLOption;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class UserTemplateService {

    /**
     * Table whose path, dataset, dataspace and data model become the service path of every
     * template made by the createUserTemplate overloads.
     */
    private final AdaptationTable adaptationTable;

    private final Session session;

    public UserTemplateService(AdaptationTable adaptationTable, Session session) {
        this.adaptationTable = adaptationTable;
        this.session = session;
    }

    /**
     * Rebuilds the template from the mapping and options, then restores the uuid, code, creation
     * time and service path uuid of the stored template with the given uuid, so the writer updates
     * that record; the fresh key made by addTemplateData is overwritten. A
     * DataIntegrationException is logged and rethrown unchanged; any other exception is logged and
     * wrapped as a user error carrying its message.
     */
    public static ProcedureResult updateUserTemplate(UserTemplate userTemplate, String userTemplateUuid, GraphicalMappingDTO mappingDTO, UserTemplateOption userTemplateOption, Session session) throws DataIntegrationException {
        // Checked before the try block, so this rejection is thrown without being logged and
        // before the template is touched.
        if (mappingDTO.getSourceTable() == null || mappingDTO.getTargetTable() == null) {
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Usertemplate_UpdateFailBecauseOfSourceOrTargetTableDeleted());
        }
        try {
            addTemplateData(userTemplate, mappingDTO, userTemplateOption);

            // The stored template must be applied after addTemplateData, because addTemplateData
            // replaces uuid and code and swaps in a service path with a new random uuid; restoring
            // earlier would have those values overwritten again.
            UserTemplate oldUserTemplate = UserTemplateLoader.load(userTemplateUuid);

            // Update properties not transient for new user template
            updatePropertiesForNewUserTemplate(userTemplate, oldUserTemplate);

            UserTemplateWriter writer = new UserTemplateWriter(session);
            return writer.update(userTemplate);

        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error("Failed to update template", ex);
            throw ex;
        } catch (Exception ex) {
            DintLogger.getLoggingCategory().error("Failed to update template", ex);
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
        }
    }

    /**
     * Saves the template under the new key generated by addTemplateData, so any uuid already on
     * the passed template is replaced. Unlike update, exceptions from building or writing are not
     * caught or logged here.
     */
    public static ProcedureResult saveUserTemplate(UserTemplate userTemplate, GraphicalMappingDTO mappingDTO, UserTemplateOption userTemplateOption, Session session) throws DataIntegrationException {
        if (mappingDTO.getSourceTable() == null || mappingDTO.getTargetTable() == null) {
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Usertemplate_Save_Error_SourceOrTargetTableDeleted());
        }
        addTemplateData(userTemplate, mappingDTO, userTemplateOption);

        UserTemplateWriter writer = new UserTemplateWriter(session);
        return writer.save(userTemplate);
    }

    /**
     * Passes the template to the writer as given, with no mapping, key or path changes.
     */
    public static ProcedureResult deleteUserTemplate(UserTemplate template, Session session) throws DataIntegrationException {
        UserTemplateWriter writer = new UserTemplateWriter(session);
        return writer.delete(template);
    }

    /**
     * Fills the template in a fixed order: keys in the mapping are replaced first so the visual
     * mapping is built from the adjusted DTO, then one fresh key serves as both uuid and code. The
     * template ends up with exactly one visual mapping. That list comes from Arrays.asList, so it
     * is fixed-size and adding to it later throws UnsupportedOperationException.
     */
    private static void addTemplateData(UserTemplate userTemplate, GraphicalMappingDTO mappingDTO, UserTemplateOption userTemplateOption) throws DataIntegrationException {
        VisualMappingService.replaceKey(mappingDTO);

        String key = KeyGeneratorService.getKey();
        userTemplate.setUuid(key);
        userTemplate.setCode(key);

        VisualMapping visualMapping = VisualMappingService.createVisualMapping(mappingDTO);
        userTemplate.setVisualMappings(Arrays.asList(visualMapping));

        populateUserTemplateOption(userTemplateOption, userTemplate);

        // Replaces the current service path with a copy under a new random uuid; the template must
        // already carry a service path, otherwise cloneServicePath fails with a
        // NullPointerException.
        userTemplate.setServicePath(cloneServicePath(userTemplate.getServicePath()));
    }

    /**
     * Copies every path field except the uuid, which is freshly random; the code is copied rather
     * than set equal to the new uuid as getServicePath does, and non-string values are shared
     * between both paths.
     */
    private static Path cloneServicePath(Path servicePath) {
        Path path = new Path();

        path.setUuid(UUID.randomUUID().toString());
        path.setApplicationType(servicePath.getApplicationType());
        path.setCode(servicePath.getCode());
        path.setPathType(servicePath.getPathType());
        path.setPath(servicePath.getPath());
        path.setDataspace(servicePath.getDataspace());
        path.setDataset(servicePath.getDataset());
        path.setDataModel(servicePath.getDataModel());

        return path;
    }

    /**
     * Makes the new template take over the identity of the old one while marking it modified now.
     * Both templates must have a service path. The path code is not restored and keeps whatever
     * cloneServicePath copied.
     */
    public static void updatePropertiesForNewUserTemplate(UserTemplate newUserTemplate, UserTemplate oldUserTemplate) {
        newUserTemplate.setUuid(oldUserTemplate.getUuid());
        newUserTemplate.setCode(oldUserTemplate.getCode());
        newUserTemplate.setCreatedTime(oldUserTemplate.getCreatedTime());
        newUserTemplate.setLastModifiedTime(new Date());
        newUserTemplate.getServicePath().setUuid(oldUserTemplate.getServicePath().getUuid());
    }

    /**
     * Copies the user-entered metadata; the permissions set here are the list
     * UserTemplateServiceHandler later filters by user profile to decide use, modify and delete
     * rights.
     */
    public static void populateUserTemplateOption(UserTemplateOption userTemplateOption, UserTemplate userTemplate) {
        userTemplate.setName(userTemplateOption.getName());
        userTemplate.setDescription(userTemplateOption.getDescription());
        userTemplate.setOwner(userTemplateOption.getOwner());
        userTemplate.setPermission(userTemplateOption.getPermissions());
    }

    /**
     * Each createUserTemplate overload pairs its option class with one application type and one
     * service type and fills only the matching sub-option; here an Excel import gives EXCEL,
     * IMPORT and an excelOption.
     */
    public UserTemplate createUserTemplate(ImportExcelOption option) {
        UserTemplate userTemplate = createIdentifyUserTemplate(BuiltinApplicationType.EXCEL, ServiceType.IMPORT);
        userTemplate.setExcelOption(createOption(option));

        return userTemplate;
    }

    /**
     * SQL import and export both fill sqlOption, so only the service type, EXPORT here, tells the
     * two templates apart.
     */
    public UserTemplate createUserTemplate(ExportSQLOption option) {
        UserTemplate userTemplate = createIdentifyUserTemplate(BuiltinApplicationType.SQL, ServiceType.EXPORT);
        userTemplate.setSqlOption(createOption(option));

        return userTemplate;
    }

    /**
     * Records exactly one target table as schema plus name. The write mode is stored by its enum
     * constant name in the import-mode field. Only export label flags are kept, with no
     * primary-key or null-value checks.
     */
    private SQLOption createOption(ExportSQLOption option) {
        SQLOption sqlOption = new SQLOption();
        sqlOption.setDataSource(option.getDataSource());

        List<SQLTableOption> tables = new ArrayList<>();
        tables.add(new SQLTableOption(option.getTargetTableSchema(), option.getTargetTableName()));
        sqlOption.setTables(tables);

        sqlOption.setImportMode(option.getWriteMode().name());
        sqlOption.setIncludeComputedValues(option.isIncludedComputedValue());
        sqlOption.setExportPrimaryKeyLabel(option.isExportPrimaryKeyLabel());
        sqlOption.setExportForeignKeyLabel(option.isExportForeignKeyLabel());
        sqlOption.setExportEnumerationLabel(option.isExportEnumKeyLabel());

        return sqlOption;
    }

    /**
     * The file name is stored only when a file is attached; otherwise it stays unset. The list
     * separator is stored as a one-character string.
     */
    private ExcelOption createOption(ImportExcelOption option) {
        ExcelOption excelOption = new ExcelOption();

        if (option.getFile() != null) {
            excelOption.setFileName(option.getFile().getName());
        }
        excelOption.setFirstRowContainHeader(option.isFirstRowHeader());
        excelOption.setStartLine(option.getStartLine());
        excelOption.setStartColumn(option.getStartColumn());
        excelOption.setImportMode(option.getImportMode());
        excelOption.setListSeparator(String.valueOf(option.getListSeparator()));
        excelOption.setCaseSensitiveCompareHeader(option.isCaseSensitiveCompareHeader());
        excelOption.setIgnoreEmptyOrNullValues(option.isIgnoreEmptyOrNullValue());
        excelOption.setCheckNullOrEmptyPK(option.isCheckEmptyOrNullPrimaryKey());

        return excelOption;
    }

    /**
     * Records exactly one source table and one target table, each as dataspace, dataset and table.
     * The import mode's enum name is stored as the transfer mode.
     */
    private EBXTransferOption createOption(EBXTransferDataOption option) {
        EBXTransferOption ebxTransferOption = new EBXTransferOption();
        ebxTransferOption.setTransferMode(option.getImportMode().name());

        List<TableOption> sources = new ArrayList<>();
        sources.add(new TableOption(option.getSourceTable().getDataspace(), option.getSourceTable().getDataset(), option.getSourceTable().getTable()));
        ebxTransferOption.setSources(sources);

        List<TableOption> targets = new ArrayList<>();
        targets.add(new TableOption(option.getTargetTable().getDataspace(), option.getTargetTable().getDataset(), option.getTargetTable().getTable()));
        ebxTransferOption.setTargets(targets);

        ebxTransferOption.setCheckEmptyOrNullPrimaryKey(option.isCheckEmptyOrNullPrimaryKey());
        ebxTransferOption.setIgnoreTheEmptyOrNullValues(option.isIgnoreEmptyOrNullValue());
        ebxTransferOption.setIncludeComputedValues(option.isIncludeComputedValues());

        return ebxTransferOption;
    }

    /**
     * A CSV export gives CSV, EXPORT and a csvOption built by the export overload of createOption.
     */
    public UserTemplate createUserTemplate(ExportCSVOption option) {
        UserTemplate userTemplate = createIdentifyUserTemplate(BuiltinApplicationType.CSV, ServiceType.EXPORT);
        userTemplate.setCsvOption(createOption(option));

        return userTemplate;
    }

    /**
     * A SQL import gives SQL, IMPORT and an sqlOption that also holds the null-handling flags.
     */
    public UserTemplate createUserTemplate(ImportSQLOption option) {
        UserTemplate userTemplate = createIdentifyUserTemplate(BuiltinApplicationType.SQL, ServiceType.IMPORT);
        userTemplate.setSqlOption(createOption(option));

        return userTemplate;
    }

    /**
     * Unlike the export variant, this stores the primary-key and empty-value checks and no label
     * flags; the target is again a one-entry table list.
     */
    private SQLOption createOption(ImportSQLOption option) {
        SQLOption sqlOption = new SQLOption();
        sqlOption.setDataSource(option.getDataSource());
        sqlOption.setImportMode(option.getWriteMode().name());
        sqlOption.setCheckEmptyOrNullPrimaryKey(option.isCheckEmptyOrNullPrimaryKey());
        sqlOption.setIgnoreEmptyOrNullValues(option.isIgnoreTheEmptyOrNullValues());

        List<SQLTableOption> tables = new ArrayList<>();
        tables.add(new SQLTableOption(option.getTargetTableSchema(), option.getTargetTableName()));
        sqlOption.setTables(tables);

        return sqlOption;
    }

    public UserTemplate createUserTemplate(ImportCSVOption option) {
        UserTemplate userTemplate = createIdentifyUserTemplate(BuiltinApplicationType.CSV, ServiceType.IMPORT);
        userTemplate.setCsvOption(createOption(option));

        return userTemplate;
    }

    /**
     * An EBX data transfer is the only case using TRANSFER; it fills only ebxTransferOption.
     */
    public UserTemplate createUserTemplate(EBXTransferDataOption option) {
        UserTemplate userTemplate = createIdentifyUserTemplate(BuiltinApplicationType.EBX, ServiceType.TRANSFER);
        userTemplate.setEbxTransferOption(createOption(option));

        return userTemplate;
    }

    /**
     * Shared start of every created template: one generated key becomes both uuid and code.
     * Created and last-modified times are the same Date instance, so they are equal at creation.
     * The service path always points to the bound table as a TABLE path.
     */
    private UserTemplate createIdentifyUserTemplate(ApplicationType applicationType, ServiceType serviceType) {
        UserTemplate userTemplate = new UserTemplate();

        String uuid = KeyGeneratorService.getKey();
        userTemplate.setUuid(uuid);
        userTemplate.setCode(uuid);

        Date currentDate = new Date();
        userTemplate.setCreatedTime(currentDate);
        userTemplate.setLastModifiedTime(currentDate);

        userTemplate.setApplicationType(applicationType);
        userTemplate.setServiceType(serviceType);

        userTemplate.setServicePath(getServicePath(PathType.TABLE, applicationType));

        return userTemplate;
    }

    /**
     * The delimiter, field and list separators are char values turned into one-character strings.
     * The referenced and referencing table flags are stored together with their depth levels.
     */
    private CSVOption createOption(ExportCSVOption option) {
        CSVOption csvOption = new CSVOption();
        csvOption.setFileName(option.getFileNameOption());
        csvOption.setFirstRowContainHeader(option.isFirstRowHeader());
        csvOption.setListSeparator(String.valueOf(option.getListSeparator()));
        csvOption.setDelimiter(String.valueOf(option.getDelimiter()));
        csvOption.setFieldSeparator(String.valueOf(option.getFieldSeparator()));
        csvOption.setFileEncoding(option.getFileEncodingOption());
        csvOption.setIncludeComputedValues(option.isIncludeComputedValuesOption());
        csvOption.setExportPrimaryKeyLabel(option.isExportPrimaryKeyLabel());
        csvOption.setExportForeignKeyLabel(option.isExportForeignKeyLabel());
        csvOption.setExportEnumerationField(option.isExportEnumKeyLabel());
        csvOption.setDateTimeFormat(option.getDateTimeFormat());
        csvOption.setDateFormat(option.getDateFormat());
        csvOption.setUseLanguage(option.isUseLanguage());
        csvOption.setLanguageOptions(option.getFormattingDataLocale());
        csvOption.setExportReferencedTables(option.isExportReferencedTables());
        csvOption.setExportReferencedTableLevel(option.getExportReferencedTablesLevel());
        csvOption.setExportReferencingTables(option.isExportTablesReferenceSelectedRecord());
        csvOption.setExportReferencingTableLevel(option.getExportTablesReferenceSelectedRecordLevel());

        return csvOption;
    }

    /**
     * Unlike the export mapping, the list separator is passed as returned, while the delimiter and
     * field separator are turned into one-character strings.
     */
    private CSVOption createOption(ImportCSVOption option) {
        CSVOption csvOption = new CSVOption();
        csvOption.setFileName(option.getFile().getName());
        csvOption.setFirstRowContainHeader(option.isFirstRowHeader());
        csvOption.setListSeparator(option.getListSeparator());
        csvOption.setDelimiter(String.valueOf(option.getDelimiter()));
        csvOption.setFieldSeparator(String.valueOf(option.getFieldSeparator()));
        csvOption.setFileEncoding(option.getFileEncode());
        csvOption.setImportMode(option.getImportMode());
        csvOption.setCaseSensitiveCompareHeader(option.isCaseSensitiveWhenCompareHeader());
        csvOption.setDecimalSymbol(option.getDecimalSymbol());
        csvOption.setDownloadInvalidDataFile(option.isDownloadFileOfInvalidData());
        csvOption.setIgnoreTheEmptyOrNullValues(option.isIgnoreEmptyOrNullValue());
        csvOption.setCheckEmptyOrNullPrimaryKey(option.isCheckEmptyOrNullPrimaryKey());
        csvOption.setDateTimeFormat(option.getDateTimeFormat());
        csvOption.setDateFormat(option.getDateFormat());

        return csvOption;
    }

    /**
     * The random uuid is used as both uuid and code. Dataspace, dataset name and data model are
     * all read from the dataset that contains the bound table, and the path is the formatted table
     * path.
     */
    private Path getServicePath(PathType pathType, ApplicationType applicationType) {
        Path path = new Path();
        String uuid = UUID.randomUUID().toString();

        path.setUuid(uuid);
        path.setCode(uuid);
        path.setApplicationType(applicationType);
        path.setPathType(pathType);
        path.setPath(adaptationTable.getTablePath().format());
        Adaptation dataset = adaptationTable.getContainerAdaptation();
        path.setDataspace(dataset.getHome().getKey().format());
        path.setDataset(dataset.getAdaptationName().getStringName());
        path.setDataModel(dataset.getSchemaLocation().format());
        return path;
    }
}
