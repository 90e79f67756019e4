/*
 * Full-screen help overlay added directly to the window manager above other apps. show does
 * nothing without overlay permission. Otherwise it picks the window type by API level, adds the
 * view and schedules its own removal. A tap or the timer calls hide, which hides the view and
 * detaches it from the window.
 */
package app.ui.views;

import app.ui.binding.OverlayHelpBinding;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import util.Logger;

public class OverlayHelpView extends FrameLayout {
    private OverlayHelpBinding binding;

    public OverlayHelpView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = OverlayHelpBinding.inflate(inflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // A tap anywhere on the overlay dismisses it before the timer fires.
        setOnClickListener(view -> hide());
    }

    private void onAutoDismiss() {
        hide();
    }

    public void hide() {
        setVisibility(GONE);
        final WindowManager mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager != null) {
            // The timer still fires after a tap has already removed the view. removeView then
            // throws for the detached view, and the empty catch swallows it.
            try {
                mWindowManager.removeView(this);
            } catch (Exception ignored) {}
        }
    }

    public void show() {
        if (!Settings.canDrawOverlays(getContext())) {
            return;
        }

        try {
            final WindowManager mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (mWindowManager == null) return;

            int LAYOUT_FLAG;
            // From API 26, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
            // TYPE_PHONE here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
            }

            // TRANSLUCENT lets transparent parts of the help layout show the screen underneath.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
            );
            // If the view is already attached, addView throws and the catch below logs it, so a
            // second show call adds no second window.
            mWindowManager.addView(this, params);
            // the overlay removes itself after five seconds
            postDelayed(this::onAutoDismiss, 5000);
        } catch (Exception e) {
            Logger.logException("show permission help", e);
        }
    }
}
