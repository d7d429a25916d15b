/*
 * Imports a CSV source file into one table as a user template describes. validateTemplateSpec adds
 * a CSV-file check after the parent's checks. doTransfer resolves the destination table from the
 * template, builds an ImportCSVOption from the template's CSV settings and the spec, and loads the
 * template's graphical mapping for that table. It then passes the option, the mapping and the
 * spec's template config to ImportCSVTableExecutor and returns that executor's results.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.service.importcsv.ImportCSVTableExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.CSVImportTemplateSpec;
import com.valbenia.addon.dint.userservice.importservice.table.csv.ImportCSVOption;
import com.valbenia.addon.dint.userservice.importservice.table.csv.ImportCSVServiceHandler;

import java.io.File;

/*
Working flow of CSVImportTemplateExecutor for TABLE
1. Validate Template specification
2. Validate data model
3. Get imported table
4. create ImportCSVOption from template
5. Import data
 */
final class CSVImportTemplateExecutorV2ForTable
        extends CSVImportTemplateExecutorV2 implements CSVImportInvalidDataFileRule {

    @Override
    protected void validateTemplateSpec(CSVImportTemplateSpec spec, UserTemplate template)
            throws DataIntegrationException {
        // validate spec
        super.validateTemplateSpec(spec, template);
        if (!ValidationUtils.isCSVFile(spec.getSourceFile())) {
            throw new DataIntegrationException(UserMessage.createError(
                    "The source file is not compatible with template for table."));
        }
    }

    /**
     * The service handler and the import executor get the same table and session, so the mapping
     * they load belongs to the table being written.
     */
    protected DataIntegrationExecutionResults doTransfer(CSVImportTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {
        // get imported adaptation table
        VisualMapping visualMapping = template.getVisualMappings().get(0);
        // Only the first visual mapping and its first end table are read; further mappings or end
        // tables in the template are not consulted here.
        Asset endTable = visualMapping.getEndTables().get(0);

        Path servicePath = template.getServicePath();
        Adaptation datasetSpec = spec.getDataset();

        AdaptationTable table = null;
        // Without a dataset in the spec, the table is found through the template's own service
        // path. With one, the end table's path is rebuilt from the template's dataspace and
        // dataset names and looked up in the spec's dataset, so the rows go into the spec's
        // dataset rather than the template's.
        if (datasetSpec == null) {
            table = getAdaptationTable(servicePath, endTable);
        } else {
            String tablePath = EBXSchemaPath.getAdaptationTablePath(endTable.getPath().getPath(),
                    servicePath.getDataspace(), servicePath.getDataset());
            table = datasetSpec
                    .getTable(com.valbenia.schema.Path.parse(tablePath));
        }
        // The option is built before the mapping is loaded because loadGraphicalMapping takes it
        // as input.
        ImportCSVOption option = createOption(template, spec);

        ImportCSVServiceHandler serviceHandler = new ImportCSVServiceHandler(table, spec.getSession());
        GraphicalMappingDTO graphicalMappingDTO = serviceHandler.loadGraphicalMapping(option, template.getUuid());

        return new ImportCSVTableExecutor(spec.getSession(), table)
                .executeWithDTO(option, graphicalMappingDTO, spec.getTemplateConfig());
        
    }

    private ImportCSVOption createOption(UserTemplate template, CSVImportTemplateSpec spec) {
        ImportCSVOption option = new ImportCSVOption();
        CSVOption csvOption = template.getCsvOption();
        option.setConfigContext(spec.getProcedureConfig());
        option.setDateFormat(csvOption.getDateFormat());
        option.setDateTimeFormat(csvOption.getDateTimeFormat());
        option.setDecimalSymbol(csvOption.getDecimalSymbol());
        // Only the first character of the stored delimiter and field separator is used, so a
        // stored ";;" yields ';'. An empty string makes charAt throw
        // StringIndexOutOfBoundsException.
        option.setDelimiter(csvOption.getDelimiter().charAt(0));
        option.setFieldSeparator(csvOption.getFieldSeparator().charAt(0));
        option.setListSeparator(csvOption.getListSeparator());
        File sourceFile = spec.getSourceFile();
        option.setFile(sourceFile);
        option.setFileEncode(csvOption.getFileEncoding());
        option.setFirstRowHeader(csvOption.isFirstRowContainHeader());
        File invalidDataFolder = spec.getInvalidDataFolder();
        // The invalid-row file is set only when the spec names a folder. createFile builds it from
        // that folder, the source file's name and the spec's prefix and suffix; without a folder
        // the option carries no such file.
        if (invalidDataFolder != null) {
            option.setFileDownloadInvalid(
                    createFile(invalidDataFolder, sourceFile.getName(), spec.getInvalidFileNamePrefix(), spec.getInvalidFileNameSuffix()));
        }
        option.setImportMode(csvOption.getImportMode());
        // Tells the import to use the template's visual mapping, which is identified by the UUID
        // set on the next line.
        option.setLoadUserTemplateVisualMapping(true);
        option.setUserTemplateUuid(template.getUuid());
        option.setCheckEmptyOrNullPrimaryKey(csvOption.isCheckEmptyOrNullPrimaryKey());
        option.setIgnoreEmptyOrNullValue(csvOption.isIgnoreTheEmptyOrNullValues());
        return option;
    }
}
