package com.valbenia.addon.dint.service.dataconnector.csv;

// SKELETON
public class FastBufferedWriter
{
}
