/*
 * Functional interface with a single factory method, so a lambda or constructor reference can
 * supply a TransformationFunctionDTO.
 */
package com.valbenia.addon.dint.dto.transformation;

@FunctionalInterface
public interface TransformationFunctionDTOCreator
{
	TransformationFunctionDTO create();
}
