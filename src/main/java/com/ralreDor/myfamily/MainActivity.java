/*
 * Decides where the app opens and fills the home screen. onCreate reads the stored user through
 * SharedPrefManager; unless the user is signed in and both questionnaire flags are set, it starts
 * the sign-in or questionnaire screen and finishes before any layout is set. Otherwise it sets the
 * layout and queues two independent GET requests on the shared VolleySingleton queue, one for
 * services and one for the user's notifications. Each response is parsed into a model list and
 * given to the adapter of its own RecyclerView. Both requests report failure through the one
 * errorListener field.
 */
package com.ralreDor.myfamily;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralreDor.myfamily.Models.NotificationModel;
import com.ralreDor.myfamily.Models.ServiceModel;
import com.ralreDor.myfamily.Models.User;
import com.ralreDor.myfamily.Volley.URLs;
import com.ralreDor.myfamily.Volley.VolleySingleton;
import com.ralreDor.myfamily.activities.QuestionOneActivity;
import com.ralreDor.myfamily.activities.SignInActivity;
import com.ralreDor.myfamily.adapter.MySellerAdapter;
import com.ralreDor.myfamily.adapter.NotificationAdapter;
import com.ralreDor.myfamily.utils.SharedPrefManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start: sends a user who is not signed in to SignInActivity and one who has not finished the
 * questionnaire to QuestionOneActivity; everyone else sees the services and their notifications.
 */
public class MainActivity extends AppCompatActivity {
    private RecyclerView recyclerViewServices, recyclerViewNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isLoggedIn only tests for a non-zero stored id, so this branch runs on a fresh install.
        // Returning after finish() stops the rest of onCreate, which needs a layout and a real
        // user, from running.
        if (!SharedPrefManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SignInActivity.class));
            finish();
            return;
        }
        User user = SharedPrefManager.getInstance(this).getUser();
        // Both flags must be true to pass: a user with family members added but symptoms still
        // false, for example, is still sent to the first question.
        if (!(user.isFamilyMembersAdded() && user.isSymptomsAdded())) {
            startActivity(new Intent(this, QuestionOneActivity.class));
            finish();
            return;
        }
        // The layout and both RecyclerView fields are set before the requests are queued, because
        // the response callbacks write to these fields.
        setContentView(R.layout.activity_main);
        recyclerViewServices = findViewById(R.id.recyclerViewServices);
        recyclerViewNotification = findViewById(R.id.recyclerViewNotification);
        getServices();
        getNotifications(user.getId());
    }

    private void getServices() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URLs.URL_SERVICE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body must be a JSON array. A missing key or a wrong type in any one entry
                // throws JSONException, which drops the whole list and leaves the services view
                // without an adapter.
                try {
                    ArrayList<ServiceModel> serviceModelList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        serviceModelList.add(new ServiceModel(obj.getString("ServiceImgUrl"), obj.getString("ServiceName"),
                                obj.getInt("ServiceId"), obj.getString("Description"), obj.getBoolean("IsPaymentGateWayActivate"),
                                obj.getDouble("ServiceCharges"), obj.getBoolean("IsFormFillingNeeded")));
                    }
                    recyclerViewServices.setAdapter(new MySellerAdapter(MainActivity.this, serviceModelList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, errorListener);
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void getNotifications(int userId) {
        // The user id is appended to the notifications URL as text, so id 7 asks for
        // URL_Notification_Get followed by 7.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URLs.URL_Notification_Get + userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ArrayList<NotificationModel> notificationModelList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        notificationModelList.add(new NotificationModel(obj.getString("Title"), obj.getString("Description"), obj.getString("Date")));
                    }
                    recyclerViewNotification.setAdapter(new NotificationAdapter(MainActivity.this, notificationModelList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, errorListener);
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * This is an instance field, set when the activity object is built, so it already exists when
     * onCreate passes it to both requests. It shows Volley's error message as a short toast.
     */
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };
}
