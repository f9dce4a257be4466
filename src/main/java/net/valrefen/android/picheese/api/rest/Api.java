/*
 * Wraps the REST client as an app-wide singleton bean, turning transport and server errors into
 * client exceptions and keeping the session current. After injection, inject wires the shared
 * interceptor, the error handler and an HttpComponents request factory into the client's
 * RestTemplate. Photo calls that fail with NotAuthorizedException re-authenticate through
 * handleAuth, then repeat the same call. handleAuth reads the API key and any stored user from
 * RestAuthHandler and renews the stored session.
 */
package net.valrefen.android.picheese.api.rest;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.annotations.rest.RestService;
import com.googlecode.androidannotations.api.Scope;

import java.util.ArrayList;
import java.util.List;

import net.valrefen.android.picheese.Log;
import net.valrefen.android.picheese.api.rest.auth.RestAuthHandler;
import net.valrefen.android.picheese.api.rest.auth.RestAuthUser;
import net.valrefen.android.picheese.api.rest.client.RestClientInterceptor;
import net.valrefen.android.picheese.api.rest.error.RestErrorHandler;
import net.valrefen.android.picheese.api.rest.request.RestRequestUploadPhotoImage;
import net.valrefen.picheese.error.client.ClientErrorType;
import net.valrefen.picheese.error.client.exception.AuthException;
import net.valrefen.picheese.error.client.exception.ConnectionFailedException;
import net.valrefen.picheese.error.client.exception.UpdateApplicationException;
import net.valrefen.picheese.error.server.exception.NotAuthorizedException;
import net.valrefen.picheese.error.server.exception.ServerBaseException;
import net.valrefen.picheese.error.server.exception.UserAuthException;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Session;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

@EBean(scope = Scope.Singleton)
public class Api implements PicheeseRestClient {

    private static final String TAG = Api.class.getName();

    @RestService
    PicheeseRestClient picheeseRestClient;

    @Bean
    RestErrorHandler restErrorHandler;

    @Bean
    RestClientInterceptor restClientInterceptor;

    /**
     * Taken from the client's template in inject and exposed statically, so it stays null until
     * the singleton has been built.
     */
    private static List<HttpMessageConverter<?>> messageConverters;

    /**
     * An initial setup for a Rest Service Client
     */
    @AfterInject
    void inject() {
        // Init connection
        Log.d(TAG, "Api init start");
        // Configures the template the client sends through, so every later request passes the
        // interceptor and the error handler.
        RestTemplate restTemplate = picheeseRestClient.getRestTemplate();
        List<ClientHttpRequestInterceptor> interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        interceptors.add(restClientInterceptor);
        restTemplate.setInterceptors(interceptors);
        restTemplate.setErrorHandler(restErrorHandler);
        messageConverters = restTemplate.getMessageConverters();

        // Replaces the default request factory so requests go through Apache HttpComponents.
        HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
        restTemplate.setRequestFactory(requestFactory);
        Log.d(TAG, "Api init end");
    }

    /**
     * Auth the device
     *
     * @param key - api key
     * @return User session
     */
    @Override
    public Session auth(String key) {
        Log.d(TAG, "auth(key)");
        // The key argument is not used; handleAuth reads the API key from RestAuthHandler, and if
        // a user is stored there it logs in as that user rather than as the device.
        return handleAuth();
    }

    /**
     * Auth a user
     *
     * @param key      - api key
     * @param userName - name of a user
     * @param email    - user email
     * @return User session
     */
    @Override
    public Session auth(String key, String userName, String email) {
        Log.d(TAG, "auth(key, %s, %s)", userName, email);
        // A user login needs both name and email; if either is null this falls back to a device
        // login with the stored key.
        return handleAuth(userName, email);
    }

    /**
     * Get a collection of photos from a web service
     *
     * @param page  - number of a page
     * @param limit - maximum number of results
     * @return Collections with photos information
     */
    @Override
    public CollectionPhoto getPhotos(int page, int limit) {
        Log.d(TAG, "getPhotos(%d, %d)", page, limit);
        CollectionPhoto result;
        try {
            result = picheeseRestClient.getPhotos(page, limit);
        } catch (ResourceAccessException e) {
            throw new ConnectionFailedException(ClientErrorType.CONNECTION_FAILED);
        } catch (NotAuthorizedException e) {
            // Re-authenticates, then repeats the request with the same page and limit; the retry
            // goes through this method again, so its failures are mapped the same way.
            handleAuth();
            result = getPhotos(page, limit);
        } catch (final ServerBaseException e) {
            // Any other server error is reported as an update-required error that carries the
            // connection-failed type.
            throw new UpdateApplicationException(ClientErrorType.CONNECTION_FAILED);
        }
        return result;
    }

    /**
     * Upload an image to the service
     *
     * @param upload - image to upload
     */
    @Override
    public void uploadPhotoImage(final RestRequestUploadPhotoImage upload) {
        Log.d(TAG, "uploadPhotoImage(\"%s\", \"%s\", image)", upload.getTitle(), upload.getDescription());
        try {
            picheeseRestClient.uploadPhotoImage(upload);
        } catch (ResourceAccessException e) {
            throw new ConnectionFailedException(ClientErrorType.CONNECTION_FAILED);
        } catch (NotAuthorizedException e) {
            handleAuth();
            // Retries with the same upload object once the new session has been stored.
            uploadPhotoImage(upload);
        } catch (final ServerBaseException e) {
            throw new UpdateApplicationException(ClientErrorType.UPLOAD_FAILED);
        }
    }

    @Override
    public RestTemplate getRestTemplate() {
        return null;
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
    }

    public static List<HttpMessageConverter<?>> getMessageConverters() {
        return messageConverters;
    }

    private Session handleAuth() {
        Log.d(TAG, "handleAuth()");
        RestAuthUser user = RestAuthHandler.getUser();
        // Example: with a stored user, its name and email go to the two-argument overload; with
        // none, the two nulls select the device login.
        return user == null ? handleAuth(null, null) : handleAuth(user.getName(), user.getEmail());
    }

    private Session handleAuth(String userName, String email) {
        Log.d(TAG, "handleAuth(%s, %s)", userName, email);
        try {
            String key = RestAuthHandler.getApiKey();
            Session newSession;
            if (userName != null && email != null) {
                newSession = picheeseRestClient.auth(key, userName, email);
                // The email is stored only after the user login returned without throwing.
                RestAuthHandler.setUserEmail(email);
            } else {
                newSession = picheeseRestClient.auth(key);
            }
            // A missing session in the response is treated as a client that needs updating.
            if (newSession == null) {
                throw new UpdateApplicationException(ClientErrorType.UPDATE_APPLICATION);
            }
            // The session is renewed before returning, so a caller that retries its request does
            // so after the stored session has been replaced.
            RestAuthHandler.renewSession(newSession);
            return newSession;
        } catch (ResourceAccessException e) {
            throw new ConnectionFailedException(ClientErrorType.CONNECTION_FAILED);
        } catch (NotAuthorizedException e) {
            // A login rejected as unauthorized is not retried here and becomes an update-required
            // error, while a rejected user becomes AuthException.
            throw new UpdateApplicationException(ClientErrorType.UPDATE_APPLICATION);
        } catch (UserAuthException e) {
            throw new AuthException(ClientErrorType.AUTH_FAILED);
        } catch (ServerBaseException e) {
            throw new UpdateApplicationException(ClientErrorType.UPDATE_APPLICATION);
        }
    }

}
