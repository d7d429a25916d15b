package com.valbenia.addon.dint.service.dataconnector.excel.writer.conversion;

// SKELETON
public class ObjectToStringConversionFunction
{
}
