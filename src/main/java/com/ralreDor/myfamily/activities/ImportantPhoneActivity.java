/*
 * Fetches one type of contact list and shows it in a RecyclerView. onCreate sets the layout,
 * builds a GET request whose URL ends with getContactType(), and queues it. The response array
 * becomes ContactModel objects that are handed to ContactAdapter. Subclasses change only the type
 * code, so CovidHelpActivity reuses this screen and its parsing.
 */
package com.ralreDor.myfamily.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralreDor.myfamily.Models.ContactModel;
import com.ralreDor.myfamily.R;
import com.ralreDor.myfamily.Volley.URLs;
import com.ralreDor.myfamily.Volley.VolleySingleton;
import com.ralreDor.myfamily.adapter.ContactAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Lists the important phone numbers; CovidHelpActivity lists another ContactType the same way. */
public class ImportantPhoneActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    /**
     * The code is appended to URLs.URL_CONTACTSGET as text; this class asks for "2", and a
     * subclass override picks another list.
     */
    protected String getContactType() {
        return "2";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        // The view field is set before the request is queued because the response callback sets
        // its adapter.
        recyclerView = findViewById(R.id.recyclerViewContacts);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URLs.URL_CONTACTSGET + getContactType(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ArrayList<ContactModel> contactModelList = new ArrayList<>();
                    // A body that is not a JSON array, or any entry without ContactId or
                    // ContactTypeName, throws JSONException. That discards every parsed contact
                    // and leaves the list empty. Only the three number fields may be missing or
                    // JSON null, and both cases become a Java null.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // optString would turn a JSON null into the text "null"
                        contactModelList.add(new ContactModel(obj.getString("ContactId"), obj.getString("ContactTypeName"),
                                obj.isNull("ContactNo1") ? null : obj.getString("ContactNo1"),
                                obj.isNull("ContactNo2") ? null : obj.getString("ContactNo2"),
                                obj.isNull("ContactNo3") ? null : obj.getString("ContactNo3")));
                    }
                    recyclerView.setAdapter(new ContactAdapter(ImportantPhoneActivity.this, contactModelList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ImportantPhoneActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
