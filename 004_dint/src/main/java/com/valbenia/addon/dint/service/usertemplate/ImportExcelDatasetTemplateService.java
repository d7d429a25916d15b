package com.valbenia.addon.dint.service.usertemplate;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SheetOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Excel import templates for a dataset, typed as EXCEL application and IMPORT service.
 */
public final class ImportExcelDatasetTemplateService
        extends DatasetTemplateService<ImportExcelDatasetOption> {

    public ImportExcelDatasetTemplateService(Adaptation dataset) {
        super(dataset, BuiltinApplicationType.EXCEL, ServiceType.IMPORT);
    }

    /**
     * Creates and configures a ExcelOption based on the provided ImportExcelDatasetOption.
     * Configures the option options such as file name, column header presence, import mode,
     * case sensitivity, list separator, primary key check, and sheet mappings.
     * The configured ExcelOption option is then set in the UserTemplate.
     * 
     * @param option The ImportExcelDatasetOption used to configure the import options.
     */
    @Override
    protected void addOption(UserTemplate template, ImportExcelDatasetOption option) {

        ExcelOption excelOption = new ExcelOption();

        excelOption.setFileName(option.getFile().getName());

        excelOption.setFirstRowContainHeader(option.isFirstRowHeader());
        excelOption.setCaseSensitiveCompareHeader(option.isCaseSensitiveWhenCompareHeader());

        // The mode is passed as it is, unlike the CSV import, which stores its name().
        excelOption.setImportMode(option.getImportMode());

        excelOption.setListSeparator(String.valueOf(option.getListSeparator()));

        excelOption.setCheckNullOrEmptyPK(option.isCheckEmptyOrNullPrimaryKey());
        excelOption.setIgnoreEmptyOrNullValues(option.isIgnoreEmptyOrNullValue());
        excelOption.setIgnoreTableFailure(option.isIgnoreTableFailure());

        // One SheetOption per table mapping, in list order, with the sheet name in both of the
        // first two arguments and start line and column unchanged. An empty mapping list gives an
        // empty sheet list.
        List<SheetOption> sheetOptions = option.getTableMappingOptions().stream()
                .map(mapping -> new SheetOption(mapping.getSheetName(), mapping.getSheetName(),
						mapping.getStartLine(), mapping.getStartColumn()))
                .collect(Collectors.toList());

        excelOption.setSheetOptions(sheetOptions);

        template.setExcelOption(excelOption);
    }
}
