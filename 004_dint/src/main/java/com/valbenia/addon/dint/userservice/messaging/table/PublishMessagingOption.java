package com.valbenia.addon.dint.userservice.messaging.table;

// SKELETON
public class PublishMessagingOption
{
}
