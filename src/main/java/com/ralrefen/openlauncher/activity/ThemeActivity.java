/*
 * Shows one TextViewExt holding the edit_theme string as the entire screen.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;

import com.alnolor.base.view.TextViewExt;
import com.ralrefen.openlauncher.R;

import base.BaseActivity;

/**
 * The theme editor that the picker's edit page opens; here it is a plain screen with its title.
 */
public class ThemeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text view is the content view itself, with no layout resource around it.
        TextViewExt title = new TextViewExt(this);
        title.setText(R.string.edit_theme);
        setContentView(title);
    }
}
