/*
 * Declares seven named caller kinds, with no behavior attached here.
 */
package com.valbenia.addon.dmdv.common.enumeration;

public enum Caller {
    SERVICE,
    PERSPECTIVE,
    WORKFLOW,
    API,
    DMA,
    ADMIN,
	DATA_CONFIG
}
