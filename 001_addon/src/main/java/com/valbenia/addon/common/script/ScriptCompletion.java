/*
 * Immutable completion entry for the script editor: what the list shows, what is inserted and an
 * optional side note. toString renders the three as a JavaScript object literal, passing each text
 * through AddonStringUtils.formatToScript before quoting it.
 */
package com.valbenia.addon.common.script;

import com.valbenia.addon.utils.AddonStringUtils;

/**
 * A word the script editor proposes while typing: a keyword of the script dictionaries, or a
 * method of one ("keyword" being then its meta, shown beside it).
 */
public final class ScriptCompletion {

  private final String caption;
  private final String value;
  private final String meta;

  /**
   * A keyword, proposed as itself.
   */
  public ScriptCompletion(String keyword) {
    // Caption and value are the same word and meta is null, so toString writes only the caption
    // and value properties.
    this(keyword, keyword, null);
  }

  /**
   * @param caption what the list shows.
   * @param value what is inserted.
   * @param meta what is shown beside, e.g. the keyword the method belongs to.
   */
  public ScriptCompletion(String caption, String value, String meta) {
    this.caption = caption;
    this.value = value;
    this.meta = meta;
  }

  public String getCaption() {
    return this.caption;
  }

  public String getValue() {
    return this.value;
  }

  public String getMeta() {
    return this.meta;
  }

  /**
   * The completion as the editor takes it, a JavaScript object: {caption:"...",value:"...",meta:"..."}.
   */
  @Override
  public String toString() {
    // Property names are written without quotes, so the result is a JavaScript literal rather than
    // strict JSON.
    StringBuilder object = new StringBuilder("{");
    object.append("caption:\"").append(AddonStringUtils.formatToScript(this.caption)).append("\"");
    object.append(",value:\"").append(AddonStringUtils.formatToScript(this.value)).append("\"");
    // A null meta leaves the property out entirely rather than writing an empty or null text.
    if (this.meta != null) {
      object.append(",meta:\"").append(AddonStringUtils.formatToScript(this.meta)).append("\"");
    }
    return object.append("}").toString();
  }
}
