/*
 * Tests PhotoViewActivity opened with a Photo extra. Its image loads, its top bar marks the
 * selected list, and a MainScreenTopBar reports a click to the listener it was given.
 */
package net.valrefen.android.picheese.activity;

import static net.valrefen.android.picheese.PicheeseServerRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import net.valrefen.android.picheese.MainScreenTopBar;
import net.valrefen.android.picheese.MainScreenTopBar.LinksListType;
import net.valrefen.android.picheese.PicheeseServerRule;
import net.valrefen.android.picheese.R;
import net.valrefen.android.picheese.api.rest.Api_;
import net.valrefen.picheese.pojos.v1.Photo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Rule
    public final PicheeseServerRule server = new PicheeseServerRule();

    @Test
    public void showsThePhotoUnderTheTopBar() throws Exception {
        // Fetches page 1 of ten straight through the api; index 1 is gouda.png, the second of the
        // three photos.
        Photo gouda = Api_.getInstance_(RuntimeEnvironment.getApplication()).getPhotos(1, 10).getEntities().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra(PhotoViewActivity.LINK_DATA, gouda);
        final PhotoViewActivity details = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        // gouda.png is 50 pixels wide.
        final ImageView image = details.findViewById(R.id.linkView);
        waitUntil(() -> image.getDrawable().getIntrinsicWidth() == 50);
        // WEEK is selected when the screen opens, before any click.
        assertSelected(details, LinksListType.WEEK);

        details.findViewById(R.id.latest).performClick();
        assertSelected(details, LinksListType.LATEST);

        // A one-slot array is used because the lambda may only capture effectively final locals,
        // but it may change an element.
        final LinksListType[] told = new LinksListType[1];
        new MainScreenTopBar(details, type -> told[0] = type);
        // With the second bar built, clicking login is expected to report ALL to its listener.
        details.findViewById(R.id.login).performClick();
        assertEquals(LinksListType.ALL, told[0]);
    }

    /**
     * Checks every type's button: only the given one may be selected, and a failure message names
     * the type.
     */
    private static void assertSelected(PhotoViewActivity details, LinksListType selected) {
        for (LinksListType type : LinksListType.values()) {
            assertEquals(type.name(), type == selected, details.findViewById(type.getLayoutId()).isSelected());
        }
    }
}
