/*
 * Source-side validation spec of an export. From a mapping list it collects the schema paths of
 * the EBX source fields into the inherited ebxFieldPathsMappedInFieldMapping set. The constructor
 * only reorders its arguments for the base class.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Iterator;

/**
 * Validation spec of the EBX table an export reads: the source side of {@link EBXTableValidationSpec},
 * as {@link EBXTargetTableValidationSpec} is its target side. The mapped paths are those of the
 * source fields.
 */
public final class EBXSourceTableValidationSpec extends EBXTableValidationSpec {

	public EBXSourceTableValidationSpec(final SchemaNode tableNode, final DataExchangeResult dataResult, final Session session) {
		super(dataResult, tableNode, session);
	}

	public <SF extends EBXField, TF extends Field> void setEBXFieldPathsMappedInFieldMapping(final FieldMappingList<SF, TF> fieldMappings) {
		// A null or empty mapping list leaves the set unchanged; paths only accumulate.
		if (fieldMappings == null || fieldMappings.isEmpty()) {
			return;
		}
		for (final Iterator<FieldMapping<SF, TF>> iFieldMappings = fieldMappings.iterator(); iFieldMappings.hasNext();) {
			final FieldMapping<SF, TF> fieldMapping = iFieldMappings.next();
			// Null mappings, mappings without a source field, and fields without a schema node are
			// skipped, so a partial list still adds every path it can.
			if (fieldMapping == null) {
				continue;
			}

			final SF sourceField = fieldMapping.getSourceField();
			if (sourceField == null) {
				continue;
			}

			final SchemaNode schemaNode = sourceField.getSchemaNode();
			if (schemaNode == null) {
				continue;
			}

			// The paths are added to the inherited collection; calling the method again with
			// another list adds more paths, and duplicates are handled the way that collection
			// handles them.
			this.ebxFieldPathsMappedInFieldMapping.add(schemaNode.getPathInSchema());
		}
	}
}
