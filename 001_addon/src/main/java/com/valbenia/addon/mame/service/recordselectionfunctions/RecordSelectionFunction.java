package com.valbenia.addon.mame.service.recordselectionfunctions;

/**
 * A function that selects records for a merge; it is registered under a name through a
 * RecordSelectionFunctionDeclaration (see MatchAndMergeRegistry).
 */
public interface RecordSelectionFunction {

}
