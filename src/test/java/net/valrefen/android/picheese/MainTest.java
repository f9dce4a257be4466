/*
 * Robolectric tests of the photo browser, each against a fresh local server from the rule. One
 * test steps through the three fetched photos with the arrows and checks what the buttons open.
 * The other fetches with the server down and checks that the alert's button fetches again.
 * waitUntil idles the main looper so that results posted from worker threads arrive.
 */
package net.valrefen.android.picheese;

import static net.valrefen.android.picheese.PicheeseServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import net.valrefen.android.picheese.activity.PhotoViewActivity;
import net.valrefen.android.picheese.activity.Upload_;
import net.valrefen.android.picheese.api.rest.auth.RestAuthHandler;
import net.valrefen.picheese.error.client.ClientErrorType;
import net.valrefen.picheese.pojos.v1.Photo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Rule
    public final PicheeseServerRule server = new PicheeseServerRule();

    @Test
    public void showsTheFetchedPhotosAndStepsThroughThem() throws Exception {
        // launch starts whatever activity the manifest names as the launcher, and its cast fails
        // unless that activity is Main_.
        final Main_ main = PicheeseServerRule.launch();
        final ViewAnimator links = main.findViewById(R.id.mainLinksVA);

        // cheddar.png, the first photo, is 40 pixels wide.
        waitUntil(() -> links.getDisplayedChild() == 1 && width(main.selectedImageView) == 40);
        // The photo folder holds three photos and the first is selected, so the left arrow is
        // disabled and the first thumbnail has the selected border.
        assertEquals(3, main.gallery.getCount());
        assertEquals(0, main.gallery.getSelectedItemPosition());
        assertEquals(R.drawable.arrow_left_disabled, resourceOf(main.leftArrowImageView.getDrawable()));
        assertEquals(R.drawable.selected_image_border, resourceOf(main.gallery.getSelectedView().getBackground()));

        main.rightArrowImageView.performClick();
        // gouda.png is 50 pixels wide; its thumbnail is 150.
        waitUntil(() -> main.gallery.getSelectedItemPosition() == 1 && width(main.selectedImageView) == 50);
        // Leaving position 0 enables the left arrow and gives the first thumbnail the plain
        // border.
        assertEquals(R.drawable.arrow_left_enabled, resourceOf(main.leftArrowImageView.getDrawable()));
        assertEquals(R.drawable.image_border, resourceOf(main.gallery.getChildAt(0).getBackground()));
        // The second click reaches position 2, the last of three, where the right arrow turns
        // disabled.
        main.rightArrowImageView.performClick();
        waitUntil(() -> resourceOf(main.rightArrowImageView.getDrawable()) == R.drawable.arrow_right_disabled);

        // Clicking the large image opens PhotoViewActivity with the selected Photo, the third one,
        // as a Serializable extra.
        main.selectedImageView.performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so later calls see only
        // newer starts.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("roquefort.png", ((Photo) details.getSerializableExtra(PhotoViewActivity.LINK_DATA)).getTitle());

        main.findViewById(R.id.upload).performClick();
        assertEquals(Upload_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.top).performClick();
        assertEquals(Main_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedFetchShowsTheAlertWhoseOkFetchesAgain() throws Exception {
        // Stopping the server before launch makes the first fetch fail to connect.
        server.server.stop();
        final Main_ main = PicheeseServerRule.launch();

        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ClientErrorType.CONNECTION_FAILED.getMsg(), shadowOf(alert).getMessage());
        // No adapter is set yet: the right arrow and the large view do nothing.
        main.rightArrowImageView.performClick();
        main.selectedImageView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // The rule reuses its port, which the api has already read, so after the restart the
        // neutral button's retry reaches the new server.
        server.start(RestAuthHandler.getApiKey());
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitUntil(() -> main.gallery.getCount() == 3);
    }

    /**
     * Returns -1 when there is no drawable, a width no loaded image has, so the waits keep
     * polling.
     */
    private static int width(ImageView view) {
        return view.getDrawable() == null ? -1 : view.getDrawable().getIntrinsicWidth();
    }

    private static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
