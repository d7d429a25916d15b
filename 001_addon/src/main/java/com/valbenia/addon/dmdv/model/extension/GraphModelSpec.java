package com.valbenia.addon.dmdv.model.extension;

import com.valbenia.addon.AddonSessionUtils;
import com.valbenia.addon.dmdv.GraphSpec;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.Map;

/**
 * A spec is either configuration-driven or generator-driven. isConfigured tells which, and the
 * choice is fixed at construction.
 */
public final class GraphModelSpec extends GraphSpec {

    private final CustomGraphModelFactory generator;
    private boolean useConfiguration;
    private Session session;
	private boolean isCloseButtonDisplayed;
	
    /**
     * Constructor for data graph model with configuration
     * 
     * @param configurationName
     *            configuration name
     */
    public GraphModelSpec(String configurationName) {
		// In this form the generator stays null and the title is hidden by default.
		super();
		setGraphConfigurationName(configurationName);
		generator = null;
		useConfiguration = true;
		isCloseButtonDisplayed = true;
		setDisplayGraphTitle(false);
		// Default session with repository default!
		this.session = AddonSessionUtils.createSessionForSystem(Repository.getDefault());
	}

    /**
     * In this form the configuration name is "". The given session is the one the generator is
     * stored on when the web component is built.
     */
    public GraphModelSpec(CustomGraphModelFactory generator, Session session) {
		super();
		this.generator = generator;
		useConfiguration = false;
		isCloseButtonDisplayed = true;
		setGraphConfigurationName("");
		setDisplayGraphTitle(false);
		this.session = session; 
	}

    public CustomGraphModelFactory getGenerator() {
    	return generator;
    }

    public boolean isConfigured() {
    	return useConfiguration;
    }

    /**
     * Return session associated with graph model
     * Default is system session with repository default!
     * 
     * @return session
     */
    public Session getSession() {
		return session;
	}

	/**
	 * Set new session for graph model
	 * 
	 * @param session
	 */
	public void setSession(Session session) {
		this.session = session;
	}

	public boolean isCloseButtonDisplayed() {
		return isCloseButtonDisplayed;
	}

	public void setCloseButtonDisplayed(boolean isCloseButtonDisplayed) {
		this.isCloseButtonDisplayed = isCloseButtonDisplayed;
	}

	/**
	 * Overridden only to make the parameters reachable from this package; the behavior is
	 * unchanged.
	 */
	@Override
	protected Map<String, String> getSpecificParameters() {
		return super.getSpecificParameters();
	}


}
