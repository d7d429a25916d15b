/*
 * Presents a transformation definition from the com.valbenia.addon.dataexchange API through the
 * com.valbenia.addon.dex TransformationDefinition interface. Code, label, description and both
 * flags pass straight through. Input, parameter and output definitions are converted on each call.
 * getTransformation maps the ServiceType to an Operation and wraps the returned transformation in
 * a TransformationAdapter. Nothing is cached, so every call rebuilds its result from the wrapped
 * definition.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.transformation.InputDefinition;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;

import java.util.ArrayList;
import java.util.List;

public final class TransformationFunctionDefinitionAdapter implements TransformationDefinition {

    private final com.valbenia.addon.dataexchange.transformation.TransformationDefinition oldDefinition;

    public TransformationFunctionDefinitionAdapter(
            com.valbenia.addon.dataexchange.transformation.TransformationDefinition oldDefinition) {
        this.oldDefinition = oldDefinition;
    }

    @Override
    public String getCode() {
        return this.oldDefinition.getCode();
    }

    @Override
    public UserMessage getLabel() {
        return this.oldDefinition.getLabel();
    }

    @Override
    public UserMessage getDescription() {
        return this.oldDefinition.getDescription();
    }

    @Override
    public List<InputDefinition> getInputDefinitions() {
        return AdapterUtils.getInstance().convertInputDefinitions(this.oldDefinition.getInputDefinitions());
    }

    @Override
    public OutputDefinition getOutputDefinition() {
        // A new OutputDefinition is built on every call from the description, type and list flag
        // of the wrapped definition's output definition.
        return new OutputDefinition(this.oldDefinition.getOutputDefinition().getDescription(), this.oldDefinition.getOutputDefinition().getType(), this.oldDefinition.getOutputDefinition().isList());
    }

    @Override
    public List<ParameterDefinition> getParameterDefinitions() {
    	// A null wrapped definition yields an empty parameter list instead of a call on it.
    	if (this.oldDefinition == null) {
    		return new ArrayList<>();
    	}
    	
        return AdapterUtils.getInstance().convertParameterDefinitions(this.oldDefinition.getParameterDefinitions());
    }

    @Override
    public Transformation getTransformation(ServiceType serviceType) {
        // The service type becomes an Operation, so the wrapped definition can pick its
        // transformation; the result is then wrapped to fit the new Transformation interface.
        return new TransformationAdapter(this.oldDefinition.getTransformation(AdapterUtils.getInstance().convertToOperation(serviceType)));
    }

    @Override
    public boolean isBidirectional() {
        return this.oldDefinition.isBidirectional();
    }

    @Override
    public boolean isAggregation() {
        return this.oldDefinition.isAggregation();
    }

}
