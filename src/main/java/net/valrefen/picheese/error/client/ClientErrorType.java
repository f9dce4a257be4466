/*
 * Failures shown to the user. Each message becomes the exception message through
 * ClientBaseException, and the tests compare alerts and exceptions against getMsg.
 */
package net.valrefen.picheese.error.client;

public enum ClientErrorType {

    CONNECTION_FAILED("Could not connect to Picheese. Check the connection and try again."),
    UPLOAD_FAILED("The photo could not be uploaded."),
    UPDATE_APPLICATION("Picheese refused this version of the application. Please update it."),
    AUTH_FAILED("Picheese refused the user name or email.");

    private final String msg;

    private ClientErrorType(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
