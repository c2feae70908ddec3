/*
 * Starts the whole application on a random port, posts plain-text messages to the log endpoint,
 * and checks response codes and the console output captured by OutputCaptureExtension. The post
 * helper adds an optional level segment to the base path and returns only the status code.
 */
package com.beldetia.log.webservice;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class LoggerServiceTest {

    @Autowired
    private TestRestTemplate rest;

    /**
     * An empty path posts to the base path, and null headers send none, so the logged client
     * address is the loopback 127.0.0.1.
     */
    private int post(final String path, final String message, final HttpHeaders headers) {
        return rest.postForEntity("/util/log" + path, new HttpEntity<>(message, headers), String.class)
                .getStatusCodeValue();
    }

    @Test
    void levelInPathReachesThatLevel(final CapturedOutput output) {
        assertThat(post("/ERROR", "disk full", null)).isEqualTo(204);
        // WARNING in the path is expected to appear as WARN in the log line.
        assertThat(post("/WARNING", "disk low", null)).isEqualTo(204);
        assertThat(output.getOut()).containsPattern(" ERROR .* : 127\\.0\\.0\\.1: disk full")
                .containsPattern(" WARN .* : 127\\.0\\.0\\.1: disk low");
    }

    @Test
    void noLevelLogsAtInfo(final CapturedOutput output) {
        assertThat(post("", "started", null)).isEqualTo(204);
        assertThat(output.getOut()).containsPattern(" INFO .* : 127\\.0\\.0\\.1: started");
    }

    @Test
    void forwardedHeaderWinsAndLineBreaksAreEscaped(final CapturedOutput output) {
        final HttpHeaders headers = new HttpHeaders();
        headers.set("X-Forwarded-For", "203.0.113.7");
        post("/INFO", "one\r\ntwo", headers);
        assertThat(output.getOut()).contains(" : 203.0.113.7: one\\r\\ntwo");
    }

    @Test
    void unknownLevelIsRefused(final CapturedOutput output) {
        // DEBUG is not an accepted level, so the request gets 404 and the message is never logged.
        assertThat(post("/DEBUG", "hidden", null)).isEqualTo(404);
        assertThat(output.getOut()).doesNotContain("hidden");
    }
}
