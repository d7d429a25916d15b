package com.valbenia.addon.dint.service.dataconnector.sql;

// SKELETON
public class SQLInsertOnlyMode
{
}
