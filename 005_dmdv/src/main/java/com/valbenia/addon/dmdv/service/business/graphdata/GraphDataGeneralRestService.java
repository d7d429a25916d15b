/*
 * Declares one REST-facing lookup that returns the localized details of a link identified by an
 * integer id.
 */
package com.valbenia.addon.dmdv.service.business.graphdata;

import com.valbenia.addon.dmdv.model.graphdata.uibean.jaxrs.LinkDetailResponse;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

public interface GraphDataGeneralRestService {

	List<LinkDetailResponse> getLinkDetail(int linkUUID, Session session, Locale locale);

}
