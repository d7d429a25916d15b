/*
 * Tells the SELECT validation why the statement is built: data fetching or record estimation.
 */
package com.valbenia.addon.adix.core.common;

/**
 * Why a SELECT statement is built on an SQL source: to fetch the data, or to estimate the number of
 * records.
 */
public enum DEXSQLSelectType {

	DATA_FETCHING,

	SQL_RECORD_ESTIMATION

}
