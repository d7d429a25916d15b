/*
 * Names the four actions the services can apply to a user template.
 */
package com.valbenia.addon.dint.userservice.common;

public enum TemplateAction
{
	SAVE, SAVEAS, UPDATE, UPDATE_AND_PROCCESS
}
