/*
 * Abstract base for the column-mapping page of an import, which points its help link at the CSV or
 * the Excel reference page depending on the import type. Most of its work is writing JavaScript
 * and CSS through a UIServiceComponentWriter: a toggle that greys out or restores an ignored
 * column, calls that apply it to columns already marked as ignored, a pre-submit validator driven
 * by primary-key permissions, and a floating sample-data preview. checkRequest copies the
 * session's date patterns into fields that subclasses use. Subclasses supply the not-mapped
 * validation script and the sample rows, and the generated validator calls
 * ebx_addon_DEX_validNotMappedField, which that subclass script is expected to define.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public abstract class CommonMappingColumnUI extends CommonUI {

    /**
     * Stays null until checkRequest runs, because it is filled from the import session there and
     * never set anywhere else in this class.
     */
    protected List<DatePattern> datePatterns;
    protected DatePattern defaultPattern;

    public CommonMappingColumnUI(AdixImportContextState contextState) {
        super(contextState);
    }

    @Override
    protected void checkRequest(HttpServletRequest request) throws AdixException {
        // Both pattern fields are refreshed on every request, so subclasses see the session's
        // current list and default rather than values cached from an earlier request.
        AdixSessionManager adixSession = this.getImportController().getAdixSession();
        this.datePatterns = adixSession.getDatePatterns();
        this.defaultPattern = adixSession.getDefaultDatePattern();
    }

    @Override
    protected void setLinkHelp(HttpServletRequest request, UIServiceComponentWriter writer) {
        ServiceContext serviceContext = this.contextState.getServiceContext();
        // Only CSV imports get the CSV help page; every other import type falls through to the
        // Excel column-mapping page.
        if (this.contextState.getImportType().isCSV()){
            serviceContext.setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_IMPORT_CSV_REF_IMPORT_CSV_COLUMN_MAPPING_PAGE.getURL(serviceContext));
        } else {
            serviceContext.setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_COLUMN_MAPPING_PAGE.getURL(serviceContext));
        }
    }

    @Override
    protected UserMessage setTitle() {
        return AdixInfoMessages.get_Import_Multiple_Label_Title_MappingColumn();
    }

    protected abstract void printJSValidateNotMapping(HttpServletRequest request, UIServiceComponentWriter writer);

    protected abstract void printRowSampleData(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException;

    /**
     * Emits one ebx_addon_DEX_doIgnore call per column that is already ignored, so the page opens
     * with those columns greyed out. The calls need the function written by
     * printJSIgnoreColumnToggle to be defined by the time they run.
     */
    public final void printJSDoIgnoreColumn(UIServiceComponentWriter writer) {

        for (Map.Entry<Integer, MappingTable> entryTbl : this.getMapping().getMappingTables().entrySet()){

            MappingTable mapTbl = entryTbl.getValue();
            // Columns of an ignored table are skipped entirely, so that table's controls are left
            // as rendered.
            if (mapTbl.isIgnored()){
                continue;
            }

            Integer keyTbl = entryTbl.getKey();
            for (Map.Entry<Node, ColumnHeader> entryColumn : mapTbl.getMappingColumn().entrySet()){

                Node node = entryColumn.getKey();
                ColumnHeader columnHeader = entryColumn.getValue();

                // Only main columns that are ignored qualify. The emitted flag is therefore always
                // true here, and no call is ever written to restore a column.
                if (columnHeader.isIgnored() && node.isMainColumn()){

                    // get column / field identity
                    String id = (columnHeader.isNoSourceField()) ?
                            UIHelper.getCSSNameId("", keyTbl, Integer.valueOf(-4),
                            Integer.valueOf(columnHeader.getIndex())) : this.getCSSColumnNameId("", keyTbl, node);

                    // The identity comes from UIHelper.getCSSNameId with -4 and the header index
                    // when the column has no source field, and otherwise from the node's CSS id.
                    // For example, with an id of "X" the written statement is
                    // ebx_addon_DEX_doIgnore('X', true);
                    writer.addJS("ebx_addon_DEX_doIgnore('");
                    writer.addJS(id);
                    writer.addJS("', ");
                    writer.addJS(Boolean.toString(columnHeader.isIgnored()));
                    writer.addJS(");");

                }

            }
        }
    }

    /**
     * The generated function looks up its elements by fixed prefixes joined to the column
     * identity. Any of them may be absent for a given column, which is why every access is
     * null-guarded.
     */
    public final void printJSIgnoreColumnToggle(UIServiceComponentWriter writer) {
        // js function to toggle on/off ignore column button

        // function argument: columnIdentity / isIgnore
        writer.addJS("function ebx_addon_DEX_doIgnore(columnIdentity, isIgnore){");
        writer.addJS("var selectCol = document.getElementById('selectMappingCol'+columnIdentity);");
        writer.addJS("var otherInput = document.getElementById('input_selectMappingCol'+columnIdentity);");
        writer.addJS("var infoTooltip = document.getElementById('selectMappingCol'+columnIdentity + '_Info');");
        writer.addJS("var ignoreText = document.getElementById('ignoreText'+columnIdentity);");
        writer.addJS("var infoGroup = document.getElementById('info'+columnIdentity);");
        writer.addJS("var block = document.getElementById('block'+columnIdentity);");
        writer.addJS("var btnPreview = document.getElementById('btnPreview'+columnIdentity);");

        writer.addJS("if(isIgnore)");
        writer.addJS("{");
        writer.addJS("if(selectCol != null)");
        writer.addJS("{");
        // When a column has an ignore text element, the select is hidden and the text is shown in
        // its place. Without one, the select stays visible but is disabled, so the user still sees
        // that the column is inactive.
        writer.addJS("if(ignoreText == null)");
        writer.addJS("{");
        writer.addJS("selectCol.disabled=true;");
        writer.addJS("}else{");
        writer.addJS("selectCol.style.display='none';"); // hide select box
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("if(otherInput != null)");
        writer.addJS("otherInput.style.display='none';"); // hide input field
        writer.addJS("if(infoTooltip != null)");
        writer.addJS("infoTooltip.style.display = 'none';"); //hide blue info
        writer.addJS("if(ignoreText != null)");
        writer.addJS("ignoreText.style.display='inline-block';"); //show ignore text
        writer.addJS("if(infoGroup != null)");
        writer.addJS("infoGroup.style.display = 'none';"); //hide warning select permission
        writer.addJS("if(block != null)");
        writer.addJS("block.style.display='none';"); //hide block validation for ignored tables
        writer.addJS("if(btnPreview != null)");
        writer.addJS("btnPreview.style.display='none';"); //hide preview data button
        writer.addJS("}");


        // Restoring reverses each step above. The validation block is shown again as well, since
        // ignoring had hidden it.
        writer.addJS("else");
        writer.addJS("{");
        writer.addJS("if(block != null)");
        writer.addJS("block.style.display='block';"); //show block validation
        writer.addJS("if(selectCol != null)  {");
        // Only a select that ignoring disabled, for want of an ignore text, is enabled again.
        writer.addJS("if(ignoreText == null)");
        writer.addJS("selectCol.disabled=false;");
        writer.addJS("selectCol.style.display='inline-block';"); //show select box
        // The free-text input reappears only when the select's current value is -3. Any other
        // choice leaves it hidden.
        writer.addJS("if(selectCol.value == -3 && otherInput != null)");
        writer.addJS("otherInput.style.display='inline';"); //show input box
        writer.addJS("}");
        writer.addJS("if(infoTooltip != null)");
        writer.addJS("infoTooltip.style.display='inline';"); //show blue info
        writer.addJS("if(ignoreText != null)");
        writer.addJS("ignoreText.style.display='none';"); //hide ignore text
        writer.addJS("if(btnPreview != null)");
        writer.addJS("btnPreview.style.display='inline-block';"); //show preview data button
        writer.addJS("if(infoGroup != null)");
        writer.addJS("infoGroup.style.display = 'block';"); //show warning select permission
        writer.addJS("}");
        writer.addJS("}");
    }



    /**
     * Scrollable sample-data containers use the div.scroll class. ebx_addon_DEX_fixWidth later
     * gives them an explicit width, so this rule only supplies the overflow behaviour.
     */
    private void printCSSSampleData(UIServiceComponentWriter writer) {
        writer.add("<style type='text/css'>");
        writer.add("div.scroll {");
        writer.add("overflow: auto;");
        writer.add("padding: 0px;");
        writer.add("}");
        writer.add("</style>");
    }

    /**
     * Builds the hover preview. Global cursor coordinates are kept up to date by a mousemove
     * handler, and the preview div is positioned from them whenever it is shown.
     */
    private void printJSSampleData_PreviewLink(UIServiceComponentWriter writer) {


        // get cursor position
        writer.addJS("var ebx_addon_DEX_cX = 0;");
        writer.addJS("var ebx_addon_DEX_cY = 0;");
        writer.addJS("var ebx_addon_DEX_rX = 0;");
        writer.addJS("var ebx_addon_DEX_rY = 0;");

        // In the non-document.all branch, pageX and pageY are already document-relative, so no
        // scroll correction is needed later.
        writer.addJS("function ebx_addon_DEX_updateCursorPosition(e)");
        writer.addJS("{");
        writer.addJS("ebx_addon_DEX_cX = e.pageX;");
        writer.addJS("ebx_addon_DEX_cY = e.pageY;");
        writer.addJS("}");

        // In the document.all branch the global event's clientX and clientY are used. These are
        // relative to the viewport, which is why assignPosition adds the scroll offset only in
        // that case.
        writer.addJS("function ebx_addon_DEX_updateCursorPositionDocAll(e)");
        writer.addJS("{");
        writer.addJS("ebx_addon_DEX_cX = event.clientX;");
        writer.addJS("ebx_addon_DEX_cY = event.clientY;");
        writer.addJS("}");

        writer.addJS("if(document.all)");
        writer.addJS("{");
        writer.addJS("document.onmousemove = ebx_addon_DEX_updateCursorPositionDocAll;");
        writer.addJS("} else ");
        writer.addJS("{");
        writer.addJS("document.onmousemove = ebx_addon_DEX_updateCursorPosition;");
        writer.addJS("}");

        // The scroll offset is taken from the first source that reports one: pageYOffset, then
        // documentElement, then body. The div is then placed 10px right of and below the cursor.
        // For example, a cursor at (200, 300) puts it at left 210px, top 310px.
        writer.addJS("function ebx_addon_DEX_assignPosition(d)");
        writer.addJS("{");
        writer.addJS("if(self.pageYOffset) {");
        writer.addJS("ebx_addon_DEX_rX = self.pageXOffset;");
        writer.addJS("ebx_addon_DEX_rY = self.pageYOffset;");
        writer.addJS("}");
        writer.addJS("else if(document.documentElement && document.documentElement.scrollTop) {");
        writer.addJS("ebx_addon_DEX_rX = document.documentElement.scrollLeft;");
        writer.addJS("ebx_addon_DEX_rY = document.documentElement.scrollTop;");
        writer.addJS("}");
        writer.addJS("else if(document.body) {");
        writer.addJS("ebx_addon_DEX_rX = document.body.scrollLeft;");
        writer.addJS("ebx_addon_DEX_rY = document.body.scrollTop;");
        writer.addJS("}");
        writer.addJS("if(document.all) {");
        writer.addJS("ebx_addon_DEX_cX += ebx_addon_DEX_rX;");
        writer.addJS("ebx_addon_DEX_cY += ebx_addon_DEX_rY;");
        writer.addJS("}");
        writer.addJS("d.style.left = (ebx_addon_DEX_cX+10)+\"px\";");
        writer.addJS("d.style.top = (ebx_addon_DEX_cY+10)+\"px\";");
        writer.addJS("}");

        //hide sample data div
        writer.addJS("function ebx_addon_DEX_hideContent(d) {");
        // An empty id string makes the function return without touching the DOM.
        writer.addJS("if(d.length < 1) { return; }");
        writer.addJS("document.getElementById(d).style.display = 'none';");
        writer.addJS("}");

        //show sample data div
        writer.addJS("function ebx_addon_DEX_showContentPreviewData(d, data_id) {");
        writer.addJS("if(d.length < 1) { return; }");
        writer.addJS("var dd = document.getElementById(d);");
        writer.addJS("ebx_addon_DEX_assignPosition(dd);");
        writer.addJS("dd.style.display = 'block';");
        //Get sample data
        writer.addJS("var html_content = \"\";");
        writer.addJS("if (document.getElementById(data_id))");
        writer.addJS("{");
        writer.addJS("\thtml_content = document.getElementById(data_id).innerHTML;");
        writer.addJS("}");

        //show sample data div
        writer.addJS("dd.style.display = 'block';");
        //add sample data
        writer.addJS("document.getElementById(d).innerHTML=html_content;");
        writer.addJS("}");
    }

    /**
     * Decides on the server which script to write. A main primary-key column with hidden
     * permission produces a validator that always alerts and refuses submit. Read-only primary
     * keys add a confirm step to the normal check. When importService is false, neither scan runs
     * and the plain check is written.
     */
    public final void printJSDoValidateMapping(HttpServletRequest request, UIServiceComponentWriter writer, boolean importService, boolean multipleTables) {
        boolean alertPK = false;
        boolean confirm = false;
        StringBuilder hiddenPrimaryKeyLabel = new StringBuilder();
        StringBuilder readOnlyPrimaryKeyLabel = new StringBuilder();
        String tableLabelWithInvalidPrimaryKey = "";

        if (importService){
            for (MappingTable mappingTbl : this.getMapping().getMappingTables().values()){

                if (mappingTbl.isIgnored()){
                    continue;
                }

                // alertPK is only set inside the column loop, so this check stops the scan at the
                // table after the first one with a hidden key. The hidden-key list therefore names
                // columns from a single table, whose label is the one the alert reports.
                if (alertPK){
                    break;
                }

                StringBuilder tmpReadOnlyPrimaryKey = new StringBuilder();
                String tmpTableLabel = "";

                for (Node node : mappingTbl.getMappingColumn().keySet()){
                    if (node.getPermission() != null && node.isMainColumn() && node.isPrimaryKey()){

                        // The continue keeps a hidden key from also being counted as read-only.
                        if (node.getPermission().isHidden()){
                            alertPK = true;
                            if (hiddenPrimaryKeyLabel.length() != 0){
                                hiddenPrimaryKeyLabel.append(",");
                                hiddenPrimaryKeyLabel.append(" ");
                            }

                            hiddenPrimaryKeyLabel.append(node.getSchemaNode().getLabel(this.getLocale()));
                            tableLabelWithInvalidPrimaryKey = mappingTbl.getNodeTable().getLabel(this.getLocale());
                            continue;
                        }

                        if (node.getPermission().isReadOnly()){
                            confirm = true;

                            if (tmpReadOnlyPrimaryKey.length() != 0){
                                tmpReadOnlyPrimaryKey.append(",");
                                tmpReadOnlyPrimaryKey.append(" ");
                            }

                            tmpReadOnlyPrimaryKey.append(node.getSchemaNode().getLabel(this.getLocale()));
                            tmpTableLabel = mappingTbl.getNodeTable().getLabel(this.getLocale());
                        }
                    }
                }

                // Each table contributes one formatted message naming its read-only keys. Tables
                // are joined with "; " and columns within a table with ", ". Two tables would give
                // "msgA; msgB".
                if (tmpReadOnlyPrimaryKey.length() != 0){
                    if (readOnlyPrimaryKeyLabel.length() != 0){
                        readOnlyPrimaryKeyLabel.append(";");
                        readOnlyPrimaryKeyLabel.append(" ");
                    }

                    readOnlyPrimaryKeyLabel.append(AdixInfoMessages.get_Import_ImportMapping_Message_MandatoryReadOnlyColumnOfTable(tmpReadOnlyPrimaryKey, tmpTableLabel).formatMessage(this.getLocale()));
                }
            }
        }

        // js function: validate field mapping before submit
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_validateFieldMapping()");
        writer.addJS("{");

        // In the alert branch none of the helper functions are written, because the validator
        // returns false before it could ever call them.
        if (alertPK){
            writer.addJS("ebx_alert('");
            // multipleTables chooses the message variant that also names the table holding the
            // hidden keys.
            if (multipleTables){
                writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Import_ImportMapping_Message_NoWritePermissionOnPrimaryKeyColumnOfTable(hiddenPrimaryKeyLabel, tableLabelWithInvalidPrimaryKey).formatMessage(this.getLocale())));
            } else{
                writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Import_ImportMapping_Message_NoWritePermissionOnPrimaryKeyColumn(hiddenPrimaryKeyLabel).formatMessage(this.getLocale())));
            }
            writer.addJS("');");
            writer.addJS("return false;"); //=> prevent form submit
            writer.addJS("}");
        } else {
            writer.addJS("var check = ebx_addon_DEX_validNotMappedField();");

            // The confirm dialog is only shown when the not-mapped check has already passed.
            // Cancelling it turns the result into false and blocks submit.
            if (confirm){
                writer.addJS("if(check){");
                writer.addJS("check = confirm('");
                writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Import_ImportMapping_Message_MandatoryReadOnlyConfirmMessage(readOnlyPrimaryKeyLabel).formatMessage(this.getLocale())));
                writer.addJS("');");
                writer.addJS("}");
            }
            writer.addJS("return check;");
            writer.addJS("}");

            this.printJSValidateNotMapping(request, writer);

            this.printJSCheckBlockFK(writer);

            this.printJSOpenGroupsFunction(writer);
        }
    }

    /**
     * Check if the column belongs to a foreign key block whose preview button is hidden,
     * otherwise collect the groups of the matching blocks.
     */
    private void printJSCheckBlockFK(UIServiceComponentWriter writer) {
        // selectId is split on '_'. Part 1 is the block id and part 2 the column index. Each
        // ebx_addon_DEX_arrBlockFK_ entry holds "block_min_max" at [0] and a group at [1].
        writer.addJS("function ebx_addon_DEX_checkBlockFK(selectId, groups){");
        writer.addJS("var check =false;");
        writer.addJS("var prefixBtnPreview = 'btnPreview';");

        writer.addJS("var sizeArrBlock = ebx_addon_DEX_arrBlockFK_.length;");
        writer.addJS("var block = selectId.split('_');");
        writer.addJS("var idBlock;");
        writer.addJS("var idCol;");
        // With fewer than three parts, idBlock and idCol stay undefined, so no entry can match and
        // the function returns false.
        writer.addJS(
                "if(block.length>=3){");
        writer.addJS(
                "idBlock=block[1];");
        writer.addJS(
                "idCol=parseInt(block[2]);");
        writer.addJS(
                "}");

        writer.addJS("for(var k=0; k<sizeArrBlock; k++){");

        writer.addJS("var tempBlock=ebx_addon_DEX_arrBlockFK_[k][0].split('");
        writer.addJS("_");
        writer.addJS("');");
        writer.addJS("var idTemp;");
        writer.addJS("var minCol;");
        writer.addJS("var maxCol;");
        writer.addJS("if(tempBlock.length>=3){");

        writer.addJS("idTemp=tempBlock[0];");
        writer.addJS("minCol=parseInt(tempBlock[1]);");
        writer.addJS("maxCol=parseInt(tempBlock[2]);");
        // For example, selectId 'sel_5_7' matches the entry '5_3_9', because 7 lies in 3..9, and
        // the button checked is 'btnPreview_5_3'.
        writer.addJS("if(idBlock==idTemp && idCol>=minCol && idCol<=maxCol){");

        writer.addJS("var btnPreview = document.getElementById(prefixBtnPreview +'_'+ idTemp +'_'+ minCol);");
        // A hidden preview button ends the search with true. Otherwise the entry's group is added
        // once, skipping duplicates, and the loop keeps scanning, so several blocks can add their
        // groups.
        writer.addJS("if (btnPreview && btnPreview.style.display == 'none') {");
        writer.addJS("check =true;");
        writer.addJS("break;");
        writer.addJS("}else if(groups.indexOf(ebx_addon_DEX_arrBlockFK_[k][1])==-1){");
        writer.addJS("groups.push(ebx_addon_DEX_arrBlockFK_[k][1]);");
        writer.addJS("}");
        writer.addJS("}");


        writer.addJS("}");
        writer.addJS("}");

        writer.addJS("return check;");
        writer.addJS("}");
    }

    private void printJSOpenGroupsFunction(UIServiceComponentWriter writer) {
        // Expands every group collected by ebx_addon_DEX_checkBlockFK, using the writer's
        // expand/collapse helper with the array element as the JavaScript expression.
        writer.addJS("function ebx_addon_DEX_openGroups(groups)");
        writer.addJS("{");
        writer.addJS("var len = groups.length;");
        writer.addJS("for (var c = 0; c<len; c++)");
        writer.addJS("{");
        writer.addJS_setExpandCollapseBlockExpanded("groups[c]", "true" );
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * The CSS and the popup script come before the rows, so that the subclass's row markup can use
     * the div.scroll class and the preview functions.
     */
    protected final void printSampleDataBlock(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException {
        this.printCSSSampleData(writer);
        this.printJSSampleData_PreviewLink(writer);
        this.printJSLoadWidthForSampleBlock(writer);
        this.printRowSampleData(request, writer);
    }

    private void printJSLoadWidthForSampleBlock(UIServiceComponentWriter writer) {
        // Resize sample data blocks when the workspace is resized

        writer.addJS_addResizeWorkspaceListener("ebx_addon_DEX_fixWidth");

        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_fixWidth");
        writer.addJS("(size1, size2){");
        writer.addJS("var elems = document.querySelectorAll('div.scroll');");
        writer.addJS("for (var i=0;i <elems.length;i++) {");
        writer.addJS("elems[i].style.width = size1.w - 64 + 'px';");
        writer.addJS("}");
        writer.addJS("}");
    }

}
