/*
 * Gives each Robolectric test its own StubServer and points the app's network traffic at it.
 * startServer sets the myfamily.server property, so the VolleySingleton built during the test
 * rewrites URLs to that server, and stopServer shuts the server down afterwards. The helpers seed
 * a signed-in user, step the main looper until a condition holds, and follow started activities.
 */
package com.ralreDor.myfamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.ralreDor.myfamily.Models.User;
import com.ralreDor.myfamily.utils.SharedPrefManager;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;

/** Runs each test against a fresh stand-in server, which the app reaches through VolleySingleton's setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        // The port is read back from the started server. The property must be set before any
        // activity asks VolleySingleton for its queue.
        System.setProperty("myfamily.server", "http://127.0.0.1:" + server.port());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores a seeded user as sign-in does. */
    protected static void signIn(int id, boolean questionnaireDone) {
        // Both questionnaire flags take the same value, so false sends MainActivity to the first
        // question; id 1 is stored with mobile 9000000001.
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication())
                .userLogin(new User(id, "User " + id, "", "900000000" + id, questionnaireDone, questionnaireDone, "", ""));
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // Volley delivers responses on the main looper, which Robolectric runs only when told.
            // Each round runs due tasks, then sleeps briefly so network threads can progress, and
            // the test fails after 500 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits for an alert dialog with this message and returns it. */
    protected static AlertDialog awaitDialog(String message) throws InterruptedException {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Builds the activity that `from` started, after checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Idling first runs posted click work. getNextStartedActivity removes the intent it
        // returns, so each started activity is checked once.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
