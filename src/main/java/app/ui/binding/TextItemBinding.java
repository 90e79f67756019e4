/*
 * Binds the text_item layout, whose root is itself a TextViewExt, so no child lookups are needed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.TextViewExt;

public final class TextItemBinding {
    private final TextViewExt rootView;
    /**
     * Same object as rootView; bind passes the root for both.
     */
    public final TextViewExt textView;

    private TextItemBinding(TextViewExt rootView, TextViewExt textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public TextViewExt getRootView() {
        return rootView;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextItemBinding bind(View rootView) {
        // An explicit null check replaces the lookup chain: a null root fails here with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails the cast with ClassCastException.
        return new TextItemBinding((TextViewExt) rootView, (TextViewExt) rootView);
    }
}
