package com.valbenia.addon.dint.service.usertemplate;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOption;

/**
 * CSV export templates for a dataset, typed as CSV application and EXPORT service.
 */
public class ExportCSVDatasetTemplateService
        extends DatasetTemplateService<ExportCSVDatasetOption> {

    public ExportCSVDatasetTemplateService(Adaptation dataset) {
        super(dataset, BuiltinApplicationType.CSV, ServiceType.EXPORT);
    }

    /**
     * Creates and configures an CSVOption based on the provided ExportCSVDatasetOption.
     * Configures the CSVOption options such as file name, column header presence, field separator,
     * date and time format, language settings, file encoding, and computed values inclusion.
     * 
     * @param option The ExportCSVDatasetOption used to configure the export options.
     */
    private CSVOption createOption(ExportCSVDatasetOption option) {

        CSVOption csvOption = new CSVOption();

        csvOption.setFileName(option.getFileName());
        csvOption.setFirstRowContainHeader(option.isFirstRowHeader());

        // Separators and delimiter are stored as text through String.valueOf; a ';' character
        // becomes the string ";".
        csvOption.setFieldSeparator(String.valueOf(option.getFieldSeparator()));
        csvOption.setListSeparator(String.valueOf(option.getListSeparator()));
        csvOption.setDelimiter(String.valueOf(option.getDelimiter()));

        // Getter and setter names differ (isFirstRowHeader to setFirstRowContainHeader,
        // isExportEnumKeyLabel to setExportEnumerationField); keep each pairing when adding
        // fields.
        csvOption.setFileEncoding(option.getFileEncodingOption());

        csvOption.setDateTimeFormat(option.getDateTimeFormat());
        csvOption.setDateFormat(option.getDateFormat());

        csvOption.setUseLanguage(option.isUseLanguage());
        // The formatting locale is stored whatever the useLanguage flag holds.
        csvOption.setLanguageOptions(option.getFormattingDataLocale());

        csvOption.setExportPrimaryKeyLabel(option.isExportPrimaryKeyLabel());
        csvOption.setExportForeignKeyLabel(option.isExportForeignKeyLabel());
        csvOption.setExportEnumerationField(option.isExportEnumKeyLabel());

        csvOption.setIncludeComputedValues(option.isIncludeComputedValuesOption());

        return csvOption;
    }

    @Override
    protected void addOption(UserTemplate template, ExportCSVDatasetOption option) {
        template.setCsvOption(createOption(option));
    }

}
