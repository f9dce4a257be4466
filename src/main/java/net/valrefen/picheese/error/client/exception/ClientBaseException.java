package net.valrefen.picheese.error.client.exception;

import net.valrefen.picheese.error.client.ClientErrorType;

/**
 * A failure to show to the user; its message is the error type's.
 */
public abstract class ClientBaseException extends RuntimeException {

    public ClientBaseException(ClientErrorType error) {
        super(error.getMsg());
    }
}
