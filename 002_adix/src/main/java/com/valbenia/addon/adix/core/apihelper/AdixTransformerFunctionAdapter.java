/*
 * Exposes a legacy Transformer, with its optional TransformerDefinition, as a dex
 * TransformationDefinition. Code, label and description come from the old definition when it has
 * them. Otherwise they fall back to the transformer's fully qualified class name.
 * getTransformation builds a fresh AdixTransformerAdapter for the requested service type, reusing
 * the stored session and dataset. The definition declares no inputs, output or parameters and is
 * neither bidirectional nor an aggregation.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.TransformerDefinition;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.transformation.InputDefinition;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.dex.transformation.TransformationExecutionContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

final public class AdixTransformerFunctionAdapter implements TransformationDefinition {
	
    final private Transformer transfomer;
    
    final private TransformerDefinition oldDefinition;
	
	final private Session session;
    
    final private Adaptation currentDataset;

	public AdixTransformerFunctionAdapter(Transformer transfomer, TransformerDefinition oldDefinition, Session session, Adaptation currentDataset) {
		this.transfomer = transfomer;
		this.oldDefinition = oldDefinition;
		this.session = session;
		this.currentDataset = currentDataset;
	}

	@Override
	public String getCode() {
	    // The code is the label formatted in the session's locale, so the same transformer can
	    // report different codes under different locales.
	    if (this.oldDefinition != null && this.oldDefinition.getLabel() != null) {
	        return this.oldDefinition.getLabel().formatMessage(this.session.getLocale());
	    }
		return transfomer.getClass().getName();
	}

	@Override
	public UserMessage getLabel() {
	    if (this.oldDefinition != null && this.oldDefinition.getLabel() != null) {
	        return this.oldDefinition.getLabel();
	    }
		return UserMessage.createInfo(transfomer.getClass().getName());
	}

	@Override
	public UserMessage getDescription() {
	    // With no description, the fallback is the class name, not the label.
	    if (this.oldDefinition != null && this.oldDefinition.getDescription() != null) {
            return this.oldDefinition.getDescription();
        }
        return UserMessage.createInfo(transfomer.getClass().getName());
	}

	@Override
	public Transformation<TransformationExecutionContext<Field, Field>> getTransformation(ServiceType serviceType) {
		// A new adapter is created on every call, and nothing is cached.
		return new AdixTransformerAdapter<>(transfomer, serviceType, this.session, this.currentDataset);
	}

	@Override
	public List<InputDefinition> getInputDefinitions() {
		// A new, mutable, empty list is returned on every call.
		return new ArrayList<>();
	}

	@Override
	public OutputDefinition getOutputDefinition() {
		// No output definition is returned, so callers must handle null.
		return null;
	}

	@Override
	public List<ParameterDefinition> getParameterDefinitions() {
		// Null as well, not an empty list, so callers must check before iterating.
		return null;
	}

	@Override
	public boolean isBidirectional() {
		return false;
	}
	
	@Override
	public boolean isAggregation() {
		return false;
	}
	
}
