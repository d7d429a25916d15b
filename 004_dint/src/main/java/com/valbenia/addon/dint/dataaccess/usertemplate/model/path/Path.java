package com.valbenia.addon.dint.dataaccess.usertemplate.model.path;

// SKELETON
public class Path
{
}
