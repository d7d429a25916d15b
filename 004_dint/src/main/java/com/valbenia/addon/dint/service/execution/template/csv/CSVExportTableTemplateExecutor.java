/*
 * Builds the CSV export target for table-level templates, writing a single CSV file named by the
 * spec. Column headers follow the template's saved order when one exists; otherwise they are read
 * from the source table built from the EBX table. Separators and encoding come from the template's
 * CSV options. `CSVExportTemplateExecutor.newInstance` picks this class for .csv targets.
 */
package com.valbenia.addon.dint.service.execution.template.csv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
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

public final class CSVExportTableTemplateExecutor extends CSVExportTemplateExecutor {

    @Override
    protected TargetTable createTargetTable(Path servicePath, Asset endTable, List<Asset> childrenAssets,
            CSVExportTemplateSpec templateSpec, UserTemplate userTemplate) throws DataIntegrationException {
        List<String> fieldLabels;
        // When the assets carry a saved order, the caller's list is sorted in place, ascending by
        // `getOrder`, and the asset names become the headers.
        if (isOrderSaved(childrenAssets)) {
            // Sort the associated columns
            Collections.sort(childrenAssets, (a1, a2) -> a1.getOrder() - a2.getOrder());
            fieldLabels = childrenAssets.stream().map(Asset::getName).collect(Collectors.toList());
        } else {
            // Without a saved order, headers come from an EBX source table built by
            // `createEBXSourceTable`, the same builder `createSourceTable` uses, so the same CSV
            // option flags apply.
            fieldLabels = getFieldLabelsFromSourceTable(templateSpec, userTemplate);
        }

         CSVOption csvOption = userTemplate.getCsvOption();
         // Unlike the dataset variant, the builder gets only the target file, with no archive
         // entry name, and only the first character of each separator option is used.
         CSVTargetTableSpec csvTargetTableSpec = CSVTargetTableSpec.newBuilder(templateSpec.getTargetFile())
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
     * Resolves the source table from the spec's dataset when one is given, parsing the service
     * path's table path. Otherwise it uses the inherited lookup on the service path alone.
     */
    private List<String> getFieldLabelsFromSourceTable(CSVExportTemplateSpec templateSpec, UserTemplate userTemplate)
            throws DataIntegrationException {
        AdaptationTable table;
        Adaptation datasetSpec = templateSpec.getDataset();
        Path servicePath = userTemplate.getServicePath();
        if (datasetSpec == null) {
            table = getAdaptationTable(servicePath);
        } else {
            // The table path is parsed as is, without the ':' conversion that `createSourceTable`
            // applies.
            table = datasetSpec.getTable(com.valbenia.schema.Path.parse(servicePath.getPath()));
        }

        return getFieldLabels(createEBXSourceTable(table, userTemplate.getCsvOption(), templateSpec.getSession()));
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
