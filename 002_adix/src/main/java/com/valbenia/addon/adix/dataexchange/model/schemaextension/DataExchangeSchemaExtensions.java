/*
 * Labels the data-exchange dataset and sets the access rules for its tables and fields. The static
 * fields build each target path once, when the class loads. Table paths come from generated path
 * constants, and each field path is its table path plus the field's own step. defineExtensions
 * then gives those paths four kinds of rule: fixed read-only, custom rule objects, rules on table
 * records, and fixed hidden rules on four configuration tables. The label, description and
 * documentation link do not depend on their arguments.
 */
package com.valbenia.addon.adix.dataexchange.model.schemaextension;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationByTypePathAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.DataspaceAndDatasetAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.FieldPathForEBXAndDefaultXMLAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.MappingTypeAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.PathAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.PathTableAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.TablePathForEBXAndDefaultXMLAccessRule;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.service.AccessRule;

public final class DataExchangeSchemaExtensions extends SchemaExtensionsForAdvancedIntegration {

	/**
	 * Base path of the path table; the three field constants below extend it with the dataspace,
	 * dataset and path steps.
	 */
	private static final Path PATH_TABLE = DataExchangePaths._DataExchange_Path_Path.getPathInSchema();

	private static final Path PATH_TABLE_DATASPACE_FIELD = PATH_TABLE.add(DataExchangePaths._DataExchange_Path_Path._Dataspace);

	private static final Path PATH_TABLE_DATASET_FIELD = PATH_TABLE.add(DataExchangePaths._DataExchange_Path_Path._Dataset);

	private static final Path PATH_TABLE_PATH_FIELD = PATH_TABLE.add(DataExchangePaths._DataExchange_Path_Path._Path);

	/**
	 * Application table path; its name and last-modified fields are set read-only in
	 * defineExtensions.
	 */
	private static final Path APPLICATION_TABLE = DataExchangePaths._DataExchange_Application_Application.getPathInSchema();

	private static final Path APPLICATION_TABLE_NAME_FIELD = APPLICATION_TABLE.add(DataExchangePaths._DataExchange_Application_Application._Name);

	private static final Path APPLICATION_TABLE_LAST_MODIFIED_FIELD = APPLICATION_TABLE.add(DataExchangePaths._DataExchange_Application_Application._LastModified);

	/**
	 * The table table and the field table each have an FKPath field and a Name field, and each
	 * pair shares one rule class.
	 */
	private static final Path TABLE_TABLE = DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema();

	private static final Path TABLE_TABLE_FKPATH_FIELD = TABLE_TABLE.add(DataExchangePaths._DataExchange_DataModel_Table._FKPath);

	private static final Path TABLE_TABLE_NAME_FIELD = TABLE_TABLE.add(DataExchangePaths._DataExchange_DataModel_Table._Name);

	private static final Path FIELD_TABLE = DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema();

	private static final Path FIELD_TABLE_FKPATH_FIELD = FIELD_TABLE.add(DataExchangePaths._DataExchange_DataModel_Field._FKPath);

	private static final Path FIELD_TABLE_NAME_FIELD = FIELD_TABLE.add(DataExchangePaths._DataExchange_DataModel_Field._Name);

	/**
	 * Both mapping tables have an ApplicationByTypeName field, and each of these fields is fixed
	 * as read-only.
	 */
	private static final Path TABLE_MAPPING_TABLE = DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema();

	private static final Path TABLE_MAPPING_TABLE_APPLICATION_TYPE_NAME = TABLE_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_TableMapping._ApplicationByTypeName);

	private static final Path FIELD_MAPPING_TABLE = DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema();

	private static final Path FIELD_MAPPING_TABLE_APPLICATION_TYPE_NAME = FIELD_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ApplicationByTypeName);

	/**
	 * FKRootPath in the application-by-type table gets its own rule, which covers the node and its
	 * descendants.
	 */
	private static final Path APPLICATION_BY_TYPE_TABLE = DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema();

	private static final Path APPLICATION_BY_TYPE_PATH = APPLICATION_BY_TYPE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);

	/**
	 * APPLICATION_TYPE_TABLE is not used by defineExtensions.
	 */
	private static final Path APPLICATION_TYPE_TABLE = DataExchangePaths._DataExchange_ReferenceData_ApplicationType.getPathInSchema();

	private static final Path MAPPING_TYPE_TABLE = DataExchangePaths._DataExchange_ReferenceData_MappingType.getPathInSchema();

	/**
	 * These four configuration tables are hidden in defineExtensions together with all their
	 * descendants.
	 */
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE = DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema();

	private static final Path TABLE_MAPPING_PREFERENCE_TABLE = DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema();

	private static final Path FIELD_MAPPING_PREFERENCE_TABLE = DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema();

	private static final Path STYLE_PREFERENCE_TABLE = DataExchangePaths._DataExchange_DataMapping_Style.getPathInSchema();

	public DataExchangeSchemaExtensions() {
	}

	@Override
	public UserMessage getDataSetLabel(final AdaptationReference adaptationDatasetReference) {
		// The reference is ignored, so every dataset gets the same message.
		return DataExchangeInfoMessages.get_Dataexchange_Addon_Dataset_Label();
	}

	@Override
	public UserMessage getDataSetDescription(final AdaptationReference adaptationDatasetReference) {
		// The reference is ignored, so every dataset gets the same description message.
		return DataExchangeInfoMessages.get_Dataexchange_Addon_Dataspace_Description();
	}

	@Override
	public void defineExtensions(final SchemaExtensionsContext context) {
		// These fixed read-only rules use setAccessRuleOnNode, so they are set on the named field
		// node alone.
		context.setAccessRuleOnNode(APPLICATION_TABLE_NAME_FIELD, AccessRule.ALWAYS_READ_ONLY);
		context.setAccessRuleOnNode(APPLICATION_TABLE_LAST_MODIFIED_FIELD, AccessRule.ALWAYS_READ_ONLY);
		context.setAccessRuleOnNode(TABLE_MAPPING_TABLE_APPLICATION_TYPE_NAME, AccessRule.ALWAYS_READ_ONLY);
		context.setAccessRuleOnNode(FIELD_MAPPING_TABLE_APPLICATION_TYPE_NAME, AccessRule.ALWAYS_READ_ONLY);
		// The rule is set on the path table's records rather than on one field node.
		context.setAccessRuleOnOccurrence(PATH_TABLE, new PathTableAccessRule());
		// The dataspace and dataset fields share a rule class, but each gets its own new instance.
		context.setAccessRuleOnNodeAndAllDescendants(PATH_TABLE_DATASPACE_FIELD, true, new DataspaceAndDatasetAccessRule());
		context.setAccessRuleOnNodeAndAllDescendants(PATH_TABLE_DATASET_FIELD, true, new DataspaceAndDatasetAccessRule());
		context.setAccessRuleOnNodeAndAllDescendants(PATH_TABLE_PATH_FIELD, true, new PathAccessRule());
		// The FKPath and Name fields of the table table take the rule on the node and its
		// descendants.
		context.setAccessRuleOnNodeAndAllDescendants(TABLE_TABLE_FKPATH_FIELD, true, new TablePathForEBXAndDefaultXMLAccessRule());
		context.setAccessRuleOnNodeAndAllDescendants(TABLE_TABLE_NAME_FIELD, true, new TablePathForEBXAndDefaultXMLAccessRule());
		// The field table's FKPath and Name use setAccessRuleOnNode, unlike the table table's pair
		// above, which also covers descendants.
		context.setAccessRuleOnNode(FIELD_TABLE_FKPATH_FIELD, new FieldPathForEBXAndDefaultXMLAccessRule());
		context.setAccessRuleOnNode(FIELD_TABLE_NAME_FIELD, new FieldPathForEBXAndDefaultXMLAccessRule());
		context.setAccessRuleOnNodeAndAllDescendants(APPLICATION_BY_TYPE_PATH, true, new ApplicationByTypePathAccessRule());
		// As with the path table, this rule is set on the mapping-type table's records.
		context.setAccessRuleOnOccurrence(MAPPING_TYPE_TABLE, new MappingTypeAccessRule());
		// ALWAYS_HIDDEN is set on the table node and all its descendants, so none of the
		// configuration data is shown.
		context.setAccessRuleOnNodeAndAllDescendants(APPLICATION_INTERFACE_PREFERENCE_TABLE, true, AccessRule.ALWAYS_HIDDEN);
		context.setAccessRuleOnNodeAndAllDescendants(TABLE_MAPPING_PREFERENCE_TABLE, true, AccessRule.ALWAYS_HIDDEN);
		context.setAccessRuleOnNodeAndAllDescendants(FIELD_MAPPING_PREFERENCE_TABLE, true, AccessRule.ALWAYS_HIDDEN);
		context.setAccessRuleOnNodeAndAllDescendants(STYLE_PREFERENCE_TABLE, true, AccessRule.ALWAYS_HIDDEN);
	}

	@Override
	public LinkToDocumentation getLinkToDocumentation(final LinkToDocumentationContext ctx) {
		// Every context gets the same documentation index link.
		return LinksToDocumentation.DOCUMENTATION_INDEX;
	}
}
