package com.valbenia.addon.common.ui.util.react.props;

import com.onwbp.com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Represents the prop object of a react element: {@code React.createElement(comp, <the prop
 * object>)}.
 */
public class Props implements PropsVal {

  /**
   * Renders as {}.
   */
  public static final Props EMPTY = new Props();
  /**
   * Stands for JavaScript null. Every nullable overload stores this instead of a Java null, so no
   * map entry ever holds null.
   */
  public static final PropsVal PROP_NULL =
      new PropsVal() {
        @Override
        public String toJsString() {
          return "null";
        }
      };

  /**
   * Instances come only from the static factories, fromMap and EMPTY.
   */
  private Props() {}

  /** @return props with only one value. */
  public static Props of(String propName, String value) {
    Props props = new Props();
    props.inner.put(propName, value == null ? Props.PROP_NULL : new PropString(value));
    return props;
  }

  /**
   * @return props with only one value.
   * @deprecated use the Number variant instead.
   */
  @Deprecated
  public static Props of(String propName, int value) {
    Props props = new Props();
    props.inner.put(propName, new PropInteger(value));
    return props;
  }

  /** @return props with only one value. */
  @Deprecated
  public static Props of(String propName, double value) {
    Props props = new Props();
    props.inner.put(propName, new PropNumber(value));
    return props;
  }

  /** @return props with only one value. */
  public static Props of(String propName, Number value) {
    Props props = new Props();
    props.inner.put(propName, new PropNumber(value));
    return props;
  }

  /** @return props with only one value. */
  public static Props of(String propName, boolean value) {
    Props props = new Props();
    props.inner.put(propName, new PropBoolean(value));
    return props;
  }

  /** @return props with only one value. */
  public static Props of(String propName, PropsVal value) {
    Props props = new Props();
    props.inner.put(propName, value == null ? Props.PROP_NULL : value);
    return props;
  }

  /** @return props with only one value. */
  public static Props of(String propName, Props.Array value) {
    Props props = new Props();
    props.inner.put(propName, value == null ? Props.PROP_NULL : value);
    return props;
  }

  /**
   * The value is emitted unquoted as a variable reference. For example, ("onClick",
   * "window.handler") gives 'onClick':window.handler. An invalid identifier throws
   * IllegalArgumentException.
   */
  public static Props ofJSVar(String propName, String value) {
    Props props = new Props();
    props.inner.put(propName, value == null ? Props.PROP_NULL : new PropJSVar(value));
    return props;
  }

  /** A list of javascript keywords along with future reserved words. */
  private static final Set<String> JS_KEYWORDS =
      Sets.newHashSet(
          "await",
          "break",
          "case",
          "catch",
          "class",
          "const",
          "continue",
          "debugger",
          "default",
          "delete",
          "do",
          "else",
          "enum",
          "export",
          "extends",
          "false",
          "finally",
          "for",
          "function",
          "if",
          "implements",
          "import",
          "in",
          "instanceof",
          "interface",
          "let",
          "new",
          "null",
          "package",
          "private",
          "protected",
          "public",
          "return",
          "super",
          "switch",
          "static",
          "this",
          "throw",
          "try",
          "true",
          "typeof",
          "var",
          "void",
          "while",
          "with",
          "yield");

  /** A regex to check for valid javascript identifiers. Also allows a dot notation chain. */
  private static final Pattern JS_IDENTIFIER_PATTERN =
      Pattern.compile("^([A-Za-z_$][0-9A-Za-z_$]*)(\\.([A-Za-z_$][0-9A-Za-z_$]*))*+$");

  /**
   * @param jsIdentifier a valid js variable identifier, could accept multiple layers separated by a
   *     dot.
   * @return {@code true} if jsIdentifier is valid.
   */
  public static boolean isValidJsIdentifier(String jsIdentifier) {
    // Must not be null. Only ASCII letters, digits, _ and $ are accepted. "a.b_1" passes, while
    // "1a", "a..b" and "class" fail.
    return !JS_KEYWORDS.contains(jsIdentifier)
        && JS_IDENTIFIER_PATTERN.matcher(jsIdentifier).matches();
  }

  /**
   * Adding an existing name replaces its value. Key order in the rendered object is unspecified.
   */
  private final Map<String, PropsVal> inner = new HashMap<>();

  public Props add(String propName, String value) {
    inner.put(propName, value == null ? Props.PROP_NULL : new PropString(value));
    return this;
  }

  /**
   * @return props for chain operator.
   * @deprecated use the Number variant instead.
   */
  @Deprecated
  public Props add(String propName, int value) {
    inner.put(propName, new PropInteger(value));
    return this;
  }

  @Deprecated
  public Props add(String propName, double value) {
    inner.put(propName, new PropNumber(value));
    return this;
  }

  /**
   * A null Number is stored as a PropNumber and still renders as null.
   */
  public Props add(String propName, Number value) {
    inner.put(propName, new PropNumber(value));
    return this;
  }

  public Props add(String propName, boolean value) {
    inner.put(propName, new PropBoolean(value));
    return this;
  }

  public Props add(String propName, PropsVal value) {
    inner.put(propName, value == null ? Props.PROP_NULL : value);
    return this;
  }

  public Props add(String propName, Props.Array value) {
    inner.put(propName, value == null ? Props.PROP_NULL : value);
    return this;
  }

  public Props addJSVar(String propName, String value) {
    inner.put(propName, value == null ? Props.PROP_NULL : new PropJSVar(value));
    return this;
  }

  @Override
  public String toJsString() {
    // Keys are always quoted and escaped, so names that are not identifiers, such as "data-id",
    // are allowed. Example output: {'a':1,'b':'x'}.
    return inner
        .entrySet()
        .stream()
        .map(entry -> toJsStringLiteral(entry.getKey()) + ":" + entry.getValue().toJsString())
        .collect(Collectors.joining(",", "{", "}"));
  }

  /**
   * Applies the same escaping as PropString, here to keys.
   */
  private static String toJsStringLiteral(String value) {
    StringBuilder sb = new StringBuilder("'");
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

  public int size() {
    return inner.size();
  }

  public boolean contains(String propName) {
    return inner.containsKey(propName);
  }

  /**
   * @param propMap has string keys, and values of
   *     String/Number/Boolean/Map<String/Number/Boolean/{nested object}>.
   * @return Props where key-values are provided by {@code propMap}, if there is a non String key,
   *     or a value that is not of the above listed type, that key-value will be ignored.
   *     <p>Nested Map will be mapped recursively by the same method.
   */
  public static Props fromMap(Map<?, ?> propMap) {
    // propMap must not be null. Non-String keys and values of other types, such as lists, are
    // skipped silently rather than rejected.
    Props props = new Props();
    for (Map.Entry<?, ?> entry : propMap.entrySet()) {
      addEntry(entry, props);
    }
    return props;
  }

  private static void addEntry(Map.Entry<?, ?> entry, Props props) {

    Object key = entry.getKey();
    Object value = entry.getValue();

    if (!(key instanceof String)) {
      return;
    }

    String keyName = (String) key;

    // Each value type goes to its own overload. A Boolean unboxes to the boolean variant.
    if (value == null) {
      props.add(keyName, Props.PROP_NULL);
    } else if (value instanceof Number) {
      props.add(keyName, (Number) value);
    } else if (value instanceof Boolean) {
      props.add(keyName, (Boolean) value);
    } else if (value instanceof String) {
      props.add(keyName, (String) value);
    } else if (value instanceof Map) {
      // Nested maps recurse and produce nested object literals.
      props.add(keyName, Props.fromMap((Map<?, ?>) value));
    }
  }

  public static class Array implements PropsVal {
    /**
     * Insertion order is the element order in the rendered array.
     */
    private final List<PropsVal> inner = new ArrayList<>();

    private Array() {}

    public static Array of(String... values) {
      Array array = new Array();
      array.inner.addAll(Stream.of(values).map(PropString::new).collect(Collectors.toList()));
      return array;
    }

    public static Array of(PropsVal... values) {
      Array array = new Array();
      array.inner.addAll(Arrays.asList(values));
      return array;
    }

    public static Array of(Boolean... values) {
      Array array = new Array();
      array.inner.addAll(Stream.of(values).map(PropBoolean::new).collect(Collectors.toList()));
      return array;
    }

    /** @deprecated use the Number variant instead. */
    @Deprecated
    public static Array of(Integer... values) {
      Array array = new Array();
      array.inner.addAll(Stream.of(values).map(PropInteger::new).collect(Collectors.toList()));
      return array;
    }

    /** @deprecated use the Number variant instead. */
    @Deprecated
    public static Array of(Double... values) {
      Array array = new Array();
      array.inner.addAll(Stream.of(values).map(PropNumber::new).collect(Collectors.toList()));
      return array;
    }

    /**
     * Takes a single Number and yields a one-element array. The varargs form is add(Number...).
     */
    public static Array of(Number values) {
      Array array = new Array();
      array.inner.addAll(Stream.of(values).map(PropNumber::new).collect(Collectors.toList()));
      return array;
    }

    /** @param values must be valid js variable identifier, could use dot notation. */
    public static Array ofJsVars(String... values) {
      // Every value is checked before any are stored, so the first invalid one throws
      // IllegalArgumentException and leaves the array empty.
      Array array = new Array();
      array.inner.addAll(Stream.of(values).map(PropJSVar::new).collect(Collectors.toList()));
      return array;
    }

    public Array add(String... values) {
      inner.addAll(Stream.of(values).map(PropString::new).collect(Collectors.toList()));
      return this;
    }

    public Array add(PropsVal... values) {
      inner.addAll(Arrays.asList(values));
      return this;
    }

    public Array add(Boolean... values) {
      inner.addAll(Stream.of(values).map(PropBoolean::new).collect(Collectors.toList()));
      return this;
    }

    /** @deprecated use the Number variant instead. */
    @Deprecated
    public Array add(Integer... values) {
      inner.addAll(Stream.of(values).map(PropInteger::new).collect(Collectors.toList()));
      return this;
    }

    /** @deprecated use the Number variant instead. */
    @Deprecated
    public Array add(Double... values) {
      inner.addAll(Stream.of(values).map(PropNumber::new).collect(Collectors.toList()));
      return this;
    }

    public Array add(Number... values) {
      inner.addAll(Stream.of(values).map(PropNumber::new).collect(Collectors.toList()));
      return this;
    }

    /** @param values must be valid js variable identifier, could use dot notation. */
    public Array addJsVars(String... values) {
      // All values are checked before addAll, so an invalid one leaves the array unchanged.
      inner.addAll(Stream.of(values).map(PropJSVar::new).collect(Collectors.toList()));
      return this;
    }

    @Override
    public String toJsString() {
      // Example: Array.of("a", "b") renders as ['a','b'].
      return inner
          .stream()
          .map(PropsVal::toJsString)
          .collect(Collectors.joining(",", "[", "]"));
    }
  }
}
