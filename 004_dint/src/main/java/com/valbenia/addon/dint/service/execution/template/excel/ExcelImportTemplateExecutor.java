/*
 * Imports one Excel sheet into an EBX table. The source reads the spec's file from a sheet, start
 * row and start column set by the template's Excel option. The target is an EBX table resolved
 * from the spec's dataset or the service path. Dataset templates that do not ignore table failure
 * write through a transaction on the container dataset's home.
 */
package com.valbenia.addon.dint.service.execution.template.excel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.execution.template.TemplateExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.ExcelImportTemplateSpec;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;

/**
 * The {@link ExcelImportTemplateSpec} executor class.
 */
public final class ExcelImportTemplateExecutor extends TemplateExecutor<ExcelImportTemplateSpec> {

    /**
     * Set on the target spec so that resource-typed columns are marked unsupported for the import.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = { DefaultDataTypes.RESOURCE };

    /**
     * {@inheritDoc}
     */
    @Override
    public void validateTemplateSpec(ExcelImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {

        // Only the service and application type are checked; unlike the CSV import, the source
        // file kind is not tested.
        validateServiceApplicationTypeTemplate(template, ServiceType.IMPORT, BuiltinApplicationType.EXCEL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addDataFormatOption(UserTemplate template, DataIntegrationSpec dataIntegrationSpec) {

        ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        DataFormatOptions dataFormats = dataIntegrationSpec.getDataFormats();

        // All three patterns are configuration defaults; no decimal symbol is set for Excel.
        dataFormats.setDateFormat(dataAccess.getDefaultExelDatePattern());
        dataFormats.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
        dataFormats.setTimeFormat(dataAccess.getDefaultExelTimePattern());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected SourceTable createSourceTable(Path servicePath,
            Asset startTable,
            List<Asset> childrenAssets,
            ExcelImportTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {

        ExcelOption excelOption = template.getExcelOption();

        // A sheet name given in the spec takes precedence over the template.
        String sheetName = spec.getSheetName();

        // When AddonStringUtils.isEmpty holds for the spec's name, the start table's name is used,
        // so a start table named "Product" reads the sheet "Product".
        if (AddonStringUtils.isEmpty(sheetName)) {
            sheetName = startTable.getName();
        }

        // @formatter:off
        ExcelSourceTableSpec excelSourceTableSpec = ExcelSourceTableSpec.newBuilder(spec.getSourceFile())
                .setColumnHeaderIncluded(excelOption.isFirstRowContainHeader()) //
                .setListSeparator(excelOption.getListSeparator().charAt(0)) //
                .setSheetName(sheetName) //
                .setStartRow(excelOption.getStartLine()) //
                .setStartColumn(excelOption.getStartColumn()) //
                .build();
        // @formatter:on

        return ExcelSourceTable.newInstance(excelSourceTableSpec);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected TargetTable createTargetTable(Path servicePath,
            Asset endTable,
            List<Asset> childrenAssets,
            ExcelImportTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {

        // A dataset in the spec wins; otherwise the end table is found from the service path by
        // the inherited lookup.
        Adaptation datasetSpec = spec.getDataset();
        AdaptationTable table = null;
        if (datasetSpec == null) {

            table = getAdaptationTable(servicePath, endTable);

        } else {

            // The end table's schema path is made into a table path within the service path's
            // dataspace and dataset, then parsed and looked up in the spec's dataset.
            String tablePath = EBXSchemaPath.getAdaptationTablePath(endTable.getPath().getPath(), servicePath.getDataspace(),
                    servicePath.getDataset());

            table = datasetSpec.getTable(com.valbenia.schema.Path.parse(tablePath));
        }

        // The Excel option also gives the write mode through EBXWriteMode.valueOf on the import
        // mode text, which throws if no constant matches. It also gives the inverted primary-key
        // flag: checking null or empty keys means they are not allowed.
        ExcelOption excelOption = template.getExcelOption();
        // This builder has no transaction and is used for table templates and for dataset
        // templates that ignore table failure.
        EBXTargetTableSpec.EBXTargetTableSpecBuilder specBuilder = EBXTargetTableSpec.newBuilder(table, spec.getSession());

        // Enable table transaction mode
        if (!isTableTemplate(template) && !excelOption.isIgnoreTableFailure()) {

            // The transaction is created on the home of the table's container dataset and is
            // handed to a new builder with the same table and session.
            EBXTransaction transaction = EBXTransaction.newInstance(table.getContainerAdaptation().getHome());

            specBuilder = EBXTargetTableSpec.newBuilder(transaction, table, spec.getSession());
        }

        // @formatter:off
        EBXTargetTableSpec targetTableSpec = specBuilder.setWriteMode(EBXWriteMode.valueOf(excelOption.getImportMode())) //
                .setNullOrEmptyValueIgnored(excelOption.isIgnoreEmptyOrNullValues()) //
                .setNullOrEmptyPrimaryKeyAllowed(!excelOption.isCheckNullOrEmptyPK()) //
                .setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES) //
                .build(); //
        return EBXTargetTable.newInstance(targetTableSpec);
        // @formatter:on
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void validateDataModel(ExcelImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
        // The data-model check is the shared validateSameDataModel from TemplateExecutor.
        validateSameDataModel(spec, template);
    }

}
