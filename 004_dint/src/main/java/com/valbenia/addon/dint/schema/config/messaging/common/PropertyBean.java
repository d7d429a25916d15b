package com.valbenia.addon.dint.schema.config.messaging.common;

// SKELETON
public class PropertyBean
{
}
