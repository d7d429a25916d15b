package com.valbenia.addon.adix.imports.bean;

import com.valbenia.addon.adix.AdixImportResultBean;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.core.apihelper.MappingInfo;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.imports.dao.ReferenceTableMapping;
import com.valbenia.addon.dex.validator.ValidatorDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 
 * Class is to keep the information of one table in the mapping sheet.
 *
 */
public final class MappingTable {

    private SchemaNode                                                  nodeTable;
    private int                                                         sheetIndex;
    private String                                                      sheetName;
    private boolean                                                     ignored;
    private boolean                                                     imported;
    private int                                                         processedRecord;
    private AdixImportResultBean                                        importResult;
    private final List<Node>                                            nodeColumns;
    private final Set<Node>                                             nodePKs;
    private final List<ColumnHeader>                                    columnHeaders;
    private final Map<Integer, RowData>                                 mappingRow;
    private final Map<Node, ColumnHeader>                               mappingColumn;
    private final TemplateFormat                                        templateFormat;
    private ReferenceTableMapping                                       referenceTableMapping;
    private final MappingInfo                                           mappingInfo;
    private ValidationInformation                                       validationInformation;
    private UserMessageList                                             businessMessage;
    private ValidatorDefinition                                         validatorDefinition;
    private int                                                         maxFieldIndex;
    private final List<Node>                                            unExistedTargetFields;
    
    /**
     * These two lists stay null until loadUsedAndUnusedColumnHeaders runs. Calling
     * synchronizeUsedAndUnusedColumnHeader earlier throws NullPointerException.
     */
    private List<ColumnHeader>                                          unUsedColumnHeaders;
    private List<ColumnHeader>                                          usedColumnHeaders;
    private String                                                      exportViewId;

    /**
     * Constructor.
     */
    public MappingTable() {
        nodeColumns = new ArrayList<>();
        // LinkedHashSet keeps primary keys in insertion order and holds each only once.
        nodePKs = new LinkedHashSet<>();
        columnHeaders = new ArrayList<>();
        // TreeMap orders rows by their row index, whatever order they were added in.
        mappingRow = new TreeMap<>();
        // LinkedHashMap keeps node-to-header pairs in insertion order.
        // loadUsedAndUnusedColumnHeaders fills the used list in that order.
        mappingColumn = new LinkedHashMap<>();
        templateFormat = new TemplateFormat();
        mappingInfo = new MappingInfo();
        validationInformation = new ValidationInformation();
        businessMessage = new UserMessageList();
        // Integer.MIN_VALUE marks that no field index is set yet, so any real index compares
        // larger.
        maxFieldIndex = Integer.MIN_VALUE;
        unExistedTargetFields = new ArrayList<>();
    }

    /**
     * Constructor.
     * 
     * @param nodeTbl
     *            The {@link SchemaNode}.
     * @param sheetIndex
     *            The index of the sheet.
     * @param sheetName
     *            The name of the sheet.
     */
    public MappingTable(SchemaNode nodeTbl, int sheetIndex, String sheetName) {
        this();
        this.nodeTable = nodeTbl;
        this.sheetIndex = sheetIndex;
        this.sheetName = sheetName;
        this.ignored = false;
    }

    /**
     * Get the Node table.
     * 
     * @return The {@link SchemaNode}.
     */
    public SchemaNode getNodeTable() {
        return nodeTable;
    }

    /**
     * Set the table.
     * 
     * @param nodeTbl
     *            The {@link SchemaNode}.
     */
    public void setNodeTable(SchemaNode nodeTbl) {
        this.nodeTable = nodeTbl;
    }

    /**
     * Get the index of the sheet.
     * 
     * @return The index.
     */
    public int getSheetIndex() {
        return sheetIndex;
    }

    /**
     * Set the index of the sheet.
     * 
     * @param sheetIndex
     *            The index.
     */
    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    /**
     * Get the name of the sheet.
     * 
     * @return The name.
     */
    public String getSheetName() {
        return sheetName;
    }

    /**
     * Set the name of the sheet.
     * 
     * @param sheetName
     *            The name.
     */
    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    /**
     * Assign the table is ignored or not.
     * 
     * @param isIgnored
     *            True if the sheet is ignored.
     */
    public void setIgnored(boolean isIgnored) {
        this.ignored = isIgnored;
    }

    /**
     * Check if the sheet is ignored or not.
     * 
     * @return True if the sheet is ignored.
     */
    public boolean isIgnored() {
        return ignored;
    }

    /**
     * Assign the table is imported or not.
     * 
     * @param isImported
     *            True if the sheet is imported.
     */
    public void setImported(boolean isImported) {
        this.imported = isImported;
    }

    /**
     * Check if the sheet is imported or not.
     * 
     * @return True if the sheet is imported.
     */
    public boolean isImported() {
        return imported;
    }

    /**
     * Get the List columns in the table.
     * 
     * @return The list of the columns.
     */
    public List<Node> getNodeColumns() {
        return nodeColumns;
    }

    /**
     * Get the primary keys.
     * 
     * @return The set of the primary keys.
     */
    public Set<Node> getNodePKs() {
        return nodePKs;
    }

    /**
     * Get the column headers.
     * 
     * @return The list of the column headers.
     */
    public List<ColumnHeader> getColumnHeaders() {
        return columnHeaders;
    }

    /**
     * Get the mapping row.
     * 
     * @return The rows.
     */
    public Map<Integer, RowData> getMappingRow() {
        return mappingRow;
    }

    /**
     * Get the result of the import in the table.
     * 
     * @return The result of the import process.
     */
    public AdixImportResultBean getImportResult() {
        return importResult;
    }

    /**
     * Set the result of the import.
     * 
     * @param importResult
     *            The result of the import process.
     */
    public void setImportResult(AdixImportResultBean importResult) {
        this.importResult = importResult;
    }

    /**
     * Get the column mapping.
     * 
     * @return The column mapping.
     */
    public Map<Node, ColumnHeader> getMappingColumn() {
        return mappingColumn;
    }

    /**
     * Get the header at the given index.
     * 
     * @param i
     *            The index.
     * @return The header, or null if none is found.
     */
    public ColumnHeader getColHeaderByIndex(int i) {
        // Matches on the header's own index, not its position in the list. The first match wins,
        // and null is returned when none matches.
        for (ColumnHeader colHeader : columnHeaders) {
            if (i == colHeader.getIndex()) {
                return colHeader;
            }
        }

        return null;
    }

    /**
     * Get the number of the processed records.
     * 
     * @return The number.
     */
    public int getProcessedRecord() {
        return processedRecord;
    }

    /**
     * Set the number of the processed records.
     * 
     * @param processedRecord
     *            The number.
     */
    public void setProcessedRecord(int processedRecord) {
        this.processedRecord = processedRecord;
    }

    /**
     * Get the {@link TemplateFormat}.
     * 
     * @return The {@link TemplateFormat}.
     */
    public TemplateFormat getTemplateFormat() {
        return this.templateFormat;
    }

    /**
     * Get the reference table mapping.
     * 
     * @return The {@link ReferenceTableMapping}.
     */
    public ReferenceTableMapping getReferenceTableMapping() {
        return referenceTableMapping;
    }

    /**
     * Set the reference table mapping.
     * 
     * @param refTbl
     *            The {@link ReferenceTableMapping}.
     */
    public void setReferenceTableMapping(ReferenceTableMapping refTbl) {
        referenceTableMapping = refTbl;
    }

    /**
     * Get MappingInfo.
     * 
     * @return The {@link MappingInfo}.
     */
    public MappingInfo getMappingInfo() {
        return mappingInfo;
    }

    /**
     * Get the ValidationInformation.
     * 
     * @return The {@link ValidationInformation}.
     */
    public ValidationInformation getValidationInformation() {
        return validationInformation;
    }

    /**
     * Reset value.
     */
    public void resetSimuationInformation() {
        // New objects are assigned. References taken earlier through the getters keep their old
        // content.
        validationInformation = new ValidationInformation();
        businessMessage = new UserMessageList();
    }

    /**
     * Get the Business messages.
     * 
     * @return The {@link UserMessageList}.
     */
    public UserMessageList getBusinessMessage() {
        return businessMessage;
    }

    /**
     * Set the business message to the table.
     * 
     * @param businessMessages
     *            The {@link UserMessageList}.
     */
    public void setBusinessMessage(UserMessageList businessMessages) {
        this.businessMessage = businessMessages;
    }

    /**
     * Get the validator definition.
     * 
     * @return The {@link ValidatorDefinition}.
     */
    public ValidatorDefinition getValidatorDefinition() {
        return validatorDefinition;
    }

    /**
     * Set validation definition.
     * 
     * @param validatorDefinition
     *            The definition.
     */
    public void setValidatorDefinition(ValidatorDefinition validatorDefinition) {
        this.validatorDefinition = validatorDefinition;
    }

    /**
     * Get the max field index in the columns.
     * 
     * @return The max index.
     */
    public int getMaxFieldIndex() {
        return maxFieldIndex;
    }

    /**
     * Set the max column index.
     * 
     * @param maxFieldIndex
     *            The index.
     */
    public void setMaxFieldIndex(int maxFieldIndex) {
        this.maxFieldIndex = maxFieldIndex;
    }

    /**
     * Get the unselected target fields.
     * 
     * @return The list of the unselected fields.
     */
    public List<Node> getUnExistedTargetFields() {
        return unExistedTargetFields;
    }

    /**
     * Get the unused column headers.
     * 
     * @return The {@link ColumnHeader}.
     */
    public List<ColumnHeader> getUnusedColumnHeaders() {
        return unUsedColumnHeaders;
    }

    /**
     * Get used column headers.
     * 
     * @return The {@link ColumnHeader}.
     */
    public List<ColumnHeader> getUsedColumnHeaders() {
        return usedColumnHeaders;
    }

    /**
     * Collect the target fields which are not mapped.
     * 
     * @param sourcePath
     *            The source path.
     * @param fields
     *            The {@link Node}.
     * @param fieldBeans
     *            The {@link DEXFieldMappingBean}.
     */
    public void loadUnExistedTargetFields(String sourcePath, List<Node> fields,
        List<DEXFieldMappingBean> fieldBeans) {
        DEXTableBean tableBean = DEXCacheFactory.getDEXCache().getTableReader()
            .getDEXTableBean(sourcePath);
        // Collects the source paths tied to the table's primary key. They count as selected, so
        // key fields are not reported.
        Set<String> pkSourceTables = DEXCacheFactory.getDEXCache().getFieldTableReader()
            .getPathsByTable(tableBean.getPrimaryKey().format());

        Set<String> selectedFieldPaths = new HashSet<>();
        for (String pKSourceTable : pkSourceTables) {
            DEXPathBean pathBean = DEXCacheFactory.getDEXCache().getPathTableReader()
                .getDEXPathBean(pKSourceTable);

            // A path bean with an empty path adds nothing.
            if (AddonStringUtils.isEmpty(pathBean.getPath())) {
                continue;
            }

            selectedFieldPaths.add(pathBean.getPath());
        }

        // Every path referenced by a field mapping also counts as selected.
        for (DEXFieldMappingBean fieldBean : fieldBeans) {
            List<String> refPaths = fieldBean.getReferenceFields();
            if (refPaths != null && !refPaths.isEmpty()) {
                selectedFieldPaths.addAll(refPaths);
            }

        }

        // Entries are appended and the list is never cleared, so loading twice reports fields
        // twice.
        int size = fields.size();

        for (int i = 0; i < size; i++) {
            Node field = fields.get(i);
            String fieldPath = field.getSchemaNode().getPathInAdaptation().format();

            if (field.isForeignKey()) {
                int totalOfForeigns = field.getTotalOfForeignKeys();
                // Jumps past the foreign key's component nodes, which follow it in the list and
                // are never checked alone. For example, a key at i = 3 with 2 components moves i
                // to 5, and the loop continues at 6.
                i += totalOfForeigns;

                if (selectedFieldPaths.contains(fieldPath)) {
                    continue;
                }

                unExistedTargetFields.add(field);
                continue;
            }

            // A complex main column is never reported itself. For a list, its group nodes are
            // skipped too. For a non-list group, the children are still checked one by one.
            if (field.isMainColumn() && field.isComplex()) {
                if (field.isList()) {
                    int totalGroupNodes = field.getTotalOfGroupNodes();
                    i += totalGroupNodes;
                }
                continue;
            }

            if (selectedFieldPaths.contains(fieldPath)) {
                continue;
            }

            unExistedTargetFields.add(field);
        }
    }

    /**
     * Initialize the value.
     */
    public void loadUsedAndUnusedColumnHeaders() {
        this.usedColumnHeaders = new ArrayList<>();
        // Starts from a copy of all headers as unused. Each mapped header then moves to the used
        // list once.
        this.unUsedColumnHeaders = new ArrayList<>(columnHeaders);
        Iterator<Map.Entry<Node, ColumnHeader>> iterator = getMappingColumn().entrySet().iterator();
        
        while (iterator.hasNext()) {
            Map.Entry<Node, ColumnHeader> pair = iterator.next();
            ColumnHeader columnHeader = pair.getValue();
            // The contains check stops a header mapped by several nodes from being added to the
            // used list more than once.
            if (unUsedColumnHeaders.contains(columnHeader)) {
                unUsedColumnHeaders.remove(columnHeader);
                usedColumnHeaders.add(columnHeader);
            }

        }
    }

    /**
     * Synchronize the unused and used columns.
     * 
     * @param columnHeader
     *            The column header.
     */
    public void synchronizeUsedAndUnusedColumnHeader(ColumnHeader columnHeader) {
        // Unlike the loader, there is no contains check here. Calling this twice for the same
        // header adds it to the used list twice.
        unUsedColumnHeaders.remove(columnHeader);
        usedColumnHeaders.add(columnHeader);
    }

    /**
     * Get the export view id.
     * 
     * @return The export view id.
     */
    public String getExportViewId() {
        return exportViewId;
    }

    /**
     * Set the export view id.
     * 
     * @param exportViewId
     *            The id.
     */
    public void setExportViewId(String exportViewId) {
        this.exportViewId = exportViewId;
    }

}
