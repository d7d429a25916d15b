/*
 * A Boolean prop value, printed unquoted as true, false or null.
 */
package com.valbenia.addon.common.ui.util.react.props;

class PropBoolean extends PropsUnquote<Boolean> {
  PropBoolean(Boolean value) {
    super(value);
  }
}
