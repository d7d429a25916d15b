/*
 * Logs one info line naming the dataspace, dataset and table a transfer targets. Each part is
 * written as its localized label followed by its key in parentheses, or as the key alone when
 * there is no label.
 */
package com.valbenia.addon.dint.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.service.Session;

import java.util.Locale;

/**
 * Logs target context (EBX dataspace, EBX dataset, EBX table (table path node)).
 */
public interface TargetTransferLogger {
    public static final String TARGET_CONTEXT_TEMPLATE = "ContextTargetParameters=[Dataspace= \"%s\" Dataset= \"%s\" XPath= \"%s\"]";

    /**
     * Walks from the table to its container dataset, then to that dataset's home dataspace, so a
     * single table argument is enough.
     */
    default void logTargetContext(AdaptationTable table, Session session) {
        var locale = session.getLocale();
        Adaptation dataset = table.getContainerAdaptation();
        AdaptationHome dataspace = dataset.getHome();
        DintLogger.getLoggingCategory().info(
                String.format(TARGET_CONTEXT_TEMPLATE,
                              getDataspaceInfo(dataspace, locale),
                              getDatasetInfo(dataset, locale),
                              getTableInfo(table, locale)));
    }

    default String getDataspaceInfo(AdaptationHome dataspace, Locale locale) {
        return getDataContainerInfo(dataspace.getLabel(locale), dataspace.getKey().format());
    }

    default String getDatasetInfo(Adaptation dataset, Locale locale) {
        return getDataContainerInfo(dataset.getLabel(locale), dataset.getAdaptationName().getStringName());
    }

    default String getTableInfo(AdaptationTable table, Locale locale) {
        return getDataContainerInfo(table.getTableNode().getLabel(locale), table.getTablePath().format());
    }

    default String getDataContainerInfo(String label, String key) {
        // For example, label "Sales" and key "S1" give "Sales (S1)", while a null label gives just
        // "S1".
        return label == null ? key : label + " (" + key + ")";
    }
}
