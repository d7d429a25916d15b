/*
 * Builds field mappings by path and name. Subclasses turn the source and target tables into maps
 * from a path string to a field, and execute pairs each source field with the target field at the
 * same path when both carry the same non-null name. The two protected helpers build those maps for
 * XML and EBX tables in field order. execute calls the subclass hooks only once both tables have
 * non-empty field lists.
 */
package com.valbenia.addon.adix.core.sqlmapping;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapper;
import com.valbenia.addon.dex.mapping.FieldMapperContext;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class On_MappingPathAndNameImplementation<SC extends Field, TC extends Field>
		implements
			FieldMapper {

	public On_MappingPathAndNameImplementation() {

	}

	@Override
	public final FieldMappingList<SC, TC> execute(FieldMapperContext context)
			throws DataExchangeException {
		
		FieldMappingList<SC, TC> fieldMappings = new FieldMappingList<SC, TC>();
		// If either side has null or empty fields, an empty list is returned and the helpers never
		// iterate a null list.
		if (context.getSourceTable().getFields() == null
				|| context.getSourceTable().getFields().isEmpty()
				|| context.getTargetTable().getFields() == null
				|| context.getTargetTable().getFields().isEmpty()) {
			return fieldMappings;
		}
		Map<String, SC> sourceColumns = getSourceColumns(context.getSourceTable());
		Map<String, TC> targetColumns = getTargetColumns(context.getTargetTable());

		// Iteration follows the source map's order. For example, source path /a named id and
		// target path /a named id give a mapping, while target /a named key gives none, as does a
		// path absent from the target.
		for (Map.Entry<String, SC> entry : sourceColumns.entrySet()) {
			String srcPath = entry.getKey();
			SC srcCol = entry.getValue();
			TC tarCol = targetColumns.get(srcPath);
			if (srcCol != null && tarCol != null && srcCol.getName() != null
					&& srcCol.getName().equals(tarCol.getName())) {
				fieldMappings.add(new FieldMapping(srcCol, tarCol));
			}
		}
		return fieldMappings;
	}

	protected final Map<String, XMLField> getXMLPaths(XMLTable xmlTable) {
		
		Map<String, XMLField> xmlPaths = new LinkedHashMap<String, XMLField>();
		List< XMLField> xmlColumns = xmlTable.getFields();
		for (XMLField xmlCol : xmlColumns) {
			// Null fields and empty paths are skipped. A duplicate path replaces the earlier field
			// but keeps its first insertion position.
			if (xmlCol != null && !AddonStringUtils.isEmpty(xmlCol.getXMLPath())) {
				xmlPaths.put(xmlCol.getXMLPath(), xmlCol);
			}
		}
		return xmlPaths;
	}

	protected final Map<String, EBXField> getEBXPaths(EBXTable ebxTable) {
		
		Map<String, EBXField> ebxPaths = new LinkedHashMap<String, EBXField>();
		List<EBXField> ebxColumns = ebxTable.getFields();
		for (EBXField ebxCol : ebxColumns) {
			if (ebxCol != null && ebxCol.getSchemaNode() != null) {
				ebxPaths.put(ebxCol.getSchemaNode().getPathInSchema().format(),
							 ebxCol);
			}
		}
		return ebxPaths;
	}

	public abstract Map<String, SC> getSourceColumns(Table sourceTable);

	public abstract Map<String, TC> getTargetColumns(Table targetTable);

}
