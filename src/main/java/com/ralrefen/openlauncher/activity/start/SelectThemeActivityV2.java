/*
 * Offers the same theme picker and apply flow as SelectThemeActivity, built on the V2 layout
 * binding. In settings mode it shows the settings header and wires the back button; otherwise it
 * leaves the header visibility as the layout defines it. The pager runs with default padding and
 * page margin. As before, items are added in a fixed order (built-ins, then packs or the edit
 * entry). The apply button reads the item at the current pager position to decide between opening
 * ThemeActivity, a delayed pack apply, or an immediate switch to the app's own icons.
 */
package com.ralrefen.openlauncher.activity.start;

import databinding.ActivitySelectThemeV2Binding;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.model.SelectThemeItem;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ItemIconPack;
import com.ralrefen.openlauncher.theme.ThemeSettings;
import com.alnolor.base.dao.BaseTypeface;

import adapter.ThemePagerAdapter;

import java.io.File;
import java.util.ArrayList;

import util.AppSettings;
import util.ConfigManager;
import util.IconPackUtils;

import app.AppContext;
import base.BaseActivity;
import common.FileUtils;
import common.Logger;

/**
 * Suppresses deprecation warnings for calls such as new Handler(), onBackPressed and
 * overridePendingTransition.
 */
@SuppressWarnings("deprecation")
public class SelectThemeActivityV2 extends BaseActivity {
    /**
     * True only when the launching intent carries "isSettings" set to true. It is read in
     * onCreate, the apply paths and onBackPressed.
     */
    private boolean settingsMode = false;
    /**
     * The adapter's item list is indexed by pager position, so the order in which onCreate adds
     * items must stay in step with the id checks in onClick.
     */
    private ThemePagerAdapter adapter;
    private ActivitySelectThemeV2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectThemeV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.fontCheckBox.setTypeface(BaseTypeface.getRegular());
        try {
            // An intent without extras makes getExtras() return null; the exception is ignored and
            // first-run mode remains.
            settingsMode = getIntent().getExtras().getBoolean("isSettings", false);
        } catch (Exception ignored) {
        }
        // Only the settings header is touched here; no other header is hidden or shown in either
        // mode.
        if (settingsMode) {
            binding.applyButton.setText(getString(R.string.apply));
            binding.settingsHeader.setVisibility(View.VISIBLE);
            binding.backButton.setOnClickListener(this::onBackClicked);
        }

        adapter = new ThemePagerAdapter(getSupportFragmentManager());
        // Built-in themes "0" and "1" are added first, so they keep positions 0 and 1.
        adapter.getItems().add(new SelectThemeItem("0", getString(R.string.theme_protoX_title),
                ResourcesCompat.getDrawable(getResources(), R.drawable.preview_0_s, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.preview_0_m, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.preview_0_l, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.preview_0_xl, null),
                BaseTypeface.STYLE.Roboto.getRegular()));
        adapter.getItems().add(new SelectThemeItem("1", getString(R.string.theme_eliteX_title),
                ResourcesCompat.getDrawable(getResources(), R.drawable.preview_1_s, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.preview_1_m, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.preview_1_l, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.preview_1_xl, null),
                BaseTypeface.STYLE.Roboto.getRegular()));
        // External theme packages are listed only on first run.
        if (!settingsMode) {
            ArrayList<ItemIconPack> pickerIconPacks = new ArrayList<>();
            IconPackUtils.findIconPacks(SelectThemeActivityV2.this, pickerIconPacks, new Intent("com.launcher.ios11.iphonex.THEME"));
            for (ItemIconPack pack : pickerIconPacks) {
                Drawable preview = null;
                // The preview defaults to null and the typeface to Roboto regular. Both are kept
                // when a lookup below fails.
                Typeface typeface = BaseTypeface.STYLE.Roboto.getRegular();
                Resources appResources = null;
                try {
                    // A missing package makes this throw. The pack is still listed, using the
                    // defaults.
                    appResources = AppContext.get().getPackageManager().getResourcesForApplication(pack.getPackageName());
                } catch (Exception ignored) {
                }
                if (appResources != null) {
                    try {
                        // With no raw "font_regular" the id is 0, so openRawResource fails and the
                        // catch keeps the default typeface.
                        int resourceId = appResources.getIdentifier("font_regular", "raw", pack.getPackageName());
                        (new File(AppContext.get().getFilesDir().getPath() + "/fonts/")).mkdirs();
                        // The font is copied out of the other package's resources to a file under
                        // this app's files directory, one file per package name, because
                        // createFromFile needs a file path.
                        String fontPath = AppContext.get().getFilesDir().getPath() + "/fonts/regular_" + pack.getPackageName() + ".tff";
                        FileUtils.copy(appResources.openRawResource(resourceId), fontPath);
                        File file = new File(fontPath);
                        typeface = Typeface.createFromFile(file);
                    } catch (Exception e) {
                        Logger.log("create typeface theme: " + e.getMessage());
                    }
                    try {
                        // The pack's "img_1" drawable is used as its preview; on failure it stays
                        // null.
                        int resourceId = appResources.getIdentifier("img_1", "drawable", pack.getPackageName());
                        preview = ResourcesCompat.getDrawable(appResources, resourceId, null);
                    } catch (Exception e) {
                        Logger.log("select theme preview: " + e.getMessage());
                    }
                }
                // The package name doubles as the item id; only the first of the four preview
                // slots is set.
                adapter.getItems().add(new SelectThemeItem(pack.getPackageName(),
                        pack.getName(),
                        preview,
                        null, null, null, typeface));
            }
        }
        // In settings mode the edit entry always ends up at index 2, after the two built-ins.
        if (settingsMode)
            adapter.getItems().add(new SelectThemeItem("2", getString(R.string.edit_theme),
                    ResourcesCompat.getDrawable(getResources(), R.drawable.preview_more, null),
                    ResourcesCompat.getDrawable(getResources(), R.drawable.preview_more, null),
                    ResourcesCompat.getDrawable(getResources(), R.drawable.preview_more, null),
                    ResourcesCompat.getDrawable(getResources(), R.drawable.preview_more, null),
                    BaseTypeface.STYLE.Roboto.getRegular()));

        binding.viewPager.setAdapter(adapter);
        // The pager keeps one neighbour on each side of the current page alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Keeps the adapter's notion of the current page in step with swipes.
                adapter.selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The initial page gets no onPageSelected call, because the listener was attached after
        // the adapter. Posting selectFirstPage marks it once the current setup has finished.
        binding.viewPager.post(this::selectFirstPage);
        binding.applyButton.setOnClickListener(new View.OnClickListener() {
            // Applies a pack chosen via the -1 branch: it saves the id, releases the current pack,
            // and re-initializes using the flags from getConfigApply when present.
            private void applyItem(SelectThemeItem item) {
                AppSettings.getInstance().setIconPackId(item.getId());
                IconPackManager.release(true);
                // When non-null, this needs at least four entries: the first three feed init and
                // the fourth feeds usingBack.
                boolean[] config = IconPackManager.getConfigApply(item.getId());
                if (config != null) {
                    ThemeSettings.get().usingBack(config[3]);
                    IconPackManager.init(config[0], config[1], config[2]);
                } else {
                    ThemeSettings.get().usingBack(true);
                    IconPackManager.init();
                }
                if (settingsMode) {
                    AppSettings.getInstance().setThemeSettingsApplied(true);
                }
                // A failure while applying or restarting is swallowed, and the activity is not
                // finished.
                try {
                    applyThemeAndRestart();
                    finish();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onClick(View v) {
                final SelectThemeItem item = adapter.getItems().get(binding.viewPager.getCurrentItem());
                // Matches only the edit entry, which is added in settings mode.
                if (item.getIdInt() == 2) { //Edit theme
                    startActivity(new Intent(SelectThemeActivityV2.this, ThemeActivity.class));
                    finish();
                } else { //Apply theme
                    // Any id other than "1" stores theme type 0.
                    if (item.getId().equals("1"))
                        AppSettings.getInstance().setThemeType(1);
                    else AppSettings.getInstance().setThemeType(0);
                    AppSettings.getInstance().setRegularFontEnabled(binding.fontCheckBox.isChecked());
                    // The -1 path shows the progress bar, then runs applyItem 1000 ms later on the
                    // looper of the thread running onClick.
                    if (item.getIdInt() == -1) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(() -> applyItem(item), 1000);
                    } else {
                        // Built-ins reset the icon pack to this app's own package and release the
                        // old pack, without calling init.
                        AppSettings.getInstance().setIconPackId(getPackageName());
                        IconPackManager.release(true);
                        if (settingsMode) {
                            AppSettings.getInstance().setThemeSettingsApplied(true);
                        }
                        try {
                            applyThemeAndRestart();
                            finish();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        });
        // Restoring the saved value before attaching the listener keeps the restore from reaching
        // setItemChecked.
        binding.fontCheckBox.setChecked(AppSettings.getInstance().isRegularFontEnabled());
        binding.fontCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updates the item on the current page with the new checkbox state.
                adapter.setItemChecked(binding.viewPager.getCurrentItem(), isChecked);
            }
        });
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void selectFirstPage() {
        adapter.selectPage(0);
    }

    /**
     * Applies the stored configuration first, then calls IconPackUtils.restart with this activity.
     */
    private void applyThemeAndRestart() {
        ConfigManager.getInstance().apply();
        IconPackUtils.restart(SelectThemeActivityV2.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-down exit transition is used only when the screen was opened in settings mode.
        if (settingsMode) {
            overridePendingTransition(R.anim.anim_nothing, R.anim.anim_slide_out_down);
        }
    }
}
