package com.valbenia.addon.hmfh;

/**
 * {@link HmfhLoggingSpec} object describing logging info.
 */
public final class HmfhLoggingSpec {

	/*** application name. */
	private String application;

	/*** procedure info. */
	private HmfhLoggingProcedureEnumeration procedure;

	/*** user's name. */
	private final String user;

	/*** UUID used for logging. */
	private final String uuid;

	/*** dataset name. */
	private final String dataset;

	/*** dataspace name. */
	private final String dataspace;

	/**
	 * Constructor for {@link HmfhLoggingSpec}.
	 * 
	 * @param application application name.
	 * @param user        user's name.
	 * @param uuid        uuid used for logging
	 * @param dataset     name of the dataset
	 * @param dataspace   name of the dataspace
	 */
	public HmfhLoggingSpec(String application, String user, String uuid, String dataset, String dataspace) {
		// The arguments are stored without checks. The procedure always starts as UNKNOWN and is
		// set later through setProcedure.
		this.application = application;
		this.procedure = HmfhLoggingProcedureEnumeration.UNKNOWN;
		this.user = user;
		this.uuid = uuid;
		this.dataset = dataset;
		this.dataspace = dataspace;
	}

	// GetMethod

	/**
	 * Get current application name.
	 * 
	 * @return application name.
	 */
	public String getApplication() {
		return this.application;
	}

	/**
	 * Get procedure.
	 * 
	 * @return procedure info.
	 */
	public HmfhLoggingProcedureEnumeration getProcedure() {
		return this.procedure;
	}

	/**
	 * Get user.
	 * 
	 * @return user's name
	 **/
	public String getUser() {
		return this.user;
	}

	/**
	 * Get uuid.
	 * 
	 * @return uuid
	 **/
	public String getUuid() {
		return this.uuid;
	}

	/**
	 * Get dataset.
	 * 
	 * @return dataset name
	 **/
	public String getDataset() {
		return this.dataset;
	}

	/**
	 * Get dataspace.
	 * 
	 * @return dataspace name
	 **/
	public String getDataspace() {
		return this.dataspace;
	}

	// SetMethod

	/**
	 * Set current application name.
	 * 
	 * @param application application name.
	 */
	public void setApplication(String application) {
		// Application and procedure are the only fields that can change after construction.
		this.application = application;
	}

	/**
	 * Set procedure.
	 * 
	 * @param procedure info
	 */
	public void setProcedure(HmfhLoggingProcedureEnumeration procedure) {
		// No null check, so a null procedure is stored as given.
		this.procedure = procedure;
	}

}
