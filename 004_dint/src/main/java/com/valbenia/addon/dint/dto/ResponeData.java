package com.valbenia.addon.dint.dto;

// SKELETON
public class ResponeData
{
}
