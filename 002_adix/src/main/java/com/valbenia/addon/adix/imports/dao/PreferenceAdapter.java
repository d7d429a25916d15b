/*
 * Builds, from a stored mapping preference string, a map from sheet index to MappingTable for the
 * given schema tables. A new-format string goes whole to XMLReaderFactory.getMappingTables along
 * with the import flags. An old-format string describes only the table at KEY_SINGLE_TABLE. It is
 * parsed into a MappingStore, and a MappingTable is filled from DataAccess with that table's
 * columns, primary keys and a default column map. The old per-node mappings are then laid over
 * that default through convertOldFormatMapping, recursiveConvertOldFormatMapping,
 * convertSimpleNode and convertComplexFK.
 */
package com.valbenia.addon.adix.imports.dao;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.common.XMLReaderFactory;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.mapping.ComplexFK;
import com.valbenia.addon.adix.imports.mapping.Mapping;
import com.valbenia.addon.adix.imports.mapping.MappingStore;
import com.valbenia.addon.adix.imports.mapping.SimpleFK;
import com.valbenia.addon.adix.imports.mapping.SimpleMapping;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.InputSource;

/**
 * Adapt new/old mapping preferences to {@link MappingTable} object.
 */
final public class PreferenceAdapter
{

    /**
     * Supplies columns, keys, permission checks, date patterns and the CSV and export flags to
     * every step, and is handed to the XML reader for the new format.
     */
    private final DataAccess                dataAccess;

    /**
     * Constructor
     * 
     * @param dataAccess
     */
    public PreferenceAdapter(final DataAccess dataAccess)
    {
        this.dataAccess = dataAccess;
    }

    /**
     * Adapt new/old mapping preferences to {@link MappingTable} object.
     * 
     * @param mapping
     * @param tables
     * @param hasHeader
     * @param isNewFormat
     * @param isDataPositionForEachSheet
     * @param dataFormat
     * @param isUseSensitiveComparision
     * @param isCheckPKBeforeImport
     * @param permissionChecked
     * @return a map:<br>
     *         key - index of element in tables.<br>
     *         value - {@link MappingTable}
     * @throws AdixException
     */
    public Map<Integer, MappingTable> getMappingTablesFromPreferences(final String mapping,
            final List<SchemaNode> tables,
            final boolean hasHeader,
            final boolean isNewFormat,
            final boolean isDataPositionForEachSheet,
            final TemplateFormat dataFormat,
            final boolean isUseSensitiveComparision,
            final boolean isCheckPKBeforeImport,
            final boolean permissionChecked) throws AdixException
    {
        // check error
        if (AddonStringUtils.isEmpty(mapping))
        {
            // An empty mapping fails here with the read-mapping error before any parsing is tried.
            throw new AdixException(
                    AdixErrorMessages.get_Import_Exceptions_ErrorReadingImportMappingInfo(null));
        }
        
        // get mapping table and column based on preferences
        final InputSource inputSource = new InputSource();
        inputSource.setCharacterStream(new StringReader(mapping.trim()));

        // The new format returns whatever the reader builds; only the old format reaches the
        // single-table steps below.
        if (isNewFormat)
        {
            // get MappingTable
            return XMLReaderFactory.getMappingTables(inputSource,
                    this.dataAccess,
                    tables,
                    hasHeader,
                    isDataPositionForEachSheet,
                    dataFormat,
                    isUseSensitiveComparision,
                    isCheckPKBeforeImport,
                    permissionChecked);
        }

        // get MappingInfo
        final SchemaNode singleTbl = tables.get(AdixConstants.MAPPING.KEY_SINGLE_TABLE);
        // The old format covers one table: the element of tables at KEY_SINGLE_TABLE, which must
        // exist. The parsed store maps each SchemaNode to its old Mapping.
        final MappingStore mappingStore =
                XMLReaderFactory.getMappingInfo(inputSource, singleTbl);

        // create MappingTable
        final MappingTable mappingTbl = new MappingTable();
        // Sheet index and result key are both KEY_SINGLE_TABLE, so the old format returns a map
        // with that one entry.
        mappingTbl.setSheetIndex(AdixConstants.MAPPING.KEY_SINGLE_TABLE);
        mappingTbl.setNodeTable(singleTbl);
        // all columns
        mappingTbl.getNodeColumns().addAll(this.dataAccess.getAllColsInTbl(singleTbl));
        // Permissions are checked over the full column list before the primary keys and the
        // default column map are derived from it.
        this.dataAccess.checkPermissionSupportAllNodes(mappingTbl.getNodeColumns(),
                this.dataAccess.isCSV());
        // pks
        mappingTbl.getNodePKs()
                .addAll(this.dataAccess.getNodePrimaryKeys(
                        mappingTbl.getNodeTable().getTableNode().getTablePrimaryKeyNodes(),
                        mappingTbl.getNodeColumns()));
        // column map
        mappingTbl.getMappingColumn().putAll(this.dataAccess.getMappingColumn(
                mappingTbl.getNodeColumns(),
                new ArrayList<ColumnHeader>(),
                true,
                this.dataAccess.isCSV(),
                isUseSensitiveComparision,
                !this.dataAccess.isExport(),
                !this.dataAccess.isCSV()));

        // convert old format to new format
        final Map<SchemaNode, Mapping> oldMap = mappingStore.getListMapping();
        // The old mappings now overwrite the default column map node by node; matched entries are
        // removed from the map returned by getListMapping.
        this.convertOldFormatMapping(mappingTbl, oldMap);

        // create map mappingTables
        final Map<Integer, MappingTable> mappingTables = new LinkedHashMap<>();
        mappingTables.put(AdixConstants.MAPPING.KEY_SINGLE_TABLE, mappingTbl);
        return mappingTables;
    }

    /**
     * Nodes whose SchemaNode has no old mapping keep their default ColumnHeader. Each matched
     * SchemaNode is removed after use, so a later node sharing it is skipped.
     */
    private void convertOldFormatMapping(final MappingTable mapTable,
            final Map<SchemaNode, Mapping> oldMappings) throws AdixException
    {
        for (final Map.Entry<Node, ColumnHeader> entry : mapTable.getMappingColumn().entrySet())
        {
            final Node node = entry.getKey();

            if (!oldMappings.containsKey(node.getSchemaNode()))
            {
                continue;
            }

            // get mapping
            final Mapping mapping = oldMappings.get(node.getSchemaNode());
            this.recursiveConvertOldFormatMapping(mapTable.getMappingColumn(),
                    mapTable.getNodeColumns(),
                    node,
                    mapping);

            // remove
            oldMappings.remove(node.getSchemaNode());
        }
    }

    /**
     * A SimpleMapping is applied to the node itself, and a ComplexFK only when the node is a
     * foreign key; any other pairing leaves the header unchanged. convertComplexFK calls back here
     * for nested keys.
     */
    private void recursiveConvertOldFormatMapping(final Map<Node, ColumnHeader> mappingColumn,
            final List<Node> nodeColumns,
            final Node node,
            final Mapping mapping) throws AdixException
    {
        if (SimpleMapping.class.isInstance(mapping))
        { // consider as simple node
            this.convertSimpleNode(mappingColumn, nodeColumns, node, mapping);
        }
        else if (ComplexFK.class.isInstance(mapping) && node.isForeignKey())
        { // consider as complex FK in the old format
            this.convertComplexFK(mappingColumn, nodeColumns, node, mapping);
        }
    }

    private void convertSimpleNode(final Map<Node, ColumnHeader> mappingColumn,
            final List<Node> nodeColumns,
            final Node node,
            final Mapping mapping) throws AdixException
    {
        // The node must have an entry in mappingColumn, because its header is changed in place.
        final ColumnHeader colHeader = mappingColumn.get(node);

        // get header number
        int headerNo = mapping.getHeaderNo();

        // ignored
        if (headerNo == 0)
        {
            // Header number 0 means the column is not imported; its index and date pattern are
            // left as they were.
            colHeader.setIgnored(true);

            // compound FK
            if (node.isForeignKey())
            {
                // Component nodes of a compound key are ignored too, but only those that have an
                // entry in the column map.
                final List<Node> nodeFKs = UIBeanHelperUtils.getInstance()
                        .getReferenceNodes(nodeColumns, node);

                for (final Node nodeFK : nodeFKs)
                {
                    if (mappingColumn.containsKey(nodeFK))
                    {
                        mappingColumn.get(nodeFK).setIgnored(true);
                    }
                }

            }
        }
        else
        {
            // get index
            if (!node.isForeignKey())
            {
                // Old header numbers count from 1 and ColumnHeader indexes from 0, so header 1
                // becomes index 0 and header 5 becomes index 4. Foreign keys keep the index from
                // the default map.
                headerNo--;
                colHeader.setIndex(headerNo);
            }

            // get date pattern
            if (!AddonStringUtils.isEmpty(mapping.getDateFormat()))
            {
                // The pattern is applied only when the old mapping has a date format, foreign keys
                // included; otherwise the default pattern stays.
                colHeader.setDatePattern(this.dataAccess.getDatePattern(mapping.getDateFormat(),
                        node,
                        true));
            }
        }

    }

    /**
     * Spreads a compound foreign key's child mappings over its component nodes. Components without
     * read-write permission are skipped. Each component takes the first unused child mapping of
     * the matching kind; a skipped one takes it too, unapplied, so the others keep their own.
     */
    private void convertComplexFK(final Map<Node, ColumnHeader> mappingColumn,
            final List<Node> nodeColumns,
            final Node node,
            final Mapping mapping) throws AdixException
    {
        final List<Node> nodeFKs = UIBeanHelperUtils.getInstance()
                .getReferenceNodes(nodeColumns, node);
        // The copy is consumed, which leaves the parent's list intact. Example: components A
        // (plain), B (foreign key) and C (plain) with children SimpleFK s1, ComplexFK c1 and
        // SimpleFK s2 give A s1, B c1 and C s2. If A lacks read-write permission, s1 is still used
        // up and C still gets s2.
        final List<Mapping> childMappings = new ArrayList<>(mapping.getMappings());

        for (final Iterator<Node> nodeIterator = nodeFKs.iterator(); nodeIterator.hasNext();)
        {
            final Node nodeFK = nodeIterator.next();

            // A missing permission counts the same as one that is not read-write.
            final boolean skipped = nodeFK.getPermission() == null || !nodeFK.getPermission().isReadWrite();

            for (final Iterator<Mapping> mappingIterator = childMappings
                    .iterator(); mappingIterator.hasNext();)
            {
                final Mapping mappingFK = mappingIterator.next();

                if (nodeFK.isForeignKey() && ComplexFK.class.isInstance(mappingFK))
                { // FK in the old format
                    if (!skipped)
                    {
                        // A nested compound key looks up its components only among this key's
                        // components, which are passed as its column list.
                        this.recursiveConvertOldFormatMapping(mappingColumn,
                                nodeFKs,
                                nodeFK,
                                mappingFK);
                    }
                    // Removing the used child and stopping lets the next component of the same
                    // kind take the following one. A component with no matching child left keeps
                    // its default header.
                    mappingIterator.remove();
                    break;
                }
                else if (!nodeFK.isForeignKey() && SimpleFK.class.isInstance(mappingFK))
                { // node in the old format
                    if (!skipped)
                    {
                        // The component is not a foreign key, so the SimpleFK header number sets
                        // its index.
                        this.convertSimpleNode(mappingColumn, nodeColumns, nodeFK, mappingFK);
                    }
                    mappingIterator.remove();
                    break;
                }
            }

        }
    }
}
