/*
 * A string prop value, emitted as a single-quoted JavaScript literal.
 */
package com.valbenia.addon.common.ui.util.react.props;

class PropString implements PropsVal {

  private final String value;

  PropString(String value) {
    this.value = value;
  }

  @Override
  public String toJsString() {
    StringBuilder sb = new StringBuilder("'");
    // A null value prints the literal 'null' rather than JavaScript null.
    for (char c : String.valueOf(value).toCharArray()) {
      if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
          || c == '/' || c == 0x2028 || c == 0x2029) {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.append('\'').toString();
  }
}
