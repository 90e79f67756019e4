/*
 * Shows full-screen interstitial ads from AdMob, Facebook Audience Network and IronSource, plus an
 * in-house popup activity, falling back from one source to the next. The constructor starts
 * loading AdMob and Facebook, and initPopup sets up IronSource. showPopupSplash and
 * showPopupSettings pick a network that has an ad ready and reload the ones that do not. The AdMob
 * and Facebook settings paths first show a countdown overlay. Each network's close callback hands
 * tempObject to the PopupListener and starts the next load, and timestamps kept in Settings limit
 * how often the settings popup appears.
 */
package com.alnolor.base.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alnolor.base.BaseApplication;
import com.alnolor.base.custominterface.PopupListener;
import com.alnolor.base.utils.Log;
import com.alnolor.base.utils.Settings;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.Random;

public class Popup {
    private Context context;
    private BaseApplication baseApplication;
    private InterstitialAd mInterstitialAdmob;
    private com.facebook.ads.InterstitialAd mInterstitialFacebook;
    private PopupListener popupListener;
    /**
     * Set by each show method and read only by the AdMob click handler to choose the click event
     * name; it starts true, so a click before any show counts as a splash click.
     */
    private boolean showSplash = true;
    /**
     * Payload handed to the listener when the next popup closes. The settings path sets it before
     * showing, and each close handler clears it only when a listener is set, so without a listener
     * it carries over to the next close.
     */
    private Object tempObject = null;
    /**
     * Countdown overlay built once, from the first activity that shows a settings ad, and reused
     * for later shows.
     */
    private DelayAds delayAds = null;

    public Popup(Context c) {
        context = c;
        // The application object must be a BaseApplication, or this cast throws.
        baseApplication = (BaseApplication) c.getApplicationContext();
        // Only AdMob and Facebook start loading here; IronSource stays idle until initPopup runs.
        loadAds();
    }

    private void loadAds() {
        loadAdmob();
        loadFacebook();
    }

    private void loadAdmob() {
        // Four gates are checked in order: control flag, reload timing, daily cap, then purchase.
        // A failed gate leaves mInterstitialAdmob as it was, so an ad loaded earlier stays usable.
        if (!Settings.loadAdmobControl()) {
            Log.d("loadAdmobControl false. khong load popup admob");
        } else if (!Settings.loadAdmob()) {
            Log.d("ch\u01b0a \u0111\u1ee7 th\u1eddi gian \u0111\u1ec3 load l\u1ea1i admob");
        } else if (!Settings.checkAdsPerday()) {
            Log.i("checkAdsPerday false, kh\u00f4ng load popup admob");
        } else {
            if (!Settings.isPurChase()) {
                Log.v("load popup admob: " + baseApplication.getBaseConfig().getKey().getAdmob().getPopup());
                // Each pass through the gates builds a new InterstitialAd and replaces the field,
                // which drops any earlier instance and its loaded ad.
                mInterstitialAdmob = new InterstitialAd(context);
                mInterstitialAdmob.setAdUnitId(baseApplication.getBaseConfig().getKey().getAdmob().getPopup());
                mInterstitialAdmob.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        // The payload is delivered before the reload, so the listener sees the
                        // close even when the control flag then blocks the reload.
                        if (popupListener != null) {
                            if (tempObject == null) popupListener.onClose();
                            else popupListener.onClose(tempObject);
                            tempObject = null;
                        }
                        if (!Settings.loadAdmobControl()) {
                            Log.d("loadAdmobControl false. khong load popup admob");
                            return;
                        }
                        // The same instance loads the next ad; only the control flag is rechecked
                        // here, not the timing, daily or purchase gates that loadAdmob applies.
                        if (mInterstitialAdmob != null)
                            mInterstitialAdmob.loadAd(new AdRequest.Builder().build());
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("loadded popup admob.");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.e("error load popup admob: " + i);
                        // The failure is only reported to Settings and nothing here schedules a
                        // retry, so the next attempt waits for a show call to find the ad unloaded
                        // and call loadAdmob.
                        Settings.timeLoadAdmob();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        Log.d("onAdLeftApplication popup admob");
                        // Records the click time under the same key that the Facebook and
                        // IronSource click handlers use.
                        Settings.put("HDVupdate_time_clicked_popup", System.currentTimeMillis());
                        Settings.clickAds(null);
                        // showSplash reflects the show method that ran last, so the click is
                        // logged as either a splash click or a settings click.
                        if (showSplash) {
                            BaseApplication.getInstance().eventAds("click_popup_splash");
                        } else {
                            BaseApplication.getInstance().eventAds("click_popup_settings");
                        }
                    }
                });
                mInterstitialAdmob.loadAd(new AdRequest.Builder().build());
            } else {
                Log.i("da purchase khong load popup admob");
            }
        }
    }

    private void loadFacebook() {
        // Each call starts a fresh thread, and both show methods call this whenever Facebook has
        // no ad ready, so loads can overlap; the field is written from that thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Log.v("load facebook popup: " + baseApplication.getBaseConfig().getKey().getFacebook().getPopup());
                // The old ad is destroyed before it is replaced so its resources are released.
                if (mInterstitialFacebook != null) mInterstitialFacebook.destroy();
                mInterstitialFacebook = new com.facebook.ads.InterstitialAd(context, baseApplication.getBaseConfig().getKey().getFacebook().getPopup());
                mInterstitialFacebook.setAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onRewardedAdServerSucceeded() {
                    }

                    @Override
                    public void onRewardedAdServerFailed() {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Closing works as it does for AdMob: the payload is delivered and
                        // cleared, then the next Facebook ad loads at once with no gating.
                        if (popupListener != null) {
                            if (tempObject == null) popupListener.onClose();
                            else popupListener.onClose(tempObject);
                            tempObject = null;
                        }
                        if (mInterstitialFacebook != null) mInterstitialFacebook.loadAd();
                    }

                    @Override
                    public void onRewardedAdCompleted() {
                    }

                    @Override
                    public void onInterstitialActivityDestroyed() {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Load errors are only logged; a reload happens when a show call finds no
                        // ad ready.
                        Log.e("error load popup facebook: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.d("loaded popup facebook: " + baseApplication.getBaseConfig().getKey().getFacebook().getPopup());
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Settings.put("HDVupdate_time_clicked_popup", System.currentTimeMillis());
                    }
                });
                mInterstitialFacebook.loadAd();
            }
        }.start();
    }

    /**
     * Returns true when a popup was started or queued. For AdMob and Facebook the ad appears only
     * after the countdown overlay ends, so true does not mean the ad is already on screen. object
     * becomes tempObject and comes back through onClose(Object).
     */
    public boolean showPopupSettings(final Activity activity, Object object) {
        try {
            if (Settings.isPurChase()) {
                Log.i("da purchase khong hien thi popup");
                return false;
            }
            long currTime = System.currentTimeMillis();
            // Config times are in seconds, hence the factor of 1000. With
            // time_start_show_popup_setting_launcher = 30 and the app started 20000 ms ago, 20000
            // < 30000 and nothing is shown.
            if (currTime - Settings.getTimeStartApp() < baseApplication.getBaseConfig().getConfig_ads().getTime_start_show_popup_setting_launcher() * 1000) {
                Log.i("Chua du thoi gian start");
                return false;
            }
            // A missing timestamp defaults to 0, so on first use the elapsed time is the whole
            // clock value and this gate passes.
            if (currTime - Settings.get("HDVupdate_time_showed_popup_settings", (long) 0) < baseApplication.getBaseConfig().getConfig_ads().getOffset_time_show_popup_setting_launcher() * 1000) {
                Log.i("Chua du thoi gian show before");
                return false;
            }
            showSplash = false;
            // nextInt(100) yields 0 to 99, so random_show_popup_hdv acts as a percentage. With 30,
            // draws 0 to 29 (30 in 100) open the in-house popup, and a value of 0 never does. This
            // branch also needs at least one more_apps entry.
            if (new Random().nextInt(100) < baseApplication.getBaseConfig().getThumnail_config().getRandom_show_popup_hdv() && baseApplication.getBaseConfig().getMore_apps().size() > 0) {
                try {
                    tempObject = object;
                    Log.i("show popup custom object: " + object);
                    if (tempObject != null) {
                        // With a payload the activity is started for a result with request code
                        // 1221, so the calling activity can receive a result for it; without a
                        // payload it is a plain start.
                        activity.startActivityForResult(new Intent(activity, PopupCustom.class), 1221);
                    } else {
                        activity.startActivity(new Intent(activity, PopupCustom.class));
                    }
                    Settings.put("HDVupdate_time_showed_popup_settings", System.currentTimeMillis());
                    return true;
                } catch (Exception e) {
                    Log.e("error start popup custom", e);
                }
            } else {
                Log.d("show popup admob: " + baseApplication.getBaseConfig().getKey().getAdmob().getPopup());
                // A loaded AdMob ad that is over the daily cap is skipped without a reload, and an
                // unloaded one triggers loadAdmob; either way the method falls through to
                // Facebook.
                if (mInterstitialAdmob != null && mInterstitialAdmob.isLoaded()) {
                    if (Settings.checkAdsPerday()) {
                        tempObject = object;
                        // Both callers pass skipTime false, so the timestamps are written when the
                        // countdown ends, not at this point.
                        showWithDelayScreen(activity, false);
                        return true;
                    }
                } else {
                    loadAdmob();
                }

                Log.d("show popup facebook: " + baseApplication.getBaseConfig().getKey().getFacebook().getPopup());
                if (mInterstitialFacebook != null && mInterstitialFacebook.isAdLoaded()) {
                    tempObject = object;
                    showWithDelayScreen(activity, false);
                    return true;
                } else {
                    loadFacebook();
                }

                Log.d("show popup ironSource");
                // IronSource shows at once without the overlay, and both throttle timestamps are
                // written immediately rather than after a countdown.
                if (IronSource.isInterstitialReady()) {
                    tempObject = object;
                    IronSource.showInterstitial();
                    Settings.put("HDVupdate_time_showed_popup_settings", System.currentTimeMillis());
                    Settings.put("HDVupdate_time_showed_popup", System.currentTimeMillis());
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure in config lookups or SDK calls ends up here and is reported as false.
            Log.e("popup", e);
        }
        return false;
    }

    /**
     * For is_show_popup_splash, 0 shows nothing, 2 tries AdMob first, and any other value (for
     * example 1) starts at Facebook; IronSource is the last fallback. Unlike the settings path,
     * this path has no time gate, no overlay, no payload and no timestamps.
     */
    public boolean showPopupSplash(final Activity activity) {
        try {
            if (Settings.isPurChase()) {
                Log.d("da purchase khong hien thi popup");
                return false;
            }
            // This is set before the config check, so even a call that shows nothing marks later
            // AdMob clicks as splash clicks.
            showSplash = true;
            if (baseApplication.getBaseConfig().getConfig_ads().getIs_show_popup_splash() == 0) {
                return false;
            }

            if (baseApplication.getBaseConfig().getConfig_ads().getIs_show_popup_splash() == 2) {
                Log.d("show popup admob: " + baseApplication.getBaseConfig().getKey().getAdmob().getPopup());
                if (mInterstitialAdmob != null && mInterstitialAdmob.isLoaded()) {
                    if (Settings.checkAdsPerday()) {
                        mInterstitialAdmob.show();
                        BaseApplication.getInstance().eventAds("show_popup_splash");
                        return true;
                    }
                } else {
                    loadAdmob();
                }
            }

            Log.d("show popup facebook: " + baseApplication.getBaseConfig().getKey().getFacebook().getPopup());
            if (mInterstitialFacebook != null && mInterstitialFacebook.isAdLoaded()) {
                mInterstitialFacebook.show();
                return true;
            } else {
                loadFacebook();
            }

            Log.d("show popup ironSource");
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
                return true;
            }
        } catch (Exception e) {
            Log.e("popup splash", e);
        }
        return false;
    }

    /**
     * Delivers a close to the listener from outside the ad callbacks. As in those callbacks, a set
     * payload goes to onClose(Object) and is then cleared.
     */
    public void onClosePopup() {
        if (popupListener != null) {
            if (tempObject != null) {
                popupListener.onClose(tempObject);
                tempObject = null;
            } else popupListener.onClose();
        }
    }

    public void setPopupListener(PopupListener popupListener) {
        this.popupListener = popupListener;
    }

    /**
     * Must run before IronSource can supply ads. The listener keeps this activity, and its close
     * handler uses it.
     */
    public void initPopup(final Activity activity) {
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        IntegrationHelper.validateIntegration(activity);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.d("loadded popup ironSource");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.e("load popup ironSource: " + ironSourceError.getErrorCode() + "  " + ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                if (baseApplication != null) {
                    // goneCCExt runs both when an IronSource ad opens and when it closes.
                    baseApplication.goneCCExt();
                }
            }

            @Override
            public void onInterstitialAdClosed() {
                if (baseApplication != null) {
                    baseApplication.goneCCExt();
                }
                if (popupListener != null) {
                    if (tempObject == null) popupListener.onClose();
                    else popupListener.onClose(tempObject);
                    tempObject = null;
                }
                // The next IronSource ad starts loading right after each close.
                IronSource.loadInterstitial();

                // Compares the activity captured by initPopup, not the current one; if it is the
                // settings activity, it is started again with its own intent.
                if (activity.getLocalClassName().equals(baseApplication.getSettingsActivityName(true))) {
                    activity.startActivity(activity.getIntent());
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            }

            @Override
            public void onInterstitialAdClicked() {
                Settings.put("HDVupdate_time_clicked_popup", System.currentTimeMillis());
            }
        });
        // This is the first load; later loads come from the close handler above.
        IronSource.loadInterstitial();
    }

    /**
     * Adds a full-screen countdown overlay to the window's decor view and picks the network only
     * when the countdown ends. The ad shown can therefore differ from the one that passed the
     * caller's check, or none may show if both ads are gone by then.
     */
    private void showWithDelayScreen(final Activity activity, final boolean skipTime) {
        if (activity == null) return;
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        if (delayAds == null) delayAds = new DelayAds(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A show during the last countdown, or within a second after it, finds the overlay still
        // attached: it is moved, not added twice.
        if (delayAds.getParent() != null) ((ViewGroup) delayAds.getParent()).removeView(delayAds);
        contentView.addView(delayAds, layoutParams);
        delayAds.startCountDown(new DelayAdsListener() {
            @Override
            public void onDone() {
                if (delayAds != null) {
                    // The overlay is removed one second after onDone, while the ad opens; the
                    // parent check covers an overlay that was already moved or removed.
                    delayAds.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (delayAds.getParent() != null)
                                ((ViewGroup) delayAds.getParent()).removeView(delayAds);
                        }
                    }, 1000);
                }
                try {
                    // AdMob is preferred again here and still needs the daily cap, while Facebook
                    // has no cap check.
                    if (Settings.checkAdsPerday() && mInterstitialAdmob != null && mInterstitialAdmob.isLoaded()) {
                        mInterstitialAdmob.show();
                        BaseApplication.getInstance().eventAds("show_popup_settings");
                        // With skipTime true the ad would show without updating the throttle
                        // timestamps that showPopupSettings reads.
                        if (!skipTime) {
                            Settings.put("HDVupdate_time_showed_popup", System.currentTimeMillis());
                            Settings.put("HDVupdate_time_showed_popup_settings", System.currentTimeMillis());
                        }
                    } else if (mInterstitialFacebook != null && mInterstitialFacebook.isAdLoaded()) {
                        mInterstitialFacebook.show();
                        if (!skipTime) {
                            Settings.put("HDVupdate_time_showed_popup", System.currentTimeMillis());
                            Settings.put("HDVupdate_time_showed_popup_settings", System.currentTimeMillis());
                        }
                    }
                } catch (Exception e) {
                    Log.e("delay Ads", e);
                }
            }
        });
    }
}
