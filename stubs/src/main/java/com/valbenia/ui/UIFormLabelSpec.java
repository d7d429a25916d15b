package com.valbenia.ui;

import java.util.ArrayList;
import java.util.List;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;

/** Stands in for the platform's API: com.valbenia.ui.UIFormLabelSpec, the label of a form row or group. */
public class UIFormLabelSpec
{
    private final DocumentationPane documentationPane;

    private final UserMessage label;

    private boolean mandatoryIndicator;

    public UIFormLabelSpec(final String aLabel)
    {
        this(null, UserMessage.createInfo(aLabel));
    }

    public UIFormLabelSpec(final UserMessage aLabel)
    {
        this(null, aLabel);
    }

    public UIFormLabelSpec(final DocumentationPane aPane, final String aLabel)
    {
        this(aPane, UserMessage.createInfo(aLabel));
    }

    public UIFormLabelSpec(final DocumentationPane aPane, final UserMessage aLabel)
    {
        this.documentationPane = aPane;
        this.label = aLabel;
    }

    public void setMandatoryIndicator()
    {
        this.mandatoryIndicator = true;
    }

    public UserMessage getLabel()
    {
        return this.label;
    }

    /** The documentation shown beside a label: a title, a description and blocks of text. */
    public static class DocumentationPane
    {
        private Path nodePath;

        private boolean pathInSchema;

        private UserMessage title;

        private UserMessage description;

        private final List<UserMessage[]> blocks = new ArrayList<>();

        public DocumentationPane()
        {
        }

        public DocumentationPane(final UserMessage aTitle)
        {
            this.title = aTitle;
        }

        public DocumentationPane(final String aTitle)
        {
            this.title = UserMessage.createInfo(aTitle);
        }

        /** The documentation of the node at the given path (in the schema, or in the current record). */
        public DocumentationPane(final Path aNodePath, final boolean isPathInSchema)
        {
            this.nodePath = aNodePath;
            this.pathInSchema = isPathInSchema;
        }

        public void setTitle(final UserMessage aTitle)
        {
            this.title = aTitle;
        }

        public void setTitle(final String aTitle)
        {
            this.title = UserMessage.createInfo(aTitle);
        }

        public void setDescription(final UserMessage aDescription)
        {
            this.description = aDescription;
        }

        public void addBlock(final UserMessage aContent)
        {
            this.blocks.add(new UserMessage[] { null, aContent });
        }

        public void addBlock(final String aContent)
        {
            addBlock(UserMessage.createInfo(aContent));
        }

        public void addBlock(final UserMessage aTitle, final UserMessage aContent)
        {
            this.blocks.add(new UserMessage[] { aTitle, aContent });
        }

        public void addBlock(final String aTitle, final String aContent)
        {
            addBlock(UserMessage.createInfo(aTitle), UserMessage.createInfo(aContent));
        }

        public void addBlock(final UserMessage aTitle, final String aContent)
        {
            addBlock(aTitle, UserMessage.createInfo(aContent));
        }

        public void addBlock(final String aTitle, final UserMessage aContent)
        {
            addBlock(UserMessage.createInfo(aTitle), aContent);
        }
    }
}
