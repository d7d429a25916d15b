/*
 * Relation criterion where source and target records are linked through a join table. On top of
 * the parent's data it keeps the join table and the join table's foreign key to the target. It
 * reports itself as a with-join-table relation, which makes isStandard false.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public final class TeseQueryForRelationWithJoinTable extends TeseQueryForRelationWithoutJoinTable
{
	private final AdaptationTable joinTable;
	private final SchemaNode fkToTargetTable;
	
	public TeseQueryForRelationWithJoinTable(final double weight, 
			final double stewardshipMinScore,
			final TeseConfiguration relationTeseConfiguration,
			final List<TeseQuery> targetTableQueries,
			final SchemaNode fkToSourceTable,
			final PrimaryKey sourceTablePivotPK,
			AdaptationTable joinTable,
			SchemaNode fkToTargetTable, boolean isAutoCreated
			) {
		super(weight, 
				stewardshipMinScore,
				relationTeseConfiguration,
				targetTableQueries,
				fkToSourceTable,
				sourceTablePivotPK, isAutoCreated
				);
		this.joinTable = joinTable;
		this.fkToTargetTable = fkToTargetTable;
	}
	
	public AdaptationTable getJoinTable() {
		return joinTable;
	}

	public SchemaNode getFkToTargetTable() {
		return fkToTargetTable;
	}

	@Override
	public boolean isForRelationWithoutJoinTable() {
		return false;
	}

	@Override
	public boolean isForRelationWithJoinTable() {
		return true;
	}
	
	/**
	 * Selects the join-table rows whose foreign key to the source equals the pivot primary key.
	 * The XPath predicate is the self-relative FK path, "=", and the pivot key formatted and
	 * quoted as a literal.
	 */
	public RequestResult getRelationRecordsInJoinTable(){
		String request = 
				Path.SELF.add(getFkToSourceTable().getPathInAdaptation()).format()
				+ "=" + 
				XPathExpressionHelper.encodeLiteralStringWithDelimiters(getSourceTablePivotPK().format());
		return getJoinTable().createRequestResult(request);
	}


}
