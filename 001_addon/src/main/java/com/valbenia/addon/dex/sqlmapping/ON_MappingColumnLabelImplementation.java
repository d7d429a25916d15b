/*
 * Takes the schema node's label as the expected column name, reading the session that execute has
 * already set.
 */
package com.valbenia.addon.dex.sqlmapping;

import com.valbenia.schema.SchemaNode;

public abstract class ON_MappingColumnLabelImplementation extends ON_FieldMapperImplementation
{
	@Override
	protected String getExpectedTargetValue(SchemaNode schemaNode)
	{
		return schemaNode.getLabel(session);
	}
}
