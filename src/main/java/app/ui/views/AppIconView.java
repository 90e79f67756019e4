/*
 * Draws one app as a square icon centred above a single-line label, painted straight onto the
 * canvas with no child views. Text style and icon size come from the launcher settings when the
 * view is built. onMeasure sizes the view from those settings, and onDraw recomputes the icon
 * offsets before painting the label and then the icon. setApp or the Builder supply the label, the
 * icon and a tap that launches the app. A long press reaches the item actions only once an item
 * has been set.
 */
package app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.alnolor.base.dao.BaseTypeface;

import launcher.ItemActions;
import launcher.AppLauncher;
import launcher.AppSettings;

import util.DimenUtils;
import util.Logger;

public class AppIconView extends View implements Drawable.Callback {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Item item;
    private float iconSize;
    private String label;
    private Drawable icon;
    /**
     * These fields are static, so every instance shares one pair. Each onDraw overwrites both
     * before painting, and drawLabel reads offsetY for its baseline.
     */
    public static float offsetX, offsetY;
    private boolean showLabel = true;

    public AppIconView(Context context) {
        this(context, null);
    }

    public AppIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These values are read only here, so a later settings change does not restyle a view that
        // already exists.
        textPaint.setTextSize(AppSettings.getInstance().getLabelSize());
        textPaint.setColor(AppSettings.getInstance().getLabelColor());
        textPaint.setTypeface(BaseTypeface.getMedium());
        textPaint.setLetterSpacing(Application.getInstance().getLetterSpacing());
        iconSize = AppSettings.settings.getIconSize();
        setOnLongClickListener(this::onLongPress);
    }

    private void drawIcon(Canvas canvas) {
        try {
            if (this.icon == null) return;
            canvas.save();
            canvas.translate(offsetX, offsetY);
            // The bounds are cast to int, so a size of 47.8 is drawn as a 47 px square from the
            // translated origin.
            icon.setBounds(0, 0, (int) iconSize, (int) iconSize);
            icon.draw(canvas);
            canvas.restore();
        } catch (Throwable e) {
            Logger.logError("drawIconDefault", e);
        }
    }

    private void drawLabel(Canvas canvas) {
        if (!TextUtils.isEmpty(label) && showLabel) {
            Rect textBounds = new Rect();
            textPaint.getTextBounds(label, 0, label.length(), textBounds);
            if (textBounds.width() <= 0 || label.length() == 0)
                return;
            // This leaves 8 px of padding on each side. For example, a width of 100 gives
            // availWidth 84: a 60 px label is centred at x = (100 - 60) / 2 = 20, while a 90 px
            // label is ellipsized to 84 px and drawn from x = 8.
            final int availWidth = getWidth() - 16;
            // Both branches put the baseline offsetY above the bottom edge, which matches the gap
            // left above the icon.
            if (textBounds.width() > availWidth) {
                canvas.drawText(TextUtils.ellipsize(label, textPaint, availWidth, TextUtils.TruncateAt.END).toString(),
                        8, getHeight() - offsetY, textPaint);
            } else {
                canvas.drawText(label, ((getWidth() - textBounds.width()) / 2f),
                        getHeight() - offsetY, textPaint);
            }
        }
    }

    private void drawContent(Canvas canvas) {
        // The label is painted first, so the icon covers it wherever the two overlap.
        drawLabel(canvas);
        drawIcon(canvas);
    }

    private boolean onLongPress(View view) {
        // The long press does nothing without an item or a live Home.launcher, and setApp alone
        // never sets an item.
        if (item != null && Home.launcher != null) {
            ItemActions.handleLongPress(Home.launcher, this, item, new DragListener(this), true, false);
        }
        // Returning false reports the long click as not consumed.
        return false;
    }

    public float getIconSize() {
        return iconSize;
    }

    public Item getItem() {
        return item;
    }

    public String getLabel() {
        return label;
    }

    public View getView() {
        return this;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon is centred in the space left after reserving the label height when labels are
        // shown. For example, height 200, iconSize 120 and label height 40 give offsetY 20, and
        // width 160 gives offsetX 20.
        offsetY = (getHeight() - iconSize - (showLabel ? AppSettings.getInstance().getLabelHeight() : 0)) / 2;
        offsetX = (getWidth() - iconSize) / 2;
        drawContent(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, and the width is the icon size rounded up.
        float w = iconSize;
        float h = AppSettings.getInstance().getItemHeight();
        // Fallback when the configured item height is 0. For example, iconSize 100 plus label
        // height 30 plus 140 dp (280 px at density 2) gives 410.
        if (h == 0)
            h = iconSize + (showLabel ? AppSettings.getInstance().getLabelHeight() : 0) + DimenUtils.dpToPx(getContext(), 140);
        setMeasuredDimension((int) Math.ceil(w), (int) Math.ceil((int) h));
    }

    /**
     * Sets the label, the icon and a launch-on-tap listener, replacing any earlier listener, but
     * leaves item null.
     */
    public void setApp(App app) {
        setLabel(app.getLabel());
        setIcon(app.getIconApp());
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLauncher.launchApp(getContext(), app, AppIconView.this);
            }
        });
    }

    /**
     * None of the setters calls invalidate or requestLayout, so a change appears only on the next
     * draw or layout pass.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIconSize(float iconSize) {
        this.iconSize = iconSize;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The constructor creates the view, setupApp fills that same instance, and build returns it,
     * so repeated build calls yield one view.
     */
    public static class Builder {
        private AppIconView view;

        public Builder(Context context) {
            view = new AppIconView(context);
        }

        /**
         * Unlike setApp, this also creates an item for the app, storing position as its X and
         * count as its Y, so long press works on views built here.
         */
        public Builder setupApp(App app, int position, int count) {
            view.setItem(Item.newAppItem(app));
            view.getItem().setX(position);
            view.getItem().setY(count);
            view.setLabel(app.getLabel());
            view.setIcon(app.getIconApp());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppLauncher.launchApp(Builder.this.view.getContext(), app, Builder.this.view);
                }
            });
            return this;
        }

        public AppIconView build() {
            return view;
        }
    }
}
