/*
 * A user name and email pair that RestAuthHandler.getUser builds from the session's user name and
 * the stored email, which may be null.
 */
package net.valrefen.android.picheese.api.rest.auth;

/**
 * The user whose session the application holds.
 */
public class RestAuthUser {

    private final String name;
    private final String email;

    public RestAuthUser(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
