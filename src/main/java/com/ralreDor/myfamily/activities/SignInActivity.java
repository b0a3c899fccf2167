/*
 * Sends the typed credentials to the login URL and acts on the JSON reply. The click handler
 * passes the text of both fields to userLogin, which builds a POST request whose body comes from
 * getParams and queues it on the shared VolleySingleton queue. A reply with error false becomes a
 * User, which is stored through SharedPrefManager before MainActivity starts, so MainActivity's
 * own routing reads the new user.
 */
package com.ralreDor.myfamily.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralreDor.myfamily.MainActivity;
import com.ralreDor.myfamily.Models.User;
import com.ralreDor.myfamily.R;
import com.ralreDor.myfamily.Volley.URLs;
import com.ralreDor.myfamily.Volley.VolleySingleton;
import com.ralreDor.myfamily.utils.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the mobile number and password; the user the server returns is stored and MainActivity
 * routes from there. A refusal shows the server's message.
 */
public class SignInActivity extends AppCompatActivity {
    EditText edtMobile, edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        edtMobile = findViewById(R.id.edtMobile);
        edtPassword = findViewById(R.id.edtPassword);
        findViewById(R.id.btnSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty fields are sent as empty strings; the server's reply decides whether they
                // are accepted.
                userLogin(edtMobile.getText().toString(), edtPassword.getText().toString());
            }
        });
    }

    private void userLogin(final String mobile, final String password) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.URL_LOG_In, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // A body that is not a JSON object, a missing "error" key or any missing user
                    // field throws JSONException. The exception is only printed, so the user sees
                    // no message.
                    if (!obj.getBoolean("error")) {
                        JSONObject userJson = obj.getJSONObject("user");
                        User user = new User(userJson.getInt("RegistrationId"), userJson.getString("UserName"),
                                userJson.getString("Email"), userJson.getString("MobileNo"),
                                userJson.getBoolean("IsFamilyMembersAdded"), userJson.getBoolean("IsSymptomsAdded"),
                                userJson.getString("Taluka"), userJson.getString("TalukaId"));
                        // apply updates the in-memory preferences at once, so the isLoggedIn check
                        // in the MainActivity started on the next line already sees the new id.
                        SharedPrefManager.getInstance(getApplicationContext()).userLogin(user);
                        startActivity(new Intent(SignInActivity.this, MainActivity.class));
                        // Finishing takes sign-in off the back stack, so pressing back on the home
                        // screen does not return to it.
                        finish();
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(SignInActivity.this).create();
                        alertDialog.setTitle("Invalid Request");
                        alertDialog.setMessage(obj.getString("message"));
                        alertDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SignInActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("MobileNo", mobile);
                params.put("Password", password);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
