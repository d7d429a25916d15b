package com.valbenia.addon.common.schema.media;

import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.form.widget.UIListCustomWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;

import java.util.function.Supplier;

/**
 * Single entry point that wires the widget factory, the Ajax supplier and the asset provider
 * together.
 */
public final class CommonMediaTypeRegistry
{

    private static String moduleName;

    /**
     * <p>
     * Fully configures the Common Media Type Add-on.
     * </p>
     * 
     * @param addonModuleName
     *     Name of the Add-on module.
     * @param widgetFactory
     *     {@link UIWidgetFactory} that will produce the list widget. 
     * @param ajaxSupplier
     *     {@link Supplier} that will provide the {@link UIAjaxComponent} for the Common Media Type Add-on.
     * @param digitalAssetsProvider
     *     {@link CommonDigitalAssetManager.DigitalAssetProvider} implementation capable of retrieving media assets
     *     that are not managed in EBX®.
     */
    public static synchronized void register(
        String addonModuleName,
        UIWidgetFactory<? extends UIListCustomWidget> widgetFactory,
        Supplier<UIAjaxComponent> ajaxSupplier,
        CommonDigitalAssetManager.DigitalAssetProvider digitalAssetsProvider)
    {
        // Each set below keeps only the first non-null value. A second call to register throws
        // IllegalStateException, and a null argument throws NullPointerException.
        moduleName = addonModuleName;
        WidgetFactory.set(widgetFactory);
        AjaxComponentFactory.set(ajaxSupplier);
        CommonDigitalAssetManager.set(digitalAssetsProvider);
    }

    /**
     * Determines whether the Common Media Type Add-on is registered and enabled for the
     * repository.
     * @param repoSupplier
     *     {@link Supplier} that provides the EBX® {@link Repository} in which the {@link AddonActivation} is retrieved.
     * @return
     *     <b>true</b> if the Add-on is registered and enabled, <b>false</b> otherwise.
     */
    public static boolean isRegistered(Supplier<Repository> repoSupplier)
    {
        // Every part must be configured and the activation enabled. The checks short-circuit, so
        // the repository is fetched only once the others pass. AjaxComponentFactory.get() calls
        // the supplier on each check.
        return !AddonStringUtils.isEmpty(moduleName)
            && WidgetFactory.isRegistered()
            && AjaxComponentFactory.get().isPresent()
            && AddonActivation.getActivation(moduleName, repoSupplier.get()).isEnabled();
    }

    private CommonMediaTypeRegistry()
    {
    }

}
