/*
 * Path of a table or field that renders itself as text through format.
 */
package com.valbenia.addon.dint.schema;

public interface SchemaPath {

	String format();

}
