/*
 * Tests the upload screen against the rule's fresh server. A titled upload finishes the activity
 * and is listed last by the next fetch. An empty title is refused with an UPLOAD_FAILED alert, and
 * the screen stays open.
 */
package net.valrefen.android.picheese.activity;

import static net.valrefen.android.picheese.PicheeseServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import net.valrefen.android.picheese.PicheeseServerRule;
import net.valrefen.android.picheese.api.rest.Api_;
import net.valrefen.picheese.error.client.ClientErrorType;
import net.valrefen.picheese.pojos.v1.Photo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Rule
    public final PicheeseServerRule server = new PicheeseServerRule();

    @Test
    public void addUploadsTheTitleAndCloses() throws Exception {
        final Upload_ upload = Robolectric.buildActivity(Upload_.class).setup().get();
        upload.linkInput.setText("Camembert");
        upload.add.performClick();

        // isFinishing turns true once the activity calls finish after the upload succeeds.
        waitUntil(upload::isFinishing);
        List<Photo> photos = Api_.getInstance_(upload).getPhotos(1, 10).getEntities();
        // The fresh server holds three photos, so the upload is the fourth and last on page 1 of
        // ten.
        assertEquals("Camembert", photos.get(photos.size() - 1).getTitle());
    }

    @Test
    public void aRefusedUploadStaysOpenAndAlerts() throws Exception {
        final Upload_ upload = Robolectric.buildActivity(Upload_.class).setup().get();
        upload.linkInput.setText("");
        upload.add.performClick();

        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(ClientErrorType.UPLOAD_FAILED.getMsg(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // A refused upload leaves the screen open.
        assertFalse(upload.isFinishing());
    }
}
