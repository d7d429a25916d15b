/*
 * Supplies the simulation option step of a dataset CSV import with the dataset, a template without
 * mapping, and the default or template-based mapping. Each call delegates to the injected template
 * handler, using the import option the configuration singleton resolves for the context. The
 * confirmation text depends on whether the user is saving a template or only applying changed
 * options.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv.step;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.DatasetSimulationOptionStep;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.SimulationContext;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetTemplateHandler;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public final class ImportCSVDatasetSimulationOptionStep extends
        DatasetSimulationOptionStep<DatasetEntitySelection> {


    private final ImportCSVDatasetTemplateHandler templateHandler;
    /**
     * Cached reference to the configuration singleton; loadTemplateMapping calls getInstance again
     * instead of using this field.
     */
    private final ImportCSVDatasetOptionConfiguration optionConfig =
            ImportCSVDatasetOptionConfiguration.getInstance();

    public ImportCSVDatasetSimulationOptionStep(DatasetStepContext stepContext,
            ImportCSVDatasetTemplateHandler templateHandler,
            SimulationContext simulationCtx) {
        super(stepContext, simulationCtx);
        this.templateHandler = templateHandler;
    }

    @Override
    protected void setObjectKey(UserServicePaneWriter writer) {
        // The pane writer targets the CSV option object key so that option fields written by the
        // base step bind to that object.
        writer.setCurrentObject(ImportCSVDatasetOptionConfiguration.getObjectKey());
    }

    @Override
    protected Adaptation getDatasetAdaptation() {
        return this.templateHandler.getDataset();
    }

    @Override
    protected UserTemplate createTemplateNotIncludeMapping(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
        try {
            return this.templateHandler.createUserTemplateNotIncludeMapping(this.optionConfig
                    .getOption(context));
        } catch (DataIntegrationException ex) {
            // This method declares no checked exception, so DataIntegrationException is rethrown
            // unchecked with the original as its cause.
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected DatasetMappingDTO createDefaultMappingWithLink(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context)
            throws DataIntegrationException {
        DatasetMappingDTO defaultMapping = this.templateHandler.createDefaultMappingDTO(context);
        // The graphical mapping with key is added to the same DTO in place, and that object is
        // returned.
        this.templateHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
        return defaultMapping;
    }

    @Override
    protected DatasetMappingDTO loadTemplateMapping(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context, String templateUuid)
            throws DataIntegrationException {
        ImportCSVDatasetOption option =
                ImportCSVDatasetOptionConfiguration.getInstance().getOption(context);
        return this.templateHandler.createMappingDTOWithTemplate(option, templateUuid);
    }

    @Override
    protected UserMessage getConfirmQuestion(boolean isSave) {
        // Saving gets its own confirmation text; every other case gets the question about applying
        // the changed options.
        if (isSave) {
            return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
        }
        return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
    }


}
