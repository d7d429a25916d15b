/*
 * Declares three constants whose ordinals follow declaration order, CREATE being 0.
 */
package com.valbenia.addon.dint.service.messaging.constants;

/**
 * The kind of change on a record that a message publishes.
 */
public enum ActionType {
	CREATE, UPDATE, DELETE
}
