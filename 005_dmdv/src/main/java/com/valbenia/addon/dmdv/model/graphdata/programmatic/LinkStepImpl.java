/*
 * LinkStepImpl exposes one Section as a LinkStep. Each call wraps the section's start or end
 * record in a new NodeImpl, or parses the section's path string into a new Path.
 */
package com.valbenia.addon.dmdv.model.graphdata.programmatic;

import com.valbenia.addon.dmdv.data.LinkStep;
import com.valbenia.addon.dmdv.data.Node;
import com.valbenia.addon.dmdv.model.graphdata.dto.Section;
import com.valbenia.schema.Path;

public final class LinkStepImpl implements LinkStep {

    private final Section section;

    public LinkStepImpl(final Section section) {
        super();
        this.section = section;
    }

    @Override
    public Node getStartNode() {
        return new NodeImpl(section.getStartRecord());
    }

    @Override
    public Node getEndNode() {
        return new NodeImpl(section.getEndRecord());
    }

    @Override
    public Path getForeignKey() {
        return Path.parse(section.getPath());
    }

}
