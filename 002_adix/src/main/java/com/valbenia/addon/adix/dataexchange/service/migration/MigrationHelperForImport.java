/*
 * Import-side migration helper that mirrors the export helper with the sides swapped: the non-EBX
 * application, table and field are the source and EBX is the target. The template format comes
 * from each mapping table entry. Interface configurations are created or updated through the
 * inherited import-specific builders, with no preference chaining. Field mappings are reused by
 * primary-key pair, with only their reference paths refreshed, or created otherwise.
 * Node-to-column matching checks the EBX target node, and it also checks the source column only
 * when the header has a source field.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ProcedureContext;

import java.util.Iterator;
import java.util.Map;

/**
 * Import Implementation of {@link MigrationHelper}
 * 
 */
public final class MigrationHelperForImport extends MigrationHelperImpl {

	public MigrationHelperForImport(ProcedureContext pContext, MigrationProcedureSpec spec) throws DataExchangeException {
		super(pContext, spec);
	}

	/**
	 * The non-EBX application goes first so that it becomes the source of the interface.
	 */
	@Override
	public DEXInterfaceBean processApplicationInterface(DEXApplicationByTypeBean ebxApplicationByType,
			DEXApplicationByTypeBean nonEBXApplicationByType) throws DataExchangeException {
		//On the import side the non EBX application is the source, so the two sides are swapped.
		return getApplicationInterface(nonEBXApplicationByType, ebxApplicationByType);
	}

	/**
	 * The mappingTable entry is ignored; the non-EBX table goes first as source.
	 */
	@Override
	public DEXTableMappingBean processTableMapping(DEXTableBean ebxTable, DEXTableBean nonEBXTable,
			Map.Entry<Integer, MappingTable> mappingTable) throws DataExchangeException {
		//On the import side the non EBX table is the source, so the two sides are swapped.
		return getTableMapping(nonEBXTable, ebxTable);
	}

	@Override
	public DEXTableMappingConfigurationBean processTableMappingConfiguration(DEXInterfaceConfigurationBean interfaceConfig,
			DEXTableMappingBean tableMapping, Map.Entry<Integer, MappingTable> mappingTable) throws DataExchangeException {

		// The entry's value must be non-null, since it supplies the template format and is also
		// passed on to the inherited builder.
		TemplateFormat templateFormat = mappingTable.getValue().getTemplateFormat();
		return getTableMappingConfiguration(interfaceConfig, tableMapping, templateFormat, mappingTable.getValue());
	}

	@Override
	public DEXFieldMappingBean processFieldMapping(MigrationFieldMappingSpec migrationFieldMappingSpec)
			throws DataExchangeException {
		
		
		// The lookup key puts the non-EBX primary key first, matching the import orientation; the
		// export helper uses the reverse order.
		DEXFieldMappingBean bean = getDEXFieldMappingBean(migrationFieldMappingSpec.getFieldMappingBeans(),
				migrationFieldMappingSpec.getNonEBXField().getPrimaryKey().format(), migrationFieldMappingSpec.getEBXField().getPrimaryKey().format());

		/** This bean has been exists. 
		 * 		  We will not create new one and will not update its values except the referenceFieldPaths. */
		if (null != bean) {
				/** Update referenceFieldPaths entirely. **/
				updateFieldMapping(bean, migrationFieldMappingSpec.getReferenceFieldPaths());
				// An existing bean is kept as is, except that its reference field paths are
				// replaced.
				return bean;
		}

		// The non-EBX field becomes the source and the EBX field the target, in the same order as
		// the lookup key.
		DEXFieldMappingBean newBean = createFieldMapping(migrationFieldMappingSpec.getNonEBXField(), migrationFieldMappingSpec.getEBXField(),
				migrationFieldMappingSpec.getFieldMappingBeans(), migrationFieldMappingSpec.getReferenceFieldPaths());

		// Only when mapping info is present is there node and column data to copy into the new
		// bean.
		if (null != migrationFieldMappingSpec.getMappingInfo()) {
			/** Update bean information about modified IO document node and column */
			updateInfoCreatedFieldMapping(newBean, migrationFieldMappingSpec);
		}

		return newBean;
	}

	@Override
	public DEXInterfaceConfigurationBean createApplicationInterfaceConfiguration(DEXInterfaceBean interfaceBean)
			throws DataExchangeException {
		// Import configurations are built directly, with no CSV or import-preference branching.
		return createApplicationInterfaceConfigurationForImport(interfaceBean);
	}

	@Override
	public DEXInterfaceConfigurationBean updateApplicationInterfaceConfiguration(DEXInterfaceBean interfaceBean,
			DEXInterfaceConfigurationBean configBean) throws DataExchangeException {
		return updateApplicationInterfaceConfigurationForImport(interfaceBean, configBean);
	}

	/**
	 * Returns the first mapping, in iterator order, that fits the current node, or null when none
	 * does; the EBX side is the target here, so the node is compared with the target field's
	 * schema node.
	 */
	@Override
	public FieldMapping createFieldMappingFromNodeAndColumnHeader(MigrationFieldMappingSpec migrationFieldMappingSpec){

		/**
		 * Look for the first mapping that matches the current node field and
		 * return it.
		 */
		
		boolean noSourceField = migrationFieldMappingSpec.getColumnHeader().isNoSourceField();
		// A null header name becomes an empty string so the equals call below cannot throw.
		String columnHeaderName = migrationFieldMappingSpec.getColumnHeader().getName() == null ? "" : migrationFieldMappingSpec.getColumnHeader().getName();
		
		SchemaNode schemaNode = migrationFieldMappingSpec.getNode().getSchemaNode();
		
		Iterator<FieldMapping<Field, Field>> mappingIterator = migrationFieldMappingSpec.getMappingInfo().getFieldMappingIterator();
		while (mappingIterator.hasNext()) {

			FieldMapping<Field, Field> mapping = mappingIterator.next();

			Field sourceField = mapping.getSourceField();
			// On import every target field is expected to be an EBXField; any other type throws
			// ClassCastException.
			EBXField targetField = (EBXField) mapping.getTargetField();

			// For a header with no source field, the column index and name are not checked at all;
			// only the node decides, unlike on export, where this case matches on the column
			// alone.
			if (noSourceField) {
				
				// A direct mapping matches only when the node is non-null and equal to the target
				// node.
				if (mapping.getReferenceField() == null) {
					/**
					 * The mapping has no reference and no foreign key, the
					 * node field must be same as the target field from this
					 * mapping.
					 */
					if (schemaNode != null && schemaNode.equals(targetField.getSchemaNode())) {
						return mapping;
					}
				} else {
					
					// For a reference mapping, the inherited validFieldMappingOfReferenceNode is
					// called even when schemaNode is null.
					if (validFieldMappingOfReferenceNode(migrationFieldMappingSpec, mapping.getReferenceField(),
							targetField.getSchemaNode(), schemaNode)) {
						return mapping;
					}
				}

			} else {
				
				// schemaNode does not change inside the loop, so a null node with a source field
				// means no mapping can be returned.
				if (schemaNode == null) {
					continue;
				}
				
				// there is a source field.

				if (sourceField.getIndex() == migrationFieldMappingSpec.getColumnHeader().getIndex() && columnHeaderName.equals(sourceField.getName())) {
					
					// At this point the source field's index and name match the header, for
					// example index 2 and name "label"; the node check then chooses between the
					// direct and the reference case.
					if (mapping.getReferenceField() == null) {

						if (schemaNode.equals(targetField.getSchemaNode())) {
							return mapping;
						}
					} else {
						if (validFieldMappingOfReferenceNode(migrationFieldMappingSpec, mapping.getReferenceField(),
								targetField.getSchemaNode(), schemaNode)) {
							return mapping;
						}

					}
				}

			}
		}

		// No mapping fits the node and header.
		return null;

	}

}
