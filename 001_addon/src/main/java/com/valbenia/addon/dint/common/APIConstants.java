package com.valbenia.addon.dint.common;

// SKELETON
public class APIConstants
{
}
