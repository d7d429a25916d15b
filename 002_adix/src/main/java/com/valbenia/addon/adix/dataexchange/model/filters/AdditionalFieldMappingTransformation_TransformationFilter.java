/*
 * Decides which transformation-function records may be picked for a transformation attached to an
 * additional field mapping. accept reads the function's Java class and the additional field
 * mapping named by a sibling field of the edited record. It then resolves, through the shared DEX
 * cache readers, the additional field with its path and table, the main field mapping, and the
 * mapped source field with its table and path. A missing lookup or an exception yields false. A
 * candidate passes only on a split mapping between known application types, with extra schema-node
 * checks when one side is EBX and the other XML, and only if the inherited validity check also
 * accepts it.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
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
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_AutomaticSplitStringDefinition;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

public final class AdditionalFieldMappingTransformation_TransformationFilter extends FieldMappingTransformation_TransformationFilter {

	/**
	 * Returns true only when every lookup below succeeds and the inherited check accepts; each
	 * failed step returns false at once instead of throwing.
	 */
	@Override
	public boolean accept(Adaptation transformationFunctionRecord, ValueContext vContext) {
		try {
			String transJavaClass = transformationFunctionRecord.getString(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass);
			// A function record without a Java class cannot be instantiated, so it is rejected
			// before the class cache is consulted.
			if (AddonStringUtils.isEmpty(transJavaClass)) {
				return false;
			}

			// not accept ON_AutomaticSplitStringDefinition
			if (ON_AutomaticSplitStringDefinition.class.isInstance(ClassCache.getInstance().getJavaInstance(transJavaClass, getClass().getClassLoader()))) {
				return false;
			}

			// ***** Checks scope validity of additional field *****

			String pkAdditionalFieldMapping = (String) vContext.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKAdditionalFieldMapping));

			// The key comes from the sibling FKAdditionalFieldMapping field of the edited record;
			// if no bean is found for it, the function is hidden.
			DEXAdditionalFieldMappingBean addFMBean = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTableReader().getDEXAdditionalFieldMappingBean(pkAdditionalFieldMapping);
			if (addFMBean == null) {
				return false;
			}

			// The readers are fetched once per call and reused for both the additional-field and
			// the source-field lookups below.
			DEXTableReader tableTblInd = DEXCacheFactory.getDEXCache().getTableReader();
			DEXFieldTableReader fieldTblInd = DEXCacheFactory.getDEXCache().getFieldTableReader();
			DEXPathTableReader pathTblInd = DEXCacheFactory.getDEXCache().getPathTableReader();

			DEXFieldBean additionalFieldBean = fieldTblInd.getDEXFieldBean(addFMBean.getAdditionalField());
			if (additionalFieldBean == null) {
				return false;
			}

			DEXPathBean additionalFieldPathBean = pathTblInd.getDEXPathBean(additionalFieldBean.getPath());
			if (additionalFieldPathBean == null) {
				return false;
			}

			DEXTableBean tableOfAdditionalFieldBean = tableTblInd.getDEXTableBean(additionalFieldBean.getTable());
			if (tableOfAdditionalFieldBean == null) {
				return false;
			}

			// ***** Checks main field mapping validity *****

			DEXFieldMappingTableReader fieldMappingTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
			// The additional mapping belongs to a main field mapping, whose type and source field
			// drive the remaining checks.
			DEXFieldMappingBean fieldMappingBean = fieldMappingTableIndex.getDEXFieldMappingBean(addFMBean.getFieldMapping());
			if (fieldMappingBean == null) {
				return false;
			}

			MappingType mappingType = fieldMappingBean.getMappingType();
			// Only SPLIT passes, so for an additional field on an aggregation mapping this filter
			// rejects every function.
			if (!MappingType.SPLIT.equals(mappingType)) {
				return false;
			}

			DEXFieldBean sourceFieldBean = fieldTblInd.getDEXFieldBean(fieldMappingBean.getSourceField());
			if (sourceFieldBean == null) {
				return false;
			}

			DEXTableBean tableOfSourceFieldBean = tableTblInd.getDEXTableBean(sourceFieldBean.getTable());
			if (tableOfSourceFieldBean == null) {
				return false;
			}

			// The source side comes from the main mapping's source field, while the target side is
			// the additional field's table, not the main mapping's target.
			ApplicationType sourceAppType = tableOfSourceFieldBean.getApplicationType();
			ApplicationType targetAppType = tableOfAdditionalFieldBean.getApplicationType();

			// ***** Checks application coherence *****

			if (sourceAppType.isUnknown() || targetAppType.isUnknown()) {
				return false;
			}

			// The source path is needed only for the EBX-to-XML node check below.
			DEXPathBean sourceFieldPathBean = pathTblInd.getDEXPathBean(sourceFieldBean.getPath());
			if (sourceFieldPathBean == null) {
				return false;
			}

			// EBX to XML: the source node must exist in the EBX schema and must not lie beneath a
			// terminal value.
			if (sourceAppType.isEBX() && targetAppType.isXML()) {
				SchemaNode sourceNode = AdministrationItemUtils.getFieldNode(tableOfSourceFieldBean, sourceFieldPathBean);
				if (sourceNode == null || sourceNode.isTerminalValueDescendant()) {
					return false;
				}
			}
			// XML to EBX: the same node rule is applied to the additional field, which is the EBX
			// side here; EBX-to-EBX and XML-to-XML pairs skip both node checks.
			if (sourceAppType.isXML() && targetAppType.isEBX()) {
				SchemaNode additionalNode = AdministrationItemUtils.getFieldNode(tableOfAdditionalFieldBean, additionalFieldPathBean);
				if (additionalNode == null || additionalNode.isTerminalValueDescendant()) {
					return false;
				}
			}

			// The final decision is passed to the inherited check with the split type, both
			// application types and the source and additional fields.
			return this.isValidTransformationFunction(transformationFunctionRecord, mappingType, sourceAppType, targetAppType, sourceFieldBean, additionalFieldBean, true);
		} catch (Exception ex) {
			// Any runtime failure, for example while loading the class or reading the schema, is
			// logged and the function is hidden instead of breaking the selection list.
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			return false;
		}
	}
}
