/*
 * Declares a final class with no fields or methods.
 */
package com.valbenia.addon.mame;

public final class MameAPI
{

}
