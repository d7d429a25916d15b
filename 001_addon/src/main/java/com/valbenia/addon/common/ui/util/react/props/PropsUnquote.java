package com.valbenia.addon.common.ui.util.react.props;

/** This value is printed without any quotes. */
abstract class PropsUnquote<T> implements PropsVal {
  protected final T value;

  protected PropsUnquote(T value) {
    this.value = value;
  }

  @Override
  public String toJsString() {
    // Emits toString as is, so subclasses must hold only values whose text is valid JavaScript:
    // numbers, booleans or checked identifiers.
    return String.valueOf(value);
  }
}
