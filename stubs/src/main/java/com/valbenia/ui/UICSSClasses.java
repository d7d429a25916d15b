package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UICSSClasses, the CSS classes of the platform's stylesheet. */
public final class UICSSClasses
{
    public static final String COLORED_BORDER = "ui-colored-border";

    public static final String CONTAINER_WITH_TEXT = "ui-container-with-text";

    public static final String IGNORE_FORM_CHECK = "ui-ignore-form-check";

    public static final String LIGHT_COLORED_BACKGROUND = "ui-light-colored-background";

    private UICSSClasses()
    {
    }

    /** Icons. */
    public static final class ICONS
    {
        public static final String ANIM_WAIT_BIG = "ui-icon-anim-wait-big";

        public static final String ATTRIBUTE = "ui-icon-attribute";

        public static final String FOREIGN_KEY = "ui-icon-foreign-key";

        public static final String GROUP = "ui-icon-group";

        public static final String PRIMARY_FOREIGN_KEY = "ui-icon-primary-foreign-key";

        public static final String PRIMARY_KEY = "ui-icon-primary-key";

        public static final String WARNING = "ui-icon-warning";

        private ICONS()
        {
        }
    }

    /** Tables. */
    public static final class TABLE
    {
        public static final String ESSENTIAL = "ui-table-essential";

        public static final String VERT_ALIGN_TOP = "ui-table-vert-align-top";

        private TABLE()
        {
        }
    }

    /** Texts. */
    public static final class TEXT
    {
        public static final String ERROR = "ui-text-error";

        public static final String INFO = "ui-text-info";

        public static final String VALUE_ND = "ui-text-value-nd";

        public static final String WARNING = "ui-text-warning";

        private TEXT()
        {
        }
    }
}
