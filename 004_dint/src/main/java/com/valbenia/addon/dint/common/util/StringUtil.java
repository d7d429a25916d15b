package com.valbenia.addon.dint.common.util;

// SKELETON
public final class StringUtil
{
}
