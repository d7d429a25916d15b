/*
 * Performs the dataset-wide EBX transfer by passing the whole spec to EBXTransferDatasetExecutor,
 * built with the spec's session and a null second argument. The template argument is not read
 * here.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.service.ebxtransfer.EBXTransferDatasetExecutor;
import com.valbenia.addon.dint.template.EBXTransferTemplateSpec;

public class EBXTransferTemplateExecutorV2ForDataset extends EBXTransferTemplateExecutorV2 {

    protected DataIntegrationExecutionResults doTransfer(EBXTransferTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {
        return new EBXTransferDatasetExecutor(spec.getSession(), null).execute(spec);
    }
}
