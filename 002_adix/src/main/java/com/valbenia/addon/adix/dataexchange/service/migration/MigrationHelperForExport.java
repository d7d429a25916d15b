/*
 * Export-side migration helper, where the EBX application, tables and fields are the source and
 * the non-EBX side is the target when the inherited getApplicationInterface, getTableMapping and
 * createFieldMapping are called. The template format comes from the export form rather than from
 * the mapping table. When an export interface configuration is created or updated from a migrated
 * preference whose form asks to load an import mapping, the named import preference is first fully
 * migrated by a separate import helper. Its resulting configuration is then passed to the
 * inherited export builder. Field mappings are reused by primary-key pair when they already exist;
 * otherwise they are created.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Export Implementation of {@link MigrationHelper}
 * 
 */
public final class MigrationHelperForExport extends MigrationHelperImpl {
	
	public MigrationHelperForExport(ProcedureContext pContext, MigrationProcedureSpec spec) throws DataExchangeException {
		super(pContext, spec);
	}

	/**
	 * The mappingTable entry is ignored; the EBX table is passed first so it becomes the source of
	 * the table mapping.
	 */
	@Override
	public DEXTableMappingBean processTableMapping(DEXTableBean ebxTable, DEXTableBean nonEBXTable,
			Map.Entry<Integer, MappingTable> mappingTable) throws DataExchangeException {
		//No info needed from mappingTable, if required just add it in the method call.
		return getTableMapping(ebxTable, nonEBXTable);
	}

	@Override
	public DEXTableMappingConfigurationBean processTableMappingConfiguration(DEXInterfaceConfigurationBean interfaceConfig,
			DEXTableMappingBean tableMapping, Map.Entry<Integer, MappingTable> mappingTable) throws DataExchangeException {

		// The cast requires that an export spec always carries ExportFormHandling; a different
		// form type would throw ClassCastException here.
		ExportFormHandling formHandling = (ExportFormHandling) spec.getFormHandling();

		TemplateFormat templateFormat = formHandling.getTemplateFormat();
		return getTableMappingConfiguration(interfaceConfig, tableMapping, templateFormat, mappingTable.getValue());
	}

	@Override
	public DEXFieldMappingBean processFieldMapping(MigrationFieldMappingSpec migrationFieldMappingSpec)
			throws DataExchangeException {
		
		// The lookup key puts the EBX field's primary key first and the non-EBX key second,
		// matching the export orientation in which EBX is the source.
		DEXFieldMappingBean bean = getDEXFieldMappingBean(migrationFieldMappingSpec.getFieldMappingBeans(),
				migrationFieldMappingSpec.getEBXField().getPrimaryKey().format(),
				migrationFieldMappingSpec.getNonEBXField().getPrimaryKey().format());

		/** This bean has been exists. 
		 * 		  We will not create new one and will not update its values except the referenceFieldPaths. */
		if (null != bean) {

			/** Update referenceFieldPaths entirely. **/
			updateFieldMapping(bean, migrationFieldMappingSpec.getReferenceFieldPaths());
			// An existing bean keeps all its values; only its reference field paths are replaced
			// before it is returned.
			return bean;
		}

		// The EBX field is passed as source and the non-EBX field as target, in the same order as
		// the lookup above.
		DEXFieldMappingBean newBean = createFieldMapping(migrationFieldMappingSpec.getEBXField(), migrationFieldMappingSpec.getNonEBXField(),
				migrationFieldMappingSpec.getFieldMappingBeans(), migrationFieldMappingSpec.getReferenceFieldPaths());
		
		// Without mapping info there is nothing to copy about the IO document node and column, so
		// the new bean is returned as created.
		if (null != migrationFieldMappingSpec.getMappingInfo()) {
			/** Update bean information about modified IO document node and column */
			updateInfoCreatedFieldMapping(newBean, migrationFieldMappingSpec);
		}

		return newBean;

	}

	@Override
	public DEXInterfaceBean processApplicationInterface(DEXApplicationByTypeBean ebxApplicationByType,
			DEXApplicationByTypeBean nonEBXApplicationByType)
			throws DataExchangeException {
		
		// EBX application first, so it becomes the source side of the interface.
		return getApplicationInterface(ebxApplicationByType, nonEBXApplicationByType);
	}


	@Override
	public DEXInterfaceConfigurationBean createApplicationInterfaceConfiguration(DEXInterfaceBean interfaceBean)
			throws DataExchangeException {
		
		//Import specific part
		if (spec.isCSV()) {
			// CSV exports never load an import preference, even when the spec is also flagged as
			// migrated.
			return createApplicationInterfaceConfigurationForExport(interfaceBean, null);
		}
		else if (spec.isMigrated()) {
			ExportFormHandling formHandling = (ExportFormHandling) spec.getFormHandling();
			String importPreference = formHandling.getImportPreference();
			
			// The import preference is skipped when the form does not request loading it or when
			// its id is empty according to AddonStringUtils.isEmpty; either case builds the export
			// configuration without an import configuration.
			if (!formHandling.isLoadImportMapping() || AddonStringUtils.isEmpty(importPreference)) {
				return createApplicationInterfaceConfigurationForExport(interfaceBean, null);
			} else {
				// The import preference is migrated (created or updated) before the export
				// configuration is built, so that its configuration exists and can be handed over.
				DEXInterfaceConfigurationBean importPreferenceMigrated = migrateImportPreference(importPreference);
				return createApplicationInterfaceConfigurationForExport(interfaceBean, importPreferenceMigrated);
			}
		}

		// Specs that are neither CSV nor migrated also get an export configuration with no import
		// configuration.
		return createApplicationInterfaceConfigurationForExport(interfaceBean, null);

	}

	@Override
	public DEXInterfaceConfigurationBean updateApplicationInterfaceConfiguration(DEXInterfaceBean interfaceBean,
			DEXInterfaceConfigurationBean configBean) throws DataExchangeException {
		
		//Import specific part
		if (spec.isCSV()) {
			return updateApplicationInterfaceConfigurationForExport(interfaceBean, configBean , null);
		}
		else if (spec.isMigrated()) {
			ExportFormHandling formHandling = (ExportFormHandling) spec.getFormHandling();
			String importPreference = formHandling.getImportPreference();
			
			if (!formHandling.isLoadImportMapping() || AddonStringUtils.isEmpty(importPreference)) {
				return updateApplicationInterfaceConfigurationForExport(interfaceBean, configBean , null);
			} else {
				DEXInterfaceConfigurationBean importPreferenceMigrated = migrateImportPreference(importPreference);
				
				// The session flag is set only on this update path, after the import preference
				// has been migrated and before the export configuration is updated; the create
				// path does not set it.
				pContext.getSession().setAttribute("MigrationAdix", Boolean.TRUE);
				
				return updateApplicationInterfaceConfigurationForExport(interfaceBean, configBean , importPreferenceMigrated);
			}
		}

		return updateApplicationInterfaceConfigurationForExport(interfaceBean, configBean , null);
	}
	/**
	 * @param importPrefernce The id of preference selected in the form on export side
	 * @return The Migrated Bean for import Application Interface
	 * @throws DataExchangeException when something goes wrong
	 */
	private DEXInterfaceConfigurationBean migrateImportPreference(String importPrefernce) throws DataExchangeException {
		
		// The import spec reuses the same DEX dataset, session and locale as this export, so both
		// migrations work on the same repository and in the same language.
		Adaptation  dexDataset = spec.getDEXDataset();
		Repository dexRepository = dexDataset.getHome().getRepository();
		Session session = pContext.getSession();
		Locale locale = session.getLocale();

		
		// The preference is looked up by its id in the repository that holds the DEX dataset.
		Preference importPreference = MigrationUtils.getInstance().getPreferenceById(
				dexRepository, importPrefernce);
		
		MigrationProcedureSpec importSpec = new MigrationProcedureSpec(dexDataset, importPreference, session, locale);
		MigrationHelperForImport importHelper = new MigrationHelperForImport(pContext, importSpec);
		
		// migrate() on the import helper creates or updates the import configuration and returns
		// it.
		return importHelper.migrate();
	}

	/**
	 * Returns the first mapping, in iterator order, whose target column matches the header's index
	 * and name and, when the header has a source field, whose EBX source node matches the current
	 * node; it returns null when none matches.
	 */
	@Override
	public FieldMapping createFieldMappingFromNodeAndColumnHeader(MigrationFieldMappingSpec migrationFieldMappingSpec){

		/**
		 * Look for the first mapping whose column header matches the current
		 * node field and return it.
		 */
		
		boolean noSourceField = migrationFieldMappingSpec.getColumnHeader().isNoSourceField();
		// A null header name is turned into an empty string so the equals call below cannot throw.
		String columnHeaderName = migrationFieldMappingSpec.getColumnHeader().getName() == null ? "" : migrationFieldMappingSpec.getColumnHeader().getName();
		
		SchemaNode schemaNode = migrationFieldMappingSpec.getNode().getSchemaNode();
		
		Iterator<FieldMapping<Field, Field>> mappingIterator = migrationFieldMappingSpec.getMappingInfo().getFieldMappingIterator();
		while (mappingIterator.hasNext()) {

			FieldMapping<Field, Field> mapping = mappingIterator.next();

			// On export every source field is expected to be an EBXField, since its schema node is
			// needed for the comparisons below.
			EBXField sourceField = (EBXField) mapping.getSourceField();
			Field targetField = mapping.getTargetField();

			// Both the column index and the column name must match; for example, a header at index
			// 3 named "code" only matches a target field with index 3 and name "code".
			if (targetField.getIndex() == migrationFieldMappingSpec.getColumnHeader().getIndex() && columnHeaderName.equals(targetField.getName())) {
				
				// When the header has no source field, the first column match is taken without
				// looking at the node.
				if (noSourceField) {
					return mapping;
				} else {
					
					// schemaNode is fixed for the whole loop, so if it is null, no mapping can
					// match on this branch and the method ends up returning null.
					if (schemaNode == null) {
						continue;
					}

					// Without a reference field, the mapping is a direct one, so the current node
					// must be exactly the mapping's source node.
					if (mapping.getReferenceField() == null) {
						/**
						 * The found mapping with matched IO column has no
						 * reference and no foreign key, the node field must be
						 * same as the field from this mapping.
						 */
						if (schemaNode.equals(sourceField.getSchemaNode())) {
							return mapping;
						}
					} else {
						/**
						 * The found mapping with matched IO column has a
						 * reference, the node must be valid for that reference.
						 */

						if (validFieldMappingOfReferenceNode(migrationFieldMappingSpec, mapping.getReferenceField(),
								sourceField.getSchemaNode(), schemaNode)) {
							// With a reference field, the inherited
							// validFieldMappingOfReferenceNode decides whether the current node
							// fits that reference and the mapping's source node.
							return mapping;
						}
					}
				}

			}

		}

		// No mapping matched.
		return null;
	}

}
