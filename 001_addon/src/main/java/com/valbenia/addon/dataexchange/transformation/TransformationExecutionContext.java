/*
 * Base type bounding Transformation's context parameter; supplies the source record.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.onwbp.adaptation.Adaptation;

public interface TransformationExecutionContext
{
	/**
	 * The source record
	 */
	Adaptation getSourceRecord();
}
