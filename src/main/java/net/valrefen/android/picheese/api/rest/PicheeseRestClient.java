/*
 * Declares the app's REST API: JSON endpoints for device login, user login, paged photo listing
 * and photo upload. Annotations give each method its HTTP verb and a path relative to rootUrl.
 */
package net.valrefen.android.picheese.api.rest;

import com.googlecode.androidannotations.annotations.rest.Accept;
import com.googlecode.androidannotations.annotations.rest.Get;
import com.googlecode.androidannotations.annotations.rest.Post;
import com.googlecode.androidannotations.annotations.rest.Put;
import com.googlecode.androidannotations.annotations.rest.Rest;

import net.valrefen.android.picheese.api.rest.request.RestRequestUploadPhotoImage;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Session;

import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Jackson converts the bodies, and every call asks for application/json.
 */
@Rest(rootUrl = "https://api.example", converters = {MappingJacksonHttpMessageConverter.class})
@Accept("application/json")
public interface PicheeseRestClient {

    // -------------------------------------------------
    //                    Actions
    // -------------------------------------------------

    @Post("/api/picheese/auth?key={key}")
    Session auth(String key);

    // Braced names are URI template variables filled from the arguments of the same name and
    // URL-encoded when expanded.
    @Post("/api/picheese/auth?key={key}&userName={userName}&email={email}")
    Session auth(String key, String userName, String email);

    @Get("/api/picheese/photos?limit={limit}&page={page}")
    CollectionPhoto getPhotos(int page, int limit);

    @Put("/api/picheese/photos")
    void uploadPhotoImage(RestRequestUploadPhotoImage upload);

    // These accessors let callers reconfigure the underlying template, as Api does.
    RestTemplate getRestTemplate();

    void setRestTemplate(RestTemplate restTemplate);

}
