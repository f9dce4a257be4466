/*
 * Supplies an Android adapter view with the photos of one CollectionPhoto, leaving layout and view
 * creation to subclasses, which load images with the downloader set up here.
 */
package net.valrefen.android.picheese.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import net.valrefen.android.picheese.image.ImageDownloader;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Photo;

public abstract class PhotosBaseAdapter extends BaseAdapter {

    protected final ImageDownloader mImageDownloader = new ImageDownloader();
    protected final CollectionPhoto collectionPhoto;
    private Context context;

    public PhotosBaseAdapter(Context c, CollectionPhoto collectionPhoto) {
        this.context = c;
        this.collectionPhoto = collectionPhoto;

        mImageDownloader.setMode(ImageDownloader.Mode.CORRECT);
    }

    @Override
    public int getCount() {
        // The collection must be non-null, and count and items read its entity list at each call,
        // so they follow that list as it is at that moment.
        return this.collectionPhoto.getEntities().size();
    }

    @Override
    public Photo getItem(int position) {
        return this.collectionPhoto.getEntities().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a photo if the list is reordered.
        return position;
    }

    protected abstract int getItemLayoutId();

    public CollectionPhoto getCollectionPhoto() {
        return collectionPhoto;
    }

    public Context getContext() {
        return context;
    }

}
