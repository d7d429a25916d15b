package com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata;

// SKELETON
public class Parameter
{
}
