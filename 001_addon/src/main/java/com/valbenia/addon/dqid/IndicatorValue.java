/*
 * Base class for one computed indicator result, placed by a sequence number and an order within
 * that sequence; subclasses supply the value, its text form and its type label. Extra report
 * fields are collected as path-value pairs in sets, and an optional grouping value can be attached
 * after construction.
 */
package com.valbenia.addon.dqid;

import com.valbenia.schema.Path;

import java.util.HashSet;
import java.util.Set;

public abstract class IndicatorValue {

	private final int sequence;

	private final int order;

	/**
	 * Holds the entries added by setBigDataReportField; the getter hands out this live set, not a
	 * copy.
	 */
	@Deprecated
	private final Set<BigDataValue> bigDataValues = new HashSet<>();

	private final Set<FlatDataValue> reportingValues = new HashSet<>();

	/**
	 * Not final, and null until setGroupingValue is called.
	 */
	private Object groupingValue;

	public IndicatorValue(final int sequence, final int order) {
		this.sequence = sequence;
		this.order = order;
	}

	public final int getSequence() {
		return this.sequence;
	}

	public final int getOrder() {
		return this.order;
	}

	public final void setBigDataReportField(final Path bigDataReportField, final Object value) {
		this.bigDataValues.add(new BigDataValue(bigDataReportField, value));
	}

	public final Set<BigDataValue> getBigDataReportFieldsValues() {
		return this.bigDataValues;
	}

	public final void setFlatDataFieldValue(final Path reportingPath, final Object value) {
		this.reportingValues.add(new FlatDataValue(reportingPath, value));
	}

	public Set<FlatDataValue> getFlatReportingFieldValues() {
		return this.reportingValues;
	}

	public abstract String formatValue();

	public abstract String formatDataType();

	public abstract Object getValue();

	public final void setGroupingValue(final Object groupingValue) {
		this.groupingValue = groupingValue;
	}

	public Object getGroupingValue() {
		return this.groupingValue;
	}
}
