/*
 * Shared base for CSV export executors. `newInstance` picks the table or dataset subclass from the
 * target file's kind. `validateTemplateSpec` requires an EXPORT/CSV template whose level agrees
 * with that file kind. Date, date-time, locale and time formats are copied into the integration
 * spec, and each source table is an EBX table read with the template's CSV flags, excluding
 * resource fields. Subclasses provide the CSV target table and the data model check.
 */
package com.valbenia.addon.dint.service.execution.template.csv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.execution.template.TemplateExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.CSVExportTemplateSpec;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import java.io.File;
import java.util.List;

public abstract class CSVExportTemplateExecutor extends TemplateExecutor<CSVExportTemplateSpec> {

    /**
     * Handed to every `EBXSourceTable` built here, so fields of the resource type are left out of
     * exports.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = { DefaultDataTypes.RESOURCE };

    /************************************
     *      Static factory method       *
     ***********************************/

    public static CSVExportTemplateExecutor newInstance(CSVExportTemplateSpec templateSpec) {
        // The CSV check runs before the zip check, and any other file kind fails with
        // `IllegalArgumentException` rather than `DataIntegrationException`.
        File targetFile = templateSpec.getTargetFile();

        if (ValidationUtils.isCSVFile(targetFile)) {
            return new CSVExportTableTemplateExecutor();
        } else if (ValidationUtils.isZipFile(targetFile)) {
            return new CSVExportDatasetTemplateExecutor();
        } else {
            throw new IllegalArgumentException("File extension isn't valid.");
        }
    }

    @Override
    public final void validateTemplateSpec(CSVExportTemplateSpec templateSpec, UserTemplate userTemplate)
            throws DataIntegrationException {
        // The template must be a CSV export template before its level is compared with the target
        // file.
        validateServiceApplicationTypeTemplate(userTemplate, ServiceType.EXPORT, BuiltinApplicationType.CSV);

        File targetFile = templateSpec.getTargetFile();
        boolean isTableTemplate = isTableTemplate(userTemplate);
        // A table template needs a .csv target and a dataset template a .zip target. For example,
        // a .csv target gets a table executor from `newInstance`, but if the resolved template is
        // dataset-level, the zip check below rejects it.
        if (isTableTemplate && !ValidationUtils.isCSVFile(targetFile)) {
            throw new DataIntegrationException(
                    UserMessage.createError("The template specification is not compatible with template for table."));
        }
        if (!isTableTemplate && !ValidationUtils.isZipFile(targetFile)) {
            throw new DataIntegrationException(
                    UserMessage.createError("The template specification is not compatible with template for dataset."));
        }
    }

    /**
     * Date and date-time formats are overwritten only when the CSV option sets them; the locale is
     * always taken from the options. The time format always comes from the reference
     * configuration's default, never from the template.
     */
    @Override
    protected final void addDataFormatOption(UserTemplate userTemplate, DataIntegrationSpec dataIntegrationSpec) {
        // Date-time formats
        CSVOption csvOption = userTemplate.getCsvOption();
        if (!AddonStringUtils.isEmpty(csvOption.getDateFormat())) {
            dataIntegrationSpec.getDataFormats().setDateFormat(csvOption.getDateFormat());
        }
        if (!AddonStringUtils.isEmpty(csvOption.getDateTimeFormat())) {
            dataIntegrationSpec.getDataFormats().setDateTimeFormat(csvOption.getDateTimeFormat());
        }
        dataIntegrationSpec.getDataFormats().setLocale(csvOption.getLanguageOptions());

        String timePattern = ReferenceConfigurationReader.getInstance().getDefaultCSVTimePattern();
        dataIntegrationSpec.getDataFormats().setTimeFormat(timePattern);
    }

    /**
     * Without a dataset in the spec, the table is resolved from the service path and start-table
     * asset. With one, the asset path is always converted using the service path's dataspace and
     * dataset, then looked up in the spec's dataset.
     */
    @Override
    protected final SourceTable createSourceTable(Path servicePath, Asset startTable, List<Asset> childrenAssets,
            CSVExportTemplateSpec templateSpec, UserTemplate userTemplate) throws DataIntegrationException {
        AdaptationTable table = null;
        Adaptation datasetSpec = templateSpec.getDataset();
        if (datasetSpec == null) {
            table = getAdaptationTable(servicePath, startTable);
        } else {
            String tablePath = EBXSchemaPath.getAdaptationTablePath(startTable.getPath().getPath(),
            		servicePath.getDataspace(), servicePath.getDataset());
            
            table = datasetSpec.getTable(com.valbenia.schema.Path.parse(tablePath));
        }

        return createEBXSourceTable(table, userTemplate.getCsvOption(), templateSpec.getSession());
    }

    /**
     * Applies the template's enumeration, primary-key label, foreign-key label and computed-value
     * flags, and excludes `UNSUPPORTED_DATA_TYPES`. It is final and protected so the table
     * executor can reuse it to derive headers.
     */
    protected final EBXSourceTable createEBXSourceTable(AdaptationTable adaptationTable, CSVOption csvOption, Session session)
            throws DataIntegrationException {
        EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(adaptationTable, session)
                .setEnumLabelIncluded(csvOption.isExportEnumerationField())
                .setPrimaryKeyLabelIncluded(csvOption.isExportPrimaryKeyLabel())
                .setForeignKeyLabelIncluded(csvOption.isExportForeignKeyLabel())
                .setComputedValueIncluded(csvOption.isIncludeComputedValues())
                .addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
                .build();
        return EBXSourceTable.newInstance(ebxSourceTableSpec);
    }

    /**
     * Redeclared abstract so each concrete CSV export executor must provide its own data model
     * check.
     */
    @Override
    public abstract void validateDataModel(CSVExportTemplateSpec templateSpec, UserTemplate userTemplate)
            throws DataIntegrationException;
}
