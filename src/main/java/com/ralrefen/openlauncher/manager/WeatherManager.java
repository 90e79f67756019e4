/*
 * Fetches weather data from OpenWeatherMap and runs a location search against a configured host,
 * each on a newly started background thread, and reports results through listener callbacks. Those
 * callbacks therefore run on that worker thread, not the caller's. currentData and forecast fill
 * coordinate URL templates, append the device language and a units parameter from AppSettings, and
 * parse the JSON with org.json and Gson. When the location's id matches the weather location
 * selected in AppSettings, the result is also written as text under the app's files directory and
 * widgets are refreshed. getCurrentData and getForecast read those files back.
 */
package com.ralrefen.openlauncher.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.SearchLocation;
import com.ralrefen.openlauncher.model.WeatherData;
import com.ralrefen.openlauncher.util.AppSettings;
import com.google.gson.Gson;
import com.alnolor.base.BaseApplication;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherManager {
    /**
     * Path appended to the weather host from the base config; searchLocation appends the
     * URL-encoded query right after "city=".
     */
    private static final String APPEND_URL_SEARCH_LOCATION = "/android/apps/search_city.php?city=";
    private static final String API_KEY = "YOUR_OPENWEATHERMAP_API_KEY";
    /**
     * Templates: xxxxxx and yyyyyy are replaced by latitude and longitude, and the language code
     * is appended last, so each template must end with "&lang=". With latitude "48.85", longitude
     * "2.35" and language "en", the URL ends in lat=48.85&lon=2.35&appid=...&lang=en.
     */
    private static final String URL_CURRENT_DATA = "http://api.openweathermap.org/data/2.5/weather?lat=xxxxxx&lon=yyyyyy&appid=" + API_KEY + "&lang=";
    /**
     * cnt=8 asks the daily endpoint for eight entries.
     */
    private static final String URL_FORECAST_DAILY = "http://api.openweathermap.org/data/2.5/forecast/daily?lat=xxxxxx&lon=yyyyyy&appid=" + API_KEY + "&cnt=8&lang=";
    private static final String URL_FORECAST_5_3 = "http://api.openweathermap.org/data/2.5/forecast?lat=xxxxxx&lon=yyyyyy&appid=" + API_KEY + "&lang=";

    /**
     * Returns at once; the thread makes a blocking OkHttp call. The body must be a JSON array, and
     * each element is parsed into a SearchLocation in array order. An empty array still calls
     * onResult, with an empty list. A network error or a body that is not an array ends in
     * onFailure, with the exception message prefixed "current: ".
     */
    public static void searchLocation(String search, SearchLocationListener searchLocationListener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ArrayList<SearchLocation> SearchLocations = new ArrayList<>();
                try {
                    // The search text is URL-encoded after "city=".
                    String strURL = Application.get().getBaseConfig().getWeatherHost() + APPEND_URL_SEARCH_LOCATION + URLEncoder.encode(search, "UTF-8");
                    Log.v("url search location: " + strURL);
                    Request request = new Request.Builder()
                            .url(strURL)
                            .build();
                    Response response;
                    /**
                     * Synchronously send the request and return its response.
                     */
                    response = BaseApplication.getInstance().getOkHttpClient().newCall(request).execute();
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        JSONArray all = new JSONArray(body);
                        for (int j = 0; j < all.length(); j++) {
                            // getString on an object element yields its JSON text, which Gson then
                            // maps onto SearchLocation.
                            SearchLocation tmp = new Gson().fromJson(all.getString(j), SearchLocation.class);
                            SearchLocations.add(tmp);
                        }
                        if (searchLocationListener != null) searchLocationListener.onResult(SearchLocations);
                    } else {
                        // Only this failure path closes the response explicitly before reporting.
                        response.close();
                        if (searchLocationListener != null)
                            searchLocationListener.onFailure("search khong isSuccessful");
                    }
                } catch (Exception e) {
                    if (searchLocationListener != null)
                        searchLocationListener.onFailure("current: " + e.getMessage());
                }
            }
        }.start();
    }

    /**
     * Coordinates are checked on the calling thread. A null location or an empty latitude or
     * longitude calls onFailure synchronously, with a null exception, and no thread is started.
     */
    public static void currentData(final Context context, final LocationWeather location, final WeatherListener weatherListener) {
        if (location == null || TextUtils.isEmpty(location.getLatitude()) || TextUtils.isEmpty(location.getLongitude())) {
            if (weatherListener != null) weatherListener.onFailure("location null", null);
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    /**
                     * xxxxxx: latitude
                     * yyyyyy: longitude
                     */
                    String strURL = URL_CURRENT_DATA.replace("xxxxxx", location.getLatitude()).replace("yyyyyy", location.getLongitude()) + Locale.getDefault().getLanguage();

                    // Setting 0 appends metric units and 1 appends imperial. Any other value
                    // appends nothing, so the API's default units apply.
                    int tempUnits = AppSettings.get().weatherUnits();
                    switch (tempUnits) {
                        case 0:
                            strURL = strURL + "&units=metric";
                            break;
                        case 1:
                            strURL = strURL + "&units=imperial";
                            break;
                    }
                    Log.v("url weather current: " + strURL);
                    Request request = new Request.Builder()
                            .url(strURL)
                            .build();
                    Response response;
                    /**
                     * Synchronously send the request and return its response.
                     */
                    response = BaseApplication.getInstance().getOkHttpClient().newCall(request).execute();
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        // The HTTP status can be successful while the JSON "cod" is not 200; in
                        // that case the API's "message" field is reported. A missing "cod" makes
                        // getInt throw, which ends in the catch below.
                        if (jsonObject.getInt("cod") == 200) {
                            WeatherData.CurrentData currentData = new Gson().fromJson(body, WeatherData.CurrentData.class);
                            if (currentData != null) {
                                /**
                                 * Location with id "1" takes its name and address from the API response
                                 */
                                if (location.getId().equals("1")) {
                                    // For id "1", the name and address come from the response,
                                    // with the address being the name plus the country code (e.g.
                                    // "Paris FR"), and the updated location is saved through
                                    // dbHelper. For any other id, the stored location name
                                    // overwrites the name in the response.
                                    location.setName(currentData.getName());
                                    location.setAddress(currentData.getName() + " " + currentData.getSys().getCountry());
                                    Application.get().dbHelper.addLocationWeather(location);
                                } else currentData.setName(location.getName());
                                // Only the location selected in settings is cached to disk, so the
                                // widgets and getCurrentData reflect that location alone.
                                if (location.getId().equals(AppSettings.get().locationWeatherID())) {
                                    saveCurrentData(context, currentData);
                                }
                                if (weatherListener != null) weatherListener.onResult(currentData);
                            } else {
                                if (weatherListener != null)
                                    weatherListener.onFailure("current data null", new Exception("null"));
                            }
                        } else {
                            if (weatherListener != null)
                                weatherListener.onFailure("current api: " + jsonObject.getString("message"), new Exception("null"));
                        }
                    } else {
                        response.close();
                        if (weatherListener != null)
                            weatherListener.onFailure("current khong isSuccessful", new Exception("null"));
                    }
                } catch (Exception e) {
                    // Receives any exception thrown while building the URL, sending the request or
                    // parsing the body, passed along with a fixed label.
                    if (weatherListener != null) weatherListener.onFailure("current", e);
                }
            }
        }.start();
    }

    /**
     * Makes two requests in sequence on one thread, first the 3-hour forecast and then the daily
     * forecast, and fills a single Forecast from both. A non-success status or a cod other than
     * 200 in either request is skipped silently, so the other request can still supply data. An
     * exception in either request aborts the whole run into the catch.
     */
    public static void forecast(final Context context, final LocationWeather location, final WeatherListener weatherListener) {
        if (location == null || TextUtils.isEmpty(location.getLatitude()) || TextUtils.isEmpty(location.getLongitude())) {
            if (weatherListener != null) weatherListener.onFailure("location null", null);
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    WeatherData.Forecast forecast = new WeatherData.Forecast();
                    /**
                     * xxxxxx: latitude
                     * yyyyyy: longitude
                     */
                    String strURL = URL_FORECAST_5_3.replace("xxxxxx", location.getLatitude()).replace("yyyyyy", location.getLongitude()) + Locale.getDefault().getLanguage();
                    int tempUnits = AppSettings.get().weatherUnits();
                    switch (tempUnits) {
                        case 0:
                            strURL = strURL + "&units=metric";
                            break;
                        case 1:
                            strURL = strURL + "&units=imperial";
                    }
                    Log.v("url weather forecast53: " + strURL);
                    Request request = new Request.Builder()
                            .url(strURL)
                            .build();
                    Response response;
                    /**
                     * Synchronously send the request and return its response.
                     */
                    response = BaseApplication.getInstance().getOkHttpClient().newCall(request).execute();
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getInt("cod") == 200) {
                            // Timezone offset from the "city" object. The daily response below
                            // overwrites it when that request succeeds.
                            forecast.setTimeZone(jsonObject.getJSONObject("city").getInt("timezone"));
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element of "list" becomes one Hourly entry, appended in
                                // response order.
                                WeatherData.Hourly hourly = new Gson().fromJson(jsonArray.getString(i), WeatherData.Hourly.class);
                                forecast.getHourlies().add(hourly);
                            }
                        }
                    } else {
                        response.close();
                    }
                    // The URL and request variables are reused for the daily call, and the units
                    // setting is read again.
                    strURL = URL_FORECAST_DAILY.replace("xxxxxx", location.getLatitude()).replace("yyyyyy", location.getLongitude()) + Locale.getDefault().getLanguage();
                    tempUnits = AppSettings.get().weatherUnits();
                    switch (tempUnits) {
                        case 0:
                            strURL = strURL + "&units=metric";
                            break;
                        case 1:
                            strURL = strURL + "&units=imperial";
                            break;
                    }
                    Log.v("url weather forecast daily: " + strURL);
                    request = new Request.Builder()
                            .url(strURL)
                            .build();
                    /**
                     * Synchronously send the request and return its response.
                     */
                    response = BaseApplication.getInstance().getOkHttpClient().newCall(request).execute();
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getInt("cod") == 200) {
                            forecast.setTimeZone(jsonObject.getJSONObject("city").getInt("timezone"));
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element of "list" becomes one Daily entry, appended in
                                // response order.
                                WeatherData.Daily daily = new Gson().fromJson(jsonArray.getString(i), WeatherData.Daily.class);
                                forecast.getDailies().add(daily);
                            }
                        }
                    } else {
                        response.close();
                    }
                    // Failure is reported only when both lists are empty. One list with data is
                    // enough for onResult.
                    if (forecast.getDailies().size() == 0 && forecast.getHourlies().size() == 0) {
                        if (weatherListener != null)
                            weatherListener.onFailure("forecast không có dữ liệu", new Exception("null"));
                    } else {
                        // saveForecast is called before forecast.init(), so the file is written
                        // from the forecast's state before init runs.
                        if (location.getId().equals(AppSettings.get().locationWeatherID())) {
                            saveForecast(context, forecast);
                        }
                        forecast.init();
                        if (weatherListener != null) weatherListener.onResult(forecast);
                    }
                } catch (Exception e) {
                    if (weatherListener != null) weatherListener.onFailure("forecast", e);
                }
            }
        }.start();
    }

    /**
     * getCurrentData parses this file with Gson, so reading it back depends on
     * CurrentData.toString() producing JSON for that class.
     */
    private static void saveCurrentData(Context context, WeatherData.CurrentData currentData) {
        if (currentData == null) return;

        // The path is <filesDir>/txt/currentData.txt; getCurrentData builds the same path, so the
        // two must change together.
        File file = new File(context.getFilesDir().getPath() + File.separator + "txt" + File.separator + "currentData" + ".txt");
        BaseUtils.writeTxtFile(file, currentData.toString());

        // The widget update is requested only after the file has been written.
        Application.get().updateWidgetWeathers();
    }

    /**
     * Returns null when reading or parsing throws; the exception is logged.
     */
    public static WeatherData.CurrentData getCurrentData(Context context) {
        try {
            File file = new File(context.getFilesDir().getPath() + File.separator + "txt" + File.separator + "currentData" + ".txt");
            String strData = BaseUtils.readTxtFile(file);
            return new Gson().fromJson(strData, WeatherData.CurrentData.class);
        } catch (Exception e) {
            Log.e("getCurrentData", e);
        }
        return null;
    }

    private static void saveForecast(Context context, WeatherData.Forecast forecast) {
        if (forecast == null) return;

        // The path is <filesDir>/txt/forecast.txt and must match the path in getForecast. As with
        // current data, the text written here is later parsed by Gson into Forecast.
        File file = new File(context.getFilesDir().getPath() + File.separator + "txt" + File.separator + "forecast" + ".txt");
        BaseUtils.writeTxtFile(file, forecast.toString());
        Application.get().updateWidgetWeathers();
    }

    /**
     * Returns null when the file cannot be read or parsed. The object is returned as parsed, and
     * init() is not called on it here.
     */
    public static WeatherData.Forecast getForecast(Context context) {
        try {
            File file = new File(context.getFilesDir().getPath() + File.separator + "txt" + File.separator + "forecast" + ".txt");
            String strData = BaseUtils.readTxtFile(file);
            return new Gson().fromJson(strData, WeatherData.Forecast.class);
        } catch (Exception e) {
            Log.e("get forecast", e);
        }
        return null;
    }

    /**
     * currentData calls the CurrentData overload and forecast calls the Forecast overload, so an
     * implementation receives only one of the two per request. Apart from the early coordinate
     * check, callbacks arrive on the worker thread.
     */
    public interface WeatherListener {
        void onResult(WeatherData.CurrentData currentData);

        void onResult(WeatherData.Forecast forecast);

        void onFailure(String error, Exception e);
    }

    /**
     * searchLocation reports either the parsed list or a message string, from its worker thread.
     */
    public interface SearchLocationListener {
        void onResult(ArrayList<SearchLocation> locations);

        void onFailure(String messageError);
    }
}
