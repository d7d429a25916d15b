package com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping;

// SKELETON
public class Position
{
}
