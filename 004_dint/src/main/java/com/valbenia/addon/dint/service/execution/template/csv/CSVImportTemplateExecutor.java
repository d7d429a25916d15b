/*
 * Shared base for CSV imports into EBX tables. newInstance picks the table or dataset executor
 * from the file name, and validateTemplateSpec checks that the template is a CSV import whose
 * table or dataset scope fits the file kind. addDataFormatOption fills the date, time and decimal
 * formats, and createTargetTable builds the EBX target table from the template's CSV option.
 * Subclasses supply only the source table and the data-model check.
 */
package com.valbenia.addon.dint.service.execution.template.csv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.execution.template.TemplateExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.CSVImportTemplateSpec;

import java.io.File;
import java.util.List;

/**
 * The Csv Import template executor class.
 */
public abstract class CSVImportTemplateExecutor extends TemplateExecutor<CSVImportTemplateSpec> {

    /**
     * Handed to every target table spec so that columns of the resource type are marked
     * unsupported; it is the only type listed.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = { DefaultDataTypes.RESOURCE };

    /**
     * Create new instance of {@link CSVImportTemplateExecutor}.
     */
    public static CSVImportTemplateExecutor newInstance(CSVImportTemplateSpec spec) {

        // Only the name is tested, so the choice rests on the file name and not on its content.
        final String fileName = spec.getSourceFile().getName();

        // The CSV test runs first, so a name that both tests accept gets the table executor.
        if (ValidationUtils.isCSVFile(fileName)) {

            return new CSVImportTableTemplateExecutor();

        } else if (ValidationUtils.isArchiveFile(fileName)) {

            return new CSVImportDatasetTemplateExecutor();
        }

        // A name that neither test accepts ends here with an unchecked exception rather than a
        // DataIntegrationException.
        throw new IllegalArgumentException("File extension isn't valid.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract void validateDataModel(CSVImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void validateTemplateSpec(CSVImportTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {

        // The service and application type are checked first, so a template for another service
        // fails before the file is looked at.
        validateServiceApplicationTypeTemplate(template, ServiceType.IMPORT, BuiltinApplicationType.CSV);
        boolean tableTemplate = isTableTemplate(template);
        File sourceFile = spec.getSourceFile();

        // A table template needs a CSV file and a dataset template needs an archive name; for
        // example, a table template given an archive fails on this first branch.
        if (tableTemplate && !ValidationUtils.isCSVFile(sourceFile)) {

            throw new DataIntegrationException(UserMessage.createError("The template specification is not compatible with template for table."));

        } else if (!tableTemplate && !ValidationUtils.isArchiveFile(sourceFile.getName())) {

            throw new DataIntegrationException(UserMessage.createError("The template specification is not compatible with template for dataset."));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void addDataFormatOption(UserTemplate template, DataIntegrationSpec dataIntegrationSpec) {

        // The date, date-time and time patterns are configuration defaults, so only the decimal
        // symbol varies with the template.
        ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        DataFormatOptions dataFormats = dataIntegrationSpec.getDataFormats();

        dataFormats.setDateFormat(dataAccess.getDefaultCSVDatePattern());
        dataFormats.setDateTimeFormat(dataAccess.getDefaultCSVDateTimePattern());
        dataFormats.setTimeFormat(dataAccess.getDefaultCSVTimePattern());
        dataFormats.setDecimalSymbol(template.getCsvOption().getDecimalSymbol());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final TargetTable createTargetTable(Path servicePath, Asset endTable, List<Asset> childrenAssets,
            CSVImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {

        // A dataset given in the spec takes precedence over the one named in the service path.
        Adaptation datasetSpec = spec.getDataset();
        AdaptationTable table = null;

        if (datasetSpec == null) {

            // With no dataset in the spec, the table is found from the service path and end table
            // by the inherited getAdaptationTable.
            table = getAdaptationTable(servicePath, endTable);

        } else {

            // The end table's schema path is made into a table path within the service path's
            // dataspace and dataset, then parsed and looked up in the spec's dataset.
            String tablePath = EBXSchemaPath.getAdaptationTablePath(endTable.getPath().getPath(), servicePath.getDataspace(),
                    servicePath.getDataset());

            table = datasetSpec.getTable(com.valbenia.schema.Path.parse(tablePath));
        }

        // The CSV option also sets the write mode through EBXWriteMode.valueOf on the import mode
        // text, which throws if the text names no constant. It also sets the inverted primary-key
        // flag: when empty or null keys are checked, they are not allowed.
        CSVOption csvOption = template.getCsvOption();
        // This builder has no transaction and is kept for table templates and for dataset
        // templates that ignore table failure.
        EBXTargetTableSpec.EBXTargetTableSpecBuilder specBuilder = EBXTargetTableSpec.newBuilder(table, spec.getSession());

        // Enable table transaction mode
        if (!isTableTemplate(template) && !csvOption.isIgnoreTableFailure()) {

            // The transaction is created on the home of the table's container dataset and is
            // passed to a new builder with the same table and session.
            EBXTransaction transaction = EBXTransaction.newInstance(table.getContainerAdaptation().getHome());
            specBuilder = EBXTargetTableSpec.newBuilder(transaction, table, spec.getSession());
        }

        // @formatter:off
        EBXTargetTableSpec targetTableSpec = specBuilder.setWriteMode(EBXWriteMode.valueOf(csvOption.getImportMode()))
                .setNullOrEmptyPrimaryKeyAllowed(!csvOption.isCheckEmptyOrNullPrimaryKey())
                .setNullOrEmptyValueIgnored(csvOption.isIgnoreTheEmptyOrNullValues())
                .setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
                .build();
        // @formatter:on
        return EBXTargetTable.newInstance(targetTableSpec);
    }

}
