/*
 * Follows the path from the header menu to the search page without a browser. For a user with a
 * searchable dataset, the menu item must be enabled and its URL must name the global search
 * service. The module's declared service must grant permission on the reference dataspace. Its
 * servlet is then run on a Spring mock request that carries a HostServiceContext, and the page it
 * writes and the title it sets on that context are checked.
 */
package com.valbenia.addon.tese.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.Servlet;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

import com.valbenia.addon.tese.TeseTestHost;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostModuleServices.ModuleService;
import com.valbenia.host.HostRepository;
import com.valbenia.host.HostServiceContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.ServicePermissionOnHome;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.header.HeaderMenuItem;

/**
 * The search screen as a user opens it: the header menu item opens the TargetedSearch service on the
 * reference dataspace; module.xml declares that service at /search, where web.xml has SearchServlet,
 * which writes the page holding the screen's frame.
 */
class SearchScreenTest
{
    @Test
    void headerMenuOpensTheSearchScreen() throws Exception
    {
        final HostRepository repository = TeseTestHost.repository();
        final HostModuleContext module = TeseTestHost.module();
        final HeaderMenuItem item = module.getHeaderMenuItems().get(0);
        // shown to the users who have a dataset to search
        TeseTestHost.createRecord(TeseTestHost.createSearchableDataset("screen-shop", "ebx-addon-tese@targetedSearch",
            Profile.forUser("joy")), Path.parse("/root/Product"), Path.parse("./name"), "Lille lamp");
        final Session session = repository.createSessionForUser(Profile.forUser("joy"));
        assertTrue(item.getActionPermission(TeseTestHost.menu(repository, session)).isEnabled());
        final String opened = item.getUIHttpManagerComponent(TeseTestHost.menu(repository, session)).getURIWithParameters();
        // The service key is URL-encoded before the search because the query string carries its
        // formatted form encoded, with its '@' escaped.
        assertTrue(opened.contains("service=" + URLEncoder.encode(TeseSearchUtil.GLOBAL_SEARCH_SERVICE.format(), StandardCharsets.UTF_8)), opened);

        // The service is picked by key among the module's services; orElseThrow fails the test
        // when none is declared.
        final ModuleService service = module.getModuleServices().stream()
            .filter(declared -> declared.getServiceKey().equals(TeseSearchUtil.GLOBAL_SEARCH_SERVICE)).findFirst().orElseThrow();
        // The permission must be of the on-home kind to be asked about the reference branch for
        // this session.
        assertTrue(((ServicePermissionOnHome) service.getPermission())
            .getPermissionOnHome(repository.getReferenceBranch(), null, session).isEnabled());
        final MockServletContext servletContext = new MockServletContext();
        final Servlet servlet = TeseTestHost.servletAt(service.getResourcePath(), servletContext);
        final MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "GET", service.getResourcePath());
        final MockHttpServletResponse response = new MockHttpServletResponse();
        final HostServiceContext context = new HostServiceContext(TeseSearchUtil.GLOBAL_SEARCH_SERVICE, session,
            repository.getReferenceBranch(), null, response);
        // The servlet gets its service context from this request attribute, so the attribute is
        // set before service is called.
        request.setAttribute(ServiceContext.REQUEST_ATTRIBUTE, context);
        servlet.service(request, response);

        final String page = response.getContentAsString();
        // The page carries only the frame, pointing at the user service controller with the
        // service's path.
        assertTrue(page.contains("<iframe id='serviceIframe'"), page);
        assertTrue(page.contains("/ebx-userservice-controller/index"), page);
        assertTrue(page.contains("data-service-path='/search'"), page);
        // The servlet also sets the context's title, to the search button's label.
        assertEquals(TeseInfoMessages.get_Tese_Search_Ui_Criteria_Button_Search(), context.getTitle());
    }
}
