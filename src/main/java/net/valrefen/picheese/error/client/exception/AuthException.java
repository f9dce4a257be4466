/*
 * A refused login; ApiTest expects it carrying AUTH_FAILED.
 */
package net.valrefen.picheese.error.client.exception;

import net.valrefen.picheese.error.client.ClientErrorType;

public class AuthException extends ClientBaseException {

    public AuthException(ClientErrorType error) {
        super(error);
    }
}
