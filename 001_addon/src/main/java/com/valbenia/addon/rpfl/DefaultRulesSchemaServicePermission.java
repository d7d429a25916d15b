/*
 * Service permission whose name comes from setServiceName instead of being fixed by a subclass.
 */
package com.valbenia.addon.rpfl;

public final class DefaultRulesSchemaServicePermission extends DefaultRulesServicePermission {

	private String serviceName;
	
	public void setServiceName(final String serviceName){
		this.serviceName = serviceName;
	}
	@Override
	public String getServiceName() {
		return this.serviceName;
	}

}
