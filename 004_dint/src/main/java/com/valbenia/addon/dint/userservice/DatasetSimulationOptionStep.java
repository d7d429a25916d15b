package com.valbenia.addon.dint.userservice;

// SKELETON
public abstract class DatasetSimulationOptionStep<T>
{
}
