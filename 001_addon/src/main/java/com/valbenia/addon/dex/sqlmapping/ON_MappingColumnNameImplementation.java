/*
 * Takes the formatted last step of the node's path in the adaptation as the expected column name.
 */
package com.valbenia.addon.dex.sqlmapping;

import com.valbenia.schema.SchemaNode;

public abstract class ON_MappingColumnNameImplementation extends ON_FieldMapperImplementation
{
	@Override
	protected String getExpectedTargetValue(SchemaNode schemaNode)
	{
		return schemaNode.getPathInAdaptation().getLastStep().format();
	}
}
