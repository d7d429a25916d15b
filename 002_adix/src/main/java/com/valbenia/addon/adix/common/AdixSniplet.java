package com.valbenia.addon.adix.common;

import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.ui.AbstractDownloadSniplet;
import com.valbenia.addon.common.ui.ContentController;

/**
 * 
 *
 * Sniplet to render DownloadServlet in addon. <br>
 * <br>
 * This class is for manipulating the execution of the downloadServlet
 */
public final class AdixSniplet extends AbstractDownloadSniplet {

	/**
	 * Sets the download title after super, so the inherited controller is already assigned.
	 */
	public AdixSniplet(ContentController controller) {
		super(controller);

		this.controller.setTitle(AdixInfoMessages.get_Export_Label_Title_Download());
	}

	/**
	 * Path of the download servlet this sniplet renders inside a frame.
	 */
	@Override
	public String getWebPath() {
		return "/DownloadServlet";
	}

	@Override
	public boolean isInFrame() {
		return true;
	}
}
