/*
 * Uses the formatted last step of the node's path in its adaptation as the expected target value.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

import com.valbenia.schema.SchemaNode;

public abstract class ON_MappingColumnNameImplementation extends ON_MappingImplementation
{
	@Override
	protected String getExpectedTargetValue(SchemaNode schemaNode)
	{
		return schemaNode.getPathInAdaptation().getLastStep().format();
	}
}
