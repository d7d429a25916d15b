/*
 * Serves the import pages. Each request renders a UI chosen by a subclass after reconciling two
 * per-session entries in ProgressInformationCache: the import progress record and the file upload
 * listener. The import record, holding a DataExchangeImportSpec, is created on the first visit and
 * reused across requests. Once the upload listener reports termination, its file and mode, the
 * import type taken from the service name and the current table path are copied into that spec,
 * and the listener is dropped. The controller is picked from the service name as well, with XML as
 * the only type it accepts.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.controller.imports.importxml.DataExchangeImportXMLController;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.imports.fileupload.DataExchangeFileUploadWait;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.addon.dataexchange.DataExchangeImportType;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public abstract class DataExchangeImportService extends DataExchangeDefaultService {

    public DataExchangeImportService( HttpServletRequest httpRequest, DataExchangePageAction pageAction ) {
        super( httpRequest, pageAction );
    }

    /**
     * Execution method. Print out the UI of the service, if any.
     * 
     * @throws DataExchangeException
     */
    @Override
    protected final void execute() throws DataExchangeException {
        // A null UI means getUI has already logged the error and added it to the service context
        // messages, so nothing more is printed.
        DataExchangeBaseUI ui = getUI();
        if (ui == null) {
            return;
        }
        ui.printBody();
    }

    @Override
    protected final DataExchangeServiceController getController() throws DataExchangeException {
        // The service name decides the import type. Any type other than XML makes this method
        // throw DataExchangeException with the invalid action message.
        DataExchangeImportType importType = DataExchangeImportType.parse( getServiceContext().getServiceKey().getServiceName() );
        if (importType.isImportXML()) {
            return new DataExchangeImportXMLController( getServiceContext() );
        }
        throw new DataExchangeException( DataExchangeErrorMessages.get_InvalidAction() );
    }

    /**
     * Get UI class of service
     * 
     * @return the UI to print, or null if an error occurred
     */
    private DataExchangeBaseUI getUI() {
        DataExchangePageAction pageAction = getPageAction();
        // 1. Initialize keys for getting progress information
        ProgressInformationCache.Key key = ProgressInformationCache.getKey( getServiceContext().getSession(), ProgressType.IMPORT );
        // The upload listener is kept under the same session but with ProgressType.UPLOAD_FILE,
        // separate from the import record.
        ProgressInformationCache.Key keyUpload = ProgressInformationCache.getKey( getServiceContext().getSession(), ProgressType.UPLOAD_FILE );
        // 2. Get information about ajax uploading
        FileUploadListener fileListener = (FileUploadListener)ProgressInformationCache.getInstance().get( keyUpload );
        try {
            // 3. Get progress information
            ImportProgressInformation progressInfor = (ImportProgressInformation)ProgressInformationCache.getInstance().get( key );
            // On the session's first request a fresh progress record is cached, so later requests,
            // including those made while an upload runs, reuse the same object.
            if (progressInfor == null) {
                progressInfor = new ImportProgressInformation();
                ProgressInformationCache.getInstance().put( key, progressInfor );
            }

            // 4. Initialise the value of DataExchangeSpec object
            if (progressInfor.getDataExchangeSpec() == null) {
                // The new spec starts with only its data access part, built from the current
                // adaptation and session. File, type, mode and tables are filled in below once an
                // upload has terminated.
                progressInfor.setDataExchangeSpec( new DataExchangeImportSpec() );
                DataExchangeDataAccessSpec dataAccessSpec = new DataExchangeDataAccessSpec( getServiceContext().getCurrentAdaptation(),
                    getServiceContext().getSession() );
                progressInfor.getDataExchangeSpec().setDataAccessSpec( dataAccessSpec );
            }

            // 5. Check the file uploading information whether it is terminated
            if (fileListener != null) {
                if (!fileListener.isTerminated()) {
                    // While the upload is still running, the wait page is returned and the spec is
                    // left unchanged, so a later request repeats this check.
                    return new DataExchangeFileUploadWait( getServiceContext() );
                }
                // The record's spec is cast to an import spec. The upload specification supplies
                // the file and the import mode, and the service name supplies the type.
                DataExchangeImportSpec importSpec = (DataExchangeImportSpec)progressInfor.getDataExchangeSpec();
                importSpec.setImportedFile( fileListener.getFileUploadSpec().getImportedFile() );
                importSpec.setImportType( DataExchangeImportType.parse( getServiceContext().getServiceKey().getServiceName() ) );
                importSpec.setImportMode( fileListener.getFileUploadSpec().getImportModel() );
                // Initalise table paths
                List<Path> tablePaths = new ArrayList<Path>();
                // At most one table path is set, that of the current table. Outside a table the
                // list stays empty, which DataExchangeImportImplementation.execute refuses with
                // the empty table path message.
                AdaptationTable table = CommonUtils.getInstance().getCurrentTable( getServiceContext() );
                if (table != null) {
                    tablePaths.add( table.getTablePath() );
                }
                // After the spec is filled the upload entry is removed, so the next request
                // neither copies the file again nor looks at a finished upload.
                importSpec.setTablePaths( tablePaths );

                // Remove fileListener from cache
                ProgressInformationCache.getInstance().remove( keyUpload );
            }
            // Every path except the upload wait and an error ends here, handing the shared record
            // and the page action to the subclass.
            return getUISpec( progressInfor, pageAction );
        } catch (Exception ex) {
            // On any failure the import record is dropped, so the next request rebuilds it from
            // scratch. The upload entry is not touched here.
            ProgressInformationCache.getInstance().remove( key );
            AdixLogger.getLoggingCategory().error( DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur( ex ) );
            getServiceContext().addMessage( DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur( ex ) );
        }
        return null;
    }

    /**
     * Get UI spec specification for some subclass in order to print the UI import
     * 
     * @param progressInformation
     * @param pageAction
     * @return the UI to print
     */
    abstract public DataExchangeBaseUI getUISpec( ImportProgressInformation progressInformation, DataExchangePageAction pageAction );
}
