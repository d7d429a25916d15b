/*
 * Wraps a user service declaration so that each service it creates comes back inside a
 * UserServiceProxy, while every other declaration call is forwarded unchanged. The static of
 * method is the entry point: factory checks which On... declaration sub-interface the input
 * implements and builds a private subclass implementing the same one, so the wrapper keeps the
 * declaration's kind. A declaration of none of these kinds is returned as is. If wrapping throws,
 * the error is logged and the caller gets the original declaration back instead of an exception.
 */
package com.valbenia.addon.common.userservice;

import com.valbenia.addon.common.CommonLogger;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.selection.AssociationRecordEntitySelection;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.HierarchyEntitySelection;
import com.valbenia.ui.selection.HierarchyNodeEntitySelection;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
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
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

/**
 * Abstract; instances come only from the nested subclasses, each bound to one entity selection
 * type and one activation context type.
 */
public abstract class ProxiedUserServiceDeclaration<E extends EntitySelection, A extends ActivationContext<E>>
    implements UserServiceDeclaration<E, A> {

  /**
   * The wrapped declaration; every overridden method below delegates to it.
   */
  private final UserServiceDeclaration<E, A> declaration;

  public static <E extends EntitySelection, A extends ActivationContext<E>> UserServiceDeclaration<E, A> of(
      UserServiceDeclaration<E, A> declaration) {
    // factory works on raw types, so its result is returned under the caller's type parameters
    // without a compile-time check; the subclass it picks matches the input's kind.
    try {
      return factory(declaration);
    } catch (Exception ex) {
      // Any exception from wrapping is logged with the declaration's class name and formatted
      // service key rather than propagated.
      CommonLogger.getLoggingCategory()
          .error("An error happened while creating the proxied instance from class "
              + declaration.getClass().getName() + " for user service" + declaration.getServiceKey().format(), ex);
    }

    return declaration;
  }

  private static UserServiceDeclaration factory(UserServiceDeclaration declaration) {
    // Checked in a fixed order and the first matching interface wins, so a declaration
    // implementing several kinds gets the wrapper for the earliest one in this list.
    if ((declaration instanceof OnAssociation)) {
      return new ProxiedOnAssociation((OnAssociation) declaration);
    } else if ((declaration instanceof OnAssociationRecord)) {
      return new ProxiedOnAssociationRecord((OnAssociationRecord) declaration);
    } else if ((declaration instanceof OnDataset)) {
      return new ProxiedOnDataset((OnDataset) declaration);
    } else if ((declaration instanceof OnDataspace)) {
      return new ProxiedOnDataspace((OnDataspace) declaration);
    } else if ((declaration instanceof OnHierarchy)) {
      return new ProxiedOnHierarchy((OnHierarchy) declaration);
    } else if ((declaration instanceof OnHierarchyNode)) {
      return new ProxiedOnHierarchyNode((OnHierarchyNode) declaration);
    } else if ((declaration instanceof OnRecord)) {
      return new ProxiedOnRecord((OnRecord) declaration);
    } else if ((declaration instanceof OnTableView)) {
      return new ProxiedOnTableView((OnTableView) declaration);
    }

    // Declarations of none of the listed kinds are not wrapped, so the services they create are
    // not proxied.
    return declaration;
  }

  protected ProxiedUserServiceDeclaration(UserServiceDeclaration<E, A> declaration) {
    this.declaration = declaration;
  }

  /**
   * These forwarding methods are final so the nested subclasses cannot change what the wrapper
   * passes through.
   */
  @Override
  public final ServiceKey getServiceKey() {
    return this.declaration.getServiceKey();
  }

  @Override
  public final void defineActivation(A context) {
    this.declaration.defineActivation(context);
  }

  @Override
  public final void defineProperties(UserServicePropertiesDefinitionContext context) {
    this.declaration.defineProperties(context);
  }

  @Override
  public final void declareWebComponent(WebComponentDeclarationContext declarationContext) {
    this.declaration.declareWebComponent(declarationContext);
  }

  /**
   * The only method that adds behavior: each service created by the wrapped declaration is handed
   * back inside a new UserServiceProxy.
   */
  @Override
  public final UserService<E> createUserService() {
    return new UserServiceProxy<>(this.declaration.createUserService());
  }

  /**
   * Each nested class only binds the type parameters and adds the matching On... interface, so
   * code that tests a declaration for its kind sees the same kind on the wrapper; private
   * constructors leave factory as the only place these are built.
   */
  private static final class ProxiedOnAssociation
      extends ProxiedUserServiceDeclaration<AssociationEntitySelection, ActivationContextOnAssociation>
      implements OnAssociation {
    private ProxiedOnAssociation(OnAssociation declaration) {
      super(declaration);
    }
  }

  private static final class ProxiedOnAssociationRecord
      extends ProxiedUserServiceDeclaration<AssociationRecordEntitySelection, ActivationContextOnAssociationRecord>
      implements OnAssociationRecord {
    private ProxiedOnAssociationRecord(OnAssociationRecord declaration) {
      super(declaration);
    }
  }

  private static final class ProxiedOnDataset
      extends ProxiedUserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset>
      implements OnDataset {
    private ProxiedOnDataset(OnDataset declaration) {
      super(declaration);
    }
  }

  private static final class ProxiedOnDataspace
      extends ProxiedUserServiceDeclaration<DataspaceEntitySelection, ActivationContextOnDataspace>
      implements OnDataspace {
    private ProxiedOnDataspace(OnDataspace declaration) {
      super(declaration);
    }
  }

  private static final class ProxiedOnHierarchy
      extends ProxiedUserServiceDeclaration<HierarchyEntitySelection, ActivationContextOnHierarchy>
      implements OnHierarchy {
    private ProxiedOnHierarchy(OnHierarchy declaration) {
      super(declaration);
    }
  }

  private static final class ProxiedOnHierarchyNode
      extends ProxiedUserServiceDeclaration<HierarchyNodeEntitySelection, ActivationContextOnHierarchyNode>
      implements OnHierarchyNode {
    private ProxiedOnHierarchyNode(OnHierarchyNode declaration) {
      super(declaration);
    }
  }

  private static final class ProxiedOnRecord
      extends ProxiedUserServiceDeclaration<RecordEntitySelection, ActivationContextOnRecord>
      implements OnRecord {
    private ProxiedOnRecord(OnRecord declaration) {
      super(declaration);
    }
  }

  private static final class ProxiedOnTableView
      extends ProxiedUserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView>
      implements OnTableView {
    private ProxiedOnTableView(OnTableView declaration) {
      // Table view declarations are the last kind tested in factory, so they are wrapped here only
      // when none of the earlier interfaces matched.
      super(declaration);
    }
  }
}
