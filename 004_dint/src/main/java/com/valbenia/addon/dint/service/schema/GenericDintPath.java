package com.valbenia.addon.dint.service.schema;

// SKELETON
public class GenericDintPath
{
}
