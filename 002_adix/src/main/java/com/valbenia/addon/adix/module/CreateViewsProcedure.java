/*
 * Refreshes two view tables from bundled XML. For each table it first deletes the records whose
 * primary keys were passed in, then imports the resource with update-or-insert, handling custom
 * views before default views. Because deletion runs before the import, a view id listed for
 * deletion that also appears in the XML is re-created by the import. The whole run uses all
 * privileges.
 */
package com.valbenia.addon.adix.module;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.io.InputStream;
import java.util.List;

public final class CreateViewsProcedure implements Procedure {

    private final AdaptationTable tblCustomView;
    private final List<String> deletedCustomViewIds;

    private final AdaptationTable tblDefaultView;
    private final List<String> deletedDefaultViewIds;

    /**
     * Either id list may be null, which skips deletion for that table.
     */
    public CreateViewsProcedure(AdaptationTable tblCustomView, List<String> deletedCustomViewIds, AdaptationTable tblDefaultView, List<String> deletedDefaultViewIds) {
        this.tblCustomView = tblCustomView;
        this.deletedCustomViewIds = deletedCustomViewIds;

        this.tblDefaultView = tblDefaultView;
        this.deletedDefaultViewIds = deletedDefaultViewIds;
    }

    public void execute(ProcedureContext aContext) throws Exception {
        aContext.setAllPrivileges(true);
        this.clearViews(aContext, this.tblCustomView, this.deletedCustomViewIds);

        this.importViews(aContext, this.tblCustomView, "/com/valbenia/addon/adix/dataexchange/archives/views/CustomViews.xml");

        // Clear (delete) views and re-import
        this.clearViews(aContext, this.tblDefaultView, this.deletedDefaultViewIds);
        this.importViews(aContext, this.tblDefaultView, "/com/valbenia/addon/adix/dataexchange/archives/views/DefaultViews.xml");

    }

    private void importViews(ProcedureContext aContext, AdaptationTable tblView, String fiePath) throws OperationException {
        aContext.setAllPrivileges(true);
        ImportSpec spec = new ImportSpec();
        spec.setImportMode(ImportSpecMode.UPDATE_OR_INSERT);
        spec.setTargetAdaptationTable(tblView);
        // A leading slash makes getResourceAsStream resolve from the classpath root, and a missing
        // resource yields null.
        InputStream resourceAsStream = AdixRegisterAddon.class.getResourceAsStream(fiePath);
        spec.setSourceStream(resourceAsStream);
        aContext.doImport(spec);
    }

    private void clearViews(ProcedureContext pContext,
                            AdaptationTable pTableViews,
                            List<String> pDeletedViews)
                                                       throws OperationException {
        if (pDeletedViews == null) {
            return;
        }

        for (String deletedViewId : pDeletedViews) {
            // Each id is parsed as a primary key string, and ids with no matching record are
            // skipped rather than failing.
            Adaptation adToDelete = pTableViews.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(deletedViewId));
            if (adToDelete == null) {
                continue;
            }
            pContext.doDelete(adToDelete.getAdaptationName(), false);
        }
    }
}
