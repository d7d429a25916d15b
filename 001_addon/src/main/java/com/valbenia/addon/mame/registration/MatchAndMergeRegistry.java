/*
 * An abstract registry of merge functions and record selection functions, each declared with a
 * name and looked up by that name. Registering a function can fail with OperationException.
 */
package com.valbenia.addon.mame.registration;

import com.valbenia.service.OperationException;

public abstract class MatchAndMergeRegistry {

    public abstract void registerMergeFunction(
            MergeFunctionDeclaration mergeFunctionDeclaration)
            throws OperationException;

    public abstract MergeFunctionDeclaration getFieldMergeFunction(String name);

    public abstract void registerRecordSelectionFunction(
            RecordSelectionFunctionDeclaration recordSelectionFunctionDeclaration)
            throws OperationException;

    public abstract RecordSelectionFunctionDeclaration getRecordSelectionFunction(String name);

}
