/*
 * Binds a small layout whose LinearLayout root contains two children, fetched by ID as plain
 * Views. inflate creates the layout, and bind either returns the holder or throws a
 * NullPointerException naming whichever of the two IDs it fails to find first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.R;

import util.ViewFinder;

public final class TwoViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  private TwoViewBinding(@NonNull LinearLayout rootView, @NonNull View viewFirst,
      @NonNull View viewSecond) {
    this.rootView = rootView;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the inflater itself never attaches, so the
    // inflated root is returned.
    View root = inflater.inflate(R.layout.two_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID name.
    int id;
    missingId: {
      id = R.id.view_first;
      // Kept as View, so a widget of any type under this ID binds without a cast.
      View viewFirst = ViewFinder.findViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.view_second;
      View viewSecond = ViewFinder.findViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      // The only cast left is on the root, which must be a LinearLayout.
      return new TwoViewBinding((LinearLayout) rootView, viewFirst, viewSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
