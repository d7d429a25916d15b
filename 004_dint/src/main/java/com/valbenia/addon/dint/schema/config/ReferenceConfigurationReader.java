package com.valbenia.addon.dint.schema.config;

// SKELETON
public final class ReferenceConfigurationReader
{
}
