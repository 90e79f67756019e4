/*
 * Builds the launcher's slide-out panel inside a RelativeLayout: a search bar, a grid of apps, a
 * grid of contacts, a weather card and several prompt cards. Typing in the search bar starts a
 * background thread that matches launcher icons from the dock and desktop, plus contacts, and
 * posts the results back into the two adapters. Clearing the text calls updateAll, which restores
 * the default content. That default content is recently used apps and starred contacts from
 * getRecent, and weather from getLocation and getWeather. initView wires every listener and then
 * calls updateAll and initDbView, which orders the three sections. weatherLastTimeUpdate limits
 * how often the weather is refreshed.
 */
package com.ralrefen.openlauncher.customview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.WeatherDetailNewActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLock;
import com.ralrefen.openlauncher.activity.settings.SettingsSlideMenu;
import com.ralrefen.openlauncher.activity.settings.SettingsWeather;
import com.ralrefen.openlauncher.adapter.SlideMenuApplications;
import com.ralrefen.openlauncher.adapter.SlideMenuApplicationsListener;
import com.ralrefen.openlauncher.adapter.SlideMenuContacts;
import com.ralrefen.openlauncher.adapter.SlideMenuContactsListener;
import com.ralrefen.openlauncher.manager.WeatherManager;
import com.ralrefen.openlauncher.model.ContactItem;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.SlideMenuItem;
import com.ralrefen.openlauncher.model.WeatherData;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.Tool;
import com.ralrefen.openlauncher.util.Utils;
import com.ralrefen.openlauncher.viewutil.ItemViewFactory;
import com.ralrefen.openlauncher.widget.AppItemView;
import com.ralrefen.openlauncher.widget.BlurView;
import com.ralrefen.openlauncher.widget.CellContainer;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.alnolor.base.BaseApplication;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The panel keeps no list of its own: the apps and contacts shown are whatever the search thread
 * or getRecent last put into the two adapters. The last one to post its results wins.
 */
public class SlideMenu extends RelativeLayout {

    /**
     * Card that asks for location permission. initWeather reveals the weather content only while
     * this card is not visible, so its visibility also gates the weather display.
     */
    @BindView(R.id.view_slide_menu_weather_content_permission)
    LinearLayout permissionWeather;

    /**
     * Card that asks for contacts permission. When permission is granted but no contact is
     * starred, updateAll and hideCvPermissionContacts reuse it with a "no favorites" message and
     * button text.
     */
    @BindView(R.id.view_slide_menu_contacts_content_permission)
    LinearLayout contactsPermissionLl;
    @BindView(R.id.view_slide_menu_contacts_content_permission_tvMsg)
    TextViewExt contactsPermissionTvMsg;
    @BindView(R.id.view_slide_menu_contacts_content_permission_tvGrant)
    TextViewExt contactsPermissiontvTvGrant;

    @BindView(R.id.view_slide_menu_svContent)
    NestedScrollView svContent;

    @BindView(R.id.view_slide_menu_rlAppLock)
    RelativeLayout rlAppLock;
    @BindView(R.id.view_slide_menu_app_lock_ivClose)
    ImageView ivClose;

    /**
     * Row of web, store and map shortcuts. The search branch makes it visible whenever the query
     * is non-empty, and updateAll hides it again.
     */
    @BindView(R.id.view_slide_menu_search_ext)
    RelativeLayout rlExt;

    @BindView(R.id.view_slide_menu_contacts_content_search)
    LinearLayout llContactsSearch;

    @BindView(R.id.view_slide_menu_search_ext_store_iv)
    ImageView ivStore;
    @BindView(R.id.view_slide_menu_search_ext_rlWeb)
    RelativeLayout rlWeb;
    @BindView(R.id.view_slide_menu_search_ext_rlStore)
    RelativeLayout rlStore;
    @BindView(R.id.view_slide_menu_search_ext_rlMap)
    RelativeLayout rlMap;


    /**
     * Button that starts the default-launcher check. Its card, rlRequestDefault, is shown by
     * updateOpen whenever that check reports a non-zero state.
     */
    @BindView(R.id.view_slide_menu_default_bt)
    TextViewExt btRequestDefault;
    @BindView(R.id.view_slide_menu_default_tv)
    TextViewExt tvRequestDefault;
    @BindView(R.id.view_slide_menu_rlDefault)
    RelativeLayout rlRequestDefault;

    @BindView(R.id.view_slide_menu_llEt)
    LinearLayout llEdittext;

    /**
     * The seven blur views below are always handled as a group by setRender and resetOldXY.
     */
    @BindView(R.id.view_slide_menu_actionbar_blurView)
    BlurView actionbarBlurView;
    @BindView(R.id.view_slide_menu_applications_blurView)
    BlurView applicationsBlurView;
    @BindView(R.id.view_slide_menu_contacts_blurView)
    BlurView contactsBlurView;
    @BindView(R.id.view_slide_menu_weather_blurView)
    BlurView weatherBlurView;
    @BindView(R.id.view_slide_menu_search_ext_blurView)
    BlurView searchExtBlurView;
    @BindView(R.id.view_slide_menu_edit_blurView)
    BlurView editBlurView;
    @BindView(R.id.view_slide_menu_add_widget_blurView)
    BlurView addWidgetsBlurView;

    /**
     * Vertical container whose child order initDbView rebuilds from the database. applicationsRl,
     * rlContacts and rlWeather are moved in and out of it.
     */
    @BindView(R.id.view_slide_menu_content)
    LinearLayout llContent;
    @BindView(R.id.view_slide_menu_apps_rc)
    RecyclerView rcApplications;

    @BindView(R.id.view_slide_applications)
    RelativeLayout applicationsRl;
    @BindView(R.id.view_slide_menu_apps_title_ivExt)
    ImageView applicationsIvExt;
    @BindView(R.id.view_slide_menu_apps_title_tv)
    TextViewExt applicationsTvTitle;
    @BindView(R.id.view_slide_menu_apps_title)
    RelativeLayout applicationsRlTitle;

    /**
     * Adapter whose app list is replaced wholesale, either by search results or by recent
     * suggestions. Its first entry is what the search-ext label and the IME "done" action launch.
     */
    private SlideMenuApplications slideMenuApplications;
    /**
     * Adapter whose contact list is replaced wholesale, either by contacts matched by the search
     * or by starred contacts.
     */
    private SlideMenuContacts slideMenuContacts;
    @BindView(R.id.view_slide_menu_contacts_content_search_rc)
    RecyclerView rcContacts;
    @BindView(R.id.view_slide_menu_contacts_content_search_title_tvExt)
    ImageView contactsIvExt;
    @BindView(R.id.view_slide_menu_contacts_content_search_title_tv)
    TextViewExt contactsTvTitle;
    @BindView(R.id.view_slide_menu_contacts_content_search_title)
    RelativeLayout contactsRlTitle;

    @BindView(R.id.view_slide_menu_actionbar_etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.view_slide_menu_actionbar_etSearchExt)
    TextViewExt etSearchExt;
    @BindView(R.id.view_slide_menu_actionbar_ivSearch)
    ImageView ivSearch;
    @BindView(R.id.view_slide_menu_actionbar_ivGoogle)
    ImageView ivGoogle;

    @BindView(R.id.view_slide_weather_ivStatus)
    ImageView weatherIvStatus;
    @BindView(R.id.view_slide_weather_tvLocation)
    TextViewExt weatherTvLocation;
    @BindView(R.id.view_slide_weather_tvStatus)
    TextViewExt weatherTvStatus;
    @BindView(R.id.view_slide_weather_tvTemp)
    TextViewExt weatherTempTvCurrent;
    @BindView(R.id.view_slide_weather_tvFeelsLike)
    TextViewExt weatherTvFeelsLike;
    @BindView(R.id.view_slide_menu_weather)
    RelativeLayout rlWeather;
    @BindView(R.id.view_slide_menu_weather_content_today)
    LinearLayout weatherLlToDay;
    @BindView(R.id.view_slide_menu_weather_content_today_title_ivSettings)
    ImageView weatherIvSettings;
    /**
     * Ad view exposed through getBanner. It is shown on the idle panel only when the remote
     * config's search_screen value is 1, and hidden while a query is typed.
     */
    @BindView(R.id.view_slide_menu_banner)
    Banner banner;
    @BindView(R.id.view_slide_menu_search_ext_map_iv)
    ImageView ivMap;
    @BindView(R.id.view_slide_menu_search_ext_web_iv)
    ImageView ivWeb;
    @BindView(R.id.view_slide_menu_weather_api_source_tv)
    TextViewExt tvWeatherSource;

    @BindView(R.id.view_slide_menu_contacts)
    RelativeLayout rlContacts;
    @BindView(R.id.view_slide_menu_tvEdit)
    TextViewExt tvEdit;
    @BindView(R.id.view_slide_menu_add_tvAddWidget)
    TextViewExt tvAddWidgets;

    /**
     * Cached application object. Both its dbHelper and its base config are read from background
     * threads and callbacks throughout this class.
     */
    private Application application;
    /**
     * Time in milliseconds of the last successful weather display, written only at the end of
     * initWeather. Its starting value of 0 makes the elapsed time in getLocation equal to the
     * whole current epoch time, so the first call updates unless the configured delay is even
     * longer.
     */
    private long weatherLastTimeUpdate = 0;

    /**
     * All three constructors end in initView, so the layout is inflated and bound no matter how
     * the view is created, whether from code or from XML.
     */
    public SlideMenu(Context context) {
        super(context);
        initView();
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Passes the render flag on to each of the seven blur backgrounds, so all sections of the
     * panel switch blurring together.
     */
    public void setRender(boolean enable) {
        actionbarBlurView.setRender(enable);
        applicationsBlurView.setRender(enable);
        contactsBlurView.setRender(enable);
        weatherBlurView.setRender(enable);
        searchExtBlurView.setRender(enable);
        editBlurView.setRender(enable);
        addWidgetsBlurView.setRender(enable);
    }

    /**
     * Resets the stored position in each blur view. initWeather also resets weatherBlurView alone
     * after the weather card changes size.
     */
    public void resetOldXY() {
        actionbarBlurView.resetOldXY();
        applicationsBlurView.resetOldXY();
        contactsBlurView.resetOldXY();
        weatherBlurView.resetOldXY();
        searchExtBlurView.resetOldXY();
        editBlurView.resetOldXY();
        addWidgetsBlurView.resetOldXY();
    }

    /**
     * Gives the launcher the ad view so it can load or manage the banner itself.
     */
    public Banner getBanner() {
        return banner;
    }

    /**
     * Everything here runs once per instance: it inflates the layout, binds the fields, installs
     * the listeners, sets up both grids, fills the default content through updateAll and orders
     * the sections through initDbView.
     */
    private void initView() {
        View slideMenuView = inflate(getContext(), R.layout.view_slide_menu, null);
        // The inflated layout fills this view.
        addView(slideMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The binding must come before any listener below, because every bound field is null until
        // this call.
        ButterKnife.bind(SlideMenu.this, slideMenuView);
        application = (Application) getContext().getApplicationContext();
        // Dismissing the app-lock card also saves that choice, so updateAll stops showing it from
        // now on.
        ivClose.setOnClickListener(view -> {
            AppSettings.get().setShowAppLockSlideMenu(false);
            rlAppLock.setVisibility(GONE);
        });
        // The action depends on the saved lock style. Styles 0 and 1 with no stored pass reset the
        // style to -1 and open the lock settings. Styles 0 and 1 with a pass, and style 2, open
        // the pass screen with this package and the settings class as extras. Style -1 opens the
        // settings directly, and any other value does nothing.
        rlAppLock.setOnClickListener(view -> {
            int passState = AppSettings.get().getStyleAppLock();
            switch (passState) {
                case 0:
                case 1:
                    if (TextUtils.isEmpty(AppSettings.get().getPassAppLock())) {
                        AppSettings.get().setStyleAppLock(-1);
                        getContext().startActivity(new Intent(getContext(), SettingsAppLock.class));
                        break;
                    }
                    // a pass is set: continue to the lock screen
                case 2: {
                    Intent intent = new Intent(getContext(), AppLockPassActivity.class);
                    intent.putExtra("packageName", getContext().getPackageName());
                    intent.putExtra("className", SettingsAppLock.class.getName());
                    getContext().startActivity(intent);
                    break;
                }
                case -1:
                    getContext().startActivity(new Intent(getContext(), SettingsAppLock.class));
                    break;
            }
        });
        // The icon acts as a toggle. While the field has focus it clears the field, hides the
        // keyboard and empties the text, which ends up back in updateAll through the text watcher.
        // Otherwise it focuses the field and forces the keyboard open.
        ivSearch.setOnClickListener(view -> {
            if (etSearch.isFocused()) {
                etSearch.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                etSearch.setText("");
            } else {
                etSearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            }
        });

        // Tries the system web-search action first. If nothing handles it, it falls back to
        // opening the search homepage in a browser. If neither can be resolved, the tap does
        // nothing.
        ivGoogle.setOnClickListener(view -> {
            Intent intentGoogle = new Intent(Intent.ACTION_WEB_SEARCH);
            intentGoogle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (getContext().getPackageManager().resolveActivity(intentGoogle, 0) != null) {
                getContext().startActivity(intentGoogle);
            } else {
                Uri webpage = Uri.parse("https://www.google.com/");
                intentGoogle = new Intent(Intent.ACTION_VIEW, webpage);
                intentGoogle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (getContext().getPackageManager().resolveActivity(intentGoogle, 0) != null) {
                    getContext().startActivity(intentGoogle);
                }
            }
        });

        // Swaps the action icon between close and search to follow the focus. On losing focus it
        // also asks the home activity to hide the keyboard and return to full screen.
        etSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivSearch.setImageResource(R.drawable.ic_close_white_48dp);
                } else {
                    ivSearch.setImageResource(R.drawable.ic_search_white_48dp);
                    if (Home.launcher != null) {
                        Home.launcher.hideKeyboard();
                        Home.launcher.fullScreen();
                    }
                }
            }
        });
        // Tapping anywhere on the search row has the same effect as focusing the field.
        llEdittext.setOnClickListener(view -> {
            etSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        });
        // The completion label launches the first app in the current result list. An empty list
        // makes get(0) throw, and the catch turns that into a silent no-op.
        etSearchExt.setOnClickListener(view -> {
            etSearch.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            try {
                AppItemView appItemView = slideMenuApplications.getAppList().get(0);
                Tool.startApp(getContext(), ((Item) appItemView.getTag()).getIntent());
            } catch (Exception ignored) {
            }
        });
        // The IME "done" action behaves the same as tapping the completion label: it drops focus,
        // hides the keyboard and launches the first result if there is one. Other editor actions
        // are not consumed.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    etSearch.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    try {
                        AppItemView appItemView = slideMenuApplications.getAppList().get(0);
                        Tool.startApp(getContext(), ((Item) appItemView.getTag()).getIntent());
                    } catch (Exception ignored) {
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // All the work is done here, after the text has changed, and the field is read again
            // rather than taken from the editable. An empty field restores the idle panel; any
            // other text hides every idle card and starts a new search.
            @Override
            public void afterTextChanged(Editable editable) {
                if (etSearch.getText().toString().isEmpty()) {
                    updateAll();
                    // The banner's visibility on the idle panel follows the remote config value: 1
                    // shows it, and any other value hides it.
                    if (application.getBaseConfig().getNative_launcher().getSearch_screen() == 1) {
                        banner.setVisibility(VISIBLE);
                    } else {
                        banner.setVisibility(GONE);
                    }
                    etSearchExt.setText("");
                    etSearch.setHint(R.string.search_hint);
                } else {
                    // While a query is present, only the search results and the web, store and map
                    // row remain. The weather, prompt and edit controls are all hidden.
                    rlRequestDefault.setVisibility(GONE);
                    banner.setVisibility(GONE);
                    rlAppLock.setVisibility(GONE);
                    tvWeatherSource.setVisibility(GONE);
                    tvEdit.setVisibility(GONE);
                    tvAddWidgets.setVisibility(GONE);
                    contactsPermissionLl.setVisibility(GONE);
                    rlWeather.setVisibility(GONE);
                    rlExt.setVisibility(VISIBLE);
                    etSearch.setHint("");
                    // Search results are capped at 8 apps and 8 contacts. The query is normalized
                    // with removeAccent, the same way as the contact names it is compared against.
                    // Each thread keeps its own query, and its results are dropped if the text has
                    // changed by the time they arrive.
                    final String query = etSearch.getText().toString();
                    // A new thread starts for every keystroke. Older threads are not cancelled, so
                    // several can be running at once; only the posted result whose query still
                    // matches the field is applied.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            String keySearch;
                            try {
                                // If normalizing the query fails, keySearch becomes empty. Every
                                // name contains the empty string, so every app and contact then
                                // matches, up to the limit of 8.
                                keySearch = BaseUtils.removeAccent(query, true, true);
                            } catch (Exception e) {
                                keySearch = "";
                            }
                            ArrayList<AppItemView> listTempApps = new ArrayList<>();
                            // The dock is scanned before the desktop, so dock apps take the first
                            // of the 8 places. The limit is checked before each cell and each
                            // folder entry, so the list never grows past 8.
                            if (Home.launcher != null) {
                                if (Home.launcher.dock != null) {
                                    for (View view : Home.launcher.dock.getAllCells()) {
                                        if (listTempApps.size() >= 8) {
                                            break;
                                        }
                                        if (view instanceof AppItemView) {
                                            if (view.getTag() != null) {
                                                if (view.getTag() instanceof Item) {
                                                    Item item = (Item) view.getTag();
                                                    // Apps and shortcuts need a launch intent to be
                                                    // listed. An item with no intent is skipped even if
                                                    // its name matches.
                                                    if ((item.getType() == Item.Type.APP || item.getType() == Item.Type.SHORTCUT) && item.getIntent() != null) {
                                                        String appName = item.getSearchname();
                                                        if (appName.contains(keySearch)) {
                                                            listTempApps.add((AppItemView) view);
                                                        }
                                                    }
                                                    // Folder contents are searched entry by entry. Each
                                                    // match gets a new view built from the entry,
                                                    // because the entry has no view of its own on the
                                                    // grid.
                                                    if (item.getType() == Item.Type.GROUP && item.getGroupItems() != null) {
                                                        for (Item item1 : item.getGroupItems()) {
                                                            if (listTempApps.size() >= 8) {
                                                                break;
                                                            }
                                                            if (item1 != null && item1.getIntent() != null) {
                                                                String appName = item1.getSearchname();
                                                                if (appName.contains(keySearch)) {
                                                                    listTempApps.add(ItemViewFactory.getItemViewFolder(getContext(), item1, null, AppSettings.get().getIconSize()));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (Home.launcher.desktop != null) {
                                    // Every desktop page is walked in order. Once 8 matches are
                                    // held, the inner break ends each page's loop at its first
                                    // cell.
                                    for (CellContainer cellContainer : Home.launcher.desktop.getPages()) {
                                        for (View view : cellContainer.getAllCells()) {
                                            if (listTempApps.size() >= 8) {
                                                break;
                                            }
                                            if (view instanceof AppItemView) {
                                                if (view.getTag() != null) {
                                                    if (view.getTag() instanceof Item) {
                                                        Item item = (Item) view.getTag();
                                                        if ((item.getType() == Item.Type.APP || item.getType() == Item.Type.SHORTCUT) && item.getIntent() != null) {
                                                            String appName = item.getSearchname();
                                                            if (appName.contains(keySearch)) {
                                                                listTempApps.add((AppItemView) view);
                                                            }
                                                        }
                                                        if (item.getType() == Item.Type.GROUP && item.getGroupItems() != null) {
                                                            for (Item item1 : item.getGroupItems()) {
                                                                if (listTempApps.size() >= 8) {
                                                                    break;
                                                                }
                                                                if (item1 != null && item1.getIntent() != null) {
                                                                    String appName = item1.getSearchname();
                                                                    if (appName.contains(keySearch)) {
                                                                        listTempApps.add(ItemViewFactory.getItemViewFolder(getContext(), item1, null, AppSettings.get().getIconSize()));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            //Sort list apps by the last time launch
                            Collections.sort(listTempApps, new Comparator<AppItemView>() {
                                @Override
                                public int compare(AppItemView o1, AppItemView o2) {
                                    // Compares the stored last-launch times so that the most
                                    // recently launched app comes first. For example, times 500
                                    // and 300 give -1, which puts the app with 500 first. A pair
                                    // without Item tags or intents compares as equal and keeps its
                                    // relative order.
                                    if (o1.getTag() != null) {
                                        if (o1.getTag() instanceof Item) {
                                            if (o2.getTag() != null) {
                                                if (o2.getTag() instanceof Item) {
                                                    Item item1 = (Item) o1.getTag();
                                                    Item item2 = (Item) o2.getTag();
                                                    if (item1.getIntent() != null && item2.getIntent() != null) {
                                                        // This makes two database lookups for every
                                                        // comparison, and it runs on the background thread,
                                                        // not the UI thread.
                                                        long lastTimeLaunchItem1 = application.dbHelper.getTimeRecent(item1.getPackageName());
                                                        long lastTimeLaunchItem2 = application.dbHelper.getTimeRecent(item2.getPackageName());
                                                        if (lastTimeLaunchItem1 > lastTimeLaunchItem2) {
                                                            return -1;
                                                        } else if (lastTimeLaunchItem1 < lastTimeLaunchItem2) {
                                                            return 1;
                                                        }
                                                        return 0;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    return 0;
                                }
                            });

                            // All contacts are scanned and matched against the normalized name.
                            // Without READ_CONTACTS, or on any query error, the exception is
                            // swallowed, the cursor is closed and the contact list keeps what was
                            // found before the error.
                            ArrayList<ContactItem> listContact = new ArrayList<>();
                            // The query has no filter; matching is done in Java on each normalized
                            // display name. Try-with-resources closes the cursor both after the
                            // break at 8 matches and after an exception.
                            try (Cursor cur = getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)) {
                                if (cur != null) {
                                    if (cur.moveToFirst()) {
                                        do {
                                            String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                                            String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                            if (BaseUtils.removeAccent(name, true, true).contains(keySearch)) {
                                                // A contact in the results is built with an empty
                                                // phone number, its contact URI from the row id, and
                                                // a photo URI under that contact.
                                                String number = "";
                                                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                                                Uri uriPic = Uri.withAppendedPath(uri, "photo");
                                                listContact.add(new ContactItem(name, number, uri, uriPic));
                                                if (listContact.size() >= 8) {
                                                    break;
                                                }
                                            }
                                        } while (cur.moveToNext());
                                    }
                                }
                            } catch (Exception ignore) {
                            }
                            // Results go back through the view's message queue, so the adapters
                            // and views are only changed on the UI thread.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!query.equals(etSearch.getText().toString())) {
                                        return;
                                    }
                                    if (slideMenuApplications != null) {
                                        if (applicationsRl != null) {
                                            slideMenuApplications.getAppList().clear();
                                            slideMenuApplications.getAppList().addAll(listTempApps);
                                            // Passing false here, and true in getRecent, tells the
                                            // adapter whether the list holds suggestions or search
                                            // results.
                                            slideMenuApplications.notifyDataSetChanged(false);
                                            if (slideMenuApplications.getAppList().size() == 0) {
                                                applicationsRl.setVisibility(GONE);
                                                etSearchExt.setText("");
                                            } else {
                                                applicationsRl.setVisibility(VISIBLE);
                                                applicationsTvTitle.setText(getContext().getString(R.string.home_search_applications));
                                                // The expand icon is shown only when there are more
                                                // results than fit in one row of the 4-column grid,
                                                // so 5 to 8 results show it.
                                                if (slideMenuApplications.getAppList().size() > 4) {
                                                    applicationsIvExt.setVisibility(VISIBLE);
                                                } else {
                                                    applicationsIvExt.setVisibility(GONE);
                                                }
                                                String searchString = etSearch.getText().toString();
                                                // The completion hint is built only for queries of 1
                                                // to 19 characters, and it uses the label of the
                                                // first app after sorting.
                                                if (!TextUtils.isEmpty(searchString) && searchString.length() < 20) {
                                                    String strNameApp = listTempApps.get(0).getLabel();
                                                    String strOpen = " - " + getContext().getString(com.alnolor.base.R.string.open) + " ";
                                                    String strResult;
                                                    try {
                                                        // Only the label is lower-cased, so the typed text
                                                        // must be lower-case to count as a prefix. For
                                                        // example, the label "Camera" with "cam" typed gives
                                                        // index 0 and the remainder "era". With "Cam" typed,
                                                        // indexOf returns -1, the exception is thrown and
                                                        // the full label " Camera" is used instead.
                                                        int index = strNameApp.toLowerCase().indexOf(searchString);
                                                        if (index != 0) {
                                                            throw new RuntimeException("index " + index + " khác 0");
                                                        }
                                                        strResult = strNameApp.substring(index + searchString.length());
                                                    } catch (Exception e) {
                                                        strResult = " " + strNameApp;
                                                    }
                                                    // The label shows the remainder, or the full label,
                                                    // followed by " - ", the localized open string and a
                                                    // space. The remainder is coloured white and the
                                                    // open part a 60% white.
                                                    SpannableString str = new SpannableString(strResult + strOpen);
                                                    if (strResult.length() >= 1) {
                                                        str.setSpan(new ForegroundColorSpan(Color.WHITE), 0, strResult.length() - 1, 0);
                                                    }
                                                    str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.alnolor.base.R.color.white60)), strResult.length(), str.length() - 1, 0);
                                                    etSearchExt.setText(str);
                                                } else {
                                                    etSearchExt.setText("");
                                                }
                                            }
                                            if (slideMenuContacts != null) {
                                                if (llContactsSearch != null) {
                                                    slideMenuContacts.getContactList().clear();
                                                    slideMenuContacts.getContactList().addAll(listContact);
                                                    slideMenuContacts.notifyDataSetChanged();
                                                    if (slideMenuContacts.getContactList().size() == 0) {
                                                        llContactsSearch.setVisibility(GONE);
                                                    } else {
                                                        llContactsSearch.setVisibility(VISIBLE);
                                                        contactsTvTitle.setText(getContext().getString(R.string.home_search_contacts));
                                                        if (slideMenuContacts.getContactList().size() > 4) {
                                                            contactsIvExt.setVisibility(VISIBLE);
                                                        } else {
                                                            contactsIvExt.setVisibility(GONE);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }.start();
                }
            }
        });
        // Tapping the title toggles the adapter between collapsed and expanded. changeShowMore
        // returns true when it is now expanded, and the icon then offers "show less".
        applicationsRlTitle.setOnClickListener(view -> {
            if (slideMenuApplications != null) {
                if (slideMenuApplications.changeShowMore()) {
                    applicationsIvExt.setImageResource(R.drawable.slide_menu_ic_show_less);
                } else {
                    applicationsIvExt.setImageResource(R.drawable.slide_menu_ic_show_more);
                }
            }
        });
        // A fixed four-column grid. The "> 4" checks for the expand icon are based on this column
        // count.
        rcApplications.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcApplications.setHasFixedSize(true);
        slideMenuApplications = new SlideMenuApplications(getContext());
        // The adapter calls back here so the keyboard can be hidden, because it has no access to
        // the search field itself.
        slideMenuApplications.setSlideMenuApplicationsListener(new SlideMenuApplicationsListener() {
            @Override
            public void onGoneKeyboard() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            }
        });
        rcApplications.setAdapter(slideMenuApplications);

        // Replaces the placeholder in the prompt text with the app's display name.
        tvRequestDefault.setText(getContext().getString(R.string.slide_menu_request_default).replace("xxxxxx", getContext().getString(com.alnolor.base.R.string.app_name)));

        // state 1 asks for the default launcher with true, state 2 with false, and any other state
        // does nothing. updateOpen shows this card for any non-zero state.
        btRequestDefault.setOnClickListener(view -> Utils.checkDefaultLauncher(getContext(), new Utils.UtilsListener() {
            @Override
            public void resultDefaultLauncher(int state) {
                if (state == 1) {
                    Utils.requestDefaultLauncher(getContext(), true);
                } else if (state == 2) {
                    Utils.requestDefaultLauncher(getContext(), false);
                }
            }
        }));
        // The card has two jobs. With READ_CONTACTS granted, as in the "no favorites" case, it
        // opens the contacts app. Without it, it asks for the permission through the home activity
        // using request code 1256.
        contactsPermissionLl.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                Intent viewContactsIntent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
                viewContactsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (viewContactsIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(viewContactsIntent);
                }
            } else {
                if (Home.launcher != null) {
                    // A permission request needs an activity, so with no home activity the tap
                    // does nothing.
                    ActivityCompat.requestPermissions(Home.launcher, new String[]{Manifest.permission.READ_CONTACTS}, 1256);
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
            }
        });
        // Asks for both fine and coarse location using request code 1257. updateOpen and
        // getLocation require both of them to be granted.
        permissionWeather.setOnClickListener(view -> {
            if (Home.launcher != null) {
                ActivityCompat.requestPermissions(Home.launcher, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1257);
                Home.launcher.hideKeyboard();
                Home.launcher.fullScreen();
            }
        });
        // Same expand and collapse toggle as the apps title, but applied to the contacts adapter.
        contactsRlTitle.setOnClickListener(view -> {
            if (slideMenuContacts != null) {
                if (slideMenuContacts.changeShowMore()) {
                    contactsIvExt.setImageResource(R.drawable.slide_menu_ic_show_less);
                } else {
                    contactsIvExt.setImageResource(R.drawable.slide_menu_ic_show_more);
                }
            }
        });
        rcContacts.setHasFixedSize(true);
        rcContacts.setLayoutManager(new GridLayoutManager(getContext(), 4));
        slideMenuContacts = new SlideMenuContacts(getContext());
        slideMenuContacts.setSlideMenuContactsListener(new SlideMenuContactsListener() {
            @Override
            public void onClick() {
                if (Home.launcher != null) {
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
            }
        });
        rcContacts.setAdapter(slideMenuContacts);
        // Chooses the icon set for the web, store and map shortcuts according to the application's
        // iOS style flag.
        if (application.isIOS()) {
            ivWeb.setImageResource(R.mipmap.ic_ios_web);
            ivStore.setImageResource(R.mipmap.ic_ios_store);
            ivMap.setImageResource(R.mipmap.ic_ios_maps);
        } else {
            ivWeb.setImageResource(R.drawable.ic_google_search);
            ivStore.setImageResource(R.mipmap.ic_android_store);
            ivMap.setImageResource(R.mipmap.ic_android_maps);
        }
        // Each of the three shortcuts does nothing while the field is empty. The web search passes
        // the typed text as the search query extra.
        rlWeb.setOnClickListener(view -> {
            if (etSearch.getText().toString().isEmpty()) {
                return;
            }
            Intent intentGoogle = new Intent(Intent.ACTION_WEB_SEARCH);
            intentGoogle.putExtra(SearchManager.QUERY, etSearch.getText().toString());
            if (intentGoogle.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intentGoogle);
            }
        });
        rlStore.setOnClickListener(view -> {
            if (etSearch.getText().toString().isEmpty()) {
                return;
            }
            // The typed text is appended to the store search URI exactly as it was typed. The
            // intent starts only if some activity resolves it.
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=" + etSearch.getText().toString()));
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            }
        });
        rlMap.setOnClickListener(view -> {
            if (etSearch.getText().toString().isEmpty()) {
                return;
            }
            // A geo URI at 0,0 with the text as the query, limited to the maps package. Without
            // that app installed the tap does nothing.
            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + etSearch.getText().toString());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(mapIntent);
            }
        });

        weatherLlToDay.setOnClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), WeatherDetailNewActivity.class));
        });
        // Opens weather settings and closes the panel. Because getLocation reads the force-update
        // flag and then resets it, any refresh those settings request is applied on the next open.
        weatherIvSettings.setOnClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), SettingsWeather.class));
            if (Home.launcher != null) {
                Home.launcher.closeSlideMenu();
            }
        });
        // Opens the section editor for a result with request code 22101, launched from the home
        // activity.
        tvEdit.setOnClickListener(view -> {
            if (Home.launcher != null) {
                Home.launcher.startActivityForResult(new Intent(Home.launcher, SettingsSlideMenu.class), 22101);
            }
        });
        // Closes the left drawer. It calls changeRungLac only when isRungLacAll is false, so a
        // second tap has no further effect.
        tvAddWidgets.setOnClickListener(view -> {
            if (Home.launcher != null) {
                if (Home.launcher.drawerLayout != null) {
                    Home.launcher.drawerLayout.closeDrawer(Gravity.LEFT);
                }
                if (!Home.launcher.isRungLacAll) {
                    Home.launcher.changeRungLac();
                }
            }
        });
        // Each of these three touch listeners hides the keyboard and returns to full screen.
        // Returning false leaves the touch to the view, so scrolling and clicks still work.
        svContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Home.launcher != null) {
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
                return false;
            }
        });
        rcApplications.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Home.launcher != null) {
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
                return false;
            }
        });
        rcContacts.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Home.launcher != null) {
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
                return false;
            }
        });
        // updateAll needs the adapters and listeners above to exist, because it starts getRecent
        // and writes into both adapters.
        updateAll();
        initDbView();
        // Builds the source text with a URL link, and LinkMovementMethod makes the link clickable.
        SpannableString ss = new SpannableString(getContext().getString(R.string.slide_menu_weather_source));
        Object obj = new URLSpan("https://openweathermap.org");
        // the link covers the last 16 characters of the source text
        ss.setSpan(obj, ss.length() - 16, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWeatherSource.setText(ss);
        tvWeatherSource.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Refreshes the default panel content each time it is called: it updates the location prompt,
     * may refresh the weather, reloads the suggestions and checks the default-launcher state
     * again.
     */
    public void updateOpen() {
        // Both coarse and fine location must be granted to hide the prompt. If either is missing,
        // the prompt is shown and the weather content is hidden.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            permissionWeather.setVisibility(GONE);
            //the weather view is shown once location/weather is updated
        } else {
            permissionWeather.setVisibility(VISIBLE);
            weatherLlToDay.setVisibility(GONE);
        }
        // Runs in both permission cases; getLocation checks the permissions again itself before
        // requesting anything.
        getLocation();
        getRecent();
        Utils.checkDefaultLauncher(getContext(), new Utils.UtilsListener() {
            @Override
            public void resultDefaultLauncher(int state) {
                // Posted so that the visibility change happens on the view's UI thread, whichever
                // thread the callback arrives on.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (state != 0) {
                            rlRequestDefault.setVisibility(VISIBLE);
                        } else {
                            rlRequestDefault.setVisibility(GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Puts the panel back into its idle state. This happens at start-up and whenever the search
     * text becomes empty, including through close().
     */
    private void updateAll() {
        updateOpen();
        if (rlWeather != null) {
            rlWeather.setVisibility(VISIBLE);
        }
        // The first pass depends only on the permission. The thread below may then show the card
        // again with the "no favorites" text.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            contactsPermissionLl.setVisibility(View.VISIBLE);
        } else {
            contactsPermissionLl.setVisibility(View.GONE);
        }
        // The query for starred contacts runs off the UI thread, and any visibility change it
        // makes is posted back. Failures are swallowed, which leaves the card as the first pass
        // set it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Cursor cursor = getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts.STARRED + "=?", new String[]{"1"}, null);
                        if (cursor != null) {
                            // A successful query with zero starred contacts reuses the permission
                            // card with the "no favorites" message and button text.
                            if (cursor.getCount() <= 0) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        contactsPermissionLl.setVisibility(VISIBLE);
                                        contactsPermissionTvMsg.setText(getContext().getString(R.string.slide_menu_contact_favorite_null));
                                        contactsPermissiontvTvGrant.setText(getContext().getString(R.string.slide_menu_contact_favorite_null_add));
                                    }
                                });
                            }
                            cursor.close();
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
        }.start();
        tvEdit.setVisibility(VISIBLE);
        tvAddWidgets.setVisibility(VISIBLE);
        // The web, store and map row belongs only to the search state.
        rlExt.setVisibility(GONE);
        // The app-lock card is shown only when it has not been dismissed and no lock style has
        // been chosen, which is the -1 style.
        if (AppSettings.get().showAppLockSlideMenu() && AppSettings.get().getStyleAppLock() == -1) {
            rlAppLock.setVisibility(VISIBLE);
        } else {
            rlAppLock.setVisibility(GONE);
        }
    }

    /**
     * Clearing the text triggers afterTextChanged, so closing the panel also rebuilds the idle
     * content through updateAll.
     */
    public void close() {
        etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        etSearch.setText("");
    }

    /**
     * Fills the default panel with up to 8 suggested apps and up to 8 starred contacts, built on a
     * background thread and posted back to the adapters.
     */
    private void getRecent() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ArrayList<AppItemView> listTempApps = new ArrayList<>();
                try {
                    // Gets the list of recently launched packages for the current time. The list's
                    // order is later used as the sort key.
                    ArrayList<String> listRecentPkg = Application.get().dbHelper.getListRecentTime(System.currentTimeMillis());
                    if (Home.launcher != null && Home.launcher.dock != null) {
                        for (View view : Home.launcher.dock.getAllCells()) {
                            if (listTempApps.size() >= 8) {
                                break;
                            }
                            if (view instanceof AppItemView) {
                                if (view.getTag() != null && view.getTag() instanceof Item) {
                                    Item item = (Item) view.getTag();
                                    // Unlike the search, only items of type APP are taken here,
                                    // and shortcuts are skipped. The dock is again scanned before
                                    // the desktop.
                                    if (item.getType() == Item.Type.APP && item.getIntent() != null && listRecentPkg.contains(item.getPackageName())) {
                                        listTempApps.add((AppItemView) view);
                                    }
                                    if (item.getType() == Item.Type.GROUP && item.getGroupItems() != null) {
                                        for (Item item1 : item.getGroupItems()) {
                                            if (listTempApps.size() >= 8) {
                                                break;
                                            }
                                            // Folder entries that were recently used get new views
                                            // built for them, in the same way as in the search.
                                            if (item1 != null && item1.getType() == Item.Type.APP && item1.getIntent() != null && listRecentPkg.contains(item1.getPackageName())) {
                                                listTempApps.add(ItemViewFactory.getItemViewFolder(getContext(), item1, null, AppSettings.get().getIconSize()));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (Home.launcher != null && Home.launcher.desktop != null) {
                        for (CellContainer cellContainer : Home.launcher.desktop.getPages()) {
                            for (View view : cellContainer.getAllCells()) {
                                if (listTempApps.size() >= 8) {
                                    break;
                                }
                                if (view instanceof AppItemView) {
                                    if (view.getTag() != null && view.getTag() instanceof Item) {
                                        Item item = (Item) view.getTag();
                                        if (item.getType() == Item.Type.APP && item.getIntent() != null && listRecentPkg.contains(item.getPackageName())) {
                                            listTempApps.add((AppItemView) view);
                                        }
                                        if (item.getType() == Item.Type.GROUP && item.getGroupItems() != null) {
                                            for (Item item1 : item.getGroupItems()) {
                                                if (listTempApps.size() >= 8) {
                                                    break;
                                                }
                                                if (item1 != null && item1.getType() == Item.Type.APP && item1.getIntent() != null && listRecentPkg.contains(item1.getPackageName())) {
                                                    listTempApps.add(ItemViewFactory.getItemViewFolder(getContext(), item1, null, AppSettings.get().getIconSize()));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //Sort list apps by their order in the recent list
                    Collections.sort(listTempApps, new Comparator<AppItemView>() {
                        @Override
                        public int compare(AppItemView o1, AppItemView o2) {
                            if (o1.getTag() != null) {
                                if (o1.getTag() instanceof Item) {
                                    if (o2.getTag() != null) {
                                        if (o2.getTag() instanceof Item) {
                                            Item item1 = (Item) o1.getTag();
                                            Item item2 = (Item) o2.getTag();
                                            if (item1.getIntent() != null && item2.getIntent() != null) {
                                                // Sorts by position in the recent list, with a lower
                                                // index first. For example, a package at index 0
                                                // sorts before one at index 2.
                                                if (listRecentPkg.indexOf(item1.getPackageName()) > listRecentPkg.indexOf(item2.getPackageName())) {
                                                    return 1;
                                                } else if (listRecentPkg.indexOf(item1.getPackageName()) < listRecentPkg.indexOf(item2.getPackageName())) {
                                                    return -1;
                                                }
                                                return 0;
                                            }
                                        }
                                    }
                                }
                            }
                            return 0;
                        }
                    });
                    // Once sorted, the remaining places up to 8 are filled with desktop apps that
                    // are not already listed, in page and cell order. Because this runs after the
                    // sort, these filler apps always come after the recent ones.
                    if (Home.launcher != null && Home.launcher.desktop != null) {
                        for (CellContainer cellContainer : Home.launcher.desktop.getPages()) {
                            for (View view : cellContainer.getAllCells()) {
                                if (listTempApps.size() >= 8) {
                                    break;
                                }
                                if (view instanceof AppItemView) {
                                    if (view.getTag() != null && view.getTag() instanceof Item) {
                                        // This is an identity check on the view. Folder entries
                                        // added earlier are new views, so they never match a
                                        // desktop cell here.
                                        if (!listTempApps.contains(view)) {
                                            Item item = (Item) view.getTag();
                                            if (item.getType() == Item.Type.APP && item.getIntent() != null) {
                                                listTempApps.add((AppItemView) view);
                                            }
                                        } else {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("getRecent app slide menu", e);
                }

                //favorite contacts
                ArrayList<ContactItem> listContact = new ArrayList<>();
                try {
                    // Starred contacts come in provider order, with no search filter, and stop at
                    // 8. The cursor is closed only on the normal path.
                    Cursor cursor = getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts.STARRED + "=?", new String[]{"1"}, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                                // Uses the provider's photo directory constant for the picture
                                // URI.
                                Uri uriPic = Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
                                listContact.add(new ContactItem(name, "", uri, uriPic));
                                if (listContact.size() >= 8) {
                                    break;
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception ignore) {
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (slideMenuApplications != null) {
                            if (applicationsRl != null) {
                                slideMenuApplications.getAppList().clear();
                                slideMenuApplications.getAppList().addAll(listTempApps);
                                // Passes true, which is the suggestion mode, as opposed to the
                                // false used for search results.
                                slideMenuApplications.notifyDataSetChanged(true);
                                //show or hide the section and its expand icon
                                if (slideMenuApplications.getAppList().size() == 0) {
                                    applicationsRl.setVisibility(GONE);
                                } else {
                                    applicationsRl.setVisibility(VISIBLE);
                                    // The title switches to the suggestions wording, where the
                                    // search uses the results wording.
                                    applicationsTvTitle.setText(getContext().getString(R.string.home_search_applications_suggest));
                                    if (slideMenuApplications.getAppList().size() > 4) {
                                        applicationsIvExt.setVisibility(VISIBLE);
                                    } else {
                                        applicationsIvExt.setVisibility(GONE);
                                    }
                                }
                            }
                            if (slideMenuContacts != null) {
                                if (llContactsSearch != null) {
                                    slideMenuContacts.getContactList().clear();
                                    slideMenuContacts.getContactList().addAll(listContact);
                                    slideMenuContacts.notifyDataSetChanged();
                                    if (slideMenuContacts.getContactList().size() == 0) {
                                        llContactsSearch.setVisibility(GONE);
                                    } else {
                                        llContactsSearch.setVisibility(VISIBLE);
                                        // The title switches to the favorites wording, where the
                                        // search uses the contacts-results wording.
                                        contactsTvTitle.setText(getContext().getString(R.string.home_search_contacts_favorite));
                                        if (slideMenuContacts.getContactList().size() > 4) {
                                            contactsIvExt.setVisibility(VISIBLE);
                                        } else {
                                            contactsIvExt.setVisibility(GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Hides the permission card, for example once access has been granted. If contacts can now be
     * read but none are starred, it shows the card again as the "no favorites" prompt.
     */
    public void hideCvPermissionContacts() {
        if (contactsPermissionLl != null) {
            contactsPermissionLl.setVisibility(GONE);
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ArrayList<ContactItem> listContact = new ArrayList<>();
            try {
                // Unlike updateAll, this query runs on the calling thread and changes the views
                // directly without posting.
                Cursor cursor = getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts.STARRED + "=?", new String[]{"1"}, null);
                if (cursor != null) {
                    if (cursor.getCount() <= 0) {
                        contactsPermissionLl.setVisibility(VISIBLE);
                        contactsPermissionTvMsg.setText(getContext().getString(R.string.slide_menu_contact_favorite_null));
                        contactsPermissiontvTvGrant.setText(getContext().getString(R.string.slide_menu_contact_favorite_null_add));
                    }
                    cursor.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Hiding this card allows initWeather to show the weather content on its next successful
     * result.
     */
    public void hideCvPermissionWeather() {
        if (permissionWeather != null) {
            permissionWeather.setVisibility(GONE);
        }
    }

    /**
     * Decides whether the weather is due for a refresh. If it is and location permission is
     * granted, it gets a location in two ways: it reads the last known location and also requests
     * a single fresh update. Each way stores the coordinates and then fetches the weather.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        boolean isUpdate = false;
        // A forced refresh is done regardless of time. Otherwise the delay setting is in minutes,
        // so a value of 30 means 30 * 60 * 1000 = 1,800,000 ms must pass since the last successful
        // display.
        if (AppSettings.get().weatherForceUpdate()) {
            isUpdate = true;
            Log.d("force update weather");
        } else if (System.currentTimeMillis() - weatherLastTimeUpdate > AppSettings.get().weatherDelayTime() * 60 * 1000) {
            isUpdate = true;
        } else {
            Log.d("chưa đủ thời gian update weather");
        }
        // The force flag is reset on every call, even when no update happens because permission is
        // missing.
        AppSettings.get().weatherForceUpdate(false);
        if (isUpdate) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                //check location
                Log.d("get location để update weather");
                try {
                    // The listener is tied to the home activity, so the Tasks API removes it when
                    // that activity stops. getWeather runs even when the last location is null and
                    // then uses the coordinates already stored.
                    LocationServices.getFusedLocationProviderClient(getContext()).getLastLocation().addOnSuccessListener(Home.launcher, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                // The weather location is kept as a single database record with
                                // the key "1". It is read, its latitude and longitude are
                                // overwritten as strings, and it is saved again.
                                LocationWeather oldLocationWeather = application.dbHelper.getLocationWeather("1");
                                oldLocationWeather.setLatitude(location.getLatitude() + "");
                                oldLocationWeather.setLongitude(location.getLongitude() + "");
                                application.dbHelper.addLocationWeather(oldLocationWeather);
                                Log.v("last location: " + location.getLatitude() + " " + location.getLongitude());
                            }
                            getWeather();
                        }
                    });
                } catch (Exception ignored) {
                }

                // Requests high-accuracy updates every 10 s, and never more often than every 5 s.
                // Only the first result is used, because the callback removes itself.
                final LocationRequest locationRequest = new LocationRequest();
                locationRequest.setInterval(10000);
                locationRequest.setFastestInterval(5000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                SettingsClient client = LocationServices.getSettingsClient(getContext());
                // The settings check needs the home activity to attach its listeners, so without
                // it only the last-location path above runs.
                if (Home.launcher != null) {
                    client.checkLocationSettings(builder.build())
                            .addOnSuccessListener(Home.launcher, new OnSuccessListener<LocationSettingsResponse>() {
                                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                                    //Setting location is enabled
                                    final FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
                                    // Updates arrive on the main looper. Each result stores the
                                    // coordinates, fetches the weather again and then unregisters
                                    // this callback, which makes the request a one-shot.
                                    fusedLocationClient.requestLocationUpdates(locationRequest, new LocationCallback() {
                                        @Override
                                        public void onLocationResult(LocationResult locationResult) {
                                            super.onLocationResult(locationResult);
                                            Location location = locationResult.getLastLocation();
                                            if (location != null) {
                                                LocationWeather oldLocationWeather = application.dbHelper.getLocationWeather("1");
                                                oldLocationWeather.setLatitude(location.getLatitude() + "");
                                                oldLocationWeather.setLongitude(location.getLongitude() + "");
                                                application.dbHelper.addLocationWeather(oldLocationWeather);
                                                Log.v("update location: " + location.getLatitude() + " " + location.getLongitude());
                                            }
                                            getWeather();
                                            if (Home.launcher != null) {
                                                fusedLocationClient.removeLocationUpdates(this).addOnCompleteListener(Home.launcher, new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(Task<Void> task) {
                                                        Log.d("onComplete location update");
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onLocationAvailability(LocationAvailability locationAvailability) {
                                            super.onLocationAvailability(locationAvailability);
                                        }
                                    }, Looper.getMainLooper());
                                }
                            })
                            .addOnFailureListener(Home.launcher, new OnFailureListener() {
                                // If the location settings do not meet the request, the weather
                                // card falls back to the cached data that WeatherManager already
                                // holds, when there is any.
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    Log.e("onFailure get location " + e.getMessage());
                                    if (WeatherManager.getCurrentData(getContext()) != null) {
                                        initWeather(WeatherManager.getCurrentData(getContext()));
                                    }
                                }
                            });
                }
            }
        }
    }

    //request current weather and show it, falling back to the cached data on failure
    private void getWeather() {
        // Fetches the current conditions for the location chosen in the settings. The forecast
        // callback is left empty because this panel shows only the current data.
        WeatherManager.currentData(getContext(), AppSettings.get().currentLocationWeather(), new WeatherManager.WeatherListener() {
            @Override
            public void onResult(WeatherData.CurrentData currentData) {
                initWeather(currentData);
            }

            @Override
            public void onResult(WeatherData.Forecast forecast) {

            }

            @Override
            public void onFailure(String msg, Exception e) {
                // A failure is logged only when an exception comes with it. In either case, cached
                // data is displayed when there is any.
                if (e != null) {
                    Log.e("onFailure request weather " + msg, e);
                }
                if (WeatherManager.getCurrentData(getContext()) != null) {
                    initWeather(WeatherManager.getCurrentData(getContext()));
                }
            }
        });
    }

    /**
     * Lays out and fills the weather card on the UI thread. Any exception, for example an empty
     * weather list or an empty description, is logged and leaves weatherLastTimeUpdate unchanged,
     * so the next open tries again.
     */
    private void initWeather(WeatherData.CurrentData currentData) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    // One quarter of the real screen width minus the icon size, half of that as
                    // spacing, and 1.5 times the spacing on each side. For example, 1080 px and
                    // 150 px icons give 270 - 150 = 120, spacing 60 and margins of 90 px.
                    float widthToday = BaseApplication.getInstance().getWidthPixelsReal() / 4f - AppSettings.get().getIconSize();
                    float horizontalSpacingToday = widthToday / 2f;
                    LayoutParams layoutParamsToday = (LayoutParams) weatherIvStatus.getLayoutParams();
                    layoutParamsToday.width = AppSettings.get().getIconSize();
                    layoutParamsToday.height = AppSettings.get().getIconSize();
                    layoutParamsToday.rightMargin = layoutParamsToday.leftMargin = (int) (horizontalSpacingToday * 1.5f);
                    weatherIvStatus.setLayoutParams(layoutParamsToday);

                    // An icon id of -1 means no drawable, so the image is cleared rather than
                    // given a resource id of -1.
                    if (currentData.getWeather().get(0).getIcon() == -1) {
                        weatherIvStatus.setImageDrawable(null);
                    } else {
                        weatherIvStatus.setImageResource(currentData.getWeather().get(0).getIcon());
                    }
                    weatherTvLocation.setText(currentData.getName());
                    // Capitalizes the first letter of the description and adds the humidity
                    // percentage on a second line.
                    weatherTvStatus.setText(currentData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentData.getWeather().get(0).getDescription().substring(1) + "\n" + getContext().getString(R.string.slide_menu_weather_humidity) + ": " + currentData.getMain().getHumidity() + "%");
                    weatherTempTvCurrent.setText(currentData.getMain().getTemp() + "°");
                    weatherTvFeelsLike.setText(getContext().getString(R.string.slide_menu_weather_feels_like) + " " + currentData.getMain().getFeels_like() + "°");

                    if (permissionWeather.getVisibility() != View.VISIBLE) {
                        weatherLlToDay.setVisibility(VISIBLE);
                        weatherBlurView.resetOldXY();
                        // The source credit is shown only while the weather section is actually
                        // placed in the content list by initDbView.
                        if (llContent.indexOfChild(rlWeather) != -1) {
                            tvWeatherSource.setVisibility(VISIBLE);
                        }
                    }

                    // Recorded only after every field above was set without an exception, so a
                    // failed display does not delay the next refresh.
                    weatherLastTimeUpdate = System.currentTimeMillis();
                } catch (Exception e) {
                    Log.e("onResult current data", e);
                }
            }
        });
    }

    /**
     * Rebuilds the order of the apps, contacts and weather sections from the database. Sections
     * missing from the stored list stay removed, and nothing changes when there is no dbHelper.
     */
    public void initDbView() {
        try {
            if (application.dbHelper == null) {
                return;
            }
            //remove all view from list to add in correct position
            llContent.removeView(applicationsRl);
            llContent.removeView(rlContacts);
            llContent.removeView(rlWeather);
            tvWeatherSource.setVisibility(GONE);
            // Each section is inserted at index 0, so the stored order is reversed on screen. For
            // example, stored ids [1, 2, 3] end up as weather, contacts, apps from the top. Id 1
            // is the apps section, 2 the contacts section and 3 the weather section.
            for (SlideMenuItem item : application.dbHelper.getSlideMenu(false)) {
                switch (item.getId()) {
                    case 3: {
                        llContent.addView(rlWeather, 0);
                        // The source credit follows the weather section: it was hidden above and
                        // is shown again only when weather is included.
                        tvWeatherSource.setVisibility(VISIBLE);
                        break;
                    }
                    case 2: {
                        llContent.addView(rlContacts, 0);
                        break;
                    }
                    case 1: {
                        llContent.addView(applicationsRl, 0);
                        break;
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }
}
