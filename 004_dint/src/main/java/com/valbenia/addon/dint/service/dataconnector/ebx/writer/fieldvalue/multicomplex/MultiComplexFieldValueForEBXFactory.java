/*
 * Groups flat field descriptions by their multi-complex path and builds one field-value writer per
 * group. createFieldValueForMultiComplex produces MultiValueComplexRootNode trees keyed by Path.
 * createFieldValueFrom produces MultiComplexFieldValueForEBX instances keyed by the path's
 * formatted string. In both, the order of the returned list follows HashMap iteration, not input
 * order.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.multicomplex;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.FieldValueForEBX;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.NormalFieldValueForEBX;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.foreignkey.ForeignKeyFieldValueForEBXFactory;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiComplexFieldValueForEBXFactory {

	private final AdaptationTable adaptationTable;

	public MultiComplexFieldValueForEBXFactory(AdaptationTable adaptationTable) {
		this.adaptationTable = adaptationTable;
	}

	@SuppressWarnings("unchecked")
	public List<MultiValueComplexRootNode> createFieldValueForMultiComplex(List<EBXBaseField> nestedElementFields) throws DataIntegrationException {
		// Grouping relies on Path equality and hashing, so fields with equal paths share one root
		// node.
		Map<Path, List<EBXBaseField>> fieldsByMultiComplexPath = new HashMap<>();
		for (EBXBaseField field : nestedElementFields) {
			Path multiComplexPath = field.getMultiComplexPath();
			if (!fieldsByMultiComplexPath.containsKey(multiComplexPath)) {
				fieldsByMultiComplexPath.put(multiComplexPath, new ArrayList<>());
			}
			fieldsByMultiComplexPath.get(multiComplexPath).add(field);
		}

		List<MultiValueComplexRootNode> result = new ArrayList<>();
		for (Map.Entry<Path, List<EBXBaseField>> entry : fieldsByMultiComplexPath.entrySet()) {
			result.add(createMultiValueComplexRootNode(entry.getKey(), entry.getValue()));
		}
		return result;
	}

	/**
	 * Splits fields into plain values and foreign-key values, in the same way as
	 * MultiComplexFieldValueForEBX. It then resolves the complex node relative to the table
	 * occurrence root and lets MultiValueComplexRootNode match leaves to values by path.
	 */
	private MultiValueComplexRootNode createMultiValueComplexRootNode(Path complexPath, List<EBXBaseField> leafFields) throws DataIntegrationException {
		List<FieldValueForEBX> fieldValueForEBXs = new ArrayList<>();

		List<EBXForeignKeyField> fkElementFields = new ArrayList<>();
		for (EBXBaseField field : leafFields) {
			if (field.isForeignKey()) {
				fkElementFields.add((EBXForeignKeyField) field);
			} else {
				fieldValueForEBXs.add(new NormalFieldValueForEBX(field));
			}
		}
		fieldValueForEBXs.addAll(new ForeignKeyFieldValueForEBXFactory(adaptationTable).createFieldValueFrom(fkElementFields));

		// Path.SELF.add makes the complex path relative to the occurrence root, the same
		// resolution the writer classes use.
		SchemaNode schemaNode = adaptationTable.getTableOccurrenceRootNode().getNode(Path.SELF.add(complexPath));
		return new MultiValueComplexRootNode(schemaNode, fieldValueForEBXs);
	}

	public List<MultiComplexFieldValueForEBX> createFieldValueFrom(List<EBXBaseField> nestedElementFields) throws DataIntegrationException {
		// The key here is the formatted string, so two Path objects with the same text form land
		// in one group. Each group is non-empty, which satisfies the MultiComplexFieldValueForEBX
		// constructor's check.
		Map<String, List<EBXBaseField>> fieldsByMultiComplexPath = new HashMap<>();
		for (EBXBaseField field : nestedElementFields) {
			String multiComplexPath = field.getMultiComplexPath().format();
			if (!fieldsByMultiComplexPath.containsKey(multiComplexPath)) {
				fieldsByMultiComplexPath.put(multiComplexPath, new ArrayList<>());
			}
			fieldsByMultiComplexPath.get(multiComplexPath).add(field);
		}

		List<MultiComplexFieldValueForEBX> result = new ArrayList<>();

		for (Map.Entry<String, List<EBXBaseField>> entry : fieldsByMultiComplexPath.entrySet()) {
			result.add(new MultiComplexFieldValueForEBX(adaptationTable, entry.getValue()));
		}

		return result;
	}

}
