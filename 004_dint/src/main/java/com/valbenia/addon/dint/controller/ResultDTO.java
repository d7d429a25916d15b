package com.valbenia.addon.dint.controller;

// SKELETON
public class ResultDTO
{
}
