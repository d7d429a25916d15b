/*
 * Holds the values of one non-complex field inside a multi-valued complex structure and indexes
 * into them. The values may be nested lists. An index chain, one index per enclosing multi-valued
 * level, picks the list for counting or the element for writing.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.multicomplex;

import com.valbenia.schema.SchemaNode;

import java.util.Arrays;
import java.util.List;

public final class MultiValueComplexLeafNode extends MultiValueComplexNode {

	private List<Object> values;

	/**
	 * Rejects complex schema nodes and any children, so a leaf always ends a branch.
	 */
	public MultiValueComplexLeafNode(SchemaNode schemaNode, List<MultiValueComplexNode> childrenNodes) {
		super(schemaNode, childrenNodes);
		if (schemaNode.isComplex()) {
			throw new IllegalArgumentException("SchemaNode isn't complex leaf node: " + schemaNode);
		}
		if (!childrenNodes.isEmpty()) {
			throw new IllegalArgumentException("Children nodes must be empty for complex leaf node");
		}
	}

	public final void setValues(List<Object> values) {
		this.values = values;
	}

	@Override
	public final List<MultiValueComplexLeafNode> getLeafNodes() {
		return Arrays.asList(this);
	}

	@Override
	public final int computeNumberOfOccurence(int[] valueChainIndexs) {
		if (values == null) {
			return 0;
		}

		// Multi-value leaf node
		List<Object> tempValue = values;
		for (int index : valueChainIndexs) {
			if (tempValue.size() <= index) {
				return 0;
			} else {
				@SuppressWarnings("unchecked")
				List<Object> asList = (List<Object>) tempValue.get(index);
				tempValue = asList;
			}
		}
		return tempValue.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Object computeValue(int[] valueChainIndexs) {
		if (values == null) {
			return null;
		}

		// Multi-value leaf node
		Object tempValue = values;
		for (int index : valueChainIndexs) {
			List<Object> res = (List<Object>) tempValue;
			if (res.size() <= index) {
				return null;
			} else {
				tempValue = res.get(index);
			}
		}
		return tempValue;
	}

}
