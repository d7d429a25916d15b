/*
 * Restricts which field records may be chosen as the additional field of an additional field
 * mapping. accept checks the candidate's own flags, path and table, then follows the sibling
 * FKFieldMapping value to the main mapping. It resolves that mapping's source and target fields,
 * tables and paths through DEX cache readers held in instance fields. isValidField applies
 * placement rules for each mapping type, and isUnusedInFieldMapping rejects a field that already
 * takes part in a field mapping in the relevant direction. setup registers the localized
 * invalid-target-field message shown when a chosen value fails the filter.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AdditionalFieldMapping_AdditionalFieldFilter implements TableRefFilter {

	/**
	 * The four cache readers are fetched lazily on the first accept and then kept for the life of
	 * this filter instance, so later calls reuse the same reader objects.
	 */
	private DEXFieldMappingTableReader fieldMappingTableIndex;

	private DEXFieldTableReader fieldTableIndex;

	private DEXTableReader tableIndex;

	private DEXPathTableReader pathTableIndex;

	@Override
	public boolean accept(Adaptation additionalFieldRecord, ValueContext currentContext) {
		if (fieldMappingTableIndex == null) {
			fieldMappingTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
		}
		if (fieldTableIndex == null) {
			fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
		}
		if (tableIndex == null) {
			tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
		}
		if (pathTableIndex == null) {
			pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
		}

		// A record with any of its terminal, under-terminal or complex flags unset is rejected
		// before any lookup.
		if (additionalFieldRecord.get(DataExchangePaths._DataExchange_DataModel_Field._IsTerminal) == null //
				|| additionalFieldRecord.get(DataExchangePaths._DataExchange_DataModel_Field._IsUnderTerminalNode) == null //
				|| additionalFieldRecord.get(DataExchangePaths._DataExchange_DataModel_Field._IsComplex) == null) {
			return false;
		}
		String pathPK = additionalFieldRecord.getString(DataExchangePaths._DataExchange_DataModel_Field._FKPath);
		DEXPathBean additionalFieldPathRecord = pathTableIndex.getDEXPathBean(pathPK);
		if (additionalFieldPathRecord == null) {
			return false;
		}
		String fkAdditionalTable = additionalFieldRecord.getString(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
		DEXTableBean additionalTableBean = tableIndex.getDEXTableBean(fkAdditionalTable);
		if (additionalTableBean == null) {
			return false;
		}
		ApplicationType appTypeAdditionTable = additionalTableBean.getApplicationType();
		if (appTypeAdditionTable.isUnknown()) {
			return false;
		}

		// For EBX, the additional field must be a terminal value.
		SchemaNode node = null;
		// Only EBX tables are checked against the schema; for other application types node stays
		// null and is passed to isValidField as null.
		if (appTypeAdditionTable.isEBX()) {
			node = AdministrationItemUtils.getFieldNode(additionalTableBean, additionalFieldPathRecord.getPath());
			if (node == null || !node.isTerminalValue()) {
				return false;
			}
		}

		// The main field mapping key comes from a sibling field of the edited additional mapping;
		// without it no candidate can be offered.
		String fkFieldMapping = (String) currentContext.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping));
		if (AddonStringUtils.isEmpty(fkFieldMapping)) {
			return false;
		}

		// Only apply for addition field on Aggregation/Split mappings.
		DEXFieldMappingBean fieldMappingBean = fieldMappingTableIndex.getDEXFieldMappingBean(fkFieldMapping);
		if (fieldMappingBean == null) {
			return false;
		}
		MappingType mappingType = fieldMappingBean.getMappingType();
		if (MappingType.AGGREGATION != mappingType && MappingType.SPLIT != mappingType) {
			return false;
		}

		// Both the source and the target side are resolved, because isValidField needs their
		// tables and the node check below needs their paths.
		DEXFieldBean sourceFieldBean = fieldTableIndex.getDEXFieldBean(fieldMappingBean.getSourceField());
		if (sourceFieldBean == null) {
			return false;
		}

		DEXTableBean sourceTableBean = tableIndex.getDEXTableBean(sourceFieldBean.getTable());
		if (sourceTableBean == null) {
			return false;
		}

		DEXPathBean sourceFieldPathRecord = pathTableIndex.getDEXPathBean(sourceFieldBean.getPath());
		if (sourceFieldPathRecord == null) {
			return false;
		}

		DEXFieldBean targetFieldBean = fieldTableIndex.getDEXFieldBean(fieldMappingBean.getTargetField());
		if (targetFieldBean == null) {
			return false;
		}

		DEXTableBean targetTableBean = tableIndex.getDEXTableBean(targetFieldBean.getTable());
		if (targetTableBean == null) {
			return false;
		}

		DEXPathBean targetFieldPathRecord = pathTableIndex.getDEXPathBean(targetFieldBean.getPath());
		if (targetFieldPathRecord == null) {
			return false;
		}

		// Not apply for the mapping complex to simple fields
		SchemaNode sourceNode = AdministrationItemUtils.getFieldNode(sourceTableBean, sourceFieldPathRecord.getPath());
		// Rejects when neither side has a schema node or when either existing node is complex; a
		// null node on one side with a simple node on the other passes.
		SchemaNode targetNode = AdministrationItemUtils.getFieldNode(targetTableBean, targetFieldPathRecord.getPath());
		if ((sourceNode == null && targetNode == null) || (sourceNode != null && sourceNode.isComplex())
				|| (targetNode != null && targetNode.isComplex())) {
			return false;
		}

		// Primary keys are passed in formatted string form, so isValidField compares the candidate
		// with the mapped records by plain string equality.
		return (isValidField(additionalFieldRecord.getOccurrencePrimaryKey().format(), //
				additionalTableBean.getPrimaryKey().format(), //
				appTypeAdditionTable, //
				node, //
				sourceFieldBean.getPrimaryKey().format(), //
				sourceTableBean, //
				targetFieldBean.getPrimaryKey().format(), //
				targetTableBean, //
				mappingType, //
				additionalFieldRecord.getString(DataExchangePaths._DataExchange_DataModel_Field._Code)));
	}

	/**
	 * Builds the field lists for a mapping search: for a split, every field of the source table
	 * against the candidate as target; otherwise the candidate as source against every field of
	 * the target table. Returns true when no such mapping is found. For example, in a split from
	 * table S, if any field of S already maps to the candidate, the list is non-empty and the
	 * candidate is rejected. fieldMappingTableIndex must already be set, which accept does before
	 * calling this.
	 */
	private boolean isUnusedInFieldMapping(String additionalField, //
			String pkSourceTable, //
			String pkTargetTable, //
			boolean isSplit) {
		List<String> sourceFields = new ArrayList<String>();
		List<String> targetFields = new ArrayList<String>();

		DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
		if (isSplit) {
			sourceFields = fieldTableIndex.getFiledPrimaryKeysByTable(pkSourceTable);
			targetFields.add(additionalField);
		} else {
			sourceFields.add(additionalField);
			targetFields = fieldTableIndex.getFiledPrimaryKeysByTable(pkTargetTable);
		}

		List<DEXFieldMappingBean> fieldMappings = fieldMappingTableIndex.getFieldMappingBeanByFields(sourceFields, targetFields);
		return fieldMappings.isEmpty();
	}

	/**
	 * Checks application types, the EBX terminal rule, a reserved code and table placement for the
	 * mapping type, then hands over to isUnusedInFieldMapping. A mapping type other than
	 * AGGREGATION or SPLIT skips the switch, although accept passes only those two.
	 */
	@SuppressWarnings("incomplete-switch")
	private boolean isValidField(String pkAdditionalField, //
			String pkAdditionalTable, //
			ApplicationType applicationTypeAdditionalField, //
			SchemaNode additionalFieldNode, //
			String pkMappedSourceField, //
			DEXTableBean sourceTableBean, //
			String pkMappedTargetField, //
			DEXTableBean targetTableBean, //
			MappingType mappingType, //
			String codeAdditionalField) {
		ApplicationType applicationTypeMappedSourceTable = sourceTableBean.getApplicationType();
		ApplicationType applicationTypeMappedTargetTable = targetTableBean.getApplicationType();
		if (applicationTypeMappedSourceTable.isUnknown() || applicationTypeMappedTargetTable.isUnknown()) {
			return false;
		}

		boolean isSplit = false;

		// For EBX table
		if (applicationTypeMappedSourceTable.isEBX() && applicationTypeMappedTargetTable.isEBX()) {
			// apply on terminal value
			if (additionalFieldNode == null || !additionalFieldNode.isTerminalValue()) {
				return false;
			}
		}

		// A field whose code is the literal "[ON] NO SOURCE FIELD" is never offered.
		if ("[ON] NO SOURCE FIELD".equals(codeAdditionalField)) {
			return false;
		}

		String sourceTablePK = sourceTableBean.getPrimaryKey().format();
		String targetTablePK = targetTableBean.getPrimaryKey().format();
		switch (mappingType) {
		// Aggregation: a non-EBX source must share the additional field's application type, and
		// the candidate must sit in the source table and differ from the mapped source field.
		case AGGREGATION:
			String pkMappedField = pkMappedSourceField;
			String pkMappedTable = sourceTablePK;
			if (!applicationTypeMappedSourceTable.isEBX() && !applicationTypeMappedSourceTable.equals(applicationTypeAdditionalField)) {
				return false;
			}
			// additional field should be in the mapped table and different from the mapped field
			if (!pkAdditionalTable.equals(pkMappedTable) || pkMappedField.equals(pkAdditionalField)) {
				return false;
			}
			break;
		// Split: a non-EBX source with the same application type as the additional field is
		// rejected, so an XML source with an XML additional field fails, while an EBX source skips
		// this test. The candidate must also sit in the target table and differ from the mapped
		// target field.
		case SPLIT:
			isSplit = true;
			pkMappedField = pkMappedTargetField;
			pkMappedTable = targetTablePK;
			if (!applicationTypeMappedSourceTable.isEBX() && applicationTypeMappedSourceTable.equals(applicationTypeAdditionalField)) {
				return false;
			}
			// additional field should be in the mapped table and different from the mapped field
			if (!pkAdditionalTable.equals(pkMappedTable) || pkMappedField.equals(pkAdditionalField)) {
				return false;
			}
			break;
		}

		// isSplit is true only after the SPLIT branch; aggregation leaves it false, so the
		// candidate is searched as a source field.
		return isUnusedInFieldMapping(pkAdditionalField, sourceTablePK, targetTablePK, isSplit);
	}

	/**
	 * Adds the invalid-target-field message for each schema locale, skipping locales where the
	 * formatted text is empty.
	 */
	@Override
	public void setup(TableRefFilterContext context) {
		List<Locale> locales = context.getSchemaNode().getSchemaLocales();
		for (Locale locale : locales) {
			String message = DataExchangeErrorMessages.get_Validation_Filter_InvalidTargetField().formatMessage(locale);
			if (AddonStringUtils.isEmpty(message)) {
				continue;
			}
			context.addFilterErrorMessage(message, locale);
		}
	}

	/**
	 * No user documentation is supplied; an empty string is returned.
	 */
	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return "";
	}
}
