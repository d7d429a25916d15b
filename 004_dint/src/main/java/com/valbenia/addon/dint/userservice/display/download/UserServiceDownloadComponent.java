package com.valbenia.addon.dint.userservice.display.download;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.common.ui.DownloadBoxService;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

/**
 * The Class UserServiceDownloadComponent.
 */
public final class UserServiceDownloadComponent {
    
    /** The data set. */
    private final Adaptation dataSet;
    
    /** The writer. */
    private final UserServicePaneWriter writer;
    
    /** The context. */
    private final UserServicePaneContext context;

    /**
     * Instantiates a new user service download component.
     *
     * @param dataSet the data set
     * @param context the context
     * @param writer the writer
     */
    public UserServiceDownloadComponent(final Adaptation dataSet, final UserServicePaneContext context,
            final UserServicePaneWriter writer) {
        super();
        this.dataSet = dataSet;
        this.context = context;
        this.writer = writer;
    }

    /**
     * Starts the download
     */
    public void startDownload(final String link) {
        // The download box pane is written first, then the script that starts downloading the
        // link. Both go to the same writer, in that order.
        new DownloadBoxService().writePane(this.context, this.writer);
        DownloadBoxService.addJSForStartDownload(this.writer, this.dataSet, "pageTitle", link, "");
    }

}
