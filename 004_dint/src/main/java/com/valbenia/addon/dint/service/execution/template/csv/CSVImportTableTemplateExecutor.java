/*
 * Builds the source side of a single-table CSV import by copying the template's CSV options into a
 * CSV source table spec over the spec's source file. CSVImportTemplateExecutor.newInstance returns
 * this class when the source file name passes the CSV test. The target table, the format options
 * and the template checks come from that parent class.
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

public final class CSVImportTableTemplateExecutor extends CSVImportTemplateExecutor {

    @Override
    protected SourceTable createSourceTable(Path servicePath,
            Asset startTable,
            List<Asset> childrenAssets,
            CSVImportTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {

        CSVOption csvOption = template.getCsvOption();
        // Each separator and the delimiter keep only their first character through charAt(0), so
        // ";;" acts as ';' and an empty option string throws StringIndexOutOfBoundsException. The
        // decimal symbol and encoding are passed whole.
        CSVSourceTableSpec sourceTableSpec = CSVSourceTableSpec.newBuilder(spec.getSourceFile())
                .setFirstRowHeader(csvOption.isFirstRowContainHeader()).setFieldSeparator(csvOption.getFieldSeparator().charAt(0))
                .setListSeparator(csvOption.getListSeparator().charAt(0)).setDelimiter(csvOption.getDelimiter().charAt(0))
                .setDecimalSymbol(csvOption.getDecimalSymbol()).setFileEncoding(csvOption.getFileEncoding()).build();

        return CSVSourceTable.newInstance(sourceTableSpec);
    }

    @Override
    public void validateDataModel(CSVImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
        // The data-model check is the shared validateSameDataModel from TemplateExecutor.
        validateSameDataModel(spec, template);
    }

}
