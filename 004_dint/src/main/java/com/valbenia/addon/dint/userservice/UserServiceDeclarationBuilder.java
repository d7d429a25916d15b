package com.valbenia.addon.dint.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContext;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.declaration.WebComponentParameter;
import com.valbenia.userservice.permission.ServicePermissionRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * An abstract builder to make life easier for declaring a dynamic service.
 * 1- On creation, a service key and a supplier of {@link UserService} are mandatories.
 * 2- Then a service label is mandatory via method {@link #withLabel(UserMessage)}.
 * 3- To activate/enable the service, at least one activation clause is mandatory,
 *    e.g. via {@link #activateForAllDataspaces()}.
 *
 * @param <E> type of entity selection.
 * @param <A> type of activation context.
 */
public abstract class UserServiceDeclarationBuilder<E extends EntitySelection, A extends ActivationContext<E>> {
    /**
     * Declare a service for datasets.
     * @param key service key
     * @param factory supplier to create new {@link UserService} instance
     * @return new instance of this builder
     */
    public static UserServiceDeclarationBuilder<DatasetEntitySelection, ActivationContextOnDataset> onDataset(
            String key, Supplier<UserService<DatasetEntitySelection>> factory) {
        return new UserServiceOnDatasetDeclarationBuilder(key, factory);
    }

    /**
     * Declare a service for {@link TableViewEntitySelection selections of table view}.
     * @param key service key
     * @param factory supplier to create new {@link UserService} instance
     * @return new instance of this builder
     */
    public static UserServiceDeclarationBuilder<TableViewEntitySelection, ActivationContextOnTableView
            > onTableView(String key, Supplier<UserService<TableViewEntitySelection>> factory) {
        return new UserServiceOnTableViewDeclarationBuilder(key, factory);
    }

    private final ServiceKey key;
    private final Supplier<UserService<E>> factory;
    private UserMessage label;

    private UserMessage description;

    /**
     * Clauses are applied in insertion order when the activation is defined. Any clause satisfies
     * build's check, including hideForAllLocations or withPermissionRule alone, even if
     * activateForAllDataspaces was never called.
     */
    protected final List<Consumer<A>> activationClauses = new ArrayList<>();

    private boolean asPerspectiveAction;
    private boolean asWorkflowUserTask;
    /**
     * These overrides run only when the service is exposed as a perspective action or a workflow
     * user task.
     */
    private final List<Consumer<WebComponentDeclarationContext>> paramConfigs = new ArrayList<>();

    /**
     * Private, so only the nested subclasses can extend it. Instances come from onDataset or
     * onTableView.
     */
    private UserServiceDeclarationBuilder(String key, Supplier<UserService<E>> factory) {
        Objects.requireNonNull(key, "User service's key is required.");
        Objects.requireNonNull(factory, "User service's factory is required.");
        // The given key is a service name inside the module "ebx-addon-dint". Two declarations
        // built with the same name get the same service key.
        this.key = ServiceKey.forModuleServiceName("ebx-addon-dint", key);
        this.factory = factory;
    }

    /**
     * Set service's label.
     * <p> The label is mandatory.
     *
     * @param label service's label
     * @return this builder
     */
    public final UserServiceDeclarationBuilder<E, A
            > withLabel(UserMessage label) {
        Objects.requireNonNull(label);
        this.label = label;
        return this;
    }

    /**
     * Set the service's description.
     *
     * @param description service's description
     * @return this builder
     */
    public final UserServiceDeclarationBuilder<E, A> withDesc(UserMessage description) {
        Objects.requireNonNull(description);
        this.description = description;
        return this;
    }

    /**
     * Activate this service for all data spaces.
     * @return this builder
     */
    public abstract UserServiceDeclarationBuilder<E, A> activateForAllDataspaces();

    /**
     * Hide service for all locations.
     * @return this builder
     */
    public final UserServiceDeclarationBuilder<E, A> hideForAllLocations() {
        // Only recorded here; it takes effect when the declaration's defineActivation runs.
        activationClauses.add(a -> a.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN));
        return this;
    }

    /**
     * Set a permission rule for this service.
     * It determines whether the service should be activated on selected dataset/table.
     *
     * @param permissionRule the permission rule for this service
     * @return this builder
     */
    public final UserServiceDeclarationBuilder<E, A> withPermissionRule(ServicePermissionRule<E> permissionRule) {
        Objects.requireNonNull(permissionRule);
        activationClauses.add(a -> a.setPermissionRule(permissionRule));
        return this;
    }

    /** Allow the service as a perspective action. */
    public final UserServiceDeclarationBuilder<E, A> asPerspectiveAction() {
        this.asPerspectiveAction = true;
        return this;
    }

    /** Allow the service as a workflow at user task step. */
    public final UserServiceDeclarationBuilder<E, A> asWorkflowUserTask() {
        this.asWorkflowUserTask = true;
        return this;
    }

    /** Set built-in parameter branch for workflow. */
    public final UserServiceDeclarationBuilder<E, A> withBuiltinBranchWebParam() {
        this.paramConfigs.add(context -> {
            // The built-in "branch" parameter gets the add-on's dataspace label and description.
            WebComponentParameter param = context.getBuiltInParameterForOverride("branch");
            param.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Label());
            param.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Description());
        });
        return this;
    }

    /** Set built-in parameter version for workflow. */
    public final UserServiceDeclarationBuilder<E, A> withBuiltinVersionWebParam(boolean editableInput) {
        this.paramConfigs.add(context -> {
            WebComponentParameter param = context.getBuiltInParameterForOverride("version");
            // When the input is not editable, the description is left unchanged and only the input
            // flag is turned off.
            if(editableInput) param.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Snapshot_Description());
            param.setInput(editableInput);
        });
        return this;
    }

    /** Set built-in parameter instance for workflow. */
    public final UserServiceDeclarationBuilder<E, A> withBuiltinInstanceWebParam() {
        this.paramConfigs.add(context -> {
            WebComponentParameter param = context.getBuiltInParameterForOverride("instance");
            param.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Label());
            param.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Description());
        });
        return this;
    }

    /** Set built-in parameter xpath for workflow. */
    public final UserServiceDeclarationBuilder<E, A> withBuiltinXPathWebParam() {
        this.paramConfigs.add(context -> {
            WebComponentParameter tablePath = context.getBuiltInParameterForOverride("xpath");
            tablePath.setLabel(DintInfoMessages.get_Dint_Service_Workflow_TablePath_Label());
            tablePath.setDescription(DintInfoMessages.get_Dint_Service_Workflow_TablePath_Description());
        });
        return this;
    }

    /** Add new input parameter for workflow. */
    public final  UserServiceDeclarationBuilder<E, A> withNewInputWebParam(String name, UserMessage label, UserMessage description) {
        // Each call adds one more parameter, so calling twice with the same name adds it twice.
        this.paramConfigs.add(context -> context.addInputParameter(name, label, description));
        return this;
    }

    /**
     * Build the declaration for this service.
     * @return a declaration for this service
     */
    public final UserServiceDeclaration<E, A> build() {
        // Only the label and at least one activation clause are enforced. The description may stay
        // null and is then passed to setDescription as null.
        if(this.label == null) throw new IllegalStateException("User service's label is required.");
        if(this.activationClauses.isEmpty()) throw new IllegalStateException("User service's activation is required.");
        // The declaration keeps a reference to this builder, not a copy. Builder calls made after
        // build() change what the declaration reports.
        return buildInternally(this);
    }

    abstract UserServiceDeclaration<E, A> buildInternally(UserServiceDeclarationBuilder<E, A> builder);

    final void declareWebComponent(WebComponentDeclarationContext context) {
        context.setAvailableAsPerspectiveAction(this.asPerspectiveAction);
        // The same flag is passed for both arguments.
        context.setAvailableAsWorkflowUserTask(this.asWorkflowUserTask, this.asWorkflowUserTask);
        // Parameter overrides are skipped when the service is neither a perspective action nor a
        // workflow user task.
        if(asPerspectiveAction || asWorkflowUserTask)
            paramConfigs.forEach(param -> param.accept(context));
    }

    private static final class UserServiceOnDatasetDeclarationBuilder extends UserServiceDeclarationBuilder<DatasetEntitySelection, ActivationContextOnDataset> {
        private UserServiceOnDatasetDeclarationBuilder(String key, Supplier<UserService<DatasetEntitySelection>> factory) {
            super(key, factory);
        }

        @Override
        public UserServiceDeclarationBuilder<DatasetEntitySelection, ActivationContextOnDataset> activateForAllDataspaces() {
            activationClauses.add(a -> a.includeAllDataspaces(DataspaceSet.DataspaceType.ALL)); // set dataspace type to all to allow their display
            return this;
        }

        @Override
        UserServiceDeclaration.OnDataset buildInternally(UserServiceDeclarationBuilder<DatasetEntitySelection, ActivationContextOnDataset> builder) {
            // Each method reads the builder's fields when it is called, not when build() ran.
            return new UserServiceDeclaration.OnDataset() {
                @Override
                public ServiceKey getServiceKey() {
                    return builder.key;
                }

                @Override
                public void defineActivation(ActivationContextOnDataset context) {
                    builder.activationClauses.forEach(act -> act.accept(context));
                }

                @Override
                public void declareWebComponent(WebComponentDeclarationContext context) {
                    builder.declareWebComponent(context);
                }

                @Override
                public void defineProperties(UserServicePropertiesDefinitionContext context) {
                    context.setLabel(builder.label);
                    context.setDescription(builder.description);
                }

                @Override
                public UserService<DatasetEntitySelection> createUserService() {
                    // Returns whatever the factory supplies, once per createUserService call.
                    return builder.factory.get();
                }
            };
        }
    }

    private static final class UserServiceOnTableViewDeclarationBuilder extends UserServiceDeclarationBuilder<TableViewEntitySelection, ActivationContextOnTableView> {
        private UserServiceOnTableViewDeclarationBuilder(String key, Supplier<UserService<TableViewEntitySelection>> factory) {
            super(key, factory);
        }

        @Override
        public UserServiceDeclarationBuilder<TableViewEntitySelection, ActivationContextOnTableView> activateForAllDataspaces() {
            // Uses the same dataspace type as the dataset builder, so both kinds of service are
            // shown in every dataspace type.
            activationClauses.add(a -> a.includeAllDataspaces(DataspaceSet.DataspaceType.ALL));
            return this;
        }

        @Override
        UserServiceDeclaration.OnTableView buildInternally(UserServiceDeclarationBuilder<TableViewEntitySelection, ActivationContextOnTableView> builder) {
            return new UserServiceDeclaration.OnTableView() {
                @Override
                public ServiceKey getServiceKey() {
                    return builder.key;
                }

                @Override
                public void defineActivation(ActivationContextOnTableView context) {
                    builder.activationClauses.forEach(act -> act.accept(context));
                }

                @Override
                public void declareWebComponent(WebComponentDeclarationContext context) {
                    builder.declareWebComponent(context);
                }

                @Override
                public void defineProperties(UserServicePropertiesDefinitionContext context) {
                    context.setLabel(builder.label);
                    context.setDescription(builder.description);
                }

                @Override
                public UserService<TableViewEntitySelection> createUserService() {
                    return builder.factory.get();
                }
            };
        }
    }
}
