/*
 * Exports an EBX table to an Excel file. The source is an EBX table resolved from the spec's
 * dataset or the service path and read with computed values included. The target is an Excel sheet
 * named after the end table, with headers taken from the children assets in their saved order or
 * else from the table's field labels. Validation checks only that the template is an Excel export
 * and that the data model matches.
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
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.ExcelTargetTable;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.execution.template.TemplateExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.ExcelExportTemplateSpec;
import com.valbenia.service.Session;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The {@link ExcelExportTemplateSpec} executor class.
 */
public final class ExcelExportTemplateExecutor extends TemplateExecutor<ExcelExportTemplateSpec> {

    /**
     * Added to the source spec so that resource-typed columns are marked unsupported when the
     * table is read.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = { DefaultDataTypes.RESOURCE };

    /**
     * {@inheritDoc}
     */
    @Override
    public void validateTemplateSpec(ExcelExportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {

        // Only the service and application type are checked; the target file is not examined here.
        validateServiceApplicationTypeTemplate(template, ServiceType.EXPORT, BuiltinApplicationType.EXCEL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addDataFormatOption(UserTemplate template, DataIntegrationSpec dataIntegrationSpec) {

        ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        DataFormatOptions dataFormats = dataIntegrationSpec.getDataFormats();

        // All three patterns are configuration defaults, and no decimal symbol is set for Excel.
        dataFormats.setTimeFormat(dataAccess.getDefaultExelTimePattern());
        dataFormats.setDateFormat(dataAccess.getDefaultExelDatePattern());
        dataFormats.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final SourceTable createSourceTable(Path servicePath,
            Asset startTable,
            List<Asset> childrenAssets,
            ExcelExportTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {

        Adaptation dataset = spec.getDataset();
        AdaptationTable table = null;

        // A dataset in the spec wins; otherwise the start table is found from the service path.
        if (dataset == null) {

            table = getAdaptationTable(servicePath, startTable);

        } else {

            // The start table's schema path is turned into a table path within the service path's
            // dataspace and dataset, then looked up in the given dataset.
            String tablePath = EBXSchemaPath.getAdaptationTablePath(startTable.getPath().getPath(), servicePath.getDataspace(),
                    servicePath.getDataset());

            table = dataset.getTable(com.valbenia.schema.Path.parse(tablePath));
        }

        return createEBXSourceTable(table, spec.getSession());
    }

    /**
     * Shared by createSourceTable and the header fallback in createTargetTable, so both read the
     * table with the same options.
     */
    private EBXSourceTable createEBXSourceTable(AdaptationTable adaptationTable,
            Session session) throws DataIntegrationException {

        // Computed values are included so the exported rows carry them as well as stored fields.
        EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(adaptationTable, session)
                .setComputedValueIncluded(true) //
                .addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES) //
                .build();

        return EBXSourceTable.newInstance(ebxSourceTableSpec);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected TargetTable createTargetTable(Path servicePath,
            Asset endTable,
            List<Asset> childrenAssets,
            ExcelExportTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {

        // Assigned in both branches below; the chosen list becomes the Excel column headers.
        List<String> fieldLabels = null;

        if (isOrderSaved(childrenAssets)) {

            // Sorts the caller's list in place by ascending order, so assets with orders 2, 0, 1
            // end up as 0, 1, 2, and the caller sees that order too.
            Collections.sort(childrenAssets, (a1, a2) -> a1.getOrder() - a2.getOrder());
            // The headers are the asset names in that sorted order.
            fieldLabels = childrenAssets.stream().map(Asset::getName).collect(Collectors.toList());

        } else {

            // This uses the template's own service path and the one-argument lookup, not the
            // servicePath parameter, and builds a second source table only to read its field
            // labels.
            AdaptationTable table = getAdaptationTable(template.getServicePath());
            EBXSourceTable ebxSourceTable = createEBXSourceTable(table, spec.getSession());
            fieldLabels = getFieldLabels(ebxSourceTable);
        }

        // The Excel option decides whether the header row is written and supplies the list
        // separator, of which only the first character is kept.
        ExcelOption excelOption = template.getExcelOption();

        // @formatter:off
        ExcelTargetTableSpec targetTableSpec = ExcelTargetTableSpec.newBuilder(spec.getTargetFile()) //
        .setColumnHeaders(fieldLabels) //
        .setColumnHeaderIncluded(excelOption.isFirstRowContainHeader()) //
        .setSheetName(endTable.getName()) //
        .setListSeparator(excelOption.getListSeparator().charAt(0)) //
        .build(); //
        // @formatter:on

        return ExcelTargetTable.newInstance(targetTableSpec);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void validateDataModel(ExcelExportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
        // The data-model check is the shared validateSameDataModel from TemplateExecutor.
        validateSameDataModel(spec, template);
    }

}
