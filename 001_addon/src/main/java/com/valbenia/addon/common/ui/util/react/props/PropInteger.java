package com.valbenia.addon.common.ui.util.react.props;

/** @deprecated use PropNumber instead. */
@Deprecated
class PropInteger extends PropsUnquote<Integer> {
  /**
   * Renders the same text PropNumber would for the same value.
   */
  PropInteger(Integer value) {
    super(value);
  }
}
