package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UICSSCatalog, the CSS classes of buttons and forms. */
public final class UICSSCatalog
{
    private UICSSCatalog()
    {
    }

    /** A single button. */
    public static final class BUTTON
    {
        public static final String BUTTON = "ui-button";

        public static final String DEFAULT_BUTTON = "ui-button-default";

        public static final String ICON_FLAT_BUTTON_NO_BORDER_SMALL = "ui-button-icon-flat-no-border-small";

        private BUTTON()
        {
        }
    }

    /** Buttons with states. */
    public static final class BUTTONS
    {
        public static final String SMALL_BUTTON_SWITCH_COLLAPSE = "ui-button-small-switch-collapse";

        public static final String SMALL_BUTTON_SWITCH_EXPAND = "ui-button-small-switch-expand";

        private BUTTONS()
        {
        }
    }

    /** Forms. */
    public static final class FORM
    {
        public static final String MESSAGE_CONTAINER = "ui-form-message-container";

        private FORM()
        {
        }
    }
}
