/*
 * Robolectric tests that use the relay and output screen as a user would. Each test writes the
 * phone number and password into the shared "MyPrefs" store, launches settings through the
 * manifest's launcher intent, clicks its relays button and builds the screen from the intent that
 * click started. The tests check that each of the eight name fields is restored from its own key
 * and saved back to it. They check that each button sends an SMS of the form *password*code*name
 * to the stored phone, and how the screen handles missing settings, the preview dialog, a refused
 * send and going back. Helpers come from SetingActivityTest, so both files depend on the same
 * preferences file and launch path.
 */
package com.jallano.ali.b1ultimate;

import static com.jallano.ali.b1ultimate.SetingActivityTest.assertLeftFor;
import static com.jallano.ali.b1ultimate.SetingActivityTest.field;
import static com.jallano.ali.b1ultimate.SetingActivityTest.launch;
import static com.jallano.ali.b1ultimate.SetingActivityTest.pressBackKey;
import static com.jallano.ali.b1ultimate.SetingActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SmsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The tests read COMMANDS rows by position: field id, button id, preference key, then code. A new
 * row must keep that column order. Each stored key adds a 1 that the field id lacks, so the key
 * cannot be built from the field id.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleoutActivityTest {

    /** Each name field, its button, the key it is stored under and its code. */
    static final Object[][] COMMANDS = {
        {R.id.nameOUT_1_A_TXT, R.id.OUT_1_A_BTN, "nameOUT_1_1A_TXT", "71"},
        {R.id.nameOUT_1_D_TXT, R.id.OUT_1_D_BTN, "nameOUT_1_1D_TXT", "72"},
        {R.id.nameOUT_2_A_TXT, R.id.OUT_2_A_BTN, "nameOUT_1_2A_TXT", "73"},
        {R.id.nameOUT_2_D_TXT, R.id.OUT_2_D_BTN, "nameOUT_1_2D_TXT", "74"},
        {R.id.nameRELE_1_A_TXT, R.id.RELE_1_A_BTN, "nameRELE_1_1A_TXT", "75"},
        {R.id.nameRELE_1_D_TXT, R.id.RELE_1_D_BTN, "nameRELE_1_1D_TXT", "76"},
        {R.id.nameRELE_2_A_TXT, R.id.RELE_2_A_BTN, "nameRELE_1_2A_TXT", "77"},
        {R.id.nameRELE_2_D_TXT, R.id.RELE_2_D_BTN, "nameRELE_1_2D_TXT", "78"},
    };

    /** The platform refuses to send without the SMS permission. */
    @Implements(SmsManager.class)
    public static class RefusingSmsManager extends ShadowSmsManager {
        @Implementation
        @Override
        protected void sendTextMessage(String destination, String scAddress, String text,
                PendingIntent sent, PendingIntent delivery) {
            throw new SecurityException("SEND_SMS not granted");
        }
    }

    /** Opens settings from the launcher and this screen from its relays button. */
    static Activity open(String phone, String password) throws Exception {
        // commit writes synchronously, so both values are stored before settings is created and
        // reads them.
        prefs().edit().putString("phone1", phone).putString("Password1", password).commit();
        Activity settings = launch();
        // The click only records the started intent, and the next line reads that intent back.
        settings.findViewById(R.id.releOut_BTN).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Building from the intent settings started means the screen receives whatever settings
        // put into it. setup() runs the full create-to-visible lifecycle, so the fields are loaded
        // before any test touches them.
        return Robolectric.buildActivity(ReleoutActivity.class, intent).setup().get();
    }

    static ShadowSmsManager.TextSmsParams lastSms() {
        // Returns null until something is sent in the current test. Tests compare the result by
        // identity to prove that no new message went out.
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    static void setName(Activity a, Object[] command, String name) {
        // The cast is needed because COMMANDS rows are Object arrays; column 0 always holds an
        // Integer view id.
        field(a, (Integer) command[0]).setText(name);
    }

    @Test
    public void opensWithEachNameRestoredFromItsKey() throws Exception {
        for (Object[] command : COMMANDS) {
            // Each key gets a different value, such as "name71" for the first row, so the check
            // below proves that every field reads its own key and not a neighbour's.
            prefs().edit().putString((String) command[2], "name" + command[3]).commit();
        }
        Activity a = open("09123456789", "1234");
        for (Object[] command : COMMANDS) {
            assertEquals("name" + command[3], field(a, (Integer) command[0]).getText().toString());
        }
    }

    @Test
    public void eachCommandButtonSavesItsNameAndSendsItsCode() throws Exception {
        Activity a = open("09123456789", "1234");
        for (Object[] command : COMMANDS) {
            // For the first row the name is "Lamp71". The click must store it under
            // nameOUT_1_1A_TXT and send "*1234*71*Lamp71" to 09123456789.
            setName(a, command, "Lamp" + command[3]);
            a.findViewById((Integer) command[1]).performClick();

            assertEquals("Lamp" + command[3], prefs().getString((String) command[2], null));
            assertEquals("09123456789", lastSms().getDestinationAddress());
            assertEquals("*1234*" + command[3] + "*Lamp" + command[3], lastSms().getText());
        }
    }

    @Test
    public void queryButtonSendsCode07() throws Exception {
        Activity a = open("09123456789", "1234");
        a.findViewById(R.id.estalamNameReleOut_BTN).performClick();
        // The query button sends only the password and code 07, with no name part.
        assertEquals("*1234*07", lastSms().getText());
    }

    @Test
    public void missingPhoneOrPasswordShowsAToastAndNeitherSavesNorSends() throws Exception {
        // Captures the last message before any click, so the assertSame at the end shows that
        // neither settings pair caused a send.
        ShadowSmsManager.TextSmsParams sent = lastSms();
        String[] toasts = new String[2];
        // The first pair has an empty phone and the second an empty password.
        String[][] settings = {{"", "1234"}, {"09123456789", ""}};
        for (int i = 0; i < settings.length; i++) {
            Activity a = open(settings[i][0], settings[i][1]);
            int toastsBefore = ShadowToast.shownToastCount();
            for (Object[] command : COMMANDS) {
                setName(a, command, "Lamp");
                a.findViewById((Integer) command[1]).performClick();
                assertNull(prefs().getString((String) command[2], null));
            }
            a.findViewById(R.id.estalamNameReleOut_BTN).performClick();
            // Each pair expects one toast per command button plus one for the query button: 8 + 1
            // = 9.
            assertEquals(COMMANDS.length + 1, ShadowToast.shownToastCount() - toastsBefore);
            toasts[i] = ShadowToast.getTextOfLatestToast();
        }
        assertSame(sent, lastSms());
        // The two cases must end with different toast texts, so an empty phone and an empty
        // password are reported differently.
        assertNotEquals(toasts[0], toasts[1]);
    }

    @Test
    public void previewDialogSendsOnlyOnYes() throws Exception {
        // With this flag set, a send first shows a dialog whose message holds the SMS text.
        prefs().edit().putBoolean("Pishnamaiesh_1_SMS", true).commit();
        Activity a = open("09123456789", "1234");
        ShadowSmsManager.TextSmsParams sent = lastSms();

        a.findViewById(R.id.estalamNameReleOut_BTN).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("*1234*07"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs anything the dialog click posted, so the assertion sees the
        // final state.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(sent, lastSms());

        setName(a, COMMANDS[0], "Lamp");
        a.findViewById(R.id.OUT_1_A_BTN).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("*1234*71*Lamp", lastSms().getText());
    }

    @Test
    @Config(shadows = RefusingSmsManager.class)
    public void aRefusedSendShowsAToastAndOpensTheAppDetails() throws Exception {
        Activity a = open("09123456789", "1234");
        a.findViewById(R.id.estalamNameReleOut_BTN).performClick();

        assertNotNull(ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals("package:com.jallano.ali.b1ultimate", started.intent.getDataString());
        assertEquals(100, started.requestCode);
        assertFalse(a.isFinishing());
    }

    @Test
    public void backButtonAndBackKeyGoToSettings() throws Exception {
        // Empty settings are enough here because going back sends nothing.
        Activity a = open("", "");
        a.findViewById(R.id.backReleOut_BTN).performClick();
        // true requires the screen to be finishing after it starts settings.
        assertLeftFor(a, SetingActivity.class, true);

        a = open("", "");
        pressBackKey(a);
        assertLeftFor(a, SetingActivity.class, true);
    }
}
