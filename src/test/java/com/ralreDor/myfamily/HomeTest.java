/*
 * Drives the home, contact and family screens against the test server and checks what they show.
 * Each test builds its activities through Robolectric, waits with await until network results
 * reach the views, and then reads TextViews by id in child order. The helpers find a service card
 * by its label, open the add-member dialog with fields filled, and collect texts from a list's
 * children. card and texts see only rows currently attached to the RecyclerView.
 */
package com.ralreDor.myfamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralreDor.myfamily.activities.CovidHelpActivity;
import com.ralreDor.myfamily.activities.ImportantPhoneActivity;
import com.ralreDor.myfamily.activities.MyFamilyActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

    @Test
    public void servicesShowWithImagesAndOpenTheirScreens() throws Exception {
        // The questionnaire is marked done, so MainActivity stays on the home screen instead of
        // routing away.
        signIn(1, true);
        MainActivity main = home();
        assertEquals(List.of("Covid Help", "Important Phone Numbers", "Add Family Member", "My Family"),
                texts(main.findViewById(R.id.recyclerViewServices), R.id.icon_name));
        ImageView icon = card(main, "Covid Help").findViewById(R.id.icon);
        // The icon image loads asynchronously, so the test waits for a drawable instead of
        // checking at once.
        await(() -> icon.getDrawable() != null);

        // Each click is checked with next, which also consumes the started intent, so the next
        // check sees only its own activity.
        card(main, "My Family").performClick();
        next(main, MyFamilyActivity.class);
        card(main, "Covid Help").performClick();
        next(main, CovidHelpActivity.class);
        card(main, "Important Phone Numbers").performClick();
        next(main, ImportantPhoneActivity.class);
    }

    @Test
    public void addMemberChecksNameThenAddsOnce() throws Exception {
        signIn(1, true);
        MainActivity main = home();
        Dialog form = addMemberForm(main, "");
        // With an empty name, the form must set an error on the name field and stay open.
        form.findViewById(R.id.btn).performClick();
        assertEquals("Please enter family member Name", String.valueOf(((EditText) form.findViewById(R.id.edt_FamilyMemberName)).getError()));
        assertTrue(form.isShowing());

        addMemberForm(main, "Meena").findViewById(R.id.btn).performClick();
        awaitDialog("Family member added successfully").dismiss();
        // Adding the same name a second time must be refused with the already-added message.
        addMemberForm(main, "Meena").findViewById(R.id.btn).performClick();
        awaitDialog("Family Member is already added");

        // Stopping the server makes the next request fail, which must show the failure dialog and
        // start no activity.
        server.stop();
        addMemberForm(main, "Kavita").findViewById(R.id.btn).performClick();
        awaitDialog("Family member could not be added, please try again");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void notificationsAreTheSignedInUsers() throws Exception {
        signIn(1, true);
        MainActivity main = home();
        ViewGroup list = main.findViewById(R.id.recyclerViewNotification);
        await(() -> list.getChildCount() > 0);
        assertEquals(List.of("Vaccination camp", "Test report"), texts(list, R.id.textView_title));
        assertEquals(List.of("2026-12-01", "2026-12-03"), texts(list, R.id.textView_date));
    }

    @Test
    public void myFamilyListsOnlyTheUsersMembers() throws Exception {
        // User 2's id goes into the family URL, and the test expects exactly one row for that id.
        signIn(2, true);
        ListView list = Robolectric.buildActivity(MyFamilyActivity.class).setup().get().findViewById(R.id.listViewFamily);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Anil Jadhav, 45, Male", list.getAdapter().getItem(0));
    }

    @Test
    public void contactsShowTheirOwnTypeAndOnlyTheNumbersTheyHave() throws Exception {
        // No user is signed in here because the contact screens do not read the stored user;
        // ImportantPhoneActivity asks for type 2.
        ViewGroup important = Robolectric.buildActivity(ImportantPhoneActivity.class).setup().get().findViewById(R.id.recyclerViewContacts);
        await(() -> important.getChildCount() > 0);
        assertEquals(List.of("Ambulance", "Police"), texts(important, R.id.textView_contactType));
        assertEquals(List.of("108", "100\n112"), texts(important, R.id.textView_contactNumbers));

        // CovidHelpActivity asks for type 1; of its two contacts, one shows a single number and
        // the other shows three.
        ViewGroup covid = Robolectric.buildActivity(CovidHelpActivity.class).setup().get().findViewById(R.id.recyclerViewContacts);
        await(() -> covid.getChildCount() > 0);
        assertEquals(List.of("1075", "020-0000001\n020-0000002\n020-0000003"), texts(covid, R.id.textView_contactNumbers));
    }

    private static MainActivity home() throws Exception {
        // setup runs create, start and resume, and the helper returns only once at least one
        // service card is attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup services = main.findViewById(R.id.recyclerViewServices);
        await(() -> services.getChildCount() > 0);
        return main;
    }

    private static Dialog addMemberForm(MainActivity main, String name) {
        card(main, "Add Family Member").performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edt_FamilyMemberName)).setText(name);
        ((EditText) form.findViewById(R.id.edt_Age)).setText("30");
        ((RadioButton) form.findViewById(R.id.rbFemale)).setChecked(true);
        return form;
    }

    private static View card(MainActivity main, String service) {
        ViewGroup services = main.findViewById(R.id.recyclerViewServices);
        for (int i = 0; i < services.getChildCount(); i++) {
            View card = services.getChildAt(i);
            // Cards are matched by their visible label, and a label not found among the attached
            // cards throws an AssertionError naming it.
            if (service.equals(((TextView) card.findViewById(R.id.icon_name)).getText().toString())) {
                return card;
            }
        }
        throw new AssertionError(service);
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
