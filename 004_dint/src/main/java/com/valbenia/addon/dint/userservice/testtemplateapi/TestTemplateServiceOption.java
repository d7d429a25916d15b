package com.valbenia.addon.dint.userservice.testtemplateapi;

// SKELETON
public class TestTemplateServiceOption
{
}
