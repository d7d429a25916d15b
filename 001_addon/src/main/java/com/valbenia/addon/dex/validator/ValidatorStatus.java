/*
 * Three outcomes a validator hook can return: IGNORE, CONTINUE or FAIL.
 */
package com.valbenia.addon.dex.validator;

public enum ValidatorStatus
{
    IGNORE,
    CONTINUE,
    FAIL
}
