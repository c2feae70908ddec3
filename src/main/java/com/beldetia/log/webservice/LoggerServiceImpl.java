/*
 * Implements the logging endpoints under /util/log as a Spring service, writing each posted
 * message to one SLF4J logger at the requested severity. Both overloads funnel through the
 * level-based method, which builds the text through addUserInfo so each entry is prefixed with the
 * client address and has its line breaks escaped.
 */
package com.beldetia.log.webservice;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@Path("/util/log")
public class LoggerServiceImpl implements LoggerService {

    final static String HEADERFIELDFORCLIENTADDR = "X-FORWARDED-FOR";

    /**
     * The logger is named after the interface, so logging configuration for LoggerService controls
     * these entries.
     */
    private final static Logger LOGGER = LoggerFactory.getLogger(LoggerService.class);

    public void log(final Level level,
            final String message,
            final HttpServletRequest request) {
        switch (level) {
            case ERROR:  LOGGER.error(addUserInfo(request, message)); break;
            case WARNING:  LOGGER.warn(addUserInfo(request, message)); break;
            case INFO:  LOGGER.info(addUserInfo(request, message)); break;
            default:  LOGGER.info(addUserInfo(request, message)); break;
        }
    }

    public void log(final String message, final HttpServletRequest request) {
        log(Level.INFO, message, request);
    }

    /** Prefixes the message with the client address, preferring the forwarded header. */
    private static String addUserInfo(final HttpServletRequest request, final String message) {
        if (request == null) {
            return escapeLineBreaks(message);
        }
        String userIp = request.getHeader(HEADERFIELDFORCLIENTADDR);
        if (userIp == null) {
            userIp = request.getRemoteAddr();
        }
        // Escaping CR and LF keeps a posted message on one log line, so "a\nb" is written as a,
        // backslash, n, b; a null message or address shows up as the text null.
        return escapeLineBreaks(userIp) + ": " + escapeLineBreaks(message);
    }

    private static String escapeLineBreaks(final String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\r", "\\r").replace("\n", "\\n");
    }
}
