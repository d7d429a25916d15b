/*
 * Exposes the UUID of the user template an option refers to.
 */
package com.valbenia.addon.dint.userservice.dataset_common;

public interface ITemplateOption {
	String getUserTemplateUuid();
}
