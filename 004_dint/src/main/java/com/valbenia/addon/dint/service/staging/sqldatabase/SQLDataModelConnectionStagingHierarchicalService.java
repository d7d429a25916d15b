/*
 * Exports and imports SQL data-model-connection records from the reference configuration through
 * the staging framework. get writes the connection record, plus any databases it references, into
 * attachment files. put reads those files back by name and imports them asynchronously. getId,
 * lookup and getLabel identify a record by its code. getList finds every connection bound to a
 * data model, which it locates through the dataset header service. Export and import share the two
 * file-name constants, so both sides must use the same names.
 */
package com.valbenia.addon.dint.service.staging.sqldatabase;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.SQLUtils;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.QueryUtil;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.staging.StagingElementTypes;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.staging.StagingCoreElementTypes;
import com.valbenia.staging.dependency.StagingDependency;
import com.valbenia.staging.dependency.StagingDependencyFactory;
import com.valbenia.staging.domain.PutElementResult;
import com.valbenia.staging.domain.StagingAttachment;
import com.valbenia.staging.domain.StagingAttachments;
import com.valbenia.staging.domain.StagingImportHandler;
import com.valbenia.staging.domain.StagingProceduresExecutor;
import com.valbenia.staging.element.HierarchicalStagingService;
import com.valbenia.staging.element.HierarchicalStagingServiceProvider;
import com.valbenia.staging.element.StagingElementId;
import com.valbenia.staging.element.StagingElementIdBuilder;
import com.valbenia.staging.element.StagingElementIdFactory;
import com.valbenia.staging.element.StagingElementSummary;
import com.valbenia.staging.element.StagingElementSummaryBuilder;
import com.valbenia.staging.element.StagingFactory;
import com.valbenia.staging.exception.DependencyNotFoundException;
import com.valbenia.staging.exception.InvalidArchiveException;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

public class SQLDataModelConnectionStagingHierarchicalService implements HierarchicalStagingService<Adaptation> {
    /**
     * File names the attachments are written under; put finds attachments by path suffix using
     * these same constants.
     */
    private static final Path DATABASE_DATAMODEL_CONNECTION_TYPE_PATH = Paths.get("database_datamodel_connection.xml");
    private static final Path DATABASE_PATH = Paths.get("database.xml");
    /**
     * Prefix removed from the data model name when building labels.
     */
    private final String  labelPrefix = "urn:ebx:";
    /**
     * Gives the framework a new service bound to the StagingFactory it passes in.
     */
    public static final HierarchicalStagingServiceProvider<Adaptation> SQL_DATAMODEL_CONNECTION_STAGING_PROVIDER = new HierarchicalStagingServiceProvider<Adaptation>() {
        @Override
        public HierarchicalStagingService<Adaptation> getService(StagingFactory stagingFactory) {
            return new SQLDataModelConnectionStagingHierarchicalService(stagingFactory);
        }
    };

    /**
     * Root directory where the attachments built from table requests are written.
     */
    private final File TEMP_DIR = AddonFileUtils.getTemporaryRootForModule("ebx-addon-dint");

    private final StagingFactory stagingFactory;

    public SQLDataModelConnectionStagingHierarchicalService(StagingFactory stagingFactory) {
        this.stagingFactory = stagingFactory;
    }

    @Override
    public StagingAttachments get(String stagingPath, Adaptation table) {
        // A fresh attachment set is built on each call, so nothing leaks between exports.
        StagingAttachments stagingAttachments = new StagingAttachments();
        addDataModelConnectionAttachment(stagingAttachments, table);
        return stagingAttachments;
    }

    public void addDataModelConnectionAttachment(StagingAttachments stagingAttachments,  Adaptation table){
        // The record's code is wrapped in a list and turned into an equality predicate on the code
        // field. The request therefore selects the SQL data source records whose code matches this
        // record's code.
        Object sourceCode = table.get(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Code);
        String dataModelConnectPredicate = QueryUtil.getPredicate(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Code,QueryUtil.convertObjectToList(sourceCode));
        AdaptationTable sqlDataModelConnectTable = ReferenceConfigurationReader.getInstance().getSQLDataSourceAdaptationTable();
        stagingAttachments.add(StagingAttachment.fromRequest(TEMP_DIR, stagingFactory.getSession(), DATABASE_DATAMODEL_CONNECTION_TYPE_PATH, sqlDataModelConnectTable, QueryUtil.getTableRequest(sqlDataModelConnectTable,dataModelConnectPredicate)));
        // The database attachment is added after the connection attachment; it adds nothing when
        // no database is referenced.
        addDatabaseAttachment(stagingAttachments,table);
    }

    public void addDatabaseAttachment(StagingAttachments stagingAttachments, Adaptation table) {
      List<Object> databaseNames = SQLUtils.findDatabaseByNames(table);
      // With no database names, no database attachment is written; put treats that attachment as
      // optional.
      if(databaseNames.isEmpty()) return;
      String databasePredicate = QueryUtil.getPredicate(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Name,databaseNames);
      AdaptationTable databaseTable = ReferenceConfigurationReader.getInstance().getDatabaseTable();
      stagingAttachments.add(StagingAttachment.fromRequest(TEMP_DIR, stagingFactory.getSession(), DATABASE_PATH, databaseTable, QueryUtil.getTableRequest(databaseTable, databasePredicate)));
    }

    @Override
    public List<StagingDependency> getDependencies(Adaptation table) {
        List<StagingDependency> dependencies = new ArrayList<>();
        SchemaLocation location = table.getSchemaLocation();
        // Without a schema location there is no data model to depend on, so there are no
        // dependencies.
        if (location == null) {
            return Collections.emptyList();
        }
        StagingDependency dependency;
        // A published data model is referenced through its publication staging element, and any
        // other data model through its schema location. Both use the same
        // "sqlconnection/datamodel" label.
        if (location.isPublication()) {
            dependency = StagingDependencyFactory
                    .fromStagingElement(StagingElementIdFactory.forDataModelPublication(location), "sqlconnection/datamodel"
                             );
        } else {
            dependency = StagingDependencyFactory.fromSchemaLocation(location, "sqlconnection/datamodel");
        }
        dependencies.add(dependency);
        return dependencies;
    }

    @Override
    public StagingElementId getId(Adaptation table) {
        // The id pairs the DATA_MODEL_CONNECTION type name with the code as a string, so the code
        // must be set. lookup parses that same id string as a primary key.
        return StagingElementIdBuilder.create(StagingElementTypes.DATA_MODEL_CONNECTION.getElementType().getName(), table.get(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Code).toString())
                .build();
    }

    @Override
    public String getLabel(Adaptation table, Locale locale) {
        // The label combines the template name and the data model name, for example
        // "urn:ebx:Sales" becomes "Sales".
        String templateName = table.getString(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Name);

        String datamodelName = table.getString(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._EbxDataModel);
        // The data model field must hold a value, since startsWith is called on it directly.
        if (datamodelName.startsWith(labelPrefix)) {
            datamodelName = datamodelName.substring(labelPrefix.length());
        }

        return DintInfoMessages.get_Dint_Service_Staging_Sqldatamodelconnection_Label(templateName,datamodelName).formatMessage(locale);
    }

    @Override
    public Adaptation lookup(StagingElementId id) {
        AdaptationTable sqlDataModelConnectTable = ReferenceConfigurationReader.getInstance().getSQLDataSourceAdaptationTable();
        return sqlDataModelConnectTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(id.getId()));
    }

    @Override
    public PutElementResult put(StagingImportHandler stagingImportHandler, StagingAttachments stagingAttachments) throws InvalidArchiveException, DependencyNotFoundException {
        // The connection attachment is required: getAttachmentByPath throws
        // InvalidArchiveException if it is absent, and then no import runs. The database
        // attachment is imported only when it is present.
        StagingProceduresExecutor stagingProceduresExecutor = stagingImportHandler.getProceduresExecutor();
        AdaptationTable sqlDataModelConnectTable = ReferenceConfigurationReader.getInstance().getSQLDataSourceAdaptationTable();
        AdaptationTable databaseTable = ReferenceConfigurationReader.getInstance().getDatabaseTable();
        stagingProceduresExecutor.asyncImport(getAttachmentByPath(stagingAttachments, DATABASE_DATAMODEL_CONNECTION_TYPE_PATH), sqlDataModelConnectTable);
        // Path.endsWith compares whole name elements. For example, "x/database.xml" matches, while
        // "database_datamodel_connection.xml" does not, so the two files cannot be confused.
        Optional<StagingAttachment> databaseAttachment = stagingAttachments.findAnyMatch(attachment -> attachment.getPath().endsWith(DATABASE_PATH));
        if (databaseAttachment.isPresent()) {
            stagingProceduresExecutor.asyncImport(databaseAttachment.get(), databaseTable);
        }

        // SUCCESS is returned once both imports have been handed to the asynchronous executor.
        return new PutElementResult(PutElementResult.PutElementStatus.SUCCESS,
                Arrays.asList(DintInfoMessages.get_Dint_Service_Staging_Sqldatamodelconnection_Import_Success()));
    }

    private StagingAttachment getAttachmentByPath(StagingAttachments stagingAttachments, Path path) throws InvalidArchiveException {

        try {
            // Any exception here is logged together with the attachment list and rethrown as a new
            // InvalidArchiveException. This includes the one thrown by orElseThrow, which is
            // wrapped again.
            return stagingAttachments.findAnyMatch(attachment -> attachment.getPath().endsWith(path)).orElseThrow(() -> new InvalidArchiveException(
                UserMessage.createError("Cannot find any attachment for path: " + path.toString())));
        } catch(Exception e) {
            DintLogger.getLoggingCategory().error("Cannot find any attachment for path: " + path.toString()+ ", with StagingAttachments: " + stagingAttachments.toString(), e);
            throw new InvalidArchiveException(e);
        }
    }

    @Override
    public List<StagingElementSummary> getList(StagingElementId parent) throws DependencyNotFoundException {
        // Without a parent data model there is nothing to list.
        if (parent == null) {
            return Collections.emptyList();
        }

        // The parent id is resolved by the dataset header service and cast to Adaptation. Its
        // formatted schema location is the value matched against the connection's data model
        // field.
        Adaptation stagingDataModel = (Adaptation) stagingFactory.getHierarchicalService(StagingCoreElementTypes.DATASET_HEADER.getStagingElementType().getName()).lookup(parent);

        String datamodelName = stagingDataModel.getSchemaLocation().format();

        return getListStagingElement(datamodelName);
    }

    public List<StagingElementSummary> getListStagingElement(String dataModelLocation){
        String dataModelConnectionPredicate = QueryUtil.getPredicate(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._EbxDataModel,QueryUtil.convertObjectToList(dataModelLocation));
        // Matching connections are sorted by name, and this service summarizes each record.
        Request dataModelConnectionsRequest = QueryUtil.getTableRequestSortByPath(ReferenceConfigurationReader.getInstance().getSQLDataSourceAdaptationTable(),dataModelConnectionPredicate, DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Name);
        return SQLUtils.findAllByRequest(dataModelConnectionsRequest).stream()
                .map(dataConnectionTemplate -> StagingElementSummaryBuilder.buildForInstance(this, stagingFactory.getSession(), dataConnectionTemplate)).collect(Collectors.toList());
    }

    @Override
    public Optional<StagingElementId> getParent(Adaptation table) {
        // Connections report no parent element, even though getList is called with a data model
        // element as parent.
        return Optional.empty();
    }
}
