/*
 * Holds the per-run state shared by the export user service and its procedure (file name, session
 * and export result) and decides which records the export covers.
 */
package com.valbenia.addon.adix.dataexchange.service.exports.permission;

import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.userservice.AddonServiceContext;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;

/**
 * The Class ExportPermissionUserServiceContext.
 */
public class ExportPermissionUserServiceContext extends
        AddonServiceContext<TableViewEntitySelection> {

    private String fileName;

    private Session session;

    private DataExchangeResult exportResult;

    /**
     * Gets the file name.
     * 
     * @return the file name
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the file name.
     * 
     * @param fileName
     *            the new file name
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public DataExchangeResult getExportResult() {
        return exportResult;
    }

    public void setExportResult(DataExchangeResult exportResult) {
        this.exportResult = exportResult;
    }

    // Falls back to all records of the table when nothing is selected.
    public Request getRequest() {
        // Executes the selected-records request only to test whether it is empty; for example,
        // with no row selected, the export covers every record of the table.
        if (DataAccessUtils.getInstance().isEmpty(
                getEntitySelection().getSelectedRecords().execute())) {
            return getEntitySelection().getAllRecords();
        }
        return getEntitySelection().getSelectedRecords();
    }

    public int getNumRecordProcessing() {
        // Counts the rows of whichever request getRequest picks, and the finally block closes the
        // result even if getSize throws.
        RequestResult requestResult = getRequest().execute();
        try {
            return requestResult.getSize();
        } finally {
            requestResult.close();
        }
    }
}
