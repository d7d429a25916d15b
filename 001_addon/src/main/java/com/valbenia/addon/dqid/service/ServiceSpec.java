package com.valbenia.addon.dqid.service;

/**
 * Base of the specifications (IN SERVICE objects) that the {@link Service}s of the add-on accept,
 * such as the purge indicator specification. Each specification carries its own parameters.
 */
public class ServiceSpec {

}
