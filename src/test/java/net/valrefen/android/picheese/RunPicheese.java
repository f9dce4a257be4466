package net.valrefen.android.picheese;

import static net.valrefen.android.picheese.PicheeseServerRule.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Not a test: starts Picheese as its launcher does, under Robolectric against the server
 * stand-in, and prints what its first screen shows. The README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunPicheese {

    @Rule
    public final PicheeseServerRule server = new PicheeseServerRule();

    @Test
    public void start() throws Exception {
        final Main_ main = PicheeseServerRule.launch();
        waitUntil(() -> main.gallery.getSelectedView() != null || ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null) {
            System.out.println("Picheese shows the alert: " + shadowOf(alert).getMessage());
        } else {
            System.out.println("Picheese shows " + main.gallery.getCount() + " photos from " + server.server.getRootUrl()
                    + "; selected: " + main.galImageAdapter.getItem(main.selectedImagePosition).getTitle());
        }
    }
}
