/*
 * Server failures that RestErrorHandler picks by HTTP status: 401, 403, and any other error
 * status.
 */
package net.valrefen.picheese.error.server;

public enum ServerErrorType {

    NOT_AUTHORIZED("The session is not valid"),
    USER_AUTH_FAILED("The user was refused"),
    SERVER_ERROR("The server could not handle the request");

    private final String msg;

    private ServerErrorType(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
