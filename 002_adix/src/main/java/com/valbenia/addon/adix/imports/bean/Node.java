/*
 * Holds the import metadata of one schema node mapped to a spreadsheet column: its table path,
 * label, key and list/group flags, referenced table and access permission. It also records whether
 * the node's XML schema type is a date, date-time or time. The three public constructors all pass
 * to the private one, which stores the values and then derives the date flags from the schema
 * node, so that node must be non-null when built. The foreign-key count, parent node and dataset
 * for the referenced table start unset and are filled in later through setters. When a row is
 * written, the import procedure reads these flags to decide which columns it sets and how it joins
 * foreign-key parts.
 */
package com.valbenia.addon.adix.imports.bean;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;

/**
 * {@code SchemaNode} entity that stores basic information for entity and also
 * has a connection to corresponding excel file column through
 * {@code ColumnHeader}
 *
 *
 * @see SchemaNode
 * @see ColumnHeader
 *
 */
public final class Node {
	private Path pathTbl;
	private SchemaNode schemaNode;

	private String lblName;
	private boolean mainCol;
	/**
	 * Primary-key flag; together with mainCol it decides the result of isNotMandatoryValidate.
	 */
	private boolean PK;
	private boolean FK;
	/**
	 * Final with no setter; only the constructor taking a table reference sets it, and the other
	 * two leave it null.
	 */
	private final SchemaFacetTableRef tblRef;
	/**
	 * Starts at 0 in every public constructor and is set later by setTotalFK; the import compares
	 * it with the number of empty key parts to skip a foreign key that the row does not use.
	 */
	private int totalFK;
	private boolean ignore;
	private boolean list;
	private boolean group;
	private AccessPermission permission;
	/**
	 * The three date flags are derived by initDataType and have no setters.
	 */
	private boolean date;
	private boolean dateTime;
	private boolean time;
	/**
	 * Must be set before isNotMandatoryValidate is called on a node that is not a main column.
	 */
	private Node parentNode;
	private Adaptation datasetForTableRef;

	

	/**
	 * Set up a mapping between node an excel file column.
	 * 
	 * @param pathTbl      path table
	 * @param schemaNode   schema node
	 * @param lblName      label name
	 * @param mainCol      main column
	 * @param PK           primary key
	 * @param FK           foreign key
	 * @param tblRef       reference table
	 * @param totalFK      total foreign keys
	 * @param ignore       ignore
	 * @param list         table is list
	 * @param group        is group
	 * @param permission   is permission
	 */
	private Node(final Path pathTbl, final SchemaNode schemaNode, final String lblName, final boolean mainCol,
			final boolean PK, final boolean FK, final SchemaFacetTableRef tblRef, final int totalFK,
			final boolean ignore, final boolean list, final boolean group, final AccessPermission permission) {
		super();
		this.pathTbl = pathTbl;
		this.schemaNode = schemaNode;
		this.lblName = lblName;
		this.mainCol = mainCol;
		this.PK = PK;
		this.FK = FK;
		this.tblRef = tblRef;
		this.totalFK = totalFK;
		this.ignore = ignore;
		this.list = list;
		this.group = group;
		this.permission = permission;
		// Runs last so the flags come from the schema node just stored; a later setSchemaNode does
		// not recompute them.
		initDataType();
	}

	/**
	 * Plain column: not a foreign key, no table reference, and neither list nor group.
	 */
	public Node(final Path pathTbl, final SchemaNode schemaNode, final boolean isPK, final boolean isMainCol,
			final boolean isIgnore, final AccessPermission permission, final String lblName) {
		this(pathTbl, schemaNode, lblName, isMainCol, isPK, false, null, 0, isIgnore, false, false, permission);
	}

	/**
	 * Like the constructor above but also takes the group and list flags; it still marks no
	 * foreign key.
	 */
	public Node(final Path pathTbl, final SchemaNode schemaNode, final boolean isPK, final boolean isMainCol,
			final boolean isGroup, boolean isList, final boolean isIgnore, final AccessPermission permission,
			final String lblName) {
		this(pathTbl, schemaNode, lblName, isMainCol, isPK, false, null, 0, isIgnore, isList, isGroup, permission);
	}

	/**
	 * Only constructor that can mark a foreign key and keep its table reference; group is always
	 * false here.
	 */
	public Node(final Path pathTbl, final SchemaNode schemaNode, final boolean isPK, final boolean isFK,
			final SchemaFacetTableRef tblRef, final boolean isMainCol, final boolean isIgnore, final boolean isList,
			final AccessPermission permission, final String lblName) {
		this(pathTbl, schemaNode, lblName, isMainCol, isPK, isFK, tblRef, 0, isIgnore, isList, false, permission);
	}

	public Path getPathTbl() {
		return pathTbl;
	}

	public void setPathTbl(Path pathTbl) {
		this.pathTbl = pathTbl;
	}

	 public SchemaFacetTableRef getTableRef() {
		   return this.tblRef;
		  }

	public SchemaNode getSchemaNode() {
		return schemaNode;
	}

	public void setSchemaNode(SchemaNode schemaNode) {
		this.schemaNode = schemaNode;
	}

	public void setLblName(String lblName) {
		this.lblName = lblName;
	}

	public String getLblName() {
		return lblName;
	}

	public boolean isPK() {
		return PK;
	}

	public void setPK(boolean pK) {
		PK = pK;
	}

	public boolean isFK() {
		return FK;
	}

	public void setFK(boolean fK) {
		FK = fK;
	}

	public boolean isMainCol() {
		return mainCol;
	}

	public void setMainCol(boolean mainCol) {
		this.mainCol = mainCol;
	}

	public boolean isIgnore() {
		return ignore;
	}

	public void setIgnore(boolean ignore) {
		this.ignore = ignore;
	}

	public AccessPermission getPermission() {
		return permission;
	}

	public void setPermission(AccessPermission permission) {
		this.permission = permission;
	}

	public void setTotalFK(int totalFK) {
		this.totalFK = totalFK;
	}

	public int getTotalFK() {
		return totalFK;
	}

	public void setList(boolean list) {
		this.list = list;
	}

	public boolean isList() {

		return list;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	public boolean isGroup() {
		return group;
	}

	/**
	 * A main column needs no mandatory check unless it is a primary key, while a non-main column
	 * takes its parent's ignore flag. For example, a main non-key column gives true and a main key
	 * column gives false.
	 */
	public boolean isNotMandatoryValidate() {
		return mainCol ? !isPK() : getParentNode().isIgnore();
	}

	public boolean isDate() {
		return date;
	}

	public boolean isDateTime() {
		return dateTime;
	}

	public boolean isTime() {
		return time;
	}

	public void setParentNode(Node parentNode) {
		this.parentNode = parentNode;
	}

	public Node getParentNode() {
		return parentNode;
	}

	public void setDatasetForTableRef(Adaptation datasetForTableRef) {
		this.datasetForTableRef = datasetForTableRef;
	}

	public Adaptation getDatasetForTableRef() {
		return datasetForTableRef;
	}
	
	/**
	 * Flags this node as date, date-time or time according to the XML schema
	 * type of its schema node.
	 */

	private void initDataType() {
		// Reset first; the branches are exclusive, so at most one flag ends up true, and any other
		// type leaves all three false.
		date = false;
		dateTime = false;
		time = false;
		if (SchemaTypeName.XS_DATE.equals(schemaNode.getXsTypeName())) {
			date = true;
		} else if (SchemaTypeName.XS_DATETIME.equals(schemaNode.getXsTypeName())) {
			dateTime = true;
		}

		else if (SchemaTypeName.XS_TIME.equals(schemaNode.getXsTypeName())) {
			time = true;

		}

	}

	@Override
	public String toString() {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(" - Column: ");
		sBuffer.append(getLblName());
		sBuffer.append(" - PathTbl: ");
		sBuffer.append(getPathTbl());

		sBuffer.append(" - PK: ");
		sBuffer.append(isPK());
		sBuffer.append(" - FK: ");
		sBuffer.append(isFK());

		sBuffer.append(" - PathTbl Ref: ");
		// A missing table reference prints as null instead of a formatted path.
		sBuffer.append((tblRef == null) ? null : tblRef.getTablePath().format());

		sBuffer.append(" - Total FK: ");
		sBuffer.append(getTotalFK());

		sBuffer.append(" - Main Column: ");
		sBuffer.append(isMainCol());

		sBuffer.append(" - Is Ignore: ");
		sBuffer.append(isIgnore());

		sBuffer.append(" - Is List: ");
		sBuffer.append(isList());

		sBuffer.append(" - Is group:");
		sBuffer.append(isGroup());

		sBuffer.append(" - Permission: ");
		// A missing permission prints as unsupport instead of a label.
		sBuffer.append((getPermission() == null) ? "unsupport" : getPermission().getLabel());

		return sBuffer.toString();
	}

}
