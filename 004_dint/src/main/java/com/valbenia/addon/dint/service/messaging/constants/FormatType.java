/*
 * Message formats, looked up by exact constant name through valueOf.
 */
package com.valbenia.addon.dint.service.messaging.constants;

public enum FormatType {
	JSON, XML
}
