/*
 * Singleton subclass that builds the REST client and the two helper beans by hand, then runs
 * inject before getInstance_ hands it out.
 */
package net.valrefen.android.picheese.api.rest;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import net.valrefen.android.picheese.api.rest.client.RestClientInterceptor_;
import net.valrefen.android.picheese.api.rest.error.RestErrorHandler_;

public final class Api_
    extends Api
{

    private Context context_;

    private Api_(Context context) {
        context_ = context;
        init_();
    }

    public static Api_ getInstance_(Context context) {
        if (instance_ == null) {
            // The first caller's context decides, and only its application context is kept, so the
            // singleton holds no Activity; later calls ignore their argument.
            instance_ = new Api_(context.getApplicationContext());
        }
        return instance_;
    }

    private void init_() {
        if (this.context_ instanceof Activity) {
            Activity context_ = ((Activity) this.context_);
        }
        // All three fields must be set before inject, which reads each of them.
        picheeseRestClient = new PicheeseRestClient_();
        restErrorHandler = RestErrorHandler_.getInstance_(context_);
        restClientInterceptor = RestClientInterceptor_.getInstance_(context_);
        inject();
    }

    public void rebind(Context context) {
    }

    public View findViewById(int id) {
        return ((Activity) context_).findViewById(id);
    }

    public void afterSetContentView_() {
        if (context_ instanceof Activity) {
            ((RestErrorHandler_) restErrorHandler).afterSetContentView_();
            ((RestClientInterceptor_) restClientInterceptor).afterSetContentView_();
        }
    }

    private static Api_ instance_;

}
