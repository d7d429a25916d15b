package com.valbenia.addon.common.ui.util.react.props;

/** Represents a javascript variable identifier. */
public class JSVar extends PropJSVar {

  /** @param jsIdentifier a valid js variable identifier. */
  public JSVar(String jsIdentifier) {
    // The identifier is checked in PropJSVar, so an invalid name throws IllegalArgumentException.
    super(jsIdentifier);
  }
}
