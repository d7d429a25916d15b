/*
 * Tags that ProgressInformation passes to its observers, naming which state changed.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

public enum ProgressInformationType {
	HAS_FAILED,TERNIMATED,PROCESSING, WAITING_MESSAGE, WARNING_MESSAGE, ERROR_MESSAGE, CURRENT_CHANGED, TOTAL_CHANGED, CANCELLED, VALIDATION_REPORT
}
