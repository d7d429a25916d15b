/*
 * SAX handler that turns a saved mapping XML into one MappingTable per sheet, keyed by the table's
 * position in the given table list. Each sheetTable start creates a fresh MappingTable. The table
 * element resolves the schema table and fills its columns, primary keys and default column
 * headers, and each later column element overrides one header's index, label, ignore flag and date
 * pattern. Values travel between callbacks through shared fields: characters fills contents,
 * endElement stores it in fields such as pathNode, and the column and sheetTable end tags consume
 * them.
 */
package com.valbenia.addon.adix.imports.controller;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.CustomSAXException;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Add-on; Add-on MappingXMLHandler<BR>
 */
public final class MappingXMLHandler extends DefaultHandler {
	/**
	 * <CODE>dataAccess</CODE>
	 */
	private final DataAccess dataAccess;

	/**
	 * <CODE>mappingTables</CODE>
	 */
	private final Map<Integer, MappingTable> mappingTables;

	/**
	 * <CODE>hasHeader</CODE>
	 */
	private final boolean hasHeader;

	/**
	 * <CODE>isImportCSV</CODE>
	 */
	private final boolean isImportCSV;

	/**
	 * <CODE>isExport</CODE>
	 */
	private final boolean isExport;

	/**
	 * <CODE>tables</CODE>
	 */
	private final List<SchemaNode> tables;

	/**
	 * <CODE>contents</CODE>
	 */
	private final StringBuilder contents;

	/**
	 * <CODE>cloneNodeColumns</CODE>
	 */
	private List<Node> cloneNodeColumns;

	/**
	 * <CODE>mappingTbl</CODE>
	 */
	private MappingTable mappingTbl;

	/**
	 * <CODE>tableIndex</CODE>
	 */
	private int tableIndex;

	/**
	 * <CODE>pathNode</CODE>
	 */
	private Path pathNode;

	/**
	 * <CODE>headerIndex</CODE>
	 */
	private int headerIndex;

	/**
	 * <CODE>headerLabel</CODE>
	 */
	private String headerLabel;

	/**
	 * <CODE>dateFormat</CODE>
	 */
	private String dateFormat;

	/**
	 * <CODE>columnIgnored</CODE>
	 */
	private boolean columnIgnored;

	/**
	 * <CODE>existTable</CODE>
	 */
	private boolean existTable;

	/**
	 * <CODE>nextTagAttribute</CODE>
	 */
	private TAG_XML nextTagAttribute;

	/**
	 * <CODE>dataPositionRow</CODE>
	 */
	private int dataPositionRow;

	/**
	 * <CODE>dataPositionColumn</CODE>
	 */
	private int dataPositionColumn;

	/**
	 * When true, each sheet's dataRowPosition and dataColumnPosition elements set its data start;
	 * when false, those elements are ignored and the template-wide start from the constructor
	 * applies to every sheet.
	 */
	private final boolean isDataPositionForEachSheet;

	/**
	 * <CODE>isUseSensitiveComparision</CODE>
	 */
	private final boolean isUseSensitiveComparision;

	/**
	 * <CODE>isCheckPKBeforeImport</CODE>
	 */
	private final boolean isCheckPKBeforeImport;

	/**
	 * <CODE>permissionChecked</CODE>
	 */
	private final boolean permissionChecked;

	/**
	 * @param dataAccess {@link DataAccess}
	 * @param tables List<{@link SchemaNode}>
	 * @param hasHeader boolean
	 * @param isDataPositionForEachSheet boolean
	 * @param dataFormat {@link TemplateFormat}
	 * @param isUseSensitiveComparision boolean
	 * @param isCheckPKBeforeImport boolean
	 * @param permissionChecked boolean
	 */
	public MappingXMLHandler(
		DataAccess dataAccess,
		List<SchemaNode> tables,
		boolean hasHeader,
		boolean isDataPositionForEachSheet,
		TemplateFormat dataFormat,
		boolean isUseSensitiveComparision,
		boolean isCheckPKBeforeImport,
		boolean permissionChecked) {
		super();
		this.dataAccess = dataAccess;
		this.tables = tables;
		this.hasHeader = hasHeader;
		this.isImportCSV = dataAccess.isCSV();
		this.isExport = dataAccess.isExport();
		this.columnIgnored = false;
		this.existTable = false;
		this.mappingTables = new LinkedHashMap<>();
		this.contents = new StringBuilder();
		// Per-sheet positions, or no template format, start from 1; otherwise the template's row
		// and column are used, e.g. a style with row 3 gives dataPositionRow 3 for all sheets.
		this.dataPositionRow = isDataPositionForEachSheet || dataFormat == null ? 1 : dataFormat.getDataFormatStyle()
			.getRow();
		this.dataPositionColumn = isDataPositionForEachSheet || dataFormat == null ? 1 : dataFormat
			.getDataFormatStyle().getColumn();
		this.isDataPositionForEachSheet = isDataPositionForEachSheet;
		this.isUseSensitiveComparision = isUseSensitiveComparision;
		this.isCheckPKBeforeImport = isCheckPKBeforeImport;
		this.permissionChecked = permissionChecked;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(
		String uri,
		String localName,
		String qName,
		Attributes attributes) throws SAXException {
		// Text is collected from the latest start tag only, so each end tag reads just the text
		// written since the most recent element opened.
		this.contents.setLength(0);
		this.nextTagAttribute = TAG_XML.parse(qName);

		if (TAG_XML.SHEET_TABLE.equals(this.nextTagAttribute)) {
			this.mappingTbl = new MappingTable();
			return;
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public void characters(
		char[] ch,
		int start,
		int length) throws SAXException {
		this.contents.append(ch, start, length);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(
		String uri,
		String localName,
		String qName) throws SAXException {
		try {
			String value = this.contents.toString();
			TAG_XML endTag = TAG_XML.parse(qName);
			// Unknown element names map to COLUMN, which has no case and falls to default; the
			// column and sheetTable steps below key on qName instead.
			switch (endTag == null ? TAG_XML.COLUMN : endTag) {
				case SHEET:
					// A non-numeric value throws NumberFormatException, which the catch below does
					// not turn into a CustomSAXException.
					this.mappingTbl.setSheetIndex(Integer.parseInt(value));
					break;
				case TABLE:
					Path pathTbl = Path.parse(value);
					SchemaNode sTable = this.dataAccess.getNodeCurrentTbl(pathTbl);
					// An unresolved table sets existTable to false, so its ignore flag, its
					// columns and its final sheetTable entry are all skipped.
					if (sTable == null) {
						this.existTable = false;
						break;
					}

					this.mappingTbl.setNodeTable(sTable);
					// indexOf gives -1 when the table is not in the supplied list; the sheetTable
					// end then stores this mapping as ignored under key -1.
					this.tableIndex = this.tables.indexOf(sTable);
					this.mappingTbl.getNodeColumns().addAll(this.dataAccess.getAllColsInTbl(sTable));
					this.dataAccess.checkPermissionSupportAllNodes(this.mappingTbl.getNodeColumns(), this.dataAccess
						.isCSV());
					this.mappingTbl.getNodePKs().addAll(
						this.dataAccess.getNodePrimaryKeys(
							this.mappingTbl.getNodeTable().getTableNode().getTablePrimaryKeyNodes(),
							this.mappingTbl.getNodeColumns()));
					this.mappingTbl.getMappingColumn().putAll(
						this.dataAccess.getMappingColumn(
							this.mappingTbl.getNodeColumns(),
							new ArrayList<>(),
							this.hasHeader,
							this.isImportCSV,
							this.isUseSensitiveComparision,
							!this.isExport,
							!this.dataAccess.isCSV()));
					// The candidate list is built from the columns just loaded, after their
					// permissions are checked, and later column elements draw their matches from
					// it.
					this.cloneNodeColumns = getCloneNodeColumns(this.mappingTbl.getNodeColumns());
					this.existTable = true;
					break;
				case IGNORED_TABLE:
					if (this.existTable) {
						this.mappingTbl.setIgnored(Boolean.parseBoolean(value));
					}
					break;
				case DATA_ROW_POSITION:
					if (this.isDataPositionForEachSheet) {
						// trim allows surrounding whitespace, e.g. " 4 " gives row 4; if a sheet
						// has no such element, the previous sheet's value carries over.
						this.dataPositionRow = Integer.parseInt(value.trim());
					}
					break;
				case DATA_COLUMN_POSITION:
					if (this.isDataPositionForEachSheet) {
						this.dataPositionColumn = Integer.parseInt(value.trim());
					}
					break;
				case NODE:
					this.pathNode = Path.parse(value);
					break;
				case HEADER:
					this.headerIndex = Integer.parseInt(value);
					break;
				case HEADER_LABEL:
					this.headerLabel = value;
					break;
				case IGNORED_COLUMN:
					this.columnIgnored = Boolean.parseBoolean(value);
					break;
				case DATE_FORMAT:
					this.dateFormat = value;
					break;
				default:
					break;
			}

			// A column applies only if its table resolved, its path matches a remaining candidate
			// node and that node already has a default ColumnHeader; otherwise it is skipped
			// without error.
			if ("column".equals(qName)) {
				if (!this.existTable) {
					return;
				}

				Node node = findNode(this.pathNode);
				if (node == null) {
					return;
				}
				ColumnHeader columnHeader = this.mappingTbl.getMappingColumn().get(node);
				if (columnHeader == null) {
					return;
				}

				checkNode(node);
				columnHeader.setIndex(this.headerIndex);
				columnHeader.setIgnored(this.columnIgnored);
				// An empty date format keeps whatever pattern the default header already had.
				if (!AddonStringUtils.isEmpty(this.dateFormat)) {
					columnHeader.setDatePattern(this.dataAccess.getDatePattern(this.dateFormat, node, true));
				}

				columnHeader.setName(this.headerLabel);
				this.mappingTbl.getMappingColumn().put(node, columnHeader);

				// Clears the per-column values so the next column does not inherit a label, ignore
				// flag or date format; pathNode stays until the next node element replaces it.
				resetValue();
				return;
			}

			if (!"sheetTable".equals(qName)) {
				return;
			}

			if (!this.existTable) {
				return;
			}

			this.mappingTbl.getTemplateFormat().getDataFormatStyle().setRow(this.dataPositionRow);
			this.mappingTbl.getTemplateFormat().getDataFormatStyle().setColumn(this.dataPositionColumn);

			// A table outside the supplied list is kept but flagged ignored; another sheet with
			// the same index replaces the earlier entry in the map.
			if (this.tableIndex < 0) {
				this.mappingTbl.setIgnored(true);
			}
			this.mappingTables.put(this.tableIndex, this.mappingTbl);
		} catch (AdixException ex) {
			// Wrapping in CustomSAXException lets the checked AdixException leave a SAX callback,
			// carrying only the user message.
			throw new CustomSAXException(ex.getUserMessage());
		}
	}

	/**
	 * Check the {@link Node}
	 *
	 * @param node {@link Node}
	 * @throws AdixException Exception
	 */
	private void checkNode(
		Node node) throws AdixException {
		// Throws when a column marked ignored is the table's main primary key, PK checking is on
		// and the key is not auto-increment, e.g. an ignored non-auto-increment key column with
		// checkPKBeforeImport true stops the parse.
		if (this.columnIgnored && node.isPrimaryKey() && node.isMainColumn() && this.isCheckPKBeforeImport &&
			!node.getSchemaNode().isAutoIncrement()) {
			throw new AdixException(AdixErrorMessages.get_Import_DataModelHasChanged());
		}
	}

	/**
	 * Find the available {@link Node} of path column
	 *
	 * @param pathColumn {@link Path}
	 * @return {@link Node}
	 */
	private Node findNode(
		Path pathColumn) {
		Node nodeFind = null;
		// Each match is removed from the candidates, so a schema column can be mapped by only one
		// column element, and a second element with the same path finds nothing. The break right
		// after the removal ends the iteration before the list is read again.
		for (Node node : this.cloneNodeColumns) {
			if (node.getSchemaNode().getPathInSchema().equals(pathColumn)) {
				nodeFind = node;
				this.cloneNodeColumns.remove(node);
				break;
			}
		}
		return nodeFind;
	}

	/**
	 * Reset the value
	 */
	private void resetValue() {
		this.dateFormat = "";
		this.headerLabel = "";
		this.columnIgnored = false;
		this.headerIndex = -1;
	}

	/**
	 * Get the current mapping
	 *
	 * @return {@link MappingTable} by table index
	 */
	public Map<Integer, MappingTable> getMapping() {
		return this.mappingTables;
	}

	/**
	 * get the List<{@link Node}> contains the simple Node and the FK of the main table
	 *
	 * @param nodeColumns List<{@link Node}>
	 * @return List<{@link Node}>
	 */
	private List<Node> getCloneNodeColumns(
		List<Node> nodeColumns) {
		// Keeps visible columns that have a permission; when permissions were checked, it keeps
		// only read-write ones unless exporting. After a kept complex foreign-key list node, the
		// next getTotalOfForeignKeys entries are skipped: a node at index 2 with 3 keys sets
		// maxFKIndex to 5, so indexes 3 to 5 are skipped and index 6 is considered again.
		List<Node> tmpCloneNodeColumns = new ArrayList<>();

		int maxFKIndex = -1;
		int size = nodeColumns.size();
		for (int index = 0; index < size; index++) {
			Node node = nodeColumns.get(index);
			if (index > maxFKIndex &&
				node.getPermission() != null &&
				!node.getPermission().isHidden() &&
				(!this.permissionChecked || node.getPermission().isReadWrite() || this.isExport)) {
				if (node.isListOfComplexForeignKey()) {
					maxFKIndex = index + node.getTotalOfForeignKeys();
				}
				tmpCloneNodeColumns.add(node);
			}
		}
		return tmpCloneNodeColumns;
	}

	/**
	 * Add-on; Add-on TAG_XML<BR>
	 */
	private enum TAG_XML {
		DATE_FORMAT("dateFormat"),
		HEADER("header"),
		HEADER_LABEL("headerLabel"),
		NODE("node"),
		SHEET("sheet"),
		TABLE("table"),
		IGNORED_COLUMN("isXNORColumn"),
		IGNORED_TABLE("isXNORTable"),
		COLUMN("column"),
		SHEET_TABLE("sheetTable"),
		DATA_ROW_POSITION("dataRowPosition"),
		DATA_COLUMN_POSITION("dataColumnPosition");

		private String qName;

		private TAG_XML(String qName) {
			this.qName = qName;
		}

		/**
		 * Exact, case-sensitive match on the element name; any other name returns null, which
		 * endElement treats as COLUMN.
		 */
		public static TAG_XML parse(
			String qName) {
			for (TAG_XML tag : values()) {
				if (tag.qName.equals(qName)) {
					return tag;
				}
			}
			return null;
		}
	}
}
