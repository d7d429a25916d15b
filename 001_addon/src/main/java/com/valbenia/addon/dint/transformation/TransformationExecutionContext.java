/*
 * Gives a transformation function the session and the current input value.
 */
package com.valbenia.addon.dint.transformation;

import com.valbenia.service.Session;

public interface TransformationExecutionContext<I> {

    Session getSession();

    I getInputValue();
}
