/*
 * Names each page of the import and export screens as a fixed set of constants, each wrapping a
 * page key string. parse turns a key into its constant, and the is methods test identity. That
 * test holds because the constructor is private, so every instance is one of these constants.
 * toString gives the key back, so parse of a constant's key returns that constant whenever no
 * earlier branch in parse shares the key. Empty or unmatched keys become UNKNOWN, never null.
 */
package com.valbenia.addon.adix.common;

import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.utils.AddonStringUtils;

public final class PageType
{
	/**
	 * The page key, compared with equals in parse and returned by toString.
	 */
	private final String value;

	/**
	 * Six constants take their key from an ExportType or ImportType value, so parse recognises
	 * whatever those types report; the rest use literal keys written here.
	 */
	public static final PageType EXPORT_CSV = new PageType(ExportType.CSV.getValue());
	public static final PageType EXPORT_CSV_WAITING = new PageType("exportCSVWaiting");
	public static final PageType EXPORT_CSV_RESULT = new PageType("exportCSVResult");
	public static final PageType EXPORT_EXCEL_SINGLE_TABLE = new PageType(ExportType.EXCEL_FOR_SINGLE_TABLE.getValue());
	public static final PageType EXPORT_SINGLE_MAPPING_COLUMN = new PageType("singleExportMappingColumn");
	public static final PageType EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE = new PageType("multiExportMappingTable");
	public static final PageType EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN = new PageType("multiExportMappingColumn");
	public static final PageType EXPORT_EXCEL_SINGLE_TABLE_WAITING = new PageType("exportExcelWaiting");
	public static final PageType EXPORT_EXCEL_SINGLE_TABLE_RESULT = new PageType("exportExcelResult");
	public static final PageType EXPORT_EXCEL_MULTIPLE_TABLES = new PageType(ExportType.EXCEL_FOR_MULTIPLE_TABLES.getValue());
	public static final PageType EXPORT_EXCEL_MULTIPLE_TABLES_WAITING = new PageType("exportMultipleTablesWaiting");
	public static final PageType EXPORT_EXCEL_MULTIPLE_TABLES_RESULT = new PageType("exportMultipleTablesResult");
	public static final PageType IMPORT_CSV = new PageType(ImportType.CSV.getValue());
	public static final PageType IMPORT_EXCEL_SINGLE_TABLE = new PageType(ImportType.EXCEL_FOR_SINGLE_TABLE.getValue());
	public static final PageType IMPORT_SINGLE_TABLE_MAPPING = new PageType("importSingleMappingColumn");
	public static final PageType IMPORT_SINGLE_TABLE_RESULT = new PageType("importSingleResult");
	public static final PageType IMPORT_SINGLE_TABLE_SIMULATION = new PageType("importSingleSimulation");
	public static final PageType IMPORT_EXCEL_MULTIPLE_TABLES = new PageType(ImportType.EXCEL_FOR_MULTIPLE_TABLES.getValue());
	public static final PageType IMPORT_EXCEL_MULTIPLE_MAPPING_TABLE = new PageType("multiImportMappingTable");
	public static final PageType IMPORT_EXCEL_MULTIPLE_MAPPING_COLUMN = new PageType("multiImportMappingColumn");
	public static final PageType IMPORT_EXCEL_MULTIPLE_TABLES_RESULT = new PageType("multiImportResult");
	public static final PageType IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION = new PageType("multiImportSimulation");
	public static final PageType IMPORT_CONFIGURATION = new PageType("importConfig");
	public static final PageType IMPORT_WAITING_PROCESS = new PageType("importWaitingProcess");
	public static final PageType IMPORT_WAITING_UPLOAD = new PageType("importWaitingUpload");
	/**
	 * The fallback result of parse. Its own key "unknown" also parses back to it, through the
	 * final return, since no branch tests for it.
	 */
	public static final PageType UNKNOWN = new PageType("unknown");

	/**
	 * Private, so no other instances can exist; the identity checks in the is methods rely on
	 * that.
	 */
	private PageType(String value)
	{
		this.value = value;
	}

	public static PageType parse(String value)
	{
		// Empty input returns UNKNOWN before any comparison is made.
		if (AddonStringUtils.isEmpty(value))
		{
			return UNKNOWN;
		}
		else if (EXPORT_CSV.value.equals(value))
		{
			return EXPORT_CSV;
		}
		else if (EXPORT_EXCEL_SINGLE_TABLE.value.equals(value))
		{
			return EXPORT_EXCEL_SINGLE_TABLE;
		}
		else if (EXPORT_EXCEL_MULTIPLE_TABLES.value.equals(value))
		{
			return EXPORT_EXCEL_MULTIPLE_TABLES;
		}
		else if (EXPORT_CSV_WAITING.value.equals(value))
		{
			return EXPORT_CSV_WAITING;
		}
		else if (EXPORT_EXCEL_SINGLE_TABLE_WAITING.value.equals(value))
		{
			return EXPORT_EXCEL_SINGLE_TABLE_WAITING;
		}
		else if (EXPORT_EXCEL_MULTIPLE_TABLES_WAITING.value.equals(value))
		{
			return EXPORT_EXCEL_MULTIPLE_TABLES_WAITING;
		}
		else if (EXPORT_CSV_RESULT.value.equals(value))
		{
			return EXPORT_CSV_RESULT;
		}
		else if (EXPORT_EXCEL_SINGLE_TABLE_RESULT.value.equals(value))
		{
			return EXPORT_EXCEL_SINGLE_TABLE_RESULT;
		}
		else if (EXPORT_EXCEL_MULTIPLE_TABLES_RESULT.value.equals(value))
		{
			return EXPORT_EXCEL_MULTIPLE_TABLES_RESULT;
		}
		else if (EXPORT_SINGLE_MAPPING_COLUMN.value.equals(value))
		{
			return EXPORT_SINGLE_MAPPING_COLUMN;
		}
		else if (EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE.value.equals(value))
		{
			return EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE;
		}
		else if (EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN.value.equals(value))
		{
			return EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN;
		}
		else if (IMPORT_CSV.value.equals(value))
		{
			return IMPORT_CSV;
		}
		else if (IMPORT_EXCEL_SINGLE_TABLE.value.equals(value))
		{
			return IMPORT_EXCEL_SINGLE_TABLE;
		}
		else if (IMPORT_EXCEL_MULTIPLE_TABLES.value.equals(value))
		{
			return IMPORT_EXCEL_MULTIPLE_TABLES;
		}
		else if (IMPORT_WAITING_UPLOAD.value.equals(value))
		{
			return IMPORT_WAITING_UPLOAD;
		}
		else if (IMPORT_WAITING_PROCESS.value.equals(value))
		{
			return IMPORT_WAITING_PROCESS;
		}
		else if (IMPORT_CONFIGURATION.value.equals(value))
		{
			return IMPORT_CONFIGURATION;
		}
		else if (IMPORT_SINGLE_TABLE_MAPPING.value.equals(value))
		{
			return IMPORT_SINGLE_TABLE_MAPPING;
		}
		else if (IMPORT_SINGLE_TABLE_SIMULATION.value.equals(value))
		{
			return IMPORT_SINGLE_TABLE_SIMULATION;
		}
		else if (IMPORT_SINGLE_TABLE_RESULT.value.equals(value))
		{
			return IMPORT_SINGLE_TABLE_RESULT;
		}
		else if (IMPORT_EXCEL_MULTIPLE_MAPPING_TABLE.value.equals(value))
		{
			return IMPORT_EXCEL_MULTIPLE_MAPPING_TABLE;
		}
		else if (IMPORT_EXCEL_MULTIPLE_MAPPING_COLUMN.value.equals(value))
		{
			return IMPORT_EXCEL_MULTIPLE_MAPPING_COLUMN;
		}
		else if (IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION.value.equals(value))
		{
			return IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION;
		}
		else if (IMPORT_EXCEL_MULTIPLE_TABLES_RESULT.value.equals(value))
		{
			return IMPORT_EXCEL_MULTIPLE_TABLES_RESULT;
		}

		// A constant added above without its own branch here can never come out of parse; its key
		// would come back as UNKNOWN.
		return UNKNOWN;
	}

	/**
	 * Identity is enough here because every PageType is one of the constants above; the other is
	 * methods work the same way.
	 */
	public boolean isExportCSV()
	{
		return this == EXPORT_CSV;
	}

	public boolean isExportCSVWaiting()
	{
		return this == EXPORT_CSV_WAITING;
	}

	public boolean isExportCSVResult()
	{
		return this == EXPORT_CSV_RESULT;
	}

	public boolean isExportExcelSingleTable()
	{
		return this == EXPORT_EXCEL_SINGLE_TABLE;
	}

	public boolean isExportExcelSingleTableWaiting()
	{
		return this == EXPORT_EXCEL_SINGLE_TABLE_WAITING;
	}

	public boolean isExportExcelSingleTableResult()
	{
		return this == EXPORT_EXCEL_SINGLE_TABLE_RESULT;
	}

	public boolean isExportExcelMultipleTables()
	{
		return this == EXPORT_EXCEL_MULTIPLE_TABLES;
	}

	public boolean isExportExcelMultipleTablesWaiting()
	{
		return this == EXPORT_EXCEL_MULTIPLE_TABLES_WAITING;
	}

	public boolean isExportExcelMultipleTablesResult()
	{
		return this == EXPORT_EXCEL_MULTIPLE_TABLES_RESULT;
	}

	public boolean isExportSingleMappingColumn()
	{
		return this == EXPORT_SINGLE_MAPPING_COLUMN;
	}

	public boolean isExportExcelMultipleMappingTable()
	{
		return this == EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE;
	}

	public boolean isExportExcelMultipleMappingColumn()
	{
		return this == EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN;
	}

	public boolean isImportCSV()
	{
		return this == IMPORT_CSV;
	}

	public boolean isImportExcelSingleTable()
	{
		return this == IMPORT_EXCEL_SINGLE_TABLE;
	}

	public boolean isImportSingleTableMapping()
	{
		return this == IMPORT_SINGLE_TABLE_MAPPING;
	}

	public boolean isImportSingleTableResult()
	{
		return this == IMPORT_SINGLE_TABLE_RESULT;
	}

	public boolean isImportSingleTableSimulation()
	{
		return this == IMPORT_SINGLE_TABLE_SIMULATION;
	}

	public boolean isImportExcelMultipleTables()
	{
		return this == IMPORT_EXCEL_MULTIPLE_TABLES;
	}

	public boolean isImportExcelMultipleMappingTable()
	{
		return this == IMPORT_EXCEL_MULTIPLE_MAPPING_TABLE;
	}

	public boolean isImportExcelMultipleMappingColumn()
	{
		return this == IMPORT_EXCEL_MULTIPLE_MAPPING_COLUMN;
	}

	public boolean isImportExcelMultipleTablesResult()
	{
		return this == IMPORT_EXCEL_MULTIPLE_TABLES_RESULT;
	}

	public boolean isImportExcelMultipleTablesSimulation()
	{
		return this == IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION;
	}

	public boolean isImportConfiguration()
	{
		return this == IMPORT_CONFIGURATION;
	}

	public boolean isImportWaitingProcess()
	{
		return this == IMPORT_WAITING_PROCESS;
	}

	public boolean isImportWaitingUpload()
	{
		return this == IMPORT_WAITING_UPLOAD;
	}

	public boolean isUnknown()
	{
		// True both for an empty key and for any key that matched no branch in parse.
		return this == UNKNOWN;
	}

	@Override
	public String toString()
	{
		// Returns the raw key, for example "importConfig" for IMPORT_CONFIGURATION, which parse
		// maps back to the same constant.
		return value;
	}
}
