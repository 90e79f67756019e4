/*
 * Checks that ThemePagerAdapter changes only the page it is given. The test builds two theme
 * items, both using the MONOSPACE typeface, and shows them in a ViewPager inside a real activity.
 * It then checks, uncheck and selects pages through the adapter and reads each page's title view
 * back. Checking a page should swap only that page's title font, and selecting a page should mark
 * only that page.
 */
package adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alnolor.base.dao.BaseTypeface;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.SelectThemeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import base.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class ThemePagerAdapterTest {

    /**
     * instantiateItem returns the page fragment for the position. The pager has already created
     * it, so its view and title exist.
     */
    private static TextView title(ViewPager pager, int position) {
        ThemePagerAdapter.PageFragment page = (ThemePagerAdapter.PageFragment)
                pager.getAdapter().instantiateItem(pager, position);
        return page.getView().findViewById(R.id.select_theme_title);
    }

    @Test
    public void checkingAndSelectingChangeOnlyTheGivenPage() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ThemePagerAdapter adapter = new ThemePagerAdapter(activity.getSupportFragmentManager());
        for (String id : new String[]{"0", "1"}) {
            adapter.getItems().add(new SelectThemeItem(id, "Theme " + id, null, null, null, null, Typeface.MONOSPACE));
        }
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        // Runs the pager's pending fragment work, so both pages have views before the adapter
        // changes them.
        shadowOf(Looper.getMainLooper()).idle();

        // Checking page 0 gives its title the regular typeface. Page 1 keeps the MONOSPACE
        // typeface it was built with.
        adapter.setItemChecked(0, true);
        assertSame(BaseTypeface.getRegular(), title(pager, 0).getTypeface());
        assertSame(Typeface.MONOSPACE, title(pager, 1).getTypeface());

        adapter.selectPage(1);
        // The selected state sits on the title's parent, not on the title itself.
        assertTrue(((View) title(pager, 1).getParent()).isSelected());
        assertFalse(((View) title(pager, 0).getParent()).isSelected());

        // Unchecking puts back the item's own typeface, not the regular one.
        adapter.setItemChecked(0, false);
        assertSame(Typeface.MONOSPACE, title(pager, 0).getTypeface());
    }
}
