/*
 * Pairs a script's text with a key and a modification time, all fixed at construction. The nested
 * ScriptKey wraps a non-null name and compares by that name, so keys work as map keys. When no key
 * is given, the Script constructor derives one from the text, so equal texts give equal keys.
 */
package com.valbenia.addon.common.script;

import java.util.Date;
import java.util.Objects;

/**
 * The text of a JavaScript, with its key and the time it was last modified. The key identifies the
 * script in the compiled scripts' cache and among the libraries; a script given without a key gets
 * one made from its text, so two scripts with the same text share their compilation.
 */
public final class Script {

  /**
   * Identifies a script.
   */
  public static final class ScriptKey {

    private final String name;

    public ScriptKey(String name) {
      // A null name fails here with a NullPointerException naming "name", so getName, equals and
      // hashCode never see null.
      this.name = Objects.requireNonNull(name, "name");
    }

    public String getName() {
      return this.name;
    }

    @Override
    public boolean equals(Object obj) {
      // Equality and hashCode both rest on the name alone, which keeps them consistent for hash
      // maps. Any other object, including null, is unequal.
      return obj instanceof ScriptKey && this.name.equals(((ScriptKey) obj).name);
    }

    @Override
    public int hashCode() {
      return this.name.hashCode();
    }

    @Override
    public String toString() {
      return this.name;
    }
  }

  private final ScriptKey key;
  private final String script;
  private final Date lastTimeOfModification;

  /**
   * @param key the key of the script, or null to make it from the text.
   * @param script the JavaScript text.
   * @param lastTimeOfModification when the text was last modified.
   */
  public Script(ScriptKey key, String script, Date lastTimeOfModification) {
    // For example, a null key with the text "a+1" gives the key "text:a+1". A null text gives
    // "text:null", because string concatenation writes null that way.
    this.key = key != null ? key : new ScriptKey("text:" + script);
    this.script = script;
    this.lastTimeOfModification = lastTimeOfModification;
  }

  public ScriptKey getKey() {
    return this.key;
  }

  public String getScript() {
    return this.script;
  }

  public Date getLastTimeOfModification() {
    return this.lastTimeOfModification;
  }
}
