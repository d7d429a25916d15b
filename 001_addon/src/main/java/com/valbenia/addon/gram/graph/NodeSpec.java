/*
 * Node display settings plus one ActionPermission per NodeService.
 */
package com.valbenia.addon.gram.graph;

import com.onwbp.base.text.UserMessage;
import com.valbenia.service.ActionPermission;

import java.util.HashMap;
import java.util.Map;

public final class NodeSpec extends DisplaySpec
{
	private final Map<NodeService,ActionPermission> servicePermissions;
	
	public NodeSpec(UserMessage label, String layout) {
		super(label, layout);
		servicePermissions = new HashMap<NodeService, ActionPermission>();
		
		// Every NodeService starts enabled, so getNodeServicePermission returns a value for each
		// constant until it is overwritten.
		for(NodeService nodeService : NodeService.values()) {
			servicePermissions.put(nodeService, ActionPermission.getEnabled());
		}
		
	}
	
	public ActionPermission getNodeServicePermission(NodeService nodeService) {
		return servicePermissions.get(nodeService);
	}
	
	/**
	 * Passing null stores null, and getNodeServicePermission then returns that null.
	 */
	public void setNodeServicePermisson(NodeService nodeService, ActionPermission actionPermission) {
		servicePermissions.put(nodeService, actionPermission);
	}

}
