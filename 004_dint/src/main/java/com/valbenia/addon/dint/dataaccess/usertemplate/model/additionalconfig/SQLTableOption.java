package com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig;

// SKELETON
public class SQLTableOption
{
}
