/*
 * Collects symptom and existing-condition answers for one family member picked from a spinner, and
 * posts them to a registration API. On create it binds the checkboxes, fetches the stored user's
 * family members to fill the spinner, and records the chosen member's id whenever the selection
 * changes. The Add button reads every checkbox and the free-text disease name, then hands them to
 * the POST method. A nonzero RegistrationId resets the form, and the user can enter another member
 * or skip to the main screen with an updated stored user. The Ids list must stay index-aligned
 * with the spinner's names, because a selection maps a spinner position straight into it.
 */
package com.ralreDor.myfamily.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralreDor.myfamily.MainActivity;
import com.ralreDor.myfamily.Models.ContactModel;
import com.ralreDor.myfamily.Models.MyFamilyModel;
import com.ralreDor.myfamily.Models.User;
import com.ralreDor.myfamily.R;
import com.ralreDor.myfamily.Volley.VolleySingleton;
import com.ralreDor.myfamily.adapter.ContactAdapter;
import com.ralreDor.myfamily.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionThreeActivity extends AppCompatActivity
{
    LinearLayout Addbtn;
     EditText edtCountFamily;
    ImageView img_back;
    TextView titleTxt;
    /**
     * list holds the member names shown in the spinner and Ids holds the matching FamilyMemberId
     * strings at the same positions; both are replaced wholesale when the member fetch succeeds.
     */
    List<String> list,Ids;
      /**
       * Cached logged-in user, refreshed on each submission and read again by the Skip Step
       * handler to build the updated stored user.
       */
      User user;
    ArrayList<MyFamilyModel> familyModelList;
    ContactAdapter myAdapter;
       CheckBox chkNoSymptoms,chkHighFever,chkSoarThroat,chkBreathlessness,chkMusclePain,chkLooseMotion,ckhLossofSmell,chkOther;
       CheckBox chkDiabetes,chkHeartDisease,chkHypertension,chkRenaldisease,chkCancer,chkTB,ckhAsthma,ckhOtherDisease;
       EditText edtOtherDisease;
    Spinner sp_members;
    /**
     * Id of the member the spinner points at; it stays empty until the spinner reports a selection
     * and is sent as FamilyMemberId.
     */
    String SelectedMember ="";
    private RecyclerView recyclerView;
    private ArrayList<ContactModel> contactModelList;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_three);
        // The lists start empty so they exist before the asynchronous member fetch replaces them.
        familyModelList = new ArrayList<>();
        list=new ArrayList<>();
        Ids=new ArrayList<>();


         chkNoSymptoms = findViewById(R.id.chkNoSymptoms);

         chkHighFever = findViewById(R.id.chkHighFever);
         chkSoarThroat = findViewById(R.id.chkSoarThroat);
         chkLooseMotion = findViewById(R.id.chkLooseMotion);
         chkBreathlessness = findViewById(R.id.chkBreathlessness);
         chkMusclePain = findViewById(R.id.chkMusclePain);
         ckhLossofSmell = findViewById(R.id.ckhLossofSmell);
         chkOther = findViewById(R.id.chkOther);

         chkDiabetes = findViewById(R.id.chkDiabetes);
         chkHeartDisease = findViewById(R.id.chkHeartDisease);
         chkHypertension = findViewById(R.id.chkHypertension);
         chkRenaldisease = findViewById(R.id.chkRenaldisease);

         chkCancer = findViewById(R.id.chkCancer);
         chkTB = findViewById(R.id.chkTB);
         ckhAsthma = findViewById(R.id.ckhAsthma);
         ckhOtherDisease = findViewById(R.id.ckhOtherDisease);
         edtOtherDisease = findViewById(R.id.edtOtherDisease);


        // The listener only reports the new checked state with a toast and a console line; it does
        // not enable, disable or clear edtOtherDisease, and the box's state is read separately at
        // submit time.
        ckhOtherDisease.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (((CompoundButton) view).isChecked())
                {
                    System.out.println("Checked");
                    Toast.makeText(QuestionThreeActivity.this, "Checked", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(QuestionThreeActivity.this, "Un-Checked", Toast.LENGTH_SHORT).show();
                    System.out.println("Un-Checked");
                }
            }
        });





        Addbtn=findViewById(R.id.Addbtn);
        Addbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The text field is read no matter whether ckhOtherDisease is checked, so a typed
                // name is sent even with that box cleared.
                String  OtherDiseaseName =edtOtherDisease.getText().toString();
                String OtherDiseaseNameifOther="";

                // An empty disease name is sent as "No"
                if (OtherDiseaseName.equals(""))
                {
                    OtherDiseaseNameifOther="No";
                }
                else
                {
                    OtherDiseaseNameifOther = OtherDiseaseName;
                }
                 // Arguments are positional and must follow MemberSymptomsDisease's parameter
                 // order exactly: eight symptom flags, then eight condition flags. Swapping two of
                 // them, for example chkMusclePain and chkLooseMotion, would post each answer
                 // under the other's key with no error.
                 MemberSymptomsDisease(SelectedMember,
                        chkNoSymptoms.isChecked(),
                        chkHighFever.isChecked(),
                        chkSoarThroat.isChecked(),
                        chkBreathlessness.isChecked(),
                        chkMusclePain.isChecked(),
                        chkLooseMotion.isChecked(),
                        ckhLossofSmell.isChecked(),
                        chkOther.isChecked(),
                        chkDiabetes.isChecked(),
                        chkHeartDisease.isChecked(),
                        chkHypertension.isChecked(),
                        chkRenaldisease.isChecked(),
                        chkCancer.isChecked(),
                        chkTB.isChecked(),
                        ckhAsthma.isChecked(),
                        ckhOtherDisease.isChecked(),
                        OtherDiseaseNameifOther);

            }
    });
        sp_members = findViewById(R.id.sp_members);

        // The fetch is asynchronous and Volley delivers its response on the main thread, so the
        // selection listener attached just below is already in place when the adapter is set.
        loadFamilyMembers();

        sp_members.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // i is a position in list; Ids was filled in the same branch and order as list, so
                // Ids.get(i) is that member's id.
                SelectedMember=Ids.get(i);
            }

            // Leaving this empty keeps the previous SelectedMember value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }
        });

    }

    @Override
    public void onBackPressed()
    {

        // The dialog is not cancelable, so the back key and outside touches cannot close it; only
        // Yes or No can.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setMessage("Do you want to leave this page")
                .setPositiveButton("Yes",new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,int id)
                    {
                        // Yes starts QuestionOneActivity as a new screen and finishes this one,
                        // rather than simply popping back.
                        Intent intent = new Intent(QuestionThreeActivity.this, QuestionOneActivity.class);
                        startActivity(intent);

                        finish();
                    }
                })

                .setNegativeButton("No",new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,int id)
                    {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();

                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    /**
     * Posts one member's answers as form fields, then shows a success, already-added or error
     * dialog depending on the outcome. Every boolean is final so the anonymous getParams override
     * can read it when Volley builds the request body.
     */
    private void MemberSymptomsDisease(final String FamilyMemberId, final boolean NoSymptoms, final boolean HighFever,
                                       final boolean SoarThroat,
                                       final boolean breathless,
                                       final boolean MusclePain,
                                       final boolean LooseMotion,
                                       final boolean LossofSmell,
                                       final boolean other,
                                       final boolean Diabetes,
                                       final boolean HeartDisease,
                                       final boolean Hypertension,
                                       final boolean Renaldisease,
                                       final boolean Cancer,
                                       final boolean TB,
                                       final boolean Asthma,
                                       final boolean OtherDisease,
                                       final String DiseaseNameIfOther)
    {

        // The user is re-read from preferences on each submission so the Skip Step handler builds
        // its copy from the current stored values.
        user = SharedPrefManager.getInstance(this).getUser();

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // getInt throws JSONException if the key is missing or not numeric; the catch
                    // below only logs it.
                    final int RegistrationId = obj.getInt("RegistrationId");

                    // Any nonzero RegistrationId counts as saved; zero is treated as data already
                    // present for this member.
                    if (RegistrationId!=0)
                    {

                        // The form is cleared so the next member starts blank; SelectedMember is
                        // left as is, so the spinner still points at the member just saved.
                        chkNoSymptoms.setChecked(false);
                        chkHighFever.setChecked(false);
                        chkSoarThroat.setChecked(false);
                        chkLooseMotion.setChecked(false);
                        chkBreathlessness.setChecked(false);
                        chkMusclePain.setChecked(false);
                        ckhLossofSmell.setChecked(false);
                        chkOther.setChecked(false);
                        chkDiabetes.setChecked(false);
                        chkHeartDisease.setChecked(false);
                        chkHypertension.setChecked(false);
                        chkRenaldisease.setChecked(false);
                        chkCancer.setChecked(false);
                        chkTB.setChecked(false);
                        ckhAsthma.setChecked(false);
                        ckhOtherDisease.setChecked(false);
                        edtOtherDisease.setText("");

                        final AlertDialog dialog = new AlertDialog.Builder(QuestionThreeActivity.this).create();
                        // Set Custom Title
                        dialog.setTitle("Successfully");
                        // Set Message
                        dialog.setMessage("Data Recorded Successfully");
                        // Click button action

                        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Add for another member", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {

                                dialog.dismiss();
                            }
                        });
                        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Skip Step", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The copy keeps every stored field and passes true for both
                                // boolean flags; those flags are the only values that change.
                                User user = new User(
                                        QuestionThreeActivity.this.user.getId(),
                                        QuestionThreeActivity.this.user.getUsername(),
                                        QuestionThreeActivity.this.user.getEmail(),
                                        QuestionThreeActivity.this.user.getMobile(),
                                        true,true,
                                        QuestionThreeActivity.this.user.getTaluka(),QuestionThreeActivity.this. user.getTalukaid()
                                );

                                // The updated user is saved before MainActivity starts, so that
                                // screen reads the new flags.
                                SharedPrefManager.getInstance(getApplicationContext())
                                        .userLogin(user);
                                Intent intent = new Intent(QuestionThreeActivity.this, MainActivity.class);
                                startActivity(intent);

                                finish();

                            }
                        });

                        dialog.show();

                    }
                    else
                    {

                        final AlertDialog dialog = new AlertDialog.Builder(QuestionThreeActivity.this).create();
                        // Set Custom Title
                        dialog.setTitle("Already Added");
                        // Set Message
                        dialog.setMessage("Data is already added");
                        // Click button action

                        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {

                                dialog.dismiss();
                            }
                        });


                        dialog.show();

                    }

                } catch (JSONException e) {
                    // A parse failure is only logged: no dialog appears and the form keeps its
                    // answers.
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any Volley failure, whether a network error or an error status, ends here and
                // shows Volley's message text.
                final AlertDialog dialog = new AlertDialog.Builder(QuestionThreeActivity.this).create();

                // Set Custom Title
                dialog.setTitle("Invalid Request");
                // Set Message
                dialog.setMessage(error.getMessage());
                // Click button action

                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                        dialog.dismiss();
                    }
                });


                dialog.show();

            }
        };

        // POST with form-encoded parameters; the anonymous subclass supplies them through
        // getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/api/Registration/FamilyMembersSymptomsSaturationInsertUpdate", responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Booleans go out as the strings "true" or "false" through String.valueOf. Keys
                // must match the server's spelling exactly as written, including LoosMotion and
                // SoarThroat.
                Map<String, String> map = new HashMap<>();
                map.put("FamilyMemberId",FamilyMemberId);
                map.put("NoSymptoms", String.valueOf(NoSymptoms));
                map.put("HighFever", String.valueOf(HighFever));
                map.put("SoarThroat", String.valueOf(SoarThroat));
                map.put("Breathlessness", String.valueOf(breathless));

                map.put("MusclePain", String.valueOf(MusclePain));
                map.put("LoosMotion", String.valueOf(LooseMotion));
                map.put("LossofSmell", String.valueOf(LossofSmell));
                map.put("Other", String.valueOf(other));

                map.put("Diabetes", String.valueOf(Diabetes));
                map.put("HeartDisease", String.valueOf(HeartDisease));
                map.put("Hypertension", String.valueOf(Hypertension));

                map.put("Renaldisease", String.valueOf(Renaldisease));
                map.put("Cancer", String.valueOf(Cancer));
                map.put("TB", String.valueOf(TB));
                map.put("Asthma", String.valueOf(Asthma));
                map.put("OtherDisease", String.valueOf(OtherDisease));
                // From the Add button this value is never empty: a blank field arrives here as
                // "No".
                map.put("DiseaseNameIfOther", DiseaseNameIfOther);




                return map;

            }
        };
        // Initial timeout of zero milliseconds, with Volley's default retry count and backoff
        // multiplier; the member fetch uses the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request joins the shared queue; its listeners run on the main thread, so they may
        // update views directly.
        VolleySingleton.getInstance(QuestionThreeActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Fetches the stored user's family members and fills the spinner with their names, keeping Ids
     * aligned position by position.
     */
    private void loadFamilyMembers() {


        User user = SharedPrefManager.getInstance(this).getUser();


        // A user who is not logged in is sent to SignInActivity and this screen is finished.
        if (!SharedPrefManager.getInstance(this).isLoggedIn()) {
            Intent intent = new Intent(QuestionThreeActivity.this, SignInActivity.class);
            startActivity(intent);

            finish();
        }

        // The registration id travels in the query string; no other request parameters are needed.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/api/Registration/FamilyMembersGET?RegistrationId="+user.getId(),

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // New lists on each response mean repeated loads replace the entries
                            // instead of appending duplicates.
                            list=new ArrayList<>();
                            Ids=new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject obj = jsonArray.getJSONObject(i);

                                // Entries whose error flag is true are skipped for both lists and
                                // the whole raw response is shown as a toast; because neither list
                                // gains an entry, positions stay aligned.
                                if (!obj.getBoolean("error")) {


                                    Ids.add((obj.getString("FamilyMemberId")));
                                    list.add(obj.getString("NameOfMember"));

                                } else {
                                    Toast.makeText(QuestionThreeActivity.this, response, Toast.LENGTH_SHORT).show();
                                }

                            }

                            // Once set with at least one name, the spinner selects position 0,
                            // which fires the selection listener and fills SelectedMember.
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(QuestionThreeActivity.this, R.layout.spinner_item, R.id.spinner_text, list);
                            sp_members.setAdapter(arrayAdapter);

                        } catch (JSONException e) {
                            // A malformed response is only logged; the spinner keeps whatever
                            // adapter it had before.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Fetch failures only show a toast; the spinner stays empty, so nothing
                        // sets SelectedMember.
                        Toast.makeText(QuestionThreeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })

        {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley sends no body for GET, so this map stays empty; the id is already part of
                // the URL.
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(QuestionThreeActivity.this).addToRequestQueue(stringRequest);

    }




}
