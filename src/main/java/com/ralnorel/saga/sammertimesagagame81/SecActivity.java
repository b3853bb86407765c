/*
 * Lists the guide items. onCreate starts loadItems, which fetches the feed from AppConfig.guideUrl
 * and turns each entry of GuideData.items into a GuideItem with its title, image URL and index. It
 * stores the count in AppConfig.itemCount, which GuidePage uses for its next-item check, then
 * gives the list to a NativeAdAdapter on the RecyclerView.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ironsource.mediationsdk.IronSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecActivity extends AppCompatActivity {

    /**
     * This activity itself, passed to the adapter.
     */
    AppCompatActivity activity;
    RecyclerView itemsList;
    NativeAdAdapter adapter;
    List<Object> items = new ArrayList<>();

    private void loadItems() {

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.GET, AppConfig.guideUrl, null,  new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    JSONObject guideData = response.getJSONObject("GuideData");
                    JSONArray arr =  guideData.getJSONArray("items");

                    // Set before the loop, so the next-item check uses the full array length even
                    // if a later entry fails to parse.
                    AppConfig.itemCount = arr.length();

                    // A bad entry stops the loop. Items parsed before it stay in the list, but
                    // setupAdapter is skipped, so nothing is shown.
                    for (int i=0;i<arr.length();i++) {
                        JSONObject item = arr.getJSONObject(i);
                        String name = item.getString("title");
                        String imgurl = item.getString("image");
                        // i is the entry's index in the array, the same index GuidePage uses to
                        // pick its item.
                        GuideItem guideItem = new GuideItem(name,imgurl,i);

                        items.add(guideItem);
                    }

                    setupAdapter();

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure only shows a toast; nothing retries.
                Toast.makeText(SecActivity.this, "Error. Please try again", Toast.LENGTH_SHORT).show();
            }
        });

        jsonRequest.setShouldCache(false);
        requestQueue.add(jsonRequest);

    }

    public void setupAdapter() {
        // Each call builds a new adapter over the current items.
        adapter = new NativeAdAdapter(activity,items);
        itemsList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sec);
        activity = this;
        // loadItems runs before itemsList is looked up. The response arrives later on the main
        // thread, after onCreate has set itemsList.
        loadItems();

        itemsList = findViewById(R.id.itemslist);
        // Tells the RecyclerView that item changes won't change its own size, so it can skip some
        // layout passes.
        itemsList.setHasFixedSize(true);
        itemsList.setLayoutManager(new LinearLayoutManager(this));

    }


    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
