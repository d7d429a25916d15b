/*
 * SQL column types with no built-in counterpart, each mapped onto a parent from DefaultDataTypes
 * through extendFrom. Every constant carries a code prefixed SQL_, a fixed label and a value class
 * equal to its parent's value class, so its values can be handled as the parent type. These codes
 * are not preloaded by DataTypeRegistryImpl, whose constructor only adds DefaultDataTypes.
 */
package com.valbenia.addon.dint.schema;

import com.onwbp.base.text.UserMessage;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public enum SQLDataType implements DataType {

	/**
	 * Binary and bit-string columns are carried as String under STRING.
	 */
	BYTE_ARRAY(
			"SQL_BYTE_ARRAY",
			UserMessage.createInfo("Bytea"),
			DefaultDataTypes.STRING,
			String.class
	),

	BIT_VARYING(
			"SQL_BIT_VARYING",
			UserMessage.createInfo("Bit varying"),
			DefaultDataTypes.STRING,
			String.class
	),

	/**
	 * JSON and XML extend TEXT rather than STRING, still with String values.
	 */
	JSON(
			"SQL_JSON",
			UserMessage.createInfo("JSON"),
			DefaultDataTypes.TEXT,
			String.class
	),

	XML(
			"SQL_XML",
			UserMessage.createInfo("XML"),
			DefaultDataTypes.TEXT,
			String.class
	),

	/**
	 * UUID, text-search and network-address types map to STRING as plain strings.
	 */
	UUID(
			"SQL_UUID",
			UserMessage.createInfo("UUID"),
			DefaultDataTypes.STRING,
			String.class
	),

	TSQUERY(
			"SQL_TSQUERY",
			UserMessage.createInfo("Tsquery"),
			DefaultDataTypes.STRING,
			String.class
	),

	TSVECTOR(
			"SQL_TSVECTOR",
			UserMessage.createInfo("Tsvector"),
			DefaultDataTypes.STRING,
			String.class
	),

	INET(
			"SQL_INET",
			UserMessage.createInfo("Inet"),
			DefaultDataTypes.STRING,
			String.class
	),

	CIDR(
			"SQL_CIDR",
			UserMessage.createInfo("Cidr"),
			DefaultDataTypes.STRING,
			String.class
	),

	/**
	 * These numeric types map to DECIMAL with BigDecimal values, including the integral BIGINT and
	 * BIG_SERIAL as well as REAL and FLOAT.
	 */
	NUMERIC(
			"SQL_NUMERIC",
			UserMessage.createInfo("Numeric"),
			DefaultDataTypes.DECIMAL,
			BigDecimal.class
	),

	NUMBER(
			"SQL_NUMBER",
			UserMessage.createInfo("Number"),
			DefaultDataTypes.DECIMAL,
			BigDecimal.class
	),

	FLOAT(
			"SQL_FLOAT",
			UserMessage.createInfo("Float"),
			DefaultDataTypes.DECIMAL,
			BigDecimal.class
	),

	BIGINT(
			"SQL_BIGINT",
			UserMessage.createInfo("Bigint"),
			DefaultDataTypes.DECIMAL,
			BigDecimal.class
	),

	BIG_SERIAL(
			"SQL_BIG_SERIAL",
			UserMessage.createInfo("Bigserial"),
			DefaultDataTypes.DECIMAL,
			BigDecimal.class
	),

	REAL(
			"SQL_REAL",
			UserMessage.createInfo("Real"),
			DefaultDataTypes.DECIMAL,
			BigDecimal.class
	),

	/**
	 * Only SMALL_INT and SERIAL map to INTEGER with Integer values; the wider integer types above
	 * use DECIMAL.
	 */
	SMALL_INT(
			"SQL_SMALL_INT",
			UserMessage.createInfo("Smallint"),
			DefaultDataTypes.INTEGER,
			Integer.class
	),

	SERIAL(
			"SQL_SERIAL",
			UserMessage.createInfo("Serial"),
			DefaultDataTypes.INTEGER,
			Integer.class
	),

	/**
	 * The three timestamp variants all map to DATE_TIME with Date values and differ only in code
	 * and label.
	 */
	TIMESTAMP(
			"SQL_TIMESTAMP",
			UserMessage.createInfo("Timestamp without time zone"),
			DefaultDataTypes.DATE_TIME,
			Date.class
	),

	TIMESTAMP_WITH_TIME_ZONE(
			"SQL_TIMESTAMP_WITH_TIME_ZONE",
			UserMessage.createInfo("Timestamp with time zone"),
			DefaultDataTypes.DATE_TIME,
			Date.class
	),

	TIMESTAMP_WITH_LOCAL_TIME_ZONE(
			"SQL_TIMESTAMP_WITH_LOCAL_TIME_ZONE",
			UserMessage.createInfo("Timestamp with local time zone"),
			DefaultDataTypes.DATE_TIME,
			Date.class
	),

	/**
	 * Maps to TIME, not DATE_TIME.
	 */
	TIME_WITH_TIME_ZONE(
			"SQL_TIME_WITH_TIME_ZONE",
			UserMessage.createInfo("Time with time zone"),
			DefaultDataTypes.TIME,
			Date.class
	),

	/**
	 * Fixed and variable character types map to STRING.
	 */
	CHAR(
			"SQL_CHAR",
			UserMessage.createInfo("Char"),
			DefaultDataTypes.STRING,
			String.class
	),

	NCHAR(
			"SQL_NCHAR",
			UserMessage.createInfo("NChar"),
			DefaultDataTypes.STRING,
			String.class
	),

	CHARACTER(
			"SQL_CHARACTER",
			UserMessage.createInfo("Character"),
			DefaultDataTypes.STRING,
			String.class
	),

	VARCHAR(
			"SQL_VARCHAR",
			UserMessage.createInfo("Varchar"),
			DefaultDataTypes.STRING,
			String.class
	),

	VARCHAR2(
			"SQL_VARCHAR2",
			UserMessage.createInfo("Varchar2"),
			DefaultDataTypes.STRING,
			String.class
	),

	NVARCHAR(
			"SQL_NVARCHAR",
			UserMessage.createInfo("NVarchar"),
			DefaultDataTypes.STRING,
			String.class
	),

	NVARCHAR2(
			"SQL_NVARCHAR2",
			UserMessage.createInfo("NVarchar2"),
			DefaultDataTypes.STRING,
			String.class
	),

	/**
	 * NTEXT and LONG map to TEXT; LONG carries String values, not a number.
	 */
	NTEXT(
			"SQL_NTEXT",
			UserMessage.createInfo("NText"),
			DefaultDataTypes.TEXT,
			String.class
	),

	LONG(
			"SQL_LONG",
			UserMessage.createInfo("Long"),
			DefaultDataTypes.TEXT,
			String.class
	),

	/**
	 * Row identifiers are kept as strings under STRING.
	 */
	ROWID(
			"SQL_ROWID",
			UserMessage.createInfo("Rowid"),
			DefaultDataTypes.STRING,
			String.class
	),

	UROWID(
			"SQL_UROWID",
			UserMessage.createInfo("URowid"),
			DefaultDataTypes.STRING,
			String.class
	),

	/**
	 * Binary floating types join the DECIMAL family as BigDecimal.
	 */
	BINARY_DOUBLE(
			"SQL_BINARY_DOUBLE",
			UserMessage.createInfo("Binary double"),
			DefaultDataTypes.DECIMAL,
			BigDecimal.class
	),

	BINARY_FLOAT(
			"SQL_BINARY_FLOAT",
			UserMessage.createInfo("Binary float"),
			DefaultDataTypes.DECIMAL,
			BigDecimal.class
	);

	private final String code;
	private final UserMessage label;
	/**
	 * Parent type returned by extendFrom; every constant passes one, though unlike the other
	 * fields it is not checked for null.
	 */
	private final DefaultDataTypes parent;
	private final Class<?> javaClass;

	private SQLDataType(String code, UserMessage label, DefaultDataTypes parent, Class<?> javaClass) {
		Objects.requireNonNull(code);
		Objects.requireNonNull(label);
		Objects.requireNonNull(javaClass);
		this.code = code;
		this.label = label;
		this.parent = parent;
		this.javaClass = javaClass;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public UserMessage getLabel() {
		return label;
	}

	@Override
	public DataType extendFrom() {
		return parent;
	}

	@Override
	public Class<?> getValueClass() {
		return javaClass;
	}

}
