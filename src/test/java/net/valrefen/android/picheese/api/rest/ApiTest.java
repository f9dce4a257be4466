/*
 * Tests the REST api against a fresh server per test. It covers paged fetches, device and user
 * logins, uploads, and how failures reach callers as a ClientBaseException of a given class and
 * message. Each test starts from the folder's three photos because the rule starts a new server.
 */
package net.valrefen.android.picheese.api.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.valrefen.android.picheese.PicheeseServerRule;
import net.valrefen.android.picheese.api.rest.auth.RestAuthHandler;
import net.valrefen.android.picheese.api.rest.request.RestRequestUploadPhotoImage;
import net.valrefen.picheese.error.client.ClientErrorType;
import net.valrefen.picheese.error.client.exception.AuthException;
import net.valrefen.picheese.error.client.exception.ClientBaseException;
import net.valrefen.picheese.error.client.exception.ConnectionFailedException;
import net.valrefen.picheese.error.client.exception.UpdateApplicationException;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Rule
    public final PicheeseServerRule server = new PicheeseServerRule();

    private Api api;

    @Before
    public void setUp() {
        // After the rule has set the root URL that the singleton reads when it is first built.
        api = Api_.getInstance_(RuntimeEnvironment.getApplication());
    }

    @Test
    public void getPhotosRenewsTheSessionAndReturnsTheAskedPage() {
        // The server is new, so the stored session is refused first.
        CollectionPhoto photos = api.getPhotos(1, 10);

        // Page 1 of ten holds all three photos, with cheddar.png first.
        assertEquals(3, photos.getEntities().size());
        assertEquals("cheddar.png", photos.getEntities().get(0).getTitle());
        assertTrue(photos.getEntities().get(0).getUrl().getNormal().startsWith(server.server.getRootUrl()));
        // Page 2 with a limit of 2 skips the first two photos, so it starts with the third,
        // roquefort.png.
        assertEquals("roquefort.png", api.getPhotos(2, 2).getEntities().get(0).getTitle());
    }

    @Test
    public void authRenewsDeviceAndUserSessions() {
        // Each auth call renews the session RestAuthHandler holds: first a device session, then a
        // user session.
        Session device = api.auth(RestAuthHandler.getApiKey());
        Session user = api.auth(RestAuthHandler.getApiKey(), "emmental", "emmental@example.org");

        assertNotEquals(device.getSessionId(), user.getSessionId());
        // getUser builds the user from the session's user name and the email that the last call
        // stored.
        assertEquals("emmental", RestAuthHandler.getUser().getName());
        assertEquals("emmental@example.org", RestAuthHandler.getUser().getEmail());
        // An email without an at sign is refused with AuthException.
        expect(AuthException.class, ClientErrorType.AUTH_FAILED, () -> api.auth(RestAuthHandler.getApiKey(), "brie", "no-at"));
        // The refused login leaves the earlier user session in place; Session defines no equals,
        // so this must be the same object.
        assertEquals(user, RestAuthHandler.getSession());
    }

    @Test
    public void uploadIsListedByTheNextFetch() {
        api.uploadPhotoImage(new RestRequestUploadPhotoImage("mozzarella", "fresh", new byte[] {1, 2}));

        CollectionPhoto photos = api.getPhotos(1, 10);
        // Three photos plus the upload make four, with the upload last at index 3.
        assertEquals(4, photos.getEntities().size());
        assertEquals("mozzarella", photos.getEntities().get(3).getTitle());
    }

    @Test
    public void failuresReachTheScreensAsClientErrors() throws Exception {
        // A request for page 0 fails, and the api reports it as UpdateApplicationException
        // carrying CONNECTION_FAILED.
        expect(UpdateApplicationException.class, ClientErrorType.CONNECTION_FAILED, () -> api.getPhotos(0, 10));
        expect(UpdateApplicationException.class, ClientErrorType.UPLOAD_FAILED,
                () -> api.uploadPhotoImage(new RestRequestUploadPhotoImage("", "no title", new byte[0])));

        // A server that no longer knows this application's key.
        server.server.stop();
        // On the same port, a server that knows only another key refuses this application's key.
        server.start("retired-key");
        expect(UpdateApplicationException.class, ClientErrorType.UPDATE_APPLICATION, () -> api.getPhotos(1, 10));

        server.server.stop();
        expect(ConnectionFailedException.class, ClientErrorType.CONNECTION_FAILED, () -> api.getPhotos(1, 10));
        // Leaves a running server for the rule's after() to stop.
        server.start(RestAuthHandler.getApiKey());
    }

    /**
     * Passes only if the call throws exactly this class, not a subclass, with the type's message;
     * exceptions outside ClientBaseException propagate.
     */
    private static void expect(Class<? extends ClientBaseException> type, ClientErrorType error, Runnable call) {
        try {
            call.run();
            fail("expected " + type.getSimpleName());
        } catch (ClientBaseException e) {
            assertEquals(type, e.getClass());
            assertEquals(error.getMsg(), e.getMessage());
        }
    }
}
