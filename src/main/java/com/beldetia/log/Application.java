/*
 * Starts a Spring Boot application that is also the Jersey configuration, so this class decides
 * which resource classes serve requests.
 */
package com.beldetia.log;

import org.glassfish.jersey.server.ResourceConfig;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import com.beldetia.log.webservice.LoggerServiceImpl;

@SpringBootApplication
public class Application extends ResourceConfig {

    public Application() {
        // LoggerServiceImpl is the only resource registered here.
        register(LoggerServiceImpl.class);
    }

    public static void main(final String[] args) {
        SpringApplication.run(Application.class, args);
    }
}
