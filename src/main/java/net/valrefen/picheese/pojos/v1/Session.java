package net.valrefen.picheese.pojos.v1;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;

/**
 * A session the service issued; userName is null for a device session.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class Session {

    private String sessionId;
    private String userName;

    public String getSessionId() {
        return sessionId;
    }

    public String getUserName() {
        return userName;
    }
}
