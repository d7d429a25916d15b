package com.valbenia.addon.common.ui.util.react.element;

import com.onwbp.com.google.common.collect.Sets;
import com.valbenia.addon.common.ui.util.react.props.Props;
import com.valbenia.addon.common.ui.util.react.props.PropsVal;

import java.util.Set;

/**
 * An mirror representation of a react element: {@code React.createElement(...)} call. In most cases,
 * to create an instance of {@code ReactElement}, you will want to use one of: {@code
 * ReactElement.createElement()} methods.
 */
public class ReactElement implements PropsVal {
  /**
   * name is emitted verbatim as the first createElement argument, so it must be a checked
   * identifier or a quoted tag.
   */
  private final String name;
  private final Props props;
  private final ReactElement[] children;

  /**
   * @param name a valid javascript identifier, or a supported html tag name in single quotes.
   * @param props props to pass to the react element
   * @param children nested react elements, if any
   * @throws IllegalArgumentException if {@code name} is neither a valid javascript identifier nor
   *     a supported html tag.
   */
  public ReactElement(String name, Props props, ReactElement... children) {
    if (!isValid(name)) {
      throw new IllegalArgumentException("Invalid component name: " + name);
    }

    this.name = name;
    this.props = props;
    // children must not be null, because toJsString reads its length. The factory methods pass an
    // empty array when there are no children.
    this.children = children;
  }

  private boolean isValid(String componentName) {
    // TODO: probably better to use regex?
    if (HTML_TAGS.contains(componentName)) {
      return true;
    }

    return Props.isValidJsIdentifier(componentName);
  }

  /**
   * Wraps provided react element in React.StrictMode component, which helps with checking in
   * development mode.
   *
   * @param comp a react element
   * @return {@code React.StrictMode([comp])}
   */
  public static ReactElement wrapInReactStrictMode(ReactElement comp) {
    // "React.StrictMode" is emitted unquoted and resolves against whatever React variable is in
    // scope where the script runs.
    return createElement("React.StrictMode", comp);
  }

  /**
   * Wraps provided react element in React.Suspense component.
   *
   * @param comp a react element
   * @return {@code React.Suspense(comp)}
   */
  public static ReactElement wrapInReactSuspend(ReactElement comp) {
    // The fallback is shown while a lazy child loads. It renders as React.createElement('div',
    // null,'Loading').
    return createElement(
        "React.Suspense",
        Props.of("fallback", new ReactElement("'div'", null, new TextElement("Loading"))),
        comp);
  }

  /**
   * @param componentName the name of the react component, or an HTML element name in lower case.
   * @return {@code React.createElement(componentName,null)}
   */
  public static ReactElement createElement(String componentName) {
    // The cast selects the Props overload. A bare null would be ambiguous with the varargs
    // overload.
    return createElement(componentName, (Props) null);
  }

  /**
   * @param componentName the name of the react component, or an HTML element name in lower case.
   * @param children react children
   * @return {@code React.createElement(componentName,null, ...)}
   */
  public static ReactElement createElement(String componentName, ReactElement... children) {
    return createElement(componentName, null, children);
  }

  /**
   * @param componentName the name of the react component, or an HTML element name in lower case.
   * @param props nullable props map
   * @return {@code React.createElement(componentName,{...})}
   */
  public static ReactElement createElement(String componentName, Props props) {
    return createElement(componentName, props, new ReactElement[0]);
  }

  /**
   * @param componentName the name of the react component, or an HTML element name in lower case.
   * @param props nullable props map.
   * @param children react children
   * @return {@code React.createElement(componentName,{...}, ...)}
   */
  public static ReactElement createElement(
      String componentName, Props props, ReactElement... children) {
    return new ReactElement(componentName, props, children);
  }

  @Override
  public String toJsString() {
    // With no props and no children the output is React.createElement(Foo). With children but no
    // props it is React.createElement(Foo, null,<child>...), where the null stops the first child
    // being read as props.
    StringBuilder el = new StringBuilder().append("React.createElement(").append(name);
    if (props != null) {
      el.append(", ").append(props.toJsString());
    } else if (children.length > 0) {
      el.append(", null");
    }

    for (ReactElement child : children) {
      el.append(",").append(child.toJsString());
    }

    el.append(")");
    return el.toString();
  }

  /** A list of html tags supported by react, each in single quotes. */
  private static final Set<String> HTML_TAGS =
      Sets.newHashSet(
          "'a'",
          "'abbr'",
          "'acronym'",
          "'address'",
          "'applet'",
          "'area'",
          "'article'",
          "'aside'",
          "'audio'",
          "'b'",
          "'base'",
          "'basefont'",
          "'bdi'",
          "'bdo'",
          "'big'",
          "'blockquote'",
          "'body'",
          "'br'",
          "'button'",
          "'canvas'",
          "'caption'",
          "'center'",
          "'cite'",
          "'code'",
          "'col'",
          "'colgroup'",
          "'data'",
          "'datalist'",
          "'dd'",
          "'del'",
          "'details'",
          "'dfn'",
          "'dialog'",
          "'dir'",
          "'div'",
          "'dl'",
          "'dt'",
          "'em'",
          "'embed'",
          "'fieldset'",
          "'figcaption'",
          "'figure'",
          "'font'",
          "'footer'",
          "'form'",
          "'frame'",
          "'frameset'",
          "'h1'",
          "'h2'",
          "'h3'",
          "'h4'",
          "'h5'",
          "'h6'",
          "'head'",
          "'header'",
          "'hr'",
          "'html'",
          "'i'",
          "'iframe'",
          "'img'",
          "'input'",
          "'ins'",
          "'kbd'",
          "'label'",
          "'legend'",
          "'li'",
          "'link'",
          "'main'",
          "'map'",
          "'mark'",
          "'meta'",
          "'meter'",
          "'nav'",
          "'noframes'",
          "'noscript'",
          "'object'",
          "'ol'",
          "'optgroup'",
          "'option'",
          "'output'",
          "'p'",
          "'param'",
          "'picture'",
          "'pre'",
          "'progress'",
          "'q'",
          "'rp'",
          "'rt'",
          "'ruby'",
          "'s'",
          "'samp'",
          "'script'",
          "'section'",
          "'select'",
          "'small'",
          "'source'",
          "'span'",
          "'strike'",
          "'strong'",
          "'style'",
          "'sub'",
          "'summary'",
          "'sup'",
          "'svg'",
          "'table'",
          "'tbody'",
          "'td'",
          "'template'",
          "'textarea'",
          "'tfoot'",
          "'th'",
          "'thead'",
          "'time'",
          "'title'",
          "'tr'",
          "'track'",
          "'tt'",
          "'u'",
          "'ul'",
          "'var'",
          "'video'",
          "'wbr'");
}
