/*
 * Shared view of input and output ports that TransformValidator checks.
 */
package com.valbenia.addon.dint.transformation;

import com.valbenia.addon.dint.schema.DataType;

interface PortDefinition {

	public String getName();

	public DataType getType();

	public boolean isUnbounded();

	public boolean isMultiValued();
}
