package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.resultimp.ExportResultImpl;
import com.valbenia.addon.adix.core.source.EBXDataSource;
import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.XMLExportDEXConfigurationDataTarget;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.GroupXPath;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.FieldMappingListBridge;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Exports EBX records to XML following the field mappings of a DEX configuration. startTable
 * builds a tree of GroupXPath paths from the mappings, and transform walks it to write one root
 * element per record.
 */
public final class EBX2XMLDEXConfigController extends EBX2XMLBaseTransferController
{

    /**
     * 
     * @param progressInformation the export progress information
     */
    public EBX2XMLDEXConfigController(ExportProgressInformation progressInformation)
    {
        super(progressInformation);
    }

    /**
     * Starts the target application of the application mapping
     * 
     */
    @Override
    public void startApplication() throws DataExchangeException
    {
        dataTarget.startApplication(spec.getApplicationMapping().getTargetApplication());
    }

    /**
     * Per-table state is rebuilt on each call, so mappings from the previous table do not carry
     * over.
     */
    @Override
    public void startTable(SourceTable sourceTable) throws DataExchangeException
    {
        //reset everything
        currentTableMapping = null;
        fieldXPathMap = new LinkedHashMap<GroupXPath, FieldMapping<EBXField, XMLField>>();
        pathColumnMap = new HashMap<Path, Field>();
        mainSourceFields = new HashMap<String, SchemaNode>();
        elements = new LinkedHashSet<GroupXPath>();

        EBXSourceTable ebxSourceTable = (EBXSourceTable) sourceTable;

        //The field of the main source node
        this.loadMainSourceField(ebxSourceTable);

        // This must run after loadMainSourceField. Field mappings are kept only when they match an
        // entry of mainSourceFields, so an empty map yields no fields.
        this.loadTableMappingBySource(ebxSourceTable);

        // No matching field mapping: the element tree stays empty and transform writes no record. A
        // table mapping found is started all the same, for endTable to close what it opens.
        if (fieldXPathMap.isEmpty())
        {
            if (currentTableMapping != null)
            {
                dataTarget.startTable(currentTableMapping.getTargetTable());
            }
            return;
        }

        // Each mapped XPath is copied with its parent and walked upward by updateElements. The
        // walk fills elements with top-level paths and links each path to its parent group.
        Iterator<Map.Entry<GroupXPath, FieldMapping<EBXField, XMLField>>> entries = fieldXPathMap.entrySet()
                .iterator();
        while (entries.hasNext())
        {
            Map.Entry<GroupXPath, FieldMapping<EBXField, XMLField>> entry = entries.next();
            GroupXPath key = entry.getKey();
            GroupXPath element = new GroupXPath(key);
            element.setParent(key.getParent());
            updateElements(elements, element);
        }

        //Add all FieldMapping to currentTableMapping
        FieldMappingListBridge.addAll(currentTableMapping.getFieldMappings(), fieldXPathMap.values());
        dataTarget.startTable(currentTableMapping.getTargetTable());

        //Label of the export progress bar
        if (progressInformation != null)
        {
            UserMessage waitingMessage = DataExchangeInfoMessages
                    .get_Ui_Label_Export_ProgressBarLabel(ebxSourceTable.getLabel());
            progressInformation.setWaitingMessage(waitingMessage.formatMessage(session.getLocale()));
        }

    }

    /**
     * Check exporting of each source table 
     */
    @Override
    public void endTable(SourceTable sourceTable) throws DataExchangeException
    {
        if (this.currentTableMapping == null || dataTarget == null)
        {
            return;
        }

        // The result is cast to ExportResultImpl, so the target must return that type or null.
        Result result = dataTarget.endTable(this.currentTableMapping.getTargetTable());
        if (result != null)
        {
            ((ExportResultImpl) result).setSourceTable((EBXTable) sourceTable);
        }
        return;
    }

    /**
     * start replicate EBX records to XML records
     */
    @Override
    protected Record transform(Record srcRecord) throws DataExchangeException
    {
        // A table without mapped fields has no element to write.
        if (elements.isEmpty())
        {
            return null;
        }

        //1. The source table & target table
        EBXRecord record = (EBXRecord) srcRecord;
        // Relies on currentTableMapping set by startTable for the same table.
        EBXTable sourceTable = (EBXTable) this.currentTableMapping.getSourceTable();
        XMLTable targetTable = (XMLTable) this.currentTableMapping.getTargetTable();

        //XMLRecord , to store all the data in om file
        XMLRecord xmlRecord = new XMLRecord(targetTable);

        //Get the target table xpath and the last tag element is the target XML table tag's name (tableName)
        Path tablePath = Path.parse(targetTable.getXMLPath());
        // The last step of the target table path names each record's root element: "/root/row"
        // gives "row".
        XMLTag tableTag = new XMLTag(tablePath.getLastStep().format());

        //Add the root node with name is tableName of the target XML file
        Document document = DocumentHelper.createDocument();
        // Each record gets its own document and root element, which reaches the target through the
        // XMLRecord.
        Element tableElement = document.addElement(tableTag.getTagName());

        //Check if user want to terminate the export process
        if (progressInformation != null && progressInformation.isCancel())
        {
            // Cancellation is checked once per record, before any output is built. Throwing aborts
            // the whole export, not just this record.
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_UserStoppedExportProcess());
        }

        //Loop all top level elements
        for (GroupXPath rootElement : elements)
        {
            // Top-level paths get no parent node and no container, so their values are read from
            // the record itself.
            writeData(sourceTable.getAdaptationTable(), tablePath, record, rootElement, null, null,
                    tableElement);
        }

        //Delete this group which has some fields and they were not contains value
        this.pruneEmptyGroupElements(tableElement);

        // The values map stays empty; all content travels in the table element.
        Map<XMLField, Object> targetValues = new LinkedHashMap<XMLField, Object>();
        xmlRecord.setXMLValues(targetValues);

        //Add TableElement of XML file to the XMLRecord object
        xmlRecord.setTableElement(tableElement);

        return xmlRecord;
    }

    /**
     * This method is used to detect parent of each element
     * 
     * @param elements list of elements which will be access
     * @param element the current element which will be detect its parent
     */
    private void updateElements(Set<GroupXPath> elements, GroupXPath element)
    {
        //parent node is null, stop
        if (element == null || element.getTags().isEmpty())
        {
            // Stops at a null path or one with no tags. Each recursive call passes the path
            // without its last tag, so the walk always ends. Example: "a/b/c" leads to calls for
            // "a/b", "a", then an empty path.
            return;
        }

        Path fieldPath = null;

        //The field mapping
        FieldMapping<EBXField, XMLField> fieldMapping = getFieldMappingBySourceField(element);
        if (fieldMapping != null)
        {
            EBXField sourceField = fieldMapping.getSourceField();
            if (sourceField != null && !FieldBridge.isEBXFieldNoSource(sourceField))
            {
                // Mapped source fields are looked up in pathColumnMap by their adaptation path.
                fieldPath = sourceField.getSchemaNode().getPathInAdaptation();
            }
        }

        //Defined the field Path, which was used to mapping with pathColumnMap
        if (fieldPath == null)
        {
            // No-source fields and unmapped groups fall back to the XPath text. This matches a key
            // only when the XML path mirrors the adaptation path.
            fieldPath = Path.parse(element.toString());
        }

        // check if this element has an EBX column/schemaNode associated. 
        element.setColumn(pathColumnMap.get(fieldPath));

        Field elementColumn = element.getColumn();
        if (elementColumn != null)
        {
            element.setSchemaNode(FieldBridge.isEBXFieldNoSource((EBXField) elementColumn) ? null
                    : ((EBXField) elementColumn).getSchemaNode());
        }

        if (element.isTopLevelElement())
        {
            elements.add(element);
            this.updateChildren(elements, element);
        }

        GroupXPath temp = new GroupXPath(element);
        temp.setParent(element.getParent());
        temp.removeLastTag();
        // A null last tag means the element had a single tag and sits directly under the table
        // root, so no parent is linked.
        if (temp.getLastTag() != null)
        {
            FieldMapping<EBXField, XMLField> tmpParentFieldMapping = this.getFieldMappingByTargetField(temp);
            // No mapping targets the parent path, so the parent is kept only as a grouping
            // element.
            if (tmpParentFieldMapping == null)
            {
                // then temp field was perhaps not made visible in mapping view (via wizard) ...
                // this is the case when EBX schema contains:
                //  1- elements in parent structures up to some point = 1..n
                //  2- deeper elements also = 1..n
                temp.addChild(element);
            }
            else
            {
                //accept the found temp parent field mapping
                EBXField tmpMappingSourceField = tmpParentFieldMapping.getSourceField();
                // With a null source field the element is not attached to temp, but the walk still
                // goes up.
                if (tmpMappingSourceField != null)
                {
                    // then temp is more of a real field that we used to believe...
                    // sometimes even a nth parent with complex maxOcc != 1...
                    //  1- in which case we use the schema and sonstruct a temp to next parent field mapping chain
                    //  2- otherwise the temp field is indeed a column being mapped 
                    Path tmpParentFieldPath = tmpMappingSourceField.getSchemaNode().getPathInSchema();
                    if (tmpParentFieldPath != null)
                    {
                        // means the parent node is the table : then rely on existing in order to avoid loops...
                        SchemaNode currentSchemaNode = this.mainSourceFields
                                .get(tmpParentFieldPath.format());

                        // When the parent field is a main source field, temp takes the schema node
                        // of that field's parent group.
                        if (currentSchemaNode != null)
                        {
                            Path path = currentSchemaNode.getPathInSchema();

                            //Get new parent node of the current node
                            SchemaNode parentNode = currentSchemaNode.getNode(Path.PARENT);
                            temp.setSchemaNode(parentNode);
                        }

                        // then the field is now associated with new temp GroupXPath parent
                        temp.addChild(element);
                    }
                }//else temp is not in a field mapping>> means this elem was only made visible as a group (via wizard) so just go up in table
            }
        }
        // else is table root node !! no need to dig further...
        // then update parent of the current element
        this.updateElements(elements, temp);
    }

    /**
     * This method is used to write the element node and check:
     * <li> If the node is not has any child node -> add the element into the created element </li>
     * <li> If the node has child node -> run on child node of it to add child into it </li>
     * 
     * @param currentTable the current table
     * @param targetTablePath the target table xpath
     * @param record EBX record
     * @param fieldXPath the current row node
     * @param parentNode the parent schema node of the current row node
     * @param dataContainer data container which was store the value of the parent node
     * @param currentElement the current element
     * @throws DataExchangeException
     */
    private void writeData(AdaptationTable currentTable, Path targetTablePath, EBXRecord record,
            GroupXPath fieldXPath, SchemaNode parentNode, Object dataContainer, Element currentElement)
            throws DataExchangeException
    {
        //the schema node of this xPath
        SchemaNode fieldNode = fieldXPath.getSchemaNode();

        //the last tag of this xPath
        String xmlLastTagName = fieldXPath.getLastTag().getTagName();

        //list of children of this xPath
        Set<GroupXPath> childrenPaths = fieldXPath.getChildren();
        // Schema node lookup order: the one cached on the XPath, then the column's node, then a
        // lookup by XPath. Only a node found through the column is cached for later records.
        if (fieldNode == null)
        {
            //the column related to this xPath
            EBXField ebxcolumn = (EBXField) fieldXPath.getColumn();
            fieldNode = ebxcolumn == null ? getSchemaNodeByXPath(fieldXPath) : ebxcolumn.getSchemaNode();
            if (ebxcolumn != null && fieldNode != null)
            {
                fieldXPath.setSchemaNode(fieldNode);
            }
            else if (fieldNode == null)
            {
                // A path with no schema node and no children writes nothing, not even an empty
                // tag.
                if (fieldXPath.isEmptyChildren())
                {
                    //Has not any child node, return
                    return;
                }

                //Move on each child of the xPath
                for (GroupXPath child : childrenPaths)
                {
                    // dom4j element(name) returns the first child with that name, so all children
                    // share one wrapper instead of getting one each.
                    Element childElement = currentElement.element(xmlLastTagName);
                    if (childElement == null)
                    {
                        childElement = currentElement.addElement(xmlLastTagName);
                    }
                    // Children of an unresolved path get no parent node or container and read from
                    // the record.
                    writeData(currentTable, targetTablePath, record, child, null, null, childElement);
                }

                //All children are written
                return;
            }
        }

        //The setting of the local
        Locale locale = session.getLocale();

        //The source record
        Adaptation sourceRecord = record.getAdaptation();

        //Check if it is under terminal node
        boolean isUnderTerminalNode = fieldNode.isTerminalValueDescendant();

        // Inside a terminal value, the value comes from the parent's container; otherwise it is
        // read from the record.
        Object executedValue = isUnderTerminalNode ? getTerminalValueDescendant(sourceRecord, fieldNode,
                parentNode,
                dataContainer) : getTerminalValue(sourceRecord, fieldNode);

        //Field Mapping of a xPath
        FieldMapping<EBXField, XMLField> fieldMapping = this.getFieldMappingByTargetField(fieldXPath);
        // Only paths whose mapping has both a source and a target field are written as values.
        // Other paths only pass their value on to their children.
        if (fieldMapping != null && fieldMapping.getSourceField() != null
                && fieldMapping.getTargetField() != null)
        {
            if (fieldNode.isComplex())
            {
                //Complex field 
                if (fieldNode.isTerminalValue())
                {

                    //Complex group with terminal value. The processing is as following:
                    //There are 4 cases:
                    //Case 1: the group is terminal value group and has not any child group.
                    //-->Write the terminal value of the group.

                    //Case 2: The group is terminal value group and has all child groups with value.
                    //--> Add the sub group of complex group with its terminal value

                    //Case 3: The group is terminal value group and has all child groups without value.
                    //--> Add the complex terminal group to the XML file.
                    //Because it has not any child group. We can get the group value without checking the child group value of that.

                    //Case 4: The group is terminal value group and has some child group with value and some child groups without value.
                    //--> Add the complex terminal group to the XML file.

                    if (fieldXPath.isEmptyChildren())
                    {
                        //Complex group with terminal value and no child group. Get the value of group as current table.
                        printComplexGroupNoChildren(currentTable, record, fieldXPath, currentElement,
                                fieldNode,
                                locale);
                        return;
                    }

                    //Group has child group, it is under 1 occurrence group and not containing any descendant group value 
                    if (fieldNode.getMaxOccurs() <= 1 && sourceRecord != null)
                    {
                        // A group occurring at most once is written from its own value in the
                        // record, replacing the value taken from the container.
                        executedValue = sourceRecord.get(fieldNode);
                    }

                    //Write data
                    this.writerDataForGroupWithTerminalValue(record, currentTable, fieldXPath, fieldNode,
                            executedValue, currentElement);
                }
                else
                {
                    //The group is not terminal value
                    if (fieldXPath.isEmptyChildren())
                    {
                        //There are 2 scenario below:
                        //Case 1: the group is not a terminal group and has not any child groups.
                        //  group A/group B
                        //Group A has 2 child group B and both A, B are not terminal group and B has not any child group.
                        //--> get the value of A and add the A element to the output XML file.

                        //Case 2: The group is not a terminal group and has some child groups without value.
                        //  group A/group B/group C
                        //Case 2.1: C is terminal group
                        //Group A has child group B, under that has group C and C is a group which is the terminal group.
                        //and A has no value and B also has no value. C may has value
                        //The value of C is not printed.

                        //Case 2.2: C is not terminal group and B has not any child group.
                        //Group A has child group B, under that has group C and C is a group which is the terminal group.
                        //and A has no value and B has some child group without value.
                        printComplexGroupNoChildren(currentTable, record, fieldXPath, currentElement,
                                fieldNode,
                                locale);
                        return;
                    }

                    Element childElement = this.getElement(fieldXPath, currentElement);

                    this.writerGroupDataWithNonTerminalValue(currentTable, record, fieldXPath,
                            executedValue,
                            fieldNode, childElement, targetTablePath);
                }
            }
            else
            {
                //The field is not a complex group.

                //Check if the field value is related to a terminal descendant
                if (isUnderTerminalNode)
                {
                    // A null value still produces an empty element, so null fields appear in the
                    // output.
                    if (executedValue == null)
                    {
                        addElement(fieldXPath, currentElement);
                    }
                    else
                    {
                        Element childElement = currentElement.addElement(xmlLastTagName);

                        writeFormatValue(fieldNode, fieldXPath, executedValue, childElement);
                    }

                }
                else
                {
                    //The field not is a group node
                    if (!fieldXPath.isEmptyChildren())
                    {
                        // A simple field whose XPath has children writes nothing here.
                        return;
                    }

                    if (executedValue == null)
                    {
                        addElement(fieldXPath, currentElement);
                    }
                    else
                    {
                        Element childElement = currentElement.addElement(xmlLastTagName);

                        writeFormatValue(fieldNode, fieldXPath, executedValue, childElement);
                    }
                }
            }
        }
        else
        {
            //Not has any field mapping for this xPath
            if (childrenPaths.isEmpty())
            {
                //Has not any child xPath
                return;
            }
            // Without a mapping, each child gets this node and its value as parent and container,
            // so descendants read relative to this group.
            for (GroupXPath childXPath : childrenPaths)
            {
                //the element name is same as the xmlLastTagName
                Element childElement = currentElement.element(xmlLastTagName);
                if (childElement == null)
                {
                    childElement = currentElement.addElement(xmlLastTagName);
                }

                //Run on child node of this group node
                this.writeData(currentTable, targetTablePath, record, childXPath, fieldNode, executedValue,
                        childElement);
            }
        }
    }

    /**
     * Write data in case of GroupNode which have terminal value and have some child 
     * 
     * @param record EBX record
     * @param currentTable current table
     * @param groupXPath XPath of this group node
     * @param groupNode schema node of the group node
     * @param dataContainer the data of the group node 
     * @param currentGroupElement the current XML element of this group 
     * @param isFirstElement true if it is first child group; otherwise, it is false
     * @param isChildOfMultiGroup true if it is a group node of multi-set group node; otherwise, it is false 
     * @throws DataExchangeException
     */
    private void writeSingleValueForGroupWithTerminalValue(EBXRecord record, AdaptationTable currentTable,
            GroupXPath groupXPath, SchemaNode groupNode, Object dataContainer, Element currentGroupElement,
            boolean isFirstElement, boolean isChildOfMultiGroup) throws DataExchangeException
    {
        // A null container writes nothing. The element the caller created stays empty; in the list
        // case the caller removes it.
        if (dataContainer == null)
        {
            return;
        }

        if (groupNode.isComplex())
        {
            for (GroupXPath childXMLPath : groupXPath.getChildren())
            {
                if (childXMLPath == null)
                {
                    continue;
                }
                SchemaNode child = childXMLPath.getSchemaNode();
                if (child == null)
                {
                    Field childColumn = childXMLPath.getColumn();
                    child = childColumn == null ? getSchemaNodeByXPath(childXMLPath) : ((EBXField) childColumn)
                            .getSchemaNode();
                    if (child == null)
                    {
                        continue;
                    }
                }

                Object executedChildValue = null;

                // Children inside the group read from the container. Others read from the record,
                // and a non-terminal child under a list group gets null.
                boolean isDescendantsOfGroup = this.isDescendantsOfGroup(groupNode, child);

                //Get value of child node of group
                if (isDescendantsOfGroup)
                {
                    executedChildValue = this
                            .getValueDescendantsOfGroup(groupNode, child, dataContainer);
                    if (child.isComplex())
                    {
                        //Run on child group node
                        this.writerDataForGroupWithTerminalValue(record, currentTable, childXMLPath,
                                child,
                                executedChildValue, currentGroupElement);
                    }
                    else
                    {
                        Element childElement = getElement(childXMLPath, currentGroupElement);

                        writeFormatValue(child, childXMLPath, executedChildValue, childElement);
                    }

                    continue;
                }
                else
                {
                    executedChildValue = (child.isTerminalValue() || !isDescendantsOfListGroup(child)) ? getTerminalValue(
                            record
                                    .getAdaptation(),
                            child) : null;
                }

                //There are 2 cases to process the group which has terminal value 
                //1. The group is descendant of multi occurrence group. The value will be printed out as following rules:
                //      - When the terminal group is included in multi occurrence group, we will get all value of the terminal.
                //        the child fields will only get the first value.
                //
                //      - When the terminal complex group is not included in multi occurrence group, we will ignore all output
                //        value of child records.
                //
                //2. The group is not descendant of multiset group.
                //      - When the terminal complex group has child value, the value will be printed.
                //      - When the terminal complex group has no child value, the value is null
                //
                //Print the attribute of this complex group with terminal value

                if (isChildOfMultiGroup)
                {
                    // In a repeated group, fields outside the group go only into the first
                    // occurrence's element. Later occurrences get only values read from the group.
                    if (isFirstElement)
                    {
                        Element childElement = getElement(childXMLPath, currentGroupElement);

                        writeFormatValue(child, childXMLPath, executedChildValue, childElement);
                    }
                }
                else
                {
                    // For a single group, the value goes straight into the group element, not into
                    // a child element.
                    writeFormatValue(child, childXMLPath, executedChildValue, currentGroupElement);
                }
            }

            // A complex group ends here. A simple node falls through and writes the container as
            // its own value.
            return;
        }

        //Just put the complex value of this group node into the current element of this group node
        writeFormatValue(groupNode, groupXPath, dataContainer, currentGroupElement);
    }

    /**
     * write data of a group node to the current element. 
     * 
     * @param record EBX record
     * @param currentTable source adaptation table
     * @param groupXPath group XPath
     * @param groupNode schema group node 
     * @param dataContainer the value of the group node
     * @param currentGroupElement the parent XML element node.
     * @throws DataExchangeException 
     */
    private void writerDataForGroupWithTerminalValue(EBXRecord record, AdaptationTable currentTable,
            GroupXPath groupXPath, SchemaNode groupNode, Object dataContainer, Element currentGroupElement)
            throws DataExchangeException
    {
        //The name of the final group
        String lastTagName = groupXPath.getLastTag().getTagName();

        //For multi-set group
        if (List.class.isInstance(dataContainer))
        {
            //handle caching has been done --> multi-set group contains value to write
            List values = ValidationDataUtils.getInstance().convertDataToList(dataContainer);

            // A list value yields one element per item, named by the last tag; three items give
            // three sibling elements.
            boolean isFirstElement = true;

            for (Object value : values)
            {
                //Create a child element
                Element currentElement = currentGroupElement.addElement(lastTagName);

                //Write value of the multi-set group
                writeSingleValueForGroupWithTerminalValue(record, currentTable, groupXPath, groupNode, value,
                        currentElement, isFirstElement, true);

                isFirstElement = false;

                //If the current node has not any value, delete this node from its parent
                if (currentElement.elements().isEmpty())
                {
                    // Only child elements count. An occurrence holding just text, or nothing, is
                    // removed.
                    currentGroupElement.remove(currentElement);
                }
            }

            return;
        }

        // The group is not a multi-set group
        Element childElement = currentGroupElement.addElement(lastTagName);
        // A single value gets one element with both flags false, so fields outside the group are
        // written into it directly.
        writeSingleValueForGroupWithTerminalValue(record, currentTable, groupXPath, groupNode,
                dataContainer, childElement, false, false);
    }

    /**
     * No post validation is done, the export always continues
     */
    @Override
    protected ValidatorStatus postValidate(Record sourceRecord, Record targetRecord)
            throws DataExchangeException
    {
        // Every record is passed on; there is no record-level check.
        return ValidatorStatus.CONTINUE;
    }

    /**
     * Initialize ebx data source and xml data target
     */
    @Override
    protected void initialize(DataExchangeSpec spec) throws DataExchangeException
    {
        // The dataset home comes from this.spec, not the parameter, so that field must be set
        // before initialize runs.
        this.dataSource = new EBXDataSource(spec, this.spec.getConfigurationSpec().getCurrentDataset()
                .getHome(), false, false);
        this.dataTarget = new XMLExportDEXConfigurationDataTarget(spec);
        this.session = spec.getConfigurationSpec().getSession();

        // An export with no records fails here with an error.
        boolean noRecordExported = ((EBXDataSource) this.dataSource).isEmpty(false);
        if (noRecordExported)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_HasNoRecord());
        }

    }

    /**
     * This method is used to write data for the group node which has non terminal value and its child groups are terminal group
     * 
     * @param currentTable source adaptation
     * @param record EBX record
     * @param fieldXPath The XPath of a group node
     * @param executedValue the value of parent which affect to this group node
     * @param groupNode Schema group node
     * @param currentElement current XML node
     * @throws DataExchangeException
     */
    private void writerGroupDataWithNonTerminalValue(AdaptationTable currentTable, EBXRecord record,
            GroupXPath fieldXPath, Object executedValue, SchemaNode groupNode, Element currentElement,
            Path targetTablePath) throws DataExchangeException
    {
        //If executedValue is null, loop all child of the XPath
        if (executedValue == null)
        {
            for (GroupXPath childXPath : fieldXPath.getChildren())
            {
                Element childElement = null;

                // If currentElement already is this group's element, children write into it.
                // Otherwise each child gets a new element named after its own last tag.
                if (currentElement.getName().equals(fieldXPath.getLastTag().getTagName()))
                {
                    childElement = currentElement;
                }
                else
                {
                    childElement = currentElement.addElement(childXPath.getLastTag().getTagName());
                }

                this.writeData(currentTable, targetTablePath, record, childXPath, null, groupNode,
                        childElement);
            }

            return;
        }

        //Execute value is a list of values 
        if (List.class.isInstance(executedValue))
        {
            // List items are written as siblings under the parent of currentElement, one element
            // per item. Without such a parent, nothing is written.
            Element parentElement = currentElement.getParent();
            if (parentElement == null)
            {
                return;
            }

            List values = ValidationDataUtils.getInstance().convertDataToList(executedValue);
            // An empty list still yields one empty element for the group.
            if (values.isEmpty())
            {
                //If has neither data nor children, then just create the XML element
                this.addElement(fieldXPath, parentElement);

                return;
            }

            for (Object value : values)
            {
                Element childElement = this.addElement(fieldXPath, parentElement);

                this.writeSingValueForGroupWithNonTerminalValue(currentTable, record, fieldXPath,
                        value, groupNode,
                        childElement, targetTablePath);
            }

            return;
        }

        // A value that is not a list is written into currentElement itself.
        this.writeSingValueForGroupWithNonTerminalValue(currentTable, record, fieldXPath, executedValue,
                groupNode,
                currentElement, targetTablePath);
    }

    /**
     * This method is used to write data for group node which has non terminal value and its child groups are terminal group
     * 
     * @param tableElement the current table element
     * @param currentTable source adaptation
     * @param record EBX record
     * @param fieldXPath Field mapping node
     * @param executedValue the value of parent element
     * @param groupNode Schema group node
     * @throws DataExchangeException
     */
    private void writeSingValueForGroupWithNonTerminalValue(AdaptationTable currentTable, EBXRecord record,
            GroupXPath fieldXPath, Object executedValue, SchemaNode groupNode, Element tableElement,
            Path targetTablePath) throws DataExchangeException
    {
        //Process on all children under that 

        for (GroupXPath child : fieldXPath.getChildren())
        {
            // Every child receives the group node as parent and this value as container, so it
            // reads relative to this occurrence.
            this.writeData(currentTable, targetTablePath, record, child, groupNode, executedValue,
                    tableElement);
        }
    }

    /**
     * The method is implemented and provided to include null values
     * 
     * @param fieldXPath the xPath of element
     * @param schemaNode The schema node of an element
     * @param fieldMapping The field mapping of the node
     * @param value The value of the node
     * @param currentElement the parent of this element
     * @param isCreated the element is created
     * @throws DataExchangeException
     */
    @Override
    protected void printSingleElementFieldMapping(GroupXPath fieldXPath, SchemaNode schemaNode,
            FieldMapping<EBXField, XMLField> fieldMapping, Object value, Element currentElement,
            boolean isCreated) throws DataExchangeException
    {
        // With a null value or no mapping, an empty element is still added when isCreated is set,
        // so nulls are exported as empty tags. Otherwise nothing is written.
        if (value == null || fieldMapping == null)
        {
            if (isCreated)
            {
                //If an element is not terminal element, it has not be exported to the XML file
                if (currentElement.getParent() != null)
                {
                    this.addElement(fieldXPath, currentElement.getParent());
                }
            }

            return;
        }

        this.printSingleElement(fieldXPath, schemaNode, value, currentElement, isCreated);
    }

    /**
     * Print out an element which has just a value and contains none child nodes
     * 
     * @param fieldXPath the xPath of element
     * @param schemaNode the schema node of an element
     * @param value the value of the node
     * @param currentElement the parent element
     * @throws DataExchangeException
     */
    private void printSingleElement(GroupXPath fieldXPath, SchemaNode schemaNode, Object value,
            Element currentElement, boolean isCreated) throws DataExchangeException
    {
        // The value is encoded according to the node's XML Schema type.
        SchemaTypeName outputSchemaTypeName = schemaNode.getXsTypeName();
        String encodedValue = this
                .getEncodedValue(schemaNode, value, true, outputSchemaTypeName);

        Element childElement = currentElement;
        // When isCreated is set, the value goes into a new sibling element under the parent.
        // Otherwise the text is appended to currentElement.
        if (isCreated)
        {
            childElement = currentElement.getParent().addElement(fieldXPath.getLastTag().getTagName());
        }

        childElement.addText(encodedValue);
    }

    /**
     * Processing of table mapping by source table related 
     * 
     * @param ebxSourceTable source table
     * @throws DataExchangeException
     */
    private void loadTableMappingBySource(EBXSourceTable ebxSourceTable) throws DataExchangeException
    {
        Iterator<TableMapping<EBXField, XMLField>> tableMappingIterator = this.spec.getApplicationMapping()
                .getTableMappings().iterator();

        // No table mappings at all, or a null entry, is an error. A source table that matches none
        // of them is not.
        if (!tableMappingIterator.hasNext())
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
        }

        while (tableMappingIterator.hasNext())
        {
            TableMapping<EBXField, XMLField> tableMapping = tableMappingIterator.next();

            if (tableMapping == null)
            {
                throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
            }

            EBXTable sourceTable = (EBXTable) tableMapping.getSourceTable();
            XMLTable targetTable = (XMLTable) tableMapping.getTargetTable();

            String tablePath = targetTable.getXMLPath();

            SchemaNode ebxSourceTableNode = ebxSourceTable.getTableNode();

            //Check if source table node is not sub-table related with array type group
            if (ebxSourceTableNode == null)
            {
                // Without a table node, the source is matched by its field list. List.equals needs
                // the same fields in the same order.
                List<EBXField> ebxSourceTableFields = ebxSourceTable.getFields();
                if (ebxSourceTableFields == null)
                {
                    continue;
                }

                if (!sourceTable.getFields().equals(ebxSourceTableFields))
                {
                    continue;
                }
            }
            else
            {
                //Check the equality of the path source table and schema node of the current source table
                if (!ebxSourceTableNode.getPathInSchema().equals(
                        sourceTable.getTableNode().getPathInSchema()))
                {
                    // With a table node, the match is by schema path.
                    continue;
                }
            }

            this.processSourceTable(tableMapping, tablePath);

            // The first matching table mapping wins.
            return;
        }
    }

    private void processSourceTable(TableMapping<EBXField, XMLField> tableMapping, String tablePath)
            throws DataExchangeException
    {
        // Set before the empty check, so it holds this mapping even when no fields are loaded.
        currentTableMapping = tableMapping;
        FieldMappingList<EBXField, XMLField> fieldMappingList = this.currentTableMapping
                .getFieldMappings();

        if (fieldMappingList.isEmpty())
        {
            return;
        }

        this.loadFieldMappingListBySource(tablePath, fieldMappingList);
    }

    /**
     * Processing of field mapping by source table related
     * 
     * @param tablePath the path of table export
     * @param fieldMappingList list of field mappings
     * @throws DataExchangeException
     */
    private void loadFieldMappingListBySource(String tablePath,
            FieldMappingList<EBXField, XMLField> fieldMappingList) throws DataExchangeException
    {
        // FIELD_MAPPING_COMPARATOR fixes the insertion order of fieldXPathMap and so the element
        // order in the output.
        Iterator<FieldMapping<EBXField, XMLField>> fieldMappingIterator = FieldMappingListBridge
                .getAllSortedFieldMappingsIterator(fieldMappingList, FIELD_MAPPING_COMPARATOR);

        while (fieldMappingIterator.hasNext())
        {
            FieldMapping<EBXField, XMLField> fieldMapping = fieldMappingIterator.next();

            XMLField targetColumn = fieldMapping.getTargetField();
            EBXField sourceColumn = fieldMapping.getSourceField();

            // Source field and schema node are used without a null check, so every mapping in the
            // list must have both.
            SchemaNode sourceSchemaNode = sourceColumn.getSchemaNode();
            Path sourceSchemaPath = sourceSchemaNode.getPathInSchema();

            Iterator<Map.Entry<String, SchemaNode>> docNodesIterator = this.mainSourceFields.entrySet()
                    .iterator();

            while (docNodesIterator.hasNext())
            {
                Map.Entry<String, SchemaNode> docMapEntry = docNodesIterator.next();

                SchemaNode sNode = docMapEntry.getValue();

                if (this.ignoreNode(sNode))
                {
                    continue;
                }

                // A mapping matches a main node that is its own source node, or a node whose
                // schema path prefixes it and whose parent is complex. Ignored nodes never match,
                // so mappings on associations or computed values are dropped.
                if (!sNode.equals(sourceSchemaNode)
                        && !(sourceSchemaPath.startsWith(sNode.getPathInSchema()) && sNode.getParent() != null && sNode
                                .getParent().isComplex()))
                {
                    continue;
                }

                this.loadFieldMappingBySource(tablePath, fieldMapping, targetColumn, sourceColumn,
                        sourceSchemaNode);

                // Each field mapping is loaded at most once, for the first main source node it
                // matches.
                break;
            }
        }
    }

    /**
     * Processing of field mapping by source table related
     * 
     * @param tablePath
     * @param fieldMapping
     * @param targetColumn
     * @param sourceColumn
     * @param sourceSchemaNode
     * @throws DataExchangeException
     */
    private void loadFieldMappingBySource(String tablePath,
            FieldMapping<EBXField, XMLField> fieldMapping, XMLField targetColumn, EBXField sourceColumn,
            SchemaNode sourceSchemaNode) throws DataExchangeException
    {
        //Update schema node if it is belong relevant table
        SchemaNode sourceNode = sourceSchemaNode;

        //Get parent node if it is a complex group with max occurrence of at least 1. In contrast that, it will not be added to map.
        //The all GroupXPath keeps such parent node to export XML file as a new group/new root element
        //E.g: The export group [root/row] has [invoice/line/itemcode], invoice, line, invoice/line are the element in array form, the group needs export
        //	   invoice/line/itemcode. They will not add into the map at this step. 
        SchemaNode parentNode = sourceNode.getParent();

        // A field whose parent is a complex group below the record root is keyed in pathColumnMap
        // by the parent path, with a synthesized column. The maxOccurs >= 1 test passes for single
        // and repeated groups alike. Only fields directly under the root keep their own path and
        // column.
        Path parentNodePath = parentNode.getPathInAdaptation();

        //Parent is a complex group with max occurrence of at least one and is not the root element
        if (parentNode.isComplex() && parentNode.getMaxOccurs() >= 1
                && !parentNodePath.isRoot())
        {
            //The path of the parent group
            String parentPath = Path.ROOT.add(parentNodePath).format();

            GroupXPath targetFieldXPath = new GroupXPath(parentPath);

            if (tablePath != null && !parentPath.startsWith(tablePath))
            {
                targetFieldXPath.setParent(new GroupXPath(tablePath));
            }

            EBXField ebxColumn = new EBXField(parentNode, this.session.getLocale());
            XMLField xmlColumn = new XMLField(ebxColumn.getSchemaNode().getPathInSchema().format(), ebxColumn
                    .getName(), ebxColumn.getLabel());

            FieldMapping<EBXField, XMLField> parentFieldMapping = new FieldMapping<EBXField, XMLField>(
                    ebxColumn, xmlColumn);
            parentFieldMapping.setMappingType(MappingType.DIRECT);

            // The synthesized parent mapping is DIRECT and keyed by the group path. For
            // "/invoice/line/itemcode" under table "/root/row", the key is "/invoice/line" with
            // parent "/root/row". Each further field of the same group puts this key again.
            fieldXPathMap.put(targetFieldXPath, parentFieldMapping);

            //Get parent column for pathColumnMap and also add in to the fieldXPathMap
            //which doesn't have field mapping.
            pathColumnMap.put(parentNodePath, ebxColumn);
        }
        else
        {
            //map key, the path of the field; map value, the relevant column (only main column)
            pathColumnMap.put(sourceNode.getPathInAdaptation(), sourceColumn);
        }

        //Add the field mapping which has group as parent group
        String xmlColPath = targetColumn.getXMLPath();

        //The field mapping only map column
        String xmlPath = xmlColPath;
        // The table path is treated as a prefix of the column path, and its length is cut from the
        // start. Example: column "/root/row/invoice/line/itemcode" with table "/root/row" gives
        // "/invoice/line/itemcode".
        if (tablePath != null && xmlColPath.indexOf(tablePath) >= 0)
        {
            xmlPath = xmlColPath.substring(tablePath.length(), xmlColPath.length());
        }
        GroupXPath targetFieldXPath = new GroupXPath(xmlPath);

        // After stripping, the relative path no longer starts with the table path, so it gets the
        // table path as parent. A column path outside the table is kept whole and gets the same
        // parent.
        if (tablePath != null && !xmlPath.startsWith(tablePath))
        {
            targetFieldXPath.setParent(new GroupXPath(tablePath));
        }

        // Entries are added in the sorted mapping order, which later becomes the order in which
        // top-level elements are found and written. An equal key put later replaces the earlier
        // value.
        fieldXPathMap.put(targetFieldXPath, fieldMapping);
    }

    /**
     * a flag to ignore processing performed on schema node
     * 
     * @param sNode schema node
     *
     * @return return true that if the field has following <ul>
     *         <li>Node does not exist</li>
     *         <li>Node is an association node</li>
     *         <li>Node has a computed terminal value</li>
     *         </ul>
     */
    private boolean ignoreNode(SchemaNode sNode)
    {
        return sNode == null || sNode.isAssociationNode() || sNode.isTerminalValueComputed();
    }

    /**
     * processing the main source field
     * 
     * @param ebxSourceTable is the current source table
     * @throws DataExchangeException
     */
    private void loadMainSourceField(EBXSourceTable ebxSourceTable) throws DataExchangeException
    {

        // Without an adaptation table, the declared fields of the source define the main fields.
        // Otherwise only main column nodes count.
        if (ebxSourceTable.getAdaptationTable() == null)
        {
            List<EBXField> ebxSourceFields = ebxSourceTable.getFields();
            if (ebxSourceFields == null)
            {
                return;
            }

            for (EBXField ebxField : ebxSourceFields)
            {
                if (ebxField == null)
                {
                    continue;
                }

                SchemaNode schemaNode = ebxField.getSchemaNode();
                if (schemaNode == null)
                {
                    continue;
                }

                // Keyed by the formatted adaptation path; a repeated path keeps the last node.
                this.mainSourceFields.put(schemaNode.getPathInAdaptation().format(), schemaNode);
            }
        }
        else
        {

            List<Node> tmpTargetNodes = ebxSourceTable.getAllColumnNodes();

            for (Node node : tmpTargetNodes)
            {
                if (node == null || !node.isMainColumn())
                {
                    continue;
                }
                SchemaNode schemaNode = node.getSchemaNode();
                this.mainSourceFields.put(schemaNode.getPathInAdaptation().format(), schemaNode);
            }
        }
    }

    /** The session */
    private Session session;

    /** The path column map*/
    private Map<Path, Field> pathColumnMap;

    /** The current table mapping */
    private TableMapping<EBXField, XMLField> currentTableMapping;

    /** Top level elements are all first level elements in the output mapped files */
    private Set<GroupXPath> elements;
}
