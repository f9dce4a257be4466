package net.valrefen.android.picheese.api.rest.request;

/**
 * Body of an upload; Jackson writes it through its getters, the image as Base64.
 */
public class RestRequestUploadPhotoImage {

    private final String title;
    private final String description;
    private final byte[] image;

    public RestRequestUploadPhotoImage(String title, String description, byte[] image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getImage() {
        return image;
    }
}
