/*
 * Collects the per-table data results of an administration-item run into one named slot per model
 * table, plus a running record total. initialize first fills every slot with an empty DataResult
 * and, when an AdministrationItemModelSpec is given, tags each one with its table's node.
 * fetchDataResults then replaces a slot with any incoming result whose table node equals that
 * model table's node. Without a result list, the object holds only the tagged placeholders and a
 * total of zero, so each slot starts with a result even for tables that produced none.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.addon.dataexchange.DataResultList;

import java.util.Iterator;

/**
 * Class to hold all data results for administration items.
 * 
 */
public final class AdministrationItemDataResultSpec {

	/**
	 * One slot per model table. Each starts as an empty result from initialize and may be replaced
	 * by a matched result, or, for the table slot only, through setTableResult.
	 */
	private DataResult tableResult;
	private DataResult tableMappingResult;
	private DataResult tableMappingConfigurationResult;
	private DataResult fieldResult;
	private DataResult fieldMappingResult;
	private DataResult fieldMappingConfigurationResult;
	private DataResult fieldMappingTransformationResult;
	private DataResult interfacesResult;
	private DataResult interfaceConfigurationResult;
	private DataResult versionResult;
	private DataResult pathResult;
	private DataResult propertyResult;
	private DataResult objectClassPropertyResult;
	private DataResult objectClassResult;
	private DataResult applicationObjectClassResult;
	/**
	 * Sum of getTotalOfRecords over every non-null result in the list passed to the constructor,
	 * including results whose node matches no slot; it stays zero when no list is processed.
	 */
	private int totalRecords;

	/**
	 * initialize must run first so that unmatched slots keep their tagged placeholders;
	 * fetchDataResults then overwrites only the slots it matches.
	 */
	public AdministrationItemDataResultSpec(AdministrationItemModelSpec modelSpec, DataResultList dataResults) {
		initialize(modelSpec);
		fetchDataResults(modelSpec, dataResults);
	}

	/**
	 * Leaves every slot as a placeholder and totalRecords at zero.
	 */
	public AdministrationItemDataResultSpec(AdministrationItemModelSpec modelSpec) {
		initialize(modelSpec);
	}

	private void initialize(AdministrationItemModelSpec modelSpec) {
		tableResult = new DataResult();
		tableMappingResult = new DataResult();
		tableMappingConfigurationResult = new DataResult();
		fieldResult = new DataResult();
		fieldMappingResult = new DataResult();
		fieldMappingConfigurationResult = new DataResult();
		fieldMappingTransformationResult = new DataResult();
		interfacesResult = new DataResult();
		interfaceConfigurationResult = new DataResult();
		versionResult = new DataResult();
		pathResult = new DataResult();
		propertyResult = new DataResult();
		objectClassPropertyResult = new DataResult();
		objectClassResult = new DataResult();
		applicationObjectClassResult = new DataResult();

		// With no model spec the placeholders stay without a table node.
		if (modelSpec == null) {
			return;
		}

		// Each placeholder carries the node of its model table, so a reader can tell which table
		// an empty slot stands for.
		DataResultBridge.setTableNode(tableResult, modelSpec.getTable().getTableNode());
		DataResultBridge.setTableNode(tableMappingResult, modelSpec.getTableMapping().getTableNode());
		DataResultBridge.setTableNode(tableMappingConfigurationResult, modelSpec.getTableMappingConfiguration().getTableNode());
		DataResultBridge.setTableNode(fieldResult, modelSpec.getField().getTableNode());
		DataResultBridge.setTableNode(fieldMappingResult, modelSpec.getFieldMapping().getTableNode());
		DataResultBridge.setTableNode(fieldMappingTransformationResult,
				modelSpec.getFieldMappingTransformation().getTableNode());
		DataResultBridge.setTableNode(fieldMappingConfigurationResult,
				modelSpec.getFieldMappingConfiguration().getTableNode());
		DataResultBridge.setTableNode(interfacesResult, modelSpec.getInterfaces().getTableNode());
		DataResultBridge.setTableNode(interfaceConfigurationResult, modelSpec.getInterfaceConfiguration().getTableNode());
		DataResultBridge.setTableNode(versionResult, modelSpec.getVersion().getTableNode());
		DataResultBridge.setTableNode(pathResult, modelSpec.getPath().getTableNode());
		DataResultBridge.setTableNode(propertyResult, modelSpec.getProperty().getTableNode());
		DataResultBridge.setTableNode(objectClassPropertyResult, modelSpec.getObjectClassProperty().getTableNode());
		DataResultBridge.setTableNode(objectClassResult, modelSpec.getObjectClass().getTableNode());
		DataResultBridge.setTableNode(applicationObjectClassResult, modelSpec.getApplicationObjectClass().getTableNode());
	}

	private void fetchDataResults(AdministrationItemModelSpec modelSpec, DataResultList dataResults) {
		// Null or empty input leaves the placeholders from initialize in place and the total at
		// zero.
		if (modelSpec == null || dataResults == null || dataResults.isEmpty()) {
			return;
		}
		final Iterator<DataResult> iterator = dataResults.getDataResults();
		DataResult dataResult;
		while (iterator.hasNext()) {
			dataResult = iterator.next();
			// Null entries are skipped before counting, so they add nothing to the total.
			if (dataResult == null) {
				continue;
			}
			// Counted before matching: results of 3 and 5 records for the field and path tables
			// give a total of 8, and a result whose node matches no model table still adds its
			// count.
			totalRecords = totalRecords + dataResult.getTotalOfRecords();
			// The first branch whose model table node equals the result's node takes it; if two
			// results carry the same node, the later one in iteration order replaces the earlier.
			if (modelSpec.getTable().getTableNode().equals(dataResult.getTableNode())) {
				tableResult = dataResult;
			} else if (modelSpec.getTableMapping().getTableNode().equals(dataResult.getTableNode())) {
				tableMappingResult = dataResult;
			} else if (modelSpec.getTableMappingConfiguration().getTableNode().equals(dataResult.getTableNode())) {
				tableMappingConfigurationResult = dataResult;
			} else if (modelSpec.getField().getTableNode().equals(dataResult.getTableNode())) {
				fieldResult = dataResult;
			} else if (modelSpec.getFieldMapping().getTableNode().equals(dataResult.getTableNode())) {
				fieldMappingResult = dataResult;
			} else if (modelSpec.getFieldMappingConfiguration().getTableNode().equals(dataResult.getTableNode())) {
				fieldMappingConfigurationResult = dataResult;
			} else if (modelSpec.getFieldMappingTransformation().getTableNode().equals(dataResult.getTableNode())) {
				fieldMappingTransformationResult = dataResult;
			} else if (modelSpec.getInterfaces().getTableNode().equals(dataResult.getTableNode())) {
				interfacesResult = dataResult;
			} else if (modelSpec.getInterfaceConfiguration().getTableNode().equals(dataResult.getTableNode())) {
				interfaceConfigurationResult = dataResult;
			} else if (modelSpec.getVersion().getTableNode().equals(dataResult.getTableNode())) {
				versionResult = dataResult;
			} else if (modelSpec.getPath().getTableNode().equals(dataResult.getTableNode())) {
				pathResult = dataResult;
			} else if (modelSpec.getProperty().getTableNode().equals(dataResult.getTableNode())) {
				propertyResult = dataResult;
			} else if (modelSpec.getObjectClassProperty().getTableNode().equals(dataResult.getTableNode())) {
				objectClassPropertyResult = dataResult;
			} else if (modelSpec.getObjectClass().getTableNode().equals(dataResult.getTableNode())) {
				objectClassResult = dataResult;
			} else if (modelSpec.getApplicationObjectClass().getTableNode().equals(dataResult.getTableNode())) {
				applicationObjectClassResult = dataResult;
			}
		}
	}

	public DataResult getTableResult() {
		return tableResult;
	}

	/**
	 * The only setter; it replaces the table slot without changing totalRecords.
	 */
	public void setTableResult(DataResult tableResult) {
		this.tableResult = tableResult;
	}

	public DataResult getTableMappingResult() {
		return tableMappingResult;
	}

	public DataResult getFieldResult() {
		return fieldResult;
	}

	public DataResult getFieldMappingResult() {
		return fieldMappingResult;
	}

	public DataResult getFieldMappingConfigurationResult() {
		return fieldMappingConfigurationResult;
	}

	public DataResult getFieldMappingTransformationResult() {
		return fieldMappingTransformationResult;
	}

	public DataResult getInterfacesResult() {
		return interfacesResult;
	}

	public DataResult getInterfaceConfigurationResult() {
		return interfaceConfigurationResult;
	}

	public DataResult getVersionResult() {
		return versionResult;
	}

	public DataResult getPathResult() {
		return pathResult;
	}

	public DataResult getPropertyResult() {
		return propertyResult;
	}

	public DataResult getObjectClassPropertyResult() {
		return objectClassPropertyResult;
	}

	public DataResult getObjectClassResult() {
		return objectClassResult;
	}

	public DataResult getApplicationObjectClassResult() {
		return applicationObjectClassResult;
	}

	public DataResult getTableMappingConfigurationResult() {
		return tableMappingConfigurationResult;
	}

	public int getTotalRecords() {
		return totalRecords;
	}
}
