package com.valbenia.addon.mame.service.mergefunction;

/**
 * A function that merges the values of a field; it is registered under a name through a
 * MergeFunctionDeclaration (see MatchAndMergeRegistry).
 */
public interface FieldMergeFunction {

}
