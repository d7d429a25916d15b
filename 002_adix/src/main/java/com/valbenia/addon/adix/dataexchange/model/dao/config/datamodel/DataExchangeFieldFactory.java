/*
 * Looks up field records of the data exchange data model through one shared instance that keeps no
 * state of its own. Each public method uses a DataExchange_Field as a query template: it sets the
 * values to match, builds a request string with createSimpleRequest or with a hand-built
 * predicate, runs it through getRequestResult and walks the RequestResult, closing it in a finally
 * block. Results come back as formatted keys, key sets, loaded field beans, a single field or a
 * yes/no flag.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DataExchangeFieldFactory {

	/**
	 * Created eagerly when the class loads, and the private constructor blocks other instances, so
	 * getInstance always returns this one object.
	 */
	private final static DataExchangeFieldFactory INSTANCE = new DataExchangeFieldFactory();

	private DataExchangeFieldFactory() {
	}

	public static DataExchangeFieldFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the formatted primary key of each field whose FKTable matches fKTable, in result
	 * order, or an empty list when none match.
	 */
	public List<String> getPrimaryKeysByTable(Adaptation dataExchangeDS,
			String fKTable) {

		List<String> pkSourceTables = new ArrayList<String>();

		DataExchange_Field tblField = new DataExchange_Field(dataExchangeDS);
		tblField.setFKTable(fKTable);

		// The request is built only after setFKTable, so it can draw on the criteria set on the
		// template.
		StringBuilder request = tblField
				.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKTable);

		RequestResult requestResult = tblField.getRequestResult(request);
		try {
			Adaptation record = null;
			while ((record = requestResult.nextAdaptation()) != null) {
				pkSourceTables.add(record.getOccurrencePrimaryKey().format());
			}
		} finally {
			requestResult.close();
		}
		return pkSourceTables;
	}


	/**
	 * Like getPrimaryKeysByTable, but loads each matching record into a full DataExchange_Field
	 * bean.
	 */
	public List<DataExchange_Field> getAllDataExchangeFieldsByTable(Adaptation dataExchangeDS,
			String fKTable) {

		List<DataExchange_Field> sourceFields = new ArrayList<DataExchange_Field>();

		DataExchange_Field tblField = new DataExchange_Field(dataExchangeDS);
		tblField.setFKTable(fKTable);

		StringBuilder request = tblField
				.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKTable);

		RequestResult requestResult = tblField.getRequestResult(request);
		try {
			Adaptation record = null;
			while ((record = requestResult.nextAdaptation()) != null) {
				try {
					sourceFields.add(
							DAOBeanFactory.getInstance().loadDAOBean(
									dataExchangeDS,
									record, DataExchange_Field.class));
				} catch (DataExchangeException ex) {
					// A record that fails to load is logged at debug level and skipped, so the
					// list can be shorter than the number of matching records.
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
				}
			}
		} finally {
			requestResult.close();
		}
		return sourceFields;
	}

	/**
	 * The three null checks run before any query. Unlike getAllDataExchangeFieldsByTable, a load
	 * failure here is not caught and reaches the caller.
	 */
	public List<DataExchange_Field> getFieldsByProperty(Adaptation exchangeDataSet,
			DataExchange_ApplicationByType applicationByType,
			PrimaryKey pkProperty) throws DataExchangeException {
		if (exchangeDataSet == null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_CannotFindDataExchangeDataspace());
		if (applicationByType == null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindApplicationType());
		if (pkProperty == null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindProperty());

		List<DataExchange_Field> fields = new ArrayList<DataExchange_Field>();
		/* Get all data model fields by property, keeping those of the given application type */
		DataExchange_Field tblField = new DataExchange_Field(exchangeDataSet);
		tblField.setFKProperty(pkProperty.format());
		StringBuilder requestForField = tblField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKProperty);
		RequestResult requestForFieldResult = tblField.getRequestResult(requestForField);
		try {
			Adaptation recordField;
			while ((recordField = requestForFieldResult.nextAdaptation()) != null) {
				DataExchange_Field field = DAOBeanFactory.getInstance().loadDAOBean(
						exchangeDataSet, recordField, DataExchange_Field.class);
				DataExchange_Table table = field.getTable();
				// Fields whose table carries this UUID are dropped before the application check.
				if ("[ON] Undefined".equals(table.getUuid())) {
					continue;
				}
				// A field is kept only when its table matches both the application and the
				// application type. Both values from applicationByType must be non-null, since
				// equals is called on them.
				if (applicationByType.getFKApplication().equals(table.getFKApplication())
						&& applicationByType.getFKApplicationType().equals(table.getFKApplicationType())) {
					fields.add(field);
				}
			}
		} finally {
			requestForFieldResult.close();
		}
		return fields;
	}

	/**
	 * The same bean serves as the query template and as the target of each load, so the object
	 * returned is the template itself, holding the last loaded record.
	 */
	public DataExchange_Field getField(
			Adaptation exchangeDataSet,
			String fkTable,
			String fKDataType,
			String fieldPath) {
		DataExchange_Field field = new DataExchange_Field(exchangeDataSet);

		field.setFKTable(fkTable);
		field.setFKDataType(fKDataType);

		StringBuilder request = field.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKTable,
				DataExchangePaths._DataExchange_DataModel_Field._FKDataType);
		RequestResult requestResult = field.getRequestResult(request);
		try {
			Adaptation record;
			while ((record = requestResult.nextAdaptation()) != null) {
				field.load(record);
				DataExchange_Path path = field.getPath();
				// fieldPath must not be null once a record with a path is reached. Records with no
				// path are skipped.
				if (path != null && fieldPath.equals(path.getPath())) {
					return field;
				}
			}
			// Returned only when no record's path matches. The finally block still closes the
			// result on either return.
			return null;
		} finally {
			requestResult.close();
		}
	}

	/**
	 * True when some field other than the current one points to the same path. The template bean
	 * only serves to run the request.
	 */
	public boolean isExistedAnotherFieldContainsSamePath(Adaptation dataExchangeDS, String pkCurrentField, String fkFieldPath) {
		DataExchange_Field appByType = new DataExchange_Field(dataExchangeDS);

		StringBuilder request = this.createRequestBySharedFieldPath(pkCurrentField, fkFieldPath);

		RequestResult requestResult = appByType.getRequestResult(request);
		try {
			return requestResult.nextAdaptation() != null;
		} finally {
			requestResult.close();
		}
	}

	/**
	 * Builds a predicate of the form FKPath = literal and Uuid != literal. The pkTable argument is
	 * compared against the field Uuid. Both values are encoded as delimited XPath literals, so
	 * quotes inside them cannot break the predicate.
	 */
	private StringBuilder createRequestBySharedFieldPath(String pkTable, String fkFieldPath) {

		StringBuilder request = new StringBuilder();
		request.append(DataExchangePaths._DataExchange_DataModel_Field._FKPath.format());
		request.append(" = ");
		request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(fkFieldPath));
		request.append(" and ");
		request.append(DataExchangePaths._DataExchange_DataModel_Field._Uuid.format());
		request.append(" != ");
		request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(pkTable));

		return request;
	}

	/**
	 * Only the first row is read, since finding one matching field is enough.
	 */
	public boolean isExistedFieldPath(Adaptation dataExchangeDataset, String pkPath) {

		boolean isExisted = false;

		DataExchange_Field tblField = new DataExchange_Field(dataExchangeDataset);
		tblField.setFKPath(pkPath);
		StringBuilder request = tblField
				.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKPath);

		RequestResult requestResult = tblField.getRequestResult(request);
		try {
			if (requestResult.nextAdaptation() != null) {
				isExisted = true;
			}
		} finally {
			requestResult.close();
		}
		return isExisted;
	}


	/**
	 * Besides returning the keys of fields in fKTable, it adds each field's FKPath, parsed as a
	 * PrimaryKey, to the caller's pkFieldPaths set. Both sets drop duplicates.
	 */
	public Set<PrimaryKey> getAllPrimaryKeysByTable(Adaptation dataExchangeDS,
			String fKTable, Set<PrimaryKey> pkFieldPaths) {

		Set<PrimaryKey> pkFields = new HashSet<PrimaryKey>();

		DataExchange_Field tblField = new DataExchange_Field(dataExchangeDS);
		tblField.setFKTable(fKTable);

		StringBuilder request = tblField
				.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKTable);

		RequestResult requestResult = tblField.getRequestResult(request);
		try {
			Adaptation record = null;
			while ((record = requestResult.nextAdaptation()) != null) {
				try {
					// The field key is added before the path is parsed. If parsing then fails, the
					// field's key stays in the result but no path is added for it.
					pkFields.add(record.getOccurrencePrimaryKey());
					pkFieldPaths.add(PrimaryKey.parseString(record.getString(DataExchangePaths._DataExchange_DataModel_Field._FKPath)));
				} catch (Exception ex) {
					AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
				}
			}
		} finally {
			requestResult.close();
		}
		return pkFields;
	}

	/**
	 * Matches on table, path and name together. It loads the first such record into the template
	 * and returns it, or returns null when nothing matches.
	 */
	public DataExchange_Field getFieldByNameAndPath(Adaptation dataExchangeDS, String tableUUID, String fieldName, String fieldPath) {
		DataExchange_Field field = new DataExchange_Field(dataExchangeDS);

		field.setFKTable(tableUUID);
		field.setFKPath(fieldPath);
		field.setName(fieldName);

		StringBuilder request = field.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKTable,
				DataExchangePaths._DataExchange_DataModel_Field._FKPath,
				DataExchangePaths._DataExchange_DataModel_Field._Name);

		RequestResult requestResult = field.getRequestResult(request);
		try {
			Adaptation record;
			if ((record = requestResult.nextAdaptation()) != null) {
				field.load(record);
				return field;
			}
			return null;
		} finally {
			requestResult.close();
		}
	}
}
