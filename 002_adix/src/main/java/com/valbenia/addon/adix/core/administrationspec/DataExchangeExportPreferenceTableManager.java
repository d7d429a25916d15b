/*
 * Collects the keys of every record that a set of interface configurations depends on and turns
 * them into per-table adaptation filters. getTableFilters first runs process, which walks each
 * configuration through the shared cache to its interface, its source and target
 * application-by-type records, and the table mappings between them. From each table mapping it
 * reaches the tables, fields, field mappings, and the lineage and hierarchical-view rows tied to
 * them. Each step adds keys to the instance's sets, which are never cleared, and the private
 * filter builders read those sets once process has filled them.
 */
package com.valbenia.addon.adix.core.administrationspec;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.ApplicationObjectClassBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassPropertyBean;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.filter.DataExchangeStringField;
import com.valbenia.addon.dex.common.filter.DataExchangeTableFilter;
import com.valbenia.addon.dex.common.filter.DataExchangeTableFiltersWithStringFields;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds mutable accumulators, so one instance gathers keys for one caller-supplied selection; all
 * lookups go through DEXCacheFactory.getDEXCache().
 */
public final class DataExchangeExportPreferenceTableManager {

	/**
	 * Caller's interface-configuration keys, kept by reference. They drive process and also serve
	 * directly as the interface configuration table's filter.
	 */
	private final Set<PrimaryKey> pkInterfacePreferences;

	/**
	 * Accumulators filled by process. PrimaryKey sets feed DataExchangeTableFilter by record key,
	 * while String sets are matched against a single column through DataExchangeStringField. As
	 * HashSets they absorb repeats when several interfaces share applications, tables or fields.
	 */
	private final Set<PrimaryKey> pkInterfaces = new HashSet<>();
	private final Set<PrimaryKey> pkApplicationByTypes = new HashSet<>();
	private final Set<String> pkApplicationValues = new HashSet<>();
	private final Set<String> pkObjectClasseValues = new HashSet<>();
	private final Set<String> pkPropertiesValues = new HashSet<>();
	private final Set<PrimaryKey> pkApplicationObjectClasses = new HashSet<>();
	private final Set<PrimaryKey> pkObjectClassProperties = new HashSet<>();
	/**
	 * Receives application root paths, table paths and field paths, so one path filter covers all
	 * three.
	 */
	private final Set<String> pkPathValues = new HashSet<>();
	private final Set<String> pkTableValues = new HashSet<>();
	private final Set<String> pkFieldValues = new HashSet<>();
	private final Set<PrimaryKey> pkTableMappings = new HashSet<>();
	private final Set<PrimaryKey> pkFieldMappings = new HashSet<>();
	private final Set<String> pkFieldMappingValues = new HashSet<>();
	private final Set<PrimaryKey> pkAdditionalFieldMappings = new HashSet<>();
	private final Set<String> pkAdditionalFieldMappingValues = new HashSet<>();
	/**
	 * Read by two builders: as the record values of the table mapping configuration filter and as
	 * foreign-key values in the field mapping configuration filter.
	 */
	private final Set<String> pkTableMappingConfigurationValues = new HashSet<>();
	private final Set<String> pkObjectClassProcessLineages = new HashSet<>();
	private final Set<PrimaryKey> pkObjectClassLineageSteps = new HashSet<>();
	private final Set<String> pkPropertyProcessLineages = new HashSet<>();
	private final Set<PrimaryKey> pkOrderFieldLineageSteps = new HashSet<>();
	private final Set<PrimaryKey> pkTableHierarchicalViews = new HashSet<>();
	private final Set<PrimaryKey> pkFieldHierarchicalViews = new HashSet<>();

	/**
	 * Only stores the keys; no cache lookups happen until getTableFilters runs process.
	 */
	public DataExchangeExportPreferenceTableManager(Set<PrimaryKey> pkInterfacePreferences) {
		this.pkInterfacePreferences = pkInterfacePreferences;
	}

	/**
	 * Each key is followed through configuration, interface, both application-by-type records and
	 * the table mappings for that source/target pair. A missing configuration or interface skips
	 * the key. If either application-by-type record is missing, only the interface key is kept for
	 * it.
	 */
	private void process() {
		for (PrimaryKey pkInterfacePreference : this.pkInterfacePreferences) {
			// The formatted key is used for this lookup and later as the configuration key when
			// matching table mapping configurations.
			String primaryKeyValue = pkInterfacePreference.format();
			DEXInterfaceConfigurationBean interfaceConfigurationBean = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader().getDEXApplicationInterfaceConfiguration(primaryKeyValue);
			if (interfaceConfigurationBean == null) {
				continue;
			}
			// Built fresh per configuration, so one configuration's selected table paths never
			// widen another's. Only mappings whose checked table path is in this set are expanded.
			Set<String> selectedEBXTablePaths = new LinkedHashSet<>();
			String pkInterfaceValue = interfaceConfigurationBean.getApplicationInterface();
			DEXInterfaceBean interfaceBean = DEXCacheFactory.getDEXCache().getInterfaceTableReader().getDEXInterfaceBean(pkInterfaceValue);

			if (interfaceBean == null) {
				continue;
			}

			// Recorded as soon as the interface resolves, even when the application lookups below
			// fail.
			this.pkInterfaces.add(interfaceBean.getPrimaryKey());

			// A null selection leaves the set empty, so containTablePath rejects every mapping and
			// no tables or field mappings are collected for this configuration.
			List<String> selectedTables = interfaceConfigurationBean.getSelectedTables();
			if (selectedTables != null) {
				selectedEBXTablePaths.addAll(selectedTables);
			}

			// The same source/target application-by-type pair later selects the table mappings.
			DEXApplicationByTypeBean sourceApplicationByTypeBean = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().getDEXApplicationByTypeBean(interfaceBean.getSourceApplicationByType());
			DEXApplicationByTypeBean targetApplicationByTypeBean = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());

			if (sourceApplicationByTypeBean != null && targetApplicationByTypeBean != null) {
				// Applications are recorded before the table-mapping lookup, so they are exported
				// even when no mapping exists for the pair.
				this.processApplication(sourceApplicationByTypeBean);
				this.processApplication(targetApplicationByTypeBean);
				ApplicationType sourceApplicationType = sourceApplicationByTypeBean.getApplicationType();
				// An interface whose source is EBX is an export; otherwise the target side is checked
				boolean isExport = sourceApplicationType != null && sourceApplicationType.isEBX();

				List<DEXTableMappingBean> tableMappingBeans = DEXCacheFactory.getDEXCache().getTableMappingTableReader().getDEXTableMappingBeansByInterface(interfaceBean.getSourceApplicationByType(), interfaceBean.getTargetApplicationByType());
				// A null list ends work for this configuration; nothing follows the
				// processTableMapping call in the loop body.
				if (tableMappingBeans == null) {
					continue;
				}
				this.processTableMapping(primaryKeyValue, selectedEBXTablePaths, isExport, tableMappingBeans);
			}
		}
	}

	/**
	 * Decides per mapping which side's table path must be selected: the source side for an export,
	 * the target side otherwise. If the checked side is selected but the other table is missing,
	 * only that one table is processed. If both tables exist, both are processed, along with the
	 * mapping's configurations and field mappings. Example: with isExport false, a selected target
	 * table and a null source table lookup, only processTable for the target runs.
	 */
	private void processTableMapping(String pkApplicationMappingPreference, Set<String> selectedEBXTablePaths, boolean isExport, List<DEXTableMappingBean> tableMappingBeans) {

		for (DEXTableMappingBean tableMappingBean : tableMappingBeans) {

			// The key is added before any check, so every mapping returned for the interface pair
			// enters the table-mapping filter, including those skipped below.
			this.pkTableMappings.add(tableMappingBean.getPrimaryKey());
			// Formatted form is the foreign key for the lineage-step and configuration lookups.
			String pkTableMapping = tableMappingBean.getPrimaryKey().format();

			DEXTableBean sourceTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tableMappingBean.getSourceTable());
			DEXTableBean targetTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tableMappingBean.getTargetTable());
			// With neither table found, the mapping contributes only its key.
			if (sourceTableBean == null && targetTableBean == null) {
				continue;
			}
			if (isExport) {
				if (sourceTableBean == null) {
					continue;
				}
				// A null path bean reaches containTablePath, which returns false, so the mapping
				// is skipped like an unselected one.
				DEXPathBean sourceTablePathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(sourceTableBean.getPath());
				boolean tableMappingNotDefinedPreference = !this.containTablePath(sourceTablePathBean, selectedEBXTablePaths);
				if (tableMappingNotDefinedPreference) {
					continue;
				}
				if (targetTableBean == null) {
					this.processTable(tableMappingBean.getSourceTable(), sourceTableBean, pkTableMapping);
					continue;
				}
			} else {
				if (targetTableBean == null) {
					continue;
				}
				DEXPathBean targetTablePathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(targetTableBean.getPath());
				// Same outcome as the export branch's null path handling, made explicit here.
				if (targetTablePathBean == null) {
					continue;
				}
				boolean tableMappingNotDefinedPreference = !this.containTablePath(targetTablePathBean, selectedEBXTablePaths);
				if (tableMappingNotDefinedPreference) {
					continue;
				}
				if (sourceTableBean == null) {
					this.processTable(tableMappingBean.getTargetTable(), targetTableBean, pkTableMapping);
					continue;
				}
			}
			// Reached only when both tables exist and the checked side is selected.
			this.processTable(tableMappingBean.getSourceTable(), sourceTableBean, pkTableMapping);
			this.processTable(tableMappingBean.getTargetTable(), targetTableBean, pkTableMapping);
			// Configurations and field mappings are gathered only here; the one-sided branches
			// above continue before this point.
			this.processTableMappingConfiguration(pkTableMapping, pkApplicationMappingPreference);
			this.processFieldMapping(tableMappingBean);
		}
	}

	/**
	 * Adds the configuration keys that belong to both this table mapping and this interface
	 * configuration. The isEmpty guard only avoids an empty addAll.
	 */
	private void processTableMappingConfiguration(String pkTableMapping, String pkApplicationMappingConfiguration) {
		Set<String> tmpPKTableMappingConfigurations = DEXCacheFactory.getDEXCache().getTableMappingConfigurationTableReader().getPrimaryKeysByTableMappingAndApplicationInterfaceConfiguration(pkTableMapping, pkApplicationMappingConfiguration);
		if (!tmpPKTableMappingConfigurations.isEmpty()) {
			pkTableMappingConfigurationValues.addAll(tmpPKTableMappingConfigurations);
		}
	}

	/**
	 * Field mappings are found by the mapping's source and target table keys, not by its own key.
	 * Each is recorded in PrimaryKey and formatted form, and then its additional mappings and the
	 * lineage rows of its source and target fields are collected.
	 */
	private void processFieldMapping(DEXTableMappingBean tableMappingBean) {
		List<DEXFieldMappingBean> fieldMappingBeans = DEXCacheFactory.getDEXCache()
				.getFieldMappingTableReader()
				.getFieldMappingBeanByTableMapping(tableMappingBean.getSourceTable(), tableMappingBean.getTargetTable());

		if (fieldMappingBeans.isEmpty()) {
			return;
		}

		for (DEXFieldMappingBean fieldMappingBean : fieldMappingBeans) {
			if (fieldMappingBean == null) {
				continue;
			}
			this.pkFieldMappings.add(fieldMappingBean.getPrimaryKey());
			String pkFieldMapping = fieldMappingBean.getPrimaryKey().format();
			// The formatted form feeds string-field filters on configuration and transformation
			// tables, which match on a foreign-key column rather than on the record key.
			this.pkFieldMappingValues.add(pkFieldMapping);
			this.processAdditionalFieldMapping(pkFieldMapping);
			DEXFieldBean srcFieldBean = DEXCacheFactory.getDEXCache()
					.getFieldTableReader()
					.getDEXFieldBean(fieldMappingBean.getSourceField());
			// Called for the source field and then for the target field with the same field
			// mapping key, so lineage for both sides' properties is gathered.
			this.processPropertyProcessLineageAndOrderFieldLineageStep(pkFieldMapping, srcFieldBean);

			DEXFieldBean tarFieldBean = DEXCacheFactory.getDEXCache()
					.getFieldTableReader()
					.getDEXFieldBean(fieldMappingBean.getTargetField());
			this.processPropertyProcessLineageAndOrderFieldLineageStep(pkFieldMapping, tarFieldBean);
		}

	}

	/**
	 * Collects the process lineage codes of the field's property, then only the order-field
	 * lineage steps tied to this field mapping and to one of those codes. A null field, a null
	 * property, or a property without lineage returns before the step lookup.
	 */
	private void processPropertyProcessLineageAndOrderFieldLineageStep(String pkFieldMapping, DEXFieldBean srcFieldBean) {
		if (srcFieldBean == null || srcFieldBean.getProperty() == null) {
			return;
		}

		Set<String> propertyProcessLineages = DEXCacheFactory.getDEXCache().getPropertyProcessLineageTableReader().getPrimaryKeysByProperty(srcFieldBean.getProperty());

		if (propertyProcessLineages.isEmpty()) {
			return;
		}
		this.pkPropertyProcessLineages.addAll(propertyProcessLineages);

		// Limiting steps by both the field mapping key and the property's lineages keeps steps of
		// unrelated mappings out of the export.
		Set<PrimaryKey> orderFieldLineageSteps = DEXCacheFactory.getDEXCache().getOrderFieldLineageStepTableReader().getPrimaryKeys(pkFieldMapping, propertyProcessLineages);

		if (orderFieldLineageSteps.isEmpty()) {
			return;
		}
		this.pkOrderFieldLineageSteps.addAll(orderFieldLineageSteps);

	}

	/**
	 * Each additional mapping is stored twice: its PrimaryKey feeds the additional field mapping
	 * filter, and its formatted key feeds the transformation filter's foreign-key column.
	 */
	private void processAdditionalFieldMapping(String pkFieldMapping) {
		Set<DEXAdditionalFieldMappingBean> additionalFieldMappingBeans = DEXCacheFactory.getDEXCache()
				.getAdditionalFieldMappingTableReader().getAdditionalFieldMappingByFieldMapping(pkFieldMapping);
		if (additionalFieldMappingBeans.isEmpty()) {
			return;
		}
		for (DEXAdditionalFieldMappingBean additionalFieldMappingBean : additionalFieldMappingBeans) {
			if (additionalFieldMappingBean == null) {
				continue;
			}
			this.pkAdditionalFieldMappings.add(additionalFieldMappingBean.getPrimaryKey());
			this.pkAdditionalFieldMappingValues.add(additionalFieldMappingBean.getPrimaryKey().format());
		}
	}

	/**
	 * Called once for the source side and once for the target side. An application shared by
	 * several interfaces collapses to one entry in each set.
	 */
	private void processApplication(DEXApplicationByTypeBean applicationByTypeBean) {
		this.pkApplicationByTypes.add(applicationByTypeBean.getPrimaryKey());
		this.pkPathValues.add(applicationByTypeBean.getRootPath());
		this.pkApplicationValues.add(applicationByTypeBean.getApplication());
	}

	/**
	 * A null bean counts as unselected. Otherwise the path string must equal one of the selected
	 * paths exactly, since Set.contains uses equals.
	 */
	private boolean containTablePath(DEXPathBean pathBean, Set<String> selectedPaths) {
		if (pathBean == null) {
			return false;
		}
		return selectedPaths.contains(pathBean.getPath());
	}

	/**
	 * Records one table and what hangs off it: key, path, object class, object class lineage codes
	 * and their steps for this table mapping, the hierarchical view row, every field, and the
	 * application object class row. A table shared by two mappings is processed twice. The sets
	 * keep one copy of its keys, while lineage steps are gathered for both mapping keys.
	 */
	private void processTable(String pkTableBean, DEXTableBean tableBean, String fkTableMapping) {
		this.pkTableValues.add(pkTableBean);
		this.pkPathValues.add(tableBean.getPath());
		String objectClass = tableBean.getObjectClass();
		this.pkObjectClasseValues.add(objectClass);

		Set<String> objectClassProcessLineages = DEXCacheFactory.getDEXCache()
				.getObjectClassProcessLineageTableReader().getPrimaryKeysByObjectClass(objectClass);
		if (!objectClassProcessLineages.isEmpty()) {
			this.pkObjectClassProcessLineages.addAll(objectClassProcessLineages);
			// Steps are looked up only for this object class's lineage codes and only for the
			// given table mapping key.
			Set<PrimaryKey> objectClassLineageSteps = DEXCacheFactory.getDEXCache().getObjectClassLineageStepTableReader().getPrimaryKeys(fkTableMapping, objectClassProcessLineages);

			if (!objectClassLineageSteps.isEmpty()) {
				this.pkObjectClassLineageSteps.addAll(objectClassLineageSteps);
			}
		}
		// The view row is keyed by table key, application and application type; a null result
		// means no view row is added.
		PrimaryKey pkTableHierarchicalView = DEXCacheFactory.getDEXCache()
				.getTableHierarchicalViewTableReader().getPrimaryKey(pkTableBean, tableBean.getApplication(), tableBean.getApplicationType());
		if (pkTableHierarchicalView != null) {
			this.pkTableHierarchicalViews.add(pkTableHierarchicalView);
		}
		// The object class is passed so each field's property can be paired with it for the object
		// class property rows.
		this.processField(pkTableBean, objectClass);
		ApplicationObjectClassBean applicationObjectClassBean = DEXCacheFactory.getDEXCache()
				.getApplicationObjectClassTableReader().getBeanByApplicationAndObjectClass(objectClass, tableBean.getApplication());
		if (applicationObjectClassBean != null) {
			this.pkApplicationObjectClasses.add(applicationObjectClassBean.getPrimaryKey());
		}
	}

	/**
	 * Fields come from the table's foreign key, not from field mappings, so fields without a
	 * mapping are exported too. For each field it records the uuid, property and path, plus the
	 * object class property row and the field hierarchical view row when they resolve.
	 */
	private void processField(String pkTableBean, String pkObjectClass) {
		Set<DEXFieldBean> fieldBeans = DEXCacheFactory.getDEXCache().getFieldTableReader().getFieldsByFKTable(pkTableBean);
		for (DEXFieldBean fieldBean : fieldBeans) {
			this.pkFieldValues.add(fieldBean.getUuid());
			String property = fieldBean.getProperty();
			this.pkPropertiesValues.add(property);
			this.pkPathValues.add(fieldBean.getPath());
			DEXObjectClassPropertyBean objectClassProperyBean = DEXCacheFactory.getDEXCache()
					.getObjectClassPropertyTableReader().getPrimaryKey(pkObjectClass, property);
			if (objectClassProperyBean != null) {
				this.pkObjectClassProperties.add(objectClassProperyBean.getPrimaryKey());
			}
			PrimaryKey pkFieldHierarchicalView = DEXCacheFactory.getDEXCache()
					.getFieldHierarchicalViewTableReader().getPrimaryKey(pkTableBean, fieldBean.getUuid());
			if (pkFieldHierarchicalView != null) {
				this.pkFieldHierarchicalViews.add(pkFieldHierarchicalView);
			}
		}
	}

	/**
	 * A fresh TableFilter per call; putting a second filter under the same path would replace the
	 * first.
	 */
	private void addTableFilter(Map<Path, TableFilter> tableFilters, Path tablePath, AdaptationFilter adaptationFilter) {
		TableFilter tableFilter = new TableFilter();
		tableFilter.setAdaptationFilter(adaptationFilter);
		tableFilters.put(tablePath, tableFilter);
	}

	/**
	 * process must run first because the builders read the sets at call time. Each call reruns
	 * process on sets that only grow, so repeated calls give the same keys while the cache is
	 * unchanged. Tables not listed here get no entry from this method.
	 */
	public Map<Path, TableFilter> getTableFilters() {

		Map<Path, TableFilter> tableFilters = new HashMap<>();

		this.process();

		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_Application_Application.getPathInSchema(), getApplicationTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema(), getApplicationByTypeTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema(), getVersionTableFilter());
		// Uses the caller's keys directly, so configuration keys that failed to resolve in process
		// still appear in this filter.
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema(), getInterfacePreferenceTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema(), getInterfaceTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema(), getObjectClassByApplicationTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema(), getObjectClassTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema(), getPropertyByObjectClassTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema(), getPropertyTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema(), getTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema(), getFieldTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema(), getTableMappingTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema(), getFieldMappingTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema(), getTableMappingPreferenceTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema(), getFieldMappingPreferenceTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema(), getFieldMappingTransformationTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema(), getAdditionalFieldMappingTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation.getPathInSchema(), getAdditionalFieldMappingTransformationTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_Path_Path.getPathInSchema(), getPathTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage.getPathInSchema(), getObjectClassProcessLineageFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep.getPathInSchema(), getObjectClassLineageStepFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage.getPathInSchema(), getPropertyProcessLineageFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep.getPathInSchema(), getOrderFieldLineageStepFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView.getPathInSchema(), getTableHierarchicalViewTableFilter());
		this.addTableFilter(tableFilters, DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView.getPathInSchema(), getFieldHierarchicalViewTableFilter());

		return tableFilters;
	}

	/**
	 * String-field builders match one column against a set of collected values; here application
	 * values are matched on the uuid column.
	 */
	private AdaptationFilter getApplicationTableFilter() {
		DataExchangeStringField uuidField = new DataExchangeStringField(DataExchangePaths._DataExchange_Application_Application._Uuid, this.pkApplicationValues);
		return new DataExchangeTableFiltersWithStringFields().add(uuidField);
	}

	/**
	 * Key-based builders select rows whose primary key is in the given PrimaryKey set.
	 */
	private AdaptationFilter getApplicationByTypeTableFilter() {
		return new DataExchangeTableFilter(this.pkApplicationByTypes);
	}

	private AdaptationFilter getVersionTableFilter() {
		DataExchangeStringField fkApplicationByTypeField = new DataExchangeStringField(DataExchangePaths._DataExchange_Application_Application._Uuid, this.pkApplicationValues);
		return new DataExchangeTableFiltersWithStringFields().add(fkApplicationByTypeField);
	}

	private AdaptationFilter getInterfacePreferenceTableFilter() {
		return new DataExchangeTableFilter(this.pkInterfacePreferences);
	}

	private AdaptationFilter getInterfaceTableFilter() {
		return new DataExchangeTableFilter(this.pkInterfaces);
	}

	private AdaptationFilter getObjectClassByApplicationTableFilter() {
		return new DataExchangeTableFilter(this.pkApplicationObjectClasses);
	}

	/**
	 * Object class values come only from processTable, so only classes of processed tables are
	 * exported.
	 */
	private AdaptationFilter getObjectClassTableFilter() {
		DataExchangeStringField uuidField = new DataExchangeStringField(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid, this.pkObjectClasseValues);
		return new DataExchangeTableFiltersWithStringFields().add(uuidField);
	}

	private AdaptationFilter getPropertyByObjectClassTableFilter() {
		return new DataExchangeTableFilter(this.pkObjectClassProperties);
	}

	/**
	 * Property values are gathered per field in processField, not from field mappings.
	 */
	private AdaptationFilter getPropertyTableFilter() {
		DataExchangeStringField uuidField = new DataExchangeStringField(DataExchangePaths._DataExchange_SemanticModel_Property._Uuid, this.pkPropertiesValues);
		return new DataExchangeTableFiltersWithStringFields().add(uuidField);
	}

	private AdaptationFilter getTableFilter() {
		DataExchangeStringField uuidField = new DataExchangeStringField(DataExchangePaths._DataExchange_DataModel_Table._Uuid, this.pkTableValues);
		return new DataExchangeTableFiltersWithStringFields().add(uuidField);
	}

	private AdaptationFilter getFieldTableFilter() {
		DataExchangeStringField uuidField = new DataExchangeStringField(DataExchangePaths._DataExchange_DataModel_Field._Uuid, this.pkFieldValues);
		return new DataExchangeTableFiltersWithStringFields().add(uuidField);
	}

	private AdaptationFilter getTableMappingTableFilter() {
		return new DataExchangeTableFilter(this.pkTableMappings);
	}

	/**
	 * Holds only field mappings reached through table mappings where both tables were found.
	 */
	private AdaptationFilter getFieldMappingTableFilter() {
		return new DataExchangeTableFilter(this.pkFieldMappings);
	}

	private AdaptationFilter getTableMappingPreferenceTableFilter() {
		DataExchangeStringField fkTableMappingConfigurationField = new DataExchangeStringField(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Uuid, this.pkTableMappingConfigurationValues);
		return new DataExchangeTableFiltersWithStringFields().add(fkTableMappingConfigurationField).add(fkTableMappingConfigurationField);
	}

	/**
	 * Combines two string fields: one on the table mapping configuration foreign key and one on
	 * the field mapping foreign key, each checked against its collected set.
	 */
	private AdaptationFilter getFieldMappingPreferenceTableFilter() {
		DataExchangeStringField fkTableMappingConfigurationField = new DataExchangeStringField(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration, this.pkTableMappingConfigurationValues);
		DataExchangeStringField fkFieldMappingField = new DataExchangeStringField(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping, this.pkFieldMappingValues);
		return new DataExchangeTableFiltersWithStringFields().add(fkTableMappingConfigurationField).add(fkFieldMappingField);
	}

	private AdaptationFilter getFieldMappingTransformationTableFilter() {
		DataExchangeStringField fkFieldMappingField = new DataExchangeStringField(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping, this.pkFieldMappingValues);
		return new DataExchangeTableFiltersWithStringFields().add(fkFieldMappingField);
	}

	/**
	 * Keys come from processAdditionalFieldMapping, called once per collected field mapping.
	 */
	private AdaptationFilter getAdditionalFieldMappingTableFilter() {
		return new DataExchangeTableFilter(this.pkAdditionalFieldMappings);
	}

	/**
	 * This builder and the lineage and view builders below are public, but they read sets that
	 * only process fills. On a fresh instance, calling them before getTableFilters yields filters
	 * over empty sets.
	 */
	public AdaptationFilter getAdditionalFieldMappingTransformationTableFilter() {
		DataExchangeStringField fkAdditionalFieldMappingField = new DataExchangeStringField(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKAdditionalFieldMapping, this.pkAdditionalFieldMappingValues);
		return new DataExchangeTableFiltersWithStringFields().add(fkAdditionalFieldMappingField);
	}

	/**
	 * Covers the application root paths, table paths and field paths gathered by the process
	 * steps.
	 */
	private AdaptationFilter getPathTableFilter() {
		DataExchangeStringField uuidField = new DataExchangeStringField(DataExchangePaths._DataExchange_Path_Path._Uuid, this.pkPathValues);
		return new DataExchangeTableFiltersWithStringFields().add(uuidField);
	}

	/**
	 * Lineage sets hold codes, so they are matched on the Code column rather than by primary key.
	 */
	public AdaptationFilter getObjectClassProcessLineageFilter() {
		DataExchangeStringField codeField = new DataExchangeStringField(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._Code, this.pkObjectClassProcessLineages);
		return new DataExchangeTableFiltersWithStringFields().add(codeField);
	}

	/**
	 * Steps were collected per table mapping key in processTable.
	 */
	public AdaptationFilter getObjectClassLineageStepFilter() {
		return new DataExchangeTableFilter(this.pkObjectClassLineageSteps);
	}

	public AdaptationFilter getPropertyProcessLineageFilter() {
		DataExchangeStringField codeField = new DataExchangeStringField(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._Code, this.pkPropertyProcessLineages);
		return new DataExchangeTableFiltersWithStringFields().add(codeField);
	}

	/**
	 * Steps were collected per field mapping key and property lineage in
	 * processPropertyProcessLineageAndOrderFieldLineageStep.
	 */
	public AdaptationFilter getOrderFieldLineageStepFilter() {
		return new DataExchangeTableFilter(this.pkOrderFieldLineageSteps);
	}

	/**
	 * Contains only views that resolved to a non-null key in processTable.
	 */
	public AdaptationFilter getTableHierarchicalViewTableFilter() {
		return new DataExchangeTableFilter(this.pkTableHierarchicalViews);
	}

	public AdaptationFilter getFieldHierarchicalViewTableFilter() {
		return new DataExchangeTableFilter(this.pkFieldHierarchicalViews);
	}

	/**
	 * Returns a new set of three additional-configuration table paths each time. It reads no
	 * collected key, so it can be called before or after getTableFilters.
	 */
	public Set<Path> getIgnoredTablePaths() {
		Set<Path> ignoredTablePaths = new HashSet<>();
		ignoredTablePaths.add(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices.getPathInSchema());
		ignoredTablePaths.add(DataExchangePaths._DataExchange_AdditionalConfiguration_Permission.getPathInSchema());
		ignoredTablePaths.add(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission.getPathInSchema());
		return ignoredTablePaths;
	}

}
