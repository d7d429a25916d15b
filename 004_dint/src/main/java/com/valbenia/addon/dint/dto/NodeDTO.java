/*
 * Exposes a node's key and resolves a port ID to an optional index.
 */
package com.valbenia.addon.dint.dto;

import java.util.OptionalInt;

public interface NodeDTO
{
    String getKey();

    OptionalInt getPortIndex(String portID);
}
