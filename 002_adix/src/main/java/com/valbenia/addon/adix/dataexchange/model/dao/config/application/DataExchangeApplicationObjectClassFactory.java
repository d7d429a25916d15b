package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClass;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The Class DataExchangeApplicationObjectClassFactory.
 */
public final class DataExchangeApplicationObjectClassFactory {

	/** The Constant INSTANCE. */
	private static final DataExchangeApplicationObjectClassFactory INSTANCE = new DataExchangeApplicationObjectClassFactory();

	/**
	 * Instantiates a new data exchange application object class factory.
	 */
	private DataExchangeApplicationObjectClassFactory() {
	}

	/**
	 * Gets the single instance of DataExchangeApplicationObjectClassFactory.
	 *
	 * @return single instance of DataExchangeApplicationObjectClassFactory
	 */
	public static DataExchangeApplicationObjectClassFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Gets the object classes by application.
	 *
	 * @param exchangeDataSet
	 *            the exchange data set
	 * @param pkApplication
	 *            the pk application
	 * @return the object classes by application
	 */
	public List<DataExchange_ObjectClass> getObjectClassesByApplication(Adaptation exchangeDataSet,
			PrimaryKey pkApplication) {
		// Callers always get a non-null list they can add to. A null dataset or null application
		// key returns an empty list without running a query.
		List<DataExchange_ObjectClass> result = new ArrayList<>();
		if (exchangeDataSet == null || pkApplication == null) {
			return result;
		}
		DataExchange_ApplicationObjectClass tblAppObjectClass;
		tblAppObjectClass = new DataExchange_ApplicationObjectClass(exchangeDataSet);
		// The application key is put on the bean as its formatted string before the request is
		// built on that same path.
		tblAppObjectClass.setFKApplication(pkApplication.format());
		StringBuilder objectClassRequest = tblAppObjectClass
				.createSimpleRequest(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication);
		RequestResult objectClassResult = tblAppObjectClass.getRequestResult(objectClassRequest);
		// The result is closed in the finally block, so it is released even when iteration throws
		// something other than the exception caught per row.
		try {
			Adaptation record;
			while ((record = objectClassResult.nextAdaptation()) != null) {
				try {
					// load object to instance if not null
					DataExchange_ApplicationObjectClass applicationObjectClass = DAOBeanFactory.getInstance()
							.loadDAOBean(exchangeDataSet, record, DataExchange_ApplicationObjectClass.class);
					// Association rows whose object class does not resolve are left out, so the
					// list can be shorter than the number of matching rows.
					DataExchange_ObjectClass objClass = applicationObjectClass.getObjectClass();
					if (objClass != null) {
						result.add(objClass);
					}
				} catch (DataExchangeException ex) {
					// A row that fails to load is only logged at debug level and skipped. The
					// remaining rows are still read.
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
				}
			}
		} finally {
			objectClassResult.close();
		}
		return result;
	}

	/**
	 * Gets the removed object classes by application.
	 *
	 * @param exchangeDataSet
	 *            the exchange data set
	 * @param pkApplication
	 *            the pk application
	 * @param pkApplicationObjectClasses
	 *            the pk application object classes
	 * @return the removed object classes by application
	 */
	public List<DataExchange_ObjectClass> getObjectClassesByApplication(Adaptation exchangeDataSet,
			PrimaryKey pkApplication, Set<PrimaryKey> pkApplicationObjectClasses) {
		// The null rule is the same as in the overload above: no query runs, the list is empty,
		// and the caller's key set is left untouched.
		List<DataExchange_ObjectClass> objectClasses = new ArrayList<>();
		if (exchangeDataSet == null || pkApplication == null) {
			return objectClasses;
		}
		DataExchange_ApplicationObjectClass tblAppObjectClass;
		tblAppObjectClass = new DataExchange_ApplicationObjectClass(exchangeDataSet);
		tblAppObjectClass.setFKApplication(pkApplication.format());
		StringBuilder objectClassRequest = tblAppObjectClass
				.createSimpleRequest(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication);
		RequestResult objectClassResult = tblAppObjectClass.getRequestResult(objectClassRequest);
		try {
			Adaptation record;
			while ((record = objectClassResult.nextAdaptation()) != null) {
				try {
					DataExchange_ApplicationObjectClass applicationObjectClass = DAOBeanFactory.getInstance()
							.loadDAOBean(exchangeDataSet, record, DataExchange_ApplicationObjectClass.class);
					DataExchange_ObjectClass objClass = applicationObjectClass.getObjectClass();
					// isRemoved yields a Boolean. A null value counts as not removed, and it is
					// checked first so that unboxing cannot throw.
					if (objClass != null && objClass.isRemoved() != null && objClass.isRemoved()) {
						objectClasses.add(objClass);
						// This adds the key of the association row, not of the object class, and
						// only for removed ones. The caller's set is changed in place and must
						// accept additions.
						pkApplicationObjectClasses.add(record.getOccurrencePrimaryKey());
					}
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
				}
			}
		} finally {
			objectClassResult.close();
		}
		return objectClasses;
	}

	/**
	 * Get All Object Class and Object Classes Application by application.
	 * 
	 * @param dataset
	 *            the dataset
	 * @param fkApplication
	 *            the fk application
	 * @param pkApplicationObjectClasses
	 *            the pk application object classes
	 * @param pkObjectClasses
	 *            the pk object classes
	 */
	public void getAllPrimaryKeysByApplication(Adaptation dataset, String fkApplication,
			Set<PrimaryKey> pkApplicationObjectClasses, Set<PrimaryKey> pkObjectClasses) {
		// The dataset and application key are used here without a null check, unlike the two
		// lookups above.
		DataExchange_ApplicationObjectClass tblAppObjClass = new DataExchange_ApplicationObjectClass(dataset);
		tblAppObjClass.setFKApplication(fkApplication);
		StringBuilder request = tblAppObjClass.createSimpleRequest(
				DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication);
		RequestResult requestResult = tblAppObjClass.getRequestResult(request);
		try {
			Adaptation record;
			while ((record = requestResult.nextAdaptation()) != null) {
				try {
					// The association key is added before the foreign key is parsed. A row whose
					// parse fails therefore still appears in the first set but not the second.
					// Duplicate object class keys collapse into one entry in the set.
					pkApplicationObjectClasses.add(record.getOccurrencePrimaryKey());
					String fkObjectClass = record
							.getString(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass);
					pkObjectClasses.add(PrimaryKey.parseString(fkObjectClass));
				} catch (Exception ex) {
					// Any failure on a row is logged at debug level and the loop moves on to the
					// next row.
					AdixLogger.getLoggingCategory()
							.debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
				}
			}
		} finally {
			requestResult.close();
		}
	}

	/**
	 * Checks whether another application contains the same object class.
	 *
	 * @param fkApplication
	 *            the fk application
	 * @param fkObjectClass
	 *            the fk object class
	 * @param dataExchangeDataset
	 *            the data exchange dataset
	 * @return true, if another application contains the same object class
	 */
	public boolean validateExistedOtherApplicationContainsSameObjectClass(Adaptation dataExchangeDataset,
			String fkApplication, String fkObjectClass) {
		// Create request
		DataExchange_ApplicationObjectClass applicationOjbectClass = new DataExchange_ApplicationObjectClass(
				dataExchangeDataset);
		// The request is written by hand because it needs a not-equal test, so no key is set on
		// the bean.
		StringBuilder request = createRequestBySharedObjectClass(fkApplication, fkObjectClass);
		RequestResult requestResult = applicationOjbectClass.getRequestResult(request);
		try {
			// Only the first row is fetched. The answer is whether any such row exists.
			return requestResult.nextAdaptation() != null;
		} finally {
			requestResult.close();
		}
	}

	/**
	 * Validate existed application object class.
	 *
	 * @param dataExchangeDataset
	 *            the data exchange dataset
	 * @param fkApplication
	 *            the fk application
	 * @param fkObjectClass
	 *            the fk object class
	 * @return true, if is existed application object class
	 */
	public boolean isExistedApplicationObjectClass(Adaptation dataExchangeDataset, String fkApplication,
			String fkObjectClass) {
		// Create request
		DataExchange_ApplicationObjectClass applicationOjbectClass = new DataExchange_ApplicationObjectClass(
				dataExchangeDataset);
		applicationOjbectClass.setFKApplication(fkApplication);
		applicationOjbectClass.setFKObjectClass(fkObjectClass);
		StringBuilder request = applicationOjbectClass.createSimpleRequest(
				DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication,
				DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass);
		RequestResult requestResult = applicationOjbectClass.getRequestResult(request);
		try {
			return requestResult.nextAdaptation() != null;
		} finally {
			requestResult.close();
		}
	}

	/**
	 * Creates the request by shared object class.
	 *
	 * @param fkApplication
	 *            the fk application
	 * @param fkObjectClass
	 *            the fk object class
	 * @return the string builder
	 */
	public StringBuilder createRequestBySharedObjectClass(String fkApplication, String fkObjectClass) {
		// For object class OC1 and application APP1 this reads: FKObjectClass path = OC1 and
		// FKApplication path != APP1, with each key encoded as a delimited literal. It matches
		// links to the same object class held by any other application.
		StringBuilder request = new StringBuilder();
		request.append(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass.format());
		request.append(" = ");
		// The helper adds the delimiters and escapes the value, so a key containing a quote stays
		// inside its literal.
		request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(fkObjectClass));
		request.append(" and ");
		request.append(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication.format());
		request.append(" != ");
		request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(fkApplication));
		return request;
	}
}
