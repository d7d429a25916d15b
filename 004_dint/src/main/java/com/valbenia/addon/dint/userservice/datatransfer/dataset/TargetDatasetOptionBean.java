package com.valbenia.addon.dint.userservice.datatransfer.dataset;

// SKELETON
public class TargetDatasetOptionBean
{
}
