package com.valbenia.addon.dpra.function.validation;

/**
 * This is the main marker interface for function validation.
 *
 * Function validation applies to functions on dataspace, dataset, table, field and workflow levels.
 *
 */
public interface FunctionValidation {
}
