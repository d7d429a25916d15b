package com.valbenia.addon.dint.service.dataconnector.excel.writer;

// SKELETON
public class ExcelFontSpec
{
}
