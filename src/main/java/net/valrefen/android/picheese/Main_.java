/*
 * Sets up the photo browser screen. onCreate requests a full-screen window without a title and
 * takes the api. Setting the main layout then binds the gallery, the arrows and the large image
 * view, runs the api's post-layout step and calls setupUI. showAlert goes through a Handler made
 * on the UI thread, so it can be called from a background thread.
 */
package net.valrefen.android.picheese;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Gallery;
import android.widget.ImageView;

import net.valrefen.android.picheese.api.rest.Api_;
import net.valrefen.picheese.error.client.exception.ClientBaseException;

public final class Main_
    extends Main
{

    private Handler handler_ = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }

    private void init_(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        api = Api_.getInstance_(this);
    }

    private void afterSetContentView_() {
        leftArrowImageView = ((ImageView) findViewById(R.id.leftArrowImageView));
        rightArrowImageView = ((ImageView) findViewById(R.id.rightArrowImageView));
        gallery = ((Gallery) findViewById(R.id.gallery));
        selectedImageView = ((ImageView) findViewById(R.id.selectedImageView));
        ((Api_) api).afterSetContentView_();
        setupUI();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    protected void showAlert(final ClientBaseException ce) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                Main_.super.showAlert(ce);
            }

        }
        );
    }

}
