/*
 * Wraps the inflated placeholder layout; its root must be a FrameLayout, or the cast in inflate
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ralrefen.openlauncher.R;

/**
 * The placeholder layout: its root alone.
 */
public final class PlaceholderBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes from the layout are dropped.
    return new PlaceholderBinding((FrameLayout) inflater.inflate(R.layout.placeholder, null, false));
  }
}
