/*
 * Loads bundled XML resources into tables of one dataset. The map pairs each classpath path with
 * the path of the table it fills. Every pair whose table passes canImport is imported by delta
 * with update-or-insert. Triggers are switched off and all privileges granted for the whole run.
 * canImport accepts every table here and is the hook a subclass narrows.
 */
package com.valbenia.addon.adix.module;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

public class DefaultDataProcedure implements Procedure {

    private final Adaptation dataset;
    private final Map<String, Path> mapDirectory;

    public DefaultDataProcedure(Adaptation dataset, Map<String, Path> pFilePathXMLAndPathTable) {
        this.dataset = dataset;
        this.mapDirectory = pFilePathXMLAndPathTable;
    }

    public final void execute(ProcedureContext aContext) throws Exception {
        aContext.setAllPrivileges(true);
        aContext.setTriggerActivation(false);

        // Tables are filled in the map's iteration order.
        for (Iterator<String> iter = this.mapDirectory.keySet().iterator(); iter.hasNext();) {
            String xmlPath = iter.next();
            Path pathTable = this.mapDirectory.get(xmlPath);
            AdaptationTable targetTable = this.dataset.getTable(pathTable);
            if (this.canImport(targetTable)) {
                this.importDataXML(targetTable, aContext, xmlPath, ImportSpecMode.UPDATE_OR_INSERT);
            }
        }

    }

    private void importDataXML(AdaptationTable table, ProcedureContext aContext, String xmlPath, ImportSpecMode importMode)
        throws OperationException, IOException {
        ImportSpec spec = new ImportSpec();
        spec.setImportMode(importMode);
        spec.setTargetAdaptationTable(table);
        spec.setByDelta(true);
        InputStream resourceAsStream = AdixRegisterAddon.class.getResourceAsStream(xmlPath);
        // The stream is closed in finally, so it is released even when doImport throws.
        try {
            spec.setSourceStream(resourceAsStream);
            aContext.doImport(spec);
        } finally {
            if (resourceAsStream != null) {
                resourceAsStream.close();
            }
        }

    }

    protected boolean canImport(AdaptationTable table) {
        return true;
    }

}
