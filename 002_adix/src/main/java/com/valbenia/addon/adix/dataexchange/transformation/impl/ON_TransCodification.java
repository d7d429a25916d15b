/*
 * Maps a value to another by looking it up in a cross-reference table. setup reads five ordered
 * parameters and resolves from them a dataspace, a dataset, a table, and a code field and a value
 * field of that table, then stores the table on the configuration context. Each later call goes
 * through executeTransformation, which runs doTransCodification on one value or on each entry of a
 * list. That method has the subclass's convertData turn the input into a code value, then reads
 * the matching value from the table cache held by the same context. setup must run first, because
 * the lookup reads the paths, nodes and context that setup fills in.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.transformation.TransformationConfigurationContextImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationFieldKey;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Subclasses supply the execute entry point for one kind of data exchange and the input conversion
 * in convertData. The shared state below is filled once by setup and read by every later call on
 * the same instance.
 */
public abstract class ON_TransCodification {

	/**
	 * Cross-reference table found in setup; it is also put on the configuration context and
	 * returned by getAdaptationTable.
	 */
	private AdaptationTable transcodificationTable;

	/**
	 * Paths of the code and value fields relative to the table; each cache key is built from both
	 * of them together with the converted input.
	 */
	private Path codeFieldPath;

	private Path valueFieldPath;

	/**
	 * Set when the session may not see the code field or the value field; every later call then
	 * returns null without a lookup.
	 */
	private boolean isHiden;

	/**
	 * Session locale, set in setup only when parameters exist, and used for field labels in error
	 * messages.
	 */
	protected Locale locale;

	protected SchemaNode codeFieldNode;

	private SchemaNode valueFieldNode;

	/**
	 * Fields of the exchange mapping; when one is set, its XS type must equal that of the code or
	 * value field, or every lookup fails.
	 */
	protected EBXField sourceField;

	protected EBXField targetField;

	/**
	 * Same object as the configuration context passed to setup, kept so that each call can reach
	 * the table cache.
	 */
	private TransformationConfigurationContextImpl transformationConfigurationContextImpl;

	/**
	 * Reads the five parameters by position, in the order the definition declares them: dataspace,
	 * dataset, table, source field, target field.
	 */
	public final void setup(final TransformationConfigurationContext configurationContext)
			throws DataExchangeException {

		if (configurationContext == null) {
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
		}

		// With a null or empty parameter list, setup does nothing and leaves every field unset.
		if ((configurationContext.getParameters() != null) && !configurationContext.getParameters().isEmpty()) {
			this.locale = configurationContext.getSession().getLocale();
			final int size = configurationContext.getParameters().size();
			// A count other than five, or any of the five that is null or blank, ends in the
			// cannot-find-parameter error.
			if (size == 5) {

				ParameterDefinition paramDataspace = configurationContext.getParameters().get(0);
				if ((paramDataspace != null) && !AddonStringUtils.isEmpty(paramDataspace.getValue())) {

					ParameterDefinition paramDataset = configurationContext.getParameters().get(1);
					if ((paramDataset != null) && !AddonStringUtils.isEmpty(paramDataset.getValue())) {

						ParameterDefinition paramTable = configurationContext.getParameters().get(2);
						if ((paramTable != null) && !AddonStringUtils.isEmpty(paramTable.getValue())) {

							ParameterDefinition paramSourcePath = configurationContext.getParameters().get(3);
							if ((paramSourcePath != null) && !AddonStringUtils.isEmpty(paramSourcePath.getValue())) {

								ParameterDefinition paramTargetPath = configurationContext.getParameters()
										.get(4);
								if ((paramTargetPath != null)
										&& !AddonStringUtils.isEmpty(paramTargetPath.getValue())) {

									String paramDataspaceValue = paramDataspace.getValue().trim();
									// The trimmed dataspace value is looked up as a branch name; a
									// name that resolves to nothing is reported with that name.
									HomeKey homeKey = HomeKey.forBranchName(paramDataspaceValue);

									AdaptationHome dataspace = configurationContext.getRepository()
											.lookupHome(homeKey);

									if (dataspace == null) {
										throw new DataExchangeException(
												DataExchangeErrorMessages
														.get_Validation_CannotFindDataspace(
																paramDataspaceValue));
									} else {
										String paramDatasetValue = paramDataset.getValue().trim();
										Adaptation dataset = dataspace
												.findAdaptationOrNull(AdaptationReference
														.forPersistentName(paramDatasetValue));

										if (dataset == null) {
											throw new DataExchangeException(
													DataExchangeErrorMessages
															.get_Validation_CannotFindDataset(
																	paramDatasetValue));
										} else {

											// A table path that cannot be resolved, or that leads
											// to something other than a table, is logged and
											// reported as an invalid table path.
											String paramTablePathValue = paramTable.getValue().trim();

											try {
												transcodificationTable = dataset
														.getTable(Path.parse(paramTablePathValue));

											} catch (PathAccessException ex) {

												AdixLogger
														.getLoggingCategory()
														.error(new DataExchangeException(ex)
																.getUserMessage());
												throw new DataExchangeException(
														DataExchangeErrorMessages
																.get_Validation_InvalidPathOfTable(
																		paramTablePathValue));
											} catch (ClassCastException ex) {

												AdixLogger
														.getLoggingCategory()
														.error(new DataExchangeException(ex)
																.getUserMessage());
												throw new DataExchangeException(
														DataExchangeErrorMessages
																.get_Validation_InvalidPathOfTable(
																		paramTablePathValue));
											}

											String paramCodeFieldPathValue = paramSourcePath.getValue()
													.trim();
											// Trimming can empty a value made only of blanks,
											// which passed the earlier check, so the value is
											// tested again here.
											if (AddonStringUtils.isEmpty(paramCodeFieldPathValue)) {
												throw new DataExchangeException(
														DataExchangeErrorMessages
																.get_Validation_InvalidPathOfField(
																		paramCodeFieldPathValue));
											}
											final Path inputSourceFieldPath = Path
													.parse(paramCodeFieldPathValue);

											// A field path may be given in full or relative to the
											// table: when it starts with the table path, the
											// table's steps are dropped. For a table path of two
											// steps and a field path of three, only the last step
											// stays. The node is then looked up under the table
											// path plus that remainder.
											if (inputSourceFieldPath
													.startsWith(transcodificationTable.getTablePath())) {
												this.codeFieldPath = inputSourceFieldPath
														.getSubPath(transcodificationTable.getTablePath()
																.getSize());
											} else {
												this.codeFieldPath = inputSourceFieldPath;
											}
											this.codeFieldNode = transcodificationTable
													.getTableOccurrenceRootNode().getNode(
															transcodificationTable.getTablePath()
																	.add(this.codeFieldPath));
											// A missing node, or one that can repeat (maxOccurs
											// above one), cannot serve as a single code, so it is
											// refused.
											if ((this.codeFieldNode == null)
													|| this.codeFieldNode.getMaxOccurs() > 1) {
												throw new DataExchangeException(
														DataExchangeErrorMessages
																.get_Validation_InvalidPathOfField(
																		paramCodeFieldPathValue));
											}
											// If the session cannot see the code field, setup
											// stops here: the value field is not resolved and the
											// table is not put on the context.
											if (CommonUtils.getInstance()
													.checkPermissionSession(configurationContext.getSession(), dataset,
															this.codeFieldNode)
													.isHidden()) {
												this.isHiden = true;
												return;
											}
											String paramValueFieldPathValue = paramTargetPath.getValue()
													.trim();
											if (AddonStringUtils.isEmpty(paramValueFieldPathValue)) {
												throw new DataExchangeException(
														DataExchangeErrorMessages
																.get_Validation_InvalidPathOfField(
																		paramValueFieldPathValue));
											}
											final Path inputValueFieldPath = Path
													.parse(paramValueFieldPathValue);

											if (inputValueFieldPath
													.startsWith(transcodificationTable.getTablePath())) {
												this.valueFieldPath = inputValueFieldPath
														.getSubPath(transcodificationTable.getTablePath()
																.getSize());
											} else {
												this.valueFieldPath = inputValueFieldPath;
											}
											this.valueFieldNode = transcodificationTable
													.getTableOccurrenceRootNode().getNode(
															transcodificationTable.getTablePath()
																	.add(this.valueFieldPath));

											if ((this.valueFieldNode == null)
													|| this.valueFieldNode.getMaxOccurs() > 1) {
												throw new DataExchangeException(
														DataExchangeErrorMessages
																.get_Validation_InvalidPathOfField(
																		paramValueFieldPathValue));
											}
											// Same visibility rule as for the code field, applied
											// after the value field has been resolved.
											if (CommonUtils.getInstance()
													.checkPermissionSession(configurationContext.getSession(), dataset,
															this.valueFieldNode)
													.isHidden()) {
												this.isHiden = true;
												return;
											}
											// The context must be the implementation class for
											// this cast to succeed. The table is stored on the
											// same context whose table cache doTransCodification
											// reads.
											this.transformationConfigurationContextImpl = (TransformationConfigurationContextImpl) configurationContext;
											((TransformationConfigurationContextImpl) configurationContext)
													.setTransCodificationTable(
															transcodificationTable);
										} // end else dataset empty
									} // end else dataspace
								} else {
									throw new DataExchangeException(
											DataExchangeErrorMessages
													.get_Transformation_Message_CannotFindParameterDefinition());
								}
							} else {
								throw new DataExchangeException(
										DataExchangeErrorMessages
												.get_Transformation_Message_CannotFindParameterDefinition());
							}

						} else {
							throw new DataExchangeException(
									DataExchangeErrorMessages
											.get_Transformation_Message_CannotFindParameterDefinition());
						} // end else table empty
					} else {
						throw new DataExchangeException(
								DataExchangeErrorMessages
										.get_Transformation_Message_CannotFindParameterDefinition());
					} // end else dataset empty
				} else {
					throw new DataExchangeException(
							DataExchangeErrorMessages
									.get_Transformation_Message_CannotFindParameterDefinition());
				} // end else dataspace empty
			} else {
				throw new DataExchangeException(DataExchangeErrorMessages
						.get_Transformation_Message_CannotFindParameterDefinition());
			}
		}

	}

	/**
	 * The entry execute method.
	 *
	 * @param inputObject
	 * @return {@link Object}
	 * @throws DataExchangeException
	 */
	public final Object executeTransformation(final Object inputObject) throws DataExchangeException {
		// When a field is hidden, every input, whether a list or a single value, yields null.
		if (this.isHiden) {
			return null;
		}

		// A list is mapped entry by entry. Null entries and entries with no match are dropped, so
		// [A, null, B] with only A in the table gives a one-entry list.
		if (List.class.isInstance(inputObject)) {

			final List<Object> inputValues = (List<Object>) inputObject;
			final List<Object> outputValues = new ArrayList<>();
			for (final Object inputValue : inputValues) {
				if (inputValue == null) {
					// Do nothing
				} else {
					final Object outputValue = doTransCodification(inputValue);
					if (outputValue == null) {
						// Do nothing
					} else {
						outputValues.add(outputValue);
					}
				}
			}

			return outputValues;

		} else {

			return doTransCodification(inputObject);
		}
	}

	/**
	 * <p>
	 * Do transformation.
	 *
	 * @param inputObject
	 * @return {@link Object}
	 * @throws DataExchangeException
	 */
	@SuppressWarnings("unchecked")
	private Object doTransCodification(final Object inputObject) throws DataExchangeException {
		// Nothing is looked up for null input or when the context holds no table cache; the result
		// is then null.
		if ((inputObject != null)
				&& (this.transformationConfigurationContextImpl.getTransCodificationTableCache() != null)) {

			// Type checks run before each lookup, so a source or target field whose XS type
			// differs from the code or value field fails every call.
			validateEBXSourceAndTargetDatatypes();

			Object data = null;
			// A conversion failure is logged only at debug level and leaves data null, so an input
			// that cannot be converted gives null rather than an error.
			try {
				data = convertData(inputObject);
			} catch (final Exception ex) {
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().debug(ex.getLocalizedMessage());
				}
			}

			if (data == null) {
				return null;
			} else {

				try {

					// The cache is queried with a key holding both field paths and the converted
					// code. An empty Optional means no row matched and gives null.
					final TransCodificationFieldKey key = new TransCodificationFieldKey(this.codeFieldPath,
							this.valueFieldPath);
					key.setCodeFieldValue(data);

					final Optional<Object> result = this.transformationConfigurationContextImpl
							.getTransCodificationTableCache().getCache().get(key);

					if (!result.isPresent()) {
						return null;
					} else {

						return result.get();
					}

				} catch (final Exception ex) {
					AdixLogger.getLoggingCategory().error(
							DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex),
							ex);
					throw new DataExchangeException(DataExchangeErrorMessages
							.get_Import_Message_WrongDataType(this.valueFieldNode.getLabel(locale)));
				}
			}

		}

		return null;
	}

	/**
	 * This subtype-specific method converts the input value into a code field value.
	 *
	 * @param inputData
	 * @return {@link Object}
	 */
	protected abstract Object convertData(Object inputData);

	/**
	 * Checks that the source and target field types match the code and value fields.
	 *
	 * @throws DataExchangeException
	 */
	private void validateEBXSourceAndTargetDatatypes() throws DataExchangeException {
		// Fields are compared by XS type name; a null source or target field skips its check.
		if ((this.sourceField != null)
				&& !this.sourceField.getSchemaNode().getXsTypeName().equals(this.codeFieldNode.getXsTypeName())) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_WrongDataType(
					this.sourceField.getSchemaNode().getLabel(this.locale)));
		}

		if ((this.targetField != null)
				&& !this.targetField.getSchemaNode().getXsTypeName().equals(this.valueFieldNode.getXsTypeName())) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_WrongDataType(
					this.targetField.getSchemaNode().getLabel(this.locale)));
		}
	}

	/**
	 * <p>
	 * Get adaptation table as cross reference.
	 *
	 * @return {@link AdaptationTable}
	 */
	public AdaptationTable getAdaptationTable() {
		// Null until setup has resolved the table.
		return this.transcodificationTable;
	}
}
