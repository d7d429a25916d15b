package com.valbenia.addon.dama.ext.bean;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

/**
 * The component context holding the user record, media path and session
 *
 */
public final class DigitalAssetComponentContext {
    /** The current user record */
    private final Adaptation userRecord; 
    /** The media path */
    private final Path mediaPath;
    /** The current session instance */
    private final Session session;
    
    /**
     * The constructor with user record, media path, session instance 
     * @param userRecord - The user record to set
     * @param mediaPath - The media path to set
     * @param session - The session instance to set
     */
    public DigitalAssetComponentContext(final Adaptation userRecord, final Path mediaPath, final Session session) {
        // References are stored as given, with no null checks and no copying. Callers own the
        // session and record for the lifetime of this context.
        this.userRecord = userRecord;
        this.mediaPath = mediaPath;
        this.session = session;
    }
    
    /**
     * @return The user record stored in context
     */
    public Adaptation getUserRecord() {
        return userRecord;
    }

    /**
     * @return The media path stored in context
     */
    public Path getMediaPath() {
        return mediaPath;
    }

    /**
     * @return The session stored in context
     */
    public Session getSession() {
        return session;
    }
}
