/*
 * Renders the column-mapping step of an import. For each mapped table it prints one form row per
 * main schema column, holding a select of file columns, an ignore toggle and an optional
 * date-format select; foreign keys instead get a preview button and a collapsible block of the
 * referenced table's key columns. It also writes the page's client script: doIgnore,
 * doValidateMapping, the submit functions, the FK block checks and the popup for long sample
 * values. checkRequest must run before any row is printed, because it loads the date patterns that
 * the format selects list. printFormRow fills mapCollapseExpandBlock while writing FK blocks, and
 * printJSDoValidateMapping later turns that map into the arrBlockFK script array, so rows must be
 * written before the validation script. Subclasses supply the not-mapped validation script and the
 * sample-data rows.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.ServicesDispatcher;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.CSVRowData;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.DataList;
import com.valbenia.addon.adix.imports.bean.ExcelRowData;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.Node;
import com.valbenia.addon.adix.imports.bean.RowData;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormRowIcon;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public abstract class CommonMappingColUI extends CommonUI {

    /************************** DECLARE VARIABLE **************************/
    
    // Expand/collapse block ids of the FK blocks, keyed by their column range
    private final Map<String, String> mapCollapseExpandBlock = new LinkedHashMap<String, String>();
    
    /**
     * Raw value of the backLink request parameter, set in checkRequest; null when the request has
     * no such parameter.
     */
    protected String backLink;
    /**
     * Save the type of the previous action
     */
    protected PageType prevAction;
    
    /**
     * Date patterns held by the import session; printSelectFormatDate reads them by index, so
     * checkRequest must have set this before any row is printed.
     */
    private List<DatePattern> datePatterns;
    
    public CommonMappingColUI(HttpServletRequest _request) throws AdixException
    {
        super(_request);
    }
    
    /************************** REQUEST HANDLING **************************/
    @Override
    protected void checkRequest() throws AdixException
    {
        // The shared request check returns the page type of the previous action.
        prevAction = commonCheckRequest();
        backLink = request.getParameter("backLink");
                
        // Read once per request, so every date select on the page lists this same sequence of
        // patterns.
        datePatterns = importController.getAdixSession().getDatePatterns();
    }

    /************************** SET UI AND CSS **************************/
    
    @Override
    protected final void setLinkHelpAndTitle(UIServiceComponentWriter writer)
    {
        sContext.setContextSensitiveHelpURL(LinksToDocumentation.ADIX_IMPORT_ADIX_IMPORTMAPPING.getURL(sContext));
        writer.addSubtitle(AdixInfoMessages.get_Import_Multiple_Label_Title_MappingColumn());
    }

    /************************** BUILD COMMON UI FOR PAGE **************************/
    
    /**
     * Print javascript to validate the input control for
     * the feature import
     * 
     * @param writer
     */
    protected abstract void printJSValidateNotMapping(UIServiceComponentWriter writer);
    
    /**
     * Print sample data block under the table of mapping
     * 
     * @param writer
     * @throws AdixException
     */
    protected abstract void printRowSampleData(UIServiceComponentWriter writer) throws AdixException;

    /**
     * Print label of the column:
     * 
     * The label format:
     *      <XML_Label> <br/>
     *      *Mandatory <br/>
     *      Type: <Type_Label>
     * 
     * @return
     */
    private UIFormLabelSpec getColumnLabel(Node node)
    {
        // blockPanes is an inherited list reused for every column label, so it is emptied first;
        // without this the type line of each earlier column would pile up under this one.
        blockPanes.clear();
        SchemaNode column = node.getSchemaNode();
        String name = column.getLabel(getLocale());
        
        String columnClass;
        // Date-time and time columns are labelled with their XML Schema type name, capitalized;
        // any other column shows the simple name of its Java occurrence class, such as String or
        // Integer.
        if (node.isDateTime())
        {
            columnClass = AddonStringUtils.capitalize(SchemaTypeName.XS_DATETIME.getNameWithoutPrefix(), false);
        }
        else if (node.isTime())
        {
            columnClass = AddonStringUtils.capitalize(SchemaTypeName.XS_TIME.getNameWithoutPrefix(), false);
        }
        else
            columnClass = column.getOccurrencesJavaClass().getSimpleName();
        
        // Each pane is one line under the label; the first always reads the localized type prefix,
        // a space, then the class name chosen above.
        String[] blockType =
        {AdixInfoMessages.get_Import_ImportMapping_Label_Type().formatMessage(getLocale()) + " " + columnClass};
        blockPanes.add(blockType);
        // Check if having an auto increment
        if (column.isAutoIncrement())
        {
            // AutoIncrementedValue
            UserMessage[] blockAuto =
            {AdixInfoMessages.get_Import_ImportMapping_Label_AutoIncrementedValue()};
            // Auto-incremented columns get a second line saying so.
            blockPanes.add(blockAuto);
        }
        
        UIFormLabelSpec label = getFormLabel(name, name, blockPanes);
        // Check is mandatory or not
        if (column.getMinOccurs() > 0)
        {
            // A minimum occurrence above zero means the value is required, so only then does the
            // label get the mandatory marker.
            label.setMandatoryIndicator();
        }
        return label;
    }

    /**
     * Get the icon to display in the row:
     * - <code>UIFormRowIcon.GROUP</code> when the node is a group
     * - <code>UIFormRowIcon.PRIMARY_KEY</code> when the node is <code>PK</code>
     *     AND isn't <code>FK</code>
     * - <code>UIFormRowIcon.FOREIGN_KEY</code> when the node isn't <code>PK</code>
     *     AND is <code>FK</code>
     *- <code>UIFormRowIcon.PRIMARY_FOREIGN_KEY</code> when the node is <code>PK</code>
     *     AND is <code>FK</code>
     *- <code>UIFormRowIcon.ATTRIBUTE</code> for other
     *     
     * @return
     */
    private UIFormRowIcon getRowIcon(Node node)
    {
        // The checks run in this order, so a group never gets a key icon, and a node that is both
        // PK and FK gets the combined icon rather than either single one.
        if (node.isGroup())
        {
            return UIFormRowIcon.GROUP;
        }
        else if (node.isPK() && !node.isFK())
        {
            return UIFormRowIcon.PRIMARY_KEY;
        }
        else if (node.isPK() && node.isFK())
        {
            return UIFormRowIcon.PRIMARY_FOREIGN_KEY;
        }
        else if (!node.isPK() && node.isFK())
        {
            return UIFormRowIcon.FOREIGN_KEY;
        }
        return UIFormRowIcon.ATTRIBUTE;
    }

    /**
     * @param writer
     * @throws AdixException
     */
    protected final void printFormRow(UIServiceComponentWriter writer, Integer keyTbl,
            MappingTable mapTbl) throws AdixException
    {
        // Walks the table's mapping in the map's own iteration order and writes one row per main
        // column; the table row is opened and closed once around them all.
        writer.startTableFormRow();
        for (Entry<Node, ColumnHeader> entry : mapTbl.getMappingColumn().entrySet())
        {
            Node node = entry.getKey();
            ColumnHeader header = entry.getValue();
            // Columns that are not main columns get no row of their own here.
            if (node.isMainCol())
            {
                if (node.getPermission() == null)
                {
                    // A null permission marks a column whose feature is not handled; it gets a
                    // label and a message but no controls.
                    printRowUnsupportFeature(writer, node);
                }
                else
                {
                    // Don't display
                    if (node.getPermission().isHidden())
                    {
                        // Hidden columns are left out of the form entirely.
                        continue;
                    }
                    else if (node.isPK() && !node.isFK())
                    {
                        // Order matters: a PK that is also an FK falls through to the FK branch,
                        // so it gets the preview button and nested key block instead of a plain
                        // select.
                        printRowPK(writer, keyTbl, node, header);
                    }
                    else if (node.isFK())
                    {
                        printRowFK(writer, keyTbl, node, header);
                    }
                    else
                    {
                        // Anything reaching this branch is neither an FK nor a PK, so it is a
                        // plain attribute.
                        printRowAttribute(writer, keyTbl, node, header);
                    }
                }
            }
        }
        writer.endTableFormRow();
    }

    /**
     * Unsupport feature or don't understand
     * @param writer
     */
    private void printRowUnsupportFeature(UIServiceComponentWriter writer, Node node)
    {
        UIFormLabelSpec lblUnsupport = getColumnLabel(node);
        writer.startFormRow(lblUnsupport, getRowIcon(node));
        try
        {
            writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_UnsupportedFeature());
        }
        finally
        {
            // Closing in finally keeps the form-row markup balanced even if a write above throws.
            writer.endFormRow();
        }
    }
    
    /**
     * @param writer
     * @param keyTbl
     */
    private void printRowPK(UIServiceComponentWriter writer, Integer keyTbl, Node node,
            ColumnHeader header)
    {
        // A plain key column always gets the mapping select and the column info block; the ignore
        // button is added only when the node is flagged isIgnore, so by default a primary key
        // cannot be skipped.
        UIFormLabelSpec lblPK = getColumnLabel(node);
        writer.startFormRow(lblPK, getRowIcon(node));
        try
        {
            // Select mapping column
            printSelectMappingColumn(writer, keyTbl, node, header);
            // Xor button
            if (node.isIgnore())
                printBtnXNOR(writer, keyTbl, node, header.isXNOR());
            // Format date + data sample
            printRowColumnInfo(writer, keyTbl, node, header);
        }
        finally
        {
            writer.endFormRow();
        }
    }
    
    private void printRowFK(UIServiceComponentWriter writer, Integer keyTbl, Node node,
            ColumnHeader header) throws AdixException
    {
        // Only read-write foreign keys get the preview button, the ignore button and the nested
        // block of referenced key columns; for any other permission just the select is written,
        // which printSelectMappingColumn disables when the column is read-only. FK rows get no
        // date or info block.
        UIFormLabelSpec lblFK = getColumnLabel(node);
        writer.startFormRow(lblFK, getRowIcon(node));
        try
        {
            // With the shown callers the node is always an FK, so the ignore condition below
            // reduces to not being a PK: a foreign key that is also a primary key never gets the
            // ignore button.
            if (node.getPermission().isReadWrite())
            {
                // Preview button
                printBtnPreview(writer, keyTbl, node);
                // Xor button
                if (!node.isPK() && (node.isIgnore() || node.isFK()))
                    printBtnXNOR(writer, keyTbl, node, header.isXNOR());
                // Print table column
                printBlockFK(writer, keyTbl, node);
            }
            else
            {
                // Select mapping column
                printSelectMappingColumn(writer, keyTbl, node, header);
            }
        }
        finally
        {
            writer.endFormRow();
        }
    }
    
    /**
     * @param writer
     * @param keyTbl
     */
    private void printRowAttribute(UIServiceComponentWriter writer, Integer keyTbl, Node node,
            ColumnHeader header)
    {
        // Reached from printFormRow only for non-key nodes, so the not-PK test below always passes
        // there; printBtnXNOR still drops the button for read-only columns.
        UIFormLabelSpec lbAttr = getColumnLabel(node);
        writer.startFormRow(lbAttr, getRowIcon(node));
        try
        {
            // Select mapping column
            printSelectMappingColumn(writer, keyTbl, node, header);
            // Xor button
            if (!node.isPK())
                printBtnXNOR(writer, keyTbl, node, header.isXNOR());
            // Format date + data sample
            printRowColumnInfo(writer, keyTbl, node, header);
        }
        finally
        {
            writer.endFormRow();
        }
    }
    
    /**
     * @param writer
     * @param keyTbl
     * @param node
     */
    private void printRowColumnInfo(UIServiceComponentWriter writer, Integer keyTbl, Node node,
            ColumnHeader header)
    {
        // Wraps the date-format select and the note span in a div whose id begins with info, the
        // element doIgnore hides when the column is ignored.
        writer.add("<div id='");
        // doIgnore finds this div as the text info plus the id built with an empty prefix, so
        // getCSSColumnNameId must keep producing ids of that form.
        writer.add(this.getCSSColumnNameId("info", keyTbl, node));
        writer.add("'>");
        {
            printSelectFormatDate(writer, keyTbl, node, header);
            // Note for mandatory column
            // Require only when the node is mandatory
            // Add note for the update of the columns
            // Which have the same values
            writer.add("<span id='");
            writer.add(this.getCSSColumnNameId("noteMandatory", keyTbl, node));
            writer.add("' style='color:red;display: none'>");
            writer.add("</span>");
        }
        writer.add("</div>");
    }
    
    /**
     * @param writer
     * @param keyTbl
     * @param node
     */
    private void printSelectFormatDate(UIServiceComponentWriter writer, Integer keyTbl, Node node,
            ColumnHeader columnHeader)
    {
        // Only CSV imports get a date-format choice, and only for date or date-time columns; time
        // columns and Excel imports return here with nothing written.
        if (!importType.isCSV())
            return;
        // Don't display
        if (!node.isDate() && !node.isDateTime())
            return;
        
        // The select and the text input for a typed pattern share the column's id suffix; the
        // outer div's id is the select id followed by Group.
        String id = getCSSColumnNameId("selectDateFormat", keyTbl, node);
        String idOther = getCSSColumnNameId("addNewDateFormat", keyTbl, node);
        
        writer.add("<div id='");
        writer.add(id);
        writer.add("Group' style='display:block; font-size: 11px; margin:1px 0px'>");
        {
            writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_DateFormat());
            // Get type pattern by Node
            int type = 0;
            // Pattern type 0 is used for date columns and 2 for date-time columns; only patterns
            // whose getType equals it are listed, and the same number is passed to
            // checkDatePattern for the typed input.
            if (node.isDateTime())
            {
                type = 2;
            }
            
            writer.add("<select name='");
            writer.add(id);
            writer.add("' id='");
            writer.add(id);
            writer.add("' style='width: auto;margin-left:10px;'");
            writer.add(" onchange=toogleOtherDate(this)");
            // Disable
            if (node.getPermission().isReadOnly())
            {
                // A read-only column gets a disabled select; browsers do not post disabled
                // controls, so no pattern is sent for it.
                writer.add("  disabled='disabled'");
            }
            writer.add(">");
            {
                int size = datePatterns.size();
                // Get the default pattern from preferences
                DatePattern defaultPattern = importController.getAdixSession().getDefaultDatePattern();
                // Set selected value for html
                boolean isSelected = false;
                // For a date-time column every pattern starting with the session default is marked
                // selected until the column's saved pattern is met; the saved pattern is always
                // marked and stops later prefix marks. Example: default dd/MM/yyyy with patterns
                // dd/MM/yyyy HH:mm then dd/MM/yyyy HH:mm:ss marks both, unless the first is the
                // saved one. A date column with no saved pattern gets no marked option.
                for (int i = 0; i < size; i++)
                {
                    DatePattern pattern = datePatterns.get(i);
                    if (type == pattern.getType())
                    {
                        writer.add("<option value='");
                        writer.add(pattern.displayIdHTML());
                        writer.add("'");
                        // If type is date time
                        // Getting default pattern date time = default pattern date (from preferences)
                        // Or
                        // If header column has pattern before
                        // Set to selected for this column
                        if (2 == type
                                && pattern.getPattern().startsWith(defaultPattern.getPattern()) && !isSelected)
                        {
                            writer.add(" selected");
                        }
                            
                        if (pattern.equals(columnHeader.getDatePattern()))
                        {
                            writer.add(" selected");
                            isSelected = true;
                        }
                        writer.add(">");
                        writer.add(pattern.getPattern());
                        writer.add("</option>");
                    }
                }
                // Other
                writer.add("<option value='");
                // The fixed value other follows the listed patterns; the text input written after
                // the select starts hidden, takes a pattern typed by the user and is checked on
                // blur against the same type number.
                writer.add("other");
                writer.add("'>");
                writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_Other());
                writer.add("</option>");
            }
            writer.add("</select>");
            
            writer.add("&nbsp;");
            writer.add("<input type='text' name='" + idOther + "' id='" + idOther
                    + "' style='width:auto; display: none;' "
                    + "onblur='checkDatePattern(this, " + type + ")'/>");
        }
        writer.add("</div>");
    }
    
    /**
     * @param writer
     * @param keyTbl
     * @param node
     */
    private void printSelectMappingColumn(UIServiceComponentWriter writer, Integer keyTbl, Node node,
            ColumnHeader header)
    {
        // Option value -1 is the placeholder for no file column; it is disabled, so the user
        // cannot pick it again once a column is chosen.
        String id = getCSSColumnNameId("selectMappingCol", keyTbl, node);
        
        // Select option: Don't select a column
        if (node.getPermission().isReadOnly())
        {
            // Read-only columns get a disabled select holding only the placeholder, so their
            // mapping cannot be changed and nothing is posted for them.
            writer.add("<select name='");
            writer.add(id);
            writer.add("' id = '");
            writer.add(id);
            writer.add("'");
            // Disable
            writer.add("  disabled='disabled'");
            writer.add(">");
            writer.add("<option ");
            writer.add("  disabled='disabled'");
            writer.add("value='");
            writer.add(-1);
            writer.add("' ");
            // Select default
            writer.add(" selected");
            writer.add(">");
            writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_SelectAColumn());
            writer.add("</option>");
        }
        else
        {
            // Options list every column header of the file for this table, in the order the
            // mapping table holds them.
            List<ColumnHeader> columnHeaders = mapping.getMappingTables().get(keyTbl).getColumnHeaders();
            writer.add("<select name='");
            writer.add(id);
            writer.add("' id = '");
            writer.add(id);
            writer.add("'>");
            // Select default
            writer.add("<option ");
            writer.add("  disabled='disabled'");
            writer.add("value='");
            writer.add(-1);
            writer.add("' ");
            writer.add(" selected");
            writer.add(">");
            writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_SelectAColumn());
            writer.add("</option>");
            
            // Select option: Column name
            for (ColumnHeader colHeader : columnHeaders)
            {
                // Default selected when same index
                if (colHeader.getIndex() == header.getIndex())
                {
                    // The header whose index equals the one stored for this node is marked
                    // selected too; as the later selected option in a single select, it is the one
                    // the browser shows instead of the placeholder.
                    writer.add("<option");
                    writer.add(" selected");
                    writer.add(" value='");
                    writer.add(colHeader.getIndex());
                    writer.add("'");
                    writer.add(">");
                    
                    // When the node's header has an empty label, copyColHeader is called with the
                    // matching file header and the node's header, covering two file columns with
                    // the same name where the first was chosen earlier.
                    if (AddonStringUtils.isEmpty(header.getLabel()))
                    {
                        // Coping when has two columns same name 
                        // and user selected 1st column before
                        importController.copyColHeader(colHeader, header);
                    }
                }
                else
                {
                    writer.add("<option value='");
                    writer.add(colHeader.getIndex());
                    writer.add("'>");
                }
                // Labels go through formatToHtml before being written inside the option.
                writer.add(AddonStringUtils.formatToHtml(colHeader.getLabel()));
                writer.add("</option>");
            }
        }
        writer.add("</select>");
    }
    
    /**
     * @param writer
     * @param keyNode
     * @param node
     * @throws AdixException
     */
    private void printBtnPreview(UIServiceComponentWriter writer, Integer keyNode, Node node) throws AdixException
    {
        // The btnPreview prefix is what doIgnore hides and what checkBlockFK reads to see whether
        // this FK is ignored.
        String id = getCSSColumnNameId("btnPreview", keyNode, node);
        // The preview opens a sub-session component focused on the referenced table node in the
        // dataset the node points to, with the extra parameter deactivateAll set to true; the
        // button caption is the referenced table's label.
        UIHttpManagerComponent factory = sContext.createWebComponentForSubSession();
        factory.selectNode(node.getDatasetForTableRef(), node.getTableRef().getTableNode().getPathInAdaptation());
        AddonWebComponentUtils.addSpecificParameters(factory, "deactivateAll", "true");
        UIButtonSpecJSAction btnPreview = writer.buildButtonPreview(factory.getURIWithParameters(),
                UserMessage.createInfo(node.getSchemaNode().getFacetOnTableReference().getTableNode().getLabel(getLocale())));
        btnPreview.setId(id);
        btnPreview.setTooltip(AdixInfoMessages.get_Import_ImportMapping_Button_Preview());
        writer.addButtonJavaScript(btnPreview);
    }
    
    /**
     * @param writer
     * @param keyTbl
     * @param node
     * @throws AdixException
     */
    private void printBlockFK(UIServiceComponentWriter writer,
            Integer keyTbl, Node node) throws AdixException
    {
        // The div id begins with block, so doIgnore hides the whole nested block when this FK is
        // ignored; setKeyMapBlockFK parses this same id.
        String idBlock = getCSSColumnNameId("block", keyTbl, node);
        writer.add("<div id='");
        writer.add(idBlock);
        writer.add("'>");
        {
            // The generated expand-collapse block id is recorded with the column range this FK
            // covers, so client script can later open this block.
            String exCoBlockId = writer.startExpandCollapseBlock(AdixInfoMessages
                    .get_Import_ImportMapping_Label_ForeignKeyLink(), true);
            setKeyMapBlockFK(node.getTotalFK(), idBlock, exCoBlockId);
            writer.startBorder(false);
            writer.startTableFormRow();
            try
            {
                // Nested rows use the same table key, so their ids and mapping headers come from
                // the same MappingTable as the parent row.
                List<Node> nodeColumns = mapping.getMappingTables().get(keyTbl).getNodeColumns();
                Map<Node, ColumnHeader> mappingCol = mapping.getMappingTables().get(keyTbl).getMappingColumn();
                // Only reference nodes whose table path equals the referenced table are written,
                // and only key ones: a plain PK gets a PK row, a PK that is also an FK recurses
                // through printRowFK into a further nested block, and other reference nodes are
                // skipped.
                List<Node> nodeFKs = importController.getReferenceNodes(node, nodeColumns);
                
                for (Node nodeFK : nodeFKs)
                {
                    if (nodeFK.getPathTbl().equals(node.getTableRef().getTableNode().getPathInAdaptation()))
                    {
                        if (nodeFK.isPK() && !nodeFK.isFK())
                        {
                            printRowPK(writer, keyTbl, nodeFK, mappingCol.get(nodeFK));
                        }
                        else if (nodeFK.isPK() && nodeFK.isFK())
                        {
                            printRowFK(writer, keyTbl, nodeFK, mappingCol.get(nodeFK));
                        }
                    }
                }
            }
            finally
            {
                // Closes in the reverse order of opening, inside finally, so a failure in a nested
                // row still leaves the markup balanced.
                writer.endTableFormRow();
                writer.endBorder();
                writer.endExpandCollapseBlock();
                writer.add("</div>");
            }
        }
    }
    
    /**
     * Records the column range an FK block covers. The id is split on underscores; part 1 is kept
     * as an identifier, part 2 is read as a column number, and the key is part1_part2_(part2 +
     * totalFK). Example: parts block, 0, 5 with totalFK 3 give key 0_5_8, so ids with first part 0
     * and column 6 to 8 belong to this block. Ids with fewer than three parts are not recorded; a
     * non-numeric part 2 makes parseInt throw NumberFormatException.
     */
    private void setKeyMapBlockFK(int totalFK, String idBlock, String exCoBlockId)
    {
        String[] str = idBlock.split("_");
        if (str.length >= 3)
        {
            int max = Integer.parseInt(str[2]) + totalFK;
            String keyExCoBlock = str[1] + "_" + str[2]
                    + "_" + max;
            mapCollapseExpandBlock.put(keyExCoBlock, exCoBlockId);
        }
    }
    
    /**
     * @param writer
     * @param keyTbl
     * @param node
     */
    private void printBtnXNOR(UIServiceComponentWriter writer,
            Integer keyTbl, Node node, boolean isXNOR)
    {
        // Read-only columns and columns that are not main columns get no ignore button.
        if (node.getPermission().isReadOnly() || !node.isMainCol())
        {
            return;
        }
        // An empty prefix yields the bare column id suffix; doIgnore rebuilds each element id as a
        // fixed prefix plus this suffix.
        String id = getCSSColumnNameId("", keyTbl, node);
        
        // Print ignore button
        printCommonBtnXNOR(writer, id, isXNOR, AdixInfoMessages.get_Import_ImportMapping_Label_IgnoreThisColumn());
    }
    
    /**
     * Write javascript to ignore column
     * @param writer
     */
    protected final void printJSDoIgnoreColumn(UIServiceComponentWriter writer)
    {
        // Loop on the whole selected table on the selected sheets
        for (Entry<Integer, MappingTable> entryTbl : mapping.getMappingTables().entrySet())
        {
            // Emits one doIgnore call per column already flagged ignored, so such columns are
            // shown collapsed again when the page is rendered; ignored tables are skipped as a
            // whole.
            MappingTable mapTbl = entryTbl.getValue();
            if (mapTbl.isXNOR())
            {
                continue;
            }
            Integer keyTbl = entryTbl.getKey();
            for (Entry<Node, ColumnHeader> entryColumn : mapTbl.getMappingColumn().entrySet())
            {
                Node node = entryColumn.getKey();
                ColumnHeader columnHeader = entryColumn.getValue();
                // Only main columns get a call, matching printBtnXNOR; since isXNOR is true on
                // this path, the flag written is always true.
                if(columnHeader.isXNOR() && node.isMainCol())
                {
                    String id = this.getCSSColumnNameId("", keyTbl, node);
                    writer.addJS("doIgnore('");
                    writer.addJS(id);
                    writer.addJS("', ");
                    writer.addJS(Boolean.toString(columnHeader.isXNOR()));
                    writer.addJS(");");
                }
            }
            
        }
    }
    
    /**
     * Write javascript to toggle infomation of the column based
     * on flag isIgnore
     * 
     * @param writer
     */
    protected final void printJSIgnoreColumnToggle(UIServiceComponentWriter writer)
    {
        // doIgnore swaps a column's controls for its ignore text: the select, info div, FK block
        // and preview button are hidden and ignoreText shown, or the reverse. Each lookup is
        // null-checked except ignoreText, so any column passed to doIgnore must have that element
        // on the page.
        writer.addJS("function doIgnore(columnIdentity, isIgnore){");
        writer.addJS("var selectCol = document.getElementById('selectMappingCol'+columnIdentity);");
        writer.addJS("var ignoreText = document.getElementById('ignoreText'+columnIdentity);");
        writer.addJS("var infoGroup = document.getElementById('info'+columnIdentity);");
        writer.addJS("var block = document.getElementById('block'+columnIdentity);");
        writer.addJS("var btnPreview = document.getElementById('btnPreview'+columnIdentity);");
        writer.addJS("if(isIgnore)");
        writer.addJS("{");
            writer.addJS("if(selectCol != null)");
                writer.addJS("selectCol.style.display='none';");
            writer.addJS("ignoreText.style.display='inline-block';");
            writer.addJS("if(infoGroup != null)");
                writer.addJS("infoGroup.style.display = 'none';");
            writer.addJS("if(block != null)");
                writer.addJS("block.style.display='none';");
            writer.addJS("if(btnPreview != null)");
                writer.addJS("btnPreview.style.display='none';");
        writer.addJS("}");
        writer.addJS("else");
        writer.addJS("{");
            writer.addJS("if(block != null)");
                writer.addJS("block.style.display='block';");
            writer.addJS("if(selectCol != null)");
                writer.addJS("selectCol.style.display='inline-block';");
            writer.addJS("ignoreText.style.display='none';");
            writer.addJS("if(btnPreview != null)");
                writer.addJS("btnPreview.style.display='inline-block';");
            writer.addJS("if(infoGroup != null)");
                writer.addJS("infoGroup.style.display = 'block';");
        writer.addJS("}");
        writer.addJS("}");
    }
    
    /**
     * The table of sample data
     * 
     * @param writer
     */
    private void printCSSSampleData(UIServiceComponentWriter writer)
    {
        // Styles the div.scroll wrappers that printRowCommonSample writes around each table's
        // sample and that fixWidth sizes.
        writer.add("<style type='text/css'>");
        {
            writer.add("div.scroll {");
            writer.add("overflow: auto;");
            writer.add("border: 2px solid #A8C0EF;");
            writer.add("padding: 0px;");
            writer.add("}");
        }
        writer.add("</style>");
    }
    
    /**
     * Client helpers for the long-value popup: each mouse move updates cX and cY, from
     * event.clientX and clientY when document.all exists and from e.pageX and pageY otherwise.
     */
    private void printJSSampleData_PreviewLink(UIServiceComponentWriter writer)
    {
        // Sample data preview
        writer.addJS("var cX = 0; var cY = 0; var rX = 0; var rY = 0;");
        writer.addJS("function UpdateCursorPosition(e){ cX = e.pageX; cY = e.pageY;}");
        writer.addJS("function UpdateCursorPositionDocAll(e){ cX = event.clientX; cY = event.clientY;}");
        writer.addJS("if(document.all) { document.onmousemove = UpdateCursorPositionDocAll; }");
        writer.addJS("else { document.onmousemove = UpdateCursorPosition; }");
        // AssignPosition places the popup 10 pixels right of and below the pointer; on the
        // document.all branch the first scroll offset found is added, turning client coordinates
        // into page coordinates.
        writer.addJS("function AssignPosition(d) {");
        {
            writer.addJS("if(self.pageYOffset) {");
            {
                writer.addJS("rX = self.pageXOffset;");
                writer.addJS("rY = self.pageYOffset;");
            }
            writer.addJS("}");
            writer.addJS("else if(document.documentElement && document.documentElement.scrollTop) {");
            {
                writer.addJS("rX = document.documentElement.scrollLeft;");
                writer.addJS("rY = document.documentElement.scrollTop;");
            }
            writer.addJS("}");
            writer.addJS("else if(document.body) {");
            {
                writer.addJS("rX = document.body.scrollLeft;");
                writer.addJS("rY = document.body.scrollTop;");
            }
            writer.addJS("}");
            writer.addJS("if(document.all) {");
            {
                writer.addJS("cX += rX;");
                writer.addJS("cY += rY;");
            }
            writer.addJS("}");
            writer.addJS("d.style.left = (cX+10)+\"px\";");
            writer.addJS("d.style.top = (cY+10)+\"px\";");
        }
        writer.addJS("}");
        writer.addJS("function HideContent(d) {");
        {
            writer.addJS("if(d.length < 1) { return; }");
            writer.addJS("document.getElementById(d).style.display = 'none';");
        }
        writer.addJS("}");
        // ShowContent copies the inner HTML of the hidden div named by data_id into previewContent
        // and shows it; an empty id returns at once, and a missing data div leaves the popup
        // empty.
        writer.addJS("function ShowContent(d, data_id) {");
        {
            writer.addJS("if(d.length < 1) { return; }");
            writer.addJS("var dd = document.getElementById(d);");
            writer.addJS("AssignPosition(dd);");
            writer.addJS("dd.style.display = 'block';");
            writer.addJS("var html_content = \"\";");
            writer.addJS("if (document.getElementById(data_id))");
            writer.addJS("{");
            {
                writer.addJS("\thtml_content = document.getElementById(data_id).innerHTML;");
            }
            writer.addJS("}");
            writer.addJS("dd.style.display = 'block';");
            writer.addJS("document.getElementById('previewContent').innerHTML=html_content;");
        }
        writer.addJS("}");
    }
    
    /**
     * The link opens the popup on click, both through onclick and through its javascript href, and
     * hides it again when the pointer leaves.
     */
    private void printSampleData_PreviewLink(UIServiceComponentWriter writer, String id)
    {
        writer.add("<a");
        writer.add(" onclick=\"ShowContent('previewContent','");
        writer.add(id);
        writer.add("');return true;\"");
        writer.add(" onmouseout=\"HideContent('previewContent'); return true;\"");
        writer.add(" href=\"javascript:ShowContent('previewContent','");
        writer.add(id);
        writer.add("')\">");
        writer.add(AdixInfoMessages.get_Import_ImportMapping_Button_Preview());
        writer.add("</a>");
    }
    
    /**
     * The popup container that ShowContent fills; it stays hidden until a preview link is used.
     */
    private void printSampleData_PreviewDiv(UIServiceComponentWriter writer)
    {
        writer.add("<div");
        writer.add(" id=\"previewContent\"");
        writer.add(" style=\"display:none;");
        writer.add(" position:fixed;");
        writer.add(" border: 1px solid #000;");
        writer.add(" background-color: white;");
        writer.add(" padding: 5px;\">");
        writer.add("</div>");
    }
    
    /**
     * @param writer
     * @throws AdixException 
     */
    protected final void printJSGoScreen(UIServiceComponentWriter writer, String jsFunction) throws AdixException
    {
        // jsFunction is the whole JavaScript signature; only goScreenSimulation() and doImport()
        // pick a target page, and any other value leaves nextPage empty.
        String nextPage = "";
        if("goScreenSimulation()".equals(jsFunction))
        {
            if (importType.isExcelForMultipleTables())
                nextPage += PageType.IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION.toString();
            else
                nextPage += PageType.IMPORT_SINGLE_TABLE_SIMULATION.toString();
        }
        else if("doImport()".equals(jsFunction))
        {
            // An import first goes to the waiting page with the result page passed on: the action
            // is the waiting page type, then &nextAction=, then the multi-table or single-table
            // result type.
            nextPage += PageType.IMPORT_WAITING_PROCESS.toString();
            nextPage += "&nextAction=";
            if (importType.isExcelForMultipleTables())
                nextPage += PageType.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT.toString();
            else
                nextPage += PageType.IMPORT_SINGLE_TABLE_RESULT.toString();
        }
        writer.addJS("function ");
        writer.addJS(jsFunction);
        writer.addJS(" {");
        // Fix IE version
        writer.addJS("fixIEVersion();");
        // The conditions are joined with &&, so later checks run only when earlier ones pass;
        // multi imports check the mapping only, single ones also the preference name, and single
        // CSV ones the typed date patterns as well.
        writer.addJS("if(doValidateMapping()");
        if(!importController.getDataAccess().isMulti())
        {
            writer.addJS(" && validatePreferenceName()");
            // Check the date pattern "Other" before user go simulation screen
            if (importController.getDataAccess().isCSV())
            {
                writer.addJS(" && checkAllNewDatePattern()");
            }
        }
        writer.addJS("){");
        // On success the first form on the page is posted to the dispatcher URL for the chosen
        // page; otherwise the function returns without submitting.
        writer.addJS("var frm = document.forms[0];");
        writer.addJS("frm.action = '");
        writer.addJS(this.sContext.getURLForIncludingResource(ServicesDispatcher.getURLForAction(nextPage)));
        writer.addJS("';");
        writer.addJS("frm.submit();");
        writer.addJS("}else{");
        writer.addJS("return;");
        writer.addJS("}");
        writer.addJS("}");
    }
    
    /**
     * @param writer
     */
    protected final void printJSDoValidateMapping(UIServiceComponentWriter writer)
    {
        // A server-side scan decides which doValidateMapping to write: a main key column the user
        // cannot write, being read-only or hidden, triggers a blocking alert, while any other
        // read-only column not flagged isIgnore only asks for confirmation.
        boolean alertPK = false;
        boolean confirm = false;
        Node nodePK = null;
        for (MappingTable mappingTbl : mapping.getMappingTables().values())
        {
            // Ignored tables are not checked.
            if (mappingTbl.isXNOR())
            {
                continue;
            }
            // Once a blocking key is found, the remaining tables are not scanned.
            if (alertPK)
            {
                break;
            }
            for (Node node : mappingTbl.getMappingColumn().keySet())
            {
                //The feature not support
                if (node.getPermission() == null)
                    continue;
                
                // Confirm PK or MandatoryReadOnly exist
                if (node.isPK() && node.isMainCol() && (node.getPermission().isReadOnly() || node.getPermission().isHidden()))
                {
                    alertPK = true;
                    nodePK = node;
                    break;
                }
                else if (node.getPermission().isReadOnly() && !node.isIgnore())
                {
                    // confirm may already be set by columns scanned before a blocking key, but it
                    // is only used when no key blocks.
                    confirm = true;
                }
            }
        }
        // If exist alert message
        writer.addJS("function doValidateMapping(){");
        // With a blocking key, doValidateMapping only shows the alert and returns false; the FK
        // block array and the helper functions below are then not written.
        if (alertPK)
        {
            writer.addJS("alert(\"");
            // Excel imports of several tables also put the table path in the message, since
            // several tables share the page.
            if (importType.isExcelForMultipleTables())
            {
                // Alert message for Excel multiple tables
                writer.addJS(AdixInfoMessages
                        .get_Import_ImportMapping_Message_NoWritePermissionOnPrimaryKeyColumnOfTable(
                                nodePK.getSchemaNode().getLabel(getLocale()), nodePK.getPathTbl().format())
                        .formatMessage(getLocale()));
            }
            else
            {
                // Alert message for CSV and Excel single table
                writer.addJS(AdixInfoMessages
                        .get_Import_ImportMapping_Message_NoWritePermissionOnPrimaryKeyColumn(
                                nodePK.getSchemaNode().getLabel(getLocale()))
                        .formatMessage(getLocale()));
            }
            writer.addJS("\");");
            writer.addJS("return false;");
            writer.addJS("}");
            
        }
        else
        {
            // Check PK mapping/mandatory mapping and number of column mapping
            writer.addJS("var check = validMapping();");
            // If exist confirm message
            if (confirm)
            {
                // The confirm prompt runs only when validMapping passed, and cancelling it makes
                // doValidateMapping return false.
                writer.addJS("if(check){");
                // Alert need confirm or not
                writer.addJS("check = confirm(\"");
                // Single quotes in the message are escaped before it goes into the script string.
                writer.addJS(TextUtils
                        .escapeSingleQuote(AdixInfoMessages
                                .get_Import_ImportMapping_Message_MandatoryReadOnlyConfirmMessage()
                                .formatMessage(getLocale())));
                writer.addJS("\");");
                writer.addJS("}");
            }
            // Finish checking
            writer.addJS("return check;");
            writer.addJS("}");
            // The Javascript function check to open collapse of the group
            printJSDeclareBlockFK(writer);
            // arrBlockFK is declared first from mapCollapseExpandBlock, then come the subclass
            // validation script, checkBlockFK and openGroups.
            printJSValidateNotMapping(writer);
            printJSCheckBlockFK(writer);
            printJSOpenGroupsFunction(writer);
        }
    }
    
    /**
     * Turns mapCollapseExpandBlock into a JavaScript array of [range key, block id] pairs in
     * insertion order. Example: two entries give new Array(['0_5_8', 'A'] , ['0_10_12', 'B']); an
     * empty map gives new Array(), so checkBlockFK loops zero times.
     */
    private void printJSDeclareBlockFK(UIServiceComponentWriter writer)
    {
        StringBuilder arrBlock = new StringBuilder("");
        int index = 0;
        int total = mapCollapseExpandBlock.size();
        for (Entry<String, String> entry : mapCollapseExpandBlock.entrySet())
        {
            String blockId = entry.getKey();
            String blockEBX = entry.getValue();
            
            arrBlock.append("['");
            arrBlock.append(blockId);
            arrBlock.append("', '");
            arrBlock.append(blockEBX);
            arrBlock.append("']");
            // A separator follows every pair except the last.
            if (index < total - 1)
            {
                arrBlock.append(" , ");
            }
            index++;
        }
        
        writer.addJS("var arrBlockFK = new Array(" + arrBlock.toString() + ");");
    }
    
    /**
     * Check the block of the FK parents is still collpased or has been remove btnPreview
     * 
     * @param writer
     */
    private void printJSCheckBlockFK(UIServiceComponentWriter writer)
    {
        // checkBlockFK tells whether a column lies inside an ignored FK block. selectId is split
        // on underscores: part 1 must equal a range key's first part and part 2 must fall in (min,
        // max]. Example: with key 0_5_8, ids with parts 0 and 6, 7 or 8 match; 5, the FK's own
        // column, does not. On a match a hidden btnPreview_0_5 returns true; otherwise the block
        // id is added once to groups so openGroups can expand it.
        writer.addJS("function checkBlockFK(selectId, groups){");
        {
            writer.addJS("var check =false;");
            writer.addJS("var prefixBtnPreview = 'btnPreview';");
            writer.addJS("var sizeArrBlock = arrBlockFK.length;");
            writer.addJS("var block = selectId.split('_');");
            writer.addJS("var idBlock;");
            writer.addJS("var idCol;");
            writer.addJS("if(block.length>=3){");
            writer.addJS("idBlock=block[1];");
            writer.addJS("idCol=parseInt(block[2]);");
            writer.addJS("}");
            writer.addJS("for(var k=0; k<sizeArrBlock; k++){");
            {
                writer.addJS("var tempBlock=arrBlockFK[k][0].split('"
                        + "_" + "');");
                writer.addJS("var idTemp;");
                writer.addJS("var minCol;");
                writer.addJS("var maxCol;");
                writer.addJS("if(tempBlock.length>=3){");
                {
                    writer.addJS("idTemp=tempBlock[0];");
                    writer.addJS("minCol=parseInt(tempBlock[1]);");
                    writer.addJS("maxCol=parseInt(tempBlock[2]);");
                    writer.addJS("if(idBlock==idTemp && idCol>minCol && idCol<=maxCol){");
                    {
                        // Get Preview button
                        writer.addJS("var btnPreview = document.getElementById(prefixBtnPreview +'_'+ idTemp +'_'+ minCol);");
                        writer.addJS("if (btnPreview.style.display == 'none') {");
                        {
                            writer.addJS("check =true;");
                            writer.addJS("break;");
                        }
                        writer.addJS("}else if(groups.indexOf(arrBlockFK[k][1])==-1){");
                        {
                            writer.addJS("groups.push(arrBlockFK[k][1]);");
                        }
                        writer.addJS("}");
                    }
                    writer.addJS("}");
                }
                writer.addJS("}");
            }
            writer.addJS("}");
            writer.addJS("return check;");
        }
        writer.addJS("}");
    }
    
    /**
     * Open collapsed group by the group name
     * 
     * @param writer
     */
    private void printJSOpenGroupsFunction(UIServiceComponentWriter writer)
    {
        // openGroups expands every block id collected in groups, using the writer's script for
        // setting an expand-collapse block open.
        writer.addJS("function openGroups(groups)");
        writer.addJS("{");
        {
            writer.addJS("var len = groups.length;");
            writer.addJS("for (var c = 0; c<len; c++)");
            writer.addJS("{");
            {
                writer.addJS_setExpandCollapseBlockExpanded("groups[c]", "true");
            }
            writer.addJS("}");
        }
        writer.addJS("}");
    }
    
    /**
     * @param writer
     * @throws AdixException
     */
    protected final void printSampleDataBlock(UIServiceComponentWriter writer) throws AdixException
    {
        // Print sample data block
        printCSSSampleData(writer);
        // Writes the style and the popup and width scripts, then lets the subclass print the
        // sample rows.
        printJSSampleData_PreviewLink(writer);
        printJSLoadWidthForSampleBlock(writer);
        printRowSampleData(writer);
    }

    /**
     * Fix width for sample data preview block.
     * 
     * @param writer
     */
    private void printJSLoadWidthForSampleBlock(UIServiceComponentWriter writer)
    {
        // fixWidth is registered through printJSEventWindowLoad with 300, and hands
        // loadWidthForBlock the workspace body, the tag div, the class scroll and the body's
        // client width minus 60; a 1000-pixel body gives 940.
        printJSEventWindowLoad(writer, "fixWidth()", 300);
        printJSLoadWidthFollowClass(writer);
        writer.addJS("function ");
        writer.addJS("fixWidth()");
        writer.addJS("{");
        {
            writer.addJS("var workspaceBody = document.getElementById('ebx_WorkspaceFormBody');");
            writer.addJS("var width = workspaceBody.clientWidth - 60;");
            writer.addJS("loadWidthForBlock(workspaceBody, 'div', 'scroll', width);");
        }
        writer.addJS("}");
    }
    
    /**
     * Writes one scroll div of sample rows per table that is not ignored; only the first such div
     * starts visible, the rest are written with display none.
     */
    protected final void printRowCommonSample(UIServiceComponentWriter writer) throws AdixException
    {
        writer.startBorder(false);
        writer.startExpandCollapseBlock(AdixInfoMessages.get_Import_ImportMapping_Label_SampleFileData(), true);
        try
        {
            int countSampleData = 0;
            for (Entry<Integer, MappingTable> entry : mapping.getMappingTables().entrySet())
            {
                
                Integer keyTbl = entry.getKey();
                MappingTable mapTbl = entry.getValue();
                
                if (mapTbl.isXNOR())
                {
                    continue;
                }
                
                String id = getCSSTblNameId("sampleData", keyTbl);
                writer.add("<div id='" + id + "' class='scroll'");
                if (countSampleData == 0)
                {
                    writer.add(" style='display:block'> ");
                }
                else
                {
                    writer.add(" style='display:none'> ");
                }
                writer.add("<table class='" + UICSSClasses.TABLE.ESSENTIAL + " "
                        + UICSSClasses.TABLE.VERT_ALIGN_TOP + "'>");
                // At most four rows are shown when the file has a header and three otherwise; the
                // row printers turn row 0 into th cells only when total is 4, so a file without a
                // header gets only td cells.
                int total = 4;
                if (!formHandling.hasHeader())
                {
                    total --;
                }
                
                int rowIndex = 0;
                // countCell carries the cell count of the first counted Excel row to later rows,
                // so an invalid row's error cell spans that many columns.
                int countCell = 0;
                for (RowData rowData : mapTbl.getMappingRow().values())
                {
                    // Stops after total rows; a table with no mapping rows gets an empty table.
                    if (rowIndex >= total)
                    {
                        break;
                    }
                    if (importType.isCSV())
                    {
                        // Print for CSV
                        printRowCSVSample(writer, keyTbl, total, rowIndex, rowData);
                    }
                    else
                    {
                        // For Excel the sheet index, not the table key, is passed on; it selects
                        // the stored column bounds and goes into the preview ids.
                        countCell = printRowExcelSample(writer, mapTbl.getSheetIndex(), total, rowIndex, rowData,
                                countCell);
                    }
                    rowIndex++;
                }
                writer.add("</table>");
                writer.add("</div>");
                writer.add("</p>");
                // A popup container is written after each table's sample.
                printSampleData_PreviewDiv(writer);
                countSampleData++;
            }
        }
        finally
        {
            writer.endExpandCollapseBlock();
            writer.endBorder();
        }
    }

    /**
     * @param writer
     * @param keyTbl
     * @param total
     * @param rowCount
     * @param rowData
     * @param countCell
     * @return
     * @throws AdixException
     */
    private int printRowExcelSample(UIServiceComponentWriter writer, Integer keyTbl,
            int total, int rowCount, RowData rowData, int countCell) throws AdixException
    {
        // minCol comes from the file column bounds stored for this sheet, or 0 when none are
        // stored.
        int minCol = importController.getAdixSession().getSpecFileColumn().get(keyTbl) == null
                ? 0 : importController.getAdixSession()
                .getSpecFileColumn().get(keyTbl).getMinCol();
        writer.add("<tr>");
        // count grows by one per iterated cell, skipped cells included, only while the countCell
        // passed in is 0, that is until a valid row has been counted; an invalid first row
        // therefore returns 0 and gets colspan 0.
        int count = countCell;
        if (rowData.isRowValid())
        {
            Iterator<Cell> iterator = ((Row) rowData.getRow()).iterator();
            int index = 0;
            while (iterator.hasNext())
            {
                Cell cell = iterator.next();
                
                if (countCell == 0)
                {
                    count += 1;
                }
                
                // Cells left of the later of the row's first cell and minCol are skipped; index
                // still advances, so preview ids follow the iterator position.
                int firstCellNum = ((Row) rowData.getRow()).getFirstCellNum();
                // MinCol is starting at 0
                if (firstCellNum < minCol)
                {
                    firstCellNum = minCol;
                }
                if (cell.getColumnIndex() < firstCellNum)
                {
                    index++;
                    continue;
                }
                Object data = ((ExcelRowData) rowData).getCellData(importController.getDataAccess(), cell);
                // Row 0 of a file with a header is written as th cells.
                if (rowCount == 0 && total == 4)
                {
                    writer.add("<th style='white-space:nowrap'>");
                }
                else
                {
                    writer.add("<td style='white-space:nowrap'>");
                }
                
                // Lists and values longer than 30 characters become a preview link; the full text
                // sits in a hidden div whose id is SampleData_PreviewLink followed by sheet index,
                // row and cell index joined by underscores, e.g. SampleData_PreviewLink1_2_4 for
                // sheet 1, row 2, cell 4.
                if ((DataList.class.isInstance(data)) || data.toString().length() > 30)
                {
                    String data_id = "SampleData_PreviewLink"
                            + keyTbl.toString() + "_"
                            + rowCount + "_" + index;
                    writer.add("<div id=\"" + data_id + "\" style=\"display: none;\">");
                    
                    String dataPreview = AddonStringUtils.formatToHtml(data.toString());
                    dataPreview = AddonStringUtils.formatWithHtmlLineSeparator(dataPreview);
                    writer.add(dataPreview);
                    writer.add("</div>");
                    printSampleData_PreviewLink(writer, data_id);
                }
                else
                {
                    writer.add(AddonStringUtils.formatToHtml(data.toString()));
                }
                if (rowCount == 0 && total == 4)
                {
                    writer.add("</th>");
                }
                else
                {
                    writer.add("</td>");
                }
                index++;
            }
        }
        else
        {
            // An invalid row becomes one red cell with the row's error message, spanning count
            // columns.
            writer.add("<td colspan='");
            writer.add(count);
            writer.add("' style='color:red'>");
            writer.add(rowData.getErrorMessage());
            writer.add("</td>");
        }
        writer.add("</tr>");
        // Returned so the caller hands it to the next row.
        return count;
    }

    /**
     * @param writer
     * @param keyTbl
     * @param total
     * @param rowCount
     * @param rowData
     * @throws AdixException
     */
    private void printRowCSVSample(UIServiceComponentWriter writer, Integer keyTbl,
            int total, int rowCount, RowData rowData) throws AdixException
    {
        writer.add("<tr>");
        // CSV uses the column bounds stored under the single-table key whatever keyTbl is, and
        // each row printed through the cell loop gets exactly maxCol cells.
        int maxCol = importController.getAdixSession().getSpecFileColumn()
                .get(AdixConstants.MAPPING.KEY_SINGLE_TABLE).getMaxCol();
        // The condition reduces to a row that is not valid and whose getRow() is null; such a row
        // becomes one red not-well-formatted cell spanning maxCol, while an invalid row that still
        // has data goes through the cell loop.
        if (!rowData.isRowValid()
                && (rowData.isRowValid() || rowData.getRow() == null))
        {
            writer.add("<td colspan='");
            writer.add(maxCol);
            writer.add("' style='color:red'>");
            writer.add(AdixErrorMessages.get_Import_ThisRowNotWellFormatted());
            writer.add("</td>");
        }
        else
        {
            for (int cellCount = 0; cellCount < maxCol; cellCount++)
            {
                Object data = rowData.getCellData(cellCount, importController.getDataAccess(), formHandling);
                
                if (rowCount == 0 && total == 4)
                {
                    writer.add("<th style='white-space:nowrap'>");
                }
                else
                {
                    writer.add("<td style='white-space:nowrap'>");
                }
                
                // Values over 30 characters become preview links as in the Excel sample, with the
                // cell number as the last id part.
                if (data.toString().length() > 30)
                {
                    String data_id = "SampleData_PreviewLink" + keyTbl.toString()
                            + "_" + rowCount + "_"
                            + cellCount;
                    writer.add("<div id=\"" + data_id + "\" style=\"display: none;\">");
                    
                    String dataPreview = AddonStringUtils.formatToHtml(data.toString());
                    dataPreview = AddonStringUtils.formatWithHtmlLineSeparator(dataPreview);
                    writer.add(dataPreview);
                    writer.add("</div>");
                    printSampleData_PreviewLink(writer, data_id);
                }
                else
                {
                    writer.add(AddonStringUtils.formatToHtml(data.toString()));
                    
                }
                if (rowCount == 0 && total == 4)
                {
                    writer.add("</th>");
                }
                else
                {
                    writer.add("</td>");
                }
            }
            // Rows flagged redundant get an extra borderless cell with the more icon and a
            // redundant-data tooltip; rowData must be a CSVRowData here or the cast throws
            // ClassCastException.
            if (((CSVRowData) rowData).isRedundant())
            {
                writer.add("<td style='border:0'><img id='collapse_expand_icon' src='");
                writer.add(sContext.getURLForResource("/www/common/icons/more.png"));
                writer.add("' title='");
                writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_RowRedundantData());
                writer.add("'/></td>");
            }
        }
        writer.add("</tr>");
    }

}
