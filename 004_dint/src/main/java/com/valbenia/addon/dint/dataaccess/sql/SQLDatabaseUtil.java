package com.valbenia.addon.dint.dataaccess.sql;

// SKELETON
public final class SQLDatabaseUtil
{
}
