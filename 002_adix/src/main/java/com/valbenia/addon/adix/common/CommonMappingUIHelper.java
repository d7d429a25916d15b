/*
 * Renders the HTML and JavaScript for the column-mapping step of an import or export. Each target
 * field gets a form row with a source-column select box, ignore toggles and date-format choices,
 * and groups and foreign keys get nested blocks; the file also renders sample-data tables, result
 * summaries and warning lists. printFormRow walks a MappingTable's mapping columns and sends each
 * main field to a row printer by kind, and the group and foreign-key printers call back into the
 * row printers for child and referenced fields. Element ids come from getColumnId with different
 * prefixes, so the emitted scripts can find a field's select, info, mandatory-note and ignore
 * elements from one another. The AdixMappingSpec carries mode, locale and table index, plus a map
 * of foreign-key blocks that printBlockFK fills and printFormRow writes out as a script array
 * after all rows.
 */
package com.valbenia.addon.adix.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixImportResultBean;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.common.AdixMappingSpec;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.CSVRowData;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.DataList;
import com.valbenia.addon.adix.imports.bean.ExcelRowData;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.RowData;
import com.valbenia.addon.adix.imports.dao.ImportDataAccess;
import com.valbenia.addon.adix.imports.dao.SpecFileColumn;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormRowIcon;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Stateless singleton reached through INSTANCE; no method keeps data between calls, so all
 * per-request state lives in the writer and the AdixMappingSpec passed in.
 */
public enum CommonMappingUIHelper {

	INSTANCE;
	
	public void printFormRow(UIServiceComponentWriter writer, AdixMappingSpec spec) throws AdixException{
		// The table is picked by the spec's table index; List.get throws on an index out of range,
		// so the null check below only covers a null entry in the list.
		MappingTable mapTbl = spec.getMappingSheetTables().getMappingTables().get(spec.getTableIndex());
		Locale locale = spec.getLocale();

		if(mapTbl == null){
			return;
		}

		// Warnings are written before the container div, so they appear above the mapping rows;
		// the called method shows them only in import mode.
		printWarningMessagesInCaseOfUsingImportPreference(spec, mapTbl, writer);

		try{
			// The container id, e.g. "mapping_2" for sheet index 2, is also handed to the all and
			// unmapped toggles, which embed it in their JavaScript calls.
			String id = "mapping_" + mapTbl.getSheetIndex();
			writer.add("<div").addSafeAttribute("id", id).addSafeAttribute("style", "padding-bottom:10px").add(">");
			writer.startTableFormRow();

			String ebxTableName = mapTbl.getNodeTable().getLabel(locale);

			if(ebxTableName == null){
				ebxTableName = "";
			}

			printHeaderColumn(writer, id);
			for(Map.Entry<Node, ColumnHeader> m : mapTbl.getMappingColumn().entrySet()){
				Node node = m.getKey();
				// Only top-level main columns are printed here; fields that belong to a group are
				// left to printBlockGroup, which prints them under their group row.
				if(!node.isMainColumn() || node.getGroupNode() != null){
					continue;
				}

				// A null permission marks a field the mapping cannot handle, so it gets an
				// informational row without controls; hidden fields get no row at all.
				if (node.getPermission() == null) {
					printRowUnsupportFeature(writer,node,m.getValue(),locale);
					continue;
				} else if (node.getPermission().isHidden()) {
					continue;
				}

				ColumnHeader header = m.getValue();
				// Computed fields without a source column are caught before the kind checks, so
				// even a computed key field gets the plain computed-field row.
				if(header.isNoSourceField()){
					printRowNoSourceField(writer,mapTbl,spec,node,header);
					continue;
				}

				// Order of checks matters: a complex node is shown as a group even if it is a key,
				// and a node that is both primary and foreign key takes the foreign-key path; each
				// top-level foreign key starts with an empty set of already printed reference
				// keys.
				if(node.isComplex()){
					printRowGroup(writer, mapTbl, node, header, spec);
				}else if(node.isPrimaryKey() && !node.isForeignKey()){
					printRowPK(writer, mapTbl, node, header, spec);
				}else if (node.isForeignKey()) {
					printRowFK(writer, mapTbl, node, header, spec, new HashSet<Node>());
				}else{
					printRowAttribute(writer, mapTbl, node, header, spec);
				}
			}
			// Must run after the loop: printBlockFK registers each foreign-key block in the spec's
			// map while rows are printed, so writing the array earlier would leave blocks out.
			printJSDeclareBlockFK(writer,spec.getMapCollapseExpandBlock());
		}catch(Exception ex){
			// Any failure while printing rows is handed to the shared exception handler; the
			// finally block still closes the table row and the container div so the page markup
			// stays balanced.
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}finally{
			writer.endTableFormRow();
			writer.add("</div>");
		}

		// The group-ignore helper script and the transformation-table style are written after the
		// container closes, outside the try, so they are emitted even when row printing failed.
		UIHelper.printJSCheckGroupIgnore(writer);
		writer.add("<style>");
		writer.add("	.DEX_transformation_table td {");
		writer.add("		border-bottom:0px !important;");
		writer.add("		border-right:0px !important;");
		writer.add("		padding: 5px 10px !important;");
		writer.add("	}");
		writer.add("</style>");
	}

	/**
	 * Prints one label-less row holding two floating sections, each with a caption and an icon
	 * toggle: one acting on every column of the container, one on the unmapped columns only.
	 */
	private void printHeaderColumn(UIServiceComponentWriter writer,String id) throws AdixException{
		try {
			writer.startFormRow(new UIFormLabelSpec(""));
			writer.add("<div>");
			writer.add("<div");
			writer.addSafeAttribute("style", "float:left");
			writer.add(">");
			writer.add("<span>");
			writer.add(AdixInfoMessages.get_Ui_Mapping_Label_LinkOrUnlinkAllColumns());
			writer.add("</span>");
			printButtonIgnoredAll(writer,id);
			writer.add("</div>");

			writer.add("<div");
			writer.addSafeAttribute("style", "float:left;margin-left:50px");
			writer.add(">");
			writer.add("<span>");
			writer.add(AdixInfoMessages.get_Ui_Mapping_Label_LinkOrUnlinkUnmappedColumns());
			writer.add("</span>");
			printButtonIgnoredUnmapped(writer,id);
			writer.add("</div>");
			writer.add("</div>");

		}catch(Exception ex) {
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}finally {
			writer.endFormRow();
		}
	}

	/**
	 * Builds the container-wide ignore toggle; both scripts call ebx_addon_DEX_doIgnoreAll with
	 * the container id and differ only in the boolean passed.
	 */
	public void printButtonIgnoredAll(UIServiceComponentWriter writer,String id){
		UIButtonSpecJSActionToggle toggle = new UIButtonSpecJSActionToggle(
				UserMessage.createInfo(""),
				"ebx_addon_DEX_doIgnoreAll('" + id + "', true)",
				"ebx_addon_DEX_doIgnoreAll('" + id + "', false)");
		toggle.setIconURL(writer.getURLForResource("/www/common/icons/unIgnore.png"));
		// Ids derive from the container id, e.g. "mapping_2" gives button "unIgnore_mapping_2_all"
		// and submitted input "isIgnore_mapping_2_all".
		toggle.setId("unIgnore_" +  id + "_all");
		toggle.setButtonLayout(UIButtonLayout.ICON_ONLY);
		toggle.setInputName("isIgnore_"  +  id + "_all");

		writer.addButtonJavaScriptToggle(toggle);
	}

	/**
	 * Same pattern as printButtonIgnoredAll but for unmapped columns, with ids ending in
	 * "_unmapped" and calls to ebx_addon_DEX_doIgnoreUnmapped.
	 */
	public void printButtonIgnoredUnmapped(UIServiceComponentWriter writer,String id){
		UIButtonSpecJSActionToggle toggle = new UIButtonSpecJSActionToggle(
				UserMessage.createInfo(""),
				"ebx_addon_DEX_doIgnoreUnmapped('" + id + "', true)",
				"ebx_addon_DEX_doIgnoreUnmapped('" + id + "', false)");

		String btnId = "unIgnore_" + id + "_unmapped";
		toggle.setIconURL(writer.getURLForResource("/www/common/icons/unIgnore.png"));
		toggle.setId(btnId);
		toggle.setButtonLayout(UIButtonLayout.ICON_ONLY);
		toggle.setInputName("isIgnore_" + id + "_unmapped");

		writer.addButtonJavaScriptToggle(toggle);
		// The button is clicked by script right after it is written, so its toggle action runs
		// once when the page loads instead of waiting for the user.
		writer.addJS("document.getElementById('" + btnId + "').click();");
	}

	/**
	 * Print row for column that is not Primary key or complex
	 * @param writer
	 * @param mappingTable
	 * @param node
	 * @param header
	 * @param spec
	 * @throws AdixException
	 */
	private void printRowAttribute(UIServiceComponentWriter writer,MappingTable mappingTable, Node node,ColumnHeader header,
			AdixMappingSpec spec) throws AdixException{
		// Row layout shared by the simple row printers: label from getColumnLabel, icon from
		// getRowIcon, then toggle, select and info block inside one form row.
		UIFormLabelSpec labelAttribute = getColumnLabel(node,spec.getLocale());
		try{
			writer.startFormRow(labelAttribute,getRowIcon(node,header));
			// Primary keys never get an ignore toggle from this printer; printFormRow sends key
			// fields to printRowPK or printRowFK instead.
			if (!node.isPrimaryKey()) {
				printButtonIgnored(writer,node,header,mappingTable,spec);
			}
			printSelectMappingColumn(writer,node,header,mappingTable,spec);
			printRowColumnInfo(writer,mappingTable,node,header,spec);
		}catch(Exception ex){
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}finally{
			writer.endFormRow();
		}
	}

	/**
	 * Print row for complex column
	 * @param writer
	 * @param mappingTable
	 * @param node
	 * @param header
	 * @param spec
	 * @throws AdixException
	 */
	private void printRowGroup(UIServiceComponentWriter writer, MappingTable mappingTable, Node node, ColumnHeader header,
			AdixMappingSpec spec) throws AdixException{
		UIFormLabelSpec lblFK = getColumnLabel(node,spec.getLocale());
		// groupId is the group's column id with an empty prefix; it stems the form group id
		// ("group"+id), the hidden row ("row"+id), the toggle ("unIgnore"+id) and the JavaScript
		// array variable ("group"+id).
		String groupId = getColumnId("", mappingTable.getNodeColumns(), node, header, spec.getTableIndex());

		try{
			String formGroupId = "group" + groupId;
			UIFormGroup formGroup = writer.newFormGroup(lblFK);
			formGroup.setId(formGroupId);

			// Groups start expanded so their child rows are visible without a click.
			formGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);

			writer.startFormGroup(formGroup);
			try{
				UIFormRow formRow = writer.newFormRow();
				formRow.setRowId("row" + groupId);

				writer.startFormRow(formRow);
				writer.add("<div").addSafeAttribute("id","unIgnore" + formGroupId).add(">");

				printGroupButtonIgnored(writer, node, header, groupId, spec);

				writer.add("<span style='margin-left:2px'>");
				writer.add(AdixInfoMessages.get_Ui_Mapping_Label_LinkOrUnlinkGroup());
				writer.add("</span>");
				writer.add("</div>");
				// Declares the array the group toggle refers to by name; the name is resolved only
				// when the toggle is clicked, and printBlockGroup pushes each child row id into it
				// later, so this declaration must be written before printBlockGroup runs.
				writer.addJS("var group" + groupId + " = [];");

			}finally{
				writer.endFormRow();
			}

			// These scripts copy the toggle's div into the first ebx_Input element of the group
			// header so the control sits in the header, and take the ignore_btn class off the
			// original button.
			writer.addJS("var dexParentGr = document.getElementById('" + formGroupId + "');");
			writer.addJS("var dexGroupDiv = document.getElementById('unIgnore" + formGroupId + "');");
			writer.addJS("var dexGroupBtn = document.getElementById('unIgnore" + groupId + "');");
			writer.addJS("var dexClone = dexGroupDiv.cloneNode(true);");
			writer.addJS("dexParentGr.getElementsByClassName('ebx_Input')[0].appendChild(dexClone);");
			writer.addJS("dexGroupBtn.classList.remove('ignore_btn');");

			// The row that held the original toggle then has all its children hidden, leaving only
			// the header copy visible.
			writer.addJS("var dexNodeChildren = document.getElementById('row" + groupId + "').childNodes;");
			writer.addJS("for(var i = 0; i < dexNodeChildren.length; i++) {");
			writer.addJS("dexNodeChildren[i].style.display = 'none';");
			writer.addJS("}");

			// Child rows are printed inside the open form group, so they render under this group's
			// header.
			printBlockGroup(writer, mappingTable, node, groupId, spec);
		}catch(Exception ex){
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}finally{
			// Runs in finally, after the group and all child rows exist in the page, so
			// ignoreGroup can apply the stored ignore state to the group and each listed child at
			// load.
			writer.endFormGroup();
			String groupObject = printGroupObject(node, mappingTable.getMappingColumn(), mappingTable.getNodeColumns(),spec.getTableIndex());
			writer.addJS("ignoreGroup(" + groupObject + ", " + header.isIgnored() + ");");
		}
	}

	/**
	 * Init JSON array group FK
	 * @param groupNode
	 * @param mappingColumns
	 * @param nodeColumns
	 * @param tableIndex
	 * @return
	 */
	private String printGroupObject(Node groupNode,Map<Node, ColumnHeader> mappingColumns,List<Node> nodeColumns,Integer tableIndex) {
		// Builds a JavaScript object literal with unquoted keys, e.g. {parentId : "g",ignore :
		// false,children:[{nodeId : "c",ignore : true}]} for a group "g" with one ignored child
		// "c".
		StringBuilder builder = new StringBuilder();

		builder.append("{");

		String parentId = getColumnId("", nodeColumns, groupNode, mappingColumns.get(groupNode), tableIndex);
		writeField(builder, "parentId", parentId);

		builder.append(",");
		writeField(builder, "ignore", mappingColumns.get(groupNode).isIgnored());

		builder.append(",");
		builder.append("children:");
		builder.append("[");

		// Only direct children are listed; grandchildren inside nested groups appear in the nested
		// group's own object.
		List<Node> children = groupNode.getChildren();
		int size = children.size();
		for(int i=0; i<size; i++) {
			Node node = children.get(i);

			ColumnHeader header = mappingColumns.get(node);
			// Children with no header in the mapping are left out of the list.
			if(header == null){
				continue;
			}

			String nodeId = getColumnId("", nodeColumns, node, header, tableIndex);

			builder.append("{");

			writeField(builder, "nodeId", nodeId);
			builder.append(",");
			writeField(builder, "ignore", header.isIgnored());

			builder.append("}");

			// A comma follows every child except the one at the last list position.
			if(i < (size-1)) {
				builder.append(",");
			}
		}

		builder.append("]");

		builder.append("}");

		return builder.toString();
	}

	/**
	 * Appends one "key : value" pair for the object literal built by printGroupObject.
	 */
	private void writeField(StringBuilder builder,String key, Object value) {
		builder.append(key);
		builder.append(" : ");

		// Booleans go out bare so the script reads true or false; any other value is written with
		// its toString inside double quotes, e.g. nodeId : "x".
		if(value instanceof Boolean) {
			builder.append(value);
			return;
		}

		builder.append("\"");
		builder.append(value);
		builder.append("\"");
	}

	/**
	 * @param writer
	 * @param mappingTable
	 * @param groupNode
	 * @param groupId
	 * @param spec
	 * @throws AdixException
	 */
	private void  printBlockGroup(UIServiceComponentWriter writer,MappingTable mappingTable,Node groupNode,String groupId,
			AdixMappingSpec spec) throws AdixException{
		// Scans every mapping column of the table and keeps those whose group node equals this
		// group, printing them in the map's iteration order.
		Map<Node,ColumnHeader> mappingCols = mappingTable.getMappingColumn();

		for(Iterator<Map.Entry<Node,ColumnHeader>> iterator = mappingCols.entrySet().iterator(); iterator.hasNext();){
			Map.Entry<Node,ColumnHeader> entry = iterator.next();
			Node nodeColumn = entry.getKey();
			ColumnHeader columnHeader = entry.getValue();

			if(!groupNode.equals(nodeColumn.getGroupNode())){
				continue;
			}

			// Same visibility rules as printFormRow: unsupported fields get an informational row
			// and hidden fields are skipped, and neither is added to the group's array.
			if (nodeColumn.getPermission() == null) {
				printRowUnsupportFeature(writer,nodeColumn,columnHeader,spec.getLocale());
				continue;
			} else if (nodeColumn.getPermission().isHidden()) {
				continue;
			}

			// Each visible child's id is pushed into the group's script array before its row is
			// printed, so the group toggle can reach it.
			String rowId = getColumnId("", mappingTable.getNodeColumns(), nodeColumn, columnHeader, spec.getTableIndex());
			writer.addJS("group" + groupId + ".push('" + rowId +"');");

			// Nested groups recurse through printRowGroup, which declares its own array, so each
			// group level tracks only its direct children.
			if(nodeColumn.isComplex()){
				printRowGroup(writer, mappingTable, nodeColumn, mappingCols.get(nodeColumn), spec);
			} else if(nodeColumn.isForeignKey()){
				// Each foreign key inside a group starts its own set of printed reference keys.
				printRowFK(writer, mappingTable ,nodeColumn, columnHeader, spec, new HashSet<Node>());
			} else{
				// Plain child fields always get an ignore toggle attempt here, with no primary-key
				// test, unlike printRowAttribute.
				try{
					writer.startFormRow(getColumnLabel(nodeColumn, spec.getLocale()), getRowIcon(nodeColumn, columnHeader));
					printButtonIgnored(writer,nodeColumn,columnHeader,mappingTable,spec);
					printSelectMappingColumn(writer,nodeColumn, columnHeader, mappingTable,spec);
					printRowColumnInfo(writer,mappingTable,nodeColumn,columnHeader,spec);
				} catch(Exception ex){
					UIHelper.processAdixExceptionBeforeEndingComponent(ex);
				} finally {
					writer.endFormRow();
				}
			}
		}
	}

	/**
	 * @param writer
	 * @param mappingTable
	 * @param node
	 * @param header
	 * @param spec
	 * @throws AdixException
	 */
	@SuppressWarnings("deprecation")
	private void printRowFK(UIServiceComponentWriter writer, MappingTable mappingTable, Node node, ColumnHeader header,
			AdixMappingSpec spec, Set<Node> addedPrimaryKeyOfReferenceTables) throws AdixException{
		// addedPrimaryKeyOfReferenceTables holds reference-table key nodes already printed along
		// this chain; printBlockFK adds to it and passes it back here, so a key is printed once
		// and the recursion ends when references loop back.
		UIFormLabelSpec lblFK = getColumnLabel(node,spec.getLocale());

		try{
			writer.startFormRow(lblFK,getRowIcon(node,header));
			// A top-level foreign key in import mode whose key mapping is disabled gets only a
			// disabled select with the none option, and no preview button or block.
			if(node.getParentNode() == null && spec.isImport() &&
					CommonUtils.getInstance().isPrimaryKeyFieldMappingDisabled(
							node.isMainColumn(), node.isPrimaryKey(), node.getPermission())){

				// Set column ID for nominal case
				Integer tableIndex = spec.getTableIndex();
				// Uses the same id as the select built by printSelectMappingColumn; being
				// disabled, it is skipped by the mapping validation script.
				String id = getColumnId("selectMappingCol", mappingTable.getNodeColumns(), node, header, tableIndex);

				// PRINT SELECT BOX
				// prepare for importing
				writer.add("<select");
				writer.addSafeAttribute("name", id);
				writer.addSafeAttribute("id", id);
				writer.add("  disabled='disabled'");
				writer.add(">");

				UIHelper.printNoneMappingOption(writer);
				writer.add("</select>");
			} else {
				// Readable fields get a preview button and the foreign-key block, and perhaps an
				// ignore toggle first.
				if (node.getPermission() != null && (node.getPermission().isReadWrite()
						|| node.getPermission().isReadOnly())) {
					boolean ignoreForExport = !spec.isImport() && node.isMainColumn();
					// Since && binds tighter than ||, the ImportFormHandling and
					// check-PK-before-import tests pair up before joining !isPrimaryKey; e.g. in
					// import, a key field with check-PK-before-import turned on gets no toggle,
					// while export main columns always get one.
					if (ignoreForExport || ((!node.isPrimaryKey()
							|| ImportFormHandling.class.isInstance(spec.getFormHandling())
							&& !AdixDataAccessUtils.getInstance().getImportFormHandling(spec.getFormHandling())
									.isCheckPKBeforeImport())
							&& (node.isIgnore() || node.isForeignKey()))) {
						printButtonIgnored(writer, node, header, mappingTable, spec);
					}

					//print button preview block for foreign key of table's field
					printButtonPreview(writer,mappingTable,node,spec);
					printBlockFK(writer,mappingTable,node,header,spec, addedPrimaryKeyOfReferenceTables);
				}
				else if (node.isMainColumn()) {
					if(!spec.isImport()){
						printButtonIgnored(writer,node,header,mappingTable,spec);
					}
					if(!spec.isImport() && node.isForeignKey()){
						//print button preview block for foreign key
						printButtonPreview(writer,mappingTable,node,spec);
						printBlockFK(writer,mappingTable,node,header,spec, addedPrimaryKeyOfReferenceTables);
					} else {
						printSelectMappingColumn(writer,node,header,mappingTable,spec);
						printRowColumnInfo(writer,mappingTable,node,header,spec);
					}
				}
				else {
					// Remaining fields, neither readable nor main, always get the preview and
					// block regardless of mode.
					printButtonPreview(writer,mappingTable,node,spec);
					printBlockFK(writer,mappingTable,node,header,spec, addedPrimaryKeyOfReferenceTables);
				}
			}

		}catch(Exception ex){
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}finally{
			writer.endFormRow();
		}
	}

	/**
	 * FK Block
	 * @param writer
	 * @param mappingTable
	 * @param node
	 * @param columnHeader
	 * @param spec
	 * @throws AdixException
	 */
	private void printBlockFK(UIServiceComponentWriter writer,MappingTable mappingTable,Node node,ColumnHeader columnHeader,
			AdixMappingSpec spec, Set<Node> addedPrimaryKeyOfReferenceTables) throws AdixException{
		// The block id uses the "block" prefix and the node's position in the table's node
		// columns; setKeyMapBlock parses it, and the validation script's 'block_' prefix refers to
		// it.
		String idBlock = getCSSColumnNameId(mappingTable.getNodeColumns(), "block", spec.getTableIndex(), node);
		try{
			/**
			 * Generate the display id block of FK's table
			 */
			writer.add("<div id='"); writer.add(idBlock);  writer.add("'>");

			String exCoBlockId = writer.startExpandCollapseBlock(AdixInfoMessages.get_Import_ImportMapping_Label_ForeignKeyLink(), true);
			// Records this block against the writer's expand/collapse id so printJSDeclareBlockFK
			// can later emit the pairing.
			setKeyMapBlock(node.getTotalOfForeignKeys(),idBlock, exCoBlockId, spec);
			try{
				writer.startBorder(false);
				try{
					// link foreign key
					// generate the table inside
					writer.startTableFormRow();
					Map<Node,ColumnHeader> mappingCol = mappingTable.getMappingColumn();

					// A list of complex foreign keys gets a single select row instead of nested
					// key rows; the early return still passes through every finally, closing the
					// table, border, block and div.
					if (node.isList() && node.isListOfComplexForeignKey()) {
						// special case : list of complex foreign keys
						// only ignore logic or select list mode
						// (import)
						ColumnHeader header = mappingCol.get(node);
						UIFormLabelSpec lblPK = getColumnLabel(node,spec.getLocale());
						try{
							writer.startFormRow(lblPK,getRowIcon(node,header));
							printSelectMappingColumn(writer,node,header,mappingTable,spec);
							printRowColumnInfo(writer,mappingTable,node,header,spec);
						}finally{
							writer.endFormRow();
						}
						return;
					}

					// get the fields of FK
					List<Node> nodeColumns = mappingTable.getNodeColumns();
					List<Node> nodeFKs = UIBeanHelperUtils.getInstance().getReferenceNodes(nodeColumns, node);
					// Only referenced nodes belonging to the referenced table and not yet printed
					// are shown; each is added to the set before any recursion, which blocks
					// re-entry through cycles.
					for(Node nodeFK : nodeFKs){
						// check the table of FK
						// if it is the different table => don't display
						if(nodeFK.getTablePath().equals(node.getTableReference().getTableNode().getPathInAdaptation()) &&
								!addedPrimaryKeyOfReferenceTables.contains(nodeFK)){
							addedPrimaryKeyOfReferenceTables.add(nodeFK);
							// Pure primary keys get printRowPK with their own header; keys that
							// are also foreign keys recurse into printRowFK with this block's
							// columnHeader and the shared set; other referenced nodes get no row.
							if(nodeFK.isPrimaryKey() && !nodeFK.isForeignKey()){
								printRowPK(writer,mappingTable,nodeFK,mappingCol.get(nodeFK),spec);
							}else if(nodeFK.isPrimaryKey() && nodeFK.isForeignKey()){
								printRowFK(writer,mappingTable,nodeFK,columnHeader,spec, addedPrimaryKeyOfReferenceTables);
							}
						}
					}
				}finally{
					writer.endTableFormRow();
				}
			}finally{
				writer.endBorder();
			}
		}catch(Exception ex){
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}finally{
			writer.endExpandCollapseBlock();
			writer.add("</div>");
		}
	}

	/**
	 * Derives a key from the block id and stores it with the expand/collapse id in the spec's map.
	 */
	public void setKeyMapBlock(int totalFK,String idBlock,String exCoBlockId,AdixMappingSpec spec){
		// Needs at least three underscore-separated parts with a numeric third part; e.g.
		// "block_0_3" with totalFK 2 gives max 5 and key "0_5". Fewer parts record nothing, and a
		// non-numeric third part makes parseInt throw NumberFormatException.
		String[] idParts = idBlock.split("_");
		if(idParts.length >= 3){
			int max = Integer.parseInt(idParts[2]) + totalFK;
			String keyExCoBlock = idParts[1] + "_" + idParts[2] + "_" + max;
			spec.addKeyMapBlock(keyExCoBlock, exCoBlockId);
		}
	}

	/**
	 * Print row for table's primary key
	 * @param writer
	 * @param mappingTable
	 * @param node
	 * @param header
	 * @param spec
	 * @throws AdixException
	 */
	private void printRowPK(UIServiceComponentWriter writer, MappingTable mappingTable, Node node, ColumnHeader header,
			AdixMappingSpec spec) throws AdixException{
		UIFormLabelSpec lblPK = getColumnLabel(node,spec.getLocale());
		try{
			// Key rows: label and key icon, an optional ignore toggle, then the select and info
			// block.
			writer.startFormRow(lblPK,getRowIcon(node,header));
			//For Import Mode, if preference CheckPKBeforeImport is present, ignore
			//However, if CheckPKBeforeImport is not present, show ignore button
			if(ImportFormHandling.class.isInstance(spec.getFormHandling()) && !AdixDataAccessUtils.getInstance().getImportFormHandling(spec.getFormHandling()).isCheckPKBeforeImport()
					|| ((!spec.isImport() || node.isIgnore() || header.isIgnored()) && node.isMainColumn()))
			{
				// Reached for imports using ImportFormHandling without check-PK-before-import, or
				// for main columns in export or already ignored; e.g. a main key in import, not
				// ignored, with the check on gets no toggle.
				printButtonIgnored(writer,node,header,mappingTable,spec);
			}
			printSelectMappingColumn(writer,node,header,mappingTable,spec);
			printRowColumnInfo(writer,mappingTable,node,header,spec);

		}catch(Exception ex){
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}finally{
			writer.endFormRow();
		}
	}

	/**
	 * Button Preview
	 * @param writer
	 * @param mappingTable
	 * @param node
	 * @param spec
	 * @throws AdixException
	 */
	private void printButtonPreview(UIServiceComponentWriter writer,MappingTable mappingTable,Node node,
			AdixMappingSpec spec) throws AdixException{
		// The button id uses the "btnPreview" prefix and the node's position; it and the
		// sub-session component are built before the early returns below.
		String id = getCSSColumnNameId(mappingTable.getNodeColumns(), "btnPreview", spec.getTableIndex(), node);
		UIHttpManagerComponent factory = spec.getServiceContext().createWebComponentForSubSession();

		Adaptation datasetForTableRef= node.getDatasetOfTableReference();

		// Without a dataset or a table node for the reference there is nothing to show, so no
		// button is written.
		if (datasetForTableRef == null) {
			return;
		}
		SchemaNode tableNode = node.getTableReference().getTableNode();
		if (tableNode == null) {
			return;
		}

		Path pathInAdaptation = tableNode.getPathInAdaptation();
		// Points the sub-session component at the referenced table inside its dataset, so the
		// preview opens on that table.
		factory.selectNode(datasetForTableRef, pathInAdaptation);
		// preview is read-only: deactivate all actions
		AddonWebComponentUtils.addSpecificParameters(factory, "deactivateAll", "true");

		UIButtonSpecJSAction btnPreview = writer.buildButtonPreview(factory);
		// The button label is the referenced table's label in the spec's locale, and the tooltip
		// is the shared preview caption.
		btnPreview.setLabel(UserMessage.createInfo(node.getSchemaNode().getFacetOnTableReference().getTableNode().getLabel(spec.getLocale())));
		btnPreview.setId(id);
		btnPreview.setTooltip(AdixInfoMessages.get_Import_ImportMapping_Button_Preview());
		writer.addButtonJavaScript(btnPreview);
	}

	/**
	 * Print ignored button for group
	 * @param writer
	 * @param node
	 * @param header
	 * @param groupId
	 * @param spec
	 */
	private void printGroupButtonIgnored(UIServiceComponentWriter writer,Node node,ColumnHeader header,String groupId,
			AdixMappingSpec spec){
		// group :
		// - in import mode, we hide ignore button with complex field if type of field is readonly.
		// But in export mode, we do not hide it
		// - we hide ignore button for column that is not mainColumn
		if (spec.isImport() && ((!node.isComplex() && node.getPermission().isReadOnly() &&
				!node.isPrimaryKey()) || !node.isMainColumn())){
			// Nothing is written in these import cases, so the group header shows no toggle and
			// printRowGroup's script finds no button to move.
			return;
		}

		// The scripts pass the table index and the name of the group's script array, e.g. table 1
		// and groupId "x" give ebx_addon_DEX_doIgnoreGroup(1, groupx, true).
		UIButtonSpecJSActionToggle toggle = new UIButtonSpecJSActionToggle(
				AdixInfoMessages.get_Ui_Mapping_Label_LinkOrUnlinkGroup(),
				"ebx_addon_DEX_doIgnoreGroup(" + spec.getTableIndex() + ", group" + groupId + ", true)",
				"ebx_addon_DEX_doIgnoreGroup(" + spec.getTableIndex() + ", group" + groupId + ", false)");

		// The initial state mirrors the group's stored ignore flag, so a reloaded mapping shows
		// its earlier choice.
		toggle.setInitialState(header.isIgnored());
		toggle.setIconURL(spec.getServiceContext().getURLForResource("/www/common/icons/unIgnore.png"));
		toggle.setId("unIgnore" + groupId);
		toggle.setCssClass("ignore_btn");
		toggle.setButtonLayout(UIButtonLayout.ICON_ONLY);
		toggle.setInputName("isIgnore" + groupId);
		writer.addButtonJavaScriptToggle(toggle);
	}

	/**
	 * Copy label + name
	 * @param srcCol
	 * @param destCol
	 */
	public final void copyColHeader(ColumnHeader srcCol, ColumnHeader destCol) {
		// Only name and label are copied; index, ignore flag and date pattern of the destination
		// header stay as they were.
		destCol.setName(srcCol.getName());
		destCol.setLabel(srcCol.getLabel());
	}

	/**
	 * Print select box for mapping column
	 * @param writer
	 * @param node
	 * @param columnHeader
	 * @param mappingTable
	 * @param spec
	 */
	private final void printSelectMappingColumn(UIServiceComponentWriter writer,Node node,ColumnHeader columnHeader,
			MappingTable mappingTable, AdixMappingSpec spec){
		// With no header there is nothing to bind, so the row gets neither select nor hidden
		// input.
		if (null == columnHeader){ //NOSONAR
			return;
		}
		boolean isImport = spec.isImport();
		Integer tableIndex = spec.getTableIndex();

		// Init the ID
		String id = getColumnId("selectMappingCol", mappingTable.getNodeColumns(), node, columnHeader, tableIndex);
		// infoId pairs the select with its information panel; the onchange handler and
		// printRowInformation both use it.
		String infoId = id + "_Info";

		// PRINT SELECT BOX
		// prepare for importing
		writer.add("<select");
		writer.addSafeAttribute("name", id);
		writer.addSafeAttribute("id", id);
		// Children of a parent node, and lists of complex foreign keys, carry a parentid attribute
		// holding the parent's (or their own) column id with an empty prefix, linking the select
		// to that element.
		if (node.getParentNode() != null || node.isListOfComplexForeignKey() ){
			//add attribute parentId in cell that fg or field to link to this cell
			writer.addSafeAttribute("parentid", getCSSColumnNameId(
					mappingTable.getNodeColumns(), "",spec.getTableIndex(),
					node.isListOfComplexForeignKey() ? node : node.getParentNode()));
		}
		// Both modes refresh the information panel on change; export also calls the name-input
		// handler first.
		writer.add(" onchange=\"");
		// select TARGET NAME for manual mapping
		if(!isImport){
			writer.add("ebx_addon_DEX_showNameInput(this,'" + infoId + "');");
		}
		writer.add("ebx_addon_DEX_changeSelectColumnInfo(this, '" + infoId + "');\"");
		// Disabled in import when key mapping is locked for this field or when the field has no
		// source column.
		if (isImport && (CommonUtils.getInstance().isPrimaryKeyFieldMappingDisabled(
				node.isMainColumn(),node.isPrimaryKey(),node.getPermission())
				|| columnHeader.isNoSourceField()))
		{
			//the mapping of this field cannot be changed, or it has no source field
			writer.add("  disabled='disabled'");
		}
		// Options follow: a locked key gets only the none option, a computed field gets the
		// computed option, and any other field gets one option per usable source column.
		writer.add(">");

		// PRINT OPTION NODE
		if (isImport && (CommonUtils.getInstance().isPrimaryKeyFieldMappingDisabled(
				node.isMainColumn(),node.isPrimaryKey(),node.getPermission()))){
			//print <None> (this is pk of complex FK)
			UIHelper.printNoneMappingOption(writer);
		}
		else {
			// print option "Select a column"
			writer.add("<option ");
			// The placeholder carries value -1, which the validation script reads as "not mapped";
			// a matching option written later with its own selected attribute is meant to replace
			// it as the choice.
			writer.add("  disabled='disabled'");
			writer.addSafeAttribute("value",  String.valueOf(-1));
			writer.add(" selected");

			writer.add(">");
			writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_SelectAColumn());
			writer.add("</option>");

			// A computed field offers just one selected option whose value is the header's own
			// index.
			if (isImport && columnHeader.isNoSourceField()){
				//print option "On computed field"
				writer.add("<option ");
				writer.add(" selected");
				writer.addSafeAttribute("value",  String.valueOf(columnHeader.getIndex()));
				writer.add(">");
				writer.add(AdixInfoMessages.get_Adix_Fieldmapping_OnComputedField());
				writer.add("</option>");
			} else {

				//print existed columns
				for (ColumnHeader colHeader : mappingTable.getColumnHeaders()) {
					// value set to -1 or -2 in table mapping ==> not listed
					if(-2 == colHeader.getIndex() || -1 == colHeader.getIndex()){
						// Source headers with index -1 or -2 are never offered as choices.
						continue;
					}

					writer.add("<option ");
					// iterate all column headers,
					// print selected if columnHeader index == colHeader index
					writer.addSafeAttribute("value",  String.valueOf(colHeader.getIndex()));
					// Each option's data attribute holds the information object UIHelper builds
					// for that source column, with the preference's primary key path formatted
					// when one is set.
					writer.addSafeAttribute("data", UIHelper.getDataInfoObjFromMappingTable(mappingTable, node, colHeader,
							spec.getPreference() != null && spec.getPreference().getPrimaryKey() != null
							? spec.getPreference().getPrimaryKey().format() : null,
									spec.getServiceType().toString(), spec.getLocale()));

					// check selected option
					if(colHeader.getIndex() == columnHeader.getIndex()){
						// The option whose index equals the field's header index is preselected;
						// if that header has no label yet it takes name and label from the source
						// header, so this call can change the header it is given.
						writer.add(" selected");
						if(AddonStringUtils.isEmpty(columnHeader.getLabel())){
							copyColHeader(colHeader, columnHeader);
						}
					}
					writer.add(">");
					writer.addSafeInnerHTML(colHeader.getLabel());
					writer.add("</option>");
				}
			}

			// => ADD OTHER
			if(!isImport){
				// Export only: "Other" with value -3 lets the user type a target name instead of
				// picking a column.
				writer.add("<option");
				writer.addSafeAttribute("value", String.valueOf(-3));
				writer.add(">");
				writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_Other());
				writer.add("</option>");
			}
		}

		// CLOSE
		writer.add("</select>");

		// => PRINT COLUMN INFORMATION (column's type, datapath...)
		if(spec.getServiceType() != null){
			// The information panel is shown in export, and in import only for writable fields or
			// main key fields; in import the node's permission must not be null here.
			if(!isImport || (isImport && (!node.getPermission().isReadOnly() || (node.isMainColumn() && node.isPrimaryKey())))){
				UIHelper.printRowInformation(writer,infoId,
						UIHelper.getDataInfoObjFromMappingTable(mappingTable,node,columnHeader,
								spec.getPreference() != null && spec.getPreference().getPrimaryKey() != null ?
										spec.getPreference().getPrimaryKey().format() : null,
										spec.getServiceType().toString(), spec.getLocale()));
			}
		}

		//hidden input for fields whose select box is not submitted
		writer.add("&nbsp;");
		// Because of && precedence this is (not read-write and not key) or no source; browsers do
		// not submit disabled selects, so this hidden input posts the column index under the same
		// name.
		if(spec.isImport() && (!node.getPermission().isReadWrite() && !node.isPrimaryKey() ||
				columnHeader.isNoSourceField()))
		{
			writer.add("<input");
			writer.addSafeAttribute("name",  id);
			writer.addSafeAttribute("type", "hidden");
			writer.addSafeAttribute("value", String.valueOf(columnHeader.getIndex()));
			writer.add(" />");
		}

		// Export adds a hidden text input, at most 31 characters, under the select's name for a
		// typed target name; on blur it is validated and errors go to the field's mandatory note.
		if(!isImport){
			String errorId = getColumnId("noteMandatory", mappingTable.getNodeColumns(), node, columnHeader, tableIndex);
			writer.add("<input");
			writer.addSafeAttribute("maxlength", "31");
			writer.addSafeAttribute("type", "text");
			writer.addSafeAttribute("name", id);
			writer.addSafeAttribute("class", "otherTargetName");
			writer.addSafeAttribute("id", "input_" + id);
			writer.addSafeAttribute("errorspanid", errorId);
			writer.addSafeAttribute("style", "width:auto; display: none");
			writer.addSafeAttribute("onblur", "ebx_addon_DEX_validateTargetName(this, '" + errorId + "')");
			writer.add(">");
		}

		// Invalid target keys are "tableIndex_columnIndex", e.g. "0_5" for table 0 and column 5; a
		// field not ignored whose key is listed adds a validation error to the service context.
		if (spec.getInvalidTargetFieldsIndexes() != null && !spec.getInvalidTargetFieldsIndexes().isEmpty()){
			StringBuilder columnHeaderInfo = new StringBuilder();
			columnHeaderInfo.append(tableIndex);
			columnHeaderInfo.append("_");
			columnHeaderInfo.append(columnHeader.getIndex());

			if(!columnHeader.isIgnored() && spec.getInvalidTargetFieldsIndexes().contains(columnHeaderInfo.toString())){
				spec.getServiceContext().addMessage(DataExchangeErrorMessages.get_Validation_InvalidTargetFieldOfFieldMapping(
						node.getLabel(), columnHeader.getLabel(),
						mappingTable.getSheetName(), columnHeader.getLabel()));
			}
		}
	}

	/**
	 * Generate scriprt declare blocks FK
	 * @param writer
	 * @param mapCollapseExpandBlock
	 */
	private void printJSDeclareBlockFK(UIServiceComponentWriter writer, Map<String, String> mapCollapseExpandBlock) {
		// Builds the argument list of a script array of [key, block id] pairs, e.g. "['0_5', 'b1']
		// , ['1_2', 'b2']"; an empty map yields new Array() and a single pair still yields a
		// one-element array.
		StringBuilder arrBlock = new StringBuilder("");
		int index = 0;
		int total = mapCollapseExpandBlock.size();

		for(Map.Entry<String, String> entry : mapCollapseExpandBlock.entrySet()){
			String blockId = entry.getKey();
			String blockEBX = entry.getValue();

			arrBlock.append("['");
			arrBlock.append(blockId);
			arrBlock.append("', '");
			arrBlock.append(blockEBX);
			arrBlock.append("']");

			// A separator follows every entry except the last, counted by the running index.
			if(index < total-1){
				arrBlock.append(" , ");
			}
			index++;
		}

		writer.addJS("var ebx_addon_DEX_arrBlockFK_ = new Array("+ arrBlock.toString() +");");
	}

	private void printRowUnsupportFeature(UIServiceComponentWriter writer, Node node, ColumnHeader header, Locale locale) {
		// Unsupported fields get only their label, icon and a fixed notice, with no controls and
		// no entry in any group array.
		UIFormLabelSpec lblUnsupport = getColumnLabel(node,locale);

		try{
			writer.startFormRow(lblUnsupport, getRowIcon(node, header));
			writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_UnsupportedFeature());
		}finally{
			writer.endFormRow();
		}
	}

	/**
	 * Print a row without source field
	 * @param writer
	 * @param mappingTable
	 * @param spec
	 * @param node
	 * @param header
	 * @throws AdixException
	 */
	private void printRowNoSourceField(UIServiceComponentWriter writer,MappingTable mappingTable, AdixMappingSpec spec,
			Node node, ColumnHeader header) throws AdixException {

		// In export the row is labelled as a computed field instead of with the node's label.
		UIFormLabelSpec lblPK = spec.isImport() ? getColumnLabel(node, spec.getLocale()) :
			new UIFormLabelSpec(AdixInfoMessages.get_Adix_Fieldmapping_OnComputedField());
		try{
			writer.startFormRow(lblPK,getRowIcon(node,header));
			printButtonIgnored(writer,node,header,mappingTable,spec);
			printSelectMappingColumn(writer,node,header,mappingTable,spec);
			printRowColumnInfo(writer,mappingTable,node,header,spec);
		}catch(Exception ex){
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}finally{
			writer.endFormRow();
		}
	}

	/**
	 * Print the column info block (date format selection and mandatory note)
	 * @param writer
	 * @param mappingTable
	 * @param node
	 * @param columnHeader
	 * @param spec
	 */
	private final void printRowColumnInfo(UIServiceComponentWriter writer,MappingTable mappingTable,Node node,ColumnHeader columnHeader,
			AdixMappingSpec spec){
		if (null == columnHeader){ //NOSONAR
			return;
		}
		// The info div holds the date format choice and the mandatory note; its id gets an extra
		// left margin from printColumnInfoStyleForComfortMode.
		String infoId = getColumnId("info", mappingTable.getNodeColumns(), node, columnHeader, spec.getTableIndex());
		writer.add("<div ");
		writer.addSafeAttribute("id", infoId).addSafeAttribute("style", "margin-top: 4px;");
		writer.add(">");

		printSelectFormatDate(writer, mappingTable, spec, node, columnHeader);

		// The "noteMandatory" id matches the errorspanid of the export name input and the id the
		// validation script derives from the select id.
		String mandatoryId = getColumnId("noteMandatory", mappingTable.getNodeColumns(), node, columnHeader, spec.getTableIndex());
		UIHelper.printMandatoryField(writer, mandatoryId, null);
		writer.add("</div>");

		printColumnInfoStyleForComfortMode(writer, infoId);
	}

	private void printSelectFormatDate(UIServiceComponentWriter writer,MappingTable mappingTable,AdixMappingSpec spec,Node node,ColumnHeader columnHeader){
		// Date format choice is offered only for CSV sources and only for date, date-time or time
		// fields.
		if(!spec.isCSV()){
			return;
		}

		if(!node.isDate() && !node.isDateTime() && !node.isTime()){
			return;
		}

		String id = getColumnId("selectDateFormat", mappingTable.getNodeColumns(), node, columnHeader, spec.getTableIndex());
		String idOther = getColumnId("addNewDateFormat", mappingTable.getNodeColumns(), node, columnHeader, spec.getTableIndex());

		// The wrapper's id is the select id plus "Group".
		writer.add("<div id='"); writer.add(id); writer.add("Group' style='display:block; font-size: 11px; margin:1px 0px'>");
		// The pattern type filters which of the spec's patterns are offered and is passed to the
		// script that checks a typed pattern.
		DatePatternType type =  DatePatternType.DATE_PATTERN;
		if(node.isDateTime()){
			type = DatePatternType.DATE_TIME_PATTERN;
			writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_DateTimeFormat());
		} else if(node.isTime()){
			type = DatePatternType.TIME_PATTERN;
			writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_TimeFormat());
		} else {
			writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_DateFormat());
		}

		writer.add("<select name='"); writer.add(id); writer.add("' id='"); writer.add(id); writer.add("' style='width: auto;margin-left:10px;'");
		writer.add(" onchange='ebx_addon_DEX_toogleOtherDate(this)'");
		// In import, fields without read-write permission show the choice but cannot change it.
		if(spec.isImport() && !node.getPermission().isReadWrite()){
			writer.add("  disabled='disabled'");
		}
		writer.add(">");
		int size = spec.getDatePatterns().size();
		boolean isSelected = false;
		for(int i=0; i<size; i++){
			DatePattern pattern = spec.getDatePatterns().get(i);
			if(type == pattern.getType()){
				writer.add("<option value='");
				writer.add(pattern.displayIdHTML());
				writer.add("'");

				// For date-time, every pattern starting with the default pattern is marked
				// selected until the header's own pattern has been marked; e.g. with patterns A
				// (default-based) then B (header's), both get selected, and a later default-based
				// C does not.
				if (DatePatternType.DATE_TIME_PATTERN == type
						&& pattern.getPattern().startsWith(spec.getDefaultPattern().getPattern())
						&& !isSelected) {
					writer.add(" selected");
				}

				if (pattern.equals(columnHeader.getDatePattern())) {
					writer.add(" selected");
					isSelected = true;
				}
				writer.add(">");
				writer.addSafeInnerHTML(pattern.getPattern());
				writer.add("</option>");
			}
		}

		// "Other" lets the user type a pattern into the hidden input written below.
		writer.add("<option value='");
		writer.add("other");
		writer.add("'>");
		writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_Other());
		writer.add("</option>");
		writer.add("</select>");
		writer.add("&nbsp;");
		// The typed pattern is checked on blur against the pattern type's value.
		writer.add("<input type='text' name='"+idOther+"' id='"+idOther+"' style='width:auto; display: none;' onblur='ebx_addon_DEX_checkDatePattern(this, "+ type.getValue() +")'/>");
		writer.add("</div>");
	}

	/**
	 * Print the button toggle for ignore checkbox request
	 */
	public void printButtonIgnored(UIServiceComponentWriter writer,Node node,ColumnHeader columnHeader,
			MappingTable mappingTable, AdixMappingSpec spec){

		// ignore button with complex field if type of field is readonly
		if (spec.isImport() && ((node.getPermission().isReadOnly()
				&& !node.isComplex() && !node.isPrimaryKey()) || !node.isMainColumn())){
			// In import, main read-only simple fields that are not keys, and any non-main field,
			// get no toggle.
			return;
		}
		// The empty-prefix column id ties this toggle to the same field stem as its select and
		// info elements.
		String id = getColumnId("", mappingTable.getNodeColumns(), node, columnHeader, spec.getTableIndex());
		printCommonButtonIgnored(writer,id,AdixInfoMessages.get_Import_ImportMapping_Label_IgnoreThisColumn(),
				spec.getServiceContext(),columnHeader.isIgnored());
	}
	public final void printCommonButtonIgnored(UIServiceComponentWriter writer,String id,
			UserMessage ignoreMessage, ServiceContext serviceContext, boolean isIgnored){
		// Both scripts call ebx_addon_DEX_doIgnore with the field id, differing only in the
		// boolean passed.
		UIButtonSpecJSActionToggle toggle = new UIButtonSpecJSActionToggle(
				UserMessage.createInfo(""),
				"ebx_addon_DEX_doIgnore('" + id + "', true)",
				"ebx_addon_DEX_doIgnore('" + id + "', false)");

		// The initial state comes from the stored ignore flag; e.g. id "x" gives button
		// "unIgnorex" and submitted input "isIgnorex".
		toggle.setInitialState(isIgnored);
		toggle.setIconURL(serviceContext.getURLForResource("/www/common/icons/unIgnore.png"));
		toggle.setId("unIgnore" + id);
		toggle.setButtonLayout(UIButtonLayout.ICON_ONLY);
		toggle.setInputName("isIgnore" + id);
		toggle.setCssClass("ignore_btn");

		writer.addButtonJavaScriptToggle(toggle);

		// A hidden "ignoreText"+id div carries the ignore notice next to the toggle, starting with
		// display none.
		writer.add("<div id='"); writer.add("ignoreText"); writer.add(id); writer.add("' class='"); writer.add("ebx_ValueND"); writer.add("' style='height: 17px;margin-top:2px; display:none;'>");
		writer.addSafeInnerHTML(ignoreMessage);
		writer.add("</div>");
	}

	/**
	 * Get the id of TD maping import to identify mandatory field label
	 * @param nodeColumns
	 * @param prefix
	 * @param keyTbl
	 * @param node
	 * @return
	 */
	private final String getCSSColumnNameId(List<Node> nodeColumns, String prefix, Integer keyTbl, Node node){
		if(node != null){
			// The id is built from the node's position in nodeColumns; List.indexOf gives -1 for a
			// node not in the list.
			int nodeIndex = nodeColumns.indexOf(node);

			return UIHelper.getCSSNameId(prefix, keyTbl, nodeIndex);
		}
		// With no node, the id comes from prefix and table key alone.
		return UIHelper.getCSSNameId(prefix, keyTbl);
	}

	/**
	 * Get label for schema node
	 * @param node
	 * @param locale
	 * @return
	 */
	private UIFormLabelSpec getColumnLabel(Node node, Locale locale) {
		SchemaNode column = node.getSchemaNode();
		String name = column.getLabel(locale);
		String columnLabel;

		// The type text shown in the label's info pane is chosen in order: auto-increment notice,
		// date-time, time, the label for complex nodes, else the simple name of the occurrences
		// Java class, falling back to the label when that class is null.
		if (column.isAutoIncrement()) {
			columnLabel =
					AdixInfoMessages.get_Import_ImportMapping_Label_AutoIncrementedValue().formatMessage(locale);
		} else if(node.isDateTime()){
			columnLabel = AddonStringUtils.capitalize(SchemaTypeName.XS_DATETIME.getNameWithoutPrefix(), false);
		} else if(node.isTime()){
			columnLabel = AddonStringUtils.capitalize(SchemaTypeName.XS_TIME.getNameWithoutPrefix(), false);
		} else if (column.isComplex()) {
			columnLabel = name;
		} else {
			columnLabel = column.getOccurrencesJavaClass() == null ? name : column.getOccurrencesJavaClass().getSimpleName();
		}

		// Both the type text and the name are escaped for HTML before they are placed in the label
		// and its info panes.
		columnLabel = AddonStringUtils.formatToSafeHtml(columnLabel);
		name = AddonStringUtils.formatToSafeHtml(name);
		// The label's info panes show two entries: the type text and the node's data path in the
		// dataset.
		String[] blockType = new String[] {AdixInfoMessages.get_Import_ImportMapping_Label_Type().formatMessage(locale), columnLabel};
		String[] blockDataPath = new String[] {AdixInfoMessages.get_Adix_DataPath_Label().formatMessage(locale),column.getPathInAdaptation().format()};
		List<Object[]> blockPanes = new ArrayList<Object[]>();
		blockPanes.add(blockType);
		blockPanes.add(blockDataPath);
		UIFormLabelSpec label =  UIHelper.getFormLabel(name,name,blockPanes);

		// Fields with minOccurs above zero get the mandatory indicator.
		if (column.getMinOccurs() > 0) {
			label.setMandatoryIndicator();
		}

		return label;
	}

	/**
	 * Get icon for schema node
	 * @param node
	 * @return icon by type
	 */
	private UIFormRowIcon getRowIcon(Node node,ColumnHeader header) {

		// No-source headers are tested first, so a computed field shows the attribute icon even
		// when its node has no schema node.
		if (header.isNoSourceField()){
			return UIFormRowIcon.ATTRIBUTE;
		}
		if (node.getSchemaNode() == null) {
			return UIFormRowIcon.BLANK; // unsupported feature
		}

		if(node.isComplex()){
			return UIFormRowIcon.GROUP;
		}

		// The key tests split the cases by isPrimaryKey and isForeignKey, so each of the three key
		// mixes gets its own icon.
		if(node.isPrimaryKey() && !node.isForeignKey()){
			return UIFormRowIcon.PRIMARY_KEY;
		}

		if(node.isPrimaryKey() && node.isForeignKey()){
			return UIFormRowIcon.PRIMARY_FOREIGN_KEY;
		}

		if(!node.isPrimaryKey() && node.isForeignKey()){
			return UIFormRowIcon.FOREIGN_KEY;
		}

		return UIFormRowIcon.ATTRIBUTE;
	}

	/**
	 * Generate JS function for Verify all mandatory fields are mapped
	 * @param writer
	 * @param tabId
	 * @param locale
	 */
	public void printJSValidateNotMapping(UIServiceComponentWriter writer ,String tabId, Locale locale){
		// Writes a page function that checks every tab's selects and returns false when a
		// mandatory field still has no column.
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_validNotMappedField()");
		writer.addJS("{");
		// tabId is embedded once here; inside the loop the script's own tabId variable holds each
		// tab's id.
		writer.addJS("var id = document.getElementById('" + tabId + "');");
		writer.addJS("var valid = true;");
		writer.addJS("var focusTab = '';");
		writer.addJS("var focusCol = '';");
		writer.addJS("var suffixContent = '_Content';");
		writer.addJS("var prefixSelect = 'selectMappingCol_';");
		writer.addJS("var prefixMandatory = 'noteMandatory_';");
		writer.addJS("var prefixBlock = 'block_';");
		writer.addJS("var groups = new Array();");
		writer.addJS("var divMenu = document.getElementById('menu_tabbed');");
		writer.addJS("var menuTabNodes = divMenu.getElementsByTagName('li');");
		writer.addJS("var sizeTab = menuTabNodes.length;");
		// Tabs come from the li items of 'menu_tabbed'; items without an id are skipped, and each
		// tab's content is found at its id plus '_Content'.
		writer.addJS("for(var i=0; i<sizeTab; i++){");
		writer.addJS("var tab = menuTabNodes[i];");
		writer.addJS("var tabId = tab.id;");
		writer.addJS("if(!tabId) {");
		writer.addJS("		continue;");
		writer.addJS("}");

		writer.addJS("var contentId = tabId + suffixContent;");
		writer.addJS("var content = document.getElementById(contentId);");
		writer.addJS("var selectNodes = content.getElementsByTagName('select');");
		writer.addJS("var len = selectNodes.length;");
		writer.addJS("for(var j=0; j<len; j++){");
		writer.addJS("var select = selectNodes[j];");
		// Hidden and disabled selects are skipped, which covers locked key fields and selects
		// disabled by import rules.
		writer.addJS("if(select.style.display == 'none' || select.disabled==true){"); // hiden select node
		writer.addJS("continue;");
		writer.addJS("}");
		writer.addJS("var selectId = select.id;");
		// The mandatory note id is derived by swapping 'selectMappingCol_' for 'noteMandatory_' in
		// the select id, relying on both ids sharing their stem; the note is cleared before each
		// check.
		writer.addJS("var mandatoryId = selectId.replace(prefixSelect, prefixMandatory);");
		writer.addJS("var mandatory = document.getElementById(mandatoryId);");
		writer.addJS("if(mandatory){");
		writer.addJS("mandatory.style.display = 'none';");
		writer.addJS("mandatory.innerHTML='';");
		writer.addJS("}");
		writer.addJS("var option = select.options[select.selectedIndex].value;");
		writer.addJS("var check = ebx_addon_DEX_checkBlockFK(selectId, groups);");
		// A field is flagged when it has a note element, ebx_addon_DEX_checkBlockFK returns false,
		// and the placeholder value -1 is still selected.
		writer.addJS("if(mandatory && !check && option==-1){");
		writer.addJS("mandatory.style.display = 'block';");
		writer.addJS("mandatory.innerHTML='");
		// The message is escaped for single quotes because it is written inside a single-quoted
		// script string.
		writer.addJS(AddonStringUtils.escapeSingleQuote(
				AdixInfoMessages.get_Import_ImportMapping_Label_YouMustSelectAColumn().formatMessage(locale)));
		writer.addJS("';");
		// The failing tab's first link is clicked to show it, and only the first failing tab and
		// select are recorded for focus.
		writer.addJS("var tabBtns = tab.getElementsByTagName('a');");
		writer.addJS("if(tabBtns && tabBtns[0]) {");
		writer.addJS("tabBtns[0].click();");
		writer.addJS("}");
		writer.addJS("valid = false;");
		writer.addJS("if(focusTab==''){");
		writer.addJS("focusTab = tabId;");
		writer.addJS("}");
		writer.addJS("if(focusCol==''){");
		writer.addJS("focusCol = selectId;");
		writer.addJS("}");
		writer.addJS("}");

		writer.addJS("}");

		writer.addJS("}");

		// On failure the collected groups are opened and focus moves to the first unmapped select.
		writer.addJS("if(!valid){");
		writer.addJS("ebx_addon_DEX_openGroups(groups);");
		writer.addJS("document.getElementById(focusCol).focus();");
		writer.addJS("}");

		writer.addJS("return valid;");
		writer.addJS("}");
	}

	/**
	 * Print content for hiden div result
	 * @param writer
	 * @param importResult
	 */
	public void printRowTableResult(UIServiceComponentWriter writer, AdixImportResultBean importResult){
		// Writes a headline with the total row count and a list of inserted, deleted and invalid
		// counts.
		int inserted = importResult.getRowsInserted();
		int deleted = importResult.getRowsDeleted();
		int errorRows = importResult.getTotalErrorRow();
		int totalRow = importResult.getTotalRow();

		// Plural messages are used only for counts above one, so 0 and 1 both take the singular
		// form.
		UserMessageRef totalUMRef = totalRow > 1 ? AdixInfoMessages.get_Import_ImportResult_Message_ImportResultsHeadline() :
			AdixInfoMessages.get_Import_ImportResult_Message_ImportResultHeadline();

		writer.add("<span class='headline'>");
		writer.add(totalRow);
		writer.add(" ");
		writer.add(totalUMRef);
		writer.add("</span>");

		writer.add("<ul>");
		UserMessageRef insertUMRef = inserted > 1 ? AdixInfoMessages.get_Import_ImportResult_Message_ImportResultsInserted() :
			AdixInfoMessages.get_Import_ImportResult_Message_ImportResultInserted();
		writer.add("<li>");
		writer.add(inserted);
		writer.add(" ");
		writer.add(insertUMRef);
		writer.add("</li>");


		UserMessageRef deleteUMRef =  deleted > 1 ? AdixInfoMessages.get_Import_ImportResult_Message_ImportResultsDeleted() :
			AdixInfoMessages.get_Import_ImportResult_Message_ImportResultDeleted();
		writer.add("<li>");
		writer.add(deleted);
		writer.add(" ");
		writer.add(deleteUMRef);
		writer.add("</li>");


		UserMessageRef errorUMRef = errorRows > 1 ? AdixInfoMessages.get_Import_ImportResult_Message_ImportResultsInvalid() :
			AdixInfoMessages.get_Import_ImportResult_Message_ImportResultInvalid();
		writer.add("<li>");
		writer.add(errorRows);
		writer.add(" ");
		writer.add(errorUMRef);
		writer.add("</li>");

		writer.add("</ul>");
	}
	/**
	 * Get the id for node column
	 * @param prefix
	 * @param nodeColumns
	 * @param node
	 * @param header
	 * @param tableIndex
	 * @return
	 */
	public String getColumnId(String prefix, List<Node> nodeColumns, Node node, ColumnHeader header, Integer tableIndex) {
		// Computed fields are keyed by -4 and the header's own index instead of a node position,
		// so each one gets its own id.
		if (header.isNoSourceField()){
			return UIHelper.getCSSNameId(prefix,tableIndex,-4,header.getIndex());
		}
		return getCSSColumnNameId(nodeColumns, prefix, tableIndex, node);
	}

	public void printRowCommonSample(UIServiceComponentWriter writer,
			ImportDataAccess dataAccess, MappingTable mapTbl, Integer keyTbl,
			FormHandling formHandling, AdixImportContextState contextState) throws AdixException {
		// Writes up to four sample rows of the source file inside a collapsible block.
		writer.add("<div").addSafeAttribute("style", "padding-bottom: 20px;").add(">");

		try{
			writer.startExpandCollapseBlock(AdixInfoMessages.get_Import_ImportMapping_Label_SampleFileData(),true);

			// An ignored table leaves the sample block empty.
			if(mapTbl.isIgnored()){
				return;
			}

			String id = UIHelper.getCSSNameId("sampleData", keyTbl);

			writer.add("<div").addSafeAttribute("id", id).addSafeAttribute("class", "scroll samples").addSafeAttribute("style", "margin-top: 5px;").add(">"); //$NON-NLS-1$ //$NON-NLS-2$
			writer.add("<table").addSafeAttribute("class", "ebx_StandardTable ebx_VertAlignTop").add(">");

			// Four rows are shown when the file has a header row and three otherwise; only with
			// four is the first row written as th header cells.
			int total = 4;
			if (!formHandling.hasHeader()){
				total --;
			}
			int rowIndex = 0;

			// total cell count of the sample rows
			int countCell = 0;

			// Rows follow the mapping row map's iteration order and stop once the limit is
			// reached.
			for (RowData rowData : mapTbl.getMappingRow().values()) {
				if (rowIndex >= total) {
					break;
				}

				if (contextState.getImportType().isCSV()) {
					printRowCSVSample(writer, keyTbl, total, rowIndex, rowData, formHandling, dataAccess, contextState);
				}
				else {
					// Excel rows thread the cell count through: the first row sets it and later
					// rows reuse it as the colspan of an error cell.
					countCell = printRowExcelSample(writer, mapTbl.getSheetIndex(), total, rowIndex, rowData, countCell, dataAccess, contextState);
				}

				rowIndex++;
			}

			writer.add("</table>");
			writer.add("</div>");
			writer.add("</p>");
		}finally{
			writer.endExpandCollapseBlock();
		}

		writer.add("</div>");
	}

	//add new column cell row to retrieve data page in normal mode (not csv)
	private int printRowExcelSample(UIServiceComponentWriter writer,
			Integer keyTbl, int total, int rowCount, RowData rowData, int countCell,
			ImportDataAccess dataAccess, AdixImportContextState contextState) throws AdixException {
		AdixSessionManager session = AdixSessionManager.initInSession(contextState.getServiceContext().getSession());
		// minCol is 0 when the session holds no spec-file column entry for this table.
		int minCol = session.getSpecFileColumn().get(keyTbl) == null ? 0 : session.getSpecFileColumn().get(keyTbl).getMinCol();

		writer.add("<tr>");
		int count = countCell;
		if(rowData.isRowValid()){
			Iterator<Cell> iterator = ((Row) rowData.getRow()).iterator();
			int index = 0;
			while(iterator.hasNext()){
				Cell cell = iterator.next();

				// Only while the incoming count is 0, as for the first row, does each cell bump
				// the count; e.g. a 5-cell first row returns 5 and later error rows span 5
				// columns.
				if(countCell == 0){
					count++;
				}

				// Cells left of the larger of the row's first cell number and minCol are skipped,
				// but index still advances so preview ids follow cell positions.
				int firstCellNum = ((Row)rowData.getRow()).getFirstCellNum();
				if(firstCellNum < minCol){
					firstCellNum = minCol;
				}
				if(cell.getColumnIndex() < (firstCellNum)){
					index++;
					continue;
				}

				Object data = ((ExcelRowData) rowData).getCellData(dataAccess,cell);

				if(rowCount == 0 && total == 4){
					writer.add("<th");
				} else {
					writer.add("<td");
				}

				writer.addSafeAttribute("style", "white-space:nowrap").add(">");
				// Values of at most 30 characters are written inline; longer values or DataList
				// values go into a hidden div reached through a preview link.
				if (!DataList.class.isInstance(data) && data.toString().length() <= 30){
					writer.addSafeInnerHTML(data.toString());
				}else{
					String dataId = "SampleData_PreviewLink"+keyTbl.toString()+"_"+rowCount+"_"+index;
					writer.add("<div").addSafeAttribute("id", dataId).addSafeAttribute("style", "display: none;").add(">");
					String dataPreview = AddonStringUtils.formatToSafeHtml(data.toString());
					dataPreview = AddonStringUtils.formatWithHtmlLineSeparator(dataPreview);
					writer.add(dataPreview);
					writer.add("</div>");
					printSampleDataPreviewLink(writer,dataId,0);
				}

				if(rowCount == 0 && total == 4){
					writer.add("</th>");
				} else {
					writer.add("</td>");
				}
				index++;
			}
		}
		else{
			// An invalid row is a single error cell spanning the counted columns and showing the
			// row's error message.
			writer.add("<td").addSafeAttribute("colspan", ""+count).addSafeAttribute("class", "ebx_IconError ebx_Error").addSafeAttribute("style","margin-top: 3px;").add(">");
			writer.addSafeInnerHTML(rowData.getErrorMessage());
			writer.add("</td>");
		}

		writer.add("</tr>");
		return count;
	}

	private void printRowCSVSample(UIServiceComponentWriter writer, Integer keyTbl, int total, int rowCount, RowData rowData, FormHandling formHandling, ImportDataAccess dataAccess,
			AdixImportContextState contextState) throws AdixException {

		AdixSessionManager session = AdixSessionManager.initInSession(contextState.getServiceContext().getSession());
		writer.add("<tr>");
		// The column count comes from the session's single-table spec-file entry; above 256
		// columns the sample stops with the wrong-line-return error.
		int maxCol = session.getSpecFileColumn().get(AdixConstants.MAPPING.KEY_SINGLE_TABLE).getMaxCol();
		if (maxCol > 256){
			throw new AdixException(AdixErrorMessages.get_Import_ErrorWrongLineReturn());
		}
		// This condition holds only when the row is invalid and its row object is null; an invalid
		// row that still has a row object prints its cells.
		if(!rowData.isRowValid() && (rowData.isRowValid() || rowData.getRow() == null)){
			writer.add("<td").addSafeAttribute("colspan", "" + maxCol).addSafeAttribute("class", "ebx_Error").add(">");
			writer.add(AdixErrorMessages.get_Import_ThisRowNotWellFormatted());
			writer.add("</td>");
		}
		else {
			for(int cellCount=0; cellCount<maxCol; cellCount++){
				// Every column up to maxCol is printed for each row, turning each cell value into
				// a string.
				String data = rowData.getCellData(cellCount,dataAccess,formHandling).toString();

				if(rowCount == 0 && total == 4){
					writer.add("<th");
				} else {
					writer.add("<td");
				}

				writer.addSafeAttribute("style", "white-space:nowrap").add(">");
				// String.split takes a regular expression, so a separator that is a regex special
				// character or a backslash is prefixed with a backslash; e.g. "|" becomes "\|".
				String separatorCharacterOfListValues = formHandling.getSeparatorCharacterOfListValues();

				/* Begin escaping regex special characters of the list separator */
				if(contextState.getImportType().isCSV()){
					if(separatorCharacterOfListValues.matches("[\\|\\?|\\*|\\+|\\^|\\$|\\.|\\{|\\}|\\(|\\)|\\[|\\]]")
							|| "\\".equals(separatorCharacterOfListValues)){
						separatorCharacterOfListValues = "\\" +separatorCharacterOfListValues;
					}
				}
				/* End escaping */


				if (!DataList.class.isInstance(data) && data.split(separatorCharacterOfListValues).length <= 1 && data.length() <= 30){
					// Inline only when the value does not split into more than one list item and
					// has at most 30 characters; e.g. "a;b" with ";" as separator splits into two
					// and gets a preview link.
					writer.add("<div>");
					writer.add(AddonStringUtils.formatToSafeHtml(data));
					writer.add("</div>");
				} else {
					// Preview ids combine table key, row and cell position so each hidden div has
					// its own id.
					String data_id = "SampleData_PreviewLink"+keyTbl.toString()+"_"+rowCount+"_"+cellCount;
					writer.add("<div").addSafeAttribute("id", data_id).addSafeAttribute("style", "display: none;").add(">");
					String dataPreview = AddonStringUtils.formatToSafeHtml(data);
					dataPreview = AddonStringUtils.formatWithHtmlLineSeparator(dataPreview);
					writer.add(dataPreview);
					writer.add("</div>");
					printSampleDataPreviewLink(writer, data_id, 0);

				}
				if(rowCount == 0 && total == 4){
					writer.add("</th>");
				} else {
					writer.add("</td>");
				}
			}
			// Rows flagged redundant get an extra borderless cell with an icon whose title
			// explains the redundant data; the cast requires CSV row data.
			if(((CSVRowData)rowData).isRedundant()){
				writer.add("<td"); writer.addSafeAttribute("style", "border:0").add(">");
				writer.add("<img").addSafeAttribute("id", "collapse_expand_icon")
				.addSafeAttribute("src", contextState.getServiceContext().getURLForResource("/www/common/icons/more.png"))
				.addSafeAttribute("title", AdixInfoMessages.get_Import_ImportMapping_Label_RowRedundantData()).add("/>");
				writer.add("</td>");
			}
		}

		writer.add("</tr>");
	}

	private void printSampleDataPreviewLink(UIServiceComponentWriter writer, String id, int keyTbl) {
		// The popup id is "previewContent_" plus the key passed in; both sample printers pass 0,
		// so every link shares "previewContent_0".
		StringBuilder previewId = new StringBuilder();
		previewId.append("previewContent_").append(keyTbl);

		// Click and the href both show the hidden div's content in the popup, and leaving the link
		// hides it.
		writer.add("<a");
		writer.add(" onclick=\"ebx_addon_DEX_showContentPreviewData('"+previewId.toString()+"','");
		writer.add(id);
		writer.add("');return true;\"");
		writer.add(" onmouseout=\"ebx_addon_DEX_hideContent('"+previewId+"'); return true;\"");
		writer.add(" href=\"javascript:ebx_addon_DEX_showContentPreviewData('"+previewId+"','");
		writer.add(id);
		writer.add("')\">");
		writer.add(AdixInfoMessages.get_Import_ImportMapping_Button_Preview());
		writer.add("</a>");
	}

	public void printTitle(UIServiceComponentWriter writer,
			UserMessage title, String style, boolean isFirstSubtitle) {
		// An empty style falls back to zero top and bottom margins for the subtitle heading.
		String styleSubtitle = style;
		if(AddonStringUtils.isEmpty(styleSubtitle)) {
			styleSubtitle = "margin-top:0px;margin-bottom: 0px;";
		}
		// The first subtitle gets only bottom padding; later ones also get top padding.
		String styleForDEXSubtitleClass = "padding: 20px 0px 20px;";
		if(isFirstSubtitle){
			styleForDEXSubtitleClass = "padding-bottom: 20px;";
		}
		writer.add("<div").addSafeAttribute("class", "DEX_Subtitle").addSafeAttribute("style", styleForDEXSubtitleClass).add(">");
		writer.addSubtitle(title);
		writer.add("</div>");
		// The style rule targets every .DEX_Subtitle h3 on the page, so the later of several such
		// rules of equal specificity decides the look.
		writer.add("<style>.DEX_Subtitle h3 {" + styleSubtitle + "}</style>");
	}

	public void printTitleForUserservice(UserServicePaneWriter userServicewriter,
			UserMessage title, String style, boolean isFirstSubtitle) {
		// Same as printTitle for a user-service pane, writing the h3 directly and adding
		// position:relative to the wrapper.
		String styleSubtitle = style;
		if(AddonStringUtils.isEmpty(styleSubtitle)) {
			styleSubtitle = "margin-top:0px;margin-bottom: 0px;";
		}
		String styleForDEXSubtitleClass = "padding: 20px 0px 20px;";
		if(isFirstSubtitle){
			styleForDEXSubtitleClass = "padding-bottom: 20px;";
		}
		userServicewriter.add("<div").addSafeAttribute("class", "DEX_Subtitle").addSafeAttribute("style", styleForDEXSubtitleClass + "position:relative;").add(">");
		userServicewriter.add("<h3>").add(title).add("</h3>");
		userServicewriter.add("</div>");
		userServicewriter.add("<style>.DEX_Subtitle h3 {" + styleSubtitle + "}</style>");
	}

	public void printTabContentStyle(UIServiceComponentWriter writer, String tabId) {
		writer.add("<style>");
		// Gives the element with the given tab id 20px padding.
		writer.add("#"+tabId+"{");
		writer.add("padding: 20px;");
		writer.add("}");
		writer.add("</style>");
	}

	private void printColumnInfoStyleForComfortMode(UIServiceComponentWriter writer, String infoId) {
		writer.add("<style>");
		// Indents the column info block by 48px, in line with the row content.
		writer.add("#"+infoId+"{");
		writer.add("margin-left: 48px;");
		writer.add("}");
		writer.add("</style>");
	}

	public void printWarningMessages(UIServiceComponentWriter writer,UserMessageList warningMsg, boolean collapsed){
		// Builds an HTML list of the warnings, each escaped and formatted in the writer's locale.
		Locale locale = writer.getLocale();
		Iterator<UserMessage> iMsg = warningMsg.getUserMessages();
		StringBuilder content = new StringBuilder();

		int numberMessages = 0;

		content.append("<ul>");

		while(iMsg.hasNext()) {
			UserMessage msg = iMsg.next();
			content.append("<li style = 'white-space: normal; word-wrap: break-word;'>");
			content.append(AddonStringUtils.formatToSafeHtml(msg.formatMessage(locale)));
			content.append("</li>");
			// Each message is removed from the list once written, so the list is empty afterwards
			// and a second call shows nothing.
			iMsg.remove();
			numberMessages++;
		}
		content.append("</ul>");

		UserMessageRef label;
		// Exactly one message uses the singular label; any other count, zero included, uses the
		// multi-warning label with that count.
		if(numberMessages == 1) {
			label = DataExchangeInfoMessages.get_Ui_Message_SingleWarning();
		}
		else {
			label = DataExchangeInfoMessages.get_Ui_Message_MultiWarning(String.valueOf(numberMessages));
		}

		DEXUIHelper.getInstance().displayWarningMessage(writer, label, content.toString(), false, collapsed);
	}

	private void printWarningMessagesInCaseOfUsingImportPreference(AdixMappingSpec spec, MappingTable mappingTable, 
		UIServiceComponentWriter writer) {
		//if this is an export mode, preference does not have any effect on the mapping
		if(!spec.isImport()){
			// Import only; the mapping validation warnings are shown collapsed and only when the
			// list is not empty.
			return;
		}

		//nothing to display without mapping validation warnings
		UserMessageList warningMessages = mappingTable.getMappingInfo().getWarningMessagesForMappingValidation();
		if(warningMessages.isEmpty()){
			return;
		}

		printWarningMessages(writer, warningMessages, true);
	}
}
