/*
 * Enumerates how often computed data such as indicators is recomputed: on demand, in real time or
 * on a schedule. Each constant carries a fixed identifier string, a display code and a localized
 * label. Code and label serve the ReferenceBean interface, the package-private identifier is
 * exposed through ReferenceBeanBridge, and parse maps an identifier back to its constant.
 */
package com.valbenia.addon.dpra;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.i18n.DpraAPIInfoMessages;

/**
 * Various frequencies of recomputation of a computed data (for instance indicators).
 */
public enum ComputationFrequency implements ReferenceBean {

    ON_DEMAND("5f45a8e1-c972-4068-9ea1-7f6690388319",
              "[built-in] On-Demand",
              DpraAPIInfoMessages.get_Dpra_Referencedata_Computationfrequency_Ondemand_Label()),
    REALTIME("b9d57b90-97ca-4e65-b417-03b8c824e24e",
             "[built-in] Realtime",
             DpraAPIInfoMessages.get_Dpra_Referencedata_Computationfrequency_Realtime_Label()),
    SCHEDULE("df55c4a6-a610-4dea-9c9c-dbe3b92d63d0",
             "[built-in] Schedule",
             DpraAPIInfoMessages.get_Dpra_Referencedata_Computationfrequency_Schedule_Label());

    private final String      id;
    private final String      code;
    private final UserMessage label;

    ComputationFrequency(final String id,
                         final String code,
                         final UserMessage label) {
        this.id = id;
        this.code = code;
        this.label = label;
    }

    String getId() {
        return id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public UserMessage getLabel() {
        return label;
    }

    /**
     * The three is-methods are identity tests, so exactly one of them is true for any constant.
     */
    public boolean isOnDemand() {
        return this == ComputationFrequency.ON_DEMAND;
    }

    public boolean isRealTime() {
        return this == ComputationFrequency.REALTIME;
    }

    public boolean isSchedule() {
        return this == ComputationFrequency.SCHEDULE;
    }

    /**
     * Exact, case-sensitive identifier match in declaration order. A null or unknown id throws
     * IllegalArgumentException.
     */
    static ComputationFrequency parse(String id) {
        for (final ComputationFrequency item : ComputationFrequency.values()) {
            if (item.getId()
                    .equals(id)) {
                return item;
            }
        }
        throw new IllegalArgumentException("Cannot find computation frequency with id:" + id);
    }
}
