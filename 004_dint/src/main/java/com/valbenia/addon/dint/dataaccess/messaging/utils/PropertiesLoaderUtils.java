package com.valbenia.addon.dint.dataaccess.messaging.utils;

// SKELETON
public final class PropertiesLoaderUtils
{
}
