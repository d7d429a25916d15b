/*
 * Decides once, at creation, whether an add-on may run, by asking ModulesRegister whether its
 * module's licence is active in a repository, and then keeps that answer fixed in an immutable
 * object. The three factories differ only in where they find the module name and the repository.
 * One takes them directly, one reads them from the dataset of a dataset or record, and one reads
 * them from a service context's key and current dataspace. Any missing piece gives a disabled
 * activation without asking the register.
 */
package com.valbenia.addon;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.instance.Repository;
import com.valbenia.module.ModulesRegister;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;

/**
 * The licence check of an add-on: whether the platform holds an active licence for the add-on's
 * module in a repository. There is no other way to enable an add-on.
 */
public final class AddonActivation
{
    /**
     * Read only by toString; it may be null, e.g. "Activation of null: disabled" for a null
     * dataset.
     */
    private final String moduleName;

    private final boolean enabled;

    private AddonActivation(final String aModuleName, final boolean isEnabled)
    {
        this.moduleName = aModuleName;
        this.enabled = isEnabled;
    }

    /**
     * Asks the platform whether the licence of the module is active in the repository.
     */
    public static AddonActivation getActivation(final String aModuleName, final Repository aRepository)
    {
        // The null checks come first, so the register is never asked about a missing module or
        // repository; either one gives false.
        final boolean isEnabled = aModuleName != null && aRepository != null
            && ModulesRegister.isLicenceActive(aModuleName, aRepository);
        return new AddonActivation(aModuleName, isEnabled);
    }

    /**
     * The activation of the add-on whose module packages the data model of the dataset (or of the
     * dataset of the record), in the dataset's repository.
     */
    public static AddonActivation getActivation(final Adaptation anAdaptation)
    {
        if (anAdaptation == null)
        {
            return new AddonActivation(null, false);
        }
        // A record is replaced by its dataset, so the data model location and the dataspace are
        // read from the dataset.
        final Adaptation dataset = anAdaptation.isTableOccurrence() ? anAdaptation.getContainer() : anAdaptation;
        final String module = dataset.getSchemaLocation().getModuleName();
        return getActivation(module, dataset.getHome().getRepository());
    }

    /**
     * The activation of the add-on whose module declares the service of the context, in the
     * repository of the context's current dataspace.
     */
    public static AddonActivation getActivation(final ServiceContext aContext)
    {
        if (aContext == null)
        {
            return new AddonActivation(null, false);
        }
        final ServiceKey serviceKey = aContext.getServiceKey();
        final AdaptationHome home = aContext.getCurrentHome();
        return getActivation(serviceKey == null ? null : serviceKey.getModuleName(),
            home == null ? null : home.getRepository());
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public boolean isDisabled()
    {
        return !this.enabled;
    }

    @Override
    public String toString()
    {
        return "Activation of " + this.moduleName + ": " + (this.enabled ? "enabled" : "disabled");
    }
}
