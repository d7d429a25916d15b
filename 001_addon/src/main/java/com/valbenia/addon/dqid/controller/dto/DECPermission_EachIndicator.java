package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.model.bean.config.permission.Permission;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that represents the list of the permission on a DEC record for each indicator.
 * 
 *
 */
public final class DECPermission_EachIndicator {

	/** 
	 * List of permission for each indicator on a DEC record.
	 * <p>
	 * Each key is mapped with a pair that contains whether a permission record exists and the permission.
	 */
	private final Map< PrimaryKey, Pair<Boolean, Permission>> indicatorByDECPermissionBeans;
	
	public DECPermission_EachIndicator() {
		this.indicatorByDECPermissionBeans = new HashMap<>();
	}
	
	/**
	 * Adds or updates the current indicator permission for DEC
	 * 
	 * @param indicatorPK the indicator primary key
	 * @param indicatorHasPermissionOnDEC true if the indicator has a permission associated with one DEC
	 * @param permission the associated permission
	 */
	protected void putDECPermission(final PrimaryKey indicatorPK, final boolean indicatorHasPermissionOnDEC, final Permission permission) {
		// An existing entry for the same indicator is replaced, so the last call wins.
		this.indicatorByDECPermissionBeans.put(indicatorPK, new Pair<>( indicatorHasPermissionOnDEC, permission));
	}

	/**
	 * Retrieves the indicator permission for DEC
	 * 
	 * @param indicatorPK the indicator primary key
	 * @return the associated permission. Could be null if the indicator doesn't have any permission on this DEC. 
	 */
	protected Permission getPermission_ByDEC(final PrimaryKey indicatorPK) {
		// An unknown indicator and an entry whose flag is false both return null, so callers
		// cannot tell them apart here.
		Pair<Boolean, Permission> permissionOnDEC = this.indicatorByDECPermissionBeans.get(indicatorPK);
		if (permissionOnDEC == null) return null;
		
		//permissionOnDEC は null ではない
		if (permissionOnDEC.getKey()) {
			// The flag was stored from a primitive boolean, so unboxing it cannot throw.
			return permissionOnDEC.getValue();
		}else {
			return null;
		}
	}
}
