/*
 * Carries whatever type it is given; ApiTest expects it with three different types.
 */
package net.valrefen.picheese.error.client.exception;

import net.valrefen.picheese.error.client.ClientErrorType;

public class UpdateApplicationException extends ClientBaseException {

    public UpdateApplicationException(ClientErrorType error) {
        super(error);
    }
}
