package com.valbenia.addon.dama.servicecomponent;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dama.common.APIConfigurationUtils;
import com.valbenia.addon.dama.common.APIUtils;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.models.EditAssetContextEnum;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIResourceLocator;

/**
 * Call the service Edit Asset.
 *
 */
public final class EditAssetServiceComponent {

	/**
	 * Static entry point only; it is never instantiated.
	 */
	private EditAssetServiceComponent() {
	}
	
	/**
	* Get the Service Edit Asset.
	* 
	* <p>
	* @param spec            Specifications to call the Edit Asset Service {@link EditAssetServiceSpec}
	* @param uiResourceLocator Ui code resource locator {@link UIResourceLocator}
	* <p>
	*
	*@throws DAMException            Exception returned if the spec does not pass the check
	* @return {@link UIHttpManagerComponent}
	**/
	public static UIHttpManagerComponent getEditDigitalAssetService(EditAssetServiceSpec spec,
			UIResourceLocator uiResourceLocator) throws DAMException {
		// Runs before any spec value is read. A spec that fails the check ends the call with
		// DAMException.
		APIUtils.getInstance().checkEditAssetServiceSpec(spec);
		
		Adaptation userDataset = spec.getUserDataset();
		String recordPK = spec.getDigitalAssetKey().getPrimaryKey().format();
		// Can be null. That case is sent below as an empty dacCode instead of failing.
		Adaptation dacRecord = DriveUtils.getDACRecord(userDataset, spec.getFieldPath());

		// The component is built for a sub-session and only serves here to assemble the URI.
		final UIHttpManagerComponent uiHttpManagerComponent = uiResourceLocator.createWebComponentForSubSession();
		
		APIConfigurationUtils.getInstance().setServiceBasingOnCurrentDataset(userDataset, uiHttpManagerComponent, "edit_asset_service");
		uiHttpManagerComponent.selectInstanceOrOccurrence(userDataset);
		uiHttpManagerComponent.setScope(UIHttpManagerComponent.Scope.NODE);
		
		AddonWebComponentUtils.addSpecificParameters(uiHttpManagerComponent, "currentDigitalAssetRecordPrimaryKey",
				recordPK);
		AddonWebComponentUtils.addSpecificParameters(uiHttpManagerComponent, "editAssetInContext",
				EditAssetContextEnum.CALL_IN_API.getContext());
		// The dacCode parameter is always present, empty when no DAC record was found.
		AddonWebComponentUtils.addSpecificParameters(uiHttpManagerComponent, "dacCode",
				dacRecord ==null ? "" :dacRecord.getOccurrencePrimaryKey().format());
		AddonWebComponentUtils.addSpecificParameters(uiHttpManagerComponent, "isReadonly", String.valueOf(spec.isReadOnly()));
							
		// Returns a new component whose base URI already carries every parameter added above.
		// Parameters added to the intermediate component after this line would not be included.
		return UIHttpManagerComponent.createWithBaseURI(uiHttpManagerComponent.getURIWithParameters());		
	}
}
