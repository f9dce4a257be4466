/*
 * Builds a new interceptor on each getInstance_ call and keeps the context it is given; its
 * afterSetContentView_ does nothing.
 */
package net.valrefen.android.picheese.api.rest.client;

import android.content.Context;

public final class RestClientInterceptor_
    extends RestClientInterceptor
{

    private Context context_;

    private RestClientInterceptor_(Context context) {
        context_ = context;
    }

    public static RestClientInterceptor_ getInstance_(Context context) {
        return new RestClientInterceptor_(context);
    }

    public void afterSetContentView_() {
    }

}
