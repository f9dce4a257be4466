/*
 * Sets up the upload screen the same way. onCreate asks for a full-screen window without a title
 * and takes the api, and setting the upload layout binds the link input and the add button before
 * calling setupUI. showAlert moves to the UI thread through a Handler.
 */
package net.valrefen.android.picheese.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import net.valrefen.android.picheese.R;
import net.valrefen.android.picheese.api.rest.Api_;
import net.valrefen.picheese.error.client.exception.ClientBaseException;

public final class Upload_
    extends Upload
{

    private Handler handler_ = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // This call goes through the override below, so the views are bound before onCreate
        // returns.
        setContentView(R.layout.upload);
    }

    private void init_(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        api = Api_.getInstance_(this);
    }

    private void afterSetContentView_() {
        linkInput = ((EditText) findViewById(R.id.linkInput));
        add = ((Button) findViewById(R.id.add));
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
        // handler_ belongs to the thread that built the activity, the UI thread, so alerts raised
        // on worker threads show there.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                Upload_.super.showAlert(ce);
            }

        }
        );
    }

}
