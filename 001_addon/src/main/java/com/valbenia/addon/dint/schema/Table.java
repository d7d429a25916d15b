/*
 * Generic table exposing its path, label and fields of type F.
 */
package com.valbenia.addon.dint.schema;

import java.util.List;

public interface Table<F extends Field> {

	SchemaPath getPath();

	String getLabel();

	List<F> getFields();

}
