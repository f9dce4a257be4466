/*
 * Raised when the server cannot be reached; ApiTest expects it with CONNECTION_FAILED.
 */
package net.valrefen.picheese.error.client.exception;

import net.valrefen.picheese.error.client.ClientErrorType;

public class ConnectionFailedException extends ClientBaseException {

    public ConnectionFailedException(ClientErrorType error) {
        super(error);
    }
}
