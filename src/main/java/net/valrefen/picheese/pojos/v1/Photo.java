/*
 * One photo as the service sends it. Jackson fills the private fields, and Serializable lets it
 * travel in an intent extra.
 */
package net.valrefen.picheese.pojos.v1;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class Photo implements Serializable {

    private String title;
    private PhotoUrl url;

    public String getTitle() {
        return title;
    }

    public PhotoUrl getUrl() {
        return url;
    }
}
