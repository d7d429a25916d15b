package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.AddonDefinition;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.CellData;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.SpreadsheetRecord;
import com.valbenia.addon.adix.core.source.EBXDataSource;
import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.SpreadsheetPermissionDataTarget;
import com.valbenia.addon.adix.dataexchange.common.AddonServicesComparator;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.common.ServicesMapping;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.common.userservice.ProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicesUtils;
import com.valbenia.service.Session;
import com.valbenia.ui.service.definition.ServiceDefinition;
import com.valbenia.ui.service.definition.ServiceGroupDefinition;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Controller dedicated to export to spreadsheet permissions
 *
 */
public final class EBXPermissions2SpreadsheetTransferController extends TransferController
{
    /**
     * Session object
     */
    private Session session;

    /**
     * Map with paths as keys and all table nodes as values
     */
    private Map<Path, SchemaNode> allTableNodes;

    /**
     * {@link EBXSourceTable} object
     */
    private EBXSourceTable currentSourceTable;

    /**
     * {@link SpreadsheetTable} object
     */
    private SpreadsheetTable currentTargetTable;

    /**
     * All common services
     */
    private ServicesMapping commonServices;

    /**
     * All advanced services
     */
    private ServicesMapping advancedServices;

    /**
     * All add-ons services
     */
    private Map<AddonDefinition, ServicesMapping> addonServices;

    /**
     * End written row
     */
    private int endRow;

    /**
     * The value of <code>true</code> if schema-node descriptions are to be added to the written
     * cells
     */
    private boolean isNeedToAddComment;

    /**
     * Current the original permission record
     */
    private EBXRecord currentRecord;

    /**
     * The progress information associated with user-service
     */
    private final ProgressInformation userservicePi;

    /**
     * Constructor
     *
     * @param progressInformation
     *            The progress information associated with validation
     * @param userservicePi
     *            The progress information associated with user-service
     */
    public EBXPermissions2SpreadsheetTransferController(final DEXProgressInformation progressInformation,
        final ProgressInformation userservicePi)
    {
        super();
        this.userservicePi = userservicePi;
        this.progressInformation = progressInformation;
    }

    @Override
    protected void initialize(final DataExchangeSpec spec) throws DataExchangeException
    {
        this.dataTarget = new SpreadsheetPermissionDataTarget(spec);
        this.dataSource = new EBXDataSource(spec, this.spec.getConfigurationSpec().getCurrentDataset().getHome(), false,
            false);
        ((SpreadsheetExportConfigurationSpec) spec.getConfigurationSpec()).setHeaderExported(false);
        // Insertion order keeps the depth-first schema order from loadAllTables. The value-access
        // section lists tables in this order.
        this.allTableNodes = new LinkedHashMap<Path, SchemaNode>();
        loadAllTables(spec.getConfigurationSpec().getCurrentDataset().getHome()
            .findAdaptationOrNull(
                AdaptationName.forName(
                    spec.getConfigurationSpec().getCurrentDataset().getAdaptationName().getStringName()))
            .getSchemaNode());
        // The session must be set before loadAllServices, which reads its locale. The three
        // service maps must also exist before that call.
        this.session = spec.getConfigurationSpec().getSession();
        this.endRow = 0;
        this.commonServices = new ServicesMapping();
        this.advancedServices = new ServicesMapping();
        // Add-ons are written on the services tab in the order given by this comparator.
        this.addonServices = new TreeMap<AddonDefinition, ServicesMapping>(new AddonServicesComparator());
        loadAllServices(spec.getConfigurationSpec().getCurrentDataset());
    }

    @Override
    public void startApplication() throws DataExchangeException
    {
        // The result object is taken from the target only after it has started.
        this.dataTarget.startApplication(this.spec.getApplicationMapping().getTargetApplication());
        this.dataExchangeResult = this.dataTarget.getDataExchangeResult();
    }

    @Override
    public void startTable(final SourceTable sourceTable) throws DataExchangeException
    {
        // Assumes the source tables are EBX tables.
        this.currentSourceTable = (EBXSourceTable) sourceTable;
    }

    @Override
    public void endTable(final SourceTable sourceTable) throws DataExchangeException
    {
        // Each source table is closed once its records are done.
        sourceTable.close();
    }

    @Override
    public void endApplication() throws DataExchangeException
    {
        // Without a target there is nothing to end, and progress is not advanced.
        if (this.dataTarget == null)
        {
            return;
        }
        this.dataTarget.endApplication(spec.getApplicationMapping().getTargetApplication());
        if (this.userservicePi != null)
        {
            // One more progress step once the workbook is finished.
            this.userservicePi.increaseCurrent();
        }
    }

    @Override
    protected ValidatorStatus preValidate(final Record sourceRecord) throws DataExchangeException
    {
        // Nothing yet
        return ValidatorStatus.CONTINUE;
    }

    /**
     * Load all services
     *
     * @param currentDataset
     *            The current dataset adaptation
     */
    private void loadAllServices(final Adaptation currentDataset)
    {
        final List<ServiceDefinition> serviceDefinitions = ServicesUtils.getAllServicesForDataset(currentDataset,
            this.session.getLocale());
        if (serviceDefinitions == null || serviceDefinitions.isEmpty())
        {
            return;
        }

        for (final ServiceDefinition serviceDefinition : serviceDefinitions)
        {
            final AddonDefinition addonDefinition = ServicesUtils.getServiceAddonDefinition(serviceDefinition);
            final ServiceGroupDefinition serviceGroupDefinition = ServicesUtils.getServiceGroupDefinition(
                this.spec.getConfigurationSpec().getCurrentDataset().getHome().getRepository(),
                serviceDefinition.getServiceGroupKey());
            final String moduleName = serviceDefinition.getServiceKey().getModuleName();
            if (addonDefinition == null)
            {
                // A built-in service with no module name is common. Any other service without an
                // add-on is advanced.
                if (AddonStringUtils.isEmpty(moduleName) && serviceDefinition.getServiceKey().isBuiltInService())
                {
                    this.commonServices.addService(serviceGroupDefinition, serviceDefinition);
                }
                else
                {
                    this.advancedServices.addService(serviceGroupDefinition, serviceDefinition);
                }
            }
            else
            {
                // An add-on's mapping is created when its first service is met.
                ServicesMapping servicesMapping = this.addonServices.get(addonDefinition);
                if (servicesMapping == null)
                {
                    servicesMapping = new ServicesMapping();
                    // Add new add-on in list
                    this.addonServices.put(addonDefinition, servicesMapping);
                }
                servicesMapping.addService(serviceGroupDefinition, serviceDefinition);
            }
        }
    }

    /**
     * Get the <var>label</var> and <var>value</var> from single <var>ebxField</var> of
     * <var>currentRecord</var>. The pair of <var>label</var> and
     * <var>value</var> are stored in {@link MappingEntry} object.
     *
     * @param ebxField
     *            The {@link EBXField} object, which declares the path of data from EBX data-model
     * @return Return pair of <var>label</var> and <var>value</var>, which are stored in
     *         {@link MappingEntry}
     */
    private MappingEntry<Object, String> getSingleValueAndLabel(final EBXField ebxField)
    {
        if (ebxField == null)
        {
            return null;
        }

        final Object value = this.currentRecord.getValue(ebxField);
        // A null result makes the restriction policy skip its row. In a group, it makes a mapped
        // child skip its row.
        if (value == null)
        {
            return null;
        }

        if (ebxField.getSchemaNode() == null)
        {
            // Without a schema node, the label is the value's toString.
            return new MappingEntry<Object, String>(value, value.toString());
        }

        return getSingleValueAndLabelBySchemaNode(ebxField.getSchemaNode(), value);
    }

    /**
     * Get the display value by given <var>schemaNode</var> and the <var>value</var>
     *
     * @param schemaNode
     *            The given {@link SchemaNode} object
     * @param value
     *            The given value
     * @return Return the pair of <var>label</var> and <var>value</var>, which are stored in
     *         {@link MappingEntry}
     */
    private MappingEntry<Object, String> getSingleValueAndLabelBySchemaNode(final SchemaNode schemaNode,
        final Object value)
    {
        // This never returns null. A missing value gives an entry with a null label, so callers
        // still write the node label next to an empty value cell.
        if (value == null || this.currentRecord == null)
        {
            return new MappingEntry<Object, String>(value, null);
        }

        // Without a value context, the value is formatted by its type
        if (this.currentRecord.getValueContext() == null)
        {
            final String label = AddonDisplayPolicy.formatType(value, schemaNode.getXsTypeName(),
                this.session.getLocale());
            return new MappingEntry<Object, String>(value, label);
        }

        final String label = schemaNode.displayOccurrence(value, true, this.currentRecord.getValueContext(),
            this.session.getLocale());
        return new MappingEntry<Object, String>(value, label);
    }

    /**
     * Get the table name from {@link MappingEntry} object, which is converting from profile-mapping
     * value
     *
     * @param profileValueAndLabel
     *            The given {@link MappingEntry} object
     * @return Return the string object, which is table name
     */
    private String getTargetTableName(final MappingEntry<Object, String> profileValueAndLabel)
    {
        if (profileValueAndLabel == null)
        {
            return "";
        }

        final Object value = profileValueAndLabel.getKey();
        if (value == null)
        {
            // Without a raw value, the display label is the name.
            return profileValueAndLabel.getValue();
        }

        final String profileStringValue = value.toString();
        if (AddonStringUtils.isEmpty(profileStringValue))
        {
            return profileValueAndLabel.getValue();
        }

        try
        {
            // A user reference is labelled with the parsed profile's own label. Other profiles use
            // the display label.
            final Profile profile = Profile.parse(profileStringValue);
            return profile.isUserReference() ? profile.getLabel() : profileValueAndLabel.getValue();
        }
        catch (final Exception e)
        {
            // A parse failure is not fatal. It is logged only at debug level, and the display
            // label is used instead.
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory()
                    .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            }
        }
        return profileValueAndLabel.getValue();
    }

    @Override
    public void processRecord(final Record sourceRecord) throws DataExchangeException
    {
        // Cancellation is checked before each record, so a stop takes effect between records, not
        // in the middle of one.
        checkUserStopAction();
        super.processRecord(sourceRecord);
    }

    @Override
    protected Record transform(final Record record) throws DataExchangeException
    {
        this.currentRecord = (EBXRecord) record;

        // Descriptions are attached from the start of every record. The value-access section
        // switches them off after its first table row.
        this.isNeedToAddComment = true;
        // endRow restarts for each record because each record gets its own spreadsheet table. The
        // profile row therefore lands on row 0.
        this.endRow = 0;

        final EBXField profileField = this.currentSourceTable
            .getEBXFieldByPath(AdixConstants.PERMISSION_DATASET.PROFILE_PATH);
        final MappingEntry<Object, String> profileValueAndLabel = getSingleValueAndLabel(profileField);
        // One target table per permission record, named after the profile and indexed by the
        // record's index.
        this.currentTargetTable = new SpreadsheetTable(getTargetTableName(profileValueAndLabel),
            this.currentRecord.getIndex());

        this.dataTarget.startTable((Table) this.currentTargetTable);
        try
        {
            executeHomeTab(profileField, profileValueAndLabel);
            executeTablesTab();
            executeServicesTab();
            if (this.userservicePi != null)
            {
                // Progress advances once per record, and only when all three tabs were written.
                this.userservicePi.increaseCurrent();
            }
        }
        finally
        {
            // The target table is ended even when a tab throws, and the exception still
            // propagates.
            this.dataTarget.endTable((Table) this.currentTargetTable);
        }
        // Rows have already been written straight to the target, so no record is returned.
        return null;
    }

    /**
     * Process and write table actions data into Excel
     *
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void executeTablesTab() throws DataExchangeException
    {
        final SchemaNode tableActionsNode = this.currentSourceTable.getTableNode()
            .getNode(Path.SELF.add(AdixConstants.PERMISSION_DATASET.TABLE_ACTIONS_PATH));

        // Write tab name
        final SpreadsheetRecord tableActionsRow = new SpreadsheetRecord(this.currentTargetTable,
            getNextRowIndexAfterEndAndEmptyRow(), new LinkedHashMap<SpreadsheetField, CellData>());
        // The tab title goes in column 0, after an empty row. The table-actions group label then
        // shares this row at column 1.
        tableActionsRow.getRowValues().put(new SpreadsheetField(0),
            new CellData(DataExchangeInfoMessages.get_Ui_Label_Export_Permission_Tab_Tables()
                .formatMessage(this.session.getLocale())));

        // Write table actions
        writeRow(tableActionsNode, null, tableActionsRow, 1, false);
    }

    @Override
    protected ValidatorStatus postValidate(final Record sourceRecord, final Record targetRecord)
        throws DataExchangeException
    {
        // Nothing yet
        return ValidatorStatus.CONTINUE;
    }

    /**
     * Process the profile, restriction policy, dataset actions and value access actions.
     *
     * @param profileField
     *            The profile field
     * @param profileValueAndLabel
     *            The pair of profile label and value stored in {@link MappingEntry} object
     * @throws DataExchangeException
     *             The import process operation exception
     */
    private void executeHomeTab(final EBXField profileField,
        final MappingEntry<Object, String> profileValueAndLabel) throws DataExchangeException
    {
        // The profile is present in home tab
        processProfile(profileField, profileValueAndLabel);

        // Restriction policy
        processRestrictionPolicy();

        // Dataset actions(group)
        processDatasetActionsGroup();

        // Value access policy (group)
        processValuesAccessPolicyGroup();

        // Turns descriptions back on for the tables tab, since the value-access section switched
        // them off after its first table.
        this.isNeedToAddComment = true;
    }

    /**
     * Write profile to row excel
     *
     * @param profileField
     *            The profile field
     * @param profileValueAndLabel
     *            The pair of profile label and value stored in {@link MappingEntry} object
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void processProfile(final EBXField profileField, final MappingEntry<Object, String> profileValueAndLabel)
        throws DataExchangeException
    {
        if (profileField == null)
        {
            // Nothing yet
            return;
        }

        final String profileLabel = profileValueAndLabel == null ? null : profileValueAndLabel.getValue();
        // The profile row uses endRow itself (0 after the reset) rather than a gap helper, so it
        // is the first row of the sheet with no empty row above it.
        final SpreadsheetRecord profileRow = new SpreadsheetRecord(this.currentTargetTable, this.endRow,
            new LinkedHashMap<SpreadsheetField, CellData>());
        // Column 0 holds the profile label. writeRow then puts the field label in column 1 and the
        // value in column 2.
        profileRow.getRowValues().put(new SpreadsheetField(0), new CellData(profileLabel));
        writeRow(profileField.getSchemaNode(), profileValueAndLabel, profileRow, 1, true);
    }

    /**
     * Write restriction-policy to row excel
     *
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void processRestrictionPolicy() throws DataExchangeException
    {
        final EBXField restrictionPolicyField = this.currentSourceTable
            .getEBXFieldByPath(AdixConstants.PERMISSION_DATASET.RESTRICTION_POLICY_PATH);
        if (restrictionPolicyField == null)
        {
            return;
        }

        final MappingEntry<Object, String> valueAndLabel = getSingleValueAndLabel(restrictionPolicyField);
        // Without a value, no row is written and no empty row is left, since endRow is unchanged.
        if (valueAndLabel == null)
        {
            return;
        }

        final SpreadsheetRecord restrictionPolicyRow = new SpreadsheetRecord(this.currentTargetTable,
            getNextRowIndexAfterEndAndEmptyRow(), new LinkedHashMap<SpreadsheetField, CellData>());
        // The field label goes in column 1 and its display label in column 2.
        writeRow(restrictionPolicyField.getSchemaNode(), valueAndLabel, restrictionPolicyRow, 1, true);
    }

    /**
     * Get index of next row after empty row
     *
     * @param rowIndex
     *            The row index
     * @return Return the integer value, which is the row index
     */
    private int getNextRowIndexAfterEmptyRow(final int rowIndex)
    {
        // Returns the index two past rowIndex, which leaves one empty row in between. With endRow
        // at 5, the next section starts on row 7. The same arithmetic also shifts columns: start
        // cell 1 gives column 3.
        return rowIndex + 2;
    }

    /**
     * Get index of next row after empty row and <var>endRow</var>(the last written row)
     *
     * @return Return the integer value, which is the row index
     */
    private int getNextRowIndexAfterEndAndEmptyRow()
    {
        return getNextRowIndexAfterEmptyRow(this.endRow);
    }

    /**
     * Get index of next row
     *
     * @param rowIndex
     *            The row index
     * @return Return the integer value, which is the row index
     */
    private int getNextRowIndex(final int rowIndex)
    {
        // Returns the index one past rowIndex. It is also used as a column offset, so start cell 1
        // gives column 2.
        return rowIndex + 1;
    }

    /**
     * Get index of next row after <var>endRow</var>(the last written row)
     *
     * @return Return the integer value, which is the row index
     */
    private int getNextRowIndexAfterEndRow()
    {
        return getNextRowIndex(this.endRow);
    }

    /**
     * Process and write dataset actions group data row to excel
     *
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void processDatasetActionsGroup() throws DataExchangeException
    {
        final SchemaNode instanceActionsNode = this.currentSourceTable.getTableNode()
            .getNode(Path.SELF.add(AdixConstants.PERMISSION_DATASET.INSTANCE_ACTIONS_PATH));
        // The dataset-actions group starts after an empty row, with its label in column 1 and its
        // children from column 2.
        final SpreadsheetRecord datasetActionsRow = new SpreadsheetRecord(this.currentTargetTable,
            getNextRowIndexAfterEndAndEmptyRow(), new LinkedHashMap<SpreadsheetField, CellData>());
        writeRow(instanceActionsNode, null, datasetActionsRow, 1, false);
    }

    /**
     * Process and write value-access-policy data row to excel
     *
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void processValuesAccessPolicyGroup() throws DataExchangeException
    {
        final SchemaNode valueAccessNode = this.currentSourceTable.getTableNode()
            .getNode(Path.SELF.add(AdixConstants.PERMISSION_DATASET.VALUE_ACCESS_PATH));
        // The value-access group starts after an empty row. Its multi-occurrence child is written
        // by writeValuesAccessSpecifics.
        final SpreadsheetRecord valueAccessPolicyRow = new SpreadsheetRecord(this.currentTargetTable,
            getNextRowIndexAfterEndAndEmptyRow(), new LinkedHashMap<SpreadsheetField, CellData>());
        writeRow(valueAccessNode, null, valueAccessPolicyRow, 1, false);
    }

    /**
     * Write all services to Excel worksheet
     *
     * @param moduleShortName
     *            The module short name, which is name of add-on or common services of advanced
     *            services
     * @param servicesMapping
     *            {@link ServicesMapping} object, which contains all services, which are grouped by
     *            service group
     * @param definedServices
     *            The all defined services, which presents in source-data
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void writeServices(final String moduleShortName, final ServicesMapping servicesMapping,
        final Map<ServiceKey, String> definedServices) throws DataExchangeException
    {
        // An empty mapping writes no block and leaves no empty row.
        if (servicesMapping == null || servicesMapping.isEmpty())
        {
            return;
        }

        // Each module block starts after an empty row, with the module name in column 0.
        SpreadsheetRecord moduleRow = new SpreadsheetRecord(this.currentTargetTable, getNextRowIndexAfterEndAndEmptyRow(),
            new LinkedHashMap<SpreadsheetField, CellData>());
        moduleRow.getRowValues().put(new SpreadsheetField(0), new CellData(moduleShortName));

        SpreadsheetRecord serviceGroupRow;
        boolean firstRow = true;
        for (final Map.Entry<ServiceGroupDefinition, List<ServiceDefinition>> serviceGroupEntry : servicesMapping
            .getServices())
        {
            final ServiceGroupDefinition serviceGroupDefinition = serviceGroupEntry.getKey();
            final List<ServiceDefinition> serviceDefinitions = serviceGroupEntry.getValue();

            serviceGroupRow = null;
            // The first group shares the module row. Later groups go on the row after endRow.
            if (firstRow)
            {
                serviceGroupRow = moduleRow;
                firstRow = false;
            }
            else
            {
                serviceGroupRow = new SpreadsheetRecord(this.currentTargetTable, getNextRowIndexAfterEndRow(),
                    new LinkedHashMap<SpreadsheetField, CellData>());
            }

            if (serviceGroupDefinition != null)
            {
                final String serviceGroupName = serviceGroupDefinition.getLabelOrName(this.session.getLocale());
                serviceGroupRow.getRowValues().put(new SpreadsheetField(1), new CellData(serviceGroupName));
            }

            // A group with no services is still written, so its name appears on the sheet.
            if (serviceDefinitions == null || serviceDefinitions.isEmpty())
            {
                // write then continue
                endRow(serviceGroupRow);
            }
            else
            {
                boolean firstServiceRow = true;
                SpreadsheetRecord serviceRow;
                for (final ServiceDefinition serviceDefinition : serviceDefinitions)
                {
                    final CellData labelService = new CellData(getLabelOrServiceName(serviceDefinition));
                    labelService.setDescription(getDescriptionOrLabelOrServiceName(serviceDefinition));

                    serviceRow = null;
                    // The first service shares the group row. This puts module, group, service and
                    // permission in columns 0 to 3 of a single row.
                    if (firstServiceRow)
                    {
                        serviceRow = serviceGroupRow;
                        firstServiceRow = false;
                    }
                    else
                    {
                        serviceRow = new SpreadsheetRecord(this.currentTargetTable, getNextRowIndexAfterEndRow(),
                            new LinkedHashMap<SpreadsheetField, CellData>());
                    }

                    // The service group was fill before
                    serviceRow.getRowValues().put(new SpreadsheetField(2), labelService);

                    String displayOccurrence = definedServices.get(serviceDefinition.getServiceKey());
                    // A service absent from the record, or with an empty permission, is shown with
                    // the default label.
                    if (AddonStringUtils.isEmpty(displayOccurrence))
                    {
                        displayOccurrence = DataExchangeInfoMessages
                            .get_Ui_Label_Export_Permission_ServicePermission_Default()
                            .formatMessage(this.session.getLocale());
                    }
                    final CellData value = new CellData(displayOccurrence);
                    value.setLabel(true);
                    serviceRow.getRowValues().put(new SpreadsheetField(3), value);
                    endRow(serviceRow);
                }
            }
        }
    }

    /**
     * Load all service with their permissions hold as enabled or disabled narrative
     *
     * @return Return Map whose keys are service keys and values are the narratives of access right
     *         "enabled or disabled"
     */
    private Map<ServiceKey, String> getDefinedServices()
    {
        final Map<ServiceKey, String> servicePermissionByKey = new HashMap<ServiceKey, String>();

        final SchemaNode serviceAccessNode = this.currentSourceTable.getTableNode()
            .getNode(Path.SELF.add(AdixConstants.PERMISSION_DATASET.SERVICES_ACCESS_PATH));
        final SchemaNode[] nodeChildrens = serviceAccessNode.getNodeChildren();
        // The first child is the service name and the second is its permission. With fewer than
        // two children the map stays empty, and every service is then shown with the default
        // label.
        if (nodeChildrens.length < 2)
        {
            return servicePermissionByKey;
        }

        final SchemaNode serviceNameNode = nodeChildrens[0];
        final SchemaNode servicePermissionNode = nodeChildrens[1];

        Object dataContainer = getSourceValue(serviceAccessNode);
        if (dataContainer == null)
        {
            return servicePermissionByKey;
        }

        final List<?> values = ValidationDataUtils.getInstance().convertDataToList(dataContainer);
        if (values == null || values.isEmpty())
        {
            return servicePermissionByKey;
        }
        Object serviceNameValue;
        Object servicePermissionValue;
        ServiceKey serviceKey;
        String serviceName;
        String servicePermission;

        for (final Object value : values)
        {
            serviceNameValue = serviceNameNode.executeRead(value);
            // Occurrences without a service name are skipped.
            if (serviceNameValue == null)
            {
                continue;
            }

            serviceName = serviceNameValue.toString();
            if (AddonStringUtils.isEmpty(serviceName))
            {
                continue;
            }

            servicePermissionValue = servicePermissionNode.executeRead(value);
            // A null permission becomes an empty string, which falls through to the default label.
            servicePermission = servicePermissionValue == null ? "" : servicePermissionValue.toString().trim();
            serviceKey = ServiceKey.forName(serviceName);
            // [Enabled, Disabled, Default] is the builtin values of
            // Enumeration-Value-Schema-Node(enum)
            if (ActionPermission.getEnabled().isSameFlag(servicePermission))
            {
                servicePermissionByKey.put(serviceKey,
                    DataExchangeInfoMessages.get_Ui_Label_Export_Permission_ServicePermission_Enabled()
                        .formatMessage(this.session.getLocale()));
            }
            else if (ActionPermission.getDisabled().isSameFlag(servicePermission))
            {
                servicePermissionByKey.put(serviceKey,
                    DataExchangeInfoMessages.get_Ui_Label_Export_Permission_ServicePermission_Disabled()
                        .formatMessage(this.session.getLocale()));
            }
            else
            {
                // Anything other than enabled or disabled, the empty string included, maps to
                // default. If a service name occurs twice, the last occurrence wins.
                servicePermissionByKey.put(serviceKey,
                    DataExchangeInfoMessages.get_Ui_Label_Export_Permission_ServicePermission_Default()
                        .formatMessage(this.session.getLocale()));
            }
        }
        return servicePermissionByKey;
    }

    /**
     * Process and write services to Excel worksheet
     *
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void executeServicesTab() throws DataExchangeException
    {
        // Computed once per record and shared by the common, advanced and add-on blocks.
        final Map<ServiceKey, String> definedServices = getDefinedServices();
        // Write list of common and advanced services and their access right
        writeServices(
            DataExchangeInfoMessages.get_Ui_Label_Export_Permission_Tab_CommonServices()
                .formatMessage(this.session.getLocale()),
            this.commonServices, definedServices);
        writeServices(
            DataExchangeInfoMessages.get_Ui_Label_Export_Permission_Tab_AdvancedServices()
                .formatMessage(this.session.getLocale()),
            this.advancedServices, definedServices);

        // Write list of add-on services
        for (final Map.Entry<AddonDefinition, ServicesMapping> serviceMappingEntry : this.addonServices.entrySet())
        {
            final AddonDefinition addonDefinition = serviceMappingEntry.getKey();
            final ServicesMapping servicesMapping = serviceMappingEntry.getValue();
            // The add-on's short product name serves as the module name.
            writeServices(addonDefinition.getAddonShortProductName(), servicesMapping, definedServices);
        }
    }

    /**
     * Write schemaNode to row excel
     *
     * @param node
     *            A {@link SchemaNode} object
     * @param valueAndLabel
     *            The pair of label and value stored in {@link MappingEntry} object
     * @param spreadsheetRow
     *            {@link SpreadsheetRecord} object
     * @param startCell
     *            The index of start cell
     * @param useLabel
     *            The flag indicates whether the label is required in the fill of cell value
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void writeRow(final SchemaNode node, final MappingEntry<Object, String> valueAndLabel,
        final SpreadsheetRecord spreadsheetRow, final int startCell, final boolean useLabel)
            throws DataExchangeException
    {
        if (node.isComplex())
        {
            // A multi-occurrence group writes nothing at this level, including any cells already
            // put in the row. For a tab title row, that means the title is not written either.
            if (node.getMaxOccurs() > 1)
            {
                // Nothing yet
                return;
            }

            writeComplexNodeWithSingleValue(node, spreadsheetRow, startCell);
        }
        else
        {
            // The node is at-terminal-value or not-at-terminal-value-descendant case
            writeTerminalValueOrTerminalValueDescendant(node, valueAndLabel, spreadsheetRow, startCell, useLabel);
        }
    }

    /**
     * Write terminal-value or terminal-value descendant to row excel
     *
     * @param node
     *            A {@link SchemaNode} object, which is at-terminal-value or not-at-terminal-value
     * @param valueAndLabel
     *            The pair of label and value stored in {@link MappingEntry} object
     * @param spreadsheetRow
     *            {@link SpreadsheetRecord} object
     * @param startCell
     *            The index of start cell
     * @param useLabel
     *            The flag indicates whether the label is required in the fill of cell value
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void writeTerminalValueOrTerminalValueDescendant(final SchemaNode node,
        final MappingEntry<Object, String> valueAndLabel, final SpreadsheetRecord spreadsheetRow, final int startCell,
        final boolean useLabel) throws DataExchangeException
    {
        // A terminal node fills its row and ends it immediately.
        writeLabelAndValueToRow(node, spreadsheetRow, startCell, valueAndLabel, useLabel);
        endRow(spreadsheetRow);
    }

    /**
     * Write row by given parameter.
     *
     * @param spreadsheetRow
     *            The row, which is filled of data
     * @throws DataExchangeException
     *             Writing data exception
     */
    private void endRow(final SpreadsheetRecord spreadsheetRow) throws DataExchangeException
    {
        // endRow is recorded before the row goes to the target. Every later row index is derived
        // from it, so rows must be ended in the order they should appear on the sheet.
        this.endRow = spreadsheetRow.getIndex();
        this.dataTarget.createOrUpdate(spreadsheetRow);
    }

    /**
     * Load the comment on the schema-node
     *
     * @param cellNode
     *            The cell of row
     * @param node
     *            The tree schema-node
     */
    private void loadCommentInfo(final CellData cellNode, final SchemaNode node)
    {
        // The description is added only while comments are required
        if (this.isNeedToAddComment)
        {
            cellNode.setDescription(node.getDescription(this.session));
        }
    }

    /**
     * Write label and value to row
     *
     * @param node
     *            A {@link SchemaNode} object
     * @param spreadsheetRecord
     *            The spread-sheet row
     * @param startCell
     *            The index of start cell
     * @param valueAndLabel
     *            The pair of label and value stored in {@link MappingEntry} object
     * @param useLabel
     *            The flag indicates the value has label and used as cell value
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void writeLabelAndValueToRow(final SchemaNode node, final SpreadsheetRecord spreadsheetRecord,
        final int startCell, final MappingEntry<Object, String> valueAndLabel, final boolean useLabel)
            throws DataExchangeException
    {
        // The node label goes at startCell and the value at startCell + 1.
        final CellData cellNode = new CellData(node.getLabel(this.session));
        loadCommentInfo(cellNode, node);
        spreadsheetRecord.getRowValues().put(new SpreadsheetField(startCell), cellNode);
        Object label = null;
        if (valueAndLabel != null)
        {
            // useLabel picks the display label. Otherwise the raw value is written.
            label = useLabel ? valueAndLabel.getValue() : valueAndLabel.getKey();
        }
        final CellData value = new CellData(label);
        value.setLabel(true);
        spreadsheetRecord.getRowValues().put(new SpreadsheetField(getNextRowIndex(startCell)), value);
    }

    /**
     * Get data from source based on <var>schemaNode</var> (which is a-namespace-of <var>EBX
     * model</var>)
     *
     * @param schemaNode
     *            A {@link SchemaNode} object
     * @return Return the value of the node in the current record, or <code>null</code>
     */
    private Object getSourceValue(final SchemaNode schemaNode)
    {
        // A mapped field is read from the record. Any other node is read from the record's
        // adaptation, and gives null when there is none.
        final EBXField ebxField = this.currentSourceTable.getEBXFieldByPath(schemaNode.getPathInAdaptation());
        if (ebxField == null)
        {
            if (this.currentRecord.getAdaptation() == null)
            {
                // No adaptation to read from
                return null;
            }
            return this.currentRecord.getAdaptation().get(schemaNode);
        }
        return this.currentRecord.getValue(ebxField);
    }

    /**
     * Write a-non-terminal-value to Excel sheet
     *
     * @param complexNode
     *            A {@link SchemaNode} object
     * @param spreadsheetRow
     *            The spread-sheet row
     * @param startCell
     *            The start cell of row
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void writeComplexNodeWithSingleValue(final SchemaNode complexNode,
        final SpreadsheetRecord spreadsheetRow, final int startCell) throws DataExchangeException
    {
        final CellData cellNode = new CellData(complexNode.getLabel(this.session));
        loadCommentInfo(cellNode, complexNode);
        spreadsheetRow.getRowValues().put(new SpreadsheetField(startCell), cellNode);
        final SchemaNode[] nodeChildrens = complexNode.getNodeChildren();
        if (nodeChildrens.length == 0)
        {
            // Value-Description-Attribute is not exported- just nothing
            return;
        }

        // Multi-occurrence children are written as value-access specifics or table actions,
        // depending on the group being written
        final boolean valueAccessNode = AdixConstants.PERMISSION_DATASET.VALUE_ACCESS_PATH
            .equals(complexNode.getPathInAdaptation());
        final boolean tableActionsNode = AdixConstants.PERMISSION_DATASET.TABLE_ACTIONS_PATH
            .equals(complexNode.getPathInAdaptation());
        // Children are written one column to the right of the group label.
        final int newStartCell = startCell + 1;
        final int size = nodeChildrens.length;
        for (int index = 0; index < size; index++)
        {
            final SchemaNode childNode = nodeChildrens[index];
            if (childNode.isComplex())
            {
                // Multi-occurrence children are written only under the value-access group or the
                // table-actions group. Under any other group they produce no rows.
                if (childNode.getMaxOccurs() > 1)
                {
                    // Get source value (list of occurrences) then write
                    final Object dataContainer = getSourceValue(childNode);
                    if (valueAccessNode)
                    {
                        writeValuesAccessSpecifics(childNode, dataContainer, newStartCell);
                    }
                    else if (tableActionsNode)
                    {
                        writeTableSpecificsActions(childNode, dataContainer, newStartCell);
                    }
                }
                else
                {
                    // The first child shares the parent's row, so that row is sent to the target
                    // only when this child ends it. Later children start on the row after endRow,
                    // which by then already covers the rows the earlier children wrote.
                    if (index == 0)
                    {
                        writeComplexNodeWithSingleValue(childNode, spreadsheetRow, newStartCell);
                    }
                    else
                    {
                        final SpreadsheetRecord childRow = new SpreadsheetRecord(this.currentTargetTable,
                            getNextRowIndexAfterEndRow(), new LinkedHashMap<SpreadsheetField, CellData>());
                        writeComplexNodeWithSingleValue(childNode, childRow, newStartCell);
                    }
                }
            }
            else
            {
                final EBXField childField = this.currentSourceTable
                    .getEBXFieldByPath(childNode.getPathInAdaptation());
                MappingEntry<Object, String> valueAndLabel = null;
                // getSingleValueAndLabelBySchemaNode never returns null, so an unmapped child is
                // written even when it has no value. A mapped child with no value yields null and
                // is skipped.
                if (childField == null)
                {
                    // The node is not mapped as a field: read its value from the record
                    final Object value = getSourceValue(childNode);
                    valueAndLabel = getSingleValueAndLabelBySchemaNode(childNode, value);
                }
                else
                {
                    valueAndLabel = getSingleValueAndLabel(childField);
                }
                if (valueAndLabel != null)
                {
                    // The first child shares the parent's row. Later children go on the row after
                    // endRow.
                    if (index == 0)
                    {
                        writeRow(childNode, valueAndLabel, spreadsheetRow, newStartCell, true);
                    }
                    else
                    {
                        final SpreadsheetRecord childRow = new SpreadsheetRecord(this.currentTargetTable,
                            getNextRowIndexAfterEndRow(), new LinkedHashMap<SpreadsheetField, CellData>());
                        writeRow(childNode, valueAndLabel, childRow, newStartCell, true);
                    }
                }
            }
        }
    }

    /**
     * Write value-access specifics (paths/permission) to Excel worksheet
     *
     * @param currentNode
     *            Indicates the current {@link SchemaNode}(group of access right on user-like)
     * @param dataContainer
     *            The directory data, which is hold the value-access specifics group (paths and
     *            permission)
     * @param newStartCell
     *            Indicates the index of start-cell
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void writeValuesAccessSpecifics(final SchemaNode currentNode, final Object dataContainer,
        final int newStartCell) throws DataExchangeException
    {
        // Create paths/accessRight mapping
        final Map<Path, Object> valuesAccessSpecificsMapping = new HashMap<Path, Object>();
        final SchemaNode[] nodeChildrens = currentNode.getNodeChildren();
        // Element 0 -> table-path, element 1 -> access-right;
        final List<?> values = ValidationDataUtils.getInstance().convertDataToList(dataContainer);
        for (final Object value : values)
        {
            final SchemaNode schemaNode = nodeChildrens[1];
            // The path string is parsed into a Path, and the permission is stored as its display
            // string. If the same path occurs twice, the last occurrence wins.
            valuesAccessSpecificsMapping.put(Path.parse((String) nodeChildrens[0].executeRead(value)),
                schemaNode.displayOccurrence(schemaNode.executeRead(value), true,
                    this.currentRecord.getValueContext(), this.session.getLocale()));
        }

        // The group label sits at newStartCell, and the first table shares this row.
        final SpreadsheetRecord spreadsheetRow = new SpreadsheetRecord(this.currentTargetTable,
            getNextRowIndexAfterEndRow(), new LinkedHashMap<SpreadsheetField, CellData>());
        spreadsheetRow.getRowValues().put(new SpreadsheetField(newStartCell),
            new CellData(currentNode.getLabel(this.session)));
        boolean firstRow = true;
        // Tables follow the depth-first schema order kept by allTableNodes. Null entries are
        // skipped.
        for (final SchemaNode tableNodeByPath : this.allTableNodes.values())
        {
            if (tableNodeByPath == null)
            {
                continue;
            }

            // Write the table label directly
            if (firstRow)
            {
                // The table label goes at newStartCell + 1 and its permission, when set, at
                // newStartCell + 2.
                spreadsheetRow.getRowValues().put(new SpreadsheetField(getNextRowIndex(newStartCell)),
                    new CellData(tableNodeByPath.getLabel(this.session)));
                final Object permission = valuesAccessSpecificsMapping.get(tableNodeByPath.getPathInAdaptation());
                // The permission may be not set- then the permission format is null
                if (permission != null)
                {
                    final CellData permissionValue = new CellData(permission);
                    permissionValue.setLabel(true);
                    spreadsheetRow.getRowValues().put(new SpreadsheetField(getNextRowIndex(newStartCell + 1)),
                        permissionValue);
                }

                // Save node
                endRow(spreadsheetRow);

                // Descriptions are no longer added from here on
                this.isNeedToAddComment = false;

                // After the table row, the table's fields are written from column newStartCell +
                // 2, each on its own row.
                writeValueAccessSpecific(tableNodeByPath.getTableOccurrenceRootNode(),
                    getNextRowIndexAfterEmptyRow(newStartCell), valuesAccessSpecificsMapping);
                firstRow = false;
                continue;
            }

            // Every later table starts on the row right after the last one written, with no empty
            // row in between.
            final SpreadsheetRecord childRow = new SpreadsheetRecord(this.currentTargetTable,
                getNextRowIndexAfterEndRow(), new LinkedHashMap<SpreadsheetField, CellData>());
            childRow.getRowValues().put(new SpreadsheetField(getNextRowIndex(newStartCell)),
                new CellData(tableNodeByPath.getLabel(this.session)));

            final Object permission = valuesAccessSpecificsMapping.get(tableNodeByPath.getPathInAdaptation());
            // The permission may be not set- then the permission format is null
            if (permission != null)
            {
                final CellData permissionValue = new CellData(permission);
                permissionValue.setLabel(true);
                childRow.getRowValues().put(new SpreadsheetField(getNextRowIndex(newStartCell + 1)),
                    permissionValue);
            }
            // Save node
            endRow(childRow);

            writeValueAccessSpecific(tableNodeByPath.getTableOccurrenceRootNode(),
                getNextRowIndexAfterEmptyRow(newStartCell), valuesAccessSpecificsMapping);
        }
    }

    /**
     * Write value-access-specific to Excel worksheet
     *
     * @param parentNode
     *            The parent {@link SchemaNode}
     * @param newStartCell
     *            Indicates the index of start-cell
     * @param valuesAccessSpecificsMapping
     *            The mapping of access-rights over a-tables-by-path
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void writeValueAccessSpecific(final SchemaNode parentNode, final int newStartCell,
        final Map<Path, Object> valuesAccessSpecificsMapping) throws DataExchangeException
    {
        final SchemaNode[] nodeChildrens = parentNode.getNodeChildren();
        for (final SchemaNode nodeChildren : nodeChildrens)
        {
            SpreadsheetRecord row = null;
            if (nodeChildren.isComplex())
            {
                row = new SpreadsheetRecord(this.currentTargetTable, getNextRowIndexAfterEndRow(),
                    new LinkedHashMap<SpreadsheetField, CellData>());
                // Complex children are looked up by schema path, and the permission serves as both
                // value and label. The String cast holds because the map values come from
                // displayOccurrence.
                final Object permission = valuesAccessSpecificsMapping.get(nodeChildren.getPathInSchema());
                writeTerminalValueOrTerminalValueDescendant(
                    nodeChildren, permission == null ? null
                        : new MappingEntry<Object, String>(permission, (String) permission),
                    row, newStartCell,
                    permission != null);
                // Only single-occurrence groups are descended into, one column further right. A
                // multi-occurrence group gets its own row but none of its descendants.
                if (nodeChildren.getMaxOccurs() <= 1)
                {
                    // Recurse into single-occurrence groups
                    writeValueAccessSpecific(nodeChildren, getNextRowIndex(newStartCell),
                        valuesAccessSpecificsMapping);
                }
            }
            else
            {
                row = new SpreadsheetRecord(this.currentTargetTable, getNextRowIndexAfterEndRow(),
                    new LinkedHashMap<SpreadsheetField, CellData>());
                final Object value = valuesAccessSpecificsMapping.get(nodeChildren.getPathInSchema());
                // The mapped value goes in the key with a null label, and useLabel is false, so
                // the cell shows the raw mapped value. A path that is not in the map gives an
                // empty value cell.
                final MappingEntry<Object, String> valueAndLabel = new MappingEntry<Object, String>(value, null);
                writeTerminalValueOrTerminalValueDescendant(nodeChildren, valueAndLabel, row, newStartCell, false);
            }
        }
    }

    /**
     * Write table actions(paths/table-actions) to Excel worksheet
     *
     * @param currentNode
     *            The current {@link SchemaNode}
     * @param dataContainer
     *            The directory data, which holds the tables-actions group (paths and permission)
     * @param newStartCell
     *            Indicates the index of start-cell
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void writeTableSpecificsActions(final SchemaNode currentNode, final Object dataContainer,
        final int newStartCell) throws DataExchangeException
    {
        final SchemaNode[] nodeChildrens = currentNode.getNodeChildren();

        // The first child is the table path and the second is the access right. With fewer than
        // two children nothing is written.
        if (nodeChildrens.length < 2)
        {
            return;
        }

        final SchemaNode nodePath = nodeChildrens[0];
        final SchemaNode accessRightTableAction = nodeChildrens[1];
        if (nodePath == null || accessRightTableAction == null)
        {
            return;
        }

        final List<?> values = ValidationDataUtils.getInstance().convertDataToList(dataContainer);
        // With no occurrences, not even the group label row is written.
        if (values == null || values.isEmpty())
        {
            return;
        }
        // The group label at newStartCell shares a row with the first path.
        final SpreadsheetRecord spreadsheetRow = new SpreadsheetRecord(this.currentTargetTable,
            getNextRowIndexAfterEndRow(), new LinkedHashMap<SpreadsheetField, CellData>());
        spreadsheetRow.getRowValues().put(new SpreadsheetField(newStartCell),
            new CellData(currentNode.getLabel(this.session)));
        boolean firstRow = true;

        SpreadsheetRecord childRow;
        Object nodePathValue;
        Object accessRightTableActionValue;
        for (final Object value : values)
        {
            // A null occurrence leaves firstRow true, so the next non-null occurrence still lands
            // on the group label row.
            if (value == null)
            {
                continue;
            }

            nodePathValue = nodePath.executeRead(value);
            accessRightTableActionValue = accessRightTableAction.executeRead(value);

            if (firstRow)
            {
                // Each occurrence writes its path row first, then its access-right rows below it.
                processNodePath(spreadsheetRow, newStartCell, nodePath, nodePathValue);
                processAccessRightTableAction(accessRightTableAction, accessRightTableActionValue, newStartCell);
                firstRow = false;
                continue;
            }

            childRow = new SpreadsheetRecord(this.currentTargetTable, getNextRowIndexAfterEndRow(),
                new LinkedHashMap<SpreadsheetField, CellData>());
            processNodePath(childRow, newStartCell, nodePath, nodePathValue);
            processAccessRightTableAction(accessRightTableAction, accessRightTableActionValue, newStartCell);
        }
    }

    /**
     * Process the node path and then write to excel sheet
     *
     * @param row
     *            The spread-sheet row
     * @param newStartCell
     *            The start cell of row
     * @param nodePath
     *            The path schema-node
     * @param nodePathValue
     *            The value of path
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void processNodePath(final SpreadsheetRecord row, final int newStartCell, final SchemaNode nodePath,
        final Object nodePathValue) throws DataExchangeException
    {
        // The path label goes at newStartCell + 1 and the table label at newStartCell + 2. The row
        // is ended here.
        row.getRowValues().put(new SpreadsheetField(getNextRowIndex(newStartCell)),
            new CellData(nodePath.getLabel(this.session)));
        row.getRowValues().put(new SpreadsheetField(getNextRowIndexAfterEmptyRow(newStartCell)),
            new CellData(getTableLabel(nodePathValue)));
        endRow(row);
    }

    /**
     * Get the table label by given <var>nodePathValue</var>
     *
     * @param nodePathValue
     *            The path value
     * @return Return the string texture, which is table label
     */
    private String getTableLabel(final Object nodePathValue)
    {
        if (nodePathValue == null)
        {
            return "";
        }

        final String nodePathStringValue = nodePathValue.toString().trim();
        if (AddonStringUtils.isEmpty(nodePathStringValue))
        {
            return "";
        }

        // Always use Path object created from string
        final Path nodePath = Path.parse(nodePathStringValue);
        // The parsed path is matched against the schema paths collected by loadAllTables.
        final SchemaNode tableNodeByPath = this.allTableNodes.get(nodePath);
        if (tableNodeByPath == null)
        {
            // A path that matches no known table is shown by its last step.
            return nodePath.getLastStep().format();
        }

        return tableNodeByPath.getLabel(this.session);
    }

    /**
     * Process and write to excel access-right-table-action
     *
     * @param accessRightTableActionNode
     *            The access-right-table-action node
     * @param dataContainer
     *            The containing permission values
     * @param newStartCell
     *            A new start new row
     * @throws DataExchangeException
     *             Processing data exception
     */
    private void processAccessRightTableAction(final SchemaNode accessRightTableActionNode,
        final Object dataContainer, final int newStartCell) throws DataExchangeException
    {
        // The access-right label goes at newStartCell + 1. The first child shares this row, with
        // its label at newStartCell + 2 and its value at newStartCell + 3.
        final SpreadsheetRecord policyRow = new SpreadsheetRecord(this.currentTargetTable, getNextRowIndexAfterEndRow(),
            new LinkedHashMap<SpreadsheetField, CellData>());
        policyRow.getRowValues().put(new SpreadsheetField(getNextRowIndex(newStartCell)),
            new CellData(accessRightTableActionNode.getLabel(this.session)));
        final SchemaNode[] nodeChildrens = accessRightTableActionNode.getNodeChildren();
        Object value;
        MappingEntry<Object, String> valueAndLabel;
        final int size = nodeChildrens.length;
        for (int index = 0; index < size; index++)
        {
            final SchemaNode childNode = nodeChildrens[index];
            // With no data container, every child is still written, with an empty value.
            value = dataContainer == null ? null : childNode.executeRead(dataContainer);
            valueAndLabel = getSingleValueAndLabelBySchemaNode(childNode, value);
            if (index == 0)
            {
                writeTerminalValueOrTerminalValueDescendant(childNode, valueAndLabel, policyRow,
                    getNextRowIndexAfterEmptyRow(newStartCell), true);
            }
            else
            {
                final SpreadsheetRecord childRow = new SpreadsheetRecord(this.currentTargetTable,
                    getNextRowIndexAfterEndRow(), new LinkedHashMap<SpreadsheetField, CellData>());
                writeTerminalValueOrTerminalValueDescendant(childNode, valueAndLabel, childRow,
                    getNextRowIndexAfterEmptyRow(newStartCell), true);
            }
        }
    }

    /**
     * Load all table nodes into <var>allTableNodes</var>, keyed by their path in schema
     *
     * @param parentNode
     *            A complex {@link SchemaNode}, which contains a-group/a-table-occurrence/or
     *            a-value-schema-node
     */
    private void loadAllTables(final SchemaNode parentNode)
    {
        final SchemaNode[] children = parentNode.getNodeChildren();
        final int len = children.length;
        if (len == 0)
        {
            // End parsing at this-attribute-node
            return;
        }

        SchemaNode childNode;
        for (int i = 0; i < len; i++)
        {
            childNode = children[i];

            // Tables are recorded but not searched inside, so a table nested in a table is not
            // collected.
            if (childNode.isTableNode())
            {
                // Keyed by schema path. Putting the same path again replaces the node but keeps
                // its first position.
                this.allTableNodes.put(childNode.getPathInSchema(), childNode);
            }
            else if (childNode.isComplex())
            {
                // Search nested groups for tables
                loadAllTables(childNode);
            }
        }
    }

    /**
     * Get {@link ServiceDefinition} object's description. If description is not present then get
     * <var>label</var>. If <var>label</var> is not present, return
     * the service name.
     *
     * @param serviceDefinition
     *            A {@link ServiceDefinition} object to parse
     * @return Return the string texture, which is service description
     */
    private String getDescriptionOrLabelOrServiceName(final ServiceDefinition serviceDefinition)
    {
        // Falls back from description to label, then to the service name.
        String description = serviceDefinition.getDescription(this.session.getLocale());
        if (AddonStringUtils.isEmpty(description))
        {
            description = getLabelOrServiceName(serviceDefinition);
        }
        return description;
    }

    /**
     * Get {@link ServiceDefinition} object's label. If the <var>label</var> is not present , return
     * service <var>name</var> instead.
     *
     * @param serviceDefinition
     *            A {@link ServiceDefinition} object to parse
     * @return {@link ServiceDefinition} object <var>label</var>
     */
    private String getLabelOrServiceName(final ServiceDefinition serviceDefinition)
    {
        // Falls back from label to the service name.
        String label = serviceDefinition.getLabel(this.session.getLocale());
        if (AddonStringUtils.isEmpty(label))
        {
            label = serviceDefinition.getServiceKey().getServiceName();
        }
        return label;
    }

    /**
     * Check if user stop action
     *
     * @throws DataExchangeException
     *             User stopped import process
     */
    private void checkUserStopAction() throws DataExchangeException
    {
        if (this.userservicePi != null && this.userservicePi.isCanceled())
        {
            throw new DataExchangeException(AdixErrorMessages.get_Import_Message_UserStoppedImportProcess());
        }
    }
}
