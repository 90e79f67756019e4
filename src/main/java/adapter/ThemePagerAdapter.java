/*
 * Feeds a ViewPager one PageFragment per SelectThemeItem in items, and keeps the fragments that
 * are now attached in pages so they can be redrawn. instantiateItem links each fragment to this
 * adapter and its position, then calls update() to fill its view. onViewCreated calls update()
 * again, because the view may not exist yet when the fragment is instantiated. selectPage and
 * setItemChecked change the shared selection and check state, then redraw every tracked page.
 */
package adapter;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alnolor.base.dao.BaseTypeface;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.SelectThemeItem;

import java.util.ArrayList;

/**
 * Pages of the theme picker, one fragment per item; the pager position is the list index. A page
 * shows its item's title in the item's typeface and its preview. One page is the selected one;
 * a checked page shows its title in the regular font instead.
 */
public class ThemePagerAdapter extends FragmentPagerAdapter {
    /**
     * The live list that getItems() hands out; a pager position is an index into it.
     */
    private final ArrayList<SelectThemeItem> items = new ArrayList<>();
    /**
     * Holds only fragments that are between instantiateItem and destroyItem, so redraws never
     * reach a detached page.
     */
    private final ArrayList<PageFragment> pages = new ArrayList<>();
    /**
     * A position with no entry reads as false, so pages start unchecked.
     */
    private final SparseBooleanArray checked = new SparseBooleanArray();
    /**
     * -1 matches no position, so no page view is selected until selectPage is called.
     */
    private int selectedPage = -1;

    public ThemePagerAdapter(FragmentManager fragmentManager) {
        // Only the current page's fragment is resumed; the others stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public ArrayList<SelectThemeItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the fragment manager has no fragment for this position. The fragment
        // gets no arguments, so its adapter and position are set in instantiateItem.
        return new PageFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super gives back the fragment the manager already holds for this position, or a new one
        // from getItem.
        PageFragment page = (PageFragment) super.instantiateItem(container, position);
        page.adapter = this;
        page.position = position;
        // A reattached fragment is the same object, so this check keeps pages free of duplicates.
        if (!pages.contains(page)) {
            pages.add(page);
        }
        // If the view is not created yet, update() returns at once and onViewCreated fills the
        // view later.
        page.update();
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the fragment is detached, so a later updatePages() skips it.
        pages.remove(object);
        super.destroyItem(container, position, object);
    }

    public void selectPage(int position) {
        selectedPage = position;
        updatePages();
    }

    public void setItemChecked(int position, boolean isChecked) {
        checked.put(position, isChecked);
        updatePages();
    }

    private void updatePages() {
        for (PageFragment page : pages) {
            page.update();
        }
    }

    public static class PageFragment extends Fragment {
        private ThemePagerAdapter adapter;
        private int position;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.item_select_theme, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            update();
        }

        /**
         * Does nothing until the fragment has both a view and an adapter, which covers a fragment
         * the system recreates before instantiateItem links it. A checked position uses the
         * regular typeface. For example, setItemChecked(2, true) shows page 2's title in Roboto
         * regular.
         */
        void update() {
            View view = getView();
            if (view == null || adapter == null) {
                return;
            }
            // position must be a valid index into items, or get throws.
            SelectThemeItem item = adapter.items.get(position);
            TextViewExt title = view.findViewById(R.id.select_theme_title);
            title.setText(item.getTitle());
            title.setTypeface(adapter.checked.get(position) ? BaseTypeface.getRegular() : item.getTypeface());
            ImageViewExt preview = view.findViewById(R.id.select_theme_preview);
            preview.setImageDrawable(item.getPreview(getResources().getConfiguration()));
            view.setSelected(position == adapter.selectedPage);
        }
    }
}
