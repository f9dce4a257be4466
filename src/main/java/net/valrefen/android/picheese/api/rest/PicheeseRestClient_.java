/*
 * Implements PicheeseRestClient on Spring's RestTemplate. Each call builds a map of URI template
 * variables and a JSON Accept header, sends one exchange to rootUrl plus the endpoint path and
 * returns the decoded body. The template is created in the constructor but can be swapped or
 * reconfigured through the accessors, and any exception the template or its error handler throws
 * reaches the caller unchanged.
 */
package net.valrefen.android.picheese.api.rest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.valrefen.android.picheese.api.rest.request.RestRequestUploadPhotoImage;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Session;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class PicheeseRestClient_
    implements PicheeseRestClient
{

    /**
     * Every request uses this template; one set through setRestTemplate affects only later calls.
     */
    private RestTemplate restTemplate;
    private String rootUrl;

    public PicheeseRestClient_() {
        restTemplate = new RestTemplate();
        // Adds Jackson to the template's default converters so JSON bodies map to CollectionPhoto
        // and Session.
        restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
        // The default must match rootUrl in the @Rest annotation on PicheeseRestClient; the
        // picheese.rootUrl system property points the client at another server.
        rootUrl = System.getProperty("picheese.rootUrl", "https://api.example");
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    @Override
    public CollectionPhoto getPhotos(int page, int limit) {
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        // Keys must match the braced names in the path; RestTemplate expands them with URL
        // encoding, so page 2 and limit 20 give photos?limit=20&page=2.
        urlVariables.put("limit", limit);
        urlVariables.put("page", page);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        // The entity carries headers only, so the GET has no body.
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(httpHeaders);
        ResponseEntity<CollectionPhoto> response = restTemplate.exchange(rootUrl.concat("/api/picheese/photos?limit={limit}&page={page}"), HttpMethod.GET, requestEntity, CollectionPhoto.class, urlVariables);
        // Returns what the converter decoded, which is null when the response has no body.
        return response.getBody();
    }

    @Override
    public Session auth(String key) {
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("key", key);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(httpHeaders);
        // The key travels in the query string, and the POST body is empty.
        ResponseEntity<Session> response = restTemplate.exchange(rootUrl.concat("/api/picheese/auth?key={key}"), HttpMethod.POST, requestEntity, Session.class, urlVariables);
        return response.getBody();
    }

    @Override
    public Session auth(String key, String userName, String email) {
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("key", key);
        urlVariables.put("userName", userName);
        // Api calls this overload only when both name and email are non-null.
        urlVariables.put("email", email);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(httpHeaders);
        ResponseEntity<Session> response = restTemplate.exchange(rootUrl.concat("/api/picheese/auth?key={key}&userName={userName}&email={email}"), HttpMethod.POST, requestEntity, Session.class, urlVariables);
        return response.getBody();
    }

    @Override
    public void uploadPhotoImage(RestRequestUploadPhotoImage image) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        // Unlike the other calls, the upload object itself becomes the request body.
        HttpEntity<RestRequestUploadPhotoImage> requestEntity = new HttpEntity<RestRequestUploadPhotoImage>(image, httpHeaders);
        // A null response type discards any response body, so failures show only as exceptions.
        restTemplate.exchange(rootUrl.concat("/api/picheese/photos"), HttpMethod.PUT, requestEntity, null);
    }


}
