/*
 * Callbacks for a location search list: a chosen location, or a touch.
 */
package com.ralrefen.openlauncher.adapter;

import com.ralrefen.openlauncher.model.SearchLocation;

public interface WeatherSearchLocationAdapterListener {

    void onClick(SearchLocation searchLocation);

    void onTouch();
}
