/*
 * Builds a new error handler on each getInstance_ call and keeps the given context; its
 * afterSetContentView_ hook is empty.
 */
package net.valrefen.android.picheese.api.rest.error;

import android.content.Context;

public final class RestErrorHandler_
    extends RestErrorHandler
{

    private Context context_;

    private RestErrorHandler_(Context context) {
        context_ = context;
    }

    public static RestErrorHandler_ getInstance_(Context context) {
        return new RestErrorHandler_(context);
    }

    public void afterSetContentView_() {
    }

}
