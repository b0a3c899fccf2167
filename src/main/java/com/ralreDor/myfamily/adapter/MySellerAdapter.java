/*
 * Shows a list of service tiles, each with a Picasso-loaded image and a name, and routes a tap on
 * a tile's card by its service id. Id 5 opens a bottom-sheet dialog that collects a family
 * member's name, age, gender and symptom checkboxes. On submit, addFamilyMember posts these with
 * Volley, along with the signed-in user's id from SharedPrefManager, and reports the server's
 * answer in an alert. Ids 6, 1 and 3 start other activities, and any other id does nothing.
 */
package com.ralreDor.myfamily.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralreDor.myfamily.Models.ServiceModel;
import com.ralreDor.myfamily.Models.User;
import com.ralreDor.myfamily.R;
import com.ralreDor.myfamily.Volley.VolleySingleton;
import com.ralreDor.myfamily.activities.CovidHelpActivity;
import com.ralreDor.myfamily.activities.ImportantPhoneActivity;
import com.ralreDor.myfamily.activities.MyFamilyActivity;
import com.ralreDor.myfamily.activities.SignInActivity;
import com.ralreDor.myfamily.utils.SharedPrefManager;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MySellerAdapter extends RecyclerView.Adapter<SellerViewHolder> {

    private Context mmContext;
    private List<ServiceModel> serviceList;
    public String id;
    String desc, serviceName, imgUrl;
    int ServiceId;

    /**
     * Holds the signed-in user. It is refreshed on each addFamilyMember call and read later by
     * that request's getParams, when Volley builds the body.
     */
    User user;


    /**
     * Keeps the given list and context. The context is also used to start activities and to build
     * the result alert dialogs.
     */
    public MySellerAdapter(Context context, List<ServiceModel> list) {
        mmContext = context;
        serviceList = list;
    }


    @Override
    public SellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist, parent, false);
        return new SellerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SellerViewHolder holder, final int position) {
        // Image and name come from the item at this position, and the click listener below
        // captures the same position.
        Picasso.get().load(serviceList.get(position).getServiceImgUrl()).into(holder.icon);
        holder.iconName.setText(serviceList.get(position).getServiceName());


        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Id 5 builds a fresh dialog on every tap, so nothing typed during an earlier tap
                // is kept.
                if (serviceList.get(position).getServiceId() == 5) {
                    // This one-element array lets the gender listener store a choice that the
                    // submit listener can read, since inner classes can only capture final locals.
                    // It stays null until a radio button is checked.
                    final String GenderSelected[] = new String[1];
                    //slide animation
                    final Context context= view.getContext();
                    final Dialog slideDialog = new Dialog(context, R.style.CustomDialogAnimation);
                    slideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    // This full-size layout is replaced by the width, height and gravity set
                    // through wmlp below.
                    slideDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    slideDialog.setContentView(R.layout.activity_sorting);
                    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    // The animation is set on the window's attributes before copyFrom, so the
                    // copied params still carry it when setAttributes applies them.
                    slideDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                    wmlp.copyFrom(slideDialog.getWindow().getAttributes());
                    float screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                    // The sheet is 73% of the screen height, anchored to the bottom. For example,
                    // a 2000 px tall screen gives (int)(2000 × 0.73) = 1460 px.
                    int pixelHeight = (int) (screenHeight * 0.73);
                    wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wmlp.height = pixelHeight;
                    wmlp.gravity = Gravity.BOTTOM;
                    slideDialog.getWindow().setAttributes(wmlp);
                    slideDialog.setCancelable(true);

                    // Back and taps outside the sheet both close it without validating or sending
                    // anything.
                    slideDialog.setCanceledOnTouchOutside(true);

                    final LinearLayout lnCancel = slideDialog.findViewById(R.id.cancel);
                    final Button button = slideDialog.findViewById(R.id.btn);
                    EditText edt_FamilyMemberName= slideDialog.findViewById(R.id.edt_FamilyMemberName);
                    final EditText edt_Age= slideDialog.findViewById(R.id.edt_Age);
                    final RadioGroup rg_gender= slideDialog.findViewById(R.id.rg_gender);

                    final RadioButton  rbMale= slideDialog.findViewById(R.id.rbMale);
                    final RadioButton  rbFemale= slideDialog.findViewById(R.id.rbFemale);
                    final RadioButton  rbOther= slideDialog.findViewById(R.id.rbOther);

                    CheckBox chkNoSymptoms = slideDialog.findViewById(R.id.chkNoSymptoms);
                    CheckBox chkHighFever = slideDialog.findViewById(R.id.chkHighFever);
                    CheckBox chkSoarThroat = slideDialog.findViewById(R.id.chkSoarThroat);
                    CheckBox chkLooseMotion = slideDialog.findViewById(R.id.chkLooseMotion);
                    CheckBox chkBreathlessness = slideDialog.findViewById(R.id.chkBreathlessness);
                    CheckBox chkMusclePain = slideDialog.findViewById(R.id.chkMusclePain);
                    CheckBox ckhLossofSmell = slideDialog.findViewById(R.id.ckhLossofSmell);
                    CheckBox chkOther = slideDialog.findViewById(R.id.chkOther);


                    // The cancel row closes the dialog without sending.
                    lnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            slideDialog.dismiss();
                        }
                    });
                    rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                            // Stores the checked button's hint, not its visible text, as the
                            // gender value sent to the server. The null check covers a cleared
                            // group, where checkedId is -1 and no view is found.
                            RadioButton checkedButton = slideDialog.findViewById(checkedId);

                            if (null != checkedButton) {

                                GenderSelected[0] = checkedButton.getHint().toString();
                            }
                        }
                    });

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String MemberName = edt_FamilyMemberName.getText().toString();
                            String Age = edt_Age.getText().toString();
                            // Checks run in the order name, age, gender and stop at the first
                            // failure, which gets the error marker. Age only has to be non-empty
                            // and is sent as the typed text.
                            if (TextUtils.isEmpty(edt_FamilyMemberName.getText().toString())) {
                                edt_FamilyMemberName.setError("Please enter family member Name");
                                edt_FamilyMemberName.requestFocus();
                                return;
                            } else if (TextUtils.isEmpty(edt_Age.getText().toString())) {
                                edt_Age.setError("Please enter family member age");
                                edt_Age.requestFocus();
                                return;
                            } else if (GenderSelected[0] == null) {
                                rbMale.setError("");
                                rbFemale.setError("");

                            } else {
                                // Checkbox states are passed in the parameter order of
                                // addFamilyMember. The dialog closes right after queueing, and the
                                // result alert appears later, once the response or error arrives.
                                addFamilyMember(MemberName, Age, GenderSelected[0], chkNoSymptoms.isChecked(), chkHighFever.isChecked(), chkSoarThroat.isChecked(), chkBreathlessness.isChecked(), chkMusclePain.isChecked(), chkLooseMotion.isChecked(), ckhLossofSmell.isChecked(), chkOther.isChecked());
                                slideDialog.dismiss();
                            }
                        }
                    });
                    // Shown only after every listener is attached.
                    slideDialog.show();
                }
                else if (serviceList.get(position).getServiceId() == 6) {
                    Intent intent = new Intent(mmContext, MyFamilyActivity.class);
                    mmContext.startActivity(intent);
                }else if (serviceList.get(position).getServiceId() == 1) {
                    Intent intent = new Intent(mmContext, CovidHelpActivity.class);
                    mmContext.startActivity(intent);
                }
                else if (serviceList.get(position).getServiceId() == 3) {
                    Intent intent = new Intent(mmContext, ImportantPhoneActivity.class);
                    mmContext.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the held list directly, so the count follows whatever that list currently
        // contains.
        return serviceList.size();
    }

    //-------------Add a family member on the server-----------
    private void addFamilyMember(final String MemberName, final String Age,  final String Gender, final boolean NoSymptoms, final boolean HighFever, final boolean SoarThroat, final boolean breathless, final boolean MusclePain, final boolean LooseMotion, final boolean LossofSmell, final boolean other) {

        // Reads the user into the field now, because getParams runs later inside Volley and takes
        // the registration id from this field.
        user = SharedPrefManager.getInstance(mmContext).getUser();


        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // A reply that is not JSON, or has no integer RegistrationId, throws
                    // JSONException and reaches the Invalid Response alert below.
                    JSONObject jobj = new JSONObject(response);

                    int RegistrationId = jobj.getInt("RegistrationId");

                    // Any non-zero RegistrationId counts as the member being added. Zero is shown
                    // as the member already existing.
                    if (RegistrationId != 0) {
                        // Alerts are built on mmContext, the adapter's context, because the form
                        // dialog is already dismissed by the time a response arrives.
                        AlertDialog alertDialog = new AlertDialog.Builder(mmContext).create();
                        alertDialog.setTitle("Successfully");
                        alertDialog.setMessage("Family member added successfully");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                        alertDialog.show();
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(mmContext).create();
                        alertDialog.setTitle("Already Added");
                        alertDialog.setMessage("Family Member is already added");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    new AlertDialog.Builder(mmContext).setTitle("Invalid Response").setMessage("Family member could not be added, please try again").setNeutralButton("OK", null).show();
                }


            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an AuthFailureError, which Volley raises for HTTP 401 or 403, leads to the
                // sign-in prompt. Timeouts, network failures and other server errors get the
                // generic retry alert.
                if (!(error instanceof AuthFailureError)) {
                    new AlertDialog.Builder(mmContext).setTitle("Invalid Request").setMessage("Family member could not be added, please try again").setNeutralButton("OK", null).show();
                    return;
                }
                AlertDialog alertDialog = new AlertDialog.Builder(mmContext).create();
                alertDialog.setTitle("Please Sign In");
                alertDialog.setMessage("User Already exist with same Mobile No !!");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The sign-in screen opens only after OK is pressed, started from
                                // the adapter's context.
                                Intent intent = new Intent(mmContext, SignInActivity.class);
                                mmContext.startActivity(intent);

                            }
                        });
                alertDialog.show();
            }
        };

        // Sends a POST whose form-encoded body comes from getParams. Once queued, Volley delivers
        // both listeners on the main thread, where they can show alerts.
        StringRequest registerRequest = new StringRequest(Request.Method.POST, "https://service.example/api/Registration/FamilyMembersInsertUpdate", responseListener, errorListener) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                // FamilyMemberId is always sent as "0". The server's returned RegistrationId, not
                // this value, decides which alert is shown.
                params.put("FamilyMemberId", "0");
                params.put("RegistrationId", String.valueOf(user.getId()));
                params.put("NameOfMember", MemberName);
                params.put("MemberAge", Age);
                params.put("Gender", Gender);
                // Booleans are sent as the strings "true" or "false". Keys are sent exactly as
                // written, so renaming one, for example SoarThroat or LoosMotion, changes the
                // request the server receives.
                params.put("NoSymptoms", String.valueOf(NoSymptoms));
                params.put("HighFever", String.valueOf(HighFever));
                params.put("SoarThroat", String.valueOf(SoarThroat));
                params.put("Breathlessness", String.valueOf(breathless));
                params.put("MusclePain", String.valueOf(MusclePain));
                params.put("LoosMotion", String.valueOf(LooseMotion));
                params.put("LossofSmell", String.valueOf(LossofSmell));
                params.put("Other", String.valueOf(other));


                return params;


            }
        };
        // Queued on the app-wide VolleySingleton. The call returns at once, and the listeners
        // above report the outcome.
        VolleySingleton.getInstance(mmContext).addToRequestQueue(registerRequest);
    }

}
