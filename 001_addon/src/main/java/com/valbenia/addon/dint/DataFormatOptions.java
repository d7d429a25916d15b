package com.valbenia.addon.dint;

// SKELETON
public class DataFormatOptions
{
}
