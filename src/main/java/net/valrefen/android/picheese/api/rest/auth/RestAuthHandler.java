package net.valrefen.android.picheese.api.rest.auth;

import net.valrefen.picheese.pojos.v1.Session;

/**
 * Holds the api key, the current session and the email of its user for the whole application.
 */
public final class RestAuthHandler {

    private static final String API_KEY = "picheese-android-1";

    private static Session session;
    private static String userEmail;

    private RestAuthHandler() {
    }

    public static String getApiKey() {
        return API_KEY;
    }

    public static synchronized Session getSession() {
        return session;
    }

    public static synchronized void renewSession(Session newSession) {
        session = newSession;
    }

    public static synchronized void setUserEmail(String email) {
        userEmail = email;
    }

    /**
     * @return the user of the current session, or null for a device session
     */
    public static synchronized RestAuthUser getUser() {
        if (session == null || session.getUserName() == null) {
            return null;
        }
        return new RestAuthUser(session.getUserName(), userEmail);
    }
}
