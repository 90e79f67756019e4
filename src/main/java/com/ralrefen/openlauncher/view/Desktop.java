/*
 * Lays items out in a four-column GridLayout filled left to right. Each item is one TextViewExt
 * with the icon drawn above the label.
 */
package com.ralrefen.openlauncher.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.GridLayout;

import com.alnolor.base.view.TextViewExt;
import com.ralrefen.openlauncher.model.Item;

/**
 * The launcher's desktop: a grid of items, each shown as its icon over its label.
 */
public class Desktop extends GridLayout {
    private static final int COLUMNS = 4;

    public Desktop(Context context) {
        super(context);
        setColumnCount(COLUMNS);
    }

    /**
     * Adds the item after the last one on the desktop.
     */
    public void addItemVaoDit(Item item, int page) {
        // 48 dp in pixels; for example, density 2.0 gives 96 px.
        int iconSize = Math.round(48 * getResources().getDisplayMetrics().density);
        TextViewExt view = new TextViewExt(getContext());
        view.setText(item.getLabel());
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        // -1 asks for the icon at its own size. Bounds are set right after, because
        // setCompoundDrawables draws a drawable by its bounds.
        Drawable icon = item.getIconProvider().getDrawableSynchronously(-1);
        // A null icon leaves a label with nothing above it.
        if (icon != null) {
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        view.setCompoundDrawables(null, icon, null, null);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Each cell takes a quarter of the screen width; for example, 1080 px gives 270 px.
        params.width = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        addView(view, params);
    }
}
