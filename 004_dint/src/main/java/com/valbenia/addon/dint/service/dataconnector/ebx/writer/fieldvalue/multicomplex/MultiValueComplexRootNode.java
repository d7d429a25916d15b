/*
 * Exposes a multi-valued complex node as one field value by mirroring the schema below it as a
 * MultiValueComplexNode tree. The tree keeps every complex descendant but only those leaves whose
 * path has a matching field value. Each kept leaf is paired with its field value. getValueFrom
 * first loads every leaf's list from the record and then computes the root value from an empty
 * index chain.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.multicomplex;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.FieldValueForEBX;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiValueComplexRootNode implements FieldValueForEBX {

	/**
	 * The empty chain is shared across calls; computeValue copies the chain before extending it.
	 */
	private final static int[] ROOT_VALUE_CHAIN_INDEXS = new int[] {};

	private final Path rootPath;
	private final MultiValueComplexNode rootNode;
	private final List<LeafNodeValue> leafNodeValues = new ArrayList<>();

	public MultiValueComplexRootNode(SchemaNode schemaNode, List<FieldValueForEBX> fieldValueForEBXs) {
		// Field values are matched by getPath, so a later value with a duplicate path replaces the
		// earlier one.
		Map<Path, FieldValueForEBX> fieldValueByPath = new HashMap<>();
		for (FieldValueForEBX fieldValueForEBX : fieldValueForEBXs) {
			fieldValueByPath.put(fieldValueForEBX.getPath(), fieldValueForEBX);
		}

		List<MultiValueComplexNode> childrenComplexNode = createComplexNode(schemaNode.getNodeChildren(), fieldValueByPath);
		for (MultiValueComplexNode elementNode : childrenComplexNode) {
			for (MultiValueComplexLeafNode leafNode : elementNode.getLeafNodes()) {
				// The leaf's getPathInAdaptation must equal the field value's getPath for the two
				// to be paired.
				Path leafPath = leafNode.getSchemaNode().getPathInAdaptation();
				if (fieldValueByPath.containsKey(leafPath)) {
					leafNodeValues.add(new LeafNodeValue(fieldValueByPath.get(leafPath), leafNode));
				}
			}
		}

		rootNode = new MultiValueComplexNode(schemaNode, childrenComplexNode);
		rootPath = schemaNode.getPathInAdaptation();
	}

	private List<MultiValueComplexNode> createComplexNode(SchemaNode[] schemaNodes, Map<Path, FieldValueForEBX> fieldValueByPath) {
		List<MultiValueComplexNode> res = new ArrayList<>();
		for (SchemaNode schemaNode : schemaNodes) {
			// Complex children are kept even when no leaf below them has a value, so they still
			// produce empty occurrences.
			if (schemaNode.isComplex()) {
				List<MultiValueComplexNode> childrenComplexNode = createComplexNode(schemaNode.getNodeChildren(), fieldValueByPath);
				MultiValueComplexNode node = new MultiValueComplexNode(schemaNode, childrenComplexNode);
				res.add(node);
			} else if (fieldValueByPath.containsKey(schemaNode.getPathInAdaptation())) {
				res.add(new MultiValueComplexLeafNode(schemaNode, Collections.emptyList()));
			}
		}
		return res;
	}

	@Override
	public Object getValueFrom(Record record) throws DataIntegrationException {

		// Leaves must be loaded before computeValue runs. Loaded values stay in the leaf nodes
		// until the next call replaces them.
		for (LeafNodeValue leafFieldValue : leafNodeValues) {
			leafFieldValue.setupValue(record);
		}
		return rootNode.computeValue(ROOT_VALUE_CHAIN_INDEXS);
	}

	@Override
	public Path getPath() {
		return rootPath;
	}

	private final static class LeafNodeValue {
		private final FieldValueForEBX fieldValueForEBX;
		private final MultiValueComplexLeafNode complexLeafNode;

		public LeafNodeValue(FieldValueForEBX fieldValueForEBX, MultiValueComplexLeafNode complexLeafNode) {
			this.fieldValueForEBX = fieldValueForEBX;
			this.complexLeafNode = complexLeafNode;
		}

		/**
		 * The field value's result is cast to a list. A null result makes the leaf report zero
		 * occurrences and a null value.
		 */
		public void setupValue(Record record) throws DataIntegrationException {
			Object values = fieldValueForEBX.getValueFrom(record);
			@SuppressWarnings("unchecked")
			List<Object> asList = (List<Object>) values;
			complexLeafNode.setValues(asList);
		}

	}

}
