package com.valbenia.addon.daqa.crosswalk;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;

/**
 * The Interface CrosswalkRecordResult.
 */
public interface CrosswalkRecordResult {
	
	/**
	 * Returns the primary key of the record.
	 *
	 * @return <code>PrimaryKey</code> of the record
	 */
	public PrimaryKey getPrimaryKey();
	
	/**
	 * Returns the Crosswalk score of this record.
	 *
	 * @return <code>BigDecimal</code> value of the score
	 */
	public BigDecimal getScore();
	
	/**
	 * Returns the crosswalk score for a specific field of the record.
	 *
	 * @param node the node
	 * @return <code>BigDecimal</code> value of the score
	 */
	public BigDecimal getDetailedScore(SchemaNode node);

}
