/*
 * Turns a saved user template and a per-run import spec into the option object that drives a
 * CSV-to-table import, and checks both before the import runs. createOption copies the template's
 * CSV settings (formats, separators, encoding, header flag, write mode, empty-value rules) and
 * takes the source file, session, procedure config and dataset from the spec. The target table
 * comes from the spec's dataset when one is given, otherwise from the template's service path. The
 * validation hooks check that the template belongs to the executor's service and application type,
 * that the data model matches, and that the source is a CSV file.
 */
package com.valbenia.addon.dint.service.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.service.ServiceInform;
import com.valbenia.addon.dint.service.execution.template.CSVImportInvalidDataFileRule;
import com.valbenia.addon.dint.service.executor.CSVTableImportExecutionOption;
import com.valbenia.addon.dint.service.executor.CSVTableImportExecutor;
import com.valbenia.addon.dint.template.CSVImportTemplateSpec;
import com.valbenia.schema.Path;

import java.io.File;

public final class CSVTableImportTemplateExecutor
    extends TemplateExecutor<CSVImportTemplateSpec, CSVTableImportExecutionOption, CSVSourceTable, EBXTargetTable>
    implements CSVImportInvalidDataFileRule
{
    /**
     * Service and application type of the wrapped import executor, read once in the constructor;
     * validateTemplateSpec compares the template against them.
     */
    private final ServiceInform serviceInform;

    public CSVTableImportTemplateExecutor(CSVTableImportExecutor serviceExecutor)
    {
        super(serviceExecutor);
        serviceInform = serviceExecutor.getServiceInform();
    }

    @Override
    public CSVTableImportExecutionOption createOption(UserTemplate template, CSVImportTemplateSpec templateSpec)
    {
        CSVTableImportExecutionOption option = new CSVTableImportExecutionOption();
        CSVOption csvOption = template.getCsvOption();

        option.setProcedureContextConfig(templateSpec.getProcedureConfig());
        // Date and date-time formats and the decimal symbol go into a separate DataFormatOptions
        // for value parsing; the decimal symbol is also set directly on the option below.
        DataFormatOptions dataFormatOption = new DataFormatOptions();
        dataFormatOption.setDateFormat(csvOption.getDateFormat());
        dataFormatOption.setDateTimeFormat(csvOption.getDateTimeFormat());
        dataFormatOption.setDecimalSymbol(csvOption.getDecimalSymbol());
        option.setDataFormatOption(dataFormatOption);

        option.setDecimalSymbol(csvOption.getDecimalSymbol());
        // Only the first character of each configured string is used, so ";;" becomes ';'; an
        // empty string makes charAt(0) throw StringIndexOutOfBoundsException.
        option.setDelimiter(csvOption.getDelimiter().charAt(0));
        option.setFieldSeparator(csvOption.getFieldSeparator().charAt(0));
        option.setListSeparator(csvOption.getListSeparator().charAt(0));

        File sourceFile = templateSpec.getSourceFile();
        option.setCSVFile(sourceFile);

        option.setFileEncode(csvOption.getFileEncoding());
        option.setHeaderIncluded(csvOption.isFirstRowContainHeader());

        File invalidDataFolder = templateSpec.getInvalidDataFolder();
        // An invalid-data file is set only when the spec names a folder; its name is built from
        // the source file's name plus the spec's prefix and suffix.
        if (invalidDataFolder != null)
        {
            option.setInvalidDataFile(createFile(invalidDataFolder,
                                                 sourceFile.getName(),
                                                 templateSpec.getInvalidFileNamePrefix(),
                                                 templateSpec.getInvalidFileNameSuffix()));
        }

        // The stored import mode must exactly match an EBXWriteMode constant name, or Enum.valueOf
        // throws IllegalArgumentException.
        option.setEbxWriteMode(EBXWriteMode.valueOf(csvOption.getImportMode()));

        option.setEmptyPrimaryKeyChecked(csvOption.isCheckEmptyOrNullPrimaryKey());
        option.setEmptyValueIgnored(csvOption.isIgnoreTheEmptyOrNullValues());
        option.setSession(templateSpec.getSession());

        String dataspace = template.getServicePath().getDataspace();
        String datasetName = template.getServicePath().getDataset();
        String tablePath = template.getServicePath().getPath();
        Adaptation dataset = templateSpec.getDataset();
        AdaptationTable adaptationTable;
        // A dataset on the spec wins: only the table path from the template is used, and the
        // template's dataspace and dataset names are ignored. Without one, the table is looked up
        // by dataspace, dataset and path.
        if (dataset != null)
        {
            adaptationTable = dataset.getTable(Path.parse(tablePath));
        }
        else
        {
            adaptationTable = EBXContainerReader.getAdaptationTable(dataspace, datasetName, tablePath);
        }
        option.setTable(adaptationTable);
        option.setUnsupportedDataTypes(CSVTableImportExecutor.getUnsupportedDataTypes());
        return option;
    }

    @Override
    protected void validateDataModel(CSVImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException
    {
        // Compares the template's data model with the spec's dataset.
        validateSameDataModel(template, spec.getDataset());
    }

    @Override
    protected void validateTemplateSpec(CSVImportTemplateSpec spec, UserTemplate template)
        throws DataIntegrationException
    {
        // Rejects a template saved for a different service or application type than this
        // executor's.
        validateServiceApplicationTypeTemplate(template, serviceInform.getServiceType(),
                                               serviceInform.getApplicationType());

        // Even with a valid template, a source file that fails the CSV check stops the run with a
        // user-facing error.
        if (!ValidationUtils.isCSVFile(spec.getSourceFile()))
        {
            throw new DataIntegrationException(
                UserMessage.createError("The source file is not compatible with template for table."));
        }
    }
}
