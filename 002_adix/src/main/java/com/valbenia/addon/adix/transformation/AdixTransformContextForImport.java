/*
 * Holds the context of one imported spreadsheet cell: its schema node, row and column position,
 * column title and value, the other values of the same row keyed by column index, the referenced
 * table, the imported table and the session. Every field is final and set once by the constructor.
 * The row map backs the per-column lookup, and the repository is derived from the imported table.
 */
package com.valbenia.addon.adix.transformation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.TransformContextForImport;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Map;

/**
 * Implements the {@link TransformContextForImport} interface.
 * Provides instance of imported records values, instances of related records, etc.
 *
 */
public final class AdixTransformContextForImport implements TransformContextForImport
{
	private final SchemaNode node;
	private final int row;
	private final int column;
	private final String columnTitle;
	private final Object valueInSpreadsheet;
	private final AdaptationTable referencedTable;
	/**
	 * Maps each column index of the current spreadsheet row to its value, so a transformation can
	 * read sibling cells as well as its own.
	 */
	private final Map<Integer, Object> valuesInSpreadsheet;
	private final AdaptationTable importedTable;
	private final Session session;

	/**
	 * Creates a new instance of the {@link AdixTransformContextForImport}.
	 * Based on the parameter(context), it can provide instance of imported records values, instance of related records, etc.
	 */
	public AdixTransformContextForImport(SchemaNode node, int row, int column, String columnTitle, Object valueInSpreadsheet,
	              AdaptationTable referencedTable, Map<Integer, Object> valuesInSpreadsheet, AdaptationTable importedTable, Session session)
	{
		super();
		this.node = node;
		this.row = row;
		this.column = column;
		this.columnTitle = columnTitle;
		this.valueInSpreadsheet = valueInSpreadsheet;
		this.referencedTable = referencedTable;
		this.valuesInSpreadsheet = valuesInSpreadsheet;
		this.importedTable = importedTable;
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
	public String getColumnTitle()
	{
		return columnTitle;
	}

	@Override
	public Object getValueInSpreadsheet()
	{
		return valueInSpreadsheet;
	}

	/**
	 * Unlike the export context, the target here is the table receiving the import, not the
	 * referenced table.
	 */
	@Override
	public AdaptationTable getTargetTable()
	{
		return importedTable;
	}

	@Override
	public Object getValueInSpreadsheet(int columnIndex)
	{
		// A null row map gives null for every index. A column index with no entry also gives null,
		// so callers cannot tell a missing column from a stored null.
		if (valuesInSpreadsheet == null)
		{
			return null;
		}
		return valuesInSpreadsheet.get(columnIndex);
	}

	@Override
	public Repository getRepository()
	{
		// Like the export context, this needs a non-null imported table, because the repository is
		// reached through its container dataset and home.
		return importedTable.getContainerAdaptation().getHome().getRepository();
	}

	@Override
	public Session getSession()
	{
		return session;
	}

	@Override
	public AdaptationTable getReferencedTable()
	{
		return referencedTable;
	}
}
