// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.types.dataset.DatasetSet;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.ServicePermissionOnHome;
import com.valbenia.service.ServicePermissionOnHomeContext;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.selection.AssociationRecordEntitySelection;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.HierarchyEntitySelection;
import com.valbenia.ui.selection.HierarchyNodeEntitySelection;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContext;
import com.valbenia.userservice.declaration.ActivationContextOnAssociation;
import com.valbenia.userservice.declaration.ActivationContextOnAssociationRecord;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.ActivationContextOnDataspace;
import com.valbenia.userservice.declaration.ActivationContextOnHierarchy;
import com.valbenia.userservice.declaration.ActivationContextOnHierarchyNode;
import com.valbenia.userservice.declaration.ActivationContextOnRecord;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

/**
 * What a user service's declaration says of where it runs and how it is shown, asked once per
 * declaration: its defineActivation, given the ActivationContextOn… of its kind, and its
 * defineProperties (label, description, confirmation before launch). A service is offered on a
 * selection (see {@link #refusal}) when the selection is of its kind (a dataspace, a dataset, a table
 * view or a record), its activation includes the selection's dataspace (branches; every kind after
 * includeAllDataspaces; a technical dataspace only when the default excludes are ignored), its
 * dataset (those of includeDatasetsMatching, when called: the dataset itself, or its direct children
 * too) and node (a service that a data model's extensions class registered: the nodes of that model;
 * a module's service: every node; includeAllSchemaNodes adds none), and its permission rule and the
 * rule the model's extensions class set for it on the node (setServicePermissionRuleOnNode) enable it
 * for the session. A module service of a module.xml is refused where its permission class (if any)
 * disables or hides it. A service shown on a page is displayed at the page's toolbar location as its
 * display specs say (displayed by default).
 */
final class HostServiceActivation
{
    /** The activation and properties of each declaration asked so far. */
    private static final Map<UserServiceDeclaration<?, ?>, HostServiceActivation> DECLARED = Collections.synchronizedMap(new WeakHashMap<>());

    private final UserServiceDeclaration<?, ?> declaration;

    private ServicePermissionRule<?> rule;

    private boolean forbidEmptyRecordSelection;

    private ActionDisplaySpec displayForAll;

    private final Map<ToolbarLocation, ActionDisplaySpec> displayByLocation = new EnumMap<>(ToolbarLocation.class);

    private boolean allDataspaces;

    private boolean ignoreDataspacesDefaultExcludes;

    private final Map<AdaptationReference, DatasetSet.DatasetChildrenPolicy> datasets = new LinkedHashMap<>();

    private UserMessage label;

    private UserMessage description;

    private UserMessage confirmation;

    private HostServiceActivation(final UserServiceDeclaration<?, ?> declaration)
    {
        this.declaration = declaration;
    }

    /** The activation and properties of the declaration, which defines them at its first call. */
    static HostServiceActivation of(final UserServiceDeclaration<?, ?> declaration)
    {
        synchronized (DECLARED)
        {
            HostServiceActivation activation = DECLARED.get(declaration);
            if (activation == null)
            {
                activation = new HostServiceActivation(declaration);
                activation.define();
                DECLARED.put(declaration, activation);
            }
            return activation;
        }
    }

    private void define()
    {
        final UserServiceDeclaration<?, ?> declared = this.declaration;
        if (declared instanceof UserServiceDeclaration.OnTableView)
            ((UserServiceDeclaration.OnTableView) declared).defineActivation(new OnTableView());
        else if (declared instanceof UserServiceDeclaration.OnRecord)
            ((UserServiceDeclaration.OnRecord) declared).defineActivation(new OnRecord());
        else if (declared instanceof UserServiceDeclaration.OnDataset)
            ((UserServiceDeclaration.OnDataset) declared).defineActivation(new OnDataset());
        else if (declared instanceof UserServiceDeclaration.OnDataspace)
            ((UserServiceDeclaration.OnDataspace) declared).defineActivation(new OnDataspace());
        else if (declared instanceof UserServiceDeclaration.OnHierarchy)
            ((UserServiceDeclaration.OnHierarchy) declared).defineActivation(new OnHierarchy());
        else if (declared instanceof UserServiceDeclaration.OnHierarchyNode)
            ((UserServiceDeclaration.OnHierarchyNode) declared).defineActivation(new OnHierarchyNode());
        else if (declared instanceof UserServiceDeclaration.OnAssociation)
            ((UserServiceDeclaration.OnAssociation) declared).defineActivation(new OnAssociation());
        else if (declared instanceof UserServiceDeclaration.OnAssociationRecord)
            ((UserServiceDeclaration.OnAssociationRecord) declared).defineActivation(new OnAssociationRecord());
        declared.defineProperties(new UserServicePropertiesDefinitionContext()
        {
            @Override
            public void setLabel(final String text)
            {
                HostServiceActivation.this.label = text == null ? null : UserMessage.createInfo(text);
            }

            @Override
            public void setLabel(final UserMessage message)
            {
                HostServiceActivation.this.label = message;
            }

            @Override
            public void setDescription(final UserMessage message)
            {
                HostServiceActivation.this.description = message;
            }

            @Override
            public void setConfirmationMessageBeforeLaunch(final UserMessage message)
            {
                HostServiceActivation.this.confirmation = message;
            }
        });
    }

    /** Its label, else its service name. */
    String getLabel(final Locale locale)
    {
        return this.label == null ? this.declaration.getServiceKey().getServiceName() : this.label.formatMessage(locale);
    }

    /** Its description, or null. */
    String getDescription(final Locale locale)
    {
        return this.description == null ? null : this.description.formatMessage(locale);
    }

    /** The question asked before it is launched, or null. */
    String getConfirmation(final Locale locale)
    {
        return this.confirmation == null ? null : this.confirmation.formatMessage(locale);
    }

    boolean forbidsEmptyRecordSelection()
    {
        return this.forbidEmptyRecordSelection;
    }

    /** What is said when it is launched on none ticked where it forbids an empty selection. */
    String emptySelectionRefusal(final Locale locale)
    {
        return "Tick at least one record to launch " + this.getLabel(locale) + ".";
    }

    /** Whether it is displayed at the location (null: a page of no toolbar location). */
    boolean isDisplayed(final ToolbarLocation location)
    {
        final ActionDisplaySpec spec = location != null && this.displayByLocation.containsKey(location)
            ? this.displayByLocation.get(location) : this.displayForAll;
        return spec != ActionDisplaySpec.HIDDEN;
    }

    /**
     * Why the service is not offered on the selection for the session, or null when it is: the
     * selection is not of its kind, its activation does not include the selection, or its rules
     * disable it.
     */
    @SuppressWarnings("rawtypes")
    String refusal(final HostRepository repository, final HostSelection selection, final Session session)
    {
        final String label = this.getLabel(session.getLocale());
        if (!this.isOfKind(selection))
            return "The service " + label + " does not run on this selection.";
        final AdaptationHome home = selection.getDataspace();
        if (home != null && !((home.isBranch() || this.allDataspaces) && (!home.isTechnicalBranch() || this.ignoreDataspacesDefaultExcludes)))
            return "The service " + label + " is not activated in the dataspace " + home.getKey().format() + ".";
        final Adaptation dataset = selection.getDataset();
        if (dataset == null)
            return null;
        final String name = dataset.getAdaptationName().getStringName();
        if (!this.datasets.isEmpty() && !this.includes(dataset))
            return "The service " + label + " is not activated on the dataset " + name + ".";
        if (repository.isSchemaService(this.declaration) && !repository.getSchemaServices(dataset.getSchemaLocation()).contains(this.declaration))
            return "The service " + label + " is not activated on the data model of the dataset " + name + ".";
        final EntitySelection entity = selection.asEntitySelection();
        final ServicePermissionRuleContext context = new ServicePermissionRuleContext()
        {
            @Override
            public EntitySelection getEntitySelection()
            {
                return entity;
            }

            @Override
            public Session getSession()
            {
                return session;
            }
        };
        // a dataset's service is on the dataset's node, a table view's or record's on the table's
        final SchemaNode node = selection.getTable() != null && !(this.declaration instanceof UserServiceDeclaration.OnDataset)
            ? selection.getTable().getTableNode() : dataset.getSchemaNode();
        final List<ServicePermissionRule<?>> rules = new ArrayList<>();
        if (this.rule != null)
            rules.add(this.rule);
        final ServicePermissionRule<?> onNode = repository.getServicePermissionRule(dataset.getSchemaLocation(), node.getPathInSchema(),
            this.declaration.getServiceKey());
        if (onNode != null)
            rules.add(onNode);
        for (final ServicePermissionRule<?> each : rules)
        {
            @SuppressWarnings("unchecked")
            final UserServicePermission permission = ((ServicePermissionRule) each).getPermission(context);
            if (permission != UserServicePermission.getEnabled())
                return "The permission rule of the service " + label + " disables it on this selection.";
        }
        return null;
    }

    /** Whether it runs on the selection: a record's on a record, a table view's on a table, a dataset's on a dataset (its table or record too). */
    private boolean isOfKind(final HostSelection selection)
    {
        if (this.declaration instanceof UserServiceDeclaration.OnRecord)
            return selection.getRecord() != null;
        if (this.declaration instanceof UserServiceDeclaration.OnTableView)
            return selection.getTable() != null && selection.getRecord() == null;
        if (this.declaration instanceof UserServiceDeclaration.OnDataset)
            return selection.getDataset() != null;
        if (this.declaration instanceof UserServiceDeclaration.OnDataspace)
            return selection.getDataspace() != null;
        return false;
    }

    /** Whether it is of the kind of the page of the selection: a record's, a table view's or a dataset's. */
    boolean isOfPageKind(final HostSelection selection)
    {
        return selection.getRecord() != null ? this.declaration instanceof UserServiceDeclaration.OnRecord
            : selection.getTable() != null ? this.declaration instanceof UserServiceDeclaration.OnTableView
            : this.declaration instanceof UserServiceDeclaration.OnDataset;
    }

    /** Whether includeDatasetsMatching included the dataset: itself, or its parent with its direct children. */
    private boolean includes(final Adaptation dataset)
    {
        for (final Map.Entry<AdaptationReference, DatasetSet.DatasetChildrenPolicy> matching : this.datasets.entrySet())
        {
            final String name = matching.getKey().getStringName();
            if (name.equals(dataset.getAdaptationName().getStringName()))
                return true;
            if (matching.getValue() == DatasetSet.DatasetChildrenPolicy.INCLUDE_DIRECT_CHILDREN && dataset.getParent() != null
                && name.equals(dataset.getParent().getAdaptationName().getStringName()))
                return true;
        }
        return false;
    }

    /**
     * Why the module service of the permission is not offered on the selection for the session, or
     * null when it is: its permission (ServicePermission on a dataset, table or record, its node and the
     * dataset or record; ServicePermissionOnHome on a dataspace) disables or hides it.
     */
    static String refusal(final HostModuleServices.ModuleService service, final HostSelection selection, final Session session)
    {
        final Object permission = service.getPermission();
        ActionPermission answer = null;
        if (permission instanceof ServicePermission && selection.getDataset() != null)
        {
            final SchemaNode node = selection.getTable() != null ? selection.getTable().getTableNode() : selection.getDataset().getSchemaNode();
            answer = ((ServicePermission) permission).getPermission(node, selection.datasetOrRecord(), session);
        }
        else if (permission instanceof ServicePermissionOnHome && selection.getDataset() == null && selection.getDataspace() != null)
        {
            answer = ((ServicePermissionOnHome) permission).getPermissionOnHome(selection.getDataspace(), new ServicePermissionOnHomeContext()
            {
            }, session);
        }
        if (answer == null || answer.isEnabled())
            return null;
        return "The service " + service.getServiceKey().getServiceName() + " is " + (answer.isDisabled() ? "disabled" : "hidden")
            + " here" + (answer.getReason() == null ? "." : ": " + answer.getReason().formatMessage(session.getLocale()));
    }

    /** What every kind of activation context keeps. */
    private abstract class Context<S extends EntitySelection> implements ActivationContext<S>
    {
        @Override
        public void setPermissionRule(final ServicePermissionRule<S> permissionRule)
        {
            HostServiceActivation.this.rule = permissionRule;
        }

        @Override
        public void setDisplayForAllLocations(final ActionDisplaySpec displaySpec)
        {
            HostServiceActivation.this.displayForAll = displaySpec;
        }

        @Override
        public void setDisplayForLocations(final ActionDisplaySpec displaySpec, final ToolbarLocation... locations)
        {
            for (final ToolbarLocation location : locations)
            {
                HostServiceActivation.this.displayByLocation.put(location, displaySpec);
            }
        }

        @Override
        public void includeAllDataspaces(final DataspaceSet.DataspaceType dataspaceType)
        {
            HostServiceActivation.this.allDataspaces = true;
        }

        @Override
        public void setIgnoreDataspacesDefaultExcludes(final boolean ignore)
        {
            HostServiceActivation.this.ignoreDataspacesDefaultExcludes = ignore;
        }
    }

    private final class OnTableView extends Context<TableViewEntitySelection> implements ActivationContextOnTableView
    {
        @Override
        public void forbidEmptyRecordSelection()
        {
            HostServiceActivation.this.forbidEmptyRecordSelection = true;
        }
    }

    private final class OnRecord extends Context<RecordEntitySelection> implements ActivationContextOnRecord
    {
        @Override
        public void includeAllSchemaNodes()
        {
            // every node the service reaches (its model's, or every model's) is included already
        }
    }

    private final class OnDataset extends Context<DatasetEntitySelection> implements ActivationContextOnDataset
    {
        @Override
        public void includeDatasetsMatching(final AdaptationReference dataset, final DatasetSet.DatasetChildrenPolicy childrenPolicy)
        {
            HostServiceActivation.this.datasets.put(dataset, childrenPolicy);
        }
    }

    private final class OnDataspace extends Context<DataspaceEntitySelection> implements ActivationContextOnDataspace
    {
    }

    private final class OnHierarchy extends Context<HierarchyEntitySelection> implements ActivationContextOnHierarchy
    {
    }

    private final class OnHierarchyNode extends Context<HierarchyNodeEntitySelection> implements ActivationContextOnHierarchyNode
    {
    }

    private final class OnAssociation extends Context<AssociationEntitySelection> implements ActivationContextOnAssociation
    {
    }

    private final class OnAssociationRecord extends Context<AssociationRecordEntitySelection> implements ActivationContextOnAssociationRecord
    {
    }
}
