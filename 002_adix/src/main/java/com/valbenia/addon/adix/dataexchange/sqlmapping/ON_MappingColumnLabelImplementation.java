/*
 * Uses the schema node's label for the inherited session as the expected target value.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

import com.valbenia.schema.SchemaNode;

public abstract class ON_MappingColumnLabelImplementation extends ON_MappingImplementation
{
	
	@Override
	protected String getExpectedTargetValue(SchemaNode schemaNode)
	{
		return schemaNode.getLabel(this.session);
	}

}
