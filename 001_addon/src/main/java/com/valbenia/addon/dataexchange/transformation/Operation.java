package com.valbenia.addon.dataexchange.transformation;

/**
 * Passed to TransformationDefinition.getTransformation to choose the implementation for each kind
 * of exchange.
 */
public enum Operation
{
	/**
	 * Transfer data operation.
	 */
	TRANSFER_DATA,

	/**
	 * Import XML operation.
	 */
	IMPORT_XML,

	/**
	 * Export XML operation.
	 */
	EXPORT_XML,

	/**
	 * Import Excel for Multiple Tables operation.
	 */
	IMPORT_EXCEL_FOR_MULTIPLE_TABLES,

	/**
	 * Import Excel for Single Table operation.
	 */
	IMPORT_EXCEL_FOR_SINGLE_TABLE,

	/**
	 * Import CSV operation.
	 */
	IMPORT_CSV
}
