/*
 * LinkConfigurationImpl adapts a GraphDataLinkConfiguration to the LinkConfiguration interface.
 * Step configurations are rebuilt from the configured path beans on every call. The relationship
 * type is mapped onto a LinkType.
 */
package com.valbenia.addon.dmdv.model.graphdata.programmatic;

import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.data.LinkConfiguration;
import com.valbenia.addon.dmdv.data.LinkStep;
import com.valbenia.addon.dmdv.data.LinkStepConfiguration;
import com.valbenia.addon.dmdv.data.LinkType;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkPathBean;
import com.valbenia.schema.Path;

import java.util.List;

public final class LinkConfigurationImpl implements LinkConfiguration {

    private final GraphDataLinkConfiguration linkConfiguration;

    public LinkConfigurationImpl(final GraphDataLinkConfiguration linkConfiguration) {
        super();
        this.linkConfiguration = linkConfiguration;
    }

    @Override
    public List<LinkStepConfiguration> getStepsConfigurations() {
        final List<LinkStepConfiguration> linkStepConfigurations = DMDVCollectionUtils
                .newArrayList();

        // Each path bean becomes one step configuration, in the configured order. Its foreign key
        // string is parsed into a Path, and its reverse flag is copied across.
        for (final GraphDataLinkPathBean path : linkConfiguration.getPath()) {
            linkStepConfigurations.add(new LinkStepConfigurationImpl(Path.parse(path
                    .getForeignKeyValue()), path.getIsReverseDirection()));
        }

        return linkStepConfigurations;
    }

    @Override
    public List<LinkStepConfiguration> getStepConfiguration(final LinkStep step) {
        final List<LinkStepConfiguration> linkStepConfigurations = DMDVCollectionUtils
                .newArrayList();

        // This rebuilds every step configuration and keeps those whose foreign key Path equals the
        // step's. The result can hold several entries, or none.
        for (final LinkStepConfiguration linkStepConfiguration : getStepsConfigurations()) {
            if (linkStepConfiguration.getForeignKey().equals(step.getForeignKey())) {
                linkStepConfigurations.add(linkStepConfiguration);
            }
        }

        return linkStepConfigurations;
    }

    @Override
    public LinkType getType() {
        // Any relationship type that is not containment maps to LINE.
        return linkConfiguration.getRelationshipType().isContainment() ? LinkType.CONTAINMENT
                : LinkType.LINE;
    }
}
