/*
 * Builds the value of one multi-valued complex node from a record by zipping per-field value lists
 * into a list of complex occurrences. The constructor resolves the complex node and each nested
 * field's schema node from the table occurrence root. It then builds a SchemaNodeValue tree that
 * holds only the complex node, the nested nodes and the ancestors between them, and indexes every
 * tree node in nodeValueBySchemaNode. getValueFrom reads one list per nested field and, for each
 * index, writes that index's element into the tree's leaves before the tree builds an occurrence.
 * The leaf values are mutable state overwritten on each index of each call, so calls must not
 * overlap.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.multicomplex;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.FieldValueForEBX;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.NormalFieldValueForEBX;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.foreignkey.ForeignKeyFieldValueForEBXFactory;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiComplexFieldValueForEBX implements FieldValueForEBX {

	private final List<FieldValueForEBX> nestedElementFieldValues;
	private final List<SchemaNode> nestedElementSchemaNodes = new ArrayList<>();
	private final SchemaNode multiComplexSchemaNode;
	private final Path multiComplexNodePath;
	private final AdaptationTable adaptationTable;
	private final SchemaNodeValue multiComplexSchemaNodeValue;
	private final Map<SchemaNode, SchemaNodeValue> nodeValueBySchemaNode = new HashMap<>();

	public MultiComplexFieldValueForEBX(AdaptationTable adaptationTable, List<EBXBaseField> nestedElementFields) throws DataIntegrationException {
		if (nestedElementFields == null || nestedElementFields.isEmpty()) {
			throw new IllegalArgumentException("nestedElementFields cannot be null or empty");
		}

		this.adaptationTable = adaptationTable;
		// Only the first field's multi-complex path is read; the factory groups fields by this
		// path before constructing, so every field here is expected to share it.
		multiComplexNodePath = nestedElementFields.get(0).getMultiComplexPath();
		SchemaNode tableOccurrenceRootNode = adaptationTable.getTableOccurrenceRootNode();
		multiComplexSchemaNode = tableOccurrenceRootNode.getNode(Path.SELF.add(multiComplexNodePath));

		nestedElementFieldValues = createFieldValueFrom(nestedElementFields);
		// The schema nodes are collected in the order of nestedElementFieldValues, which puts
		// non-foreign-key fields first and foreign-key fields after them, not in input order.
		// getValueFrom pairs lists and nodes by this shared position.
		for (FieldValueForEBX fieldValue : nestedElementFieldValues) {
			nestedElementSchemaNodes.add(tableOccurrenceRootNode.getNode(Path.SELF.add(fieldValue.getPath())));
		}

		// This must run after nestedElementSchemaNodes is filled, because the tree is derived from
		// those nodes.
		multiComplexSchemaNodeValue = createSchemaNodeValue();
	}

	/**
	 * Inverts a child-to-parent map into parent-to-children and builds the tree downward from the
	 * complex node. The map merges shared ancestors: nested nodes c/a/x, c/a/y and c/z give {x→a,
	 * y→a, a→c, z→c}, then {a→[x,y], c→[a,z]}. Child order follows HashMap iteration.
	 */
	private SchemaNodeValue createSchemaNodeValue() {
		Map<SchemaNode, SchemaNode> parentNodeByChildNode = new HashMap<>();
		for (SchemaNode schemaNode : nestedElementSchemaNodes) {
			putRelationNodeIntoMap(schemaNode, parentNodeByChildNode);
		}

		Map<SchemaNode, List<SchemaNode>> childrenNodeByParentNode = new HashMap<>();
		for (Map.Entry<SchemaNode, SchemaNode> entry : parentNodeByChildNode.entrySet()) {
			SchemaNode parentNode = entry.getValue();
			if (!childrenNodeByParentNode.containsKey(parentNode)) {
				childrenNodeByParentNode.put(parentNode, new ArrayList<>());
			}
			childrenNodeByParentNode.get(parentNode).add(entry.getKey());
		}
		return buildSchemaNodeValueFrom(multiComplexSchemaNode, childrenNodeByParentNode);
	}

	/**
	 * A node with no entry in the children map becomes a leaf. Every node built here is registered
	 * in nodeValueBySchemaNode, so getValueFrom can reach the leaves directly.
	 */
	private SchemaNodeValue buildSchemaNodeValueFrom(SchemaNode schemaNode, Map<SchemaNode, List<SchemaNode>> childrenNodeByParentNode) {
		List<SchemaNode> childrenNode = childrenNodeByParentNode.get(schemaNode);
		if (childrenNode == null) {
			SchemaNodeValue result = new SchemaNodeValue(schemaNode, Collections.emptyList());
			nodeValueBySchemaNode.put(schemaNode, result);
			return result;
		}

		List<SchemaNodeValue> childrenNodeValues = new ArrayList<>();
		for (SchemaNode childNode : childrenNode) {
			childrenNodeValues.add(buildSchemaNodeValueFrom(childNode, childrenNodeByParentNode));
		}
		SchemaNodeValue result = new SchemaNodeValue(schemaNode, childrenNodeValues);
		nodeValueBySchemaNode.put(schemaNode, result);
		return result;
	}

	/**
	 * Walks up from a nested node until the parent equals the complex node, so every nested node
	 * must lie below it. Revisiting an ancestor only re-puts the same pair.
	 */
	private void putRelationNodeIntoMap(SchemaNode childNode, Map<SchemaNode, SchemaNode> parentNodeByChildNode) {
		SchemaNode parentNode = childNode.getParent();
		parentNodeByChildNode.put(childNode, parentNode);
		if (!multiComplexSchemaNode.equals(parentNode)) {
			putRelationNodeIntoMap(parentNode, parentNodeByChildNode);
		}
	}

	/**
	 * Non-foreign-key fields are wrapped one by one, while foreign-key fields are handed to the
	 * foreign-key factory in a single batch and appended at the end.
	 */
	private List<FieldValueForEBX> createFieldValueFrom(List<EBXBaseField> nestedElementFields) throws DataIntegrationException {
		List<FieldValueForEBX> result = new ArrayList<>();
		List<EBXForeignKeyField> fkElementFields = new ArrayList<>();
		for (EBXField field : nestedElementFields) {
			if (field.isForeignKey()) {
				fkElementFields.add((EBXForeignKeyField) field);
			} else {
				result.add(new NormalFieldValueForEBX(field));
			}
		}

		result.addAll(new ForeignKeyFieldValueForEBXFactory(adaptationTable).createFieldValueFrom(fkElementFields));
		return result;
	}

	@Override
	public Object getValueFrom(Record record) throws DataIntegrationException {
		List<List<?>> elementValues = new ArrayList<>(nestedElementFieldValues.size());
		int maxOccurValueNumber = 0;
		for (FieldValueForEBX field : nestedElementFieldValues) {
			List<?> value = (List<?>) field.getValueFrom(record);
			elementValues.add(value);
			if (value != null && value.size() > maxOccurValueNumber) {
				maxOccurValueNumber = value.size();
			}
		}
		return getValueFrom(elementValues, maxOccurValueNumber);
	}

	@SuppressWarnings("unchecked")
	private Object getValueFrom(List<List<?>> nestedElementFieldValues, int occurenceNumberOfValue) {
		if (occurenceNumberOfValue <= 0) {
			return null;
		}

		List<Object> result = new ArrayList<>();

		for (int valueIndex = 0; valueIndex < occurenceNumberOfValue; valueIndex++) {
			int fieldIndex = 0;
			for (SchemaNode elementNode : nestedElementSchemaNodes) {
				List<?> fieldValue = nestedElementFieldValues.get(fieldIndex++);
				if (fieldValue != null && fieldValue.size() > valueIndex) {
					// setValue throws if this schema node has children in the tree, which happens
					// when one nested field's node is an ancestor of another's.
					nodeValueBySchemaNode.get(elementNode).setValue(fieldValue.get(valueIndex));
				} else {
					// Fill default value
					nodeValueBySchemaNode.get(elementNode).setValue(null);
				}
			}
			// createValue builds a fresh occurrence from the current leaf values, so each index
			// yields its own object.
			result.add(multiComplexSchemaNodeValue.createValue());
		}
		return result;
	}

	@Override
	public Path getPath() {
		return multiComplexNodePath;
	}

}
