/*
 * Spring hands handleError only the 4xx and 5xx responses its default handler counts as errors.
 * Every path ends in a throw, so the caller's request fails with a ServerBaseException carrying
 * the HTTP status.
 */
package net.valrefen.android.picheese.api.rest.error;

import com.googlecode.androidannotations.annotations.EBean;

import java.io.IOException;

import net.valrefen.picheese.error.server.ServerErrorType;
import net.valrefen.picheese.error.server.exception.NotAuthorizedException;
import net.valrefen.picheese.error.server.exception.ServerBaseException;
import net.valrefen.picheese.error.server.exception.UserAuthException;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;

/**
 * Turns the service's error responses into server exceptions: a refused session (401), a refused
 * user (403), or any other error with its status.
 */
@EBean
public class RestErrorHandler extends DefaultResponseErrorHandler {

    @Override
    public void handleError(ClientHttpResponse response) throws IOException {
        HttpStatus status = response.getStatusCode();
        // 401 and 403 are checked before the general case, which would otherwise catch them.
        if (status == HttpStatus.UNAUTHORIZED) {
            throw new NotAuthorizedException(status.value());
        }
        if (status == HttpStatus.FORBIDDEN) {
            throw new UserAuthException(status.value());
        }
        // Any other error status, for example 404 or 500, becomes an anonymous ServerBaseException
        // with SERVER_ERROR and that status.
        throw new ServerBaseException(ServerErrorType.SERVER_ERROR, null, status.value()) {
        };
    }
}
