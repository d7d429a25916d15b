/*
 * What a transformation can read while being configured: session, named parameter values, and
 * input and output sizing.
 */
package com.valbenia.addon.dint.transformation;

import com.valbenia.service.Session;

public interface TransformationConfigurationContext {

    Session getSession();

    String getParameterValue(String paramName);

    boolean hasUnboundedInputSize();

    boolean hasUnboundedOutputSize();

    int getOutputSize();
}
