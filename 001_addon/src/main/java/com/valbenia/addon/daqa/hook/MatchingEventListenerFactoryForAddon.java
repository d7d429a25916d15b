/*
 * Keeps one static list of MatchingEventListener instances for the whole process and fans each
 * matching event out to them: addListener appends, and each on* method invokes the matching
 * callback on every registered listener in registration order.
 */
package com.valbenia.addon.daqa.hook;

import com.valbenia.addon.daqa.MatchingEventListener;
import com.valbenia.addon.daqa.MatchingState;
import com.valbenia.addon.daqa.RecordContext;

import java.util.ArrayList;
import java.util.List;

public final class MatchingEventListenerFactoryForAddon {

  /**
   * There is no removal method, and a listener added twice is called twice for each event.
   */
  private static final List<MatchingEventListener> LISTENERS = new ArrayList<>();

  public static void addListener(final MatchingEventListener eventListener) {
    LISTENERS.add(eventListener);
  }
  
  public static void onChangeState(final MatchingState before, final RecordContext recordContext) {
    for (final MatchingEventListener listener : LISTENERS) {
      listener.onStateChange(before, recordContext);
    }
  }

  public static void onCreateNewGolden(final RecordContext context) {
    for (final MatchingEventListener listener : LISTENERS) {
      listener.onCreateNewGolden(context);
    }
  }

  public static void onCreateNewPivot(final RecordContext context) {
    for (final MatchingEventListener listener : LISTENERS) {
      listener.onCreateNewPivot(context);
    }
  }

}
