/*
 * Maps an ImportCSVDatasetOption onto the CSV settings of a dataset import template. The base
 * class creates the template with the CSV application type, the IMPORT service type and a dataset
 * path, then calls addOption, which fills a new CSVOption and sets it on the template.
 */
package com.valbenia.addon.dint.service.usertemplate;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;

public final class ImportCSVDatasetTemplateService
        extends DatasetTemplateService<ImportCSVDatasetOption> {

    public ImportCSVDatasetTemplateService(Adaptation dataset) {

        super(dataset, BuiltinApplicationType.CSV, ServiceType.IMPORT);
    }

    /**
     * Creates an CSVOption based on the provided ImportCSVDatasetOption.
     * It populates the options with various properties from the ImportCSVDatasetOption and sets the
     * resulting option in the UserTemplate.
     * 
     * @param option The ImportCSVDatasetOption containing the configuration for the import option.
     */
    @Override
    protected void addOption(UserTemplate template, ImportCSVDatasetOption option) {

        CSVOption csvOption = new CSVOption();

        // Only getName of the chosen file is stored; a null file throws NullPointerException.
        csvOption.setFileName(option.getFile().getName());
        csvOption.setFirstRowContainHeader(option.isIncludeColumnHeader());
        // The separator, list separator and delimiter are stored as text through String.valueOf,
        // so a character such as ';' becomes the string ";".
        csvOption.setFieldSeparator(String.valueOf(option.getSeparator()));
        csvOption.setListSeparator(String.valueOf(option.getListSeparator()));
        csvOption.setDelimiter(String.valueOf(option.getDelimiter()));
        csvOption.setDecimalSymbol(option.getDecimalSymbol());
        csvOption.setFileEncoding(option.getFileEncoding());

        // The import mode is stored by its enum constant name, and a null mode throws
        // NullPointerException.
        csvOption.setImportMode(option.getImportMode().name());

        csvOption.setIgnoreTheEmptyOrNullValues(option.isIgnoreTheEmptyOrNullValues());

        csvOption.setCaseSensitiveCompareHeader(option.isCaseSensitiveCompareHeader());
        csvOption.setCheckEmptyOrNullPrimaryKey(option.isCheckEmptyOrNullPrimaryKey());
        csvOption.setIgnoreTableFailure(option.isIgnoreTableFailure());

        csvOption.setDateFormat(option.getDateFormat());
        csvOption.setDateTimeFormat(option.getDateTimeFormat());

        template.setCsvOption(csvOption);
    }
}
