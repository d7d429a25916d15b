package com.valbenia.addon.dint.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class InputDefinition implements PortDefinition {

	private final String name;
	private final UserMessage label;
	private final UserMessage description;
	private final DataType type;
	private final boolean multiValued;
	/**
	 * Unlike the other fields, this flag is mutable and is changed only through setUnbounded.
	 */
	private boolean unbounded;
	private final List<InputDefinition> childrenInputs;

	/**
	 * Create an {@link InputDefinition} input port with specified name and data type.
	 *
	 * @param name the input definition name. Must be unique within the {@link TransformationDefinition}'s input ports.
	 * @param label the label which is used in user interfaces
	 * @param type the data type
	 */
	public InputDefinition(String name,
						   UserMessage label,
						   DataType type) {
		// With this constructor the description is null, the input is single-valued and has no
		// children. The name is not checked for null.
		this(name, label, null, type, false);
	}

	public InputDefinition(String name,
						   UserMessage label,
						   UserMessage description,
						   DataType type,
						   boolean multiValued) {
		this.name = name;
		this.label = label;
		this.description = description;
		this.type = type;
		this.multiValued = multiValued;
		this.childrenInputs = Collections.emptyList();
	}

	/**
	 * For creating complex inputs by using children definitions.
	 */
	public InputDefinition(String name, UserMessage label, UserMessage description, List<InputDefinition> childrenInputs) {
		// A complex input needs a name and at least one child. No child may be multi-valued or
		// unbounded.
		Objects.requireNonNull(name);
		Objects.requireNonNull(childrenInputs);
		TransformValidator.validateComplexDefinition(childrenInputs);

		this.name = name;
		// When no label is given, a label built from the name is used.
		this.label = label == null ? UserMessage.createInfo(name) : label;
		this.description = description;
		// A complex input is typed ANY_TYPE and is always single-valued. The structure is carried
		// by the children.
		this.type = DefaultDataTypes.ANY_TYPE;
		this.multiValued = false;
		// This is an unmodifiable view of the caller's list, so later changes to that list still
		// show through.
		this.childrenInputs = Collections.unmodifiableList(childrenInputs);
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
	public boolean isUnbounded()
	{
		return this.unbounded;
	} 

	public void setUnbounded(boolean unbounded)
	{
		this.unbounded = unbounded;
	}

	final List<InputDefinition> getChildrenDefinitions() {
		return this.childrenInputs;
	}
}
