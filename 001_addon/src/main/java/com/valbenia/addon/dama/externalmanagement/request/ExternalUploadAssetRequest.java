/*
 * Upload request whose shared context is fixed at construction, while the file and its tags are
 * mutable and supplied afterwards.
 */
package com.valbenia.addon.dama.externalmanagement.request;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dama.ext.resource.FileResource;
import com.valbenia.service.Session;

public final class ExternalUploadAssetRequest extends ExternalCommonRequest {

    /**
     * Both this and tags stay null until their setters are called.
     */
    private FileResource fileResource;
    private String[] tags;

    public ExternalUploadAssetRequest(AdaptationHome home, Session session, String driveId, String digitalAssetComponentId) {
        super(home, session, driveId, digitalAssetComponentId);
    }

    public String[] getTags() {
        return tags;
    }

    /**
     * The array reference is stored as passed, so later changes the caller makes to it are seen
     * here.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public FileResource getFileResource() {
        return fileResource;
    }

    public void setFileResource(FileResource fileResource) {
        this.fileResource = fileResource;
    }
}
