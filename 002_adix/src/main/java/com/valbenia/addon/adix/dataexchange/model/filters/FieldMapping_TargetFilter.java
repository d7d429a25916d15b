/*
 * Limits which field records can be picked as the target of a field mapping. accept reads the
 * chosen source field from the record being edited and looks up the source and target field, table
 * and path beans in the shared DEX cache. It rejects the candidate when a lookup fails, when no
 * table mapping links the two tables, or when the target is already used as an additional field.
 * Only then does isValidTargetField compare application types and schema node shapes. setup
 * registers the localized rejection message, and any exception in accept is logged and turns into
 * a rejection.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXAdditionalFieldMappingFactory;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.List;
import java.util.Locale;

public final class FieldMapping_TargetFilter implements TableRefFilter {

    @Override
    public boolean accept(Adaptation targetFieldRecord, ValueContext vContext) {
        try {
            // The source field key comes from the FKFieldSource value of the record being edited,
            // so the set of allowed targets changes whenever the chosen source changes.
            String fkSourceField = AdministrationItemUtils.getValueByPathForFilter(vContext,
                    DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
            DEXTableReader tableTblInd = DEXCacheFactory.getDEXCache().getTableReader();
            DEXFieldTableReader fieldTblInd = DEXCacheFactory.getDEXCache().getFieldTableReader();
            DEXPathTableReader pathTblInd = DEXCacheFactory.getDEXCache().getPathTableReader();

            DEXFieldBean srcFieldBean = fieldTblInd.getDEXFieldBean(fkSourceField);
            if (srcFieldBean == null) {
                return false;
            }
            DEXTableBean srcTableBean = tableTblInd.getDEXTableBean(srcFieldBean.getTable());
            if (srcTableBean == null) {
                return false;
            }
            DEXPathBean srcFieldPathBean = pathTblInd.getDEXPathBean(srcFieldBean.getPath());
            // A source field with no resolvable path is still allowed when it is flagged as a
            // no-source field, because such a field has no schema location; targets get no such
            // exemption.
            if ((srcFieldPathBean == null || AddonStringUtils.isEmpty(srcFieldPathBean.getPath())) && !srcFieldBean.isNoSourceField()) {
                return false;
            }
            // The candidate is looked up in the field cache by its formatted primary key, and the
            // same key is passed on to the additional-field check below.
            DEXFieldBean tarFieldBean = fieldTblInd.getDEXFieldBean(targetFieldRecord.getOccurrencePrimaryKey().format());
            if (tarFieldBean == null) {
                return false;
            }
            DEXPathBean tarFieldPathBean = pathTblInd.getDEXPathBean(tarFieldBean.getPath());
            if (tarFieldPathBean == null || AddonStringUtils.isEmpty(tarFieldPathBean.getPath())) {
                return false;
            }
            // The no-source-field code is only meaningful on the source side, so it is never
            // offered as a target.
            if ("[ON] NO SOURCE FIELD".equals(tarFieldBean.getCode())) {
                return false;
            }
            DEXTableBean tarTableBean = tableTblInd.getDEXTableBean(tarFieldBean.getTable());
            if (tarTableBean == null) {
                return false;
            }

            // Is empty table mapping
            if (isEmptyTableMapping(srcFieldBean.getTable(), tarFieldBean.getTable())) {
                return false;
            }

            // Is target field used as additional field.
            boolean isTargetFieldUsedAsAdditionalField = DEXAdditionalFieldMappingFactory.getInstance().isUsedAsAdditionalField(
                    srcFieldBean.getTable(), tarFieldBean.getTable(), targetFieldRecord.getOccurrencePrimaryKey().format(), fieldTblInd);
            if (isTargetFieldUsedAsAdditionalField) {
                return false;
            }
            return isValidTargetField(srcTableBean, srcFieldBean, srcFieldPathBean, tarTableBean, tarFieldBean, tarFieldPathBean);
        } catch (Exception ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            return false;
        }
    }

    /**
     * The rule depends on the pair of application types; pairs not covered by the three branches,
     * for example XML to XML or CSV to XML, fall through to the final true.
     */
    private boolean isValidTargetField(DEXTableBean srcTableBean, DEXFieldBean srcFieldBean, DEXPathBean srcFieldPathBean,
            DEXTableBean tarTableBean, DEXFieldBean tarFieldBean, DEXPathBean tarFieldPathBean) {
        ApplicationType sourceAppType = srcTableBean.getApplicationType();
        ApplicationType targetAppType = tarTableBean.getApplicationType();

        if (sourceAppType.isUnknown() || targetAppType.isUnknown()) {
            return false;
        }
        if (sourceAppType.isEBX() && targetAppType.isEBX()) {
            // Mapping a field onto itself is accepted between two EBX tables but rejected in both
            // mixed branches below.
            if (srcFieldBean.equals(tarFieldBean)) {
                return true;
            }
            SchemaNode sourceNode = AdministrationItemUtils.getFieldNode(srcTableBean, srcFieldPathBean);
            SchemaNode targetNode = AdministrationItemUtils.getFieldNode(tarTableBean, tarFieldPathBean);
            // For a no-source field only the target node matters: it is rejected when missing or
            // complex, otherwise accepted without the shape checks below.
            if ("[ON] NO SOURCE FIELD".equals(srcFieldBean.getCode())) {
                if (isNotAcceptForNoSourceField(targetNode)) {
                    return false;
                }
                return true;
            }
            // Nodes that sit inside a terminal value are never mappable on either side in the
            // EBX-to-EBX case.
            if (sourceNode == null || sourceNode.isTerminalValueDescendant()) {
                return false;
            }
            if (targetNode == null || targetNode.isTerminalValueDescendant()) {
                return false;
            }
            // Both sides must have the same shape: a complex group source with a simple leaf
            // target gives isNotSameComplex true and is rejected, while two groups or two leaves
            // pass.
            boolean isNotSameComplex = (sourceNode.isComplex() && !targetNode.isComplex()) ||
                    (!sourceNode.isComplex() && targetNode.isComplex());
            boolean isNotSameTerminal = (sourceNode.isTerminalValue() && !targetNode.isTerminalValue())
                    || (!sourceNode.isTerminalValue() && targetNode.isTerminalValue());
            if (isNotSameComplex || isNotSameTerminal) {
                return false;
            }
        }
        // EBX source and XML target.
        else if (sourceAppType.isEBX() && targetAppType.isXML()) {
            if (srcFieldBean.equals(tarFieldBean)) {
                return false;
            }
            if ("[ON] NO SOURCE FIELD".equals(srcFieldBean.getCode())) {
                return true;
            }

            SchemaNode sourceNode = AdministrationItemUtils.getFieldNode(srcTableBean, srcFieldPathBean);
            if (sourceNode == null) {
                return false;
            }
            // Toward an XML target the source may be a leaf, a terminal value or a node inside
            // one; only a plain complex group is refused.
            if (sourceNode.isComplex() && !sourceNode.isTerminalValue() && !sourceNode.isTerminalValueDescendant()) {
                return false;
            }
        }
        // CSV/XML/Excel source and EBX target.
        else if ((sourceAppType.isXML() || sourceAppType.isCSV() || sourceAppType.isExcel()) && targetAppType.isEBX()) {
            if (srcFieldBean.equals(tarFieldBean)) {
                return false;
            }
            // The target node is resolved before the no-source check because both the no-source
            // path and the normal path need it.
            SchemaNode targetNode = AdministrationItemUtils.getFieldNode(tarTableBean, tarFieldPathBean);
            if ("[ON] NO SOURCE FIELD".equals(srcFieldBean.getCode())) {
                if (isNotAcceptForNoSourceField(targetNode)) {
                    return false;
                }
                return true;
            }

            if (targetNode == null) {
                return false;
            }
            // Mirrors the EBX-to-XML rule, but checks the EBX target node, since the file-based
            // source has no schema node.
            if (targetNode.isComplex() && !targetNode.isTerminalValue() && !targetNode.isTerminalValueDescendant()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setup(TableRefFilterContext aContext) {
        // A locale whose message formats to empty is skipped, so it adds no error text instead of
        // adding a blank one.
        List<Locale> locales = aContext.getSchemaNode().getSchemaLocales();
        for (Locale locale : locales) {
            String message = DataExchangeErrorMessages.get_Validation_Filter_InvalidTargetField().formatMessage(locale);
            if (AddonStringUtils.isEmpty(message)) {
                continue;
            }
            aContext.addFilterErrorMessage(message, locale);
        }
    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException {
        return "";
    }

    /**
     * Returns true when the cache has no table mapping for the pair given as (source table key,
     * target table key).
     */
    private boolean isEmptyTableMapping(String fkSourceTable, String fkTargetTable) {
        DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
        return !tableMappingTableIndex.containsTableMapping(fkSourceTable, fkTargetTable);
    }

    /**
     * A no-source field needs a concrete, non-complex target node; a null node also counts as not
     * acceptable.
     */
    private boolean isNotAcceptForNoSourceField(SchemaNode targetNode) {
        return targetNode == null || targetNode.isComplex();
    }
}
