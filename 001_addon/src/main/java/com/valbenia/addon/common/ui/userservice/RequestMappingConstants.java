/*
 * Path fragments for request mappings, and the full paths built from them by concatenation.
 */
package com.valbenia.addon.common.ui.userservice;

/**
 * EN: Common {@link CommonUserService} implementations request mapping constants.
 */
public final class RequestMappingConstants {

	/**
	 * BASE and ALL start with a slash, so they append directly after a path with no trailing
	 * slash.
	 */
	public final static String BASE = "/";
	public final static String ALL = "/**";

	public final static String INDEX = "/index";
	public final static String URL_FOR_REST = "/url-for-rest";
	public final static String USER_SERVICE_RESOURCES = "/userservice-resources";

	public final static String DEFAULT_USER_SERVICE_CONTROLLER = "/ebx-userservice-controller";
	public final static String DEFAULT_USER_SERVICE_CONTROLLER_ALL = DEFAULT_USER_SERVICE_CONTROLLER + ALL;
	public final static String DEFAULT_USER_SERVICE_CONTROLLER_INDEX = DEFAULT_USER_SERVICE_CONTROLLER + INDEX;
	public final static String DEFAULT_USER_SERVICE_CONTROLLER_REST_URL = DEFAULT_USER_SERVICE_CONTROLLER + URL_FOR_REST;

	public final static String DEFAULT_STATIC_RESOURCES = "/www/";
	public final static String DEFAULT_STATIC_RESOURCES_ALL = DEFAULT_STATIC_RESOURCES + "**";

	public final static String COMMON_STATIC_RESOURCES = DEFAULT_STATIC_RESOURCES + "common/";
	public final static String COMMON_STATIC_RESOURCES_ALL = COMMON_STATIC_RESOURCES + "**";
}
