/*
 * A named parameter that can be read as raw text or as a requested type.
 */
package com.valbenia.addon.mame.model.config;

public interface ParameterValue {

    public String getName();

    public String getStringValue();

    public <X> X getValue(Class<X> type);

    public Class<?> getValueType();

}
