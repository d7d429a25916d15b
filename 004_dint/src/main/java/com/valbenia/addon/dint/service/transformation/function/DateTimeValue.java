package com.valbenia.addon.dint.service.transformation.function;

// SKELETON
public class DateTimeValue
{
}
