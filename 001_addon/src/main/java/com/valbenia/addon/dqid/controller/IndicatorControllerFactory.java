package com.valbenia.addon.dqid.controller;

import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;

/**
 * Class that represents the Data quality &amp; Indicators factory for {@link IndicatorController}.
 * 
 *
 */
public final class IndicatorControllerFactory {

	/** The singleton instance of {@link IndicatorController}.	 */
	private static IndicatorController INSTANCE = null;

	private IndicatorControllerFactory() {}
	
	/**
	 * Sets the Data quality &amp; Indicators controller aka singleton pattern.
	 * 
	 * @param controller the implementation of {@link IndicatorController}
	 */
	protected static synchronized void init( IndicatorController controller) {
		// Initialization happens once: a second call with a non-null instance already set throws,
		// even for the same controller. A null controller leaves the factory uninitialized.
		if(INSTANCE!=null)
			throw new IllegalArgumentException( DQIdAPIErrorMessages.get_Dqid_Factory_Instance_AlreadyInitialized().formatMessage( DQIdAPIConstants.DEFAULT_LOCALE));
		
		INSTANCE = controller;
	}

	
	/** 
	 * Provide the Data quality &amp; Indicators controller aka singleton pattern.
	 * 
	 * @return the controller instance
	 */
	public static IndicatorController getController() {
		// Returns null until init has been called.
		return INSTANCE;
	}

}
