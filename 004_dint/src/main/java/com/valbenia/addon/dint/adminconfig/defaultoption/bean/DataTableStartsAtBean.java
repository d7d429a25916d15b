package com.valbenia.addon.dint.adminconfig.defaultoption.bean;

// SKELETON
public class DataTableStartsAtBean
{
}
