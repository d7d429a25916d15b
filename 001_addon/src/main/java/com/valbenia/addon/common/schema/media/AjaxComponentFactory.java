package com.valbenia.addon.common.schema.media;

import com.valbenia.ui.UIAjaxComponent;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * <p>
 * Factory that will produce the {@link UIAjaxComponent} for the Common Media Type Add-on.
 * </p>
 * <p>
 * The supplier can only be configured once.
 * </p>
 */
public final class AjaxComponentFactory
{

    private static Supplier<UIAjaxComponent> componentSupplier;

    /**
     * Accepts only the first non-null supplier. A null throws NullPointerException and any later
     * call throws IllegalStateException.
     */
    static synchronized void set(Supplier<UIAjaxComponent> supplier)
    {
        Objects.requireNonNull(supplier);
        if (componentSupplier == null) {
            componentSupplier = supplier;
        } else {
            throw new IllegalStateException("A UIAjaxComponent supplier has already been configured.");
        }
    }

    public static synchronized Optional<UIAjaxComponent> get()
    {
        // Calls the supplier on every get. The result is empty both before configuration and when
        // the supplier returns null.
        return Optional.ofNullable(componentSupplier == null ? null : componentSupplier.get());
    }

    private AjaxComponentFactory()
    {
    }

}
