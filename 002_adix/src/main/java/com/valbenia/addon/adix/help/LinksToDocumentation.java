/*
 * Declares a fixed catalogue of documentation targets, each a LinkToDocumentation built once from
 * three arguments: a relative path to an .html page, then either null or a name within that page,
 * then false. The outer class holds the licence, index and content entries; nested classes group
 * the rest by the first directory of the path, so the DDM_USERGUIDE constants all start with
 * "ddm_userguide/" and the RELEASE_NOTE constants with "release_note/". Callers refer to the
 * constants by name and never build the arguments themselves, so no call order applies. A static
 * nested class is initialized on first use of one of its own members, independently of the outer
 * class and of its siblings.
 */
package com.valbenia.addon.adix.help;

import com.valbenia.i18n.LinkToDocumentation;

/**
 * This class holds a reference to all the links to Adix documentation.
 */
public final class LinksToDocumentation
{
    /**
     * This is a link to the licencing terms
     */
    public static final LinkToDocumentation LICENCE_LINK = new LinkToDocumentation(
            "license/license.html", null, false);

    /**
     * Points at "index.html" at the top of the documentation tree, while CONTENT.INDEX further
     * down points at "content/index.html"; the two differ only by that directory prefix, so pick
     * the right one when linking a start page. Like LICENCE_LINK, it passes null as the second
     * argument. Because the value is an object and not a compile-time constant, callers read it at
     * run time, so a changed path takes effect without recompiling the classes that use it.
     */
    public static final LinkToDocumentation DOCUMENTATION_INDEX = new LinkToDocumentation(
            "index.html", null, false);

    /**
     * Groups the single entry whose path starts with "content/". As a static nested class with
     * only static fields, it needs no instance; CONTENT.INDEX is created when CONTENT is first
     * initialized, not when the outer class is.
     */
    public static final class CONTENT
    {
        /**
         * Qualified as CONTENT.INDEX, this constant does not clash with the outer
         * DOCUMENTATION_INDEX even though both end in "index.html", because Java scopes each field
         * name to its own class.
         */
        public static final LinkToDocumentation INDEX = new LinkToDocumentation(
                "content/index.html", null, false);
    }

	/**
	 * Holds the 23 entries under "ddm_userguide/", spread over four pages:
	 * Appendix_dynamicDataModeling, ConfiguringDynamicDataModeling_dynamicDataModeling,
	 * Overview_dynamicDataModeling and UserOperations_dynamicDataModeling. The class name is the
	 * directory name upper-cased ("ddm_userguide" becomes DDM_USERGUIDE). Every constant name
	 * inside is derived from the arguments, so a maintainer adding an entry can follow the same
	 * rule shown on the entries below.
	 */
	public static final class DDM_USERGUIDE {
		/**
		 * Page-level entry: the name is the page file name without ".html", upper-cased, so
		 * "Appendix_dynamicDataModeling" becomes APPENDIX_DYNAMICDATAMODELING, and the second
		 * argument is null. The next three constants repeat this path word for word and differ
		 * only in the second argument, so renaming the page file means editing all four literals.
		 */
		public static final LinkToDocumentation APPENDIX_DYNAMICDATAMODELING = new LinkToDocumentation("ddm_userguide/Appendix_dynamicDataModeling.html", null, false);
		/**
		 * Name within a page: the page-level name, an underscore, then the second argument
		 * upper-cased. Here APPENDIX_DYNAMICDATAMODELING + "_" +
		 * APPENDIX_DYNAMICDATAMODELING_TOPPAGE gives the doubled name, because the second argument
		 * itself starts with the page name.
		 */
		public static final LinkToDocumentation APPENDIX_DYNAMICDATAMODELING_APPENDIX_DYNAMICDATAMODELING_TOPPAGE = new LinkToDocumentation("ddm_userguide/Appendix_dynamicDataModeling.html", "Appendix_dynamicDataModeling_topPage", false);
		/**
		 * The second argument is copied into the constant name as it stands, only upper-cased, so
		 * "DatabaseList15ce_19" becomes DATABASELIST15CE_19 with its trailing characters kept.
		 */
		public static final LinkToDocumentation APPENDIX_DYNAMICDATAMODELING_DATABASELIST15CE_19 = new LinkToDocumentation("ddm_userguide/Appendix_dynamicDataModeling.html", "DatabaseList15ce_19", false);
		public static final LinkToDocumentation APPENDIX_DYNAMICDATAMODELING_SQLSTATEMENT1FF9_18 = new LinkToDocumentation("ddm_userguide/Appendix_dynamicDataModeling.html", "SqlStatement1ff9_18", false);
		/**
		 * Page-level entry for ConfiguringDynamicDataModeling_dynamicDataModeling; the seven
		 * constants after it (through the Tableed3_13 entry) share the same path string and add a
		 * second argument each.
		 */
		public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING = new LinkToDocumentation("ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html", null, false);
		/**
		 * The longest name in the class, produced by the same rule: page name plus the second
		 * argument, which repeats the page name and adds "_topPage", so the words appear twice.
		 */
		public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_TOPPAGE = new LinkToDocumentation("ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html", "ConfiguringDynamicDataModeling_dynamicDataModeling_topPage", false);
		public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_DATAMODEL1CAE_12 = new LinkToDocumentation("ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html", "DataModel1cae_12", false);
		public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_FIELD19E2_14 = new LinkToDocumentation("ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html", "Field19e2_14", false);
		/**
		 * Unlike the topPage entry above, this second argument does not repeat the page name, so
		 * the constant name is just the page prefix followed by GLOBALVIEW1D24_11.
		 */
		public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_GLOBALVIEW1D24_11 = new LinkToDocumentation("ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html", "GlobalView1d24_11", false);
		public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_PERMISSIONUSERPROFILEAF6_15 = new LinkToDocumentation("ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html", "PermissionUserProfileaf6_15", false);
		public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_REFERENCEDATATYPEMAPPING1447_16 = new LinkToDocumentation("ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html", "ReferenceDataTypeMapping1447_16", false);
		/**
		 * Last of the seven entries for this page; within the page the entries follow the order of
		 * their second arguments as plain strings, which places "Tableed3_13" after
		 * "ReferenceDataTypeMapping1447_16".
		 */
		public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_TABLEED3_13 = new LinkToDocumentation("ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html", "Tableed3_13", false);
		/**
		 * Page-level entry for Overview_dynamicDataModeling, followed by exactly one entry that
		 * adds a second argument.
		 */
		public static final LinkToDocumentation OVERVIEW_DYNAMICDATAMODELING = new LinkToDocumentation("ddm_userguide/Overview_dynamicDataModeling.html", null, false);
		/**
		 * Only entry with a second argument for the overview page; the name doubles because that
		 * argument starts with the page name.
		 */
		public static final LinkToDocumentation OVERVIEW_DYNAMICDATAMODELING_OVERVIEW_DYNAMICDATAMODELING_TOPPAGE = new LinkToDocumentation("ddm_userguide/Overview_dynamicDataModeling.html", "Overview_dynamicDataModeling_topPage", false);
		/**
		 * Page-level entry for UserOperations_dynamicDataModeling; the eight constants on the
		 * following lines share this path, which makes it the largest page in this class.
		 */
		public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING = new LinkToDocumentation("ddm_userguide/UserOperations_dynamicDataModeling.html", null, false);
		/**
		 * Within the page, entries run in the order of their second argument as a string, so
		 * "CreatingAn..." precedes the "GeneratingA..." entries, whatever the digits at the end of
		 * each argument.
		 */
		public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_CREATINGANXSDFILEWITHTHEGENERATEXSDSERVICE840_9 = new LinkToDocumentation("ddm_userguide/UserOperations_dynamicDataModeling.html", "CreatingAnXsdFileWithTheGenerateXsdService840_9", false);
		public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_GENERATINGADATAMODELFROMDDLFORMAT339_8 = new LinkToDocumentation("ddm_userguide/UserOperations_dynamicDataModeling.html", "GeneratingADataModelFromDdlFormat339_8", false);
		/**
		 * A new entry for this page goes by the same rule: "UserOperations_dynamicDataModeling"
		 * upper-cased, an underscore, then its second argument upper-cased with digits and
		 * underscores kept.
		 */
		public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_GENERATINGADATAMODELFROMEXCEL15CF_4 = new LinkToDocumentation("ddm_userguide/UserOperations_dynamicDataModeling.html", "GeneratingADataModelFromExcel15cf_4", false);
		public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_GENERATINGADATAMODELFROMXMLFORMAT207A_7 = new LinkToDocumentation("ddm_userguide/UserOperations_dynamicDataModeling.html", "GeneratingADataModelFromXmlFormat207a_7", false);
		/**
		 * This topPage entry sits between the "GeneratingA..." and "UsingAn..." entries because
		 * its second argument sorts there as a string.
		 */
		public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_USEROPERATIONS_DYNAMICDATAMODELING_TOPPAGE = new LinkToDocumentation("ddm_userguide/UserOperations_dynamicDataModeling.html", "UserOperations_dynamicDataModeling_topPage", false);
		public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_USINGANEXCELLAYOUTCONTAININGADATAMODELSSTRUCTURE6EA_5 = new LinkToDocumentation("ddm_userguide/UserOperations_dynamicDataModeling.html", "UsingAnExcelLayoutContainingADataModelsStructure6ea_5", false);
		public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_USINGANEXCELLAYOUTCONTAININGDATAVALUES9B6_6 = new LinkToDocumentation("ddm_userguide/UserOperations_dynamicDataModeling.html", "UsingAnExcelLayoutContainingDataValues9b6_6", false);
		/**
		 * Last entry of DDM_USERGUIDE; it shares the UserOperations path with the seven lines
		 * above it.
		 */
		public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_USINGTHEGENERATEFROMFILESERVICETOIMPORT5D3_3 = new LinkToDocumentation("ddm_userguide/UserOperations_dynamicDataModeling.html", "UsingTheGenerateFromFileServiceToImport5d3_3", false);
	}

	/**
	 * Holds the 89 entries under "reference_guide/", over 17 pages whose file names all start with
	 * "ref_". Each page has one entry with null as the second argument, listed before the entries
	 * for that page that pass a name, so scanning for the null entry finds where a page's block
	 * begins.
	 */
	public static final class REFERENCE_GUIDE {
		/**
		 * Page-level entry for ref_additional_configuration_group; the four constants after it
		 * share this path.
		 */
		public static final LinkToDocumentation REF_ADDITIONAL_CONFIGURATION_GROUP = new LinkToDocumentation("reference_guide/ref_additional_configuration_group.html", null, false);
		/**
		 * The second argument "global_permissions" does not repeat the page name, so the constant
		 * name is only the page prefix plus GLOBAL_PERMISSIONS, shorter than its three neighbours.
		 */
		public static final LinkToDocumentation REF_ADDITIONAL_CONFIGURATION_GROUP_GLOBAL_PERMISSIONS = new LinkToDocumentation("reference_guide/ref_additional_configuration_group.html", "global_permissions", false);
		public static final LinkToDocumentation REF_ADDITIONAL_CONFIGURATION_GROUP_REF_ADDITIONAL_CONFIGURATION_GROUP_DATA_SPACE = new LinkToDocumentation("reference_guide/ref_additional_configuration_group.html", "ref_additional_configuration_group_data_space", false);
		public static final LinkToDocumentation REF_ADDITIONAL_CONFIGURATION_GROUP_REF_ADDITIONAL_CONFIGURATION_GROUP_IMPORT_PREFERENCE = new LinkToDocumentation("reference_guide/ref_additional_configuration_group.html", "ref_additional_configuration_group_import_preference", false);
		public static final LinkToDocumentation REF_ADDITIONAL_CONFIGURATION_GROUP_REF_ADDITIONAL_CONFIGURATION_GROUP_TOP = new LinkToDocumentation("reference_guide/ref_additional_configuration_group.html", "ref_additional_configuration_group_top", false);
		/**
		 * Page-level entry for ref_application_group; seven constants follow on the same path.
		 * Those with capitalised second arguments come before the "ref_app_..." ones, since
		 * upper-case letters sort before lower-case in string order.
		 */
		public static final LinkToDocumentation REF_APPLICATION_GROUP = new LinkToDocumentation("reference_guide/ref_application_group.html", null, false);
		public static final LinkToDocumentation REF_APPLICATION_GROUP_APPLICATION2073_48 = new LinkToDocumentation("reference_guide/ref_application_group.html", "Application2073_48", false);
		public static final LinkToDocumentation REF_APPLICATION_GROUP_APPLICATIONBYTYPE6C1_49 = new LinkToDocumentation("reference_guide/ref_application_group.html", "ApplicationByType6c1_49", false);
		public static final LinkToDocumentation REF_APPLICATION_GROUP_INTERFACE4CE_51 = new LinkToDocumentation("reference_guide/ref_application_group.html", "Interface4ce_51", false);
		public static final LinkToDocumentation REF_APPLICATION_GROUP_OBJECTCLASSBYAPPLICATION156D_52 = new LinkToDocumentation("reference_guide/ref_application_group.html", "ObjectClassByApplication156d_52", false);
		public static final LinkToDocumentation REF_APPLICATION_GROUP_VERSION26DD_50 = new LinkToDocumentation("reference_guide/ref_application_group.html", "Version26dd_50", false);
		/**
		 * Here the second argument starts "ref_app_" rather than the full page name, so only part
		 * of the page name is repeated in the constant name.
		 */
		public static final LinkToDocumentation REF_APPLICATION_GROUP_REF_APP_GROUP_TOP = new LinkToDocumentation("reference_guide/ref_application_group.html", "ref_app_group_top", false);
		public static final LinkToDocumentation REF_APPLICATION_GROUP_REF_APP_INTERFACE_PREFERENCE = new LinkToDocumentation("reference_guide/ref_application_group.html", "ref_app_interface_preference", false);
		/**
		 * Page-level entry for ref_data_mapping_group, followed by eight constants for the same
		 * page.
		 */
		public static final LinkToDocumentation REF_DATA_MAPPING_GROUP = new LinkToDocumentation("reference_guide/ref_data_mapping_group.html", null, false);
		public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_ADDITIONALFIELDMAPPING1FCE_64 = new LinkToDocumentation("reference_guide/ref_data_mapping_group.html", "AdditionalFieldMapping1fce_64", false);
		public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_ADDITIONALFIELDMAPPINGTRANSFORMATION1D66_65 = new LinkToDocumentation("reference_guide/ref_data_mapping_group.html", "AdditionalFieldMappingTransformation1d66_65", false);
		public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_FIELDMAPPING4AF_62 = new LinkToDocumentation("reference_guide/ref_data_mapping_group.html", "FieldMapping4af_62", false);
		public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_FIELDMAPPINGTRANSFORMATION18EC_63 = new LinkToDocumentation("reference_guide/ref_data_mapping_group.html", "FieldMappingTransformation18ec_63", false);
		public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_TABLEMAPPING1337_61 = new LinkToDocumentation("reference_guide/ref_data_mapping_group.html", "TableMapping1337_61", false);
		/**
		 * The three "ref_data_mapping_..." entries close this page's block; their second arguments
		 * are lower-case and so follow the five capitalised ones above.
		 */
		public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_REF_DATA_MAPPING_FIELD_MAPPING_PREFERENCE = new LinkToDocumentation("reference_guide/ref_data_mapping_group.html", "ref_data_mapping_field_mapping_preference", false);
		public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_REF_DATA_MAPPING_GROUP_TOP = new LinkToDocumentation("reference_guide/ref_data_mapping_group.html", "ref_data_mapping_group_top", false);
		public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_REF_DATA_MAPPING_TABLE_MAPPING_PREFERENCE = new LinkToDocumentation("reference_guide/ref_data_mapping_group.html", "ref_data_mapping_table_mapping_preference", false);
		/**
		 * Page-level entry for ref_data_model_group, followed by three constants for the same
		 * page.
		 */
		public static final LinkToDocumentation REF_DATA_MODEL_GROUP = new LinkToDocumentation("reference_guide/ref_data_model_group.html", null, false);
		public static final LinkToDocumentation REF_DATA_MODEL_GROUP_FIELD151B_59 = new LinkToDocumentation("reference_guide/ref_data_model_group.html", "Field151b_59", false);
		public static final LinkToDocumentation REF_DATA_MODEL_GROUP_TABLE1AA2_58 = new LinkToDocumentation("reference_guide/ref_data_model_group.html", "Table1aa2_58", false);
		public static final LinkToDocumentation REF_DATA_MODEL_GROUP_REF_DATA_MODEL_GROUP_TOP = new LinkToDocumentation("reference_guide/ref_data_model_group.html", "ref_data_model_group_top", false);
		/**
		 * Page-level entry for ref_export_csv, followed by three constants for the same page.
		 */
		public static final LinkToDocumentation REF_EXPORT_CSV = new LinkToDocumentation("reference_guide/ref_export_csv.html", null, false);
		/**
		 * Its second argument equals the page name, so the name doubles to
		 * REF_EXPORT_CSV_REF_EXPORT_CSV; it differs from REF_EXPORT_CSV two lines up, which passes
		 * null, only in that argument.
		 */
		public static final LinkToDocumentation REF_EXPORT_CSV_REF_EXPORT_CSV = new LinkToDocumentation("reference_guide/ref_export_csv.html", "ref_export_csv", false);
		public static final LinkToDocumentation REF_EXPORT_CSV_REF_EXPORT_CSV_COLUMN_MAPPING_PAGE = new LinkToDocumentation("reference_guide/ref_export_csv.html", "ref_export_csv_column_mapping_page", false);
		public static final LinkToDocumentation REF_EXPORT_CSV_REF_EXPORT_CSV_CONFIG_PAGE = new LinkToDocumentation("reference_guide/ref_export_csv.html", "ref_export_csv_config_page", false);
		/**
		 * Page-level entry for ref_export_excel, followed by five constants for the same page.
		 */
		public static final LinkToDocumentation REF_EXPORT_EXCEL = new LinkToDocumentation("reference_guide/ref_export_excel.html", null, false);
		public static final LinkToDocumentation REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_COLUMN_MAPPING_PAGE = new LinkToDocumentation("reference_guide/ref_export_excel.html", "ref_export_excel_column_mapping_page", false);
		public static final LinkToDocumentation REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_CONFIG_PAGE = new LinkToDocumentation("reference_guide/ref_export_excel.html", "ref_export_excel_config_page", false);
		public static final LinkToDocumentation REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_CONFIG_TABLE_PAGE = new LinkToDocumentation("reference_guide/ref_export_excel.html", "ref_export_excel_config_table_page", false);
		public static final LinkToDocumentation REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_TABLE_MAPPING_PAGE = new LinkToDocumentation("reference_guide/ref_export_excel.html", "ref_export_excel_table_mapping_page", false);
		/**
		 * Entry with second argument "ref_export_excel_top"; it comes last here because "top"
		 * sorts after "table_mapping_page".
		 */
		public static final LinkToDocumentation REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_TOP = new LinkToDocumentation("reference_guide/ref_export_excel.html", "ref_export_excel_top", false);
		/**
		 * Page-level entry for ref_export_sql, followed by three constants for the same page.
		 */
		public static final LinkToDocumentation REF_EXPORT_SQL = new LinkToDocumentation("reference_guide/ref_export_sql.html", null, false);
		public static final LinkToDocumentation REF_EXPORT_SQL_REF_EXPORT_SQL_CONFIG_PAGE = new LinkToDocumentation("reference_guide/ref_export_sql.html", "ref_export_sql_config_page", false);
		public static final LinkToDocumentation REF_EXPORT_SQL_REF_EXPORT_SQL_RESULTS_PAGE = new LinkToDocumentation("reference_guide/ref_export_sql.html", "ref_export_sql_results_page", false);
		public static final LinkToDocumentation REF_EXPORT_SQL_REF_EXPORT_SQL_TOP = new LinkToDocumentation("reference_guide/ref_export_sql.html", "ref_export_sql_top", false);
		/**
		 * Page-level entry for ref_export_xml, followed by two constants for the same page.
		 */
		public static final LinkToDocumentation REF_EXPORT_XML = new LinkToDocumentation("reference_guide/ref_export_xml.html", null, false);
		/**
		 * As with the export CSV page, the second argument equals the page name, which produces
		 * the doubled constant name.
		 */
		public static final LinkToDocumentation REF_EXPORT_XML_REF_EXPORT_XML = new LinkToDocumentation("reference_guide/ref_export_xml.html", "ref_export_xml", false);
		public static final LinkToDocumentation REF_EXPORT_XML_REF_EXPORT_XML_CONFIG_PAGE = new LinkToDocumentation("reference_guide/ref_export_xml.html", "ref_export_xml_config_page", false);
		/**
		 * Page-level entry for ref_import_csv, followed by five constants for the same page:
		 * column mapping, configuration, preferences, simulation and top.
		 */
		public static final LinkToDocumentation REF_IMPORT_CSV = new LinkToDocumentation("reference_guide/ref_import_csv.html", null, false);
		public static final LinkToDocumentation REF_IMPORT_CSV_REF_IMPORT_CSV_COLUMN_MAPPING_PAGE = new LinkToDocumentation("reference_guide/ref_import_csv.html", "ref_import_csv_column_mapping_page", false);
		public static final LinkToDocumentation REF_IMPORT_CSV_REF_IMPORT_CSV_CONFIG_PAGE = new LinkToDocumentation("reference_guide/ref_import_csv.html", "ref_import_csv_config_page", false);
		public static final LinkToDocumentation REF_IMPORT_CSV_REF_IMPORT_CSV_PREF_PAGE = new LinkToDocumentation("reference_guide/ref_import_csv.html", "ref_import_csv_pref_page", false);
		public static final LinkToDocumentation REF_IMPORT_CSV_REF_IMPORT_CSV_SIMULATION_PAGE = new LinkToDocumentation("reference_guide/ref_import_csv.html", "ref_import_csv_simulation_page", false);
		public static final LinkToDocumentation REF_IMPORT_CSV_REF_IMPORT_CSV_TOP = new LinkToDocumentation("reference_guide/ref_import_csv.html", "ref_import_csv_top", false);
		/**
		 * Page-level entry for ref_import_excel, followed by six constants for the same page.
		 */
		public static final LinkToDocumentation REF_IMPORT_EXCEL = new LinkToDocumentation("reference_guide/ref_import_excel.html", null, false);
		/**
		 * A second argument equal to the page name, giving the doubled name; it precedes the
		 * "_column_mapping_page" entry because a shorter prefix sorts first.
		 */
		public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL = new LinkToDocumentation("reference_guide/ref_import_excel.html", "ref_import_excel", false);
		public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_COLUMN_MAPPING_PAGE = new LinkToDocumentation("reference_guide/ref_import_excel.html", "ref_import_excel_column_mapping_page", false);
		public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_CONFIG_PAGE = new LinkToDocumentation("reference_guide/ref_import_excel.html", "ref_import_excel_config_page", false);
		public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_PREF_PAGE = new LinkToDocumentation("reference_guide/ref_import_excel.html", "ref_import_excel_pref_page", false);
		public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_SIMULATION_PAGE = new LinkToDocumentation("reference_guide/ref_import_excel.html", "ref_import_excel_simulation_page", false);
		public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_TABLE_MAPPING_PAGE = new LinkToDocumentation("reference_guide/ref_import_excel.html", "ref_import_excel_table_mapping_page", false);
		/**
		 * Page-level entry for ref_import_sql, followed by four constants for the same page.
		 */
		public static final LinkToDocumentation REF_IMPORT_SQL = new LinkToDocumentation("reference_guide/ref_import_sql.html", null, false);
		public static final LinkToDocumentation REF_IMPORT_SQL_REF_IMPORT_SQL_COLUMN_MAPPING_PAGE = new LinkToDocumentation("reference_guide/ref_import_sql.html", "ref_import_sql_column_mapping_page", false);
		public static final LinkToDocumentation REF_IMPORT_SQL_REF_IMPORT_SQL_CONFIG_PAGE = new LinkToDocumentation("reference_guide/ref_import_sql.html", "ref_import_sql_config_page", false);
		public static final LinkToDocumentation REF_IMPORT_SQL_REF_IMPORT_SQL_RESULTS_PAGE = new LinkToDocumentation("reference_guide/ref_import_sql.html", "ref_import_sql_results_page", false);
		public static final LinkToDocumentation REF_IMPORT_SQL_REF_IMPORT_SQL_TOP = new LinkToDocumentation("reference_guide/ref_import_sql.html", "ref_import_sql_top", false);
		/**
		 * Page-level entry for ref_import_xml, followed by one constant for the same page.
		 */
		public static final LinkToDocumentation REF_IMPORT_XML = new LinkToDocumentation("reference_guide/ref_import_xml.html", null, false);
		public static final LinkToDocumentation REF_IMPORT_XML_REF_IMPORT_XML = new LinkToDocumentation("reference_guide/ref_import_xml.html", "ref_import_xml", false);
		/**
		 * Page-level entry for ref_path_group, followed by one constant for its top.
		 */
		public static final LinkToDocumentation REF_PATH_GROUP = new LinkToDocumentation("reference_guide/ref_path_group.html", null, false);
		public static final LinkToDocumentation REF_PATH_GROUP_REF_PATH_GROUP_TOP = new LinkToDocumentation("reference_guide/ref_path_group.html", "ref_path_group_top", false);
		/**
		 * Page-level entry for ref_reference_data_group; the eleven constants after it share this
		 * path, the largest page block in REFERENCE_GUIDE.
		 */
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", null, false);
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_APPLICATIONTYPE680_67 = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", "ApplicationType680_67", false);
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_DATATYPEFF_69 = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", "DataTypeff_69", false);
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_MAPPINGTYPE21B4_70 = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", "MappingType21b4_70", false);
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_PREDEFINEDAPPLICATIONTYPE1FA8_68 = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", "PredefinedApplicationType1fa8_68", false);
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_PREDEFINEDMAPPINGTYPE1336_71 = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", "PredefinedMappingType1336_71", false);
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_PREDEFINEDTRANSFORMATIONFUNCTIONDA1_73 = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", "PredefinedTransformationFunctionda1_73", false);
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_TRANSFORMATIONFUNCTIONA05_72 = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", "TransformationFunctiona05_72", false);
		/**
		 * The four lower-case "ref_reference_data_..." entries follow the seven capitalised ones,
		 * keeping string order within the page.
		 */
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_REF_REFERENCE_DATA_DATE_TIME_PATTERN = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", "ref_reference_data_date_time_pattern", false);
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_REF_REFERENCE_DATA_GROUP_TOP = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", "ref_reference_data_group_top", false);
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_REF_REFERENCE_DATA_STYLE_PREF = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", "ref_reference_data_style_pref", false);
		public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_REF_REFERENCE_DATA_VALIDATOR = new LinkToDocumentation("reference_guide/ref_reference_data_group.html", "ref_reference_data_validator", false);
		/**
		 * Page-level entry for ref_semantic_model_group, followed by four constants for the same
		 * page.
		 */
		public static final LinkToDocumentation REF_SEMANTIC_MODEL_GROUP = new LinkToDocumentation("reference_guide/ref_semantic_model_group.html", null, false);
		public static final LinkToDocumentation REF_SEMANTIC_MODEL_GROUP_OBJECTCLASSADF_54 = new LinkToDocumentation("reference_guide/ref_semantic_model_group.html", "ObjectClassadf_54", false);
		public static final LinkToDocumentation REF_SEMANTIC_MODEL_GROUP_PROPERTY1948_56 = new LinkToDocumentation("reference_guide/ref_semantic_model_group.html", "Property1948_56", false);
		public static final LinkToDocumentation REF_SEMANTIC_MODEL_GROUP_PROPERTYBYOBJECTCLASSA7A_55 = new LinkToDocumentation("reference_guide/ref_semantic_model_group.html", "PropertyByObjectClassa7a_55", false);
		public static final LinkToDocumentation REF_SEMANTIC_MODEL_GROUP_REF_SEMANTIC_MODEL_GROUP_TOP = new LinkToDocumentation("reference_guide/ref_semantic_model_group.html", "ref_semantic_model_group_top", false);
		/**
		 * Page-level entry for ref_services, followed by five constants for the same page.
		 */
		public static final LinkToDocumentation REF_SERVICES = new LinkToDocumentation("reference_guide/ref_services.html", null, false);
		public static final LinkToDocumentation REF_SERVICES_SERVICECLEANALLCONFIGURATION8E7_43 = new LinkToDocumentation("reference_guide/ref_services.html", "ServiceCleanAllConfiguration8e7_43", false);
		public static final LinkToDocumentation REF_SERVICES_SERVICECLEANUNUSEDPATHS2550_44 = new LinkToDocumentation("reference_guide/ref_services.html", "ServiceCleanUnusedPaths2550_44", false);
		public static final LinkToDocumentation REF_SERVICES_REF_SERVICES_APPLICATION_TYPE = new LinkToDocumentation("reference_guide/ref_services.html", "ref_services_application_type", false);
		public static final LinkToDocumentation REF_SERVICES_REF_SERVICES_IMPORT_EXPORT_CONFIGURATION = new LinkToDocumentation("reference_guide/ref_services.html", "ref_services_import_export_configuration", false);
		public static final LinkToDocumentation REF_SERVICES_REF_SERVICES_OVERVIEW = new LinkToDocumentation("reference_guide/ref_services.html", "ref_services_overview", false);
		/**
		 * Page-level entry for ref_transfer_opts with nothing after it: the page has no entry
		 * passing a second argument, and it closes REFERENCE_GUIDE.
		 */
		public static final LinkToDocumentation REF_TRANSFER_OPTS = new LinkToDocumentation("reference_guide/ref_transfer_opts.html", null, false);
	}

	/**
	 * Holds the 77 entries under "user_guide/", over 24 pages whose file names start with "user_".
	 * Ten of those pages have only the null entry, for example user_basic_architecture and the
	 * three user_migration pages. The others list their page entry first, then the entries that
	 * pass a second argument.
	 */
	public static final class USER_GUIDE {
		/**
		 * Page-level entry with no other entries for this page; the next line moves on to a
		 * different file.
		 */
		public static final LinkToDocumentation USER_BASIC_ARCHITECTURE = new LinkToDocumentation("user_guide/user_basic_architecture.html", null, false);
		/**
		 * Page-level entry for user_basic_mapping_tasks, followed by three constants for the same
		 * page. Their second arguments start "user_basic_tasks_" and not the page name, so each
		 * constant name joins both in full.
		 */
		public static final LinkToDocumentation USER_BASIC_MAPPING_TASKS = new LinkToDocumentation("user_guide/user_basic_mapping_tasks.html", null, false);
		public static final LinkToDocumentation USER_BASIC_MAPPING_TASKS_USER_BASIC_TASKS_ADMINISTRATORS = new LinkToDocumentation("user_guide/user_basic_mapping_tasks.html", "user_basic_tasks_administrators", false);
		public static final LinkToDocumentation USER_BASIC_MAPPING_TASKS_USER_BASIC_TASKS_BUSINESS_USERS = new LinkToDocumentation("user_guide/user_basic_mapping_tasks.html", "user_basic_tasks_business_users", false);
		public static final LinkToDocumentation USER_BASIC_MAPPING_TASKS_USER_BASIC_TASKS_TOP = new LinkToDocumentation("user_guide/user_basic_mapping_tasks.html", "user_basic_tasks_top", false);
		/**
		 * Single entry for user_bidirectional_mapping; nothing else in this class uses that path.
		 */
		public static final LinkToDocumentation USER_BIDIRECTIONAL_MAPPING = new LinkToDocumentation("user_guide/user_bidirectional_mapping.html", null, false);
		/**
		 * Page-level entry for user_connecting_sql_datasource, followed by three constants: back
		 * end, front end and overview.
		 */
		public static final LinkToDocumentation USER_CONNECTING_SQL_DATASOURCE = new LinkToDocumentation("user_guide/user_connecting_sql_datasource.html", null, false);
		public static final LinkToDocumentation USER_CONNECTING_SQL_DATASOURCE_USER_CONNECTING_SQL_BACK_END = new LinkToDocumentation("user_guide/user_connecting_sql_datasource.html", "user_connecting_sql_back_end", false);
		public static final LinkToDocumentation USER_CONNECTING_SQL_DATASOURCE_USER_CONNECTING_SQL_FRONT_END = new LinkToDocumentation("user_guide/user_connecting_sql_datasource.html", "user_connecting_sql_front_end", false);
		public static final LinkToDocumentation USER_CONNECTING_SQL_DATASOURCE_USER_CONNECTING_SQL_OVERVIEW = new LinkToDocumentation("user_guide/user_connecting_sql_datasource.html", "user_connecting_sql_overview", false);
		/**
		 * Single entry for user_converting_with_cross_reference.
		 */
		public static final LinkToDocumentation USER_CONVERTING_WITH_CROSS_REFERENCE = new LinkToDocumentation("user_guide/user_converting_with_cross_reference.html", null, false);
		/**
		 * Page-level entry for user_custom_data_mapping, followed by four constants for the same
		 * page; the two capitalised "Xml..." arguments come before the lower-case ones.
		 */
		public static final LinkToDocumentation USER_CUSTOM_DATA_MAPPING = new LinkToDocumentation("user_guide/user_custom_data_mapping.html", null, false);
		public static final LinkToDocumentation USER_CUSTOM_DATA_MAPPING_XMLEXPORT286_16 = new LinkToDocumentation("user_guide/user_custom_data_mapping.html", "XmlExport286_16", false);
		public static final LinkToDocumentation USER_CUSTOM_DATA_MAPPING_XMLIMPORTC0C_17 = new LinkToDocumentation("user_guide/user_custom_data_mapping.html", "XmlImportc0c_17", false);
		/**
		 * Second argument equal to the page name, giving the doubled constant name; it is a
		 * different constant from USER_CUSTOM_DATA_MAPPING, which passes null.
		 */
		public static final LinkToDocumentation USER_CUSTOM_DATA_MAPPING_USER_CUSTOM_DATA_MAPPING = new LinkToDocumentation("user_guide/user_custom_data_mapping.html", "user_custom_data_mapping", false);
		public static final LinkToDocumentation USER_CUSTOM_DATA_MAPPING_USER_CUSTOM_DATA_MAPPING_TOP = new LinkToDocumentation("user_guide/user_custom_data_mapping.html", "user_custom_data_mapping_top", false);
		/**
		 * Page-level entry for user_data_mapping, followed by one constant for its top.
		 */
		public static final LinkToDocumentation USER_DATA_MAPPING = new LinkToDocumentation("user_guide/user_data_mapping.html", null, false);
		public static final LinkToDocumentation USER_DATA_MAPPING_USER_DATA_MAPPING_TOP = new LinkToDocumentation("user_guide/user_data_mapping.html", "user_data_mapping_top", false);
		/**
		 * Single entry for user_default_options.
		 */
		public static final LinkToDocumentation USER_DEFAULT_OPTIONS = new LinkToDocumentation("user_guide/user_default_options.html", null, false);
		/**
		 * Page-level entry for user_export_overview, followed by nine constants that pick out
		 * parts of the same page.
		 */
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW = new LinkToDocumentation("user_guide/user_export_overview.html", null, false);
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_CSV = new LinkToDocumentation("user_guide/user_export_overview.html", "user_export_csv", false);
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_EXCEL = new LinkToDocumentation("user_guide/user_export_overview.html", "user_export_excel", false);
		/**
		 * The dataset and table entries on this line and the next extend the "user_export_excel"
		 * argument, so they sort directly after it.
		 */
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_EXCEL_DATASET = new LinkToDocumentation("user_guide/user_export_overview.html", "user_export_excel_dataset", false);
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_EXCEL_TABLE = new LinkToDocumentation("user_guide/user_export_overview.html", "user_export_excel_table", false);
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_OVERVIEW_TOP = new LinkToDocumentation("user_guide/user_export_overview.html", "user_export_overview_top", false);
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_RELATED_DATA = new LinkToDocumentation("user_guide/user_export_overview.html", "user_export_related_data", false);
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_SQL = new LinkToDocumentation("user_guide/user_export_overview.html", "user_export_sql", false);
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_VALIDATION_MESSAGES = new LinkToDocumentation("user_guide/user_export_overview.html", "user_export_validation_messages", false);
		public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_XML = new LinkToDocumentation("user_guide/user_export_overview.html", "user_export_xml", false);
		/**
		 * Page-level entry for user_import_overview; the twelve constants after it share this
		 * path, the largest page block in USER_GUIDE.
		 */
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW = new LinkToDocumentation("user_guide/user_import_overview.html", null, false);
		/**
		 * Generic second arguments such as "configuration_page" do not repeat the page name, so
		 * these five constant names are simply the page prefix plus the argument.
		 */
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_CONFIGURATION_PAGE = new LinkToDocumentation("user_guide/user_import_overview.html", "configuration_page", false);
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_FILE_SELECT_PAGE = new LinkToDocumentation("user_guide/user_import_overview.html", "file_select_page", false);
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_MAPPING_PAGE = new LinkToDocumentation("user_guide/user_import_overview.html", "mapping_page", false);
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_PREVIEW_PAGE = new LinkToDocumentation("user_guide/user_import_overview.html", "preview_page", false);
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_RESULTS_PAGE = new LinkToDocumentation("user_guide/user_import_overview.html", "results_page", false);
		/**
		 * From here the second arguments start with "user_", so they come after the five generic
		 * ones above in string order.
		 */
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORT_OVERVIEW_COMMON_PAGES = new LinkToDocumentation("user_guide/user_import_overview.html", "user_import_overview_common_pages", false);
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORT_OVERVIEW_CSV = new LinkToDocumentation("user_guide/user_import_overview.html", "user_import_overview_csv", false);
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORT_OVERVIEW_EXCEL = new LinkToDocumentation("user_guide/user_import_overview.html", "user_import_overview_excel", false);
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORT_OVERVIEW_TOP = new LinkToDocumentation("user_guide/user_import_overview.html", "user_import_overview_top", false);
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORT_OVERVIEW_XML = new LinkToDocumentation("user_guide/user_import_overview.html", "user_import_overview_xml", false);
		/**
		 * These last two entries for the page have arguments starting "user_importing_sql", which
		 * sort after all the "user_import_overview_" ones.
		 */
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORTING_SQL = new LinkToDocumentation("user_guide/user_import_overview.html", "user_importing_sql", false);
		public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORTING_SQL_STEPS = new LinkToDocumentation("user_guide/user_import_overview.html", "user_importing_sql_steps", false);
		/**
		 * Page-level entry for user_introduction, followed by three constants for the same page.
		 */
		public static final LinkToDocumentation USER_INTRODUCTION = new LinkToDocumentation("user_guide/user_introduction.html", null, false);
		public static final LinkToDocumentation USER_INTRODUCTION_USER_INTRO_DATA_MODELING = new LinkToDocumentation("user_guide/user_introduction.html", "user_intro_data_modeling", false);
		public static final LinkToDocumentation USER_INTRODUCTION_USER_INTRO_DATA_MOVEMENT = new LinkToDocumentation("user_guide/user_introduction.html", "user_intro_data_movement", false);
		public static final LinkToDocumentation USER_INTRODUCTION_USER_INTRO_TOP = new LinkToDocumentation("user_guide/user_introduction.html", "user_intro_top", false);
		/**
		 * Page-level entry for user_known_limitations, followed by five constants for the same
		 * page.
		 */
		public static final LinkToDocumentation USER_KNOWN_LIMITATIONS = new LinkToDocumentation("user_guide/user_known_limitations.html", null, false);
		public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_DATAEXCHANGE1D58_77 = new LinkToDocumentation("user_guide/user_known_limitations.html", "DataExchange1d58_77", false);
		public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_DYNAMICDATAMODELING112D_80 = new LinkToDocumentation("user_guide/user_known_limitations.html", "DynamicDataModeling112d_80", false);
		/**
		 * This second argument starts "KnownLimitations_dataExchange" rather than the page name,
		 * so that text appears only once in the constant name.
		 */
		public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_KNOWNLIMITATIONS_DATAEXCHANGE_TOPPAGE = new LinkToDocumentation("user_guide/user_known_limitations.html", "KnownLimitations_dataExchange_topPage", false);
		public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_SQLEXPORT16E5_78 = new LinkToDocumentation("user_guide/user_known_limitations.html", "SqlExport16e5_78", false);
		public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_SQLIMPORT1DC6_79 = new LinkToDocumentation("user_guide/user_known_limitations.html", "SqlImport1dc6_79", false);
		/**
		 * Page-level entry for user_mapping_concepts, followed by one constant for the same page.
		 */
		public static final LinkToDocumentation USER_MAPPING_CONCEPTS = new LinkToDocumentation("user_guide/user_mapping_concepts.html", null, false);
		/**
		 * Its second argument names a different topic from the page, so the constant joins
		 * "USER_MAPPING_CONCEPTS" and "USER_BASIC_ARCHITECTURE_CONCEPT_DEFINITIONS"; it still
		 * targets user_mapping_concepts.html, not the user_basic_architecture page.
		 */
		public static final LinkToDocumentation USER_MAPPING_CONCEPTS_USER_BASIC_ARCHITECTURE_CONCEPT_DEFINITIONS = new LinkToDocumentation("user_guide/user_mapping_concepts.html", "user_basic_architecture_concept_definitions", false);
		/**
		 * Page-level entry for user_mapping_generate_constant_values, followed by three constants
		 * for the same page.
		 */
		public static final LinkToDocumentation USER_MAPPING_GENERATE_CONSTANT_VALUES = new LinkToDocumentation("user_guide/user_mapping_generate_constant_values.html", null, false);
		public static final LinkToDocumentation USER_MAPPING_GENERATE_CONSTANT_VALUES_USER_MAPPING_CONSTANT_STEPS = new LinkToDocumentation("user_guide/user_mapping_generate_constant_values.html", "user_mapping_constant_steps", false);
		public static final LinkToDocumentation USER_MAPPING_GENERATE_CONSTANT_VALUES_USER_MAPPING_FOR_CONSTANTS_TOP = new LinkToDocumentation("user_guide/user_mapping_generate_constant_values.html", "user_mapping_for_constants_top", false);
		public static final LinkToDocumentation USER_MAPPING_GENERATE_CONSTANT_VALUES_USER_MAPPING_GENERATING_CONSTANT_VALUES = new LinkToDocumentation("user_guide/user_mapping_generate_constant_values.html", "user_mapping_generating_constant_values", false);
		/**
		 * Page-level entry for user_mapping_report, followed by one constant for its top.
		 */
		public static final LinkToDocumentation USER_MAPPING_REPORT = new LinkToDocumentation("user_guide/user_mapping_report.html", null, false);
		public static final LinkToDocumentation USER_MAPPING_REPORT_USER_MAPPING_REPORT_TOP = new LinkToDocumentation("user_guide/user_mapping_report.html", "user_mapping_report_top", false);
		/**
		 * Page-level entry for user_mapping_semantic_model, followed by four constants for the
		 * same page.
		 */
		public static final LinkToDocumentation USER_MAPPING_SEMANTIC_MODEL = new LinkToDocumentation("user_guide/user_mapping_semantic_model.html", null, false);
		public static final LinkToDocumentation USER_MAPPING_SEMANTIC_MODEL_AUTOMATICDATAMAPPING2520_6 = new LinkToDocumentation("user_guide/user_mapping_semantic_model.html", "AutomaticDataMapping2520_6", false);
		public static final LinkToDocumentation USER_MAPPING_SEMANTIC_MODEL_BUSINESSDATALINEAGE151F_5 = new LinkToDocumentation("user_guide/user_mapping_semantic_model.html", "BusinessDataLineage151f_5", false);
		public static final LinkToDocumentation USER_MAPPING_SEMANTIC_MODEL_INTEGRATIONWITHTHEGOVERNANCEPROCESS1C71_7 = new LinkToDocumentation("user_guide/user_mapping_semantic_model.html", "IntegrationWithTheGovernanceProcess1c71_7", false);
		/**
		 * The top entry's second argument is "user_semantic_model_top", without "mapping", so the
		 * constant name repeats only part of the page name.
		 */
		public static final LinkToDocumentation USER_MAPPING_SEMANTIC_MODEL_USER_SEMANTIC_MODEL_TOP = new LinkToDocumentation("user_guide/user_mapping_semantic_model.html", "user_semantic_model_top", false);
		/**
		 * The next five lines are pages with only their null entry: two migration pages, a
		 * migration overview, and two permission pages.
		 */
		public static final LinkToDocumentation USER_MIGRATION_EXPORTING = new LinkToDocumentation("user_guide/user_migration_exporting.html", null, false);
		public static final LinkToDocumentation USER_MIGRATION_IMPORTING = new LinkToDocumentation("user_guide/user_migration_importing.html", null, false);
		public static final LinkToDocumentation USER_MIGRATION_OVERVIEW = new LinkToDocumentation("user_guide/user_migration_overview.html", null, false);
		public static final LinkToDocumentation USER_PREFERENCE_PERMISSIONS = new LinkToDocumentation("user_guide/user_preference_permissions.html", null, false);
		public static final LinkToDocumentation USER_SETTING_PERMISSIONS = new LinkToDocumentation("user_guide/user_setting_permissions.html", null, false);
		/**
		 * Page-level entry for user_splitting_aggregating_fields, followed by one constant for its
		 * top.
		 */
		public static final LinkToDocumentation USER_SPLITTING_AGGREGATING_FIELDS = new LinkToDocumentation("user_guide/user_splitting_aggregating_fields.html", null, false);
		public static final LinkToDocumentation USER_SPLITTING_AGGREGATING_FIELDS_USER_SPLITTING_AGGREGATING_TOP = new LinkToDocumentation("user_guide/user_splitting_aggregating_fields.html", "user_splitting_aggregating_top", false);
		/**
		 * Page-level entry for user_transfer_advanced_config, followed by two constants for the
		 * same page.
		 */
		public static final LinkToDocumentation USER_TRANSFER_ADVANCED_CONFIG = new LinkToDocumentation("user_guide/user_transfer_advanced_config.html", null, false);
		public static final LinkToDocumentation USER_TRANSFER_ADVANCED_CONFIG_USER_ADVANCED_CONFIG_TRANSFER = new LinkToDocumentation("user_guide/user_transfer_advanced_config.html", "user_advanced_config_transfer", false);
		public static final LinkToDocumentation USER_TRANSFER_ADVANCED_CONFIG_USER_CONFIG_MAPPING_FOR_TRANSFER = new LinkToDocumentation("user_guide/user_transfer_advanced_config.html", "user_config_mapping_for_transfer", false);
		/**
		 * Page-level entry for user_transfer_overview; together with the line after it, it closes
		 * USER_GUIDE.
		 */
		public static final LinkToDocumentation USER_TRANSFER_OVERVIEW = new LinkToDocumentation("user_guide/user_transfer_overview.html", null, false);
		public static final LinkToDocumentation USER_TRANSFER_OVERVIEW_USER_TRANSFER_OVERVIEW_TOP = new LinkToDocumentation("user_guide/user_transfer_overview.html", "user_transfer_overview_top", false);
	}

	/**
	 * Holds the 142 entries under "release_note/" for two pages: latest_release_notes, which has
	 * only its null entry, and release_notes, which has a null entry followed by 140 entries that
	 * pass a second argument. Because the names come from upper-casing, two second arguments that
	 * differ only in letter case would map to the same constant name and fail to compile, so a new
	 * argument must differ in more than case from the ones here.
	 */
	public static final class RELEASE_NOTE {
		/**
		 * Single entry for latest_release_notes.html; it is a separate page from
		 * release_notes.html on the next line, not a part of it.
		 */
		public static final LinkToDocumentation LATEST_RELEASE_NOTES = new LinkToDocumentation("release_note/latest_release_notes.html", null, false);
		/**
		 * Page-level entry for release_notes.html; every constant after it in this class shares
		 * this path string.
		 */
		public static final LinkToDocumentation RELEASE_NOTES = new LinkToDocumentation("release_note/release_notes.html", null, false);
		/**
		 * Second argument "API" maps to RELEASE_NOTES_API, and "api_updates" on the next line maps
		 * to RELEASE_NOTES_API_UPDATES; upper-case "API" comes first because upper-case letters
		 * sort before lower-case.
		 */
		public static final LinkToDocumentation RELEASE_NOTES_API = new LinkToDocumentation("release_note/release_notes.html", "API", false);
		public static final LinkToDocumentation RELEASE_NOTES_API_UPDATES = new LinkToDocumentation("release_note/release_notes.html", "api_updates", false);
		/**
		 * The long run of entries that begins here follows string order on the second argument
		 * rather than numeric order, so entries whose digits are shorter come later in the run.
		 */
		public static final LinkToDocumentation RELEASE_NOTES_BUG_12897 = new LinkToDocumentation("release_note/release_notes.html", "bug_12897", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_12947 = new LinkToDocumentation("release_note/release_notes.html", "bug_12947", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_13150 = new LinkToDocumentation("release_note/release_notes.html", "bug_13150", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_13470 = new LinkToDocumentation("release_note/release_notes.html", "bug_13470", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_13484 = new LinkToDocumentation("release_note/release_notes.html", "bug_13484", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_13580 = new LinkToDocumentation("release_note/release_notes.html", "bug_13580", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_13642 = new LinkToDocumentation("release_note/release_notes.html", "bug_13642", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_14491 = new LinkToDocumentation("release_note/release_notes.html", "bug_14491", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_14864 = new LinkToDocumentation("release_note/release_notes.html", "bug_14864", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_14918 = new LinkToDocumentation("release_note/release_notes.html", "bug_14918", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_16854 = new LinkToDocumentation("release_note/release_notes.html", "bug_16854", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_17023 = new LinkToDocumentation("release_note/release_notes.html", "bug_17023", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_17386 = new LinkToDocumentation("release_note/release_notes.html", "bug_17386", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_17633 = new LinkToDocumentation("release_note/release_notes.html", "bug_17633", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_17936 = new LinkToDocumentation("release_note/release_notes.html", "bug_17936", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_17946 = new LinkToDocumentation("release_note/release_notes.html", "bug_17946", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_18993 = new LinkToDocumentation("release_note/release_notes.html", "bug_18993", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_19077 = new LinkToDocumentation("release_note/release_notes.html", "bug_19077", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_19157 = new LinkToDocumentation("release_note/release_notes.html", "bug_19157", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_19239 = new LinkToDocumentation("release_note/release_notes.html", "bug_19239", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_19516 = new LinkToDocumentation("release_note/release_notes.html", "bug_19516", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_19755 = new LinkToDocumentation("release_note/release_notes.html", "bug_19755", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_20121 = new LinkToDocumentation("release_note/release_notes.html", "bug_20121", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_20270 = new LinkToDocumentation("release_note/release_notes.html", "bug_20270", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_20587 = new LinkToDocumentation("release_note/release_notes.html", "bug_20587", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_20689 = new LinkToDocumentation("release_note/release_notes.html", "bug_20689", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_20691 = new LinkToDocumentation("release_note/release_notes.html", "bug_20691", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_20762 = new LinkToDocumentation("release_note/release_notes.html", "bug_20762", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_20965 = new LinkToDocumentation("release_note/release_notes.html", "bug_20965", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_20982 = new LinkToDocumentation("release_note/release_notes.html", "bug_20982", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_21003 = new LinkToDocumentation("release_note/release_notes.html", "bug_21003", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_21108 = new LinkToDocumentation("release_note/release_notes.html", "bug_21108", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_21189 = new LinkToDocumentation("release_note/release_notes.html", "bug_21189", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_21205 = new LinkToDocumentation("release_note/release_notes.html", "bug_21205", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_21222 = new LinkToDocumentation("release_note/release_notes.html", "bug_21222", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_21814 = new LinkToDocumentation("release_note/release_notes.html", "bug_21814", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_21865 = new LinkToDocumentation("release_note/release_notes.html", "bug_21865", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_22158 = new LinkToDocumentation("release_note/release_notes.html", "bug_22158", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_22220 = new LinkToDocumentation("release_note/release_notes.html", "bug_22220", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_22838 = new LinkToDocumentation("release_note/release_notes.html", "bug_22838", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_23078 = new LinkToDocumentation("release_note/release_notes.html", "bug_23078", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_23598 = new LinkToDocumentation("release_note/release_notes.html", "bug_23598", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_24431 = new LinkToDocumentation("release_note/release_notes.html", "bug_24431", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_24772 = new LinkToDocumentation("release_note/release_notes.html", "bug_24772", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_24773 = new LinkToDocumentation("release_note/release_notes.html", "bug_24773", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_24775 = new LinkToDocumentation("release_note/release_notes.html", "bug_24775", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_25031 = new LinkToDocumentation("release_note/release_notes.html", "bug_25031", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_25618 = new LinkToDocumentation("release_note/release_notes.html", "bug_25618", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_25977 = new LinkToDocumentation("release_note/release_notes.html", "bug_25977", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_25984 = new LinkToDocumentation("release_note/release_notes.html", "bug_25984", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_25985 = new LinkToDocumentation("release_note/release_notes.html", "bug_25985", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_25987 = new LinkToDocumentation("release_note/release_notes.html", "bug_25987", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26036 = new LinkToDocumentation("release_note/release_notes.html", "bug_26036", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26288 = new LinkToDocumentation("release_note/release_notes.html", "bug_26288", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26347 = new LinkToDocumentation("release_note/release_notes.html", "bug_26347", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26361 = new LinkToDocumentation("release_note/release_notes.html", "bug_26361", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26562 = new LinkToDocumentation("release_note/release_notes.html", "bug_26562", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26643 = new LinkToDocumentation("release_note/release_notes.html", "bug_26643", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26683 = new LinkToDocumentation("release_note/release_notes.html", "bug_26683", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26685 = new LinkToDocumentation("release_note/release_notes.html", "bug_26685", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26751 = new LinkToDocumentation("release_note/release_notes.html", "bug_26751", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26767 = new LinkToDocumentation("release_note/release_notes.html", "bug_26767", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26837 = new LinkToDocumentation("release_note/release_notes.html", "bug_26837", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26847 = new LinkToDocumentation("release_note/release_notes.html", "bug_26847", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26865 = new LinkToDocumentation("release_note/release_notes.html", "bug_26865", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26866 = new LinkToDocumentation("release_note/release_notes.html", "bug_26866", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26869 = new LinkToDocumentation("release_note/release_notes.html", "bug_26869", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26888 = new LinkToDocumentation("release_note/release_notes.html", "bug_26888", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_26940 = new LinkToDocumentation("release_note/release_notes.html", "bug_26940", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_27014 = new LinkToDocumentation("release_note/release_notes.html", "bug_27014", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_27284 = new LinkToDocumentation("release_note/release_notes.html", "bug_27284", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_27417 = new LinkToDocumentation("release_note/release_notes.html", "bug_27417", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_27436 = new LinkToDocumentation("release_note/release_notes.html", "bug_27436", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_27555 = new LinkToDocumentation("release_note/release_notes.html", "bug_27555", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_27638 = new LinkToDocumentation("release_note/release_notes.html", "bug_27638", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_27655 = new LinkToDocumentation("release_note/release_notes.html", "bug_27655", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_27657 = new LinkToDocumentation("release_note/release_notes.html", "bug_27657", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_27675 = new LinkToDocumentation("release_note/release_notes.html", "bug_27675", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_27702 = new LinkToDocumentation("release_note/release_notes.html", "bug_27702", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_28338 = new LinkToDocumentation("release_note/release_notes.html", "bug_28338", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_28902 = new LinkToDocumentation("release_note/release_notes.html", "bug_28902", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_29258 = new LinkToDocumentation("release_note/release_notes.html", "bug_29258", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_29311 = new LinkToDocumentation("release_note/release_notes.html", "bug_29311", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_29338 = new LinkToDocumentation("release_note/release_notes.html", "bug_29338", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_29463 = new LinkToDocumentation("release_note/release_notes.html", "bug_29463", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_29622 = new LinkToDocumentation("release_note/release_notes.html", "bug_29622", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_29640 = new LinkToDocumentation("release_note/release_notes.html", "bug_29640", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_30231 = new LinkToDocumentation("release_note/release_notes.html", "bug_30231", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_31283 = new LinkToDocumentation("release_note/release_notes.html", "bug_31283", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_31356 = new LinkToDocumentation("release_note/release_notes.html", "bug_31356", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_31664 = new LinkToDocumentation("release_note/release_notes.html", "bug_31664", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_31779 = new LinkToDocumentation("release_note/release_notes.html", "bug_31779", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_31789 = new LinkToDocumentation("release_note/release_notes.html", "bug_31789", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_31874 = new LinkToDocumentation("release_note/release_notes.html", "bug_31874", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_32019 = new LinkToDocumentation("release_note/release_notes.html", "bug_32019", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_32182 = new LinkToDocumentation("release_note/release_notes.html", "bug_32182", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_32669 = new LinkToDocumentation("release_note/release_notes.html", "bug_32669", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_32799 = new LinkToDocumentation("release_note/release_notes.html", "bug_32799", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_33297 = new LinkToDocumentation("release_note/release_notes.html", "bug_33297", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_6938 = new LinkToDocumentation("release_note/release_notes.html", "bug_6938", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_6939 = new LinkToDocumentation("release_note/release_notes.html", "bug_6939", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_6940 = new LinkToDocumentation("release_note/release_notes.html", "bug_6940", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_6941 = new LinkToDocumentation("release_note/release_notes.html", "bug_6941", false);
		/**
		 * Where a second argument contains dots, as on the following lines, the constant name
		 * replaces each dot with an underscore, because a dot cannot appear in a Java identifier.
		 */
		public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX = new LinkToDocumentation("release_note/release_notes.html", "bug_Adix", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_1 = new LinkToDocumentation("release_note/release_notes.html", "bug_Adix_2.0.1", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_2 = new LinkToDocumentation("release_note/release_notes.html", "bug_Adix_2.0.2", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_3 = new LinkToDocumentation("release_note/release_notes.html", "bug_Adix_2.0.3", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_4 = new LinkToDocumentation("release_note/release_notes.html", "bug_Adix_2.0.4", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_5 = new LinkToDocumentation("release_note/release_notes.html", "bug_Adix_2.0.5", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_7 = new LinkToDocumentation("release_note/release_notes.html", "bug_Adix_2.0.7", false);
		/**
		 * Entry whose second argument is exactly "bug_fixes"; the suffixed variants on the
		 * following lines extend that argument and so sort directly after it.
		 */
		public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES = new LinkToDocumentation("release_note/release_notes.html", "bug_fixes", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_242 = new LinkToDocumentation("release_note/release_notes.html", "bug_fixes_GA_242", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_243 = new LinkToDocumentation("release_note/release_notes.html", "bug_fixes_GA_243", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_244 = new LinkToDocumentation("release_note/release_notes.html", "bug_fixes_GA_244", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_245 = new LinkToDocumentation("release_note/release_notes.html", "bug_fixes_GA_245", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_246 = new LinkToDocumentation("release_note/release_notes.html", "bug_fixes_GA_246", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_248 = new LinkToDocumentation("release_note/release_notes.html", "bug_fixes_GA_248", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_249 = new LinkToDocumentation("release_note/release_notes.html", "bug_fixes_GA_249", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_250 = new LinkToDocumentation("release_note/release_notes.html", "bug_fixes_GA_250", false);
		public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_260 = new LinkToDocumentation("release_note/release_notes.html", "bug_fixes_GA_260", false);
		/**
		 * From here to the end, the second arguments start with letters after "b", so these
		 * entries follow all the "bug_" ones above.
		 */
		public static final LinkToDocumentation RELEASE_NOTES_DATA_TRANSFER_ENHANCEMENTS = new LinkToDocumentation("release_note/release_notes.html", "data_transfer_enhancements", false);
		public static final LinkToDocumentation RELEASE_NOTES_GENERATE_CONSTANT_VALUES = new LinkToDocumentation("release_note/release_notes.html", "generate_constant_values", false);
		public static final LinkToDocumentation RELEASE_NOTES_IMPORT_EXPORT_CONFIG_GA_242 = new LinkToDocumentation("release_note/release_notes.html", "import_export_config_GA_242", false);
		/**
		 * "java_api" and its suffixed variant are distinct from the "API" and "api_updates"
		 * entries near the top of this class; their constant names differ because the arguments
		 * differ in more than letter case.
		 */
		public static final LinkToDocumentation RELEASE_NOTES_JAVA_API = new LinkToDocumentation("release_note/release_notes.html", "java_api", false);
		public static final LinkToDocumentation RELEASE_NOTES_JAVA_API_GA_242 = new LinkToDocumentation("release_note/release_notes.html", "java_api_GA_242", false);
		public static final LinkToDocumentation RELEASE_NOTES_MODEL_GENERATION = new LinkToDocumentation("release_note/release_notes.html", "model_generation", false);
		public static final LinkToDocumentation RELEASE_NOTES_NEW_FEATURES_GA_242 = new LinkToDocumentation("release_note/release_notes.html", "new_features_GA_242", false);
		public static final LinkToDocumentation RELEASE_NOTES_READ_ONLY_PK_GA_242 = new LinkToDocumentation("release_note/release_notes.html", "read_only_pk_GA_242", false);
		public static final LinkToDocumentation RELEASE_NOTES_RECORD_FILTERING = new LinkToDocumentation("release_note/release_notes.html", "record_filtering", false);
		/**
		 * The eight "rel_notes_250_..." entries form one run because they share that prefix in
		 * their second argument.
		 */
		public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_ADDITIONAL_UPDATES = new LinkToDocumentation("release_note/release_notes.html", "rel_notes_250_additional_updates", false);
		public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_COLUMN_MAPPING = new LinkToDocumentation("release_note/release_notes.html", "rel_notes_250_column_mapping", false);
		public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_DEFAULT_OPTIONS_PERMISSIONS = new LinkToDocumentation("release_note/release_notes.html", "rel_notes_250_default_options_permissions", false);
		public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_RELATED_DATA = new LinkToDocumentation("release_note/release_notes.html", "rel_notes_250_related_data", false);
		public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_SQL_DATA_SOURCE = new LinkToDocumentation("release_note/release_notes.html", "rel_notes_250_sql_data_source", false);
		public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_TRANS_FUNCTION = new LinkToDocumentation("release_note/release_notes.html", "rel_notes_250_trans_function", false);
		public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_TRANSFER_OPTIONS = new LinkToDocumentation("release_note/release_notes.html", "rel_notes_250_transfer_options", false);
		public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_VALIDATION_MESSAGES = new LinkToDocumentation("release_note/release_notes.html", "rel_notes_250_validation_messages", false);
		/**
		 * Last entry of RELEASE_NOTE and of the outer class; it shares the release_notes.html path
		 * with all the entries from the page-level line down to here.
		 */
		public static final LinkToDocumentation RELEASE_NOTES_TRANSFER_ANY_TABLE = new LinkToDocumentation("release_note/release_notes.html", "transfer_any_table", false);
	}
}
