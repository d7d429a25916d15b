/*
 * Pairs a source table with a target table and carries an optional validator definition, an
 * optional field mapping list and a processed flag. Both tables must be non-null when the mapping
 * is built, and the protected setter that replaces the target table keeps that rule. Equality and
 * hash code use only the two tables, so mappings that differ only in field lists or validators
 * compare equal.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.validator.ValidatorDefinition;

public final class TableMapping<SC extends Field, TC extends Field> {

	private final Table<SC> sourceTable;

	/**
	 * Not final because setTargetTable can replace it, and replacing it changes the hash code.
	 */
	private Table<TC> targetTable;

	private ValidatorDefinition validatorDefinition;

	/**
	 * May stay null when the two-table constructor is used.
	 */
	private FieldMappingList<SC, TC> fieldMappings;

	private boolean processed;

	// ############# CONSTRUCTORS #############

	public TableMapping(
		Table<SC> sourceTable,
		Table<TC> targetTable)
			throws DataExchangeException {
		super();
		if (sourceTable == null) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
		}
		if (targetTable == null) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTargetTable());
		}
		this.sourceTable = sourceTable;
		this.targetTable = targetTable;
		this.processed = false;
	}

	public TableMapping(
		Table<SC> sourceTable,
		Table<TC> targetTable,
		FieldMappingList<SC, TC> fieldMappingList)
			throws DataExchangeException {
		// Runs the null checks of the two-table constructor before the list is stored, and the
		// list itself may be null.
		this(sourceTable, targetTable);
		this.fieldMappings = fieldMappingList;
	}

	public Table<SC> getSourceTable() {
		return sourceTable;
	}

	public Table<TC> getTargetTable() {
		return targetTable;
	}

	public ValidatorDefinition getValidatorDefinition() {
		return validatorDefinition;
	}

	public void setValidatorDefinition(final ValidatorDefinition validatorDefinition) {
		this.validatorDefinition = validatorDefinition;
	}

	public FieldMappingList<SC, TC> getFieldMappings() {
		// With no list set, each call returns a new empty list, so fields added to that list are
		// not kept in this mapping.
		if (fieldMappings == null) {
			return new FieldMappingList<>();
		}
		return fieldMappings;
	}

	public void setFieldMappings(final FieldMappingList<SC, TC> fieldMappings) {
		this.fieldMappings = fieldMappings;
	}

	protected void setProcessed(boolean processed) {
		this.processed = processed;
	}

	protected void setTargetTable(final Table<TC> targetTable)
			throws DataExchangeException {
		if (targetTable == null) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTargetTable());
		}
		this.targetTable = targetTable;
	}

	protected boolean isProcessed() {
		return processed;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Combines the two table hashes in order: with source hash 2 and target hash 3 the result
		// is 31*(31*1+2)+3 = 1026.
		result = prime * result
				+ sourceTable.hashCode();
		result = prime * result
				+ targetTable.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		// The getClass check above guarantees that this raw cast succeeds.
		TableMapping other = (TableMapping) obj;
		if (!sourceTable.equals(other.sourceTable)) {
			return false;
		}
		if (!targetTable.equals(other.targetTable)) {
			return false;
		}
		return true;
	}

}
