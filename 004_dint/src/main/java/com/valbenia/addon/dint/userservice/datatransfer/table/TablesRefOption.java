package com.valbenia.addon.dint.userservice.datatransfer.table;

// SKELETON
public class TablesRefOption
{
}
