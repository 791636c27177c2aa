/*
 * Downloads a directions JSON body on a background thread and hands the first route's first-leg
 * distance and duration texts to a registered callback on the main thread. The caller sets the
 * callback, then executes the task with the request URL as its first argument. doInBackground
 * fetches the body through downloadUrl, and onPostExecute parses it twice through extract. A
 * failed download yields an empty string, which then fails JSON parsing. A body containing an
 * error marker, or any parse failure, reaches the callback as null, null.
 */
package com.brivemex.sdk.api.services.parking.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
This class should be called with a directions request url so that it will calculate distance and
duration by road
 */
public class RoadDistanceAsyncTask extends AsyncTask<String, Void, String> {
    private static final String TAG = "RoadDistanceAsyncTask";

    public interface RoadDistanceResponse {
        void postResult(String distance, String duration);
    }

    /**
     * Optional; every delivery checks it for null, so without a callback results are silently
     * dropped.
     */
    private RoadDistanceResponse callback = null;

    public void setRoadDistanceCallback(RoadDistanceResponse roadDistanceCallback) {
        this.callback = roadDistanceCallback;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected String doInBackground(String... url) {
        // For storing data from web service
        String data = "";

        // Failures from downloadUrl, such as an IOException from closing the stream, are only
        // logged; the empty string is still returned so onPostExecute runs.
        try {
            // Fetching the data from web service
            data = downloadUrl(url[0]);
        }
        catch (Exception e) {
            Log.e(TAG, "Background Task", e);
        }
        return data;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Matching is case-insensitive and anywhere in the body, so a body like
            // {"status":"ERROR"} goes straight to null results without parsing.
            if (result.toLowerCase().contains("error") && callback != null) {
                callback.postResult(null, null);
            }
            else {
                // Each extract call parses the whole body again; a missing distance or duration
                // throws and skips the callback below in favour of the catch.
                String distance = extract(result, "distance");
                String duration = extract(result, "duration");
                if(callback != null)
                    callback.postResult(distance, duration);
            }
        }
        catch (JSONException e) {
            Log.e(TAG,"Error while json parsing",e);
            if(callback != null)
                callback.postResult(null, null);
        }
    }

    /**
     * Walks routes[0].legs[0].<value>.text, so for value "duration" it returns the text of the
     * first leg's duration object; a missing key or empty array throws JSONException.
     */
    private String extract(String result, String value) throws JSONException {
        JSONObject jObject = new JSONObject(result);
        JSONArray routes = jObject.getJSONArray("routes");
        JSONArray legs = routes.getJSONObject(0).getJSONArray("legs");
        JSONObject firstLeg = legs.getJSONObject(0);
        return firstLeg.getJSONObject(value).getString("text");
    }

    /**
     * A method to download json data from url
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            // Malformed URLs and connection or read errors are caught below and logged, so the
            // method returns the empty string instead of throwing.
            URL url = new URL(strUrl);

            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            // Creating a string builder object to store the data from url
            if (iStream != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

                StringBuilder sb = new StringBuilder();

                String line;
                // readLine drops line terminators, so lines are joined with no separator, which
                // leaves JSON content intact.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }

                data = sb.toString();

                br.close();
            }
        }
        catch (Exception e) {
            Log.e(TAG, "Exception while data retrieving", e);
        }
        finally {
            // Runs on success and failure; an IOException from this close is the only one that
            // escapes to doInBackground.
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

}
