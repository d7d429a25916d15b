package com.valbenia.addon.dint.service.usertemplate;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOption;

/**
 * Excel export templates for a dataset, typed as EXCEL application and EXPORT service.
 */
public final class ExportExcelDatasetTemplateService
        extends DatasetTemplateService<ExportExcelDatasetOption> {

    public ExportExcelDatasetTemplateService(Adaptation dataset) {
        super(dataset, BuiltinApplicationType.EXCEL, ServiceType.EXPORT);
    }

    /**
     * Creates a ExcelOption based on the provided ExportExcelDatasetOption.
     * Configures the ExcelOption options such as file name, column header presence,
     * list separator, and primary key and foreign key label export settings.
     *
     * @param option The ExportExcelDatasetOption containing the configuration.
     */
    private ExcelOption createOption(ExportExcelDatasetOption option) {
        ExcelOption excelOption = new ExcelOption();

        excelOption.setFileName(option.getFileName());
        excelOption.setFirstRowContainHeader(option.isIncludeColumnHeader());
        // Only the list separator applies to Excel; field separator and delimiter are never set
        // here.
        excelOption.setListSeparator(String.valueOf(option.getListSeparator()));

        excelOption.setExportPrimaryKeyLabel(option.isExportPrimaryKeyLabel());
        excelOption.setExportForeignKeyLabel(option.isExportForeignKeyLabel());

        // The enum key label flag maps to the enumeration field setting; static enumeration export
        // is a separate flag.
        excelOption.setExportEnumerationField(option.isExportEnumKeyLabel());

        excelOption.setExportStaticEnumeration(option.isExportStaticEnum());

        return excelOption;
    }

    @Override
    protected void addOption(UserTemplate template, ExportExcelDatasetOption option) {
        template.setExcelOption(createOption(option));
    }

}
