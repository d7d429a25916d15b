package com.valbenia.addon.dint.dataconnector.datasource;

// SKELETON
public abstract class FileDataSource extends DataSource
{
}
