/*
 * Empty filler view that inflates the placeholder layout to fill its whole frame; it holds no data
 * and sets no listeners.
 */
package app.ui.views;

import app.ui.binding.PlaceholderBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class PlaceholderView extends FrameLayout {
    private PlaceholderBinding binding;

    public PlaceholderView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then attached with MATCH_PARENT params, so
        // it takes the frame's full size.
        binding = PlaceholderBinding.inflate(inflater);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        addView(binding.getRoot(), params);

    }
}
