/*
 * Pairs a schema type name with the java.text Format used to render its values, as a fixed set of
 * shared instances: three date and time patterns, decimal and integer number formats for the
 * default locale, and protected percentage and interval variants. The is* predicates classify an
 * instance by comparing its reference with these constants.
 */
package com.valbenia.addon.dqid.common;

import com.valbenia.schema.SchemaTypeName;

import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

public final class DataTypeFormat {

	private final SchemaTypeName schemaTypeName;
	private final Format format;

	/**
	 * Private, so the static constants are the only instances and the == checks in the predicates
	 * are enough to classify any instance.
	 */
	private DataTypeFormat(SchemaTypeName schemaTypeName, Format format) {
		this.schemaTypeName = schemaTypeName;
		this.format = format;
	}

	public final static DataTypeFormat DATE_FORMAT = new DataTypeFormat(SchemaTypeName.XS_DATE,
			new SimpleDateFormat("MM/dd/yyyy"));
	public final static DataTypeFormat DATETIME_FORMAT = new DataTypeFormat(SchemaTypeName.XS_DATETIME,
			new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"));
	public final static DataTypeFormat TIME_FORMAT = new DataTypeFormat(SchemaTypeName.XS_TIME,
			new SimpleDateFormat("HH:mm:ss"));
	public final static DataTypeFormat DECIMAL_FORMAT = new DataTypeFormat(SchemaTypeName.XS_DECIMAL,
			NumberFormat.getNumberInstance(DQIdAPIConstants.DEFAULT_LOCALE));
	public final static DataTypeFormat INTEGER_FORMAT = new DataTypeFormat(SchemaTypeName.XS_INTEGER,
			NumberFormat.getIntegerInstance(DQIdAPIConstants.DEFAULT_LOCALE));

	protected final static DataTypeFormat PERCENTAGE_FORMAT = new DataTypeFormat(SchemaTypeNameExtension.PERCENTAGE,
			NumberFormat.getPercentInstance(DQIdAPIConstants.DEFAULT_LOCALE));

	/**
	 * Interval values use the same plain number format as decimals, so only the schema type name
	 * tells the two apart.
	 */
	protected final static DataTypeFormat INTERVAL_FORMAT = new DataTypeFormat(SchemaTypeNameExtension.INTERVAL,
			NumberFormat.getNumberInstance(DQIdAPIConstants.DEFAULT_LOCALE));

	public SchemaTypeName getSchemaTypeName() {
		return schemaTypeName;
	}

	public Format getFormat() {
		return format;
	}

	public boolean isDate() {
		return DATE_FORMAT == this;
	}

	public boolean isTime() {
		return TIME_FORMAT == this;
	}

	public boolean isDateTime() {
		return DATETIME_FORMAT == this;
	}

	/**
	 * True for all four number-backed constants, including percentage and interval through
	 * isSpecialNumeric.
	 */
	public boolean isNumeric() {
		return (INTEGER_FORMAT == this) || (DECIMAL_FORMAT == this) || isSpecialNumeric();
	}

	// percentage or interval
	protected boolean isSpecialNumeric() {
		return (PERCENTAGE_FORMAT == this) || (INTERVAL_FORMAT == this);
	}

	public boolean isDateType() {
		return (DATE_FORMAT == this) || (TIME_FORMAT == this) || (DATETIME_FORMAT == this);
	}
}
