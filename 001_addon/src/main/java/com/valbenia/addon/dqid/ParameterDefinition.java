/*
 * Describes one configurable parameter: its name, schema type, label and description, default
 * value, optional list constraint, display component and value limits. Every public constructor
 * delegates to one private constructor, which rejects a null name or type and requires a label or
 * a description. Identity is the name alone: hashCode is the name's hash cached at construction
 * and equals compares names, so two definitions with the same name match each other in sets and
 * maps. Flag accessors such as isNegativeSupported read and write the current ParameterConstraint,
 * which starts as a new instance with every flag false.
 */
package com.valbenia.addon.dqid;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.HTMLComponent;
import com.valbenia.addon.dqid.common.HTMLComponentUtils;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ParameterDefinition {

	private final String name;

	private final SchemaTypeName type;

	private final UserMessage label;

	private final UserMessage description;

	private final String defaultValue;

	/**
	 * Null means a single-valued parameter; isList, the occurrence counts and the default getters
	 * all branch on this.
	 */
	private final ListConstraint listConstraint;

	/**
	 * Computed once from the name, which is final and checked non-null, so it cannot go stale.
	 */
	private final int hashCode;

	private final HTMLComponent htmlComponent;

	/**
	 * Not final, and null until setGraphicalOptions is called.
	 */
	private GraphicalOptions graphicalOptions;

	private ParameterConstraint parameterConstraint;

	/**
	 * Filled through the protected addValidationContext and returned as the live list.
	 */
	private final List<ParameterValidationContext> validationContexts = new ArrayList<>();

	private final boolean visibleOnDashboard;

	public ParameterDefinition(final String name, final SchemaTypeName type, final UserMessage label, final UserMessage description,
	        final boolean visibleOnDashboard) {
		// Uses an empty default value, no list constraint and no explicit HTML component.
		this(name, type, label, description, "", null, null, visibleOnDashboard);
	}

	public ParameterDefinition(final String name, final SchemaTypeName type, final UserMessage label, final UserMessage description) {
		this(name, type, label, description, "");
	}

	public ParameterDefinition(final String name, final SchemaTypeName type, final UserMessage label, final UserMessage description, final String defaultValue) {
		// Makes the parameter visible on the dashboard.
		this(name, type, label, description, defaultValue, null, null, true);
	}

	public ParameterDefinition(final String name, final SchemaTypeName type, final UserMessage label, final UserMessage description,
	        final ListConstraint listConstraint) {
		this(name, type, label, description, listConstraint, null);
	}

	public ParameterDefinition(final String name, final SchemaTypeName type, final UserMessage label, final UserMessage description,
	        final ListConstraint listConstraint, final HTMLComponent htmlComponent) {
		// A list-constrained parameter gets an empty single default; its defaults come from the
		// constraint instead.
		this(name, type, label, description, "", listConstraint, htmlComponent, true);
	}

	private ParameterDefinition(final String name, final SchemaTypeName type, final UserMessage label, final UserMessage description,
	        final String defaultValue, final ListConstraint listConstraint, final HTMLComponent htmlComponent, final boolean visibleOnDashboard) {

		if (name == null || type == null) {
			throw new IllegalArgumentException("The parameter name or schema type name cannot null.");
		}

		// Either text may be null on its own; getLabel then falls back to an info message holding
		// the name.
		if (label == null && description == null) {
			throw new IllegalArgumentException("At least one of label or description cannot null.");
		}

		this.visibleOnDashboard = visibleOnDashboard;
		this.name = name;
		this.type = type;
		this.label = label;
		this.description = description;
		this.defaultValue = defaultValue;
		this.listConstraint = listConstraint;
		this.htmlComponent = htmlComponent;

		// Gives each definition its own constraint, with all flags false, until
		// setParameterConstraint replaces it.
		this.parameterConstraint = new ParameterConstraint();

		this.hashCode = this.name.hashCode();
	}

	public String getName() {
		return this.name;
	}

	public SchemaTypeName getType() {
		return this.type;
	}

	public UserMessage getLabel() {
		return this.label == null ? UserMessage.createInfo(this.name) : this.label;
	}

	public UserMessage getDescription() {
		return this.description;
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	/**
	 * @param graphicalOptions
	 * @see com.valbenia.addon.dqid.GraphicalOptions
	 */
	public void setGraphicalOptions(final GraphicalOptions graphicalOptions) {
		this.graphicalOptions = graphicalOptions;
	}

	/**
	 * @return
	 * @see com.valbenia.addon.dqid.GraphicalOptions
	 */
	public GraphicalOptions getGraphicalOptions() {
		return this.graphicalOptions;
	}

	public boolean isList() {
		return this.listConstraint != null;
	}

	public int getMinOccurs() {
		// A parameter that is not a list counts as exactly one occurrence, with min and max both
		// 1.
		return this.isList() ? this.listConstraint.getMinOccurs() : 1;
	}

	public int getMaxOccurs() {
		return this.isList() ? this.listConstraint.getMaxOccurs() : 1;
	}

	@Deprecated
	public List<String> getDefaultValues() {
		// A parameter that is not a list gets a new empty list on each call, so changes the caller
		// makes to it are not kept.
		return this.isList() ? this.listConstraint.getDefaultValues() : new ArrayList<>();
	}
	
	public Set<PredefinedValue> getDefaultPredefinedValues() {
		return this.isList() ? this.listConstraint.getDefaultPredefinedValues() : new HashSet<>();
	}

	public HTMLComponent getHTMLComponent() {
		// HTMLComponentUtils picks the component from the type, the explicit component and the
		// list constraint together.
		return HTMLComponentUtils.getCertainHTMLComponent(this.type, this.htmlComponent, this.listConstraint);
	}

	/**
	 * @return
	 * @see com.valbenia.addon.dqid.ParameterConstraint
	 */
	public boolean isUndefinedValueSupported() {
		return this.parameterConstraint.isUndefinedValueSupported();
	}

	/**
	 * @param undefinedValueSupported
	 * @see com.valbenia.addon.dqid.ParameterConstraint
	 */
	public void setUndefinedValueSupported(final boolean undefinedValueSupported) {
		this.parameterConstraint.setUndefinedValueSupported(undefinedValueSupported);
	}

	/**
	 * @return
	 * @see com.valbenia.addon.dqid.ParameterConstraint
	 */
	public boolean isNegativeSupported() {
		return this.parameterConstraint.isNegativeSupported();
	}

	/**
	 * @param negativeSupported
	 * @see com.valbenia.addon.dqid.ParameterConstraint
	 */
	public void setNegativeSupported(final boolean negativeSupported) {
		this.parameterConstraint.setNegativeSupported(negativeSupported);
	}

	/**
	 * @return
	 * @see com.valbenia.addon.dqid.ParameterConstraint
	 */
	public ParameterConstraint getParameterConstraint() {
		return this.parameterConstraint;
	}

	/**
	 * @param parameterConstraint
	 * @see com.valbenia.addon.dqid.ParameterConstraint
	 */
	public void setParameterConstraint(ParameterConstraint parameterConstraint) {
		// Replacing the constraint discards flags set earlier through setUndefinedValueSupported
		// or setNegativeSupported, because those write to the current object.
		this.parameterConstraint = parameterConstraint;
	}

	public ListConstraint getListConstraint() {
		return this.listConstraint;
	}

	public boolean isVisibleOnDashboard() {
		return this.visibleOnDashboard;
	}

	protected void addValidationContext(final ParameterValidationContext validationContext) {
		this.validationContexts.add(validationContext);
	}

	protected List<ParameterValidationContext> getValidationContexts() {
		return this.validationContexts;
	}

	@Override
	public int hashCode() {
		return this.hashCode;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null || this.name == null) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		if (!ParameterDefinition.class.isInstance(obj)) {
			return false;
		}

		final ParameterDefinition parameterDefinition = (ParameterDefinition) obj;

		// Type, label and other settings are ignored: a definition named "rate" equals any other
		// definition named "rate".
		return this.name.equals(parameterDefinition.name);
	}

}
