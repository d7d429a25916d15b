/*
 * LinkStepConfigurationImpl is an immutable pair of a foreign key path and a reversed flag.
 * LinkConfigurationImpl builds one for each configured path bean.
 */
package com.valbenia.addon.dmdv.model.graphdata.programmatic;

import com.valbenia.addon.dmdv.data.LinkStepConfiguration;
import com.valbenia.schema.Path;

public final class LinkStepConfigurationImpl implements LinkStepConfiguration {

    private final Path foreignKey;

    private final boolean isReversed;

    public LinkStepConfigurationImpl(final Path foreignKey, final boolean isReversed) {
        super();
        this.foreignKey = foreignKey;
        this.isReversed = isReversed;
    }

    @Override
    public Path getForeignKey() {
        return foreignKey;
    }

    @Override
    public boolean isReversed() {
        return isReversed;
    }
}
