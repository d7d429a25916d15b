package com.valbenia.addon.common.ui.util.react.props;

/** Mirror representation of a prop's value. */
public interface PropsVal {
  /** @return javascript representation of this. */
  String toJsString();
}
