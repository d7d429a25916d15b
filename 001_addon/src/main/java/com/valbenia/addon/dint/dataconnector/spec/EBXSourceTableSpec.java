/*
 * Holds the settings for reading records out of an EBX table and is built through a fluent
 * builder. newBuilder checks that the table and session are present, the builder's setters adjust
 * the options, and build copies them into a spec whose fields are final. The table, session,
 * foreign key hierarchy flag and unsupported types go to the EBXTableSpec parent, and the rest
 * stays here. Each call to build makes a new spec from the builder's current state, so one builder
 * can produce several specs.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.service.Session;

import java.util.HashSet;
import java.util.Set;

public final class EBXSourceTableSpec extends EBXTableSpec {
	private final Request request;
	private final boolean primaryKeyLabelIncluded;
	private final boolean foreignKeyLabelIncluded;
	private final boolean enumLabelIncluded;
	private final boolean computedValueIncluded;
	private final boolean staticEnumerationIncluded;

	public static EBXSourceTableSpecBuilder newBuilder(AdaptationTable adaptationTable, Session session) {
		return new EBXSourceTableSpecBuilder(adaptationTable, session);
	}

	/**
	 * Only reachable through build, so every spec comes from a builder whose table and session
	 * were checked for null.
	 */
	private EBXSourceTableSpec(EBXSourceTableSpecBuilder builder) {
		super(builder.session, builder.adaptationTable, builder.foreignKeyHierarchyIncluded, builder.unsupportedDataTypes);
		this.computedValueIncluded = builder.computedValueIncluded;
		this.primaryKeyLabelIncluded = builder.primaryKeyLabelIncluded;
		this.foreignKeyLabelIncluded = builder.foreignKeyLabelIncluded;
		this.enumLabelIncluded = builder.enumLabelIncluded;
		this.staticEnumerationIncluded = builder.staticEnumerationIncluded;
		this.request = builder.request;
	}

	/**
	 * Defaults when no setter is called: no request, foreign key hierarchy included and computed
	 * values included. Primary key labels, foreign key labels, enum labels and static enumerations
	 * are left out.
	 */
	public static final class EBXSourceTableSpecBuilder {
		private final Session session;
		private final AdaptationTable adaptationTable;
		private Request request;
		private boolean primaryKeyLabelIncluded;
		private boolean foreignKeyLabelIncluded;
		private boolean enumLabelIncluded;
		private boolean foreignKeyHierarchyIncluded = true;
		private boolean computedValueIncluded = true;
		private boolean staticEnumerationIncluded;
		/**
		 * Accumulates across calls to addUnsupportedDataTypes, and as a set it keeps a repeated
		 * type once. The parent constructor copies it, so types added after build do not change
		 * specs already built.
		 */
		private final Set<DataType> unsupportedDataTypes = new HashSet<>();

		private EBXSourceTableSpecBuilder(AdaptationTable adaptationTable, Session session) {
			if (adaptationTable == null) {
				throw new IllegalArgumentException("Adaptation table cannot be null.");
			}

			if (session == null) {
				throw new IllegalArgumentException("Session cannot be null.");
			}

			this.adaptationTable = adaptationTable;
			this.session = session;
		}

		public EBXSourceTableSpec build() {
			return new EBXSourceTableSpec(this);
		}

		/**
		 * A null request is accepted and is also the default; getRequest then returns null.
		 */
		public EBXSourceTableSpecBuilder setRequest(Request request) {
			this.request = request;
			return this;
		}

		public EBXSourceTableSpecBuilder setPrimaryKeyLabelIncluded(boolean included) {
			this.primaryKeyLabelIncluded = included;
			return this;
		}

		public EBXSourceTableSpecBuilder setForeignKeyLabelIncluded(boolean included) {
			this.foreignKeyLabelIncluded = included;
			return this;
		}

		public EBXSourceTableSpecBuilder setEnumLabelIncluded(boolean included) {
			this.enumLabelIncluded = included;
			return this;
		}

		public EBXSourceTableSpecBuilder setForeignKeyHierarchyIncluded(boolean included) {
			this.foreignKeyHierarchyIncluded = included;
			return this;
		}

		public EBXSourceTableSpecBuilder setComputedValueIncluded(boolean included) {
			this.computedValueIncluded = included;
			return this;
		}

		public EBXSourceTableSpecBuilder setStaticEnumerationIncluded(boolean included) {
			this.staticEnumerationIncluded = included;
			return this;
		}

		/**
		 * Adds to the types collected so far instead of replacing them. A call with no arguments
		 * leaves the set unchanged.
		 */
		public EBXSourceTableSpecBuilder addUnsupportedDataTypes(DataType... dataTypes) {
			for (DataType dataType : dataTypes) {
				this.unsupportedDataTypes.add(dataType);
			}
			return this;
		}
	}

	public Request getRequest() {
		return request;
	}

	public boolean isPrimaryKeyLabelIncluded() {
		return primaryKeyLabelIncluded;
	}

	public boolean isForeignKeyLabelIncluded() {
		return foreignKeyLabelIncluded;
	}

	public boolean isEnumLabelIncluded() {
		return enumLabelIncluded;
	}

	public boolean isComputedValueIncluded() {
		return computedValueIncluded;
	}

	public boolean isStaticEnumerationIncluded() {
		return staticEnumerationIncluded;
	}
}
