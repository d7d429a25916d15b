/*
 * Transfers data out of one source table, the first end table of the template's first visual
 * mapping. It passes the whole spec, including its target datasets, to EBXTransferTableExecutor
 * bound to that table.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.service.ebxtransfer.EBXTransferTableExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.EBXTransferTemplateSpec;

public class EBXTransferTemplateExecutorV2ForTable extends EBXTransferTemplateExecutorV2 {

    protected DataIntegrationExecutionResults doTransfer(EBXTransferTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {
        // get source table
        VisualMapping visualMapping = template.getVisualMappings().get(0);
        Asset endTable = visualMapping.getEndTables().get(0);

        // this is source table so use source-dataset in template-spec
        Path servicePath = template.getServicePath();
        Adaptation datasetSpec = spec.getSourceDataset();

        AdaptationTable table = null;
        // Without a source dataset in the spec, the table comes from the template's own service
        // path. Otherwise the end table's path is rebuilt from the template's dataspace and
        // dataset names and looked up in the spec's source dataset, so records are read from the
        // spec's dataset rather than the template's.
        if (datasetSpec == null) {
            table = getAdaptationTable(servicePath, endTable);
        } else {
            String tablePath = EBXSchemaPath
                    .getAdaptationTablePath(endTable.getPath().getPath(),
                            servicePath.getDataspace(), servicePath.getDataset());
            table = datasetSpec
                    .getTable(com.valbenia.schema.Path.parse(tablePath));
        }
        return new EBXTransferTableExecutor(spec.getSession(), table).execute(spec);
    }
}
