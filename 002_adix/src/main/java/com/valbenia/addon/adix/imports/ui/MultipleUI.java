/*
 * Declares the tabbed layout a page writes: container and tab content markup that may throw
 * AdixException, and JavaScript for showing a tab and moving to the next or previous tab.
 */
package com.valbenia.addon.adix.imports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.ui.UIServiceComponentWriter;

public interface MultipleUI {

    void printContainerTabbed(UIServiceComponentWriter writer) throws AdixException;

    void printContentTabbed(UIServiceComponentWriter writer) throws AdixException;

    void printJSDoShowTab(UIServiceComponentWriter writer);

    void printJSDoNextTab(UIServiceComponentWriter writer);

    void printJSDoPrevTab(UIServiceComponentWriter writer);

}
