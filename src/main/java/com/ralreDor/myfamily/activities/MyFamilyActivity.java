/*
 * Fetches the signed-in user's family members and lists each as one text row. The user id comes
 * from SharedPrefManager and is appended to the family-members URL. The JSON array in the response
 * is parsed into MyFamilyModel objects, each one becomes a "name, age, gender" string, and the
 * strings go to a plain ArrayAdapter.
 */
package com.ralreDor.myfamily.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralreDor.myfamily.Models.MyFamilyModel;
import com.ralreDor.myfamily.R;
import com.ralreDor.myfamily.Volley.URLs;
import com.ralreDor.myfamily.Volley.VolleySingleton;
import com.ralreDor.myfamily.utils.SharedPrefManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Lists the signed-in user's family members: name, age and gender. */
public class MyFamilyActivity extends AppCompatActivity {
    private ListView listViewFamily;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_family);
        listViewFamily = findViewById(R.id.listViewFamily);

        // getUser never returns null; with nobody stored the id is 0 and the request URL ends in
        // 0.
        int userId = SharedPrefManager.getInstance(this).getUser().getId();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URLs.URL_GETFAMILYMEBERS + userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ArrayList<String> rows = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // getString also accepts numbers and turns them into text, so an age sent
                        // as 45 becomes "45". The two id fields are parsed but never reach the
                        // row.
                        MyFamilyModel member = new MyFamilyModel(obj.getString("FamilyMemberId"), obj.getString("RegistrationId"),
                                obj.getString("NameOfMember"), obj.getString("MemberAge"), obj.getString("Gender"));
                        // Rows keep the response order, and a member aged 45 with gender Male
                        // shows the name followed by ", 45, Male".
                        rows.add(member.getNameOfMember() + ", " + member.getMemberAge() + ", " + member.getGender());
                    }
                    // A JSONException in any entry skips this line, so the list keeps no adapter
                    // and stays empty.
                    listViewFamily.setAdapter(new ArrayAdapter<>(MyFamilyActivity.this, android.R.layout.simple_list_item_1, rows));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MyFamilyActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
