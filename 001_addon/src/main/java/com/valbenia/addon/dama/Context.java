package com.valbenia.addon.dama;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

/**
 * <p>
 * Context of a digital asset component. It enables:<br/>
 * <ul>
 * <li>To hold the current session (access to the user)</li>
 * <li>To enable the access to the DAM configuration dataset</li>
 * <li>Provides a way to obtain the base URL</li>
 * <li>To hold the digital asset component and its drive record</li>
 * </ul>
 * </p>
 */

public final class Context {
    // PROPERTIES

    private final Session session;
    private final String baseURL;
    private final Adaptation driveRecord;
    private final Adaptation dac;

    // CONSTRUCTORS

    public Context(Session session, Adaptation userDataset, Path fieldPath, String baseURL) {
        this.session = session;
        this.baseURL = baseURL;
        // The digital asset component must be resolved first because the drive record is derived
        // from it.
        this.dac = DriveUtils.getInstance().getDACRecord(userDataset, fieldPath);
        this.driveRecord = DriveUtils.getInstance().getDriveRecordFromDAC(this.dac);
    }

    // Internal use only
    protected Context(Session session, Adaptation dac, Adaptation driveRecord, String baseURL) {
        this.session = session;
        this.baseURL = baseURL;
        this.dac = dac;
        // A null drive record is resolved from the digital asset component, as the public
        // constructor does.
        this.driveRecord = driveRecord == null ? DriveUtils.getInstance().getDriveRecordFromDAC(this.dac) : driveRecord;
    }

    // GETTERS

    /**
     * @return The session of the current user
     */
    public Session getSession() {
        return this.session;
    }

    /**
     * @return Base URL of the current session
     */
    public String getBaseURL() {
        return this.baseURL;
    }

    /**
     * @return The drive record of the digital asset component
     */
    public Adaptation getDriveRecord() {
        return this.driveRecord;
    }

    /**
     * @return The current digital asset component used in the currrent context
     */
    public Adaptation getDigitalAssetComponent() {
        return this.dac;
    }

    /**
     * @return The dataspace in which the drive record is stored
     */
    public AdaptationHome getDAMDataspace() {
        // This depends on driveRecord being non-null and throws NullPointerException otherwise.
        return this.driveRecord.getHome();
    }

    /**
     * @return A reference to the DAM configuration dataset
     */
    public Adaptation getDAMConfigurationDataset() {
        // The configuration dataset is looked up again on every call and is never stored in the
        // context.
        return DriveUtils.getInstance().getDAMConfigurationDataset(this.getDAMDataspace().getRepository());
    }

}
