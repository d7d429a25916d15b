/*
 * Holds one record of the field mapping transformation table: a link to a field mapping, a link to
 * a transformation function, an order number and a parameter list. Getters return what the setters
 * stored under the matching schema path, and loadValues copies a record into the bean through
 * those setters. getFieldMapping and getTransformationFunction parse the stored key strings into
 * PrimaryKey values. They load the linked beans from the dataset holding this bean's table. They
 * return null when a key is empty or loading fails, logging the failure only at debug level.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXTransformationFunction;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.List;

public final class DEXFieldMappingTransformation extends DAOBean {

	/** Constructor. */
	public DEXFieldMappingTransformation(Adaptation containerDataset) {
		super(containerDataset);
	}

	/** Constructor. */
	public DEXFieldMappingTransformation(AdaptationTable containerTable) {
		super(containerTable);
	}

	/**
	 * Reference to {@link DEXFieldMapping}.
	 */
	public String getFKFieldMapping() {
		// Gives the raw key string only; getFieldMapping resolves it to a loaded bean.
		return (String) getValue(_DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping);
	}

	public DEXFieldMapping getFieldMapping() {
		try {
			final String fieldMappingPK = (String) getValue(_DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping);
			// An empty key returns null at once, so PrimaryKey.parseString is never called for it
			// and nothing is logged.
			if (AddonStringUtils.isEmpty(fieldMappingPK)) {
				return null;
			}

			final PrimaryKey fieldPK = PrimaryKey.parseString(fieldMappingPK);
			// The lookup uses the dataset containing this bean's table, so the linked mapping must
			// be in that dataset.
			return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), fieldPK,
					DEXFieldMapping.class);
		} catch (DataExchangeException e) {
			// Failures are only logged, and only when debug logging is on. Either way control
			// falls through to return null, so a broken reference looks the same to callers as an
			// absent one.
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(e.getUserMessage());
			}
		} catch (Exception e) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
			}
		}
		return null;
	}

	public void setFKFieldMapping(String fKFieldMapping) {
		// Both foreign keys of this class are stored with putPrimaryKey, while the order and the
		// parameters use putValue.
		this.putPrimaryKey(_DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping, fKFieldMapping);
	}

	/**
	 * Reference to {@link DEXTransformationFunction}.
	 */
	public String getFKTransformationFunction() {
		return (String) getValue(_DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction);
	}

	public DEXTransformationFunction getTransformationFunction() {
		try {
			final String transformationFunctionPK = (String) getValue(
					_DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction);
			// This uses the same short cut as getFieldMapping: an empty key yields null without
			// parsing or logging.
			if (AddonStringUtils.isEmpty(transformationFunctionPK)) {
				return null;
			}

			final PrimaryKey transformationFunctionPK2 = PrimaryKey.parseString(transformationFunctionPK);
			// The function is loaded from the same dataset as this bean's table, and any failure
			// is handled by the catch blocks below.
			return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), transformationFunctionPK2,
					DEXTransformationFunction.class);
		} catch (DataExchangeException e) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(e.getUserMessage());
			}
		} catch (Exception e) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
			}
		}
		return null;
	}

	public void setFKTransformationFunction(String fKTransformationFunction) {
		this.putPrimaryKey(_DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction,
				fKTransformationFunction);
	}

	/**
	 * Order of the transformation.
	 */
	public Integer getOrder() {
		// Returned as an Integer wrapper, so a null stored by setOrder or loadValues comes back as
		// null and unboxing it would throw NullPointerException.
		return (Integer) getValue(_DataExchange_DataMapping_FieldMappingTransformation._Order);
	}

	public void setOrder(Integer order) {
		this.putValue(_DataExchange_DataMapping_FieldMappingTransformation._Order, order);
	}

	/**
	 * Parameters of the transformation.
	 */
	public List<ParameterBean> getParameters() {
		// This is an unchecked cast. A stored list holding other element types passes here and
		// fails only when an element is read as a ParameterBean.
		return (List<ParameterBean>) getValue(_DataExchange_DataMapping_FieldMappingTransformation._Parameters);
	}

	public void setParameters(List<ParameterBean> parameters) {
		this.putValue(_DataExchange_DataMapping_FieldMappingTransformation._Parameters, parameters);
	}

	@Override
	protected void loadValues(Adaptation record) {
		// Fields are copied in declaration order through the setters, so the two keys go through
		// putPrimaryKey just as when set by hand.
		setFKFieldMapping((String) record.get(_DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping));
		setFKTransformationFunction(
				(String) record.get(_DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction));
		setOrder((Integer) record.get(_DataExchange_DataMapping_FieldMappingTransformation._Order));
		// The parameter list is cast without element checks, in the same way as in getParameters.
		setParameters((List<ParameterBean>) record.get(_DataExchange_DataMapping_FieldMappingTransformation._Parameters));
	}

	@Override
	public Path getAdaptationTablePath() {
		// This path tells the base class which schema table the bean maps to.
		return _DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema();
	}

}
