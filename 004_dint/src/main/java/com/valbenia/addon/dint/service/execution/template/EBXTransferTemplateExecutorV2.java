/*
 * Runs an EBX-to-EBX data transfer driven by a user template. The validation hooks require a
 * TRANSFER/EBX template, target datasets with distinct data models, and a source dataset that
 * matches the template's model. Each transfer hook creates a new dataset-scoped or table-scoped
 * subclass and delegates to its doTransfer. getApplicationType and getServiceType report the same
 * pair that validateTemplateSpec checks.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.template.EBXTransferTemplateSpec;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * The template integration executor for transferring EBX data from one dataset to one or more target datasets.
 * </p>
 *
 */
public class EBXTransferTemplateExecutorV2 extends TemplateExecutorV2<EBXTransferTemplateSpec> {

    /**
     * {@inheritDoc}
     * <p>
     * Checks that no two target datasets share a data model and that the source dataset
     * has the template's data model.
     * <p>
     */
    @Override
    protected void validateDataModel(EBXTransferTemplateSpec spec, UserTemplate template)
            throws DataIntegrationException {
        // The duplicate-target check runs before the source-model check, so a spec that fails both
        // reports the duplicate.
        validateDuplicatedTargetDataModel(spec);
        validateSameDataModel(template, spec.getSourceDataset());
    }

    @Override
    protected void validateTemplateSpec(EBXTransferTemplateSpec spec, UserTemplate template)
            throws DataIntegrationException {
        validateServiceApplicationTypeTemplate(template, ServiceType.TRANSFER, BuiltinApplicationType.EBX);
    }

    @Override
    protected final DataIntegrationExecutionResults doTransferForDataset(EBXTransferTemplateSpec spec, UserTemplate template)
            throws DataIntegrationException {
        // This method is final, so subclasses cannot redirect the dispatch; a new executor is
        // created on every call.
        return new EBXTransferTemplateExecutorV2ForDataset().doTransfer(spec, template);
    }

    @Override
    protected final DataIntegrationExecutionResults doTransferForTable(EBXTransferTemplateSpec spec, UserTemplate template)
            throws DataIntegrationException {
        return new EBXTransferTemplateExecutorV2ForTable().doTransfer(spec, template);
    }

    /**
     * Targets are compared by their formatted schema location. When two targets format to the same
     * string, the second one hits contains and throws. The exception is an unchecked
     * IllegalArgumentException rather than a DataIntegrationException. An empty target list
     * passes.
     */
    private static void validateDuplicatedTargetDataModel(EBXTransferTemplateSpec spec) {
        Set<String> dataModels = new HashSet<>();
        for (Adaptation dataset : spec.getTargetDatasets()) {
            String dataModel = dataset.getSchemaLocation().format();
            if (dataModels.contains(dataModel)) {
                throw new IllegalArgumentException("Cannot set target datasets with same data model.");
            }
            dataModels.add(dataModel);
        }
    }

    @Override
    protected ApplicationType getApplicationType() {
        return BuiltinApplicationType.EBX;
    }

    @Override
    protected ServiceType getServiceType() {
        return ServiceType.TRANSFER;
    }

}
