/*
 * A JavaScript identifier or dotted chain, printed unquoted; keywords and malformed names throw
 * IllegalArgumentException.
 */
package com.valbenia.addon.common.ui.util.react.props;

/** Represents a javascript variable identifier. */
class PropJSVar extends PropsUnquote<String> {
  PropJSVar(String jsIdentifier) {
    super(jsIdentifier);
    if (!Props.isValidJsIdentifier(jsIdentifier)) {
      throw new IllegalArgumentException("Invalid javascript identifier: " + jsIdentifier);
    }
  }
}
