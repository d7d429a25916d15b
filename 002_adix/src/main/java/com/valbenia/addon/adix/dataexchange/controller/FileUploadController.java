/*
 * Turns a multipart upload request into a FileUploadContextState that holds the uploaded file and
 * the import options chosen in the form. loadValues builds the state and gets or registers a
 * progress listener in the per-session progress cache. It then parses the request with that
 * listener attached, keeps the first non-form part as the file and reads the form parts by field
 * name. Subclasses supply the application type and the isGenerationService flag. That flag decides
 * whether the options are read straight from the form, or whether blank fields fall back to the
 * configured XML defaults and the user's import-mode permissions, with import scopes and a profile
 * also read.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.onwbp.org.apache.commons.fileupload.FileItemFactory;
import com.onwbp.org.apache.commons.fileupload.FileUploadException;
import com.onwbp.org.apache.commons.fileupload.disk.DiskFileItemFactory;
import com.onwbp.org.apache.commons.fileupload.servlet.ServletFileUpload;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.XMLDefaultOptionValueBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.dto.FileUploadContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXFileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.UploadFileUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public abstract class FileUploadController extends BaseController<FileUploadContextState, UploadFileUIFactory>
{
    /**
     * Loads the top level data elements needed for this particular user
     * request. This method will be called whenever the root context needs to be
     * loaded.
     * @param request The current servlet request
     * @return <code>FileUploadContextState</code>
     * @throws DataExchangeException if any error occurs.
     */
    @Override
    public FileUploadContextState loadValues(HttpServletRequest request) throws DataExchangeException
    {
        // state
        FileUploadContextState contextState = new FileUploadContextState(request);
        // upload file
        FileUploadListener fileUploadListener = this.getFileUploadListener(contextState);
        // getUploadItems returns null for a non-multipart request, so fileUpload stays null and
        // the exception below is thrown; the form lookups further down therefore never get a null
        // list.
        List<FileItem> fileItems = this.getUploadItems(request, fileUploadListener);
        FileItem fileUpload = null;
        if (fileItems != null)
        {
            fileUpload = this.getFileUpload(fileItems);
        }
        if (fileUpload == null)
        {
            // Also reached when the multipart body holds only form fields and no file part.
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
        }
        contextState.setFileItem(fileUpload);
        // actions (previous/next)
        contextState.setPreviousPage(DEXPageAction.parse(this.getFormFieldValue("previousAction", fileItems)));
        contextState.setNextPage(DEXPageAction.parse(this.getFormFieldValue("nextAction", fileItems)));
        contextState.setAppType(this.getApplicationType());
        contextState.setGenerationService(this.isGenerationService());
        // Reads the remaining options from the same parsed list, because the request body has
        // already been consumed by the parse.
        this.initializeSpec(fileItems, contextState);
        return contextState;
    }

    /**
     * In generation mode each option is taken as sent: an absent checkbox field yields "", and
     * Boolean.valueOf("") is false, while only "true" in any letter case gives true. Otherwise
     * updateSpecForImportXMLFromUI fills blank fields from the defaults, and the scopes and
     * profile are added.
     */
    private void initializeSpec(List<FileItem> fileItems, FileUploadContextState contextState)
    {
        if (this.isGenerationService())
        {
            // import mode
            contextState.setImportMode(DataExchangeImportMode.parse(this.getFormFieldValue("importModeSelection",
                    fileItems)));
            // header
            contextState.setDEXHeaderIncluded(Boolean.valueOf(this.getFormFieldValue("optDEXHeader", fileItems)));
            // force import
            contextState.setImportForced(Boolean.valueOf(this.getFormFieldValue("forceImport", fileItems)));
            // ignore empty or null value
            contextState.setEmptyOrNullValueIgnored(Boolean.valueOf(this.getFormFieldValue(
                    "ignoreEmptyOrNullValue", fileItems)));
            // check empty or null keys
            contextState.setEmptyOrNullPrimaryKeysChecked(Boolean.valueOf(this.getFormFieldValue(
                    "checkEmptyOrNullPrimaryKeys", fileItems)));
        }
        else
        {
            // Sets the import mode, header and checks before the scopes, which come from the
            // repeated configurationScopeToImport fields.
            this.updateSpecForImportXMLFromUI(fileItems, contextState);
            contextState.setImportScopes(this.getImportScopes(fileItems));
            String profile = this.getFormFieldValue("preferenceOwner", fileItems);
            // The profile is only set when preferenceOwner is non-blank; otherwise this method
            // leaves it unset.
            if (!AddonStringUtils.isEmpty(profile))
            {
                contextState.setProfile(Profile.parse(profile));
            }
        }
    }

    @Override
    protected UploadFileUIFactory getUIFactory(FileUploadContextState contextState) throws DataExchangeException
    {
        return new UploadFileUIFactory();
    }

    /**
     * Reuses the listener already cached for this session under the UPLOAD_FILE key, so progress
     * requests and this upload share one object. If the cache holds nothing, or holds an entry of
     * another type, a new DEXFileUploadListener is stored under the same key and returned.
     */
    private FileUploadListener getFileUploadListener(DEXContextState contextState)
    {
        Session session = contextState.getServiceContext().getSession();
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.UPLOAD_FILE);
        ProgressInformation pi = ProgressInformationCache.getInstance().get(key);
        if (pi != null && DEXFileUploadListener.class.isInstance(pi))
        {
            return (FileUploadListener) pi;
        }
        FileUploadListener fileListener = new DEXFileUploadListener();
        ProgressInformationCache.getInstance().put(key, fileListener);
        return fileListener;
    }

    private final List<FileItem> getUploadItems(HttpServletRequest request, FileUploadListener listener)
            throws DataExchangeException
    {
        List<FileItem> uploadItems = null;
        // For a request that is not multipart no parsing happens and null is returned.
        if (ServletFileUpload.isMultipartContent(request))
        {
            // DiskFileItemFactory with default settings keeps small parts in memory and writes
            // larger ones to temporary files.
            FileItemFactory factory = new DiskFileItemFactory();
            ServletFileUpload upload = new ServletFileUpload(factory);
            // The listener has to be attached before parseRequest, because progress is reported
            // while the body is being read.
            upload.setProgressListener(listener);
            try
            {
                // Copies the parsed parts into a new ArrayList, so the later loops work on this
                // list.
                uploadItems = new ArrayList<FileItem>(upload.parseRequest(request));
            }
            catch (FileUploadException ex)
            {
                // The parse failure is wrapped as the cause of a DataExchangeException, so callers
                // deal with one exception type.
                throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnableToUploadFile(ex));
            }
        }
        return uploadItems;
    }

    /**
     * Returns the first part that is not a form field; any later file parts are ignored, and null
     * is returned when there is none.
     */
    private FileItem getFileUpload(List<FileItem> fileItems)
    {
        FileItem uploadFile = null;
        for (FileItem item : fileItems)
        {
            if (!item.isFormField())
            {
                uploadFile = item;
                break;
            }
        }
        return uploadFile;
    }

    /**
     * Returns the trimmed value of the first form field with this exact name, or "" when there is
     * none. For example, if "forceImport" is sent twice, with " true " and then "false", the
     * result is "true".
     */
    private final String getFormFieldValue(String paramName, List<FileItem> fileItems)
    {
        String value = "";
        for (FileItem item : fileItems)
        {
            if (item.isFormField() && item.getFieldName().equals(paramName))
            {
                value = item.getString().trim();
                break;
            }
        }
        return value;
    }

    /**
     * Collects every configurationScopeToImport field. The LinkedHashSet keeps form order and
     * drops repeats, so values A, B, A give [A, B]. Values for which ImportScope.parse returns
     * null are skipped, and no matching field gives an empty set.
     */
    private final Set<ImportScope> getImportScopes(List<FileItem> fileItems)
    {
        Set<ImportScope> importScopes = new LinkedHashSet<ImportScope>();
        for (FileItem item : fileItems)
        {
            if (item.isFormField())
            {
                if ("configurationScopeToImport".equals(item.getFieldName()))
                {
                    final String value = item.getString().trim();
                    final ImportScope importScope = ImportScope.parse(value);
                    if (importScope != null)
                    {
                        importScopes.add(importScope);
                    }
                }
            }
        }
        return importScopes;
    }

    /**
     * Each option comes from the form when its field is non-blank, and from the default bean
     * otherwise. The import mode is the exception: when blank, it also depends on the user's XML
     * import permissions.
     */
    private void updateSpecForImportXMLFromUI(List<FileItem> fileItems, FileUploadContextState contextState)
    {
        final XMLDefaultOptionValueBean xmlDefaultOptionValue = UIBeanHelperUtils.getInstance().getDefaultExportedImportedXMLOptionValue();
        // import mode
        String importModeOption = this.getFormFieldValue("importModeSelection", fileItems);
        // Example: an empty importModeSelection goes to getImportModeByPermissionAndDefaultValues,
        // while "a non-empty value" is passed straight to DataExchangeImportMode.parse.
        contextState.setImportMode(AddonStringUtils.isEmpty(importModeOption) ? this.getImportModeByPermissionAndDefaultValues(contextState.getServiceContext().getSession(),
                xmlDefaultOptionValue) : DataExchangeImportMode.parse(importModeOption));
        // Header
        String dexHeaderIncluded = this.getFormFieldValue("optDEXHeader", fileItems);
        // A field present but blank uses the default, the same as an absent one; a non-blank value
        // other than "true" gives false.
        contextState.setDEXHeaderIncluded(AddonStringUtils.isEmpty(dexHeaderIncluded) ? xmlDefaultOptionValue.isUseHeader() : Boolean.valueOf(dexHeaderIncluded));
        // Force import
        String isImportForced = this.getFormFieldValue("forceImport", fileItems);
        contextState.setImportForced(AddonStringUtils.isEmpty(isImportForced) ? xmlDefaultOptionValue.isForceImport() : Boolean.valueOf(isImportForced));
        // ignore empty or null value
        String isIgnoreEmptyOrNullValue = this.getFormFieldValue("ignoreEmptyOrNullValue", fileItems);
        contextState.setEmptyOrNullValueIgnored(AddonStringUtils.isEmpty(isIgnoreEmptyOrNullValue) ? xmlDefaultOptionValue.isIgnoreEmptyAndNullValue() : Boolean.valueOf(isIgnoreEmptyOrNullValue));
        // check empty or null keys
        String isCheckEmptyOrNullPrimaryKeys = this.getFormFieldValue("checkEmptyOrNullPrimaryKeys", fileItems);
        contextState.setEmptyOrNullPrimaryKeysChecked(AddonStringUtils.isEmpty(isCheckEmptyOrNullPrimaryKeys) ? xmlDefaultOptionValue.isCheckPKBeforeImport() : Boolean.valueOf(isCheckEmptyOrNullPrimaryKeys));
    }

    /**
     * With both UPDATE_AND_INSERT and REPLACE_ALL_CONTENT permitted, the configured default mode
     * is returned. With only replace permitted, REPLACE_ALL_CONTENT is returned. With only update,
     * or neither, UPDATE_AND_INSERT is returned.
     */
    private DataExchangeImportMode getImportModeByPermissionAndDefaultValues(final Session session, final XMLDefaultOptionValueBean xmlDefaultOptionValue)
    {
        final DataExchangeImportMode defaultImportMode = DataExchangeImportMode.parse(xmlDefaultOptionValue.getImportMode());

        final boolean updateOrInsertModePermissionDisplayed = CommonUtils.getInstance().getImportModePermissionsByUserAndService(session,
                ServiceType.XML_IMPORT, ImportMode.UPDATE_AND_INSERT);
        final boolean replaceAllContentModePermissionDisplayed = CommonUtils.getInstance().getImportModePermissionsByUserAndService(session,
                ServiceType.XML_IMPORT, ImportMode.REPLACE_ALL_CONTENT);
        if (updateOrInsertModePermissionDisplayed && replaceAllContentModePermissionDisplayed)
        {
            return defaultImportMode;
        }
        else if (replaceAllContentModePermissionDisplayed)
        {
            return DataExchangeImportMode.REPLACE_ALL_CONTENT;
        }
        else
        {
            return DataExchangeImportMode.UPDATE_AND_INSERT;
        }
    }

    /**
     * Hook copied into the state by loadValues.
     */
    protected abstract ApplicationType getApplicationType();

    /**
     * Hook that selects the branch in initializeSpec and is also stored on the state.
     */
    protected abstract boolean isGenerationService();

}
