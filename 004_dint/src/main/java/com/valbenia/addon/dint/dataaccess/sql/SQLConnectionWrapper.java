package com.valbenia.addon.dint.dataaccess.sql;

// SKELETON
public class SQLConnectionWrapper
{
}
