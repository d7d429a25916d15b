package com.valbenia.addon.dint.dto.transformation;

// SKELETON
public class FunctionParamDTO
{
}
