/*
 * Declares the HTTP contract for remote logging: clients POST a plain-text message body,
 * optionally choosing a severity through the path, and the container injects the current request.
 */
package com.beldetia.log.webservice;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

public interface LoggerService {
    public enum Level {
        ERROR, WARNING, INFO
    }

    @POST
    @Path("/{level}")
    @Produces({"text/plain"})
    void log(@PathParam("level") final Level level,
            final String message,
            @Context final HttpServletRequest request);

    /**
     * The bare path takes a message with no level in the URL.
     */
    @POST
    @Path("")
    @Produces({"text/plain"})
    void log(final String message, @Context final HttpServletRequest request);
}
