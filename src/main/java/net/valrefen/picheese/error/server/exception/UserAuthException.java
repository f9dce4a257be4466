/*
 * RestErrorHandler throws it for a 403 response, with USER_AUTH_FAILED and the status.
 */
package net.valrefen.picheese.error.server.exception;

import net.valrefen.picheese.error.server.ServerErrorType;

public class UserAuthException extends ServerBaseException {

    public UserAuthException(int status) {
        super(ServerErrorType.USER_AUTH_FAILED, null, status);
    }
}
