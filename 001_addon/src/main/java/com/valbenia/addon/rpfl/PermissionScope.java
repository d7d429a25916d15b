/*
 * The levels a permission rule can target, with one test that tells service rules apart from data
 * rules.
 */
package com.valbenia.addon.rpfl;

/**
 * The level a permission rule applies to. Dataset, table, record and field scopes are checked
 * through DefaultAccessRule; service scope goes through DefaultRulesServicePermission.
 */
public enum PermissionScope
{
    DATASET, TABLE, RECORD, FIELD, SERVICE;

    public boolean isService()
    {
        return this == SERVICE;
    }
}
