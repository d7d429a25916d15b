package com.valbenia.addon.dint.userservice;

// SKELETON
public abstract class TableSimulationOptionStep<T>
{
}
