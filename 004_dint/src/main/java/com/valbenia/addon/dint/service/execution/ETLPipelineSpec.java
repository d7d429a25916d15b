/*
 * Immutable holder of the session, data format options and table mapping for one pipeline run; the
 * pipeline passes it to DataTransformer when building the transform context.
 */
package com.valbenia.addon.dint.service.execution;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.service.Session;

public final class ETLPipelineSpec {

    private final Session session;
    private final DataFormatOptions dataFormatOptions;
    private final TableMapping tableMapping;

    ETLPipelineSpec(Session session, DataFormatOptions dataFormatOptions, TableMapping tableMapping) {
        this.session = session;
        this.dataFormatOptions = dataFormatOptions;
        this.tableMapping = tableMapping;
    }

    public Session getSession() {
        return session;
    }

    public DataFormatOptions getDataFormatOptions() {
        return dataFormatOptions;
    }

    public TableMapping getTableMapping() {
        return tableMapping;
    }
}
