/*
 * Base for the administration-item runs that generate, delete, purge or validate; getInstance
 * picks the subclass from the page action. Each instance fixes the dataset, locale,
 * application-by-type DAO bean and AdministrationItemSpec at construction. It starts with an empty
 * DataResultList that callers read through getDataResults. Subclasses supply
 * estimateNumberOfRecords.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.addon.dataexchange.DataResultList;
import com.valbenia.service.Session;

import java.util.Locale;

/**
 * Abstract procedure for administration items generation, deletion, purgation and validation.
 * 
 */
public abstract class AdministrationItemProcedure extends DataExchangeServiceCommonProcedure {

	/**
	 * The dataset that holds the application-by-type table, found from the container of that
	 * record's table.
	 */
	protected final Adaptation dataset;
	protected final Locale locale;
	protected final DataExchange_ApplicationByType applicationByType;
	/**
	 * Not final, unlike the other fields; both constructors start it as an empty list.
	 */
	protected DataResultList dataResults;
	protected final AdministrationItemSpec adminItemSpec;

	/**
	 * Constructor with DTEXProgressInformation.
	 * 
	 * @param dtexProgressInformation
	 * @param applicationByTypeRecord
	 * @param locale
	 * @throws DataExchangeException
	 */
	public AdministrationItemProcedure(CommonProgressInformation dtexProgressInformation,
			Adaptation applicationByTypeRecord, Locale locale) throws DataExchangeException {
		super(dtexProgressInformation);
		this.locale = locale;
		// The dataset is derived from the record itself, so the record and the dataset used to
		// load it belong together.
		dataset = applicationByTypeRecord.getContainerTable().getContainerAdaptation();
		// Loads the record into its typed DAO bean against that same dataset.
		applicationByType = (DataExchange_ApplicationByType) DAOBeanFactory.getInstance().loadDAOBean(dataset,
				applicationByTypeRecord, DataExchange_ApplicationByType.class);
		dataResults = new DataResultList();
		// Called last. It throws DataExchangeException when the progress information or its spec
		// is missing, which aborts construction.
		adminItemSpec = setAdministrationItemSpec(dtexProgressInformation);
	}

	/**
	 * Constructor with no DTEXProgressInformation.
	 * 
	 * @param adminItemSpec
	 * @param applicationByType
	 * @param locale
	 * @throws DataExchangeException
	 */
	public AdministrationItemProcedure(AdministrationItemSpec adminItemSpec, DataExchange_ApplicationByType applicationByType,
			Locale locale) throws DataExchangeException {
		// Builds a fresh CommonProgressInformation for the superclass; the spec comes from the
		// argument instead of from progress information.
		super(new CommonProgressInformation());
		this.locale = locale;
		dataset = applicationByType.getContainerTable().getContainerAdaptation();
		this.applicationByType = applicationByType;
		dataResults = new DataResultList();
		this.adminItemSpec = adminItemSpec;
	}

	/**
	 * Get instance of administration item procedure
	 * 
	 * @param dtexProgressInformation
	 * @param applicationByTypeRecord
	 * @param pageAction
	 * @param session
	 * @param locale
	 * @return AdministrationItemProcedure
	 * @throws DataExchangeException
	 */
	public static AdministrationItemProcedure getInstance(CommonProgressInformation dtexProgressInformation,
			Adaptation applicationByTypeRecord, DataExchangePageAction pageAction, Session session, Locale locale)
			throws DataExchangeException {
		// Checked in this order, so the first action flag that is set decides the subclass; an
		// action with none of the four flags raises IllegalArgumentException.
		if (pageAction.isGeneration()) {
			return new GenerationProcedure(dtexProgressInformation, applicationByTypeRecord, locale);
		} else if (pageAction.isDeletion()) {

			return new DeletionProcedure(dtexProgressInformation, applicationByTypeRecord, locale);

		} else if (pageAction.isPurgation()) {

			return new PurgationProcedure(dtexProgressInformation, applicationByTypeRecord, locale);

		} else if (pageAction.isValidateService()) {

			return new ValidateProcedure(dtexProgressInformation, applicationByTypeRecord, locale);

		} else {
			throw new IllegalArgumentException("Invalid action");
		}
	}

	public final DataResultList getDataResults() {
		return dataResults;
	}

	/**
	 * Method to Set the administration item specification.
	 * 
	 * @param dtexProgressInformation
	 * 
	 * @return
	 * @throws DataExchangeException
	 */
	private final AdministrationItemSpec setAdministrationItemSpec(CommonProgressInformation dtexProgressInformation)
			throws DataExchangeException {
		// Requires both the progress information and its spec; otherwise the invalid-input error
		// is raised.
		if (dtexProgressInformation != null && dtexProgressInformation.getDataExchangeSpec() != null) {
			final DataExchangeSpec dataExchangeSpec = dtexProgressInformation.getDataExchangeSpec();
			// A spec of another type is not cast; a default AdministrationItemSpec is built
			// instead.
			if (AdministrationItemSpec.class.isInstance(dataExchangeSpec)) {
				return (AdministrationItemSpec) dtexProgressInformation.getDataExchangeSpec();
			} else {
				return new AdministrationItemSpec();
			}
		}
		throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
	}

	/**
	 * Method to estimate number of records to be generated.
	 * 
	 * @return
	 * @throws DataExchangeException
	 */
	public abstract int estimateNumberOfRecords() throws DataExchangeException;
}
