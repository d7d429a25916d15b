/*
 * Maps database column type names, as written by several SQL dialects, to the schema's DataType
 * values. Each constant holds one or more accepted names and one DataType. getType scans the
 * constants in declaration order and returns the first one with a name that matches regardless of
 * case. isBitType checks only BIT's single name, and it checks it case-sensitively.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.SQLBitType;
import com.valbenia.addon.dint.schema.SQLDataType;

import java.util.Optional;

public enum SQLDataTypeName {
	BOOLEAN(DefaultDataTypes.BOOLEAN, "boolean", "bool"),
	SERIAL("serial", SQLDataType.SERIAL),
	SMALL_INT(SQLDataType.SMALL_INT, "int2", "smallint", "smallint identity"),
	/**
	 * tinyint and the identity variants are folded into the plain INTEGER type.
	 */
	INT(DefaultDataTypes.INTEGER, "int4", "integer", "int", "tinyint", "int identity", "tinyint identity"),
	BIGINT(SQLDataType.BIGINT, "int8", "bigint", "bigint identity"),
	BIG_SERIAL("bigserial", SQLDataType.BIG_SERIAL),
	DECIMAL(DefaultDataTypes.DECIMAL, "decimal", "decimal identity"),
	NUMBER(SQLDataType.NUMBER, "NUMBER"),
	NUMERIC(SQLDataType.NUMERIC, "numeric", "numeric identity"),
	BINARY_DOUBLE("BINARY_DOUBLE", SQLDataType.BINARY_DOUBLE),
	BINARY_FLOAT("BINARY_FLOAT", SQLDataType.BINARY_FLOAT),
	FLOAT(SQLDataType.FLOAT, "float8", "FLOAT", "DOUBLE"),
	REAL(SQLDataType.REAL, "float4", "real"),
	DATE("date", DefaultDataTypes.DATE),
	DATE_TIME("datetime", DefaultDataTypes.DATE_TIME),
	/**
	 * datetime2 shares the TIMESTAMP DataType, while plain datetime maps to DATE_TIME.
	 */
	DATETIME2(SQLDataType.TIMESTAMP, "datetime2"),
	TIMESTAMP(SQLDataType.TIMESTAMP, "timestamp", "TIMESTAMP(6)"),
	TIMESTAMP_WITH_TIME_ZONE(SQLDataType.TIMESTAMP_WITH_TIME_ZONE, "timestamptz", "TIMESTAMP(6) WITH TIME ZONE"),
	TIMESTAMP_WITH_LOCAL_TIME_ZONE(SQLDataType.TIMESTAMP_WITH_LOCAL_TIME_ZONE, "TIMESTAMP(6) WITH LOCAL TIME ZONE"),
	TIME("time", DefaultDataTypes.TIME),
	TIME_WITH_TIME_ZONE("timetz", SQLDataType.TIME_WITH_TIME_ZONE),
	CHAR("char", SQLDataType.CHAR),
	CHARACTER("bpchar", SQLDataType.CHARACTER),
	NCHAR("NCHAR", SQLDataType.NCHAR),
	VARCHAR(SQLDataType.VARCHAR, "varchar", "CHARACTER VARYING"),
	NVARCHAR("nvarchar", SQLDataType.NVARCHAR),
	VARCHAR2("VARCHAR2", SQLDataType.VARCHAR2),
	NVARCHAR2("NVARCHAR2", SQLDataType.NVARCHAR2),
	TEXT("text", DefaultDataTypes.TEXT),
	NTEXT("ntext", SQLDataType.NTEXT),
	LONG("LONG", SQLDataType.LONG),
	BIT("bit", SQLBitType.getDefaultInstance()),
	BIT_VARYING("varbit", SQLDataType.BIT_VARYING),
	BYTEA("bytea", SQLDataType.BYTE_ARRAY),
	CIDR("cidr", SQLDataType.CIDR),
	INET("inet", SQLDataType.INET),
	TSQUERY("tsquery", SQLDataType.TSQUERY),
	TSVECTOR("tsvector", SQLDataType.TSVECTOR),
	UUID("uuid", SQLDataType.UUID),
	XML("xml", SQLDataType.XML),
	JSON("json", SQLDataType.JSON),
	ROWID("ROWID", SQLDataType.ROWID),
	UROWID("UROWID", SQLDataType.UROWID);

	/**
	 * These are the aliases a constant answers to. getType ignores case, so "NUMBER" and "number"
	 * both match NUMBER.
	 */
	private final String[] typeNames;
	private final DataType dataType;

	public static boolean isBitType(String columnTypeName) {
		// The comparison is case-sensitive, so isBitType("BIT") is false even though
		// getType("BIT") finds BIT.
		return BIT.typeNames[0].equals(columnTypeName);
	}

	/**
	 * Returns the first match in declaration order. A null name returns Optional.empty(), because
	 * equalsIgnoreCase(null) is false.
	 */
	public static Optional<SQLDataTypeName> getType(String columnTypeName) {
		for (SQLDataTypeName type : values()) {
			for (String typeName : type.typeNames) {
				if (typeName.equalsIgnoreCase(columnTypeName)) {
					return Optional.of(type);
				}
			}
		}
		return Optional.empty();
	}

	/**
	 * The argument order separates the two constructors: with the DataType first it takes any
	 * number of names, and with the name first it takes exactly one.
	 */
	SQLDataTypeName(DataType dataType, String... typeNames) {
		this.typeNames = typeNames;
		this.dataType = dataType;
	}

	SQLDataTypeName(String typeName, DataType dataType) {
		this.typeNames = new String[]{typeName};
		this.dataType = dataType;
	}

	public final DataType getDataType() {
		return dataType;
	}
}
