/*
 * Two-valued edge direction with boolean helpers testing which constant this is.
 */
package com.valbenia.addon.dmdv.common.enumeration;

public enum Direction {
    INCOMING, OUTGOING;

    public boolean isIncoming() {
        return this == INCOMING;
    }

    public boolean isOutgoing() {
        return this == OUTGOING;
    }
}
