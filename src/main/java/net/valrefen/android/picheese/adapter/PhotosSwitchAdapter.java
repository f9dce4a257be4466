package net.valrefen.android.picheese.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Photo;

public class PhotosSwitchAdapter extends PhotosBaseAdapter {

    public PhotosSwitchAdapter(Context c, CollectionPhoto collectionPhoto) {
        super(c, collectionPhoto);
    }

    @Override
    protected int getItemLayoutId() {
        // No layout resource; both image views are built in code in getView.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            holder.thumbnailImageView = new ImageView(getContext());
            holder.normalImageView = new ImageView(getContext());

            holder.thumbnailImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Fixed 150 by 90 pixel gallery cell; FIT_XY stretches the image to it without keeping
            // its aspect ratio.
            holder.thumbnailImageView.setLayoutParams(new Gallery.LayoutParams(150, 90));
            // The holder is stored on the thumbnail view, and a recycled convertView is read back
            // through this tag.
            holder.thumbnailImageView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled view may have shown another position, so the images are fetched each time.
        // A position past the end falls back to the first photo.
        Photo photo = getItem(position < getCount() ? position : 0);
        if (photo != null) {
            mImageDownloader.download(photo.getUrl().getThumbnail(), holder.thumbnailImageView);
            mImageDownloader.download(photo.getUrl().getNormal(), holder.normalImageView);
        }
        // Without a parent the full-size image is requested, otherwise the thumbnail
        return parent == null ? holder.normalImageView : holder.thumbnailImageView;
    }

    private static class ViewHolder {
        ImageView                 normalImageView;
        ImageView                 thumbnailImageView;
    }

}
