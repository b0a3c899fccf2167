/*
 * Builds a family-member survey form at runtime, with one block of fields per member; the number
 * of blocks comes from the "Count" intent extra. When the Add button is tapped, the click handler
 * walks the generated views in order and validates them. It groups the read values five per member
 * and serialises them into the shared xmlBuilder as an XML string. SaveDynamicFamily then posts
 * that string to the server and, on success, moves on to QuestionThreeActivity. The AlertDialog
 * builder field is shared by every dialog this screen shows, so each use overwrites the previous
 * message and button.
 */
package com.ralreDor.myfamily.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.ralreDor.myfamily.Models.User;
import com.ralreDor.myfamily.R;
import com.ralreDor.myfamily.Volley.VolleySingleton;
import com.ralreDor.myfamily.adapter.ContactAdapter;
import com.ralreDor.myfamily.utils.SharedPrefManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionTwoActivity extends AppCompatActivity {
    LinearLayout Addbtn;
    private RecyclerView recyclerView;
    ContactAdapter myAdapter;
    private ArrayList<ContactModel> contactModelList;
    LinearLayout linearLayoutDynamic;
    Bundle bundle;
    ImageView img_back;
    TextView titleTxt;
    /**
     * Holds the XML payload; the Add click handler fills it and getParams in SaveDynamicFamily
     * reads it when the request body is built.
     */
    StringBuilder xmlBuilder;
    int userId;
    /**
     * Reused for the date error, success and network-error dialogs; each setMessage and
     * setNegativeButton call replaces what an earlier dialog set.
     */
    AlertDialog.Builder builder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_two);


        Addbtn = findViewById(R.id.Addbtn);

        linearLayoutDynamic = findViewById(R.id.linearLayoutDynamic);

        xmlBuilder = new StringBuilder();
        builder = new AlertDialog.Builder(QuestionTwoActivity.this);

        // With no extras, no member blocks are built, so tapping Add sends just
        // "<Parent></Parent>".
        Bundle extras = getIntent().getExtras();
        String countval;
        if (extras != null) {

            countval = extras.getString("Count");
            // A count of zero or less skips the loop and leaves the form empty.
            int Count = Integer.parseInt(countval);
            for (int i = 0; i < Count; i++) {
                // Puts a 2-pixel gray divider before every block except the first, so a count of 3
                // gives 2 dividers.
                if (i != 0) {
                    LinearLayout linearLayout = new LinearLayout(QuestionTwoActivity.this);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            2);
                    linearLayout.setBackgroundColor(Color.GRAY);

                    linearLayout.setLayoutParams(layoutParams);
                    linearLayout.setPadding(0,20,0,20);
                    linearLayoutDynamic.addView(linearLayout);

                }
                TextView textView = new TextView(QuestionTwoActivity.this);
                textView.setTextSize(18f);
                textView.setTypeface(null, Typeface.BOLD);
                // Heading numbers members from 1. The Add handler skips plain TextViews, so
                // headings and labels never add values.
                textView.setText("सदस्य " + (i + 1));
                textView.setPadding(0, 40, 0, 40);
                linearLayoutDynamic.addView(textView);

                TextInputLayout inputLayoutName = new TextInputLayout(QuestionTwoActivity.this, null, R.style.DynamicEditText);
                inputLayoutName.setHint("Name of Family Member -कुटुंब सदस्याचे नाव");
                inputLayoutName.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                inputLayoutName.setBoxCornerRadii(5, 5, 5, 5);
                // The submit loop recognises this field only by its hint text, so the string set
                // above must match the one compared in the Add handler.
                EditText edtname = new TextInputEditText(inputLayoutName.getContext());
                edtname.setTextSize(15f);

                inputLayoutName.addView(edtname);
                linearLayoutDynamic.addView(inputLayoutName);

                TextInputLayout inputLayoutAge = new TextInputLayout(QuestionTwoActivity.this, null, R.style.DynamicEditText);
                inputLayoutAge.setHint("Age - वय");
                inputLayoutAge.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                inputLayoutAge.setBoxCornerRadii(5, 5, 5, 5);
                EditText edtAge = new TextInputEditText(inputLayoutAge.getContext());
                edtAge.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The length filter caps age at three characters, so the largest value that can
                // reach the over-100 check is 999.
                edtAge.setFilters(new InputFilter[]
                        {new InputFilter.LengthFilter(3)});
                inputLayoutAge.addView(edtAge);
                linearLayoutDynamic.addView(inputLayoutAge);

                // This horizontal layout is never added to the screen; the radio group below is
                // added to the form directly.
                LinearLayout linearLayoutgender = new LinearLayout(QuestionTwoActivity.this, null);
                linearLayoutgender.setOrientation(LinearLayout.HORIZONTAL);

                RadioGroup radioGroupgender = new RadioGroup(QuestionTwoActivity.this, null);
                radioGroupgender.setOrientation(RadioGroup.HORIZONTAL);
                RadioButton radioButtonmale = new RadioButton(QuestionTwoActivity.this, null);
                radioButtonmale.setHint("Male");
                RadioButton radioButtonfemale = new RadioButton(QuestionTwoActivity.this, null);
                radioButtonfemale.setHint("Female");
                RadioButton radioButtonother = new RadioButton(QuestionTwoActivity.this, null);
                radioButtonother.setHint("Other");


                // The three gender buttons are told apart by their hints, and the checked button's
                // hint is the value sent as Gender.
                radioGroupgender.addView(radioButtonmale);
                radioGroupgender.addView(radioButtonfemale);
                radioGroupgender.addView(radioButtonother);
                radioGroupgender.setPadding(0, 40, 0, 40);
                linearLayoutDynamic.addView(radioGroupgender);

                TextView QuestionAsk = new TextView(QuestionTwoActivity.this);
                QuestionAsk.setText("आपली कोविड टेस्ट पॉसिटीव्ह आली आहे का ? -Have you tested positive for covid 19");


                RadioGroup radioGrouptestPositive = new RadioGroup(QuestionTwoActivity.this, null);
                radioGrouptestPositive.setOrientation(RadioGroup.HORIZONTAL);
                RadioButton radioButtonyes = new RadioButton(QuestionTwoActivity.this, null);
                radioButtonyes.setHint("Yes - होय");
                RadioButton radioButtonno = new RadioButton(QuestionTwoActivity.this, null);
                radioButtonno.setHint("No - नाही");

                radioGrouptestPositive.addView(radioButtonyes);
                radioGrouptestPositive.addView(radioButtonno);
                radioGrouptestPositive.setPadding(0, 40, 0, 40);
                // Empty TextView used only as a spacer; the submit loop ignores it.
                TextView empty = new TextView(QuestionTwoActivity.this);

                linearLayoutDynamic.addView(empty);
                linearLayoutDynamic.addView(QuestionAsk);
                linearLayoutDynamic.addView(radioGrouptestPositive);


                TextInputLayout inputLayoutTestDate = new TextInputLayout(QuestionTwoActivity.this, null, R.style.DynamicEditText);
                inputLayoutTestDate.setHint("Test Date - टेस्ट दिनांक");
                inputLayoutTestDate.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                inputLayoutTestDate.setBoxCornerRadii(5, 5, 5, 5);
                EditText edttestDate = new TextInputEditText(inputLayoutTestDate.getContext());
                edttestDate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                edttestDate.setTextSize(15f);
                // TYPE_NULL stops the soft keyboard, so the date can only be entered through the
                // picker opened on click.
                edttestDate.setInputType(InputType.TYPE_NULL);

                // The field starts hidden but stays a child of the form. Submission still reads
                // it, and it yields an empty string if no date was picked.
                edttestDate.setVisibility(View.GONE);
                inputLayoutTestDate.setVisibility(View.GONE);

                radioGrouptestPositive.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // RadioGroup gives child buttons without an id a generated one, so the
                        // checked id resolves to the tapped button here.
                        RadioButton checkedButton = findViewById(checkedId);
                        // The choice is detected by hint text, so this string must match the hint
                        // set on the Yes button and the one compared during submission.
                        if (checkedButton.getHint().toString().equals("Yes - होय")) {
                            edttestDate.setVisibility(View.VISIBLE);
                            inputLayoutTestDate.setVisibility(View.VISIBLE);


                        } else {
                            // Choosing No hides the date field but leaves any date already entered
                            // in it, and that text is still submitted.
                            edttestDate.setVisibility(View.GONE);
                            inputLayoutTestDate.setVisibility(View.GONE);

                        }

                    }
                });

                edttestDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new Calendar is made on each tap, so the picker always opens on today
                        // rather than on a previously chosen date.
                        final Calendar calendar = Calendar.getInstance();
                        DatePickerDialog datePickerDialog = new DatePickerDialog(QuestionTwoActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // Calendar months are zero-based and are passed straight through,
                                // so the formatter prints the right month as a two-digit number,
                                // with year, month and day joined by hyphens.
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                                edttestDate.setText(sdf.format(calendar.getTime()));
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                        // Adding zero years leaves the calendar at the current moment, so the max
                        // date below stops future test dates from being picked.
                        calendar.add(Calendar.YEAR, 0);
                        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                        datePickerDialog.show();
                    }
                });


                inputLayoutTestDate.addView(edttestDate);
                linearLayoutDynamic.addView(inputLayoutTestDate);

            }
        }

        Addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<String> myList = new ArrayList<>();
                User user = SharedPrefManager.getInstance(QuestionTwoActivity.this).getUser();
                // Indexed by child position, so entries for dividers, headings and spacers stay
                // null.
                String[] viewValues = new String[linearLayoutDynamic.getChildCount()];
                for (int i = 0; i < linearLayoutDynamic.getChildCount(); i++) {
                    View view = linearLayoutDynamic.getChildAt(i);
                    if (view instanceof TextInputLayout) {
                        TextInputLayout inputLayout = (TextInputLayout) view;
                        // Fields are checked in on-screen order, and the first failure sets an
                        // error, focuses that field and abandons the whole submission, so only one
                        // problem is flagged per tap.
                        if (inputLayout.getEditText().getHint().toString().equals("Name of Family Member -कुटुंब सदस्याचे नाव") && (TextUtils.isEmpty(inputLayout.getEditText().getText().toString()))) {

                            inputLayout.getEditText().setError("कृपया कुटुंब सदस्याचे नाव भरा ");
                            inputLayout.getEditText().requestFocus();
                            return;
                        } else if (inputLayout.getEditText().getHint().toString().equals("Age - वय") && (TextUtils.isEmpty(inputLayout.getEditText().getText().toString()))) {

                            inputLayout.getEditText().setError("कृपया वय भरा");
                            inputLayout.getEditText().requestFocus();
                            return;
                        } else if (inputLayout.getEditText().getHint().toString().equals("Age - वय") && Integer.parseInt(inputLayout.getEditText().getText().toString()) > 100) {
                            inputLayout.getEditText().setError("कृपया वय १०० पेक्षा खाली टाका ");
                            inputLayout.getEditText().requestFocus();
                            return;
                        } else {
                            // Any other text field, including the hidden test-date field, is
                            // appended here. This keeps every member at exactly five values.
                            myList.add(inputLayout.getEditText().getText().toString());
                        }
                        viewValues[i] = inputLayout.getEditText().getText().toString();
                    } else if (view instanceof RadioGroup) {
                        // Holds whether any button in the group is checked. A RadioGroup allows
                        // only one checked button, so each group adds exactly one value.
                        RadioGroup radioGroup = (RadioGroup) view;
                        boolean atleastOneChecked = false;
                        for (int j = 0; j < radioGroup.getChildCount(); j++) {
                            RadioButton button = (RadioButton) radioGroup.getChildAt(j);
                            if (button.isChecked()) {
                                atleastOneChecked = true;
                                viewValues[i] = button.getHint().toString();
                                myList.add(button.getHint().toString());
                            }
                        }
                        // With nothing selected, error markers go on the first two buttons and
                        // submission stops. For the gender group, the third button gets no marker.
                        if (!atleastOneChecked) {
                            ((RadioButton) radioGroup.getChildAt(0)).setError("Your error");
                            ((RadioButton) radioGroup.getChildAt(1)).setError("Your error");
                            return;
                        }
                    }
                }
                // Each member contributes five values: name, age, gender, tested positive, test date
                List<List<String>> result = new ArrayList<>();

                // Cuts the flat list into five-value rows. For two members, ten values give
                // sublists [0,5) and [5,10), in the order name, age, gender, tested positive, test
                // date.
                for (int i = 0; i < myList.size(); i += 5) {
                    result.add(myList.subList(i, Math.min(myList.size(), i + 5)));
                }

                Log.e("List", result.toString());

                // Clears any XML left from an earlier tap, including a half-built payload
                // abandoned by the date check below.
                xmlBuilder.delete(0, xmlBuilder.length());
                xmlBuilder.append("<Parent>");
                int parentcount = result.size();
                for (int c = 0; c < parentcount; c++) {
                    // A member marked Yes without a picked date stops the loop before
                    // SaveDynamicFamily runs, so nothing is sent for any member.
                    if (result.get(c).get(3).equals("Yes - होय") && result.get(c).get(4).equals("") && result.get(c).get(4) != null) {

                        builder.setMessage("Please supply positive date first")
                                .setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.setTitle("Error");
                        alertDialog.show();

                        return;
                    } else {


                        xmlBuilder.append("<Assign>");

                        // The user id comes from the user stored by SharedPrefManager, not from
                        // the userId field, which is never set here.
                        xmlBuilder.append("<UerId>" + user.getId() + "</UerId>");
                        // Name, age and date are user text and are escaped with htmlEncode. Gender
                        // and tested-positive values come from the fixed button hints and are
                        // appended as is.
                        xmlBuilder.append("<MemberName>" + TextUtils.htmlEncode(result.get(c).get(0)) + "</MemberName>");
                        xmlBuilder.append("<Age>" + TextUtils.htmlEncode(result.get(c).get(1)) + "</Age>");
                        xmlBuilder.append("<Gender>" + result.get(c).get(2) + "</Gender>");
                        xmlBuilder.append("<TestedPositive>" + result.get(c).get(3) + "</TestedPositive>");
                        xmlBuilder.append("<TestDate>" + TextUtils.htmlEncode(result.get(c).get(4)) + "</TestDate>");

                        xmlBuilder.append("</Assign>");
                    }
                }
                xmlBuilder.append("</Parent>");

                // Runs only after every member row passed the date check, so xmlBuilder holds a
                // complete Parent element.
                SaveDynamicFamily();

            }
        });

    }

    /**
     * Asks for confirmation before leaving. Yes opens MainActivity and finishes this screen, No
     * just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        android.app.AlertDialog.Builder leaveDialogBuilder = new android.app.AlertDialog.Builder(this);
        leaveDialogBuilder.setCancelable(false);
        leaveDialogBuilder.setMessage("Do you want to leave this page");
        leaveDialogBuilder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(QuestionTwoActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

        leaveDialogBuilder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        android.app.AlertDialog leaveDialog = leaveDialogBuilder.create();
        leaveDialog.show();
    }

    /**
     * Posts the XML payload as a form field and reacts to the server's JSON reply. Success leads
     * to the next question screen, while a server-side or network error keeps the user here.
     */
    public void SaveDynamicFamily() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, "https://api.example/api/Registration/FamilyMembersDynamicInsertUpdate",

                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply is expected to carry a boolean "error" flag, and false
                            // means the members were recorded.
                            if (!jsonObject.getBoolean("error")) {
                                builder.setMessage("Thank you for your time ! recorded successfully")
                                        .setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Finishing after starting the next screen removes this
                                        // form from the back stack.
                                        Intent intent = new Intent(QuestionTwoActivity.this, QuestionThreeActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.setTitle("Successfully");
                                alertDialog.show();

                            } else {
                                // A separate framework dialog shows the server's "message" text,
                                // so the shared builder is left untouched on this path.
                                android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(QuestionTwoActivity.this).create();
                                alertDialog.setTitle("Invalid Request");

                                alertDialog.setMessage(jsonObject.getString("message"));

                                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                alertDialog.show();
                            }

                        } catch (JSONException e) {
                            // An unparseable reply or missing key only prints the stack trace, so
                            // the user sees no dialog.
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures show Volley's error message in the shared
                        // builder's dialog.
                        builder.setMessage(error.getMessage())
                                .setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setTitle("Invalid Response");
                        alertDialog.show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The builder is read when Volley builds the body, after the click handler has
                // finished filling it.
                params.put("xmlData", xmlBuilder.toString());
                return params;
            }
        };
        //Adding request to the queue
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy set above gives a 5000 ms timeout with Volley's default retry count and
        // backoff multiplier, and the request then runs on the app-wide queue from
        // VolleySingleton.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

}
