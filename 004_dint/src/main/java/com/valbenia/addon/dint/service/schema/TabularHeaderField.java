package com.valbenia.addon.dint.service.schema;

// SKELETON
public abstract class TabularHeaderField
{
}
