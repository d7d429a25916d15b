/*
 * Shared constants for the add-on: references to its two datasets and their dataspaces, JDBC
 * driver and timestamp class names held as strings, padded SQL fragments and export file names.
 */
package com.valbenia.addon.adix;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

public final class APIConstants {

    /**
     * The dataset and its dataspace use the same name string; the pair below does the same for the
     * data exchange dataset.
     */
    public static final AdaptationReference DATASET = AdaptationReference.forPersistentName("ebx-addon-adix");
    public static final BranchKey DATASPACE = HomeKey.forBranchName("ebx-addon-adix");

    public static final AdaptationReference DEX_DATASET = AdaptationReference.forPersistentName("ebx-addon-adix-dataexchange");
    public static final BranchKey DEX_DATASPACE = HomeKey.forBranchName("ebx-addon-adix-dataexchange");

    public static final String OBJECT = "object";
    public static final String ON_UNDEFINED = "[ON] Undefined";

    public static final String DEX_CONFIGURATION_EXPORT_FILE = "DataExchange.xml";
    public static final String DEX_PREFRENCES_EXPORT_FILE = "DataExchangePreferences.xml";

    /**
     * These are held as strings rather than class literals, so compiling this class needs no
     * driver on the classpath.
     */
    public static final String ORACLE_DRIVER = "oracle.jdbc.driver.OracleDriver";
    public static final String POSTGRES_DRIVER = "org.postgresql.Driver";
    public static final String MSSQL_DRIVER = "com.microsoft.sqlserver.jdbc.SQLServerDriver";

    public static final String ORACLE_TIMESTAMP = "oracle.sql.TIMESTAMP";
    public static final String ORACLE_TIMESTAMPLTZ = "oracle.sql.TIMESTAMPLTZ";
    public static final String ORACLE_TIMESTAMPTZ = "oracle.sql.TIMESTAMPTZ";
    /**
     * The spaces on both sides let these join operands directly, e.g. "a" + EQUAL + "b" gives "a =
     * b".
     */
    public static final String AND = " and ";
    public static final String EQUAL = " = ";
    public static final String OLD_TRANSFORMER_ADAPTER_NAME = "com.valbenia.addon.adix.core.apihelper.AdixTransformerFunctionAdapter";
}
