/*
 * RestErrorHandler throws it for a 401 response, keeping the status together with NOT_AUTHORIZED.
 */
package net.valrefen.picheese.error.server.exception;

import net.valrefen.picheese.error.server.ServerErrorType;

public class NotAuthorizedException extends ServerBaseException {

    public NotAuthorizedException(int status) {
        super(ServerErrorType.NOT_AUTHORIZED, null, status);
    }
}
