package com.valbenia.addon.dint.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Represents transformation’s output with specified name and data type.
 */
public final class OutputDefinition implements PortDefinition {

	private final String name;
	private final UserMessage label;
	private final UserMessage description;
	private final DataType type;
	private final boolean multiValued;
	/**
	 * Unlike the other fields, this flag is mutable and is changed only through setUnbounded.
	 */
	private boolean unbounded;
	private final List<OutputDefinition> childrenOutputs;

	/**
	 * Create an {@link OutputDefinition} output port with specified name and data type.
	 *
	 * @param name the output definition name. Must be unique within the {@link TransformationDefinition}'s output ports.
	 * @param label the label which is used in user interfaces
	 * @param type the data type
	 */
	public OutputDefinition(String name, UserMessage label, DataType type) {
		// With this constructor the description is null, the output is single-valued and has no
		// children. The name is not checked for null.
		this(name, label, null, type, false);
	}

	public OutputDefinition(String name, UserMessage label, UserMessage description, DataType type, boolean multiValued) {
		this.name = name;
		this.label = label;
		this.description = description;
		this.type = type;
		this.multiValued = multiValued;
		this.childrenOutputs = Collections.emptyList();
	}

	/**
	 * For creating complex outputs by using children definitions.
	 */
	public OutputDefinition(String name, UserMessage label, UserMessage description, List<OutputDefinition> childrenOutputs) {
		// A complex output needs a name and at least one child. No child may be multi-valued or
		// unbounded.
		Objects.requireNonNull(name);
		Objects.requireNonNull(childrenOutputs);
		TransformValidator.validateComplexDefinition(childrenOutputs);

		this.name = name;
		// When no label is given, a label built from the name is used.
		this.label = label == null ? UserMessage.createInfo(name) : label;
		this.description = description;
		// A complex output is typed ANY_TYPE and is always single-valued. The structure is carried
		// by the children.
		this.type = DefaultDataTypes.ANY_TYPE;
		this.multiValued = false;
		// This is an unmodifiable view of the caller's list, so later changes to that list still
		// show through.
		this.childrenOutputs = Collections.unmodifiableList(childrenOutputs);
	}

	@Override
	public String getName() {
		return this.name;
	}

	public UserMessage getLabel() {
		return this.label;
	}

	public UserMessage getDescription() {
		return this.description;
	}

	@Override
	public DataType getType() {
		return this.type;
	}

	@Override
	public boolean isMultiValued() {
		return this.multiValued;
	}

	@Override
	public boolean isUnbounded() {
		return this.unbounded;
	}

	public void setUnbounded(boolean unbounded) {
		this.unbounded = unbounded;
	}

	final List<OutputDefinition> getChildrenDefinitions() {
		return this.childrenOutputs;
	}
}
