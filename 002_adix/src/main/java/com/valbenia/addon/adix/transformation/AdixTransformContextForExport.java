/*
 * Holds the context of one exported cell: its schema node, row and column position, column title,
 * value, the primary key of its record, the referenced table, the exported table and the session.
 * Every field is final and set once by the constructor, and the getters hand the stored values
 * back unchanged. The only derived value is the repository, which is taken from the exported
 * table.
 */
package com.valbenia.addon.adix.transformation;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.TransformContextForExport;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

/**
 * Implements the {@link TransformContextForExport} interface.
 * Provides instance of exported records values, instances of related records, etc.
 *
 */
public final class AdixTransformContextForExport implements TransformContextForExport
{
	/**
	 * All nine fields are final, so a context describes exactly one cell and cannot be retargeted
	 * after construction.
	 */
	private final SchemaNode node;
	private final int row;
	private final int column;
	private final String columnTitle;
	private final Object valueInTable;
	private final PrimaryKey primaryKeyOfRecord;
	private final AdaptationTable referencedTable;
	private final AdaptationTable exportedTable;
	private final Session session;

	/**
	 * Creates a new instance of the {@link AdixTransformContextForExport}.
	 * Based on the parameter(context), it can provide instance of exported records values, instance of related records, etc.
	 */
	public AdixTransformContextForExport(SchemaNode node, int row, int column, String columnTitle, Object valueInTable,
	              PrimaryKey primaryKeyOfRecord, AdaptationTable referencedTable, AdaptationTable exportedTable, Session session)
	{
		super();
		this.node = node;
		this.row = row;
		this.column = column;
		this.columnTitle = columnTitle;
		this.valueInTable = valueInTable;
		this.primaryKeyOfRecord = primaryKeyOfRecord;
		this.referencedTable = referencedTable;
		this.exportedTable = exportedTable;
		this.session = session;
	}

	@Override
	public SchemaNode getSchemaNode()
	{
		return node;
	}

	@Override
	public int getRow()
	{
		return row;
	}

	@Override
	public int getColumn()
	{
		return column;
	}

	@Override
	public Object getValueInTable()
	{
		return valueInTable;
	}

	@Override
	public PrimaryKey getPrimaryKeyOfRecord()
	{
		return primaryKeyOfRecord;
	}

	@Override
	public String getColumnTitle()
	{
		return columnTitle;
	}

	@Override
	public Repository getRepository()
	{
		// The repository is reached through the exported table's container dataset and its home,
		// so this call needs a non-null exported table even though the constructor does not check
		// for one.
		return exportedTable.getContainerAdaptation().getHome().getRepository();
	}

	@Override
	public Session getSession()
	{
		return session;
	}

	@Override
	public AdaptationTable getSourceTable()
	{
		// The source of an export is the table being exported.
		return exportedTable;
	}

	@Override
	public AdaptationTable getTargetTable()
	{
		// The target and referenced accessors both return the same referenced table, so in an
		// export context the target is the table that the exported value points to.
		return referencedTable;
	}

	@Override
	public AdaptationTable getReferencedTable()
	{
		return referencedTable;
	}
}
