package com.valbenia.addon.dint.common;

// SKELETON
public final class FileUtil
{
}
