/*
 * Shows a full-screen overlay window holding a floating control panel that grows out of a touch
 * button. The panel has a main panel of system actions, a device panel and a shortcut panel of
 * eight app slots. setUp inflates the layout, adds the window once and leaves it GONE;
 * showTouchButton scales the main panel out of the button's center, and hideTouchButton shrinks it
 * back and then runs a deferred action through runAction. A shared animating flag blocks the
 * guarded show and hide calls while an animation runs, and the reveal center fields tie each
 * panel's closing circle to the last panel opened. Slots are stored in AppSettings as
 * "package-class" strings, and EventBus events are posted as the overlay opens and closes.
 */
package touchpanel;

import home.HomeRefresher;

import app.ui.binding.TouchPanelBinding;

import recorder.ScreenRecorderState;

import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.activity.settings.TouchChooseAppActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;

import org.greenrobot.eventbus.EventBus;

import util.ActionEvent;
import util.AppLauncher;
import util.AppRepository;
import util.AppSettings;

/**
 * The class's own onClick and onLongClick serve only the eight shortcut slot views; taps on the
 * bare overlay go to a separate anonymous listener set in setUp, which closes everything.
 */
public class TouchPanel extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Full-screen overlay parameters built in setUp and used for the single windowManager.addView
     * call.
     */
    private WindowManager.LayoutParams windowLayoutParams;
    /**
     * Set in setUp and set to null by detachFromWindow, so null also means the window was already
     * removed and a second detach does nothing.
     */
    private WindowManager windowManager;
    private TouchPanelBinding binding;
    /**
     * True while the shortcut panel shows its remove badges. A long click on a filled slot sets
     * it, and hideShortcutPanel clears it on both its animated and instant paths.
     */
    private boolean editMode = false;
    /**
     * Holds only the most recently created circular reveal; each panel show or hide replaces it.
     */
    private Animator revealAnimator;
    /**
     * Reveal center shared by the show and hide methods: a show sets it to the pressed button's
     * center and a hide reuses it, so a closing panel shrinks toward whichever button last opened
     * a panel.
     */
    private int revealCenterX = 0;
    private int revealCenterY = 0;
    /**
     * Passed as the first radius to createCircularReveal, so the circle starts here: 0 when a
     * panel is shown, the panel's larger side when it is hidden.
     */
    private int revealEndRadius = 0;
    /**
     * Passed as the second, final radius: the main panel's diagonal when showing, 0 when hiding.
     * Example: a 300 by 400 main panel gives hypot 500, so the reveal grows from 0 to 500 px.
     */
    private int revealStartRadius = 0;

    /**
     * Length in ms of the circular reveals of the shortcut and device panels; the main panel's
     * grow and shrink use 300 ms instead, or 0 when touch animation is off.
     */
    private final int animDuration = 400;

    /**
     * Set in each animator's onAnimationStart and cleared in onAnimationEnd. While true,
     * showTouchButton, the four panel show and hide methods and the animated path of
     * hideTouchButton return without doing anything.
     */
    private boolean animating = false;

    /**
     * 30000 ms, so the overlay closes itself 30 seconds after the main panel finishes opening
     * unless the timer is removed first.
     */
    private final int autoHideDelay = 30000;
    /**
     * Closes the overlay with the animated shrink and action 0; scheduled at the end of
     * showTouchButton's animation and removed by cancelAutoHide.
     */
    private Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideTouchButton(true, 0);
        }
    };

    /**
     * All building happens here: setUp adds the window to WindowManager at once, so each instance
     * owns one window until detachFromWindow removes it.
     */
    public TouchPanel(Context context) {
        super(context);
        setUp();
    }

    /**
     * Fits the device panel to the theme background. When the background has a positive width and
     * height, ConstraintLayout gets a ratio string such as "600:400" for a 600 by 400 image, and
     * the inner content is made square at its current measured width. The background is set in
     * every case. Posted from showDevicePanel's animated path, after the panel was made visible.
     */
    private void applyThemeToDevicePanelOnReveal() {
        if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.devicePanel.getLayoutParams();
            lp.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
            binding.devicePanel.setLayoutParams(lp);

            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) binding.devicePanelContent.getLayoutParams();
            lp2.width = binding.devicePanelContent.getWidth();
            lp2.height = binding.devicePanelContent.getWidth();
            binding.devicePanelContent.setLayoutParams(lp2);
        }
        binding.devicePanel.setBg(IconPackManager.get().themeConfig.ass.getBackground());
    }

    /**
     * The same fitting steps, posted from showDevicePanel when touch animation is off.
     */
    private void applyThemeToDevicePanel() {
        if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.devicePanel.getLayoutParams();
            lp.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
            binding.devicePanel.setLayoutParams(lp);

            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) binding.devicePanelContent.getLayoutParams();
            lp2.width = binding.devicePanelContent.getWidth();
            lp2.height = binding.devicePanelContent.getWidth();
            binding.devicePanelContent.setLayoutParams(lp2);
        }
        binding.devicePanel.setBg(IconPackManager.get().themeConfig.ass.getBackground());
    }



    /**
     * Opens the shortcut panel, or does nothing if any animation is running or the panel is
     * already visible. With animation on it grows a circle from the shortcuts button's center to
     * the main panel's diagonal; with it off the panel simply appears. Either way the theme is
     * applied by a posted call, so it runs after the visibility change.
     */
    private void showShortcutPanel() {
        if (animating) {
            return;
        }
        if (binding.shortcutPanel.getVisibility() == VISIBLE) {
            return;
        }


        if (AppSettings.get().isTouchAnimationEnabled()) {
            try {
                // Center of the shortcuts button in its parent's coordinates; a button at x 200
                // with width 80 gives 240. Stored in the shared fields so hideShortcutPanel
                // shrinks back to this point.
                revealCenterX = (int) binding.shortcutsButton.getX() + binding.shortcutsButton.getWidth() / 2;
                revealCenterY = (int) binding.shortcutsButton.getY() + binding.shortcutsButton.getHeight() / 2;
                revealEndRadius = 0;
                revealStartRadius = (int) Math.hypot(binding.mainPanel.getWidth(), binding.mainPanel.getHeight());

                revealAnimator = null;
                revealAnimator = ViewAnimationUtils.createCircularReveal(binding.shortcutPanel,
                        revealCenterX, revealCenterY, revealEndRadius, revealStartRadius);
                // The reveal only clips drawing and never changes visibility, so the panel must be
                // made visible here for the growing circle to show anything.
                binding.shortcutPanel.setVisibility(VISIBLE);
                post(this::applyThemeToShortcutPanelOnReveal);

                revealAnimator.setDuration(animDuration);
                revealAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The guard turns on only when the animator really starts, so calls made
                        // between creation and start still pass the early-return checks.
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the guard here is what lets later show and hide calls through;
                        // the panel stays visible.
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                revealAnimator.start();

            } catch (Exception e) {

            }
        } else {
            // Without animation the panel appears at once and the animating flag is never touched.
            binding.shortcutPanel.setVisibility(VISIBLE);
            post(this::applyThemeToShortcutPanel);

        }

    }

    /**
     * Opens the device panel with the same guards and steps as showShortcutPanel, but centered on
     * the device button.
     */
    private void showDevicePanel() {
        if (animating) {
            return;
        }
        if (binding.devicePanel.getVisibility() == VISIBLE) {
            return;
        }

        if (AppSettings.get().isTouchAnimationEnabled()) {
            // Overwrites the shared reveal center, which hideDevicePanel and hideShortcutPanel
            // both read.
            revealCenterX = (int) binding.deviceButton.getX() + binding.deviceButton.getWidth() / 2;
            revealCenterY = (int) binding.deviceButton.getY() + binding.deviceButton.getHeight() / 2;
            revealEndRadius = 0;
            revealStartRadius = (int) Math.hypot(binding.mainPanel.getWidth(), binding.mainPanel.getHeight());

            revealAnimator = null;
            revealAnimator = ViewAnimationUtils.createCircularReveal(binding.devicePanel,
                    revealCenterX, revealCenterY, revealEndRadius, revealStartRadius);
            binding.devicePanel.setVisibility(VISIBLE);
            post(this::applyThemeToDevicePanelOnReveal);

            revealAnimator.setDuration(animDuration);
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            revealAnimator.start();
        } else {
            binding.devicePanel.setVisibility(VISIBLE);
            post(this::applyThemeToDevicePanel);
        }

    }

    // In edit mode, shows the remove badge on every slot that holds an app
    private void updateShortcutVisibility() {
        // A slot counts as filled when its stored string is non-empty and contains '-', the same
        // test used by refreshShortcutIcons, onClick and onLongClick, so a badge shows exactly
        // where an edit-mode tap would clear the slot.
        if (editMode) {
            String shortcut;
            shortcut = AppSettings.get().getTouchShortcut(0);
            if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
                binding.shortcutRemove0.setVisibility(VISIBLE);
            } else {
                binding.shortcutRemove0.setVisibility(GONE);
            }

            shortcut = AppSettings.get().getTouchShortcut(1);
            if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
                binding.shortcutRemove1.setVisibility(VISIBLE);
            } else {
                binding.shortcutRemove1.setVisibility(GONE);
            }

            shortcut = AppSettings.get().getTouchShortcut(2);
            if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
                binding.shortcutRemove2.setVisibility(VISIBLE);
            } else {
                binding.shortcutRemove2.setVisibility(GONE);
            }

            shortcut = AppSettings.get().getTouchShortcut(3);
            if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
                binding.shortcutRemove3.setVisibility(VISIBLE);
            } else {
                binding.shortcutRemove3.setVisibility(GONE);
            }

            shortcut = AppSettings.get().getTouchShortcut(4);
            if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
                binding.shortcutRemove4.setVisibility(VISIBLE);
            } else {
                binding.shortcutRemove4.setVisibility(GONE);
            }

            shortcut = AppSettings.get().getTouchShortcut(5);
            if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
                binding.shortcutRemove5.setVisibility(VISIBLE);
            } else {
                binding.shortcutRemove5.setVisibility(GONE);
            }

            shortcut = AppSettings.get().getTouchShortcut(6);
            if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
                binding.shortcutRemove6.setVisibility(VISIBLE);
            } else {
                binding.shortcutRemove6.setVisibility(GONE);
            }

            shortcut = AppSettings.get().getTouchShortcut(7);
            if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
                binding.shortcutRemove7.setVisibility(VISIBLE);
            } else {
                binding.shortcutRemove7.setVisibility(GONE);
            }
        } else {
            // Outside edit mode every badge is hidden, whatever the slots hold.
            binding.shortcutRemove0.setVisibility(GONE);
            binding.shortcutRemove1.setVisibility(GONE);
            binding.shortcutRemove2.setVisibility(GONE);
            binding.shortcutRemove3.setVisibility(GONE);
            binding.shortcutRemove4.setVisibility(GONE);
            binding.shortcutRemove5.setVisibility(GONE);
            binding.shortcutRemove6.setVisibility(GONE);
            binding.shortcutRemove7.setVisibility(GONE);
        }

    }

    // action 1 opens the system settings, action 2 selects the desktop, others do nothing
    private void runAction(int action) {
        // Action 0 and any other value skip both branches and only reach the removal below.
        if (action == 1) {
            Intent intent = new Intent("android.settings.SETTINGS");
            // resolveActivity returns null when no activity handles the settings action; the start
            // is then skipped instead of failing with ActivityNotFoundException.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } else if (action == 2) {
            // Runs after the overlay is already hidden, because hideTouchButton calls runAction
            // last.
            AppLauncher.selectDesktop(getContext());
        }
        // Runs for every action, including 0, so each hide that reaches runAction also asks
        // OverlayService to remove the touch panel; any exception here, including one from a null
        // service, is caught and dropped.
        try {
            OverlayService.overlayService.removeTouchPanel();
        } catch (Exception ex) {
        }
    }

    /**
     * Closes the shortcut panel; returns early while animating or when the panel is already GONE.
     * The animated path shrinks the circle toward the last reveal center and hides the panel only
     * when the shrink ends; both paths leave edit mode and refresh the badges.
     */
    private void hideShortcutPanel(boolean animation) {
        if (animating) {
            return;
        }
        if (binding.shortcutPanel.getVisibility() == GONE) {
            return;
        }
        if (animation && AppSettings.get().isTouchAnimationEnabled()) {
            revealAnimator = null;
            // The circle starts at the panel's larger side, e.g. 400 for a 300 by 400 panel, and
            // shrinks to 0 around the stored center.
            revealEndRadius = Math.max(binding.shortcutPanel.getWidth(), binding.shortcutPanel.getHeight());
            revealStartRadius = 0;
            revealAnimator = ViewAnimationUtils.createCircularReveal(binding.shortcutPanel,
                    revealCenterX, revealCenterY, revealEndRadius, revealStartRadius);
            revealAnimator.setDuration(animDuration);
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The panel stays visible until the shrink ends; hiding it earlier would cut
                    // the animation off. Edit mode also ends only here, so the badges remain
                    // during the shrink.
                    binding.shortcutPanel.setVisibility(GONE);
                    animating = false;
                    editMode = false;
                    updateShortcutVisibility();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            revealAnimator.start();
        } else {
            // Instant path, used by hideTouchButton; it is still behind the animating guard above,
            // so a call made mid-animation leaves the panel open.
            binding.shortcutPanel.setVisibility(GONE);
            editMode = false;
            updateShortcutVisibility();
        }
    }

    /**
     * Closes the device panel with the same guards and paths as hideShortcutPanel, but with no
     * edit mode to reset; it shrinks toward the center set by whichever show method ran last.
     */
    private void hideDevicePanel(boolean animation) {
        if (animating) {
            return;
        }
        if (binding.devicePanel.getVisibility() == GONE) {
            return;
        }
        if (animation && AppSettings.get().isTouchAnimationEnabled()) {
            revealAnimator = null;
            revealEndRadius = Math.max(binding.devicePanel.getWidth(), binding.devicePanel.getHeight());
            revealStartRadius = 0;
            revealAnimator = ViewAnimationUtils.createCircularReveal(binding.devicePanel,
                    revealCenterX, revealCenterY, revealEndRadius, revealStartRadius);
            revealAnimator.setDuration(animDuration);
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.devicePanel.setVisibility(GONE);
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            revealAnimator.start();
        } else {
            binding.devicePanel.setVisibility(GONE);
        }
    }

    /**
     * Builds the overlay in a fixed order: inflate and attach the layout, create window
     * parameters, set listeners that keep taps inside panels, add the window, style icons, hide
     * everything, then wire the buttons and load slot icons. The window is added before
     * setVisibility(GONE), so it exists from construction on but shows nothing.
     */
    private void setUp() {
        // The inflated layout fills this view.
        addView((binding = TouchPanelBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))).getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Kept for addView here and removeView in detachFromWindow.
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        setBackgroundColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A full-screen window. NOT_FOCUSABLE keeps key input going to the window
            // below. TRANSLUCENT lets the transparent background show what is underneath.
            windowLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }else{
            // Before Android O the TYPE_APPLICATION_OVERLAY type does not exist, so the older
            // TYPE_PHONE type is used with the same flags.
            windowLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }

        // The window covers the whole screen at the origin; placement is done by moving
        // binding.mainPanel inside it, never the window.
        windowLayoutParams.x = 0;
        windowLayoutParams.y = 0;

        // Taps on the overlay outside any panel close it with the animated shrink and action 0.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTouchButton(true, 0);
            }
        });

        // An empty listener makes the main panel content clickable, so taps inside it are consumed
        // there instead of reaching the overlay listener above, which would close everything.
        binding.mainPanelContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Same reason as above: taps inside the shortcut panel must not fall through and close the
        // overlay.
        binding.shortcutPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Same click sink for the device panel, through ignoreClick.
        binding.devicePanel.setOnClickListener(TouchPanel::ignoreClick);

        // Touch alpha is stored as a percentage: 80 gives an opacity of 0.8 for the whole overlay.
        setAlpha(AppSettings.get().getTouchAlpha() / 100f);

        // Attaches this view as its own window; onDetachedFromWindow later calls detachFromWindow
        // to remove it.
        windowManager.addView(this, windowLayoutParams);
        // INVISIBLE rather than GONE keeps the main panel's place in the layout, whose X and Y
        // showTouchButton and hideTouchButton read and restore.
        binding.mainPanel.setVisibility(INVISIBLE);

        // Posted so it runs on the UI thread after setUp has returned.
        post(this::applyThemeToMainPanel);
        // icon_style 0 tints the back buttons and all slots with the theme icon color; any other
        // style swaps only the back icons for a theme drawable, with no tint.
        if (IconPackManager.get().themeConfig.ass.icon_style == 0) {
            binding.shortcutPanelBack.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.devicePanelBack.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut0.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut1.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut2.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut3.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut4.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut5.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut6.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut7.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
        } else {
            binding.shortcutPanelBack.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230926));
            binding.devicePanelBack.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230926));
        }

        // The overlay starts hidden; showTouchButton is the way to open it.
        setVisibility(GONE);

        // main panel
        binding.notificationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries three routes in turn: the notification center held by OverlayService, then
                // the accessibility global action, then starting OverlayService with a dialog
                // request whose string ids are passed as they stand.
                if (OverlayService.overlayService != null && OverlayService.overlayService.notificationCenter != null) {
                    OverlayService.overlayService.notificationCenter.setVisibility(VISIBLE);
                    OverlayService.overlayService.notificationCenter.show(true);
                    // The home screen is refreshed only when Home.launcher exists.
                    if (Home.launcher != null) {
                        HomeRefresher.refresh(2);
                    }
                } else {
                    if (AccessibilityServiceExt.instance != null) {
                        AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                    } else {
                        OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                                {"title", getContext().getString(2132018416)},
                                {"msg", getContext().getString(2132018413)},
                        });
                    }
                }
                // Closes at once, without the shrink animation and with action 0.
                hideTouchButton(false, 0);
                // Posted after every main-panel button tap; its subscribers are outside this
                // class.
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });
        binding.deviceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device panel opens over the main panel, which stays visible under it.
                showDevicePanel();
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });
        binding.controlCenterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the control center held by OverlayService and then the quick-settings
                // global action; with neither available nothing opens, but the overlay still
                // closes.
                if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null) {
                    OverlayService.overlayService.controlCenter.setVisibility(VISIBLE);
                    OverlayService.overlayService.controlCenter.show(true);
                    if (Home.launcher != null) {
                        HomeRefresher.refresh(2);
                    }
                } else {
                    if (AccessibilityServiceExt.instance != null) {
                        AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
                    }
                }
                hideTouchButton(false, 0);
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });
        binding.desktopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the animated shrink with action 2, so the desktop is selected only after
                // the shrink ends, from runAction.
                hideTouchButton(true, 2);
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });
        binding.recentsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recents needs the accessibility service; without it the same dialog request as
                // for notifications is sent.
                if (AccessibilityServiceExt.instance != null) {
                    AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                } else {
                    OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                            {"title", getContext().getString(2132018416)},
                            {"msg", getContext().getString(2132018413)},
                    });
                }
                hideTouchButton(false, 0);
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });
        binding.shortcutsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showShortcutPanel();
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });

        binding.shortcutPanelBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back buttons use the animated panel hide; for the shortcut panel this also
                // ends edit mode.
                hideShortcutPanel(true);
            }
        });
        binding.devicePanelBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDevicePanel(true);
            }
        });

        // device panel
        binding.quickSettingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Device panel actions close the overlay but, unlike the main panel buttons, post
                // no remove-runnable event.
                if (AccessibilityServiceExt.instance != null) {
                    AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
                } else {
                    OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                            {"title", getContext().getString(2132018416)},
                            {"msg", getContext().getString(2132018413)},
                    });
                }
                hideTouchButton(false, 0);
            }
        });
        binding.powerDialogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccessibilityServiceExt.instance != null) {
                    AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                } else {
                    OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                            {"title", getContext().getString(2132018416)},
                            {"msg", getContext().getString(2132018413)},
                    });
                }
                hideTouchButton(false, 0);
            }
        });
        binding.screenshotButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While ScreenRecorderState.current is set a toast is shown instead of starting
                // another capture; otherwise ScreenRecorderActivity starts in a new task with type
                // 0. Either way the overlay closes.
                if (ScreenRecorderState.current != null) {
                    Toast.makeText(getContext(), 2132018458, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getContext(), ScreenRecorderActivity.class);
                    intent.putExtra("type", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                hideTouchButton(false, 0);
            }
        });
        binding.lockScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GLOBAL_ACTION_LOCK_SCREEN exists only from Android P on; older versions get a
                // toast, and the overlay stays open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (AccessibilityServiceExt.instance != null) {
                        AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                    } else {
                        OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                                {"title", getContext().getString(2132018416)},
                                {"msg", getContext().getString(2132018413)},
                        });
                    }
                    hideTouchButton(false, 0);
                } else {
                    Toast.makeText(getContext(), getContext().getString(2132018875), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The volume buttons leave the overlay open so they can be tapped repeatedly. adjustVolume
        // changes the stream the system picks, FLAG_SHOW_UI shows the volume bar and
        // FLAG_PLAY_SOUND plays a feedback tone.
        binding.volumeUpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
            }
        });
        binding.volumeDownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
            }
        });

        // shortcut slots
        binding.shortcut0.setOnClickListener(this);
        // This class's onClick and onLongClick handle every slot and work out the slot from the
        // view id.
        binding.shortcut0.setOnLongClickListener(this);

        binding.shortcut1.setOnClickListener(this);
        binding.shortcut1.setOnLongClickListener(this);

        binding.shortcut2.setOnClickListener(this);
        binding.shortcut2.setOnLongClickListener(this);

        binding.shortcut3.setOnClickListener(this);
        binding.shortcut3.setOnLongClickListener(this);

        binding.shortcut4.setOnClickListener(this);
        binding.shortcut4.setOnLongClickListener(this);

        binding.shortcut5.setOnClickListener(this);
        binding.shortcut5.setOnLongClickListener(this);

        binding.shortcut6.setOnClickListener(this);
        binding.shortcut6.setOnLongClickListener(this);

        binding.shortcut7.setOnClickListener(this);
        binding.shortcut7.setOnLongClickListener(this);


        // Slot icons are loaded last, after the tint above, so real app icons can clear that tint.
        refreshShortcutIcons();
    }

    /**
     * Click sink for the device panel: having a listener makes the panel consume taps.
     */
    private static void ignoreClick(View v) {

    }


    /**
     * Fits the main panel to the theme background with the same ratio and square-content steps as
     * the other panels; posted from setUp.
     */
    private void applyThemeToMainPanel() {
        if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.mainPanel.getLayoutParams();
            lp.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
            binding.mainPanel.setLayoutParams(lp);

            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) binding.mainPanelContent.getLayoutParams();
            lp2.width = binding.mainPanelContent.getWidth();
            lp2.height = binding.mainPanelContent.getWidth();
            binding.mainPanelContent.setLayoutParams(lp2);
        }
        binding.mainPanel.setBg(IconPackManager.get().themeConfig.ass.getBackground());
    }

    /**
     * Shortcut panel fitting, posted from showShortcutPanel's animated path.
     */
    private void applyThemeToShortcutPanelOnReveal() {
        if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.shortcutPanel.getLayoutParams();
            lp.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
            binding.shortcutPanel.setLayoutParams(lp);

            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) binding.shortcutPanelContent.getLayoutParams();
            lp2.width = binding.shortcutPanelContent.getWidth();
            lp2.height = binding.shortcutPanelContent.getWidth();
            binding.shortcutPanelContent.setLayoutParams(lp2);
        }
        binding.shortcutPanel.setBg(IconPackManager.get().themeConfig.ass.getBackground());
    }

    /**
     * Shortcut panel fitting, posted from showShortcutPanel when touch animation is off.
     */
    private void applyThemeToShortcutPanel() {
        if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.shortcutPanel.getLayoutParams();
            lp.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
            binding.shortcutPanel.setLayoutParams(lp);

            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) binding.shortcutPanelContent.getLayoutParams();
            lp2.width = binding.shortcutPanelContent.getWidth();
            lp2.height = binding.shortcutPanelContent.getWidth();
            binding.shortcutPanelContent.setLayoutParams(lp2);
        }
        binding.shortcutPanel.setBg(IconPackManager.get().themeConfig.ass.getBackground());
    }

    /**
     * Removes a pending auto-hide; the next completed showTouchButton animation schedules it
     * again.
     */
    public void cancelAutoHide() {
        removeCallbacks(autoHideRunnable);
    }

    /**
     * Opens the overlay, or returns while animating or when it is already VISIBLE. It reads the
     * main panel's resting position, moves the panel to the touch button's center at scale 0,
     * makes everything visible, then animates back to rest at full size. When
     * need_show_shortcut_panel is true the shortcut panel opens once the growth ends.
     */
    public void showTouchButton(boolean need_show_shortcut_panel) {
        if (animating) {
            return;
        }
        if (this.getVisibility() == VISIBLE) {
            return;
        }

        float save_x, save_y;
        // The resting target comes from the panel's current X and Y by orientation: portrait takes
        // the smaller as x and the larger as y, landscape the reverse. Example: X 100 and Y 500
        // give (100, 500) in portrait and (500, 100) in landscape.
        if (OverlayService.overlayService.getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            save_x = Math.min(binding.mainPanel.getX(), binding.mainPanel.getY());
            save_y = Math.max(binding.mainPanel.getX(), binding.mainPanel.getY());
        } else {
            save_x = Math.max(binding.mainPanel.getX(), binding.mainPanel.getY());
            save_y = Math.min(binding.mainPanel.getX(), binding.mainPanel.getY());
        }
        // grow the panel out of the touch button's center
        binding.mainPanel.setX(AppSettings.get().getTouchX() + AppSettings.get().getTouchSize() / 2f);
        binding.mainPanel.setY(AppSettings.get().getTouchY() + AppSettings.get().getTouchSize() / 2f);
        // A top-left pivot makes the scale grow from the point just set, outward to the right and
        // down.
        binding.mainPanel.setPivotX(0f);
        binding.mainPanel.setPivotY(0f);
        binding.mainPanel.setScaleX(0f);
        binding.mainPanel.setScaleY(0f);
        binding.mainPanel.setVisibility(VISIBLE);
        // The overlay turns visible only after the panel sits at scale 0, so its first drawn frame
        // shows no full-size panel.
        this.setVisibility(VISIBLE);

        // Takes 300 ms, or 0 with touch animation off; a zero-length animation still fires its
        // start and end callbacks, so the flag, events and timer behave the same either way.
        binding.mainPanel.animate()
                .x(save_x)
                .y(save_y)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The guard is cleared before showShortcutPanel is called, which otherwise
                        // would return at its own animating check.
                        animating = false;
                        if (need_show_shortcut_panel) {
                            showShortcutPanel();
                        }

                        // Removing first keeps at most one auto-hide pending, so each open
                        // restarts the full 30 seconds.
                        removeCallbacks(autoHideRunnable);
                        postDelayed(autoHideRunnable, autoHideDelay);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                        // Posted as the growth starts; subscribers are outside this class.
                        EventBus.getDefault().post(new ActionEvent("action_hide_touch_button"));
                    }
                }).setDuration(AppSettings.get().isTouchAnimationEnabled() ? 300 : 0)
                .start();

    }

    /**
     * Redraws all eight slots. With icon_style 0 every slot is tinted first; then each filled slot
     * loads its app's icon and drops the tint, while an empty slot or one whose app AppRepository
     * cannot find gets a theme placeholder.
     */
    public void refreshShortcutIcons() {
        if (IconPackManager.get().themeConfig.ass.icon_style == 0) {
            binding.shortcut0.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut1.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut2.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut3.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut4.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut5.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut6.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            binding.shortcut7.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
        }
        // each slot is stored as "package-class"
        String shortcut = AppSettings.get().getTouchShortcut(0);
        App dApp;
        if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
            // The stored string is split on every '-': "com.a.b-com.a.b.Main" gives package
            // "com.a.b" and class "com.a.b.Main"; pieces after the second are not used.
            String pack = shortcut.split("-")[0];
            String clazz = shortcut.split("-")[1];
            dApp = AppRepository.getInstance(getContext()).findApp(pack, clazz);
            if (dApp != null) {
                dApp.loadIconApp(binding.shortcut0);
                // The app icon is shown in its own colors; the placeholder branches keep the tint.
                binding.shortcut0.clearColorFilter();
            } else {
                // The setting is left as is here; a later tap on this slot clears it in onClick.
                binding.shortcut0.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
            }
        } else {
            binding.shortcut0.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
        }

        shortcut = AppSettings.get().getTouchShortcut(1);
        if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
            String pack = shortcut.split("-")[0];
            String clazz = shortcut.split("-")[1];
            dApp = AppRepository.getInstance(getContext()).findApp(pack, clazz);
            if (dApp != null) {
                dApp.loadIconApp(binding.shortcut1);
                binding.shortcut1.clearColorFilter();
            } else {
                binding.shortcut1.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
            }
        } else {
            binding.shortcut1.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
        }

        shortcut = AppSettings.get().getTouchShortcut(2);
        if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
            String pack = shortcut.split("-")[0];
            String clazz = shortcut.split("-")[1];
            dApp = AppRepository.getInstance(getContext()).findApp(pack, clazz);
            if (dApp != null) {
                dApp.loadIconApp(binding.shortcut2);
                binding.shortcut2.clearColorFilter();
            } else {
                binding.shortcut2.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
            }
        } else {
            binding.shortcut2.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
        }

        shortcut = AppSettings.get().getTouchShortcut(3);
        if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
            String pack = shortcut.split("-")[0];
            String clazz = shortcut.split("-")[1];
            dApp = AppRepository.getInstance(getContext()).findApp(pack, clazz);
            if (dApp != null) {
                dApp.loadIconApp(binding.shortcut3);
                binding.shortcut3.clearColorFilter();
            } else {
                binding.shortcut3.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
            }
        } else {
            binding.shortcut3.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
        }
        shortcut = AppSettings.get().getTouchShortcut(4);
        if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
            String pack = shortcut.split("-")[0];
            String clazz = shortcut.split("-")[1];
            dApp = AppRepository.getInstance(getContext()).findApp(pack, clazz);
            if (dApp != null) {
                dApp.loadIconApp(binding.shortcut4);
                binding.shortcut4.clearColorFilter();
            } else {
                binding.shortcut4.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
            }
        } else {
            binding.shortcut4.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
        }
        shortcut = AppSettings.get().getTouchShortcut(5);
        if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
            String pack = shortcut.split("-")[0];
            String clazz = shortcut.split("-")[1];
            dApp = AppRepository.getInstance(getContext()).findApp(pack, clazz);
            if (dApp != null) {
                dApp.loadIconApp(binding.shortcut5);
                binding.shortcut5.clearColorFilter();
            } else {
                binding.shortcut5.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
            }
        } else {
            binding.shortcut5.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
        }
        shortcut = AppSettings.get().getTouchShortcut(6);
        if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
            String pack = shortcut.split("-")[0];
            String clazz = shortcut.split("-")[1];
            dApp = AppRepository.getInstance(getContext()).findApp(pack, clazz);
            if (dApp != null) {
                dApp.loadIconApp(binding.shortcut6);
                binding.shortcut6.clearColorFilter();
            } else {
                binding.shortcut6.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
            }
        } else {
            binding.shortcut6.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
        }

        shortcut = AppSettings.get().getTouchShortcut(7);
        if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
            String pack = shortcut.split("-")[0];
            String clazz = shortcut.split("-")[1];
            dApp = AppRepository.getInstance(getContext()).findApp(pack, clazz);
            if (dApp != null) {
                dApp.loadIconApp(binding.shortcut7);
                binding.shortcut7.clearColorFilter();
            } else {
                binding.shortcut7.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
            }
        } else {
            binding.shortcut7.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(2131230925));
        }


    }

    @Override
    public void onClick(View v) {

        // slot index of the clicked shortcut view
        int position = 0;
        // Maps the listed view ids to slots 1 to 7; any id not listed leaves position at 0.
        switch (v.getId()) {
            case R.id.TouchChooseAppActivity2_L0:
                position = 1;
                break;
            case R.id.TouchChooseAppActivity2_L1:
                position = 2;
                break;
            case R.id.TouchChooseAppActivity2_L2:
                position = 3;
                break;
            case R.id.TouchChooseAppActivity2_L3:
                position = 4;
                break;
            case R.id.TouchChooseAppActivity2_L4:
                position = 5;
                break;
            case R.id.TouchChooseAppActivity2_L5:
                position = 6;
                break;
            case R.id.TouchChooseAppActivity2_L6:
                position = 7;
                break;
        }
        // In edit mode a tap on a filled slot empties it and redraws icons and badges while the
        // overlay stays open; a tap on an empty slot closes the overlay and opens
        // TouchChooseAppActivity for that position.
        if (editMode) {
            String shortcut = AppSettings.get().getTouchShortcut(position);
            if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
                AppSettings.get().setTouchShortcut(position, "");
                refreshShortcutIcons();
                updateShortcutVisibility();
            } else {
                hideTouchButton(false, 0);
                Intent intent = new Intent(getContext(), TouchChooseAppActivity.class);
                intent.putExtra("position", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } else {
            String shortcut = AppSettings.get().getTouchShortcut(position);
            // Outside edit mode the overlay closes first, before launching, clearing or choosing.
            hideTouchButton(false, 0);
            if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
                String pack = shortcut.split("-")[0];
                String clazz = shortcut.split("-")[1];
                App dApp = AppRepository.getInstance(getContext()).findApp(pack, clazz);
                if (dApp != null) {
                    AppLauncher.launchApp(getContext(), dApp);
                } else {
                    // A stored app that AppRepository can no longer find has its slot emptied, so
                    // the next redraw shows the placeholder.
                    AppSettings.get().setTouchShortcut(position, "");
                    refreshShortcutIcons();
                }
            } else {
                Intent intent = new Intent(getContext(), TouchChooseAppActivity.class);
                intent.putExtra("position", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detachment for any reason also removes the window, and the null check in
        // detachFromWindow keeps a second removal from running.
        super.onDetachedFromWindow();
        detachFromWindow();
    }

    @Override
    public boolean onLongClick(View v) {
        // Same id-to-slot mapping as onClick, with 0 for ids not listed.
        int position = 0;
        switch (v.getId()) {
            case R.id.TouchChooseAppActivity2_L0:
                position = 1;
                break;
            case R.id.TouchChooseAppActivity2_L1:
                position = 2;
                break;
            case R.id.TouchChooseAppActivity2_L2:
                position = 3;
                break;
            case R.id.TouchChooseAppActivity2_L3:
                position = 4;
                break;
            case R.id.TouchChooseAppActivity2_L4:
                position = 5;
                break;
            case R.id.TouchChooseAppActivity2_L5:
                position = 6;
                break;
            case R.id.TouchChooseAppActivity2_L6:
                position = 7;
                break;
        }

        String shortcut = AppSettings.get().getTouchShortcut(position);
        if (!TextUtils.isEmpty(shortcut) && shortcut.contains("-")) {
            // A long press on a filled slot only enters edit mode and shows the remove badges;
            // edit mode ends when the shortcut panel hides.
            editMode = true;
            updateShortcutVisibility();
        } else {
            // A long press on an empty slot behaves like a tap on it: close and open the chooser
            // for that position.
            hideTouchButton(false, 0);
            Intent intent = new Intent(getContext(), TouchChooseAppActivity.class);
            intent.putExtra("position", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }

        // Returning true consumes the long press, so the slot's onClick does not also fire.
        return true;
    }

    /**
     * Removes the window once; windowManager is cleared so later calls, including the one from
     * onDetachedFromWindow, skip the removal.
     */
    public void detachFromWindow() {
        if (windowManager != null) {
            windowManager.removeView(this);
            windowManager = null;
        }
    }

    /**
     * Closes the overlay and then runs action through runAction. need_to_open_drawer true gives
     * the animated shrink into the button's center; false hides at once. The sub-panels are hidden
     * without animation first, and the home screen is refreshed when a launcher exists.
     */
    public void hideTouchButton(boolean need_to_open_drawer, int action) {
        // These two return early if a reveal is still running, so they are called again after the
        // overlay is hidden.
        hideShortcutPanel(false);
        hideDevicePanel(false);
        if (need_to_open_drawer) {
            // These guards apply only to the animated path; the instant path runs even when the
            // overlay is already GONE or mid-animation.
            if (animating) {
                return;
            }
            if (this.getVisibility() == GONE) {
                return;
            }
            final float save_x;
            final float save_y;
            // Stores raw X and Y in portrait and swaps them in landscape; onAnimationEnd restores
            // them so showTouchButton finds the resting position there next time.
            if (OverlayService.overlayService.getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                save_x = binding.mainPanel.getX();
            } else {
                save_x = binding.mainPanel.getY();
            }
            if (OverlayService.overlayService.getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                save_y = binding.mainPanel.getY();
            } else {
                save_y = binding.mainPanel.getX();
            }
            binding.mainPanel.setVisibility(VISIBLE);
            binding.mainPanel.setPivotX(0f);
            binding.mainPanel.setPivotY(0f);

            // The shrink always starts from full size and opacity.
            binding.mainPanel.setScaleX(1f);
            binding.mainPanel.setScaleY(1f);
            binding.mainPanel.setAlpha(1f);

            // shrink the panel back into the touch button's center
            binding.mainPanel.animate()
                    .x(AppSettings.get().getTouchX() + AppSettings.get().getTouchSize() / 2)
                    .y(AppSettings.get().getTouchY() + AppSettings.get().getTouchSize() / 2)

                    .scaleX(0f)
                    .scaleY(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Puts the panel back at its saved place, invisible and at full scale,
                            // ready for the next showTouchButton.
                            binding.mainPanel.setX(save_x);
                            binding.mainPanel.setY(save_y);
                            binding.mainPanel.setVisibility(INVISIBLE);

                            binding.mainPanel.setScaleX(1f);
                            binding.mainPanel.setScaleY(1f);
                            binding.mainPanel.setAlpha(1f);
                            TouchPanel.this.setVisibility(GONE);
                            // The guard is cleared before the second pair of hide calls, so they
                            // pass their animating checks.
                            animating = false;
                            hideShortcutPanel(false);
                            hideDevicePanel(false);
                            // The action runs only after the overlay is gone, so for example the
                            // desktop is selected after the shrink.
                            runAction(action);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            animating = true;
                            EventBus.getDefault().post(new ActionEvent("action_show_touch_button"));
                        }
                    }).setDuration(AppSettings.get().isTouchAnimationEnabled() ? 300 : 0)
                    .start();
        } else {
            // Instant path: the same resets, the same event and the action, all at once.
            binding.mainPanel.setVisibility(INVISIBLE);

            binding.mainPanel.setScaleX(1f);
            binding.mainPanel.setScaleY(1f);
            binding.mainPanel.setAlpha(1f);
            this.setVisibility(GONE);
            EventBus.getDefault().post(new ActionEvent("action_show_touch_button"));
            hideShortcutPanel(false);
            hideDevicePanel(false);
            runAction(action);
        }
        // Runs on both paths right away, in the animated case before the shrink finishes; only the
        // two early returns above skip it.
        if (Home.launcher != null) {
            HomeRefresher.refresh();
        }
    }


}
