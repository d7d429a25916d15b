package com.valbenia.addon.dint.userservice.datatransfer.dataset.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOption;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.TargetDatasetOptionBean;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The base handler of the dataset transfer service
 */
public class EBXTransferDatasetBaseHandler
{
    /**
     * The current session
     */
    private final Session session;
    /**
     * The dataset the service will work on with
     */
    private final Adaptation dataset;
    /**
     * The list of all tables within the dataset
     */
    private final List<AdaptationTable> tables;

    /***
     * Constructs the {@link EBXTransferDatasetBaseHandler}
     * 
     * @param dataset
     *            the source dataset
     * @param session
     *            the current {@link Session}
     */
    public EBXTransferDatasetBaseHandler(Adaptation dataset, Session session)
    {
        this.session = session;
        this.dataset = dataset;
        // Snapshot of the source dataset's tables taken at construction. Tables added afterwards
        // are not seen by getTables or getSourceAdaptationTable.
        tables = EBXContainerReader.getAllAdaptationTable(dataset);
    }

    /**
     * Gets the {@link DataFormatOptions} which holds the date, time, datetime pattern of the reference
     * configuration
     *
     * @return {@link DataFormatOptions}
     *         the data format option
     */
    public DataFormatOptions getDataFormatOptions()
    {
        // A new DataFormatOptions is returned on each call, filled with the reference
        // configuration's default time, date and datetime patterns.
        ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        DataFormatOptions formatOptions = new DataFormatOptions();
        formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
        formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
        formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
        return formatOptions;
    }

    /**
     * Configure the source table with the properties that given from {@link EBXTransferDatasetOption}
     *
     * @param adaptationTable
     *            the EBX table
     * @param option
     *            the transfer options
     * @return the EBXSourceTable that had been configured
     * @throws DataIntegrationException
     */
    public EBXSourceTable createSourceTable(AdaptationTable adaptationTable,
            EBXTransferDatasetOption option) throws DataIntegrationException
    {
        // Reads through a request created on the whole table with no filter set here. Foreign key
        // hierarchy is left out of the source.
        EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(adaptationTable,
                session)
                .setComputedValueIncluded(option.isIncludeComputedValues())
                .setRequest(adaptationTable.createRequest())
                .setForeignKeyHierarchyIncluded(false)
                .build();

        return EBXSourceTable.newInstance(ebxSourceTableSpec);
    }

    /**
     * Configure the target table with the properties that given from {@link EBXTransferDatasetOption}
     *
     * @param adaptationTable
     *            the EBX table the service will work on
     * @param option
     *            the transfer options
     * @return the EBXTargetTable that had been configured
     * @throws DataIntegrationException
     */
    public EBXTargetTable createTargetTable(AdaptationTable adaptationTable,
            EBXTransferDatasetOption option) throws DataIntegrationException
    {
        // The primary-key flag is inverted: when the option asks to check empty or null primary
        // keys, empty or null keys are not allowed.
        EBXTargetTableSpec targetTableSpec =
                EBXTargetTableSpec
                        .newBuilder(adaptationTable, session)
                        .setWriteMode(option.getTransferMode())
                        .setNullOrEmptyValueIgnored(option.isIgnoreTheEmptyOrNullValues())
                        .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey())
                        .setForeignKeyHierarchyIncluded(false)
                        .build();

        return EBXTargetTable.newInstance(targetTableSpec);
    }

    /**
     * Gets the selected {@link TargetTable} from {@link EBXTransferDatasetOption} target dataset
     * selection
     *
     * @param option
     *            the transfer option
     * @return List< TargetTable > the selected target
     * @throws DataIntegrationException
     */
    public List<TargetTable> getSelectedTargetTable(EBXTransferDatasetOption option)
            throws DataIntegrationException
    {
        // Targets keep the order of the option's target datasets, then of each dataset's table
        // paths. matchTargetTableByIndex pairs source tables in this order.
        List<TargetTable> targets = new LinkedList<>();
        for (TargetDatasetOptionBean target : option.getTargets())
        {
            Adaptation dataset = getDataset(target.getDataspace(), target.getDataset());
            for (String tablePath : target.getTable())
            {
                AdaptationTable adaptationTable = dataset.getTable(Path.parse(tablePath));
                targets.add(createTargetTable(adaptationTable, option));
            }
        }
        return targets;
    }

    /**
     * Gets a dataset of a dataspace
     *
     * @param dataspaceKey
     *            the dataspace
     * @param datasetName
     *            the dataset
     * @return Adaptation the dataset
     */
    public Adaptation getDataset(String dataspaceKey, String datasetName)
    {
        AdaptationHome adaptationHome = EBXContainerReader.getDataspace(dataspaceKey);
        return EBXContainerReader.getDatasetInDataspace(adaptationHome, datasetName);
    }

    /**
     * Gets the list of matching target tables based on Label of the source table
     *
     * @param sourceTable
     *            the source table
     * @param option
     *            the transfer dataset option
     * @param selectedTable
     *            the target tables already matched
     * @return List<TargetTable>
     * @throws DataIntegrationException
     */
    public List<TargetTable> getMatchingTargetTable(AdaptationTable sourceTable,
            EBXTransferDatasetOption option, Set<AdaptationTable> selectedTable)
            throws DataIntegrationException
    {
        // For each target dataset, at most one table is returned: the first table not yet in
        // selectedTable whose label equals the source label ignoring case. A source table can
        // therefore get one target per target dataset. Paths that resolve to no table are skipped.
        List<TargetTable> targets = new ArrayList<>();
        for (TargetDatasetOptionBean target : option.getTargets())
        {
            Adaptation dataset = getDataset(target.getDataspace(), target.getDataset());
            for (String tablePath : target.getTable())
            {
                AdaptationTable adaptationTable = dataset.getTable(Path.parse(tablePath));
                // check the sub adaptation is already mapped or not
                if (adaptationTable != null)
                {
                    if (!selectedTable.contains(adaptationTable))
                    {
                        // Labels are resolved for the session, so matching depends on the
                        // session's locale. For example, "Customers" matches "customers".
                        boolean isTableNameMatched = sourceTable
                                .getTableNode()
                                .getLabel(session)
                                .equalsIgnoreCase(adaptationTable
                                        .getTableNode()
                                        .getLabel(session));
                        if (isTableNameMatched)
                        {
                            // Marking the table as selected here, with the set shared across
                            // calls, keeps a target table from pairing with a second source table.
                            selectedTable.add(adaptationTable);
                            targets.add(createTargetTable(adaptationTable, option));
                            break;
                        }
                    }
                }
            }
        }

        return targets;
    }

    /**
     * Gets the list of all AdaptationTable of provided TargetDatasetOptionBean
     *
     * @param transferOption
     *            the dataset option
     * @return List<AdaptationTable>
     *         the list of adaptation table
     */
    public List<AdaptationTable> getAdaptationTables(TargetDatasetOptionBean transferOption)
    {
        Adaptation dataset = getDataset(transferOption.getDataspace(), transferOption.getDataset());
        return EBXContainerReader.getAllAdaptationTable(dataset);
    }

    /**
     * Gets the adaptation table of the source dataset based on the passed table path
     *
     * @param uniqueTablePath
     *            the part of table path
     * @param dataspace
     *            the dataspace pk
     * @param dataset
     *            the dataset pk
     * @return AdaptationTable
     *         the result adaptation table
     */
    public final AdaptationTable getSourceAdaptationTable(String uniqueTablePath, String dataspace,
            String dataset)
    {
        // Matches on the formatted table path against the path derived from the unique path,
        // dataspace and dataset. Returns null when no table of the snapshot matches.
        return tables.stream()
                .filter(table -> table
                        .getTablePath()
                        .format()
                        .equals(EBXSchemaPath.getAdaptationTablePath(
                                uniqueTablePath,
                                dataspace,
                                dataset)))
                .findAny()
                .orElse(null);
    }

    public Session getSession()
    {
        return session;
    }

    public Adaptation getDataset()
    {
        return dataset;
    }

    /**
     * Returns the held list itself, so changes made by callers show up in this handler.
     */
    public List<AdaptationTable> getTables()
    {
        return tables;
    }

}
