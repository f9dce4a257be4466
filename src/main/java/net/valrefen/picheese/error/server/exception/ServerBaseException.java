/*
 * Unchecked base for server-side failures, pairing a ServerErrorType and a numeric status with the
 * underlying cause; the exception message comes from the error type.
 */
package net.valrefen.picheese.error.server.exception;

import net.valrefen.picheese.error.server.ServerErrorType;

public abstract class ServerBaseException extends RuntimeException{

    private ServerErrorType error;
    private Throwable cause;
    private int status;

    public ServerBaseException(ServerErrorType error, Throwable cause, int status) {
        // A null error throws NullPointerException here.
        super(error.getMsg(), cause);
        this.error = error;
        this.cause = cause;
        this.status = status;
    }

    public Throwable getCause() {
        return cause;
    }

    public ServerErrorType getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }
}
