/*
 * Orders schema nodes by the position of their paths in a list of view columns, and sorts nodes
 * outside the list first.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * This class compare 2 schema node by ordering them in a view columns list.
 */
public final class SchemaNodeViewFilterComparator  implements Comparator<SchemaNode>
{

	private final List<Path> viewColumns;
	
	/**
	 * Constructor
	 * @param viewColumns view columns list
	 */
	public SchemaNodeViewFilterComparator(List<Path> viewColumns) {
		if (viewColumns == null)
			this.viewColumns = new ArrayList<Path>();
		else
			this.viewColumns = viewColumns;
	}



	@Override
	public int compare(SchemaNode column1, SchemaNode column2) {
		// If either node is null or unlisted, each side scores 1 only when listed. A listed node
		// against an unlisted one gives 1 - 0 = 1, so the listed node sorts after; two unlisted
		// nodes compare equal.
		if(column1 == null || column2 == null || !viewColumns.contains(column1.getPathInSchema()) || !viewColumns.contains(column2.getPathInSchema()))
			return (column1 == null || !viewColumns.contains(column1.getPathInSchema()) ? 0 : 1)
					- (column2 == null || !viewColumns.contains(column2.getPathInSchema()) ? 0 : 1);
		return viewColumns.indexOf(column1.getPathInSchema()) - viewColumns.indexOf(column2.getPathInSchema());
	}

}
