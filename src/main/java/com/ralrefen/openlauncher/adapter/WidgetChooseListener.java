/*
 * Single callback that delivers the widget entry the user tapped.
 */
package com.ralrefen.openlauncher.adapter;

import com.ralrefen.openlauncher.model.WidgetChooseItem;

public interface WidgetChooseListener {
    void onClick(WidgetChooseItem widgetChooseItem);
}
