/*
 * Answers every request by building a new SearchService from it and displaying it; no state is
 * kept between requests.
 */
package com.valbenia.addon.tese.search;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class  SearchServlet extends HttpServlet {

    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        new SearchService(request).display();
    }
}
