/*
 * Mirrors one schema node and its kept children, and turns leaf values into occurrences by
 * recursion over an index chain. A multi-valued node expands into a list, appending its own index
 * to the chain for its children. A single-valued node creates one occurrence and passes the chain
 * unchanged. MultiValueComplexLeafNode overrides counting and value lookup at the ends of the
 * tree.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.multicomplex;

import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiValueComplexNode {
	private final SchemaNode schemaNode;
	private final boolean multiValue;
	private final boolean complex;
	private final List<MultiValueComplexNode> childrenNodes = new ArrayList<>();

	public MultiValueComplexNode(SchemaNode schemaNode, List<MultiValueComplexNode> childrenNodes) {
		this.schemaNode = schemaNode;
		// A node is multi-valued only when its schema allows more than one occurrence.
		multiValue = schemaNode.getMaxOccurs() > 1;
		complex = schemaNode.isComplex();
		this.childrenNodes.addAll(childrenNodes);
	}

	public List<MultiValueComplexLeafNode> getLeafNodes() {
		List<MultiValueComplexLeafNode> leafNodes = new ArrayList<>();
		for (MultiValueComplexNode elementNode : childrenNodes) {
			leafNodes.addAll(elementNode.getLeafNodes());
		}
		return leafNodes;
	}

	/**
	 * The count at a multi-valued node is the largest count among its children. For leaf children
	 * holding [x,y] and [z], this gives 2.
	 */
	int computeNumberOfOccurence(int[] valueChainIndexs) {
		if (!isMultiValue() && !isComplex()) {
			return 1;
		}

		int occurence = 0;
		for (MultiValueComplexNode elementNode : childrenNodes) {
			int elementOccurence = elementNode.computeNumberOfOccurence(valueChainIndexs);
			if (elementOccurence > occurence) {
				occurence = elementOccurence;
			}
		}

		return occurence;
	}

	/**
	 * For a multi-valued node with leaves [x,y] and [z], occurrence 0 receives x and z. Occurrence
	 * 1 receives y and null, because the leaf returns null for an index out of range.
	 */
	Object computeValue(int[] valueChainIndexs) {

		if (!multiValue) {
			// Single value
			
			// Set value for children
			Object occurrence = schemaNode.createNewOccurrence();
			for (MultiValueComplexNode elementNode : childrenNodes) {
				elementNode.getSchemaNode().executeWrite(elementNode.computeValue(valueChainIndexs), occurrence);
			}
			return occurrence;
		}

		// Multi-value
		List<Object> values = new ArrayList<>();
		int numberOfOccurrence = computeNumberOfOccurence(valueChainIndexs);
		for (int n = 0; n < numberOfOccurrence; n++) {
			// The chain is copied before extending, so sibling iterations and callers keep their
			// own indexes.
			int[] newValueChainIndexs = Arrays.copyOf(valueChainIndexs, valueChainIndexs.length + 1);
			newValueChainIndexs[valueChainIndexs.length] = n;

			Object occurrence = schemaNode.createNewOccurrence();
			for (MultiValueComplexNode elementNode : childrenNodes) {
				elementNode.getSchemaNode().executeWrite(elementNode.computeValue(newValueChainIndexs), occurrence);
			}

			values.add(occurrence);
		}
		return values;
	}

	public final SchemaNode getSchemaNode() {
		return schemaNode;
	}

	public final boolean isMultiValue() {
		return multiValue;
	}

	public final boolean isComplex() {
		return complex;
	}

}
