/*
 * Saves the file held by the session's upload listener into the add-on's temporary folder, then
 * records the saved file on the same upload spec. The listener lives in a progress cache keyed by
 * session and upload progress type. Every controller built for that session therefore works on one
 * shared listener. The upload service stores the spec on that listener before execute has anything
 * to write. estimateCounter sizes the work from the uploaded item's byte count.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.uploadfile;

import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DMLDefaultController;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLFileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.service.ServiceContext;

import java.io.File;

public final class DMLFileUploadController extends DMLDefaultController
{
    /**
     * Constructor.
     * 
     * @param sContext - the current service context
     */
    public DMLFileUploadController(final ServiceContext sContext)
    {
        super(sContext);
    }

    @Override
    public void execute() throws DataModelException
    {
        final FileUploadListener pi = (FileUploadListener) getProgressInformation();

        // No spec means nothing was uploaded yet, so execute returns without writing.
        if (pi.getFileUploadSpec() == null)
        {
            return;
        }

        final FileItem fileUpload = pi.getFileUploadSpec().getFileItem();
        String fileName = fileUpload.getName();
        // Keeps only the part after the last platform separator. With "/" as separator,
        // "dir/a.ddl" becomes "a.ddl". With no separator, lastIndexOf gives -1, so index 0 keeps
        // the whole name.
        fileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1, fileName.length());

        try
        {
            // The stored name is built by a UUID-based generator from a "datamodeler-" prefix and
            // the uploaded name.
            final File savedFile = new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"),
                CommonUtils.getInstance().generateUUIDFileName("datamodeler-", fileName));
            fileUpload.write(savedFile);
            pi.getFileUploadSpec().setImportedFile(savedFile);
        }
        catch (final Exception ex)
        {
            // Any exception from writing the item surfaces as a DataModelException carrying the
            // cause, and this call then leaves the imported file unset.
            throw new DataModelException(DataModelerErrorMessages.get_Exceptions_UnableToWriteFile(ex));
        }
    }

    @Override
    public ProgressInformation getProgressInformation()
    {
        final ProgressInformationCache.Key key = ProgressInformationCache.getKey(sContext.getSession(), ProgressType.DATA_MODELER_UPLOAD_FILE);
        final ProgressInformation pi = ProgressInformationCache.getInstance().get(key);

        // A missing entry, or one of another type under the same key, is replaced by a new upload
        // listener, which later calls then find in the cache.
        if ((pi != null) && FileUploadListener.class.isInstance(pi))
        {
            return pi;
        }

        final FileUploadListener fileListener = new DMLFileUploadListener();
        ProgressInformationCache.getInstance().put(key, fileListener);
        return fileListener;
    }

    @Override
    public long estimateCounter()
    {
        final FileUploadListener pi = (FileUploadListener) getProgressInformation();

        if (pi.getFileUploadSpec() == null)
        {
            return 0;
        }
        final long fileItemSize = pi.getFileUploadSpec().getFileItem().getSize();
        // Zero is returned only when no spec exists, so an empty file reports 1 to keep the two
        // cases apart. For example, size 0 gives 1 and size 2048 gives 2048.
        return fileItemSize == 0 ? 1 : fileItemSize;
    }
}
