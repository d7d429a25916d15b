/*
 * Validates a field-mapping transformation record by checking that the field mapping it points to
 * links at least one field able to take a transformation function. The record's mapping key is
 * resolved through the DEX cache to a mapping bean, then to the source and target field beans, and
 * the mapping passes when either field meets the condition. A failed condition raises
 * DataExchangeException, whose user message is added to the record; any other exception is added
 * as an unexpected-error message. Only record-level validation is done.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * The Class FieldMappingTransformationConstraint.
 */
public class FieldMappingTransformationConstraint implements ConstraintOnTableWithRecordLevelCheck {

	/*
	 * (non-Javadoc)
	 * @see
	 * com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck#checkRecord(com.valbenia.instance.ValueContextForValidationOnRecord)
	 */
	@Override
	public final void checkRecord(final ValueContextForValidationOnRecord context) {
		try {
			// Kept protected and overridable so a subclass can take the mapping key from a
			// different field of the record.
			final String fkFieldMapping = this.getFKFieldMapping(context);

			final DEXFieldMappingTableReader fieldMappingTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
			final DEXFieldMappingBean dexFieldMappingBean = fieldMappingTableIndex.getDEXFieldMappingBean(fkFieldMapping);

			// This returns normally when the mapping is acceptable and throws
			// DataExchangeException with the user-facing reason otherwise.
			this.canUseTransfromationFunction(dexFieldMappingBean);
		} catch (final DataExchangeException ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
			}
			// The exception's user message becomes the validation message on the record.
			context.addMessage(ex.getUserMessage());
		} catch (final Exception ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
			// Unexpected failures are reported as a message on the record as well as being logged,
			// so they stay visible to the user.
			context.addMessage(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck#checkTable(com.valbenia.instance.ValueContextForValidationOnTable)
	 */
	@Override
	public final void checkTable(final ValueContextForValidationOnTable aContext) {
		// nothing for full check
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck#setup(com.valbenia.schema.ConstraintContextOnTable)
	 */
	@Override
	public final void setup(final ConstraintContextOnTable aContext) {
		// nothing
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.schema.ConstraintOnTable#toUserDocumentation(java.util.Locale,
	 * com.valbenia.instance.ValueContext)
	 */
	@Override
	public final String toUserDocumentation(final Locale aLocale, final ValueContext context) throws InvalidSchemaException {
		// No user documentation text is provided for this constraint.
		return "";
	}

	/**
	 * Gets the FKFieldMapping.
	 * 
	 * @param context
	 *            the context of {@link ValueContextForValidationOnRecord}
	 * @return the foreign key of the field mapping
	 */
	protected String getFKFieldMapping(final ValueContextForValidationOnRecord context) {
		final ValueContext vContext = context.getRecord();
		return (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping);
	}

	/**
	 * Can Use TransfromationFunction condition.
	 * 
	 * @param fieldMappingBean
	 *            the field mapping bean
	 * @throws DataExchangeException
	 */
	private void canUseTransfromationFunction(final DEXFieldMappingBean fieldMappingBean) throws DataExchangeException {
		// A mapping, source field or target field missing from the cache is not checked, so the
		// record passes.
		if (fieldMappingBean == null) {
			return;
		}
		final DEXFieldTableReader fieldTblInd = DEXCacheFactory.getDEXCache().getFieldTableReader();
		final DEXFieldBean srcFieldBean = fieldTblInd.getDEXFieldBean(fieldMappingBean.getSourceField());
		if (srcFieldBean == null) {
			return;
		}
		final DEXFieldBean tarFieldBean = fieldTblInd.getDEXFieldBean(fieldMappingBean.getTargetField());
		if (tarFieldBean == null) {
			return;
		}

		// check condition for source and target fields
		if (!this.checkUseTransformationCondition(srcFieldBean) && !this.checkUseTransformationCondition(tarFieldBean)) {
			// Reached only when both fields fail the condition; for example, a non-EBX source with
			// an EBX terminal, non-complex target passes. The source is checked first, so if it
			// throws, the target is never evaluated.
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SupportTransformcationCondition_NoCustomizedJavabean());
		}
	}

	/**
	 * Check condition of FieldDefinition
	 * 
	 * @param fieldBean
	 * @throws DataExchangeException
	 */
	private boolean checkUseTransformationCondition(final DEXFieldBean fieldBean) throws DataExchangeException {
		// Only fields of EBX tables can qualify; a missing table or another application type
		// yields false.
		final DEXTableBean tableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(fieldBean.getTable());
		if (tableBean != null && tableBean.getApplicationType().isEBX()) {
			// should be terminal, able to use Java Bean rule
			final Boolean isTerminal = fieldBean.getTerminalNode();
			final Boolean isComplex = fieldBean.getComplexNode();
			// When either node flag is unknown, the field is accepted.
			if (isTerminal != null && isComplex != null) {
				// A non-terminal node that is not the no-source placeholder throws at once, rather
				// than returning false and letting the other field decide.
				if (!isTerminal && !fieldBean.isNoSourceField()) {
					throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SupportTransformcationCondition_IsNotTerminalNode());
				}

				// a complex node requires a Java bean class
				if (isComplex) {
					// A complex node qualifies only if its path resolves to a schema node that
					// declares a Java bean class; a missing path bean or node yields false.
					final DEXPathBean fieldPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(fieldBean.getPath());

					if (fieldPathBean == null) {
						return false;
					}

					final SchemaNode schemasNodeField = AdministrationItemUtils.getFieldNode(tableBean, fieldPathBean);
					return schemasNodeField == null ? false : (schemasNodeField.getJavaBeanClass() != null);
				}
			} else {
				return true;
			}
		} else {
			return false;
		}

		// Reached by a terminal, non-complex field or by the non-terminal placeholder, both of
		// which qualify.
		return true;
	}
}
