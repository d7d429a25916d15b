/*
 * Holds the settings for writing records into an EBX table and is built through a fluent builder.
 * One newBuilder overload makes the builder open its own transaction on the table's dataspace. The
 * other takes a caller's transaction and checks that it belongs to that same dataspace. Either way
 * the transaction is fixed when the builder is created and handed to every spec it builds, while
 * the remaining options are set on the builder and copied by build, with the shared EBX settings
 * going to the EBXTableSpec parent.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataconnector.datasource.DatasoureBridge;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.service.Session;

import java.util.HashSet;
import java.util.Set;

public final class EBXTargetTableSpec extends EBXTableSpec {
	/**
	 * Comes from the builder, so every spec built by one builder holds the same transaction
	 * object.
	 */
	private final EBXTransaction transaction;
	private final EBXWriteMode writeMode;
	private final boolean nullOrEmptyValueIgnored;
	private final boolean nullOrEmptyPrimaryKeyAllowed;

	public static EBXTargetTableSpecBuilder newBuilder(AdaptationTable adaptationTable, Session session) {
		return new EBXTargetTableSpecBuilder(adaptationTable, session);
	}

	public static EBXTargetTableSpecBuilder newBuilder(EBXTransaction transaction, AdaptationTable adaptationTable, Session session) {
		return new EBXTargetTableSpecBuilder(transaction, adaptationTable, session);
	}

	private EBXTargetTableSpec(EBXTargetTableSpecBuilder builder) {
		super(builder.session, builder.adaptationTable, builder.foreignKeyHierarchyIncluded, builder.unsupportedDataTypes);
		this.writeMode = builder.writeMode;
		this.nullOrEmptyValueIgnored = builder.nullOrEmptyValueIgnored;
		this.nullOrEmptyPrimaryKeyAllowed = builder.nullOrEmptyPrimaryKeyAllowed;
		this.transaction = builder.transaction;
	}

	public static final class EBXTargetTableSpecBuilder {
		private final Session session;
		private final AdaptationTable adaptationTable;
		/**
		 * Defaults when no setter is called: write mode UPDATE_OR_INSERT, null or empty values
		 * ignored, null or empty primary keys not allowed, and foreign key hierarchy included.
		 */
		private EBXWriteMode writeMode = EBXWriteMode.UPDATE_OR_INSERT;
		private boolean nullOrEmptyValueIgnored = true;
		private boolean nullOrEmptyPrimaryKeyAllowed;
		private boolean foreignKeyHierarchyIncluded = true;
		private final Set<DataType> unsupportedDataTypes = new HashSet<>();
		private final EBXTransaction transaction;

		/**
		 * Creates a builder with its own transaction on the table's dataspace, with table
		 * failures ignored.
		 */
		private EBXTargetTableSpecBuilder(AdaptationTable adaptationTable, Session session) {
			if (adaptationTable == null) {
				throw new IllegalArgumentException("Adaptation table cannot be null.");
			}

			if (session == null) {
				throw new IllegalArgumentException("Session cannot be null.");
			}

			this.adaptationTable = adaptationTable;
			this.session = session;
			// The transaction is created here, when the builder is made, not in build. It is bound
			// to the home dataspace of the table's container dataset.
			this.transaction = DatasoureBridge.newInstanceWithTableFailureIgnored(this.adaptationTable.getContainerAdaptation().getHome());
		}

		/**
		 * Creates a builder that uses an outside transaction.
		 *
		 * @param transaction
		 *            The transaction will handle the imports to the given table.
		 * @param adaptationTable
		 *            The table that will receive the data being imported
		 * @param session
		 *            The session of the current user
		 */
		private EBXTargetTableSpecBuilder(EBXTransaction transaction, AdaptationTable adaptationTable, Session session) {
			// The transaction is checked first, so when several arguments are null the exception
			// message names the transaction.
			if (transaction == null) {
				throw new IllegalArgumentException("The transaction cannot be null.");
			}
			if (adaptationTable == null) {
				throw new IllegalArgumentException("Adaptation table cannot be null.");
			}
			if (session == null) {
				throw new IllegalArgumentException("Session cannot be null.");
			}
			// Rejects a table whose dataset lives in a different dataspace from the transaction.
			// It compares the table's home with the transaction's dataspace using equals.
			if (!adaptationTable.getContainerAdaptation().getHome().equals(transaction.getDataspace())) {
				throw new IllegalArgumentException("Adaptation table does not belong to dataspace of transaction");
			}

			this.adaptationTable = adaptationTable;
			this.session = session;
			this.transaction = transaction;
		}

		public EBXTargetTableSpec build() {
			return new EBXTargetTableSpec(this);
		}

		public EBXTargetTableSpecBuilder setWriteMode(EBXWriteMode writeMode) {
			this.writeMode = writeMode;
			return this;
		}

		public EBXTargetTableSpecBuilder setNullOrEmptyValueIgnored(boolean ignored) {
			this.nullOrEmptyValueIgnored = ignored;
			return this;
		}

		public EBXTargetTableSpecBuilder setNullOrEmptyPrimaryKeyAllowed(boolean allowed) {
			this.nullOrEmptyPrimaryKeyAllowed = allowed;
			return this;
		}

		public EBXTargetTableSpecBuilder setForeignKeyHierarchyIncluded(boolean included) {
			this.foreignKeyHierarchyIncluded = included;
			return this;
		}

		/**
		 * Despite the set prefix, this adds to the types collected so far rather than replacing
		 * them, and a repeated type is kept once.
		 */
		public EBXTargetTableSpecBuilder setUnsupportedDataTypes(DataType... dataTypes) {
			for (DataType dataType : dataTypes) {
				this.unsupportedDataTypes.add(dataType);
			}
			return this;
		}

	}

	public EBXWriteMode getWriteMode() {
		return writeMode;
	}

	public boolean isNullOrEmptyValueIgnored() {
		return nullOrEmptyValueIgnored;
	}

	public boolean isNullOrEmptyPrimaryKeyAllowed() {
		return nullOrEmptyPrimaryKeyAllowed;
	}

	public EBXTransaction getTransaction() {
		return transaction;
	}

}
