package com.ralreDor.myfamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.ralreDor.myfamily.activities.QuestionOneActivity;
import com.ralreDor.myfamily.activities.QuestionThreeActivity;
import com.ralreDor.myfamily.activities.QuestionTwoActivity;
import com.ralreDor.myfamily.activities.SignInActivity;
import com.ralreDor.myfamily.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class QuestionnaireTest extends AppTest {

    @Test
    public void startRoutesByStoredUser() {
        next(Robolectric.buildActivity(MainActivity.class).setup().get(), SignInActivity.class);

        signIn(1, false);
        next(Robolectric.buildActivity(MainActivity.class).setup().get(), QuestionOneActivity.class);
    }

    @Test
    public void signInStoresUserOrShowsServerMessage() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.edtMobile)).setText("9876543210");
        ((EditText) signIn.findViewById(R.id.edtPassword)).setText("wrong");
        signIn.findViewById(R.id.btnSignIn).performClick();
        awaitDialog("Invalid mobile number or password");
        assertFalse(SharedPrefManager.getInstance(signIn).isLoggedIn());

        ((EditText) signIn.findViewById(R.id.edtPassword)).setText("ravi@123");
        signIn.findViewById(R.id.btnSignIn).performClick();
        await(signIn::isFinishing);
        assertEquals(1, SharedPrefManager.getInstance(signIn).getUser().getId());
        next(signIn, MainActivity.class);
    }

    @Test
    public void familyCountOpensThatManyMemberForms() {
        QuestionOneActivity one = Robolectric.buildActivity(QuestionOneActivity.class).setup().get();
        ((EditText) one.findViewById(R.id.edtCountFamily)).setText("2");
        one.findViewById(R.id.Nextbtn).performClick();
        QuestionTwoActivity two = next(one, QuestionTwoActivity.class);
        assertEquals(6, fields(two, TextInputLayout.class).size());

        two.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(two, MainActivity.class);
    }

    @Test
    public void familyDetailsAreRecordedAndListedForSymptoms() throws Exception {
        signIn(1, false);
        QuestionTwoActivity two = questionTwo(2);
        fill(two, 0, "Ravi", "40", 0, 1, "");
        fill(two, 1, "Asha", "38", 1, 0, "2026-12-10");
        two.findViewById(R.id.Addbtn).performClick();
        awaitDialog("Thank you for your time ! recorded successfully").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        QuestionThreeActivity three = next(two, QuestionThreeActivity.class);
        Spinner members = three.findViewById(R.id.sp_members);
        await(() -> members.getAdapter() != null);
        assertEquals(2, members.getAdapter().getCount());
        assertEquals("Ravi", members.getAdapter().getItem(0));
        assertEquals("Asha", members.getAdapter().getItem(1));
    }

    @Test
    public void familyDetailsChecksStopTheSubmit() throws Exception {
        QuestionTwoActivity two = questionTwo(1);
        View add = two.findViewById(R.id.Addbtn);
        List<TextInputLayout> inputs = fields(two, TextInputLayout.class);
        List<RadioGroup> choices = fields(two, RadioGroup.class);

        add.performClick();
        assertEquals("कृपया कुटुंब सदस्याचे नाव भरा ", String.valueOf(inputs.get(0).getEditText().getError()));

        fill(two, 0, "Ravi", "101", -1, -1, "");
        add.performClick();
        assertEquals("कृपया वय १०० पेक्षा खाली टाका ", String.valueOf(inputs.get(1).getEditText().getError()));

        inputs.get(1).getEditText().setText("");
        // typed on the keyboard, the age takes digits only
        inputs.get(1).getEditText().onCreateInputConnection(new EditorInfo()).commitText("40.", 1);
        add.performClick();
        assertEquals("Your error", String.valueOf(((RadioButton) choices.get(0).getChildAt(0)).getError()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        fill(two, 0, "Ravi", "40", 0, 0, "");
        add.performClick();
        awaitDialog("Please supply positive date first").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // nobody is signed in, so the server refuses the members
        inputs.get(2).getEditText().setText("2026-12-10");
        add.performClick();
        awaitDialog("Please sign in before adding family members");
    }

    @Test
    public void symptomsAreRecordedThenSkipStepOpensHome() throws Exception {
        signIn(2, false);
        QuestionThreeActivity three = symptomsOfFirstMember();
        AlertDialog done = awaitDialog("Data Recorded Successfully");
        assertFalse(((CheckBox) three.findViewById(R.id.chkHighFever)).isChecked());
        assertFalse(((CheckBox) three.findViewById(R.id.chkOther)).isChecked());

        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        MainActivity main = next(three, MainActivity.class);
        assertTrue(SharedPrefManager.getInstance(three).getUser().isSymptomsAdded());
        assertFalse(main.isFinishing());
    }

    @Test
    public void symptomsOfAMemberAreRecordedOnce() throws Exception {
        signIn(2, false);
        QuestionThreeActivity three = symptomsOfFirstMember();
        awaitDialog("Data Recorded Successfully").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        three.findViewById(R.id.Addbtn).performClick();
        awaitDialog("Data is already added");

        three.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(three, QuestionOneActivity.class);
    }

    private QuestionThreeActivity symptomsOfFirstMember() throws Exception {
        QuestionThreeActivity three = Robolectric.buildActivity(QuestionThreeActivity.class).setup().get();
        Spinner members = three.findViewById(R.id.sp_members);
        await(() -> members.getAdapter() != null && members.getSelectedItem() != null);
        assertEquals("Anil Jadhav", members.getSelectedItem());
        ((CheckBox) three.findViewById(R.id.chkHighFever)).setChecked(true);
        ((CheckBox) three.findViewById(R.id.chkOther)).setChecked(true);
        three.findViewById(R.id.Addbtn).performClick();
        return three;
    }

    private static QuestionTwoActivity questionTwo(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionTwoActivity.class).putExtra("Count", String.valueOf(count));
        return Robolectric.buildActivity(QuestionTwoActivity.class, intent).setup().get();
    }

    /** Fills member i's form; a choice of -1 leaves that radio group unchecked. */
    private static void fill(QuestionTwoActivity two, int i, String name, String age, int gender, int positive, String date) {
        List<TextInputLayout> inputs = fields(two, TextInputLayout.class);
        List<RadioGroup> choices = fields(two, RadioGroup.class);
        inputs.get(3 * i).getEditText().setText(name);
        inputs.get(3 * i + 1).getEditText().setText(age);
        inputs.get(3 * i + 2).getEditText().setText(date);
        if (gender >= 0) {
            ((RadioButton) choices.get(2 * i).getChildAt(gender)).setChecked(true);
        }
        if (positive >= 0) {
            ((RadioButton) choices.get(2 * i + 1).getChildAt(positive)).setChecked(true);
        }
    }

    private static <T extends View> List<T> fields(QuestionTwoActivity two, Class<T> type) {
        LinearLayout form = two.findViewById(R.id.linearLayoutDynamic);
        List<T> found = new ArrayList<>();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (type.isInstance(form.getChildAt(i))) {
                found.add(type.cast(form.getChildAt(i)));
            }
        }
        return found;
    }
}
