/*
 * A numeric prop value, printed unquoted through String.valueOf, e.g. 2.5.
 */
package com.valbenia.addon.common.ui.util.react.props;

class PropNumber extends PropsUnquote<Number> {
  PropNumber(Number value) {
    super(value);
  }
}
