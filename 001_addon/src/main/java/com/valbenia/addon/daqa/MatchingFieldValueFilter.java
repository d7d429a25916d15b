/*
 * Base class for filters that normalise a matching field's values through the abstract normalize.
 * It also carries the field node, bespoke parameters, value filters and a case-insensitive flag.
 * The setters are protected and final, so within the add-on they are reached through
 * MatchingFieldFilterBridge, while subclasses read the state through public final getters.
 */
package com.valbenia.addon.daqa;

import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("javadoc")
public abstract class MatchingFieldValueFilter {

    private SchemaNode matchingField;
    /**
     * Starts as an empty list, so the getter returns an empty list rather than null until a list
     * is set. valueFilters has no such default and stays null until it is set.
     */
    private List<BespokeParameter> bespokeParameters = new ArrayList<>();
	private List<String> valueFilters;
	private boolean isCaseInsensitiveMode;

	/**
	 * Each subclass supplies the normalisation applied to a single string value.
	 */
	public abstract String normalize(String s);

	protected final void setMatchingField(SchemaNode matchingField) {
			this.matchingField = matchingField;
	}
	protected final void setBespokeParameters(List<BespokeParameter> bespokeParameters) {
			this.bespokeParameters = bespokeParameters;
	}
	protected final void setValueFilters(List<String> valueFilters) {
			this.valueFilters = valueFilters;
	}
	protected final void setCaseInsensitiveMode(boolean isCaseInsensitiveMode) {
			this.isCaseInsensitiveMode = isCaseInsensitiveMode;
	}

	public final SchemaNode getMatchingField() {
			return matchingField;
	}
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public final List<BespokeParameter> getBespokeParameters() {
			return bespokeParameters;
	}
	public final List<String> getValueFilters() {
			return valueFilters;
	}
	public final boolean isCaseInsensitiveMode() {
			return isCaseInsensitiveMode;
	}
}
