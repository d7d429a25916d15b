package com.valbenia.addon.dint.userservice.common.widgets;

// SKELETON
public class TableSelect
{
}
