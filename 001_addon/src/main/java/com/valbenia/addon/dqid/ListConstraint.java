/*
 * Limits how many values a parameter takes, from minOccurs to maxOccurs, and holds its default
 * values and, for enumerations, its allowed values. Plain string defaults are kept both as a
 * legacy list and as predefined values. The enumeration constructors require a non-empty set of
 * possible values and set the enum flag. Getters return unmodifiable views of the internal
 * collections.
 */
package com.valbenia.addon.dqid;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ListConstraint {

	private final int minOccurs;

	private final int maxOccurs;

	private final List<String> defaultValues = new ArrayList<>();
	
	private final Set<PredefinedValue> defaultPredefinedValues = new LinkedHashSet<>();
	
	private final Set<PredefinedValue> possibleValues = new LinkedHashSet<>();

	private final boolean isEnum;

	public ListConstraint(final int minOccurs, final int maxOccurs, final List<String> defaultValues) {
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		this.defaultValues.addAll(defaultValues);
		// Empty strings stay in the legacy list but are skipped here, so the two default
		// collections can differ in size.
		this.putPredefinedValue(defaultPredefinedValues, defaultValues);
		this.isEnum = false;
	}

	public ListConstraint(final int minOccurs, final int maxOccurs, final Set<PredefinedValue> defaultValues) {
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		this.defaultPredefinedValues.addAll(defaultValues);
		this.isEnum = false;
	}

	public ListConstraint(final Set<PredefinedValue> possibleValues, final Set<PredefinedValue> defaultValues) {
		// Builds a single-choice enumeration, with min and max occurrences both 1.
		this(1, 1, possibleValues, defaultValues);
	}

	public ListConstraint(final int minOccurs, final int maxOccurs, final Set<PredefinedValue> possibleValues, final Set<PredefinedValue> defaultValues) {

		// Thrown before any field is set, so no partly built enumeration exists.
		if (possibleValues == null || possibleValues.isEmpty()) {
			throw new IllegalArgumentException("The possible values must be defined.");
		}

		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		this.isEnum = true;
		this.possibleValues.addAll(possibleValues);

		if (defaultValues != null)
			this.defaultPredefinedValues.addAll(defaultValues);
	}
	
	private void putPredefinedValue(final Set<PredefinedValue> targets, final List<String> sources) {
		if(sources == null)
			return;
		
		for(final String value : sources) {
			
			if(AddonStringUtils.isEmpty(value))
				continue;
			
			targets.add(new PredefinedValue(value));
		}
	}

	public int getMinOccurs() {
		return this.minOccurs;
	}

	public int getMaxOccurs() {
		return this.maxOccurs;
	}

	@Deprecated
	public List<String> getDefaultValues() {
		return Collections.unmodifiableList(this.defaultValues);
	}

	public Set<PredefinedValue> getDefaultPredefinedValues() {
		return Collections.unmodifiableSet(this.defaultPredefinedValues);
	}

	public Set<PredefinedValue> getPossibleValues() {
		return Collections.unmodifiableSet(this.possibleValues);
	}

	public boolean isUnbounded() {
		// Integer.MAX_VALUE marks the absence of an upper bound; a constraint from 0 to
		// Integer.MAX_VALUE is both unbounded and a list.
		return Integer.MAX_VALUE == this.maxOccurs;
	}

	public boolean isEnum() {
		return this.isEnum;
	}

	public boolean isList() {
		// A max of 1 still means a single value, even though a constraint object exists.
		return this.getMaxOccurs() > 1;
	}

}
