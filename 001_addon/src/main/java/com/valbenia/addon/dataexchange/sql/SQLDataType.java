/*
 * Maps JDBC type codes from java.sql.Types and database type-name strings onto one enum constant
 * each, falling back to UNKNOWN. The three parse overloads scan the constants in declaration order
 * and return the first hit. isFound does a case-insensitive exact match against each constant's
 * aliases. isTimeStamp does a prefix test against the TIMESTAMP aliases, so parameterised or
 * suffixed timestamp names still resolve. Declaration order therefore decides ties. UNKNOWN sits
 * last with no aliases, so only its Types.OTHER code reaches it.
 */
package com.valbenia.addon.dataexchange.sql;

import com.valbenia.addon.utils.AddonStringUtils;

import java.sql.Types;
import java.util.Locale;

public enum SQLDataType {

    BOOLEAN(Types.BOOLEAN, new String[]{"BOOLEAN","BOOL"}),
    BIT(Types.BIT, new String[]{"BIT"}),
    BIGINT(Types.BIGINT,new String[]{"BIGINT","INT8", "BIGSERIAL"}),
    INTEGER(Types.INTEGER,new String[]{"INTEGER","INT4", "SERIAL","INT"}),
    SMALLINT(Types.SMALLINT,new String[]{"SMALLINT","INT2"}),
    TINYINT(Types.TINYINT,new String[]{"TINYINT"}),
    DECIMAL(Types.DECIMAL,new String[]{"DECIMAL","MONEY","SMALLMONEY"}),
    NUMERIC(Types.NUMERIC,new String[]{"NUMERIC"}),
    DOUBLE(Types.DOUBLE,new String[]{"DOUBLE","FLOAT8"}),
    REAL(Types.REAL,new String[]{"REAL","FLOAT4"}),
    FLOAT(Types.FLOAT,new String[]{"FLOAT"}),
    CHAR(Types.CHAR,new String[]{"CHAR","BPCHAR"}),
    VARCHAR(Types.VARCHAR, new String[]{"VARCHAR","VARCHAR_IGNORECASE", "VARCHAR2"}),
    LONGVARCHAR(Types.LONGVARCHAR,new String[]{"LONGVARCHAR","LONG", "TEXT"}),
    NCHAR(Types.NCHAR,new String[]{"NCHAR"}),
    NVARCHAR(Types.NVARCHAR,new String[]{"NVARCHAR","NVARCHAR2"}),
    LONGNVARCHAR(Types.LONGNVARCHAR,new String[]{"LONGNVARCHAR","NTEXT"}),
    BINARY(Types.BINARY,new String[]{"BINARY", "BYTEA"}),
    VARBINARY(Types.VARBINARY,new String[]{"VARBINARY","RAW", "GEOGRAPHY", "GEOMETRY"}),
    LONGVARBINARY(Types.LONGVARBINARY,new String[]{"LONGVARBINARY","LONG RAW", "IMAGE"}),
    ARRAY(Types.ARRAY,new String[]{"ARRAY"}),
    DATE(Types.DATE,new String[]{"DATE"}),
    TIME(Types.TIME, new String[]{"TIME","TIMEZ"}),
    TIMESTAMP(Types.TIMESTAMP,new String[]{"TIMESTAMP", "TIMESTAMP WITH TIME ZONE", "TIMESTAMP WITH LOCAL TIME ZONE"}),
    BLOB(Types.BLOB,new String[]{"BLOB"}),
    CLOB(Types.CLOB,new String[]{"CLOB"}),
    NCLOB(Types.NCLOB,new String[]{"NCLOB"}),
    ROWID(Types.ROWID,new String[]{"ROWID"}),
    SQLXML(Types.SQLXML,new String[]{"SYS.XMLTYPE"}),
    UNKNOWN(Types.OTHER, new String[] {});

    /**
     * JDBC code from java.sql.Types; each constant has a different one, so parse(int) finds at
     * most one match.
     */
    private final int type;
    /**
     * Aliases that isFound compares case-insensitively; the TIMESTAMP entries also serve as the
     * prefixes that isTimeStamp tests.
     */
    private final String[] typeNames;

    SQLDataType(int type, String[] typeNames) {
        this.type = type;
        this.typeNames = typeNames;
    }

    /**
     * Codes with no constant, for example Types.STRUCT, give UNKNOWN.
     */
    public static SQLDataType parse(int type) {
        for (SQLDataType sqlType : values()) {
            if (sqlType.type == type) {
                return sqlType;
            }
        }
        return SQLDataType.UNKNOWN;
    }

    /**
     * An exact alias match comes first, so "int4" gives INTEGER; otherwise a name such as
     * "timestamp(6)" reaches the prefix test and gives TIMESTAMP.
     */
    public static SQLDataType parse(String typeName) {
        for (SQLDataType sqlDataType : values()) {
            if (isFound(sqlDataType.typeNames, typeName)){
                if(SQLDataType.UNKNOWN == sqlDataType && isTimeStamp(typeName)){
                    return SQLDataType.TIMESTAMP;
                }
                return sqlDataType;
            }
        }
        if(isTimeStamp(typeName)){
            return SQLDataType.TIMESTAMP;
        }
        return SQLDataType.UNKNOWN;
    }

    /**
     * A constant wins if either its code or an alias matches, and the earliest in declaration
     * order wins: (Types.VARCHAR, "INT4") returns INTEGER because INTEGER is declared before
     * VARCHAR. A Types.OTHER code with a name like "timestamptz" reaches UNKNOWN and is turned
     * into TIMESTAMP.
     */
    public static SQLDataType parse(int type, String name) {
        for (SQLDataType sqlType : values()) {
            if (sqlType.type == type || isFound(sqlType.typeNames, name)) {
                if(SQLDataType.UNKNOWN == sqlType && isTimeStamp(name)){
                    return SQLDataType.TIMESTAMP;
                }
                return sqlType;
            }
        }
        if(isTimeStamp(name)){
            return SQLDataType.TIMESTAMP;
        }
        return SQLDataType.UNKNOWN;
    }

    private static boolean isFound(String[] typeNames, String name){
        // Empty alias lists, as on UNKNOWN, and names that AddonStringUtils.isEmpty rejects never
        // match.
        if(typeNames==null || typeNames.length==0 || AddonStringUtils.isEmpty(name)){
            return false;
        }
        for(int i=0;i<typeNames.length;i++){
            if(name.equalsIgnoreCase(typeNames[i])){
                return true;
            }
        }
        return false;
    }

    private static boolean isTimeStamp(String name){
        if(AddonStringUtils.isEmpty(name)){
            return false;
        }
        for(int i=0;i<SQLDataType.TIMESTAMP.typeNames.length;i++){
            // Uppercasing with Locale.US keeps the result independent of the default locale; being
            // a prefix test, it lets "TIMESTAMP(3) WITH TIME ZONE" match through "TIMESTAMP".
            if(name.toUpperCase(Locale.US).startsWith(SQLDataType.TIMESTAMP.typeNames[i])){
                return true;
            }
        }
        return false;
    }
}
