package com.valbenia.addon.dint.dataaccess.messaging.model;

// SKELETON
public class ProducerConfiguration
{
}
