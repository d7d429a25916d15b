/*
 * Renders an editable mapping table in which each source table gets a selection checkbox, Excel
 * start row and column boxes when applicable, and up to twenty target-table dropdowns, and then
 * validates what the user submits. write reads the bean list from the widget's own value and keeps
 * it in a field. It then emits CSS, a header row, one content row per bean and inline JavaScript,
 * in that order. validate iterates over that same field, so write must have run on the instance
 * first. Each dropdown's widget name is recorded by base index during rendering. JavaScript hook
 * names set through the setters are attached only when they are non-null.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIListCustomWidget;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetListValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;
import com.valbenia.ui.form.widget.WidgetWriterForList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class will handle display for Excel/CSV Mapping Table.
 * See {@link com.valbenia.addon.dint.schema.config.bean.TableMappingBean} and {@link com.valbenia.addon.dint.userservice.common.UserServiceConstant#TARGET_TABLES} for more details
 */
public final class TableMappingWidget extends UIListCustomWidget {
    /**
     * Number of dropdown slots written for every source row; the same number is embedded in the
     * client-side isMaxListItem check, so the Add button refuses to reveal a slot past it.
     */
    private static final int MAX_TARGET_TABLES = 20;
    /**
     * Captured by write from the widget value; validate sizes its loop from it, so it stays null
     * until write has run.
     */
    private List<TableMappingBean> beans;
    /**
     * Decides in writeContentTable whether the Excel start-at boxes are written (EXCEL) or skipped
     * (CSV).
     */
    private TableMappingWidgetEnum tableMappingWidgetEnum;

    /**
     * Default predicate never bypasses, so validate performs its mapping checks unless
     * setBypassValidation replaces it.
     */
    private TableMappingValidation bypassValidation = aContext -> false;

    /**
     * Prefix of each row's empty warning div id; base index 2 gives "table_mapping_warning_2".
     */
    public static final String TABLE_MAPPING_WARNING = "table_mapping_warning";

    /**
     * Widget names of the target table dropdown lists, grouped by base index.
     * <li>Key will be the base index, ex: <code>0</code>, <code>1</code>, <code>2</code>, etc...</li>
     * <li>Value will be the <i><b>names</b></i> of the dropdown lists written for that base index.</li>
     */
    private Map<Integer, List<String>> dropDownTablesIdByBaseIndex;

    /**
     * For JS
     */
    private String onClickDeleteButtonFuncJs;
    /**
     * Name of a page JavaScript function called with no argument when the header select-all
     * checkbox is clicked; registered only when set.
     */
    private String onChangeAllSourceTableJs;
    /**
     * Function name called with the row's base index after that row's checkbox value changes.
     */
    private String onSelectSourceTableJs;
    /**
     * Function name called with the row's base index after any target dropdown of that row
     * changes.
     */
    private String onSelectTargetTableJs;
    /**
     * Function name called with the base index after the start row or column box changes; only
     * reached for EXCEL, since writeStartAt is not called for CSV.
     */
    private String onChangeStartAtJs;
    /**
     * The generated dintTableMappingOnChange script hard-codes the same id literal, so both must
     * change together.
     */
    private static final String SELECT_ALL_SOURCE_CHECKBOX_ID = "dintCheckboxTableMapping";

    /**
     * The enum value is fixed for the widget's lifetime; beans and the dropdown map stay unset
     * until write.
     */
    public TableMappingWidget(WidgetFactoryContext aContext, TableMappingWidgetEnum tableMappingWidgetEnum) {
        super(aContext);
        this.tableMappingWidgetEnum = tableMappingWidgetEnum;
    }

    /**
     * The predicate is checked after the base list validation; returning true skips all mapping
     * checks for that request.
     */
    public void setBypassValidation(TableMappingValidation bypassValidation) {
        this.bypassValidation = bypassValidation;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(WidgetWriterForList writer, WidgetDisplayContext context) {
        // The value at the widget's own path is expected to be a list of TableMappingBean; its
        // size sets the number of content rows and of validated occurrences.
        this.beans = (List<TableMappingBean>) context.getValueContext(Path.SELF).getValue();
        /* Add css for widget */
        writeCss(writer);
        writer.add("<div id='dintMappingWidget'>");
        writer.add("<table>");
        /* Write header table */
        writeHeaderTable(writer, this.beans);
        // Created only once per instance, so a second write appends names to the existing lists
        // rather than starting fresh; capacity and load factor 1.0 fit one entry per row without
        // rehashing.
        if (this.dropDownTablesIdByBaseIndex == null)
            this.dropDownTablesIdByBaseIndex = new HashMap<>(this.beans.size(), 1.0f);

        /* Separate each table */
        for (int i = 0; i < this.beans.size(); i++) {
            // The loop index doubles as the list occurrence index used in field paths and in every
            // generated element id.
            writeContentTable(this.beans.get(i).getSoureTableName(), i, writer, context);
        }
        writer.add("</table>");
        writer.add("</div>");
        // The script is written after the table so that its immediate
        // getElementById("dintMappingWidget") lookup finds the already parsed div.
        writeJs(writer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void validate(WidgetListValidationContext validationContext) {
        // Messages from the base validation stay even when the bypass or re-upload check below
        // returns early.
        super.validate(validationContext);
        if (bypassValidation.isValidateBypassed(validationContext)) {
            return;
        }

        // Only the exact value "true" skips the checks; an absent parameter or any other value
        // continues.
        String reUpload = validationContext.getOptionalRequestParameterValue("dintReUpload");

        if ("true".equals(reUpload)) { // do not need to validate anymore
            return;
        }

        // Maps each chosen target value to the path where it was last seen, so that a later repeat
        // can flag both slots.
        Map<String, Path> selectedValues = new HashMap<>();
        Set<Path> duplicatedPaths = new HashSet<>();
        // Stays true only if no row checkbox is ticked, which yields a single message on the
        // widget itself.
        boolean hasNoMapping = true;
        for (int i = 0; i < beans.size(); i++) {
            // Occurrence i of the list; checkbox and target paths are resolved beneath it.
            Path baseIndexedPath = validationContext.getPathForListOccurrence(i);
            Path checkboxPath = baseIndexedPath.add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.CHECKBOX_PATH);
            Path targetTablePath = baseIndexedPath.add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.TARGET_PATH);
            // each checked source table needs at least one target table,
            // otherwise an error message is shown
            Boolean isChecked = (Boolean) validationContext.getValue(checkboxPath);
            // A null checkbox value is treated the same as unchecked.
            if (isChecked != null && isChecked) {
                hasNoMapping = false;
                List<String> targetTableValues = (List<String>) validationContext.getValue(targetTablePath);
                // A ticked row with a null or empty target list gets the empty-target error on its
                // first slot, index 0.
                if (targetTableValues != null && !targetTableValues.isEmpty()) {
                    for (int index = 0; index < targetTableValues.size(); index++) {
                        String targetTableValue = targetTableValues.get(index);
                        Path selectedTargetPath = targetTablePath.addIndex(index);
                        // Example: row 0 picks "A" at slot 0 and row 2 picks "A" at slot 1, so
                        // both slot paths are flagged; a third "A" is paired with the second, so
                        // all three end up flagged.
                        if (selectedValues.containsKey(targetTableValue)) {
                            duplicatedPaths.add(selectedTargetPath);
                            duplicatedPaths.add(selectedValues.get(targetTableValue));
                        }
                        // Overwrites the earlier path, so the map always holds the most recent
                        // slot for the value.
                        selectedValues.put(targetTableValue, selectedTargetPath);
                    }
                } else {
                    validationContext.getValueContext(targetTablePath.addIndex(0))
                            .addMessage(DintErrorMessages.get_Dint_Service_Dataset_Import_Excel_Validate_Target_Empty());
                }
            }
        }

        // Reported on the widget's own value context rather than on any row.
        if (hasNoMapping) {
            validationContext.getValueContext().addMessage(DintErrorMessages.get_Dint_Service_Dataset_Import_Excel_Validate_No_Mapping());
        }

        // Messages are added after the loop, and the Set ensures that a slot caught by several
        // pairings gets the duplicate message only once.
        for (Path path : duplicatedPaths) {
            validationContext.getValueContext(path).addMessage(DintErrorMessages.get_Dint_Service_Dataset_Import_Excel_Validate_Target_Duplicated());
        }
    }

    @SuppressWarnings("unchecked")
    private void writeContentTable(String name, int baseIndex, WidgetWriter writer, WidgetDisplayContext context) {
        // Climbs one level from the current node and descends into this list's own step at
        // occurrence baseIndex, so that child paths such as the checkbox or targetTablePath bind
        // to that row.
        Path baseIndexedPath = Path.PARENT
                .add(context.getNode().getPathInAdaptation().getLastStep().toAbsolutePath().addIndex(baseIndex));        /* Table content */
        // The "targetTableItems" class lets readyTargetTableItems find every row when the page
        // loads.
        writer.add("<tr class=\"targetTableItems\">");
        /* Checkbox */
        writer.add("<td class=\"checkboxTableMapping\" style='padding: 10px;'>");
        // The enclosing td carries class checkboxTableMapping; the select-all and on-change
        // scripts use it to find the first input of each row.
        UICheckBox selectAllSourceTableBox = writer.newCheckBox(baseIndexedPath.add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.CHECKBOX_PATH));
        if (onSelectSourceTableJs != null) {
            // The hook receives the base index as a string argument, for example "0" for the first
            // row.
            selectAllSourceTableBox.setActionOnAfterValueChanged(JsFunctionCall.on(this.onSelectSourceTableJs, String.valueOf(baseIndex)));
        }
        writer.addWidget(selectAllSourceTableBox);
        writer.add("</td>");
        writer.add("<td>");
        /* Source table */
        writer.add("<span style='font-weight:bold'>");
        // The source name goes through addSafeInnerHTML instead of the raw add used for the markup
        // around it.
        writer.addSafeInnerHTML(name);
        writer.add("</span>");
        // EXCEL adds start row and column boxes under the name; CSV and any other value add
        // nothing.
        switch (this.tableMappingWidgetEnum) {
            case EXCEL:
                /* Start at source table cell */
                writeStartAt(baseIndexedPath, writer, baseIndex);
                break;
            case CSV:
                /* no need for part */
                break;
            default:
                break;
        }
        writer.add("</td>");
        // All twenty slots are written for every row whatever the stored count; writeTargetTable
        // hides those past the stored list so that Add can reveal them client-side without a round
        // trip.
        writer.add("<td style='padding-top: 5px;'>");
        /* Target table cell */
        for (int i = 0; i < MAX_TARGET_TABLES; i++) {
            /* Write target table */
            writeTargetTable(baseIndexedPath, writer, baseIndex, i, context);
        }
        // An empty container per row, for example id "table_mapping_warning_0", that page scripts
        // can fill.
        writer.add("<div id='" + getWarningHtmlDiv(TABLE_MAPPING_WARNING, baseIndex) + "'></div>");
        writer.add("</td>");
        writer.add("</tr>");
    }

    private String getWarningHtmlDiv(String prefix, int baseIndex) {
        // "table_mapping_warning" with base index 3 gives "table_mapping_warning_3".
        return String.format("%s_%s", prefix, String.valueOf(baseIndex));
    }

    @SuppressWarnings("unchecked")
    private void writeTargetTable(Path baseIndexPath, WidgetWriter writer, int baseIndex, int index, WidgetDisplayContext context) {
        // Reads the targetTablePath child of the widget value, cast to one string list per bean;
        // the inner list at baseIndex tells how many slots already hold a value.
        List<List<String>> targetTablePaths = (List<List<String>>) context.getValueContext(Path.SELF).getValue(Path.parse("targetTablePath"));
        List<String> listTables = targetTablePaths.get(baseIndex);
        // A stored list of 2 targets shows slots 0 and 1 and hides 2 to 19; an empty list still
        // shows slot 0, so each row keeps at least one dropdown.
        boolean isShow = index < listTables.size() || index == 0; // ensure that first element always displays

        // The ids follow prefix_baseIndex_index, and deleteTarget and addTarget rebuild the same
        // strings, so the formats must stay aligned.
        String idTargetTableItem = "targetTableItem_" + baseIndex + "_" + index;
        String idTargetTableDropDown = "targetTableDropDown_" + baseIndex + "_" + index;
        String idTargetTableItemBorder = "targetTableItemBorder_" + baseIndex + "_" + index;
        String idButtonDelete = "delete_" + baseIndex + "_" + index;
        String idButtonAdd = "addItemButton_" + baseIndex + "_" + index;
        /* Ensure that first element always displays */
        writer.add("<div");
        writer.addSafeAttribute("class", "targetTableItem");
        writer.addSafeAttribute("id", idTargetTableItem);

        // The client scripts count items whose inline display is exactly 'flex', so a visible slot
        // must keep that value.
        if (isShow) {
            writer.addSafeAttribute("style", "display: flex;padding-bottom: 5px;");
        }else {
            writer.addSafeAttribute("style", "display:none;padding-bottom: 5px;");
        }

        writer.add(">");
        writer.add("<div id='" + idTargetTableDropDown + "' style='display:inline-table;padding-bottom: 5px;'>");
        /* Add dropdown to the list */
        Path targetTableByIndexPath = baseIndexPath.add(Path.parse("targetTablePath[" + index + "]"));
        UIComboBox newComboBox = writer.newComboBox(targetTableByIndexPath);
        newComboBox.setWidth(new Size(250, Size.Unit.PIXEL));

        // Slots are written in index order, so on the first write each list position matches the
        // slot index.
        this.dropDownTablesIdByBaseIndex.computeIfAbsent(baseIndex, id -> new ArrayList<>()).add(writer.getWidgetName(targetTableByIndexPath));
        if (onSelectTargetTableJs != null) {
            newComboBox.setActionOnAfterValueChanged(JsFunctionCall.on(onSelectTargetTableJs, String.valueOf(baseIndex)));
        }

        writer.addWidget(newComboBox);
        writer.add("</div>");
        // A dashed placeholder that deleteTarget shows in place of a cleared dropdown.
        writer.add("<div id='" + idTargetTableItemBorder + "' style='display:none;border: 1px dashed;height: 24px; width:240px'></div>");
        /*add delete and add buttons*/
        writer.add("<button type='button' id='" + idButtonDelete + "' " + "onclick='deleteTarget(" + baseIndex + "," + index + ",this);' title='Delete this occurrence.' " + "class='ebx_FlatButton ebx_IconButton ebx_Trashcan'>"
                + "<span class='ebx_Icon'>&nbsp;</span>" + "</button>");

        // addTarget reveals slot index+1 and hides this button, so the Add button moves to the
        // newest visible slot.
        writer.add("<button type='button' id='" + idButtonAdd + "' " + "onclick='addTarget(" + baseIndex + "," + index + ",this);' title='Add an occurrence' " + "class='ebx_FlatButton ebx_IconButton ebx_AddOccurrence'>"
                + "<span class='ebx_Icon'>&nbsp;</span>" + "</button>");
        writer.add("</div>");

        // Attached as an extra click listener, so the hook runs alongside the inline deleteTarget
        // and gets only the base index.
        if (onClickDeleteButtonFuncJs != null) {
            String js = "document.getElementById('%s').addEventListener('click', function (){" + " %s(%s);});";
            writer.addJS(String.format(js, idButtonDelete, onClickDeleteButtonFuncJs, baseIndex));
        }
    }

    /**
     * Writes two text boxes bound to the row's SOURCE_ROW and SOURCE_COLUMN values, with localized
     * labels, in a nested borderless table under the source name.
     */
    private void writeStartAt(Path baseIndexPath, WidgetWriter writer, int baseIndex) {
        writer.add("<table style='box-shadow: none;border:0' id='dintMappingWidgetStartAt'>");
        writer.add("<tr>");
        writer.add("<td style='border:0'>" + DintInfoMessages.get_Dint_Service_Dataset_Import_Excel_Start_At().formatMessage(writer.getLocale()) + " :</td>");
        writer.add("<td style='border:0'>");
        writer.add(DintInfoMessages.get_Dint_Service_Dataset_Import_Excel_Row().formatMessage(writer.getLocale()));
        writer.add("</td>");
        writer.add("<td style='border:0'>");
        // Fires the start-at hook with the base index after the row value changes; the column box
        // below shares the same hook.
        UITextBox rowBox = writer.newTextBox(baseIndexPath.add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.SOURCE_ROW));
        if (onChangeStartAtJs != null) {
            rowBox.setActionOnAfterValueChanged(JsFunctionCall.on(this.onChangeStartAtJs, String.valueOf(baseIndex)));
        }
        rowBox.setWidth(new Size(35, Size.Unit.PIXEL));
        writer.addWidget(rowBox);
        writer.add("</td>");
        writer.add("</tr>");
        writer.add("<tr>");
        writer.add("<td style='border:0'></td>");
        writer.add("<td style='border:0'>");
        writer.add(DintInfoMessages.get_Dint_Service_Dataset_Import_Excel_Column().formatMessage(writer.getLocale()));
        writer.add("</td>");
        writer.add("<td style='border:0'>");
        // Bound to the same row occurrence as the row box, so both describe one source table's
        // starting cell.
        UITextBox columnBox = writer.newTextBox(baseIndexPath.add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.SOURCE_COLUMN));
        if (onChangeStartAtJs != null) {
            columnBox.setActionOnAfterValueChanged(JsFunctionCall.on(this.onChangeStartAtJs, String.valueOf(baseIndex)));
        }
        columnBox.setWidth(new Size(35, Size.Unit.PIXEL));
        writer.addWidget(columnBox);
        writer.add("</td>");
        writer.add("</tr>");
        writer.add("</table>");
    }

    private void writeHeaderTable(WidgetWriter writer, List<TableMappingBean> beans) {
        /* Header table */
        String checked = "";
        // allMatch is true on an empty list, so a widget with no rows renders the header checkbox
        // already ticked.
        if (isSelectAll(beans)) {
            checked = "checked";
        }

        writer.add("<tr>");
        writer.add("<th style='padding: 10px; min-width: auto;'>");

        writer.add("<div class=\"ebx_FieldDecorator\">");
        // A plain input without a name, so its state is never submitted with the form; it only
        // drives the client-side select-all script.
        writer.add("<input id='" + SELECT_ALL_SOURCE_CHECKBOX_ID + "' type=\"checkbox\" class=\"ebx_checkboxCustom\" onclick=\"dintTableMappingSelectAll(this);\" " + checked + ">");
        writer.add("<i class=\"ebx_checkboxDisplay\"></i>");
        writer.add("</div>");

        writer.add("<th>" + "<i>" + DintInfoMessages.get_Dint_Service_Dataset_Import_Excel_Selectall_Source().formatMessage(writer.getLocale()) + "</i>" + "</th>");

        writer.add("</th>");
        writer.add("<th>" + DintInfoMessages.get_Dint_Service_Dataset_Import_Excel_Target_Table().formatMessage(writer.getLocale()) + "</th>");
        writer.add("</tr>");

        // Registered as a click listener that calls the hook with no arguments.
        if (onChangeAllSourceTableJs != null) {
            String js = "document.getElementById('%s').addEventListener('click', function (){" + " %s();});";
            writer.addJS(String.format(js, SELECT_ALL_SOURCE_CHECKBOX_ID, onChangeAllSourceTableJs));
        }
    }

    private boolean isSelectAll(List<TableMappingBean> beans) {
        // True only when every bean reports checked; a single unchecked bean leaves the header
        // unticked.
        return beans.stream().allMatch(TableMappingBean::isChecked);
    }

    private void writeCss(WidgetWriter writer) {
        /* CSS */
        writer.add("<style>");
        // Every rule is scoped under #dintMappingWidget so the styles reach only this widget's
        // tables.
        writer.add("#dintMappingWidget { margin: 0; }");
        writer.add("#dintMappingWidget table { border-collapse: collapse; border-radius: 5px; border-style: hidden; box-shadow: 0 0 0 1px #D0D0D0; }");
        writer.add("#dintMappingWidget table th { min-width: 250px; padding: 10px 0; font-weight: normal; padding-right: 10px;}");
        writer.add("#dintMappingWidget table td { border-bottom: 1px solid #D0D0D0; border-top: 1px solid #D0D0D0; padding: 3px 0; padding-right: 10px; vertical-align: baseline; }");
        writer.add("</style>");
    }

    /**
     * Emits page-level functions used by the inline onclick attributes and by the row markup, plus
     * a page-load hook; the ids and classes they look up are the ones written by the other
     * methods.
     */
    private void writeJs(WidgetWriter writer) {
        /* Js */
        writer.add("<script>");
        /*This function below will check all checkbox if the Select All (*) has been ticked */
        writer.add("function dintTableMappingSelectAll(val) {");
        // Sets the first input of each checkboxTableMapping cell to the header state, ticking or
        // clearing every row checkbox at once.
        writer.add("    let listInputs = document.getElementById(\"dintMappingWidget\").getElementsByClassName(\"checkboxTableMapping\");\n" + "    if(val.checked) {\n"
                + "        for (let index = 0; index < listInputs.length; index++) {\n" + "            const tdElement = listInputs[index];\n"
                + "            const inputElement = tdElement.getElementsByTagName('input')[0];\n" + "            inputElement.checked = true;\n" + "        }\n" + "    } else {\n"
                + "        for (let index = 0; index < listInputs.length; index++) {\n" + "            const tdElement = listInputs[index];\n"
                + "            const inputElement = tdElement.getElementsByTagName('input')[0];\n" + "            inputElement.checked = false;\n" + "        }\n" + "    }");
        writer.add("}");
        /* This part below will listen for changes for every checkbox, if all checkboxes have been ticked,
         * then the Select All(*) will be ticked, and how if one of them has been unticked
         * the Select All should be unticked too
         */
        writer.add("document.getElementById(\"dintMappingWidget\").addEventListener(\"change\", dintTableMappingOnChange);");
        // Runs on any change event that bubbles up inside the widget, including dropdowns and text
        // boxes; with 3 of 3 rows ticked the header is checked, with 2 of 3 it is cleared.
        writer.add("function dintTableMappingOnChange() {");
        writer.add("    let listInputs = document.getElementById(\"dintMappingWidget\").getElementsByClassName(\"checkboxTableMapping\");\n" + "    let j = 0;\n"
                + "    for (let i = 0; i < listInputs.length; i++) {\n" + "        const tdElement = listInputs[i];\n"
                + "        const inputElement = tdElement.getElementsByTagName('input')[0];\n" + "        if(inputElement.checked == true) {j++};\n" + "    }\n" + "\n"
                + "    if(j == listInputs.length) {\n" + "        document.getElementById(\"dintCheckboxTableMapping\").checked = true;\n" + "    } else {\n"
                + "        document.getElementById(\"dintCheckboxTableMapping\").checked = false;\n" + "    }");
        writer.add("};\n");
        /* This part below is for adding Delete button */
        writer.add("function deleteTarget(baseIndex, index,element) {");
        // element is the Delete button, its parent is the slot div, and that div's first child is
        // the dropdown wrapper.
        writer.add("let targetItem = element.parentElement;");
        writer.add("let styleDisplayTargetItem = targetItem.childNodes[0].style.display;");
        writer.add("let targetItemDropDown = targetItem.childNodes[0];");
        writer.add("let inputTargetItemDropDown = targetItemDropDown.getElementsByTagName('input');");
        // Toggles: a second click restores the hidden dropdown and un-presses the button;
        // otherwise it clears the dropdown's first input, sets its second to "[not defined]", and
        // swaps the dropdown for the dashed placeholder.
        writer.add("if(styleDisplayTargetItem == 'none') {");
        writer.add("document.getElementById(element.id).classList.remove('ebx_ButtonPushed');");
        writer.add("document.getElementById('targetTableDropDown_' + baseIndex + '_' + index).style.display = 'inline-table';");
        writer.add("document.getElementById('targetTableItemBorder_' + baseIndex + '_' + index).style.display = 'none';");
        writer.add("} else {");
        writer.add("inputTargetItemDropDown[0].value = null;");
        writer.add("inputTargetItemDropDown[1].value = \"[not defined]\";");
        writer.add("document.getElementById(element.id).classList.add('ebx_ButtonPushed');");
        writer.add("document.getElementById('targetTableDropDown_' + baseIndex + '_' + index).style.display = 'none';");
        writer.add("document.getElementById('targetTableItemBorder_' + baseIndex + '_' + index).style.display = 'block';");
        writer.add("}");
        writer.add("};\n");
        /* This part below is for adding Add button */
        writer.add("function addTarget(baseIndex, index,element) {");
        // The button's grandparent is the td holding all of the row's slots and its warning div.
        writer.add("let listItemTarget = element.parentElement.parentElement.childNodes;");
        // When isMaxListItem finds the limit of visible slots, a dialog appears and nothing else
        // changes.
        writer.add("let isMaxListItem = this.isMaxListItem(listItemTarget);");
        writer.add("if(isMaxListItem) {");
        // The localized message is placed inside single quotes in the generated call and becomes
        // the dialog header.
        writer.add("this.showConfirmDialogWith1Button('" + DintInfoMessages.get_Dint_Service_Widget_AddMaximum().formatMessage(writer.getLocale()) + "','Close','OK');");
        writer.add("return;");
        writer.add("}");
        // Shows the next slot and hides this slot's Add button, leaving only the last visible slot
        // with one.
        writer.add("document.getElementById('targetTableItem_'+ baseIndex +'_' + (index+1)).style.display = 'flex';");
        writer.add("document.getElementById('addItemButton_'+ baseIndex +'_' + index).style.display = 'none';");
        writer.add("};\n");

        writer.add("function isMaxListItem(listItemTarget) {");
        writer.add("let countItemDisplay = 0;");
        writer.add("for (let index = 0; index < listItemTarget.length; index++) {");
        writer.add("const element = listItemTarget[index];");
        writer.add("if(element.style.display == 'flex') {");
        writer.add("countItemDisplay++;");
        writer.add("}");
        writer.add("}");
        // With MAX_TARGET_TABLES at 20, the twentieth visible slot makes further adds return true
        // here.
        writer.add("if(countItemDisplay >= " + MAX_TARGET_TABLES + ") {");
        writer.add("return true;");
        writer.add("}");
        writer.add("return false;");
        writer.add("}");

        // Builds a header from the title and a footer with one button that calls
        // ebx_dialogBox_hide, then opens the dialog.
        writer.add("function showConfirmDialogWith1Button(title, closeButtonToolip, yesLabel) {");
        writer.add("var header = \"<h2 class='ebx_dialog_header' >\" + title + \"</h2>\";");
        writer.add("var footer = \"<div class='ebx_DialogBoxFooterToolbar' >\"");
        writer.add("+ \"<button type= 'button' onclick= 'ebx_dialogBox_hide();' class = 'ebx_Button ebx_DefaultButton'>\" + yesLabel + \"</button>\"");
        writer.add("+ \"</div>\";");
        writer.add("ebx_dialogBox_show({");
        writer.add("header: header,");
        writer.add("footer: footer,");
        writer.add("jsCommandClose: ebx_dialogBox_hide");
        writer.add("});");
        writer.add("}");

        // The call comes before the declaration but works because function declarations are
        // hoisted within the script; it only registers a listener for DOMContentLoaded.
        writer.add("readyTargetTableItems();");

        // On load, each row counts its visible slots and shows the Add button only on the last
        // one; with 3 visible, the buttons of slots 0 and 1 are hidden and slot 2 keeps its
        // button.
        writer.add("function readyTargetTableItems() {");
        writer.add("document.addEventListener(\"DOMContentLoaded\", function(event) { ");
        writer.add("let targetTableItems = document.getElementsByClassName(\"targetTableItems\");");
        writer.add("for (let index = 0; index < targetTableItems.length; index++) {");
        writer.add("const targetTableItem = targetTableItems[index];");
        writer.add("const targetTablePath = targetTableItem.getElementsByClassName(\"targetTableItem\");");
        writer.add("let countTargetTablePathDisplay = 0;");
        writer.add("for (let j = 0; j < targetTablePath.length; j++) {");
        writer.add("const targetTablePathElement = targetTablePath[j];");
        writer.add("if(targetTablePathElement.style.display == 'flex') {");
        writer.add("countTargetTablePathDisplay++;");
        writer.add("}");
        writer.add("}");
        // Because write shows slot 0 plus the stored slots in order, the visible slots are the
        // leading ones, which lets this loop index from 0.
        writer.add("for (let k = 0; k < countTargetTablePathDisplay; k++) {");
        writer.add("const targetTablePathElement = targetTablePath[k];");
        writer.add("const addItemButton = targetTablePathElement.getElementsByClassName(\"ebx_AddOccurrence\")[0];");
        writer.add("addItemButton.style.display = 'none';");
        writer.add("if(k == countTargetTablePathDisplay - 1) {");
        writer.add("addItemButton.style.display = 'block';");
        writer.add("}");
        writer.add("}");
        writer.add("}");
        writer.add("});");
        writer.add("}");

        writer.add("</script>");
    }

    /**
     * JS Function for select all source
     * 
     * @param onChangeAllSourceTableJs
     *            Javascript function for select all source
     */
    protected void setOnChangeAllSourceTableJs(String onChangeAllSourceTableJs) {
        // Takes effect only if set before write, since writeHeaderTable reads it while rendering.
        this.onChangeAllSourceTableJs = onChangeAllSourceTableJs;
    }

    /**
     * @return the names of the target table dropdown lists, grouped by base index
     */
    public Map<Integer, List<String>> getDropDownTablesIdByBaseIndex() {
        // Returns the field itself, not a copy; it is null before the first write.
        return this.dropDownTablesIdByBaseIndex;
    }

    /**
     * JS Function for delete button
     * 
     * @param onClickDeleteButtonFuncJs
     *            Javascript function for delete button
     */
    protected void setOnClickDeleteButtonFuncJs(String onClickDeleteButtonFuncJs) {
        // Must be set before write; a null value leaves only the inline deleteTarget handler on
        // each Delete button.
        this.onClickDeleteButtonFuncJs = onClickDeleteButtonFuncJs;
    }

    /**
     * JS Function for sourceTable checkbox
     * 
     * @param onSelectSourceTableJs
     *            Javascript function for sourceTable checkbox
     */
    protected void setOnSelectSourceTableJs(String onSelectSourceTableJs) {
        // Read per row during write; a null value means the checkbox gets no after-change action.
        this.onSelectSourceTableJs = onSelectSourceTableJs;
    }

    /**
     * JS Function for Target Table box
     *
     * @param onSelectTargetTableJs Javascript function for Target Table box
     */
    public void setOnSelectTargetTableJs(String onSelectTargetTableJs) {
        // Applied to every one of the twenty dropdowns of each row during write.
        this.onSelectTargetTableJs = onSelectTargetTableJs;
    }

    public void setOnChangeStartAtJs(String onChangeStartAtJs) {
        // Used only by writeStartAt, so it has no effect for CSV widgets.
        this.onChangeStartAtJs = onChangeStartAtJs;
    }
}
