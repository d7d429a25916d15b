package com.valbenia.addon.dqid.common;

/**
 *
 * <p>
 * "Sub-type" abstract class with which each subclass defines their set of "Sub-types" compatible with the linked DEC type.
 * </p>
 * <p>
 * A DEC type includes all "compatible" DEC sub-types. Note that if the set is null, any sub-type is compatible.
 * </p>
 * <p>
 * The {@link DECSubTypeBridge} is useful to get access to "private" method of DEC sub-types.
 * </p>
 *
 * @see DECType
 */
public abstract class DECSubType {
}
