/*
 * Reads CSV source data for dataset-level imports. Each start table is read from the entry named
 * after the start-table asset inside the source archive, parsed with the template's CSV options.
 * `validateDataModel` delegates to the inherited check that takes the spec and the template.
 */
package com.valbenia.addon.dint.service.execution.template.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.template.CSVImportTemplateSpec;

import java.util.List;

public final class CSVImportDatasetTemplateExecutor extends CSVImportTemplateExecutor {

    @Override
    protected SourceTable createSourceTable(Path servicePath, Asset startTable, List<Asset> childrenAssets,
            CSVImportTemplateSpec templateSpec, UserTemplate userTemplate) throws DataIntegrationException {
        CSVOption csvOption = userTemplate.getCsvOption();
        // Unlike the export builders, this also passes the decimal symbol. As there, only the
        // first character of each separator option is used, and an empty option makes `charAt(0)`
        // throw.
        CSVSourceTableSpec sourceTableSpec = CSVSourceTableSpec.newBuilderForArchive(templateSpec.getSourceFile(), startTable.getName())
                .setFirstRowHeader(csvOption.isFirstRowContainHeader())
                .setFieldSeparator(csvOption.getFieldSeparator().charAt(0))
                .setListSeparator(csvOption.getListSeparator().charAt(0))
                .setDelimiter(csvOption.getDelimiter().charAt(0))
                .setFileEncoding(csvOption.getFileEncoding())
                .setDecimalSymbol(csvOption.getDecimalSymbol())
                .build();
        return CSVSourceTable.newInstance(sourceTableSpec);
    }

    /**
     * Delegates to the inherited `validateSameDataModel` overload that takes the spec and the
     * template.
     */
    @Override
    public void validateDataModel(CSVImportTemplateSpec templateSpec, UserTemplate userTemplate)
            throws DataIntegrationException {
        validateSameDataModel(templateSpec, userTemplate);
    }
}
