package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.addon.adix.core.target.EBXTargetTable;
import com.valbenia.addon.dex.configuration.ImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Iterator;
import java.util.List;

/**
 * Validation spec for an import target: adds import mode, service type, the empty-or-null primary
 * key flag and the target paths covered by the field mapping.
 */
public final class EBXTargetTableValidationSpec extends EBXTableValidationSpec {

	private boolean isEmptyOrNullPrimaryKeyChecked;

	private ImportMode importMode;

	private EBXTargetTable ebxTargetTable;

	private boolean warningMessageAdded;

	private ServiceType serviceType;

	/**
	 * Instantiates a new EBX target table validation spec.
	 *
	 * @param dataResult the data result
	 * @param tableNode the table node
	 * @param session the session
	 */
	public EBXTargetTableValidationSpec(final DataExchangeResult dataResult, final SchemaNode tableNode, final Session session) {
		super(dataResult, tableNode, session);
		// This constructor leaves import mode, target table and service type null; getImportMode
		// then falls back to UPDATE_AND_INSERT.
		this.isEmptyOrNullPrimaryKeyChecked = true;
		this.warningMessageAdded = true;
	}

	/**
	 * Instantiates a new eBX target table validation spec.
	 *
	 * @param dataResult the data result
	 * @param ebxTargetTable the eBX target table
	 * @param fieldMappingList the field mapping list
	 * @param configSpec the ImportConfigurationSpec
	 */
	public EBXTargetTableValidationSpec(final DataExchangeResult dataResult, final EBXTargetTable ebxTargetTable,
										final FieldMappingList fieldMappingList, final ImportConfigurationSpec configSpec) {

		// ebxTargetTable and configSpec are dereferenced before any field is set, so neither may
		// be null.
		super(dataResult, ebxTargetTable.getAdaptationTable().getTableNode(), configSpec.getSession());

		this.isEmptyOrNullPrimaryKeyChecked = configSpec.isEmptyOrNullPrimaryKeyChecked();
		this.importMode = configSpec.getImportMode();
		this.ebxTargetTable = ebxTargetTable;
		// Column nodes pass through checkPermissionSupportAllNodes first; a null or empty result
		// leaves the default empty field list in place.
		final List<Node> allNodeInCurrentTable = CommonUtils.getInstance().checkPermissionSupportAllNodes(ebxTargetTable.getAllColumnNodes());
		this.setFieldNodes(allNodeInCurrentTable);
		this.setEBXFieldPathsMappedInFieldMapping(fieldMappingList);
		this.serviceType = configSpec.getServiceType();
		this.warningMessageAdded = true;
	}

	/**
	 * Instantiates a new eBX target table validation spec.
	 *
	 * @param dataExchangeResult the data exchange result
	 * @param ebxTargetTable the eBX target table
	 * @param allNodeInCurrentTable the all node in current table
	 * @param fieldMappingList the field mapping list
	 * @param configSpec the ImportConfigurationSpec
	 */
	public EBXTargetTableValidationSpec(final DataExchangeResult dataExchangeResult, final EBXTargetTable ebxTargetTable,
										final List<Node> allNodeInCurrentTable, final FieldMappingList fieldMappingList, final ImportConfigurationSpec configSpec) {

		super(dataExchangeResult, ebxTargetTable.getAdaptationTable().getTableNode(), configSpec.getSession());

		this.isEmptyOrNullPrimaryKeyChecked = configSpec.isEmptyOrNullPrimaryKeyChecked();
		this.importMode = configSpec.getImportMode();
		this.ebxTargetTable = ebxTargetTable;
		// Unlike the constructor above, the given node list is used as is, without the permission
		// check.
		this.setFieldNodes(allNodeInCurrentTable);
		this.setEBXFieldPathsMappedInFieldMapping(fieldMappingList);
		this.serviceType = configSpec.getServiceType();
		this.warningMessageAdded = true;
	}

	/**
	 * Adds paths from EBX field mappings to the internal set of mapped paths.
	 *
	 * @param fieldMappings
	 *          are EBX field mapping list
	 */
	@SuppressWarnings("unchecked")
	public <SF extends Field, TF extends EBXField> void setEBXFieldPathsMappedInFieldMapping(final FieldMappingList<SF, TF> fieldMappings) {
		// A null or empty mapping list leaves the set unchanged. Paths are only ever added, so
		// repeated calls accumulate, and duplicates collapse in the set.
		if (fieldMappings == null || fieldMappings.isEmpty()) {
			return;
		}
		for (final Iterator<FieldMapping<SF, TF>> iFieldMappings = fieldMappings.iterator(); iFieldMappings.hasNext();) {
			final FieldMapping<SF, TF> fieldMapping = iFieldMappings.next();

			// Null mappings, mappings without a target field and target fields without a schema
			// node are skipped without any error.
			if (fieldMapping == null) {
				continue;
			}

			final TF targetField = fieldMapping.getTargetField();
			if (targetField == null) {
				continue;
			}

			final SchemaNode schemaNode = targetField.getSchemaNode();
			if (schemaNode == null) {
				continue;
			}

			this.ebxFieldPathsMappedInFieldMapping.add(schemaNode.getPathInSchema());
		}
	}

	/**
	 * Checks if is empty or null primary key checked.
	 *
	 * @return the isEmptyOrNullPrimaryKeyChecked
	 */
	public boolean isEmptyOrNullPrimaryKeyChecked() {
		return isEmptyOrNullPrimaryKeyChecked;
	}

	/**
	 * Sets the empty or null primary key checked.
	 *
	 * @param isEmptyOrNullPrimaryKeyChecked the isEmptyOrNullPrimaryKeyChecked to set
	 */
	public void setEmptyOrNullPrimaryKeyChecked(final boolean isEmptyOrNullPrimaryKeyChecked) {
		this.isEmptyOrNullPrimaryKeyChecked = isEmptyOrNullPrimaryKeyChecked;
	}

	/**
	 * Gets the import mode.
	 *
	 * @return the import mode
	 */
	public ImportMode getImportMode() {
		// Null, whether never set or set explicitly, reads as UPDATE_AND_INSERT, so callers never
		// receive null.
		if (importMode == null) {
			return ImportMode.UPDATE_AND_INSERT;
		} else {
			return importMode;
		}
	}

	/**
	 * Sets the import mode.
	 *
	 * @param importMode the importMode to set
	 */
	public void setImportMode(final ImportMode importMode) {
		this.importMode = importMode;
	}

	/**
	 * Gets the eBX target table.
	 *
	 * @return the ebxTargetTable
	 */
	public EBXTargetTable getEBXTargetTable() {
		return ebxTargetTable;
	}

	/**
	 * Sets the eBX target table.
	 *
	 * @param ebxTargetTable the ebxTargetTable to set
	 */
	public void setEBXTargetTable(final EBXTargetTable ebxTargetTable) {
		this.ebxTargetTable = ebxTargetTable;
	}

	/**
	 * Checks if is warning message added.
	 *
	 * @return the warningMessageAdded
	 */
	public boolean isWarningMessageAdded() {
		return warningMessageAdded;
	}

	/**
	 * Sets the warning message added.
	 *
	 * @param warningMessageAdded the warningMessageAdded to set
	 */
	public void setWarningMessageAdded(final boolean warningMessageAdded) {
		this.warningMessageAdded = warningMessageAdded;
	}

	/**
	 * Gets the service type.
	 *
	 * @return the service type
	 */
	public ServiceType getServiceType() {
		return this.serviceType;
	}

}
