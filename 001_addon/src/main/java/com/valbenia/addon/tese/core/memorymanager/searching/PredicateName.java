/*
 * Holds an immutable name/predicate pair built through the static build factory. It also nests
 * PredicateNameSpec, a mutable holder of two flags, relational and withMetaData. Both flags are
 * false after the no-argument constructor and can be changed later through setters. Nothing in
 * this file links a spec to a PredicateName.
 */
package com.valbenia.addon.tese.core.memorymanager.searching;

public final class PredicateName {

	private final String name;
	private final String predicate;

	private PredicateName(final String name, final String predicate) {
		super();

		this.name = name;
		this.predicate = predicate;
	}
	public static PredicateName build(final String name, final String predicate) {
		return new PredicateName(name, predicate);
	}

	public String getPredicate() {
		return this.predicate;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Plain mutable flag holder; each instance is set through its constructor or its setters.
	 */
	public static final class PredicateNameSpec{
		private boolean relational;
		private boolean withMetaData;

		public PredicateNameSpec() {
			super();
		}

		public PredicateNameSpec(final boolean relational, final boolean withMetaData) {
			super();
			this.relational = relational;
			this.withMetaData = withMetaData;
		}

		public boolean isRelational() {
			return this.relational;
		}
		public void setRelational(final boolean relational) {
			this.relational = relational;
		}

		public boolean isWithMetaData() {
			return this.withMetaData;
		}
		public void setWithMetaData(final boolean metaData) {
			this.withMetaData = metaData;
		}

	}
}
