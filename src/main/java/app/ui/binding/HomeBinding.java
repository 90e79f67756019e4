/*
 * Gives typed access to one inflated home-screen layout: the root view plus a fixed set of
 * required descendants, each held in a final public field so callers reach views without repeated
 * lookups. An instance is built through either inflate overload, which inflates the layout and
 * then calls bind, or through bind directly for a root that already exists. bind looks up each
 * descendant by resource id in a fixed order. It stops at the first one that is absent and throws
 * an exception naming that id, and otherwise passes every view to the private constructor in one
 * call. Once built, an instance holds no other state and does not change the view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.al.AppLibrary;
import com.ralrefen.openlauncher.theme.DesktopLine;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.view.Desktop;
import com.ralrefen.openlauncher.view.DockNew;
import com.ralrefen.openlauncher.view.GroupPopupViewNew;
import com.ralrefen.openlauncher.view.HomeEffect;
import com.ralrefen.openlauncher.view.HomeRotation;
import com.ralrefen.openlauncher.view.SlideMenuNew;
import com.ralrefen.openlauncher.view.StatusBar;
import com.ralrefen.openlauncher.widget.AppItemViewTiny;
import com.ralrefen.openlauncher.widget.BlurView;
import com.ralrefen.openlauncher.widget.BlurViewColor;
import com.ralrefen.openlauncher.widget.HomeOptimizing;
import com.ralrefen.openlauncher.widget.HomeRequestPermission;
import com.ralrefen.openlauncher.widget.HomeSettingUp;
import com.ralrefen.openlauncher.widget.HomeWarningBlur;
import com.ralrefen.openlauncher.widget.PagerIndicatorHome;
import com.ralrefen.openlauncher.widget.RLExt;
import com.ralrefen.openlauncher.widget.SHApps;
import com.ralrefen.openlauncher.widget.TutorialView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnolor.base.ads.AdsNative;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances come only from bind, because the constructor is private, so a live instance always has
 * every field filled with a view that bind found, and callers can use any field without a null
 * check. Fields hold references into the view tree rather than copies, so changes made through a
 * field act directly on the displayed views.
 */
public final class HomeBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is the same object as the public rlView
     * field, since bind passes the root for both.
     */
    @NonNull
    private final RLExt rootView;

    /**
     * Filled from the local named adsView in bind, so searching bind for this field's name finds
     * only the constructor call.
     */
    @NonNull
    public final AdsNative adsNative;

    @NonNull
    public final AppItemViewTiny appItemTiny;

    @NonNull
    public final AppLibrary appLibrary;

    @NonNull
    public final FrameLayout appPreviewParent;

    @NonNull
    public final BlurViewColor blurBg;

    @NonNull
    public final ConstraintLayout bottomView;

    @NonNull
    public final Desktop desktopView;

    @NonNull
    public final DesktopLine desktopViewBg;

    @NonNull
    public final ImageViewExt dockBgTop;

    @NonNull
    public final BlurView dockBlur;

    @NonNull
    public final ImageViewExt dockBottomViewBg;

    @NonNull
    public final DockNew dockView;

    /**
     * The four dockViewBg fields, plus searchView, searchView2, topView2 and topView3, are typed
     * only as View. bind therefore accepts a view of any class under their ids, and callers must
     * cast before using members beyond View.
     */
    @NonNull
    public final View dockViewBg5;

    @NonNull
    public final View dockViewBg6;

    @NonNull
    public final View dockViewBg7;

    @NonNull
    public final View dockViewBg8;

    @NonNull
    public final GroupPopupViewNew groupPopup;

    @NonNull
    public final LinearLayout headerView;

    @NonNull
    public final ImageViewExt iconMenu;

    @NonNull
    public final ImageViewExt iconSearch;

    @NonNull
    public final ImageViewExt iconSetting;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ImageViewExt layoutClose;

    @NonNull
    public final TextViewExt layoutTitle;

    @NonNull
    public final HomeEffect menuView;

    @NonNull
    public final HomeOptimizing menuView2;

    @NonNull
    public final HomeRequestPermission menuView21;

    @NonNull
    public final HomeRotation menuView22;

    @NonNull
    public final HomeSettingUp menuView3;

    @NonNull
    public final HomeWarningBlur menuView4;

    @NonNull
    public final LinearLayout pageView2;

    @NonNull
    public final LinearLayout pageView3;

    @NonNull
    public final PagerIndicatorHome pageindicatordock;

    @NonNull
    public final ImageViewExt refillIconLeft;

    @NonNull
    public final TextViewExt refillIconLeftText;

    @NonNull
    public final ImageViewExt refillIconRight;

    @NonNull
    public final TextViewExt refillIconRightText;

    @NonNull
    public final RelativeLayout refillView;

    /**
     * Not looked up by id: bind casts the root itself into this field, so rlView and getRoot()
     * return the same object.
     */
    @NonNull
    public final RLExt rlView;

    @NonNull
    public final RelativeLayout rowBackground;

    @NonNull
    public final ImageViewExt rowIcon1;

    @NonNull
    public final ImageViewExt rowIcon2;

    @NonNull
    public final ImageViewExt rowIcon3;

    @NonNull
    public final RelativeLayout rowViewBg2;

    @NonNull
    public final ImageViewExt rowViewBg21;

    @NonNull
    public final TextViewExt rowViewBg22;

    @NonNull
    public final LinearLayout rowViewBg3;

    @NonNull
    public final ImageViewExt rowViewBg4;

    @NonNull
    public final TextViewExt rowViewBg6;

    @NonNull
    public final ImageViewExt rowViewBg7;

    /**
     * bind hands this list over exactly as found and sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvAppList;

    @NonNull
    public final TextViewExt rvAppListText;

    @NonNull
    public final EditTextExt searchEdt;

    @NonNull
    public final View searchView;

    @NonNull
    public final View searchView2;

    @NonNull
    public final ImageViewExt searchViewBg;

    @NonNull
    public final TextViewExt searchViewBg2;

    @NonNull
    public final RelativeLayout settingView;

    @NonNull
    public final RelativeLayout settingView1;

    @NonNull
    public final RelativeLayout settingView2;

    @NonNull
    public final ImageViewExt settingView21;

    @NonNull
    public final TextViewExt settingView22;

    @NonNull
    public final ImageViewExt settingView3;

    @NonNull
    public final TextViewExt settingViewTwo4;

    @NonNull
    public final ImageViewExt settingViewTwoBg21;

    @NonNull
    public final ImageViewExt settingViewTwoBg22;

    @NonNull
    public final LinearLayout settingViewTwoBg3;

    /**
     * A separate id from settingViewTwoBg3, but the same type. Only the matching order of
     * constructor parameters and arguments keeps the two from being swapped.
     */
    @NonNull
    public final LinearLayout settingViewTwoBg3OfRoot;

    @NonNull
    public final RelativeLayout settingViewup;

    @NonNull
    public final RelativeLayout settingViewup2;

    @NonNull
    public final TextViewExt settingViewup21;

    @NonNull
    public final TextViewExt settingViewup22;

    /**
     * Filled from the local named shxView in bind. Besides adsNative, this is the only field whose
     * name differs from the local that supplies it.
     */
    @NonNull
    public final SHApps shAppView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final SlideMenuNew slideMenu;

    @NonNull
    public final StatusBar statusBar;

    @NonNull
    public final NestedScrollView svApp;

    @NonNull
    public final ThemeBackground themeBackground;

    @NonNull
    public final RoundedImageView topView;

    @NonNull
    public final View topView2;

    @NonNull
    public final View topView3;

    @NonNull
    public final TutorialView tutorialView;

    @NonNull
    public final TextViewExt txtFooter;

    /**
     * Last field. The constructor's final parameter, its final assignment and bind's final lookup
     * all end with this view in the same order.
     */
    @NonNull
    public final TextViewExt txtFooterFull;

    /**
     * Parameter order must match the argument order of the single call in bind. Many neighbouring
     * parameters share a type, such as the four View parameters dockViewBg5 to dockViewBg8 or the
     * long runs of ImageViewExt and TextViewExt. Swapping two of them would still compile and
     * would silently put one view into the other's field.
     */
    private HomeBinding(@NonNull RLExt rootView, @NonNull AdsNative adsNative,
            @NonNull AppItemViewTiny appItemTiny, @NonNull AppLibrary appLibrary,
            @NonNull FrameLayout appPreviewParent, @NonNull BlurViewColor blurBg,
            @NonNull ConstraintLayout bottomView, @NonNull Desktop desktopView,
            @NonNull DesktopLine desktopViewBg, @NonNull ImageViewExt dockBgTop,
            @NonNull BlurView dockBlur, @NonNull ImageViewExt dockBottomViewBg,
            @NonNull DockNew dockView, @NonNull View dockViewBg5, @NonNull View dockViewBg6,
            @NonNull View dockViewBg7, @NonNull View dockViewBg8,
            @NonNull GroupPopupViewNew groupPopup, @NonNull LinearLayout headerView,
            @NonNull ImageViewExt iconMenu, @NonNull ImageViewExt iconSearch,
            @NonNull ImageViewExt iconSetting, @NonNull ConstraintLayout layoutBottom,
            @NonNull ImageViewExt layoutClose, @NonNull TextViewExt layoutTitle,
            @NonNull HomeEffect menuView, @NonNull HomeOptimizing menuView2,
            @NonNull HomeRequestPermission menuView21, @NonNull HomeRotation menuView22,
            @NonNull HomeSettingUp menuView3, @NonNull HomeWarningBlur menuView4,
            @NonNull LinearLayout pageView2, @NonNull LinearLayout pageView3,
            @NonNull PagerIndicatorHome pageindicatordock, @NonNull ImageViewExt refillIconLeft,
            @NonNull TextViewExt refillIconLeftText, @NonNull ImageViewExt refillIconRight,
            @NonNull TextViewExt refillIconRightText, @NonNull RelativeLayout refillView,
            @NonNull RLExt rlView, @NonNull RelativeLayout rowBackground,
            @NonNull ImageViewExt rowIcon1, @NonNull ImageViewExt rowIcon2,
            @NonNull ImageViewExt rowIcon3, @NonNull RelativeLayout rowViewBg2,
            @NonNull ImageViewExt rowViewBg21, @NonNull TextViewExt rowViewBg22,
            @NonNull LinearLayout rowViewBg3, @NonNull ImageViewExt rowViewBg4,
            @NonNull TextViewExt rowViewBg6, @NonNull ImageViewExt rowViewBg7,
            @NonNull RecyclerView rvAppList, @NonNull TextViewExt rvAppListText,
            @NonNull EditTextExt searchEdt, @NonNull View searchView,
            @NonNull View searchView2, @NonNull ImageViewExt searchViewBg,
            @NonNull TextViewExt searchViewBg2, @NonNull RelativeLayout settingView,
            @NonNull RelativeLayout settingView1, @NonNull RelativeLayout settingView2,
            @NonNull ImageViewExt settingView21, @NonNull TextViewExt settingView22,
            @NonNull ImageViewExt settingView3, @NonNull TextViewExt settingViewTwo4,
            @NonNull ImageViewExt settingViewTwoBg21, @NonNull ImageViewExt settingViewTwoBg22,
            @NonNull LinearLayout settingViewTwoBg3,
            @NonNull LinearLayout settingViewTwoBg3OfRoot, @NonNull RelativeLayout settingViewup,
            @NonNull RelativeLayout settingViewup2, @NonNull TextViewExt settingViewup21,
            @NonNull TextViewExt settingViewup22, @NonNull SHApps shAppView,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SlideMenuNew slideMenu,
            @NonNull StatusBar statusBar, @NonNull NestedScrollView svApp,
            @NonNull ThemeBackground themeBackground, @NonNull RoundedImageView topView,
            @NonNull View topView2, @NonNull View topView3, @NonNull TutorialView tutorialView,
            @NonNull TextViewExt txtFooter, @NonNull TextViewExt txtFooterFull) {
        // Only assigns. The @NonNull annotations are not checked at runtime, so this constructor
        // relies on bind having already rejected every null lookup.
        this.rootView = rootView;
        this.adsNative = adsNative;
        this.appItemTiny = appItemTiny;
        this.appLibrary = appLibrary;
        this.appPreviewParent = appPreviewParent;
        this.blurBg = blurBg;
        this.bottomView = bottomView;
        this.desktopView = desktopView;
        this.desktopViewBg = desktopViewBg;
        this.dockBgTop = dockBgTop;
        this.dockBlur = dockBlur;
        this.dockBottomViewBg = dockBottomViewBg;
        this.dockView = dockView;
        this.dockViewBg5 = dockViewBg5;
        this.dockViewBg6 = dockViewBg6;
        this.dockViewBg7 = dockViewBg7;
        this.dockViewBg8 = dockViewBg8;
        this.groupPopup = groupPopup;
        this.headerView = headerView;
        this.iconMenu = iconMenu;
        this.iconSearch = iconSearch;
        this.iconSetting = iconSetting;
        this.layoutBottom = layoutBottom;
        this.layoutClose = layoutClose;
        this.layoutTitle = layoutTitle;
        this.menuView = menuView;
        this.menuView2 = menuView2;
        this.menuView21 = menuView21;
        this.menuView22 = menuView22;
        this.menuView3 = menuView3;
        this.menuView4 = menuView4;
        this.pageView2 = pageView2;
        this.pageView3 = pageView3;
        this.pageindicatordock = pageindicatordock;
        this.refillIconLeft = refillIconLeft;
        this.refillIconLeftText = refillIconLeftText;
        this.refillIconRight = refillIconRight;
        this.refillIconRightText = refillIconRightText;
        this.refillView = refillView;
        // Receives the same object as rootView above, because bind passes the root cast to RLExt
        // for both parameters.
        this.rlView = rlView;
        this.rowBackground = rowBackground;
        this.rowIcon1 = rowIcon1;
        this.rowIcon2 = rowIcon2;
        this.rowIcon3 = rowIcon3;
        this.rowViewBg2 = rowViewBg2;
        this.rowViewBg21 = rowViewBg21;
        this.rowViewBg22 = rowViewBg22;
        this.rowViewBg3 = rowViewBg3;
        this.rowViewBg4 = rowViewBg4;
        this.rowViewBg6 = rowViewBg6;
        this.rowViewBg7 = rowViewBg7;
        this.rvAppList = rvAppList;
        this.rvAppListText = rvAppListText;
        this.searchEdt = searchEdt;
        this.searchView = searchView;
        this.searchView2 = searchView2;
        this.searchViewBg = searchViewBg;
        this.searchViewBg2 = searchViewBg2;
        this.settingView = settingView;
        this.settingView1 = settingView1;
        this.settingView2 = settingView2;
        this.settingView21 = settingView21;
        this.settingView22 = settingView22;
        this.settingView3 = settingView3;
        this.settingViewTwo4 = settingViewTwo4;
        this.settingViewTwoBg21 = settingViewTwoBg21;
        this.settingViewTwoBg22 = settingViewTwoBg22;
        this.settingViewTwoBg3 = settingViewTwoBg3;
        this.settingViewTwoBg3OfRoot = settingViewTwoBg3OfRoot;
        this.settingViewup = settingViewup;
        this.settingViewup2 = settingViewup2;
        this.settingViewup21 = settingViewup21;
        this.settingViewup22 = settingViewup22;
        this.shAppView = shAppView;
        this.shimmerLayout = shimmerLayout;
        this.slideMenu = slideMenu;
        this.statusBar = statusBar;
        this.svApp = svApp;
        this.themeBackground = themeBackground;
        this.topView = topView;
        this.topView2 = topView2;
        this.topView3 = topView3;
        this.tutorialView = tutorialView;
        this.txtFooter = txtFooter;
        // After this last assignment every field holds a view, and because all fields are final
        // none can be replaced later.
        this.txtFooterFull = txtFooterFull;
    }

    /**
     * Returns the view that was passed to bind, typed as RLExt. When the binding comes from
     * inflate, this is the freshly inflated layout root, never the parent.
     */
    @NonNull
    public RLExt getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument overload with no parent and no attach. With a null parent
     * the inflater has no container to build layout params from, so the root element's own layout_
     * attributes from the layout file are dropped.
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it to parent, then binds it. A non-null parent
     * supplies layout params for the root even when attachToParent is false.
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater's return value equal to the layout root. With true the
        // inflater would return parent instead, and bind would then search under the parent and
        // cast the parent to RLExt. Attaching is done separately below.
        View root = inflater.inflate(2131558435, parent, false);
        // When attachToParent is true, parent must be non-null. With a null parent, addView is
        // called on null and throws NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching. If a required view is missing, the exception is thrown while
        // the root is already a child of parent, and nothing here removes it.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated root. rootView must be an RLExt, and each required
     * id must resolve to a view beneath it whose class fits the declared local type. A missing id
     * throws NullPointerException, and a root of another class throws ClassCastException. A view
     * of the wrong class under a known id fails with ClassCastException at its assignment.
     */
    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing leaves the block and is reported below.
        int id;
        // Each step writes id before its lookup, so when a break leaves this block, id holds
        // exactly the id that was not found. The return at the bottom of the block is the only
        // normal exit.
        missingId: {
            // Worked case: if this first lookup returns null, the break fires at once, id keeps
            // this value, and the exception names this resource without trying any later id.
            // Lookups run strictly top to bottom, so when several views are missing only the first
            // in this order is reported.
            id = 2131362102;
            // findChildViewById is generic in its return type, so this assignment casts to
            // AdsNative. A view of an unrelated class under this id throws ClassCastException here
            // rather than producing null. The lookup returns null when the root is not a ViewGroup
            // or no descendant carries the id.
            AdsNative adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }

            id = 2131362131;
            AppItemViewTiny appItemTiny = ViewBindings.findChildViewById(rootView, id);
            if (appItemTiny == null) {
                break missingId;
            }

            id = 2131362132;
            AppLibrary appLibrary = ViewBindings.findChildViewById(rootView, id);
            if (appLibrary == null) {
                break missingId;
            }

            id = 2131362260;
            FrameLayout appPreviewParent = ViewBindings.findChildViewById(rootView, id);
            if (appPreviewParent == null) {
                break missingId;
            }

            id = 2131362261;
            BlurViewColor blurBg = ViewBindings.findChildViewById(rootView, id);
            if (blurBg == null) {
                break missingId;
            }

            id = 2131362368;
            ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = 2131362493;
            // Lookups search the whole subtree under each of the root's children, not only direct
            // children, so a view nested several levels deep is still found. The root itself is
            // never examined, so its own id cannot match here.
            Desktop desktopView = ViewBindings.findChildViewById(rootView, id);
            if (desktopView == null) {
                break missingId;
            }

            id = 2131362494;
            DesktopLine desktopViewBg = ViewBindings.findChildViewById(rootView, id);
            if (desktopViewBg == null) {
                break missingId;
            }

            id = 2131362495;
            ImageViewExt dockBgTop = ViewBindings.findChildViewById(rootView, id);
            if (dockBgTop == null) {
                break missingId;
            }

            id = 2131362527;
            BlurView dockBlur = ViewBindings.findChildViewById(rootView, id);
            if (dockBlur == null) {
                break missingId;
            }

            id = 2131362528;
            ImageViewExt dockBottomViewBg = ViewBindings.findChildViewById(rootView, id);
            if (dockBottomViewBg == null) {
                break missingId;
            }

            id = 2131362529;
            DockNew dockView = ViewBindings.findChildViewById(rootView, id);
            if (dockView == null) {
                break missingId;
            }

            id = 2131362536;
            // Declared as plain View, so any view class under this id passes and the check is only
            // for presence.
            View dockViewBg5 = ViewBindings.findChildViewById(rootView, id);
            if (dockViewBg5 == null) {
                break missingId;
            }

            id = 2131362537;
            View dockViewBg6 = ViewBindings.findChildViewById(rootView, id);
            if (dockViewBg6 == null) {
                break missingId;
            }

            id = 2131362538;
            View dockViewBg7 = ViewBindings.findChildViewById(rootView, id);
            if (dockViewBg7 == null) {
                break missingId;
            }

            id = 2131362539;
            View dockViewBg8 = ViewBindings.findChildViewById(rootView, id);
            if (dockViewBg8 == null) {
                break missingId;
            }

            id = 2131362698;
            GroupPopupViewNew groupPopup = ViewBindings.findChildViewById(rootView, id);
            if (groupPopup == null) {
                break missingId;
            }

            id = 2131362709;
            LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = 2131362710;
            ImageViewExt iconMenu = ViewBindings.findChildViewById(rootView, id);
            if (iconMenu == null) {
                break missingId;
            }

            id = 2131362711;
            ImageViewExt iconSearch = ViewBindings.findChildViewById(rootView, id);
            if (iconSearch == null) {
                break missingId;
            }

            id = 2131362712;
            ImageViewExt iconSetting = ViewBindings.findChildViewById(rootView, id);
            if (iconSetting == null) {
                break missingId;
            }

            id = 2131362713;
            ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = 2131362714;
            ImageViewExt layoutClose = ViewBindings.findChildViewById(rootView, id);
            if (layoutClose == null) {
                break missingId;
            }

            id = 2131362715;
            TextViewExt layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = 2131362724;
            // bind only locates views. None of them is configured, shown or hidden here; each is
            // passed on in whatever state inflation left it.
            HomeEffect menuView = ViewBindings.findChildViewById(rootView, id);
            if (menuView == null) {
                break missingId;
            }

            id = 2131362725;
            HomeOptimizing menuView2 = ViewBindings.findChildViewById(rootView, id);
            if (menuView2 == null) {
                break missingId;
            }

            id = 2131362726;
            HomeRequestPermission menuView21 = ViewBindings.findChildViewById(rootView, id);
            if (menuView21 == null) {
                break missingId;
            }

            id = 2131362727;
            HomeRotation menuView22 = ViewBindings.findChildViewById(rootView, id);
            if (menuView22 == null) {
                break missingId;
            }

            id = 2131362728;
            HomeSettingUp menuView3 = ViewBindings.findChildViewById(rootView, id);
            if (menuView3 == null) {
                break missingId;
            }

            id = 2131362729;
            HomeWarningBlur menuView4 = ViewBindings.findChildViewById(rootView, id);
            if (menuView4 == null) {
                break missingId;
            }

            id = 2131363033;
            LinearLayout pageView2 = ViewBindings.findChildViewById(rootView, id);
            if (pageView2 == null) {
                break missingId;
            }

            id = 2131363053;
            LinearLayout pageView3 = ViewBindings.findChildViewById(rootView, id);
            if (pageView3 == null) {
                break missingId;
            }

            id = 2131363478;
            PagerIndicatorHome pageindicatordock = ViewBindings.findChildViewById(rootView, id);
            if (pageindicatordock == null) {
                break missingId;
            }

            id = 2131363562;
            ImageViewExt refillIconLeft = ViewBindings.findChildViewById(rootView, id);
            if (refillIconLeft == null) {
                break missingId;
            }

            id = 2131363563;
            TextViewExt refillIconLeftText = ViewBindings.findChildViewById(rootView, id);
            if (refillIconLeftText == null) {
                break missingId;
            }

            id = 2131363564;
            ImageViewExt refillIconRight = ViewBindings.findChildViewById(rootView, id);
            if (refillIconRight == null) {
                break missingId;
            }

            id = 2131363565;
            TextViewExt refillIconRightText = ViewBindings.findChildViewById(rootView, id);
            if (refillIconRightText == null) {
                break missingId;
            }

            id = 2131363589;
            RelativeLayout refillView = ViewBindings.findChildViewById(rootView, id);
            if (refillView == null) {
                break missingId;
            }

            // The root itself fills rlView, with no lookup and no change to id. This cast sits in
            // the middle of the sequence, so a missing earlier view is reported first as a missing
            // id. A root that is not an RLExt throws ClassCastException only after all the earlier
            // lookups succeed.
            RLExt rlView = (RLExt) rootView;

            id = 2131363633;
            RelativeLayout rowBackground = ViewBindings.findChildViewById(rootView, id);
            if (rowBackground == null) {
                break missingId;
            }

            id = 2131363634;
            ImageViewExt rowIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (rowIcon1 == null) {
                break missingId;
            }

            id = 2131363635;
            ImageViewExt rowIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (rowIcon2 == null) {
                break missingId;
            }

            id = 2131363636;
            ImageViewExt rowIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (rowIcon3 == null) {
                break missingId;
            }

            id = 2131363660;
            RelativeLayout rowViewBg2 = ViewBindings.findChildViewById(rootView, id);
            if (rowViewBg2 == null) {
                break missingId;
            }

            id = 2131363736;
            ImageViewExt rowViewBg21 = ViewBindings.findChildViewById(rootView, id);
            if (rowViewBg21 == null) {
                break missingId;
            }

            id = 2131363737;
            TextViewExt rowViewBg22 = ViewBindings.findChildViewById(rootView, id);
            if (rowViewBg22 == null) {
                break missingId;
            }

            id = 2131363742;
            LinearLayout rowViewBg3 = ViewBindings.findChildViewById(rootView, id);
            if (rowViewBg3 == null) {
                break missingId;
            }

            id = 2131363743;
            ImageViewExt rowViewBg4 = ViewBindings.findChildViewById(rootView, id);
            if (rowViewBg4 == null) {
                break missingId;
            }

            id = 2131363744;
            TextViewExt rowViewBg6 = ViewBindings.findChildViewById(rootView, id);
            if (rowViewBg6 == null) {
                break missingId;
            }

            id = 2131363745;
            ImageViewExt rowViewBg7 = ViewBindings.findChildViewById(rootView, id);
            if (rowViewBg7 == null) {
                break missingId;
            }

            id = 2131363746;
            RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
            if (rvAppList == null) {
                break missingId;
            }

            id = 2131363747;
            TextViewExt rvAppListText = ViewBindings.findChildViewById(rootView, id);
            if (rvAppListText == null) {
                break missingId;
            }

            id = 2131363749;
            EditTextExt searchEdt = ViewBindings.findChildViewById(rootView, id);
            if (searchEdt == null) {
                break missingId;
            }

            id = 2131363750;
            View searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = 2131363751;
            View searchView2 = ViewBindings.findChildViewById(rootView, id);
            if (searchView2 == null) {
                break missingId;
            }

            id = 2131363752;
            ImageViewExt searchViewBg = ViewBindings.findChildViewById(rootView, id);
            if (searchViewBg == null) {
                break missingId;
            }

            id = 2131363753;
            TextViewExt searchViewBg2 = ViewBindings.findChildViewById(rootView, id);
            if (searchViewBg2 == null) {
                break missingId;
            }

            id = 2131363754;
            RelativeLayout settingView = ViewBindings.findChildViewById(rootView, id);
            if (settingView == null) {
                break missingId;
            }

            id = 2131363755;
            RelativeLayout settingView1 = ViewBindings.findChildViewById(rootView, id);
            if (settingView1 == null) {
                break missingId;
            }

            id = 2131363756;
            RelativeLayout settingView2 = ViewBindings.findChildViewById(rootView, id);
            if (settingView2 == null) {
                break missingId;
            }

            id = 2131363757;
            ImageViewExt settingView21 = ViewBindings.findChildViewById(rootView, id);
            if (settingView21 == null) {
                break missingId;
            }

            id = 2131363758;
            TextViewExt settingView22 = ViewBindings.findChildViewById(rootView, id);
            if (settingView22 == null) {
                break missingId;
            }

            id = 2131363759;
            ImageViewExt settingView3 = ViewBindings.findChildViewById(rootView, id);
            if (settingView3 == null) {
                break missingId;
            }

            id = 2131363760;
            TextViewExt settingViewTwo4 = ViewBindings.findChildViewById(rootView, id);
            if (settingViewTwo4 == null) {
                break missingId;
            }

            id = 2131363763;
            ImageViewExt settingViewTwoBg21 = ViewBindings.findChildViewById(rootView, id);
            if (settingViewTwoBg21 == null) {
                break missingId;
            }

            id = 2131363764;
            ImageViewExt settingViewTwoBg22 = ViewBindings.findChildViewById(rootView, id);
            if (settingViewTwoBg22 == null) {
                break missingId;
            }

            id = 2131363765;
            LinearLayout settingViewTwoBg3 = ViewBindings.findChildViewById(rootView, id);
            if (settingViewTwoBg3 == null) {
                break missingId;
            }

            id = 2131363766;
            // Distinct id from settingViewTwoBg3 above. Both lookups must succeed on their own;
            // finding one says nothing about the other.
            LinearLayout settingViewTwoBg3OfRoot = ViewBindings.findChildViewById(rootView, id);
            if (settingViewTwoBg3OfRoot == null) {
                break missingId;
            }

            id = 2131363769;
            RelativeLayout settingViewup = ViewBindings.findChildViewById(rootView, id);
            if (settingViewup == null) {
                break missingId;
            }

            id = 2131363770;
            RelativeLayout settingViewup2 = ViewBindings.findChildViewById(rootView, id);
            if (settingViewup2 == null) {
                break missingId;
            }

            id = 2131363772;
            TextViewExt settingViewup21 = ViewBindings.findChildViewById(rootView, id);
            if (settingViewup21 == null) {
                break missingId;
            }

            id = 2131363773;
            TextViewExt settingViewup22 = ViewBindings.findChildViewById(rootView, id);
            if (settingViewup22 == null) {
                break missingId;
            }

            id = 2131363794;
            // Stored in shxView and passed as the shAppView argument, so the local and field names
            // differ here.
            SHApps shxView = ViewBindings.findChildViewById(rootView, id);
            if (shxView == null) {
                break missingId;
            }

            id = 2131363798;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = 2131363817;
            SlideMenuNew slideMenu = ViewBindings.findChildViewById(rootView, id);
            if (slideMenu == null) {
                break missingId;
            }

            id = 2131363854;
            StatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = 2131363874;
            NestedScrollView svApp = ViewBindings.findChildViewById(rootView, id);
            if (svApp == null) {
                break missingId;
            }

            id = 2131363928;
            ThemeBackground themeBackground = ViewBindings.findChildViewById(rootView, id);
            if (themeBackground == null) {
                break missingId;
            }

            id = 2131363965;
            RoundedImageView topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = 2131363966;
            View topView2 = ViewBindings.findChildViewById(rootView, id);
            if (topView2 == null) {
                break missingId;
            }

            id = 2131363967;
            View topView3 = ViewBindings.findChildViewById(rootView, id);
            if (topView3 == null) {
                break missingId;
            }

            id = 2131363995;
            TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
            if (tutorialView == null) {
                break missingId;
            }

            // If two descendants carry the same id, the lookup returns one of them and the other
            // stays unbound. Nothing here detects the duplicate.
            id = 2131364008;
            TextViewExt txtFooter = ViewBindings.findChildViewById(rootView, id);
            if (txtFooter == null) {
                break missingId;
            }

            // Final lookup. Getting past it means every required id was found, so the constructor
            // call below never receives null.
            id = 2131364052;
            TextViewExt txtFooterFull = ViewBindings.findChildViewById(rootView, id);
            if (txtFooterFull == null) {
                break missingId;
            }

            // rootView is cast to RLExt again for the root field. It is the same object already
            // cast into rlView, so this cast cannot fail once the earlier one has succeeded.
            return new HomeBinding((RLExt) rootView, adsView, appItemTiny, appLibrary,
                    appPreviewParent, blurBg, bottomView, desktopView, desktopViewBg, dockBgTop,
                    dockBlur, dockBottomViewBg, dockView, dockViewBg5, dockViewBg6, dockViewBg7,
                    dockViewBg8, groupPopup, headerView, iconMenu, iconSearch, iconSetting,
                    layoutBottom, layoutClose, layoutTitle, menuView, menuView2, menuView21,
                    menuView22, menuView3, menuView4, pageView2, pageView3, pageindicatordock,
                    refillIconLeft, refillIconLeftText, refillIconRight, refillIconRightText,
                    refillView, rlView, rowBackground, rowIcon1, rowIcon2, rowIcon3, rowViewBg2,
                    rowViewBg21, rowViewBg22, rowViewBg3, rowViewBg4, rowViewBg6, rowViewBg7,
                    rvAppList, rvAppListText, searchEdt, searchView, searchView2, searchViewBg,
                    searchViewBg2, settingView, settingView1, settingView2, settingView21,
                    settingView22, settingView3, settingViewTwo4, settingViewTwoBg21,
                    settingViewTwoBg22, settingViewTwoBg3, settingViewTwoBg3OfRoot, settingViewup,
                    settingViewup2, settingViewup21, settingViewup22, shxView, shimmerLayout,
                    slideMenu, statusBar, svApp, themeBackground, topView, topView2, topView3,
                    tutorialView, txtFooter, txtFooterFull);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the message names the missing view rather than a bare number. An id
        // unknown to the resources would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported only through this NullPointerException, whose message is the
        // fixed prefix followed by the resource name. Code that must tolerate a mismatched layout
        // has to catch this type around bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
