package com.valbenia.addon.dint.schema.config.ajaxcomponent;

// SKELETON
public class DatabaseDatamodelConnection
{
}
