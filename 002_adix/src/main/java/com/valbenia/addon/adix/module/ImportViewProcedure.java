/*
 * Seeds the views and view-preferences tables of a fixed dataspace and dataset with bundled XML.
 * It uses update-or-insert, so records already present are updated rather than duplicated. The
 * target is looked up through the repository of the context's dataspace, not taken from the
 * context's own dataset.
 */
package com.valbenia.addon.adix.module;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.io.InputStream;

public final class ImportViewProcedure implements Procedure {

    public void execute(ProcedureContext context) throws Exception {
        // Dataspace, dataset and table paths all come from constants, so the target is the same
        // whichever dataspace the procedure runs in.
        AdaptationHome targetDataspace = context.getAdaptationHome().getRepository().lookupHome(DMLConstants.EBX_VIEW.DATASPACE);
        Adaptation viewDataset = targetDataspace.findAdaptationOrNull(DMLConstants.EBX_VIEW.DATASET);
        AdaptationTable viewsTable = viewDataset.getTable(DMLConstants.EBX_VIEW.TABLE_VIEWS_PATH);
        AdaptationTable viewsPreferencesTable = viewDataset.getTable(DMLConstants.EBX_VIEW.TABLE_VIEWS_PREFERENCES_PATH);

        importView(viewsTable, context, "/com/valbenia/addon/adix/dataexchange/datamodelgenerator/init/datamodeler-customviews.xml");
        importView(viewsPreferencesTable, context, "/com/valbenia/addon/adix/dataexchange/datamodelgenerator/init/datamodeler-defaultviews.xml");
    }

    /**
     * Privileges are granted before each import. The parameter named directory holds a single
     * classpath resource path.
     */
    private void importView(AdaptationTable viewsTable, ProcedureContext context, String directory) throws OperationException {
        context.setAllPrivileges(true);
        ImportSpec spec = new ImportSpec();
        spec.setImportMode(ImportSpecMode.UPDATE_OR_INSERT);
        spec.setTargetAdaptationTable(viewsTable);
        InputStream resourceAsStream = AdixRegisterAddon.class.getResourceAsStream(directory);
        spec.setSourceStream(resourceAsStream);
        context.doImport(spec);
    }
}
