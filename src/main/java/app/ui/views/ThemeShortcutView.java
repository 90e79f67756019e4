/*
 * Tappable banner that opens the theme screen. setPosition picks an image by slot. For slots 0 to
 * 5, Glide loads the remote banner at that index when the config provides one. Otherwise the slot
 * shows its bundled image. Taps go to openThemes, which checks Home's sliding panel before
 * starting ThemeActivity.
 */
package app.ui.views;

import app.ui.binding.ThemeShortcutBinding;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.bumptech.glide.Glide;

import data.DataStore;

import java.util.ArrayList;
import java.util.List;

public class ThemeShortcutView extends FrameLayout {
    private ThemeShortcutBinding binding;

    public ThemeShortcutView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ThemeShortcutBinding.inflate(inflater);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        addView(binding.getRoot(), params);

        // The whole frame is the tap target.
        setOnClickListener(this::openThemes);
    }

    private void openThemes(View view) {

        // Taps are ignored while Home's sliding view is shifted. The theme screen opens only when
        // that panel rests at translation 0. This relies on Home.launcher being set.
        if (Home.launcher.binding.slidingView.getTranslationX() != 0f)
            return;
        // The intent carries no new-task flag, so the view's context must be able to start an
        // activity by itself, as an activity context can.
        getContext().startActivity(new Intent(getContext(), ThemeActivity.class));
    }

    public void setPosition(int position) {
        // The list is built fresh on each call, and an empty list makes every slot fall back to
        // its bundled image.
        List<String> banner = new ArrayList<>();
        // Any failure along the config chain, such as a missing config or a null banner list, is
        // swallowed and leaves the list empty.
        try {
            banner.addAll(DataStore.getInstance().getConfig().getReferer_link().getBanner());
        } catch (Exception e) {
        }
        // Slot n uses banner n only when the list holds more than n entries. For example, with two
        // banners, positions 0 and 1 load them and positions 2 to 5 show their bundled images.
        switch (position) {
            case 0:
                // Glide loads asynchronously, so the remote image appears after setPosition has
                // returned.
                if (banner.size() > 0)
                    Glide.with(getContext())
                            .load(banner.get(0))
                            .V(R.mipmap.theme_hine)
                            .into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.mipmap.theme_hine);
                break;
            case 1:
                if (banner.size() > 1)
                    Glide.with(getContext())
                            .load(banner.get(1))
                            .V(R.mipmap.theme_antumn)
                            .into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.mipmap.theme_antumn);
                break;
            case 2:
                if (banner.size() > 2)
                    Glide.with(getContext())
                            .load(banner.get(2))
                            .V(R.mipmap.theme_winter)
                            .into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.mipmap.theme_winter);
                break;
            case 3:
                if (banner.size() > 3)
                    Glide.with(getContext())
                            .load(banner.get(3))
                            .V(R.mipmap.theme_spring)
                            .into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.mipmap.theme_spring);
                break;
            case 4:
                if (banner.size() > 4)
                    Glide.with(getContext())
                            .load(banner.get(4))
                            .V(R.mipmap.theme_summer)
                            .into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.mipmap.theme_summer);
                break;
            case 5:
                if (banner.size() > 5)
                    Glide.with(getContext())
                            .load(banner.get(5))
                            .V(R.mipmap.theme_lunar_new_year)
                            .into(binding.imageView);
                else
                    binding.imageView.setImageResource(R.mipmap.theme_lunar_new_year);
                break;
            // Positions outside 0 to 5 set nothing, so the image view keeps whatever it showed
            // before.
            default:
                break;
        }
    }
}
