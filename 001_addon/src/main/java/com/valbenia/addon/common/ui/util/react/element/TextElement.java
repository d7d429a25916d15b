/*
 * Represents a text child of a React element: toJsString returns an escaped, single-quoted string,
 * which replaces the React.createElement call that the parent class would emit.
 */
package com.valbenia.addon.common.ui.util.react.element;

import com.valbenia.addon.common.ui.util.react.props.Props;

/** Mirror object of a react element containing text. */
public class TextElement extends ReactElement {

  private static final String NAME = TextElement.class.getSimpleName();
  private final String content;

  public TextElement(String content) {
    // The class's simple name passes the parent's identifier check, so this call does not throw;
    // the name and props are not used in the output.
    super(NAME, Props.EMPTY);
    this.content = content;
  }

  @Override
  public String toJsString() {
    StringBuilder sb = new StringBuilder("'");
    for (char c : String.valueOf(this.content).toCharArray()) {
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
