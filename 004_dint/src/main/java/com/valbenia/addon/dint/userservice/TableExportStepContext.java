package com.valbenia.addon.dint.userservice;

// SKELETON
public class TableExportStepContext
{
}
