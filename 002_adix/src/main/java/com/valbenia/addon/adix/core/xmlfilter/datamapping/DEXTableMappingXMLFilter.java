/*
 * Decides which table-mapping records of data-mapping configuration XML are kept, and records for
 * each kept mapping the application interface it belongs to. execute resolves the source and
 * target foreign keys to table beans held by the filter manager, and builds an interface key from
 * each table's application and application type. It accepts in one of two ways: when the import
 * scopes allow that pair of types and the interface is known, or else when the EBX-side table is
 * selected in one of the interface's preferences. Either way it writes two filter-manager maps,
 * one of which DEXTableMappingConfigurationXMLFilter later reads.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.HashSet;
import java.util.Set;

public final class DEXTableMappingXMLFilter
        implements DEXConfigurationXMLFilter {
    private final XMLField fkSourceTableXMLField;
    private final XMLField fkTargetTableXMLField;
    /**
     * The set passed in by the controller is stored as given; it is used only in the first
     * acceptance check, together with the two application types.
     */
    private final Set<ImportScope> importScopes;

    public DEXTableMappingXMLFilter(Set<ImportScope> importScopes) throws DataExchangeException {
        this.fkSourceTableXMLField = new XMLField(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema()
                .add(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource).format());
        this.fkTargetTableXMLField = new XMLField(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema()
                .add(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget).format());
        this.importScopes = importScopes;
    }

    // Public methods

    @Override
    public DEXConfigurationXMLFilterResult execute(DEXConfigurationXMLFilterContext context) {
        final DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

        // Without table beans no foreign key can resolve, so the record is rejected at once.
        if (context.getXMLRecord() == null || context.getXMLFilterManager().getTableBeans().isEmpty()) {
            result.setAccepted(false);
            return result;
        }

        // check source table
        final Object fkSourceTableValue = context.getXMLRecord().getValue(this.fkSourceTableXMLField);
        if (fkSourceTableValue == null || AddonStringUtils.isEmpty(fkSourceTableValue.toString())) {
            result.setAccepted(false);
            return result;
        }

        final DEXTableBean sourceTableBean = context.getXMLFilterManager().getTableBeans()
                .get(fkSourceTableValue.toString());
        // A table without an application, or with a null or unknown application type, cannot form
        // part of an interface key, so the mapping is rejected; the target table goes through the
        // same three checks below.
        if (sourceTableBean == null || AddonStringUtils.isEmpty(sourceTableBean.getApplication())) {
            result.setAccepted(false);
            return result;
        }
        final ApplicationType sourceApplicationType = sourceTableBean.getApplicationType();
        if (sourceApplicationType == null || sourceApplicationType.isUnknown()) {
            result.setAccepted(false);
            return result;
        }

        // check target table
        final Object fkTargetTableValue = context.getXMLRecord().getValue(this.fkTargetTableXMLField);
        if (fkTargetTableValue == null || AddonStringUtils.isEmpty(fkTargetTableValue.toString())) {
            result.setAccepted(false);
            return result;
        }

        final DEXTableBean targetTableBean = context.getXMLFilterManager().getTableBeans()
                .get(fkTargetTableValue.toString());
        if (targetTableBean == null || AddonStringUtils.isEmpty(targetTableBean.getApplication())) {
            result.setAccepted(false);
            return result;
        }
        final ApplicationType targetApplicationType = targetTableBean.getApplicationType();
        if (targetApplicationType == null || targetApplicationType.isUnknown()) {
            result.setAccepted(false);
            return result;
        }

        // check interface

        final String sourceApplicationByType = CommonUtils.getInstance()
                .joinByPrimaryKeySeparator(sourceTableBean.getApplication(), sourceApplicationType.getValue());
        final String targetApplicationByType = CommonUtils.getInstance()
                .joinByPrimaryKeySeparator(targetTableBean.getApplication(), targetApplicationType.getValue());

        final String applicationInterface = CommonUtils.getInstance()
                .joinByPrimaryKeySeparator(sourceApplicationByType, targetApplicationByType);

        // First acceptance path: both conditions must hold, and the early return skips the
        // preference check entirely.
        if (CommonUtils.getInstance().isXMLOrSQLOrTransferConfigurationBasedOnSourceAndTargetApplicationType(this.importScopes, sourceApplicationType,
                targetApplicationType)
                && context.getXMLFilterManager().getInterfaces().contains(applicationInterface)) {

            result.setAccepted(true);
            context.getXMLFilterManager().getApplicationByTypeByTable().put(fkSourceTableValue.toString(),
                    sourceApplicationByType);
            context.getXMLFilterManager().getApplicationByTypeByTable().put(fkTargetTableValue.toString(),
                    targetApplicationByType);
            // The mapping key joins the raw source and target foreign-key values;
            // DEXTableMappingConfigurationXMLFilter looks up records by this key.
            context.getXMLFilterManager().getApplicationInterfaceByTableMapping().put(CommonUtils.getInstance()
                    .joinByPrimaryKeySeparator(fkSourceTableValue, fkTargetTableValue), applicationInterface);
            return result;
        }

        // check preferences

        final Set<String> applicationInterfacePreferences = context.getXMLFilterManager()
                .getApplicationInterfacePreferencesByFKApplicationInterface().get(applicationInterface);
        if (applicationInterfacePreferences == null || applicationInterfacePreferences.isEmpty()) {
            result.setAccepted(false);
            return result;
        }

        final Set<String> selectedTablePaths = new HashSet<String>();
        // Selected tables are merged across all preferences; a preference with no bean or no
        // selected tables is skipped rather than rejecting, so one usable preference is enough.
        for (final String applicationInterfacePreference : applicationInterfacePreferences) {
            final DEXInterfaceConfigurationBean interfaceConfigurationBean = context.getXMLFilterManager()
                    .getApplicationInterfacePreferenceBeans().get(applicationInterfacePreference);

            if (interfaceConfigurationBean == null || interfaceConfigurationBean.getSelectedTables() == null
                    || interfaceConfigurationBean.getSelectedTables().isEmpty()) {

                continue;
            }
            selectedTablePaths.addAll(interfaceConfigurationBean.getSelectedTables());
        }
        if (selectedTablePaths.isEmpty()) {
            result.setAccepted(false);
            return result;
        }

        // Only the EBX-side table is checked: the source table when its type is EBX, otherwise the
        // target table. Its bean path is translated through getEBXTablePaths before it is compared
        // with the selected paths.
        String tablePath = null;
        if (sourceApplicationType.isEBX()) {
            tablePath = context.getXMLFilterManager().getEBXTablePaths().get(sourceTableBean.getPath());
        } else {
            tablePath = context.getXMLFilterManager().getEBXTablePaths().get(targetTableBean.getPath());
        }
        if (!selectedTablePaths.contains(tablePath)) {
            result.setAccepted(false);
            return result;
        }
        result.setAccepted(true);

        // These are the same writes as in the first path, so later filters see every accepted
        // mapping, whichever path accepted it.
        context.getXMLFilterManager().getApplicationByTypeByTable().put(fkSourceTableValue.toString(),
                sourceApplicationByType);
        context.getXMLFilterManager().getApplicationByTypeByTable().put(fkTargetTableValue.toString(),
                targetApplicationByType);
        context.getXMLFilterManager().getApplicationInterfaceByTableMapping().put(CommonUtils.getInstance()
                .joinByPrimaryKeySeparator(fkSourceTableValue, fkTargetTableValue), applicationInterface);
        return result;
    }
}
