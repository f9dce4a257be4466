/*
 * Jackson fills both fields; it is Serializable because it is part of a Photo sent in an intent
 * extra.
 */
package net.valrefen.picheese.pojos.v1;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;

/**
 * Where a photo's images are served.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class PhotoUrl implements Serializable {

    /**
     * The thumbnail is a separate image: gouda's thumbnail is 150 pixels wide, its normal image
     * 50.
     */
    private String thumbnail;
    private String normal;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getNormal() {
        return normal;
    }
}
