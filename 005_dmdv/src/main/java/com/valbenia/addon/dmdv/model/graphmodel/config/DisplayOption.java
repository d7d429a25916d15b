/*
 * Holds five on/off flags for what a graph shows, and converts between those flags and a list of
 * message-key strings. parse turns a key list into flags and asList turns flags back into keys, so
 * parse(asList()) yields an equal object. Flags can also be copied from a DisplayOptions extension
 * object. equals and hashCode depend only on the five flags, so two instances built by different
 * routes compare equal when their flags match.
 */
package com.valbenia.addon.dmdv.model.graphmodel.config;

import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.extension.DisplayOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DisplayOption {

  /**
   * Every key that parse recognises, in the order cardinality on links, cardinality on fields,
   * label on links, fk as fields, hidden fields; filled once in the static block.
   */
  private final static List<String> ALL_DISPLAY_OPTIONS;

  /**
   * The three keys that the no-argument constructor switches on, kept in the same order as
   * ALL_DISPLAY_OPTIONS.
   */
  private final static List<String> DEFAULT_DISPLAY_OPTIONS;

  private boolean cardinalityOnLinks, cardinalityOnfields, labelOnLinks, hiddenFields, fkAsFields;

  /**
   * Per-instance list of flag names, in the same order as ALL_DISPLAY_OPTIONS; equals and hashCode
   * ignore it.
   */
  private final List<String> displayOptionKeys = Arrays.asList( //
                                                                "cardinalityOnLinks", //
                                                                "cardinalityOnfields", //
                                                                "labelOnLinks", //
                                                                "fkAsFields", //
                                                                "hiddenFields" //
                                                              );

  static {
    // getAllDisplayOptions and getDefaultDisplayOptions return these same list instances, so
    // anything a caller adds or removes is seen by every later caller.
    ALL_DISPLAY_OPTIONS = DMDVCollectionUtils.newArrayList();
    ALL_DISPLAY_OPTIONS.add("dmdv.ui.html.text.cardinality.on.links");
    ALL_DISPLAY_OPTIONS.add("dmdv.ui.html.text.cardinality.on.fields");
    ALL_DISPLAY_OPTIONS.add("dmdv.ui.html.text.label.on.links");
    ALL_DISPLAY_OPTIONS.add("dmdv.ui.html.text.fk.as.fields");
    ALL_DISPLAY_OPTIONS.add("dmdv.ui.html.text.hidden.fields");

    DEFAULT_DISPLAY_OPTIONS = DMDVCollectionUtils.newArrayList();
    DEFAULT_DISPLAY_OPTIONS.add("dmdv.ui.html.text.cardinality.on.links");
    DEFAULT_DISPLAY_OPTIONS.add("dmdv.ui.html.text.cardinality.on.fields");
    DEFAULT_DISPLAY_OPTIONS.add("dmdv.ui.html.text.label.on.links");
  }

  /**
   * Switches on exactly the three flags named in DEFAULT_DISPLAY_OPTIONS and leaves hidden fields
   * and fk as fields off.
   */
  public DisplayOption() {
    cardinalityOnLinks = true;
    cardinalityOnfields = true;
    labelOnLinks = true;
    hiddenFields = false;
    fkAsFields = false;
  }

  /**
   * Copies each flag from the extension object; a null argument throws NullPointerException on the
   * first call.
   */
  public DisplayOption(DisplayOptions displayOptions) {
    cardinalityOnLinks = displayOptions.isCardinalityOnLinksDisplayed();
    cardinalityOnfields = displayOptions.isCardinalityOnFieldsDisplayed();
    labelOnLinks = displayOptions.isLabelOnLinksDisplayed();
    hiddenFields = displayOptions.isHiddenFieldsDisplayed();
    fkAsFields = displayOptions.isForeignKeyDisplayed();

  }

  public boolean isCardinalityOnLinks() {
    return cardinalityOnLinks;
  }

  public void setCardinalityOnLinks(boolean cardinalityOnLinks) {
    this.cardinalityOnLinks = cardinalityOnLinks;
  }

  public boolean isCardinalityOnfields() {
    return cardinalityOnfields;
  }

  public void setCardinalityOnfields(boolean cardinalityOnfields) {
    this.cardinalityOnfields = cardinalityOnfields;
  }

  public boolean isLabelOnLinks() {
    return labelOnLinks;
  }

  public void setLabelOnLinks(boolean labelOnLinks) {
    this.labelOnLinks = labelOnLinks;
  }

  public boolean isHiddenFields() {
    return hiddenFields;
  }

  public void setHiddenFields(boolean hiddenFields) {
    this.hiddenFields = hiddenFields;
  }

  public boolean isFkAsFields() {
    return fkAsFields;
  }

  public void setFkAsFields(boolean fkAsFields) {
    this.fkAsFields = fkAsFields;
  }

  /**
   * Emits cardinality on fields before cardinality on links, the reverse of ALL_DISPLAY_OPTIONS.
   * For a default instance the result is fields, links, label. A new list is built on each call,
   * and it is empty when every flag is off.
   */
  public List<String> asList() {
    List<String> options = new ArrayList<>();
    if (isCardinalityOnfields()) {
      options.add("dmdv.ui.html.text.cardinality.on.fields");
    }
    if (isCardinalityOnLinks()) {
      options.add("dmdv.ui.html.text.cardinality.on.links");
    }
    if (isLabelOnLinks()) {
      options.add("dmdv.ui.html.text.label.on.links");
    }
    if (isFkAsFields()) {
      options.add("dmdv.ui.html.text.fk.as.fields");
    }
    if (isHiddenFields()) {
      options.add("dmdv.ui.html.text.hidden.fields");
    }
    return options;
  }

  public List<String> getDisplayOptionKeys() {
    return displayOptionKeys;
  }

  /**
   * Every flag is cleared first because the no-argument constructor turns three of them on.
   * Without the reset, an empty list would give the defaults instead of nothing.
   */
  public static DisplayOption parse(List<String> displayOptionList) {
    DisplayOption displayOption = new DisplayOption();
    displayOption.setCardinalityOnfields(false);
    displayOption.setCardinalityOnLinks(false);
    displayOption.setFkAsFields(false);
    displayOption.setHiddenFields(false);
    displayOption.setLabelOnLinks(false);
    // Null and empty input both give an instance with all five flags off.
    if (displayOptionList == null || displayOptionList.isEmpty()) {
      return displayOption;
    }

    // Each element is tested against all five keys. Unknown strings are ignored and duplicates
    // change nothing. A null element throws NullPointerException at option.equals. For example, a
    // list holding the hidden-fields key and the label-on-links key switches on only hiddenFields
    // and labelOnLinks.
    for (String option : displayOptionList) {
      if (option.equals("dmdv.ui.html.text.cardinality.on.links")) {
        displayOption.setCardinalityOnLinks(true);
      }
      if (option.equals("dmdv.ui.html.text.cardinality.on.fields")) {
        displayOption.setCardinalityOnfields(true);
      }
      if (option.equals("dmdv.ui.html.text.label.on.links")) {
        displayOption.setLabelOnLinks(true);
      }
      if (option.equals("dmdv.ui.html.text.fk.as.fields")) {
        displayOption.setFkAsFields(true);
      }
      if (option.equals("dmdv.ui.html.text.hidden.fields")) {
        displayOption.setHiddenFields(true);
      }
    }

    return displayOption;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires the exact class, so instances of any other class never compare equal.
    if (getClass() != obj.getClass())
      return false;
    final DisplayOption other = (DisplayOption) obj;
    // Compares the five flags and nothing else.
    return isCardinalityOnfields() == other.isCardinalityOnfields() && //
           isCardinalityOnLinks() == other.isCardinalityOnLinks() && //
           isFkAsFields() == other.isFkAsFields() && //
           isHiddenFields() == other.isHiddenFields() && //
           isLabelOnLinks() == other.isLabelOnLinks();

  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false. Each of the five
    // flags is folded in with factor 31, so objects that are equal always share a hash code.
    result = prime * result + (isCardinalityOnfields() ? 1231 : 1237);
    result = prime * result + (isCardinalityOnLinks() ? 1231 : 1237);
    result = prime * result + (isFkAsFields() ? 1231 : 1237);
    result = prime * result + (isHiddenFields() ? 1231 : 1237);
    result = prime * result + (isLabelOnLinks() ? 1231 : 1237);
    return result;
  }

  public static List<String> getDefaultDisplayOptions() {
    return DEFAULT_DISPLAY_OPTIONS;
  }

  public static List<String> getAllDisplayOptions() {
    return ALL_DISPLAY_OPTIONS;
  }
}
