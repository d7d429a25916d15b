/*
 * Two identity-compared constants choosing whether a hierarchy is exported in child order or in
 * hierarchy-view order, parsed from the codes "orderWithChildOrder" and "orderWithHierarchyView"
 * and printed back by toString.
 */
package com.valbenia.addon.hmfh;

public final class ExportHierarchyOrder {
	private final String value;

	/**
	 * Exports the hierarchy using the child order.
	 */
	public static final ExportHierarchyOrder EXPORT_USING_CHILD_ORDER = new ExportHierarchyOrder(
			"orderWithChildOrder");

	/**
	 * Exports the hierarchy in the same order as the hierarchy view.
	 */
	public static final ExportHierarchyOrder EXPORT_SAME_AS_HIERARCHY_VIEW = new ExportHierarchyOrder(
			"orderWithHierarchyView");

	private ExportHierarchyOrder(String value) {
		this.value = value;
	}

	/**
	 * Case-sensitive match; null or any other string throws IllegalArgumentException, so there is
	 * no default order to fall back on.
	 */
	public static ExportHierarchyOrder parse(String value) {
		if (EXPORT_USING_CHILD_ORDER.value.equals(value)) {
			return EXPORT_USING_CHILD_ORDER;
		} else if (EXPORT_SAME_AS_HIERARCHY_VIEW.value.equals(value)) {
			return EXPORT_SAME_AS_HIERARCHY_VIEW;
		}
		throw new IllegalArgumentException("Unknown datatype: " + value);
	}

	public boolean isExportUsingChildOrder() {
		return this == EXPORT_USING_CHILD_ORDER;
	}

	public boolean isExportSameAsHierarchyView() {
		return this == EXPORT_SAME_AS_HIERARCHY_VIEW;
	}

	@Override
	public String toString() {
		return value;
	}
}
