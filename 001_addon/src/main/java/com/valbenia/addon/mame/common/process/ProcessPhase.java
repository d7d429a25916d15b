/*
 * Gives each process phase an integer value through getValue.
 */
package com.valbenia.addon.mame.common.process;

public interface ProcessPhase
{
  int getValue();
}
