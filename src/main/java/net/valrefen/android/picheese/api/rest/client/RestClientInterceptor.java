/*
 * Spring calls intercept for each outgoing request. It reads the session from RestAuthHandler
 * every time, so a session renewed between requests is sent with the next one.
 */
package net.valrefen.android.picheese.api.rest.client;

import com.googlecode.androidannotations.annotations.EBean;

import java.io.IOException;

import net.valrefen.android.picheese.api.rest.auth.RestAuthHandler;
import net.valrefen.picheese.pojos.v1.Session;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Sends the current session with every request.
 */
@EBean
public class RestClientInterceptor implements ClientHttpRequestInterceptor {

    public static final String SESSION_HEADER = "X-Session";

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
            throws IOException {
        Session session = RestAuthHandler.getSession();
        // Without a session the request goes out with no X-Session header; set replaces any value
        // already there.
        if (session != null) {
            request.getHeaders().set(SESSION_HEADER, session.getSessionId());
        }
        return execution.execute(request, body);
    }
}
