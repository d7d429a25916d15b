/*
 * Carries the settings for one script editor instance: an id, two callback names, initial content,
 * snippet sources, highlight rules and a theme. Theme defaults to the chrome path and the three
 * completion and snippet flags start true; every other field stays null until set, and no setter
 * checks its value.
 */
package com.valbenia.addon.common.script.ui;

public final class ScriptEditorSpec {

  private String  id;

  /**
   * Stored as given; nothing here checks that a matching function exists.
   */
  private String  jsFunctionOnSubmit;

  private String  jsFunctionOnCancel;

  private String  specificSnippet;

  private String  snippletResourceFile;

  private String  content;

  private String  highlighRules;

  /**
   * Holds a theme resource path, for example the value of Theme.CHROME, "ace/theme/chrome".
   */
  private String  theme               = Theme.CHROME;

  /**
   * These three flags default to on, so a caller only sets them to turn a feature off.
   */
  private boolean enableBasicAutocompletion = true;

  private boolean enableLiveAutocompletion  = true;

  private boolean enableSnippet             = true;

  public boolean isEnableBasicAutocompletion() {
    return enableBasicAutocompletion;
  }

  public void setEnableBasicAutocompletion(boolean enableBasicAutocompletion) {
    this.enableBasicAutocompletion = enableBasicAutocompletion;
  }

  public boolean isEnableLiveAutocompletion() {
    return enableLiveAutocompletion;
  }

  public void setEnableLiveAutocompletion(boolean enalbeLiveAutocompletion) {
    this.enableLiveAutocompletion = enalbeLiveAutocompletion;
  }

  public boolean isEnableSnippet() {
    return enableSnippet;
  }

  public void setEnableSnippet(boolean enalbeSnippet) {
    this.enableSnippet = enalbeSnippet;
  }

  public String getTheme() {
    return theme;
  }

  public void setTheme(String theme) {
    this.theme = theme;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getJsFunctionOnSubmit() {
    return jsFunctionOnSubmit;
  }

  public void setJsFunctionOnSubmit(String jsFunctionOnSubmit) {
    this.jsFunctionOnSubmit = jsFunctionOnSubmit;
  }

  public String getJsFunctionOnCancel() {
    return jsFunctionOnCancel;
  }

  public void setJsFunctionOnCancel(String jsFunctionOnCancel) {
    this.jsFunctionOnCancel = jsFunctionOnCancel;
  }

  public String getSpecificSnippet() {
    return specificSnippet;
  }

  public void setSpecificSnippet(String specificSnippet) {
    this.specificSnippet = specificSnippet;
  }

  public String getSnippletResourceFile() {
    return this.snippletResourceFile;
  }

  public void setSnippletResourceFile(String snippletResourceFile) {
    this.snippletResourceFile = snippletResourceFile;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getHighlighRules() {
    return highlighRules;
  }

  public void setHighlighRules(String highlighRules) {
    this.highlighRules = highlighRules;
  }

  /**
   * String constants for the theme field, each a path of the form ace/theme/name.
   */
  public final static class Theme {

    public final static String CHROME = "ace/theme/chrome";

    public final static String GITHUB = "ace/theme/github";
  }

}
