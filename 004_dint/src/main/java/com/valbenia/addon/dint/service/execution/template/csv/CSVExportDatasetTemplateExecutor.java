/*
 * Builds the CSV export target for dataset-level templates. Each end table becomes one entry,
 * named after the end-table asset, inside the target archive file. Its column headers follow the
 * template's saved column order, and its separators and encoding come from the template's CSV
 * options. `CSVExportTemplateExecutor.newInstance` picks this class for zip targets.
 */
package com.valbenia.addon.dint.service.execution.template.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.mapping.CSVTargetTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.template.CSVExportTemplateSpec;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class CSVExportDatasetTemplateExecutor extends CSVExportTemplateExecutor {

    /**
     * Sorts the caller's `childrenAssets` list in place, ascending by `getOrder`, so the caller
     * sees the new order too. Headers are the asset names in that order; for example, orders 2, 0,
     * 1 give the names of the assets ordered 0, 1, 2.
     */
    @Override
    protected TargetTable createTargetTable(Path servicePath, Asset endTable, List<Asset> childrenAssets,
            CSVExportTemplateSpec templateSpec, UserTemplate userTemplate) throws DataIntegrationException {
        // Sort the associated columns
        Collections.sort(childrenAssets, (a1, a2) -> a1.getOrder() - a2.getOrder());
        List<String> fieldLabels = childrenAssets.stream().map(Asset::getName).collect(Collectors.toList());

        CSVOption csvOption = userTemplate.getCsvOption();
        // Only the first character of each separator option is used, and an empty option string
        // makes `charAt(0)` throw `StringIndexOutOfBoundsException`.
        CSVTargetTableSpec csvTargetTableSpec = CSVTargetTableSpec.newBuilderForArchive(templateSpec.getTargetFile(), endTable.getName())
                .setColumnHeaders(fieldLabels)
                .setFirstRowHeader(csvOption.isFirstRowContainHeader())
                .setFieldSeparator(csvOption.getFieldSeparator().charAt(0))
                .setListSeparator(csvOption.getListSeparator().charAt(0))
                .setDelimiter(csvOption.getDelimiter().charAt(0))
                .setFileEncoding(csvOption.getFileEncoding())
                .build();

        return CSVTargetTable.newInstance(csvTargetTableSpec);
    }

    /**
     * Delegates to the inherited `validateSameDataModel` overload that takes the spec and the
     * template.
     */
    @Override
    public void validateDataModel(CSVExportTemplateSpec templateSpec, UserTemplate userTemplate)
            throws DataIntegrationException {
        validateSameDataModel(templateSpec, userTemplate);
    }
}
