/*
 * Streams an XML import file with SAX, builds one record for each closing of the mapped table
 * element and passes each record to the XML-to-EBX transfer controller. The constructor takes the
 * source table from the table mappings and precomputes the root and parent-of-table paths.
 * startElement and endElement then push and pop currentXMLPath and classify it with getNodeType.
 * On a start tag, processStartNode registers XMLNode entries that tie paths to mapped schema
 * nodes; on an end tag, processEndNode collects field values and group records into sourceValues
 * and emits the record. The callbacks share currentXMLPath, sourceValues (cleared after each
 * record), xmlNodes (kept for the whole file) and the validRecord/traverseField flags, and once
 * isEndTable is set, later elements are no longer processed.
 */
package com.valbenia.addon.adix.core.source;

import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.controller.TransferController;
import com.valbenia.addon.adix.core.controller.XML2EBXTransferController;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.adix.dataexchange.common.XMLFileHeader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.SAXDefaultHandler;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLNode;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;

/**
 * Parsing the source XML file
 *
 */
public final class XMLDataSource extends SAXDefaultHandler implements DataSource<XMLField> {

    /** XML Source File controller. */
    private final XML2EBXTransferController importXMLController;

    /** The Configuration Spec */
    private final DataExchangeSpec spec;

    /** The current XML path. */
    private final XMLPath          currentXMLPath;
    /** The list of source values which will be transferred to EBX. */
    private final Map<XMLField, Object> sourceValues;

    /**
     * Registered nodes keyed by full path string, filled in processStartNode and never cleared, so
     * a path found in the first record is reused for all later records.
     */
    private final Map<String, XMLNode> xmlNodes;
    /**
     * Source fields keyed by their XML path, collected from every mapping scanned in
     * processStartNode, including mappings that do not match the current element.
     */
    private final Map<String, XMLField> xmlFields;

    /**
     * Source table of the import; the constructor loop overwrites it for each mapping, so the last
     * mapping's source table is the one used.
     */
    private XMLTable xmlTable;

    /** List of all paths of the root nodes. */
    private Set<XPath>         rootPaths;
    /**
     * Holds only the table path built in buildParentTableNodePaths; a match makes getNodeType
     * return TABLE_NODE.
     */
    private Set<XMLPath>       selectedXMLTables;

    /** List of all paths of the parent nodes of table. */
    private Set<XPath>         parentTableNodePaths;

    /** The total records. */
    private int                totalRecords;

    /**
     * Set when a root or parent-of-table element closes or a record fails; from then on start tags
     * register nothing and end tags skip processEndNode.
     */
    private boolean            isEndTable;

    /**
     * True once a field, group-field or unrecognized element in the current record had non-empty
     * text; reset when the table element closes.
     */
    private boolean  validRecord          = false;
    /**
     * True once any field or group element closed inside the current record, so a record whose
     * fields were all empty is still passed on.
     */
    private boolean  traverseField       = false;

    /**
     * Constructor of class.
     * @param transferController - the XML to EBX transfer controller
     * @param spec - the configuration spec
     * @throws DataExchangeException
     */
    public XMLDataSource(TransferController transferController, DataExchangeSpec spec) throws DataExchangeException, DataExchangeSAXException {
        // The cast requires the controller to be an XML2EBXTransferController; any other
        // TransferController fails here with a ClassCastException.
        this.importXMLController = (XML2EBXTransferController) transferController;
        this.spec               = spec;

        currentXMLPath          = new XMLPath();

        TableMappingList<XMLField, Field> tableMappings = XMLDataSource.this.spec.getApplicationMapping().getTableMappings();
        // A null or empty mapping list aborts construction, since no source table could be found.
        if (tableMappings == null || tableMappings.isEmpty()) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
        }
        Iterator<TableMapping<XMLField, Field>> tableMappingsIterator = tableMappings.iterator();
        while (tableMappingsIterator.hasNext()) {
            TableMapping<XMLField, Field> tableMapping = tableMappingsIterator.next();
            if (tableMapping == null){
                // A null entry anywhere in the list aborts construction, even if other entries are
                // valid.
                throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
            }
            xmlTable = (XMLTable) tableMapping.getSourceTable();
        }

        // Init
        collectXMLRootPath();
        // Both builders read xmlTable, so they must run after the loop above; collectXMLRootPath
        // throws when no table was found.
        buildParentTableNodePaths();

        // Insertion order is kept so the record's values follow the order in which elements were
        // read.
        sourceValues = new LinkedHashMap<>();

        xmlNodes                    = new HashMap<>();
        xmlFields                   = new HashMap<>();


        // Counting statistic
        totalRecords                = 0;
        isEndTable           = false;

    }

    /**
     * @see com.valbenia.addon.adix.core.source.DataSource#nextTable()
     */
    @Override
    public SourceTable<XMLField> nextTable() throws DataExchangeException {
        // Do nothing
        return null;
    }

    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws DataExchangeSAXException {
        // Init characters
        characters = new StringBuilder();

        // The tag is built before the wrapper check, so currentXMLTag always reflects the latest
        // start element even when it is not pushed.
        currentXMLTag = new XMLTag(qName, attributes);
        // The DataExchange wrapper is never pushed onto the path, so its children keep the path
        // that was current when it opened.
        if(!"DataExchange".equals(qName)){
            currentXMLPath.addToPath(currentXMLTag);
        }
        String path = currentXMLPath.getFullXPath().toString();
        // Elements that leave the path empty are not registered.
        if (currentXMLPath.getFullXPath().getLastTag() == null || AddonStringUtils.isEmpty(path)) {
            return;
        }
        // The path was still pushed above, so pushes and pops stay paired after the table has
        // ended.
        if(isEndTable){
            return;
        }
        processStartNode();
    }

    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws DataExchangeSAXException {
        // characters is reset on every startElement; the collected text is entity-decoded before
        // use.
        String value = normalizeValue(characters.toString());

        XMLTag lastTag = currentXMLPath.getFullXPath().getLastTag();

        // Processing happens before the pop, so getNodeType classifies the closing element by its
        // own path.
        if (lastTag != null && !AddonStringUtils.isEmpty(currentXMLPath.getFullXPath().toString())) {
            if(isEndTable){
                return;
            }
            processEndNode(value);
        }

        // Mirrors the push in startElement so the wrapper is never popped.
        if(!"DataExchange".equals(qName)){
            currentXMLPath.removeLastTag();
            if (lastTag == null) {
                // The closing element's tag becomes currentXMLTag, or an empty tag when the path
                // had no last tag.
                currentXMLTag = new XMLTag();
            } else {
                currentXMLTag = lastTag;
            }
        }
    }

    /**
     * Method that is called in {@link #startElement(String, String, String, Attributes) startElement}
     * @throws DataExchangeSAXException
     */
    @Override
    protected void processStartNode() throws DataExchangeSAXException {
        try {
            String fullPath = currentXMLPath.getFullXPath().toString();
            XMLFileHeader nodeType = getNodeType();
            // Only the first occurrence of a path is registered, and only for group, group-field
            // and field nodes; repeated elements reuse the existing XMLNode.
            if(xmlNodes.containsKey(fullPath) || !(XMLFileHeader.GROUP_NODE == nodeType || XMLFileHeader.GROUP_FIELD_NODE == nodeType
                    || XMLFileHeader.FIELD_NODE == nodeType)){
                return;
            }

            XMLPath xmlPath = new XMLPath(null, null, fullPath);

            boolean isFound = false;
            // Each entry maps a target schema Node to its selected field mapping; entries with
            // incomplete source or target data are skipped.
            for (Iterator<Map.Entry<Node, FieldMapping<XMLField, EBXField>>> it = importXMLController.getXmlTableMapping()
                    .getSelectedFieldMappings().entrySet().iterator(); it.hasNext();) {

                Map.Entry<Node, FieldMapping<XMLField, EBXField>> entry = it.next();
                Node node = entry.getKey();
                FieldMapping<XMLField, EBXField> selectedFieldMapping = entry.getValue();
                if (node == null || selectedFieldMapping == null) {
                    continue;
                }
                XMLField sourceColumn = selectedFieldMapping.getSourceField();
                if (sourceColumn == null || sourceColumn.getXMLPath() == null) {
                    continue;
                }

                EBXField targetColumn = selectedFieldMapping.getTargetField();
                // The mapping's target must be the same schema node as the entry key, otherwise
                // the entry is ignored.
                if (targetColumn == null || targetColumn.getSchemaNode() == null || !targetColumn.getSchemaNode().equals(node.getSchemaNode())) {
                    continue;
                }

                XMLPath sourcePath = new XMLPath(null, null, sourceColumn.getXMLPath());
                xmlFields.put(sourceColumn.getXMLPath(), sourceColumn);
                MappingType mappingType = selectedFieldMapping.getMappingType();
                // The current element is the main source of a SPLIT, DIRECT or AGGREGATION
                // mapping; other mapping types never register a node here.
                if (sourcePath.getFullXPath().equals(xmlPath.getFullXPath())
                        &&(MappingType.SPLIT == mappingType || MappingType.DIRECT == mappingType
                                || MappingType.AGGREGATION == mappingType)) {
                    XMLNode xmlNode = new XMLNode(xmlPath, node);
                    this.xmlNodes.put(xmlPath.getFullXPath().toString(), xmlNode);
                    isFound = true;

                    // Only group and group-field elements are linked under their parent's XMLNode,
                    // which lets writeDataForGroup later gather their values.
                    if (XMLFileHeader.GROUP_FIELD_NODE == nodeType || XMLFileHeader.GROUP_NODE == nodeType) {

                        // For a current path with tags a/b/c, the tag c is removed and the parent
                        // is looked up under the path a/b.
                        XPath parentXPath = new XPath(currentXMLPath.getFullXPath());
                        parentXPath.removeLastTag();
                        String parentPath = parentXPath.toString();

                        XMLNode parentXMLNode = this.xmlNodes.get(parentPath);

                        if (parentXMLNode != null && parentXMLNode.getXmlPath() != null) {

                            xmlNode.setParent(parentXMLNode);
                            parentXMLNode.addChild(xmlNode);
                        }
                    }
                    // The first matching mapping wins, and the rest of the mappings are not
                    // scanned.
                    break;
                }

                // When the element is not the main source, it may still be one of the
                // aggregation's additional fields.
                if (MappingType.AGGREGATION == mappingType) {
                    List<AdditionalFieldMapping<Field>> additionalFieldMappings = selectedFieldMapping.getAdditionalFieldMappings();

                    if(additionalFieldMappings == null || additionalFieldMappings.isEmpty()){
                        continue;
                    }
                    isFound = findAdditionalFieldMapping(nodeType,
                            xmlPath, node,
                            sourcePath, additionalFieldMappings);

                    if(isFound){
                        break;
                    }
                }
            }

        } catch (DataExchangeException ex) {
            // Wrapped so the exception can propagate through the SAX callback signature.
            throw new DataExchangeSAXException(ex);
        }
    }

    /**
     * Registers the current element as an additional field of an aggregation mapping and attaches
     * it to the XMLNode of the main source path. It returns true on the first additional field
     * whose path equals the current path, and false if none matches.
     */
    private boolean findAdditionalFieldMapping( XMLFileHeader nodeType,
            XMLPath xmlPath,
            Node node,
            XMLPath sourcePath,
            List<AdditionalFieldMapping<Field>> additionalFieldMappings) throws DataExchangeException{
        boolean isFound = false;
        for (AdditionalFieldMapping additionalMapping: additionalFieldMappings) {
            if(additionalMapping == null){
                continue;
            }

            XMLField aColumn = (XMLField) additionalMapping.getAdditionalField();
            if(aColumn == null || aColumn.getXMLPath() == null){
                continue;
            }
            // Every additional field scanned is recorded, whether or not it matches.
            xmlFields.put(aColumn.getXMLPath(), aColumn);

            XMLPath sourceFieldXMLPath = new XMLPath(null, null, aColumn.getXMLPath());
            if(sourceFieldXMLPath.getFullXPath().equals(xmlPath.getFullXPath()) ){
                XMLNode xmlNode = new XMLNode(xmlPath, node);
                String mainColumnPath = sourcePath.toString();

                XMLNode mainColumnNode = null;
                if(xmlNodes.containsKey(mainColumnPath)){
                    mainColumnNode = xmlNodes.get(mainColumnPath);
                }

                if (mainColumnNode == null){
                    // When the main element has not been seen yet, a node for its path is created
                    // and registered now, so processStartNode will skip that path when the main
                    // element appears.
                    mainColumnNode = new XMLNode(sourcePath, node);
                    xmlNodes.put(mainColumnPath, mainColumnNode);
                }
                mainColumnNode.addAdditionalField(xmlNode);

                if (XMLFileHeader.GROUP_FIELD_NODE == nodeType || XMLFileHeader.GROUP_NODE == nodeType) {
                    XPath parentXPath = new XPath(currentXMLPath.getFullXPath());
                    parentXPath.removeLastTag();
                    String parentPath = parentXPath.toString();

                    XMLNode parentXMLNode = this.xmlNodes.get(parentPath);

                    if (parentXMLNode != null && parentXMLNode.getXmlPath() != null) {
                        xmlNode.setParent(parentXMLNode);
                        parentXMLNode.addChild(xmlNode);
                    }
                }
                // The additional node is registered under its own path after linking, so its
                // values can be looked up on end tags.
                this.xmlNodes.put(xmlPath.getFullXPath().toString(), xmlNode);
                isFound = true;
                break;
            }

        }
        return isFound;
    }

    /**
     * Method that is called in {@link #endElement(String, String, String) endElement}
     * @param value
     * @throws DataExchangeSAXException
     */
    @Override
    protected void processEndNode(String value) throws DataExchangeSAXException {

        try {
            XMLFileHeader nodeType = getNodeType();
            // Updates validRecord and traverseField before the node type is acted upon, including
            // for unrecognized elements.
            checkValidRecord(value, nodeType);

            switch (nodeType) {
                case ROOT_NODE:
                case PARENT_TABLE_NODE:
                    // The end of the table is reported only once, with the count of records seen
                    // so far.
                    if (isEndTable) {
                        break;
                    }
                    importXMLController.setTotalRecordsInFile(totalRecords);
                    importXMLController.endTable(null);
                    isEndTable = true;
                    break;

                case FIELD_NODE:
                case GROUP_FIELD_NODE:
                    traverseField = true;
                   processDataForField(value);

                   break;

                case GROUP_NODE:
                    traverseField = true;
                    // Transfer Group values
                    writeDataForGroup();
                   break;

                case TABLE_NODE:
                   // Record numbers start at 1: the first closing table element makes totalRecords
                   // 1.
                   totalRecords++;
                   XMLRecord currentRecord = new XMLRecord(xmlTable, totalRecords);

                   try{
                       if (!isEndTable) {
                           // Placeholders are added for mapped nodes that did not occur in this
                           // record; nodes belonging to a group are skipped here because
                           // writeDataForGroup handles them.
                           processMissingNode(importXMLController.getXmlTableMapping().getAllTargetNodes(), true);
                           importXMLController.getXmlTableMapping().putValueForNoSourceField(sourceValues);

                           // Add as a record
                           currentRecord.setXMLValues(sourceValues);
                           // A record is passed on only if some text was non-empty, some stored
                           // value is non-empty, or any field or group element closed.
                           if(this.validRecord || hasDataInSourceValues() || traverseField){
                               importXMLController.processRecord(currentRecord);
                           }
                       }

                   }  catch (DataExchangeException ex){

                       // A failed record ends the table, so later elements are ignored; the error
                       // goes to the controller instead of being thrown.
                       isEndTable = true;
                       importXMLController.endTable(null);

                       importXMLController.processErrorMessageInCaseOfFailedImport(ex);
                   }

                   // Reset data
                   sourceValues.clear();
                   // Values and flags are reset for the next record, while xmlNodes is kept.
                   validRecord = false;
                   traverseField = false;

                    break;

                default:
                   break;
            }
        } catch (DataExchangeException ex){
            throw new DataExchangeSAXException(ex);
        }

    }

    /**
     * Stores the text of a registered field element under a column keyed by the current path. A
     * repeated element turns the entry into a list: reading a and then b for the same path stores
     * "a" and then ["a", "b"].
     */
    private void processDataForField(String readValue) throws DataExchangeException{
        if(!validRecord && readValue != null && readValue.length() > 0){
            validRecord = true;
        }

        // Elements not registered by processStartNode mark the record valid but store no value.
        XMLNode xmlNode = this.xmlNodes.get(currentXMLPath.toString());
        if (xmlNode == null || xmlNode.getNode() == null || xmlNode.getXmlPath() == null) {
            return;
        }

        String columnName = currentXMLPath.getFullXPath().getLastTag().getTagName();

        XMLField currentColumn = new XMLField(currentXMLPath.toString(), columnName, columnName);

        // Records which schema node this column feeds, so the controller can map the value.
        this.importXMLController.getXmlTableMapping().getMappedSourceNode().put(currentColumn, xmlNode.getNode());

        if(sourceValues.containsKey(currentColumn)){
            Object preData = sourceValues.get(currentColumn);
            // A null entry, such as a placeholder from processMissingNode, is replaced rather than
            // turned into a list.
            if(preData == null){
                sourceValues.put(currentColumn, readValue);
                return;
            }

            List<Object> values;
            // A stored list is appended to in place; a single earlier value becomes the first
            // element of a new list.
            if(List.class.isInstance(preData)){
                 values = (List<Object>) preData;
            } else{
                values = new ArrayList<>();
                values.add(preData);
            }

            values.add(readValue);

            sourceValues.put(currentColumn, values);
            return;
        }

        sourceValues.put(currentColumn, readValue);


    }

    /**
     * On a group's end tag, moves the values of the group's registered children out of
     * sourceValues into a group record stored under the group's own column. Missing child nodes
     * are filled with placeholders first.
     */
    private void writeDataForGroup() throws DataExchangeException{
        XMLNode groupNode = this.xmlNodes.get(currentXMLPath.toString());
        if (groupNode == null || groupNode.getNode() == null || groupNode.getXmlPath() == null) {
            return;
        }
        // isNotGroup is false, so nodes inside the group are not skipped.
        processMissingNode(groupNode.getNode().getChildren(), false);

        String groupName = currentXMLPath.getFullXPath().getLastTag().getTagName();
        XMLField groupSourceColumn = new XMLField(currentXMLPath.toString(), groupName, groupName);

        XMLRecord xmlGroup = new XMLRecord(xmlTable);
        xmlGroup.setXMLValues(new HashMap<>());

        Object groupData = sourceValues.get(groupSourceColumn);

        List listGroups = null;
        // An existing entry for a non-list group means the group occurs again; the stored data
        // becomes a list, and a single stored record is taken as xmlGroup.
        if(sourceValues.containsKey(groupSourceColumn) && !groupNode.getNode().isListGroup()) {
            listGroups = getListData(groupData);
            if (!List.class.isInstance(groupData)) {
                xmlGroup = (XMLRecord)listGroups.get(0);
            }
        } else{
            // For the first occurrence, or for any list group, an empty record is stored: list
            // groups append it to a list and other groups store it directly.
            importXMLController.getXmlTableMapping().getMappedSourceNode().put(groupSourceColumn, groupNode.getNode());

            if (groupNode.getNode().isListGroup()) {
                List values = new ArrayList<>();
                if(sourceValues.containsKey(groupSourceColumn))
                {
                    values.addAll(getListData(groupData));
                }

                values.add(xmlGroup);
                sourceValues.put(groupSourceColumn, values);
            } else{
                sourceValues.put(groupSourceColumn, xmlGroup);
            }
        }

        // Without registered children, the stored group record stays as it is.
        if (groupNode.getChildren().isEmpty()) {
            return;
        }

        Map<XMLField, Object> groupValues = new LinkedHashMap<XMLField, Object>();
        // take value for group
        for (XMLNode childNode : groupNode.getChildren()) {
            if (childNode == null || childNode.getXmlPath() == null) {
                continue;
            }

            XMLField childColumn = new XMLField(childNode.getXmlPath().getFullXPath().toString());

            Object data = sourceValues.get(childColumn);
            groupValues.put(childColumn, data);
            // Each child's value is removed from the record level so it is kept only inside the
            // group; a child with no value gets a null entry.
            sourceValues.remove(childColumn);
        }

        // A filled xmlGroup or an already stored list means this non-list group occurred again, so
        // a new record is appended and the column holds the list. Otherwise the stored record
        // object is filled in place.
        if ((listGroups != null && List.class.isInstance(groupData))
                || (xmlGroup.getXMLValues() != null && !xmlGroup.getXMLValues().isEmpty())) {
            XMLRecord newXMLGroup = new XMLRecord(xmlTable);
            newXMLGroup.setXMLValues(groupValues);

            if (listGroups != null) {
                listGroups.add(newXMLGroup);
            }
            // The column now holds the list, with the new record appended when a list exists.
            sourceValues.put(groupSourceColumn, listGroups);

        } else {
            // Fills the record already stored in sourceValues or in its list, so the stored entry
            // sees the child values.
            xmlGroup.setXMLValues(groupValues);
        }
    }

    /**
     * Adds placeholders for mapped nodes absent from sourceValues: null for simple nodes, and a
     * list holding one empty record for complex list nodes; complex non-list nodes recurse into
     * their children. Primary-key and complex nodes are always handled, and other nodes only when
     * the configuration does not ignore empty or null values.
     */
    private void processMissingNode(List<Node> fieldNodes, boolean isNotGroup) throws DataExchangeException{
        FieldMapping childFieldMapping;
        for (Node childNode : fieldNodes) {
            // At record level, nodes belonging to a group are left to writeDataForGroup.
            if (isNotGroup && childNode.getGroupNode() != null) {
                continue;
            }
            if (childNode.isPrimaryKey() || childNode.isComplex()
                    || !((XMLImportConfigurationSpec)spec.getConfigurationSpec()).isEmptyOrNullValueIgnored()) {

                childFieldMapping = (FieldMapping) importXMLController.getXmlTableMapping().getSelectedFieldMappings().get(childNode);
                if (childFieldMapping == null) {
                    // Nodes without a selected mapping, or whose mapping has no source path, get
                    // no placeholder.
                    continue;
                }
                XMLField childSourceColumn = (XMLField) childFieldMapping.getSourceField();
                if (childSourceColumn == null || childSourceColumn.getXMLPath() == null) {
                    continue;
                }

                // Values read from the file are never overwritten.
                if (sourceValues.containsKey(childSourceColumn))
                {
                    continue;
                }

                if (childNode.getSchemaNode().isComplex()) {
                    if (childNode.isList()) {
                        XMLRecord complexRecord = new XMLRecord(xmlTable);
                        complexRecord.setXMLValues(new HashMap<XMLField, Object>());

                        List<XMLRecord> values = new ArrayList<>();
                        values.add(complexRecord);
                        sourceValues.put(childSourceColumn, values);
                        importXMLController.getXmlTableMapping().getMappedSourceNode().put(childSourceColumn, childNode);

                    } else {
                        processMissingNode(childNode.getChildren(), false);
                    }
                } else {
                    sourceValues.put(childSourceColumn, null);
                    importXMLController.getXmlTableMapping().getMappedSourceNode().put(childSourceColumn, childNode);

                }
            }
        }

    }

    /**
     * Method to find node type
     * @return the node type of the current XML path
     */
    @Override
    public XMLFileHeader getNodeType() {
        // Checks are ordered and the first match wins: root paths, header types, parent of table,
        // table, selected field types, and finally ignored paths.
        if (rootPaths.contains(currentXMLPath.getFullXPath())) {
            return XMLFileHeader.ROOT_NODE;
        }
        if(headerNodeTypes != null && headerNodeTypes.containsKey(currentXMLPath.getFullXPath())){
            return headerNodeTypes.get(currentXMLPath.getFullXPath());
        }
        if (parentTableNodePaths.contains(currentXMLPath.getFullXPath())) {
            return XMLFileHeader.PARENT_TABLE_NODE;
        }

        // Matched as an XMLPath, not as an XPath like the checks above.
        if (selectedXMLTables.contains(currentXMLPath)) {
            return XMLFileHeader.TABLE_NODE;
        }

        if (importXMLController.getXmlTableMapping().getSelectedXMLFieldNodeTypes().containsKey(currentXMLPath)) {
            return importXMLController.getXmlTableMapping().getSelectedXMLFieldNodeTypes().get(currentXMLPath);
        }

        String tmpCurrentXMLPath = currentXMLPath.getFullXPath().toString();

        if (importXMLController.getXmlTableMapping().getIgnoredXMLFieldNodes().contains(tmpCurrentXMLPath)) {
            return XMLFileHeader.INVALID_NODE;
        }
        // Unknown paths are recorded as warnings keyed by path, so repeated elements keep a single
        // entry.
        importXMLController.getXmlTableMapping().getInvalidFieldPaths().put(tmpCurrentXMLPath, DataExchangeInfoMessages.get_Validation_Warning_InvalidPathInImportedXML(tmpCurrentXMLPath));

        // For invalid node
        return XMLFileHeader.INVALID_NODE;
    }

    /**
     * @return the xmlFields
     */
    public Map<String, XMLField> getXmlFields() {
        // Returns the live map, which keeps growing as processStartNode scans mappings.
        return xmlFields;
    }

    /**
     * Collect root path from data model
     * @throws DataExchangeException
     */
    private void collectXMLRootPath() throws DataExchangeException {
        // Adds /DataExchange and every proper ancestor of the table path. For a table path with
        // tags A/B/C, it adds A/B, then A, then the empty path. The table's direct parent
        // therefore also lands here, and getNodeType reports it as ROOT_NODE, which processEndNode
        // treats like PARENT_TABLE_NODE.
        rootPaths = new HashSet<>();

        // Add root path
        rootPaths.add(new XPath("/DataExchange"));

        // The check comes after /DataExchange is added, but a missing table still aborts
        // construction.
        if (xmlTable == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindTableSource());
        }
        XPath xPath = new XPath(xmlTable.getXMLPath());
        while (xPath.getLastTag() != null) {
            xPath.removeLastTag();
            rootPaths.add(new XPath(xPath));
        }
    }

    /**
     * Build parent of table nodes.
     *
     * @throws DataExchangeException
     */
    private void buildParentTableNodePaths() throws DataExchangeException {

        // fill selected tables
         this.selectedXMLTables = new HashSet<>();

         // The table path is passed as the first argument, which is what getTableXPath reads
         // below.
         XMLPath tableXMLPath = new XMLPath(this.xmlTable.getXMLPath(), null, null);
         selectedXMLTables.add(tableXMLPath);


         // fill parent of table nodes.
         this.parentTableNodePaths = new HashSet<>();

         // handle parent of table nodes.
         XPath xPath = new XPath(tableXMLPath.getTableXPath());
         // Removing the last tag of the table path leaves its parent, whose closing ends the
         // import.
         xPath.removeLastTag();
         parentTableNodePaths.add(xPath);
    }

    /**
     * Decode value.
     *
     * @param value
     * @return
     */
    private String normalizeValue(String value) {
        // Decodes XML entities through the shared XMLEntities instance.
        return XMLEntities.getInstance().decode(value);
    }

    /**
     * Returns true when any stored value has a non-empty string form; an ArrayList, even an empty
     * one, prints as "[]" and so counts as data.
     */
    private boolean hasDataInSourceValues(){
        if(sourceValues.isEmpty()){
            return false;
        }
        boolean hasData = false;
        for(Map.Entry<XMLField, Object> sourceValueEntrySet : this.sourceValues.entrySet()){
            Object sourceValue = sourceValueEntrySet.getValue();
            if(!hasData && sourceValue != null && sourceValue.toString().length() > 0){
                hasData = true;
                break;
            }
        }
        return hasData;
    }

    /**
     * Text in unrecognized elements also marks the record valid, while a group element only sets
     * traverseField.
     */
    private void checkValidRecord(String value, XMLFileHeader nodeType){
        switch (nodeType) {
        case FIELD_NODE:
        case GROUP_FIELD_NODE:
        case INVALID_NODE:
            if(!validRecord && value != null && value.length() > 0){
                validRecord = true;
            }
            traverseField = true;
           break;

        case GROUP_NODE:
            traverseField = true;
           break;

        default:
           break;
        }
    }
}
