/*
 * Validates field records of a data-exchange data model against the cached DEX data model, but
 * only for fields whose table is an EBX application table. It checks three things: a field that
 * other fields use as parent has no known data type, the field's path exists, and that path agrees
 * with the parent field's path. Record-level and table-level validation both go through one
 * private routine. That routine receives either a record context or a table context, with the
 * other null, and adds each message to whichever one is set. All lookups go through the shared DEX
 * cache, and any exception is only logged at debug level, adding no message.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.InvalidPrimaryKeyException;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * The Class FieldConstraint.
 */
public final class FieldConstraint implements ConstraintOnTableWithRecordLevelCheck {

	/*
	 * (non-Javadoc)
	 * @see
	 * com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck#checkRecord(com.valbenia.instance.ValueContextForValidationOnRecord)
	 */
	@Override
	public void checkRecord(final ValueContextForValidationOnRecord context) {
		// Record-level entry: null table context and null record mean messages go straight to the
		// record context, and the data type message is attached to the data type node.
		final ValueContext vContext = context.getRecord();
		final Adaptation dexDataset = vContext.getAdaptationInstance();

		this.validatedRecord(context, null, vContext, null, dexDataset);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck#checkTable(com.valbenia.instance.ValueContextForValidationOnTable)
	 */
	@Override
	public void checkTable(final ValueContextForValidationOnTable aContext) {

		final AdaptationTable mappingToCheck = aContext.getTable();
		// The table's container dataset is passed through to the validation routine for each
		// record.
		final Adaptation dexDataset = mappingToCheck.getContainerAdaptation();
		// A full table check walks every field record, so each one is validated exactly as a
		// single-record check would be, except that messages are attached to the record itself.
		final RequestResult requestResult = mappingToCheck.createRequest().execute();
		try {
			Adaptation adaptation;
			while ((adaptation = requestResult.nextAdaptation()) != null) {
				final ValueContext vContext = adaptation.createValueContext();
				// The table context and the record are given here so that each message is tied to
				// the offending record rather than to the table.
				this.validatedRecord(null, aContext, vContext, adaptation, dexDataset);
			}
		} finally {
			// Closing in finally releases the request result even if creating a value context or
			// validating a record throws.
			requestResult.close();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck#setup(com.valbenia.schema.ConstraintContextOnTable)
	 */
	@Override
	public void setup(final ConstraintContextOnTable aContext) {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck#toUserDocumentation(java.util.Locale,
	 * com.valbenia.instance.ValueContext)
	 */
	@Override
	public String toUserDocumentation(final Locale aLocale, final ValueContext context) throws InvalidSchemaException {
		// No user documentation text is provided for this constraint.
		return "";
	}

	/**
	 * Validated record.
	 * 
	 * @param contextOnRecord
	 *            the context on record
	 * @param contextOnTable
	 *            the context on table
	 * @param vContext
	 *            the context param {@link ValueContext}
	 * @param record
	 *            the adaptation instance of field record
	 * @param dexDataset
	 *            the adaptation instance of dex dataset
	 */
	private void validatedRecord(final ValueContextForValidationOnRecord contextOnRecord, final ValueContextForValidationOnTable contextOnTable, final ValueContext vContext,
	                             final Adaptation record, final Adaptation dexDataset) {

		try {
			// The field's own key and the key of its parent field, which may be absent for a
			// root-level field.
			final String pkField = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._Uuid);
			final String pkFieldParentField = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._FKField);
			final DEXFieldBean fieldBean = DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(pkField);
			// A field the cache does not know yet is not validated at all.
			if (fieldBean == null) {
				return;
			}

			// The owning table is resolved from the cache; without it there is no schema to check
			// the path against.
			final DEXTableBean tableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(fieldBean.getTable());
			if (tableBean == null) {
				return;
			}

			// only check data model for EBX table
			if (!tableBean.getApplicationType().isEBX()) {
				return;
			}

			// Any other cached field of the same table that names this field as its parent makes
			// this field a complex node.
			if (this.isReferencedByOtherFieldRecords(dexDataset, fieldBean.getTable(), pkField)) {
				final DataType dataType = DataType.parse((String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._FKDataType));
				// An unknown or unparsable data type is what a complex node should have, so such a
				// record passes all remaining checks untouched.
				if (dataType.isUnknown()) {
					return;
				}

				// a parent (complex) node must not have a known data type
				final SchemaNode dataTypeNode = vContext.getAdaptationTable().getTableNode().getNode(DataExchangePaths._DataExchange_DataModel_Field._FKDataType);
				// No return follows this message, so the path checks below still run and one
				// record can receive both this and a path message.
				if (contextOnRecord != null) {
					contextOnRecord.addMessage(dataTypeNode, DataExchangeErrorMessages.get_Validation_Constraint_InvalidComplexNodeDataType());
				} else if (contextOnTable != null) {
					contextOnTable.addMessage(record, DataExchangeErrorMessages.get_Validation_Constraint_InvalidComplexNodeDataType());
				}
			}

			final DEXPathBean fieldPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(fieldBean.getPath());
			// The field code is read only to detect the no-source-field placeholder.
			final String fieldCode = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._Code);

			// ignore check for the "no source field" placeholder
			if ("[ON] NO SOURCE FIELD".equals(fieldCode)) {
				// The placeholder has no schema path, so it is exempt from every path check below.
				return;
			}

			// A missing path bean or an empty path string is reported as a nonexistent path, and
			// checking stops there.
			if (fieldPathBean == null || AddonStringUtils.isEmpty(fieldPathBean.getPath())) {
				if (contextOnRecord != null) {
					contextOnRecord.addMessage(DataExchangeErrorMessages.get_Validation_PathOfFieldNotExisted());
				} else if (contextOnTable != null) {
					contextOnTable.addMessage(record, DataExchangeErrorMessages.get_Validation_PathOfFieldNotExisted());
				}
				return;
			}

			// checking with Parent field
			final DEXFieldBean parentFieldBean = DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(pkFieldParentField);
			// The number of steps in the field's path decides whether it must sit at root level or
			// under a parent: one step means root level, more means nested.
			final int sizeOfFieldPath = Path.parse(fieldPathBean.getPath()).getSize();

			// first level in the path
			if (parentFieldBean == null) {
				// No parent field but more than one path step, for example a two-step path with no
				// parent, is inconsistent.
				if (sizeOfFieldPath > 1) {
					if (contextOnRecord != null) {
						contextOnRecord.addMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfFieldOrParentField());
					} else if (contextOnTable != null) {
						contextOnTable.addMessage(record, DataExchangeErrorMessages.get_Validation_InvalidPathOfFieldOrParentField());
					}
					return;
				} else {
					// A single-step field with no parent must still resolve to a schema node of
					// the owning table; if it does, the record is valid.
					if (AdministrationItemUtils.getFieldNode(tableBean, fieldPathBean) == null) {
						if (contextOnRecord != null) {
							contextOnRecord.addMessage(DataExchangeErrorMessages.get_Validation_PathOfFieldNotExisted());
						} else if (contextOnTable != null) {
							contextOnTable.addMessage(record, DataExchangeErrorMessages.get_Validation_PathOfFieldNotExisted());
						}
					}
					return;
				}
			} else { // sub paths
				// A field with a parent but a one-step path cannot be nested, so it is rejected
				// before the parent's path is even looked up.
				if (sizeOfFieldPath == 1) {
					if (contextOnRecord != null) {
						contextOnRecord.addMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfFieldOrParentField());
					} else if (contextOnTable != null) {
						contextOnTable.addMessage(record, DataExchangeErrorMessages.get_Validation_InvalidPathOfFieldOrParentField());
					}
					return;
				}

				// The parent's stored path must exist and be non-empty to compare against.
				final DEXPathBean parentFieldPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(parentFieldBean.getPath());
				if (parentFieldPathBean == null || AddonStringUtils.isEmpty(parentFieldPathBean.getPath())) {
					if (contextOnRecord != null) {
						contextOnRecord.addMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfFieldOrParentField());
					} else if (contextOnTable != null) {
						contextOnTable.addMessage(record, DataExchangeErrorMessages.get_Validation_InvalidPathOfFieldOrParentField());
					}
					return;
				}

				// The field path with its last step removed, once formatted, must equal the
				// parent's stored path string exactly; a three-step field path is valid only when
				// the parent's path is the formatted form of its first two steps.
				final Path pathOfField = Path.parse(fieldPathBean.getPath());
				// check the 2 paths: field.path with parentField.path
				if (!pathOfField.getPathWithoutLastStep().format().equals(parentFieldPathBean.getPath())) {
					if (contextOnRecord != null) {
						contextOnRecord.addMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfFieldOrParentField());
					} else if (contextOnTable != null) {
						contextOnTable.addMessage(record, DataExchangeErrorMessages.get_Validation_InvalidPathOfFieldOrParentField());
					}
					return;
				}

				// Even with a matching parent, the full path must still resolve to a node in the
				// owning table's schema.
				if (AdministrationItemUtils.getFieldNode(tableBean, fieldPathBean) == null) {
					if (contextOnRecord != null) {
						contextOnRecord.addMessage(DataExchangeErrorMessages.get_Validation_PathOfFieldNotExisted());
					} else if (contextOnTable != null) {
						contextOnTable.addMessage(record, DataExchangeErrorMessages.get_Validation_PathOfFieldNotExisted());
					}
				}
			}

		} catch (final InvalidPrimaryKeyException ike) {
			// Lookup failures on primary keys are only logged at debug level, so validation of
			// this record ends silently.
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ike));
			}
		}
		catch (final Exception ex) {
			// Any other exception is likewise only logged, at debug level, and adds no validation
			// message.
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		}
	}

	/**
	 * Checks whether another field record of the given table has the given field as parent field.
	 * 
	 * @param dexDataset
	 *            the adaptation instance of dex dataset
	 * @param pkTable
	 *            the pk table of table record
	 * @param pkField
	 *            the pk field of field record
	 * @return true, if is referenced by other field records
	 */
	public boolean isReferencedByOtherFieldRecords(final Adaptation dexDataset, final String pkTable, final String pkField) {
		// Checks every cached field bean one by one; since the table check calls this once per
		// record, a full check scans the field cache once per field record.
		for (final DEXFieldBean bean : DEXCacheFactory.getDEXCache().getFieldTableReader().getAllFields()) {
			// Null beans are skipped; a match needs both the same table key and this field as the
			// parent key.
			if ((bean != null) && pkTable.equals(bean.getTable()) && pkField.equals(bean.getParentField())) {
				return true;
			}
		}
		return false;
	}
}
