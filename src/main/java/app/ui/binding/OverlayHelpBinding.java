/*
 * Wraps the inflated overlay_help layout; its root must be a FrameLayout, or the cast in inflate
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ralrefen.openlauncher.R;

/**
 * The help overlay layout: its root alone.
 */
public final class OverlayHelpBinding {
  @NonNull
  private final FrameLayout rootView;

  private OverlayHelpBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes have no effect until a caller adds
    // the root to a parent.
    return new OverlayHelpBinding((FrameLayout) inflater.inflate(R.layout.overlay_help, null, false));
  }
}
