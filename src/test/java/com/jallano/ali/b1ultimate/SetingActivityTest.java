/*
 * Robolectric tests for the settings screen, reached through the manifest's launcher intent rather
 * than by class name, plus helpers that ReleoutActivityTest reuses. The tests check that three
 * fields load from and save to "phone1", "Password1" and "PasswordApp1" on every edit. Each field
 * must show black at its full length (11 for the first, 4 for the others) and red otherwise, and
 * its icon must lose its background when the field is empty. Further tests cover clearing the
 * phone, holding the eye icons, which permissions are requested, each button's destination and
 * whether settings finishes, and going back.
 */
package com.jallano.ali.b1ultimate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SetingActivityTest {

    static SharedPreferences prefs() {
        // Every test and helper uses this one file name in private mode; the screens must read the
        // same file for stored values to appear.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Starts the manifest's launcher activity as the launcher would. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity the manifest marks as launcher. If there
        // is none it returns null and the next line fails.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    static EditText field(Activity a, int id) {
        // Throws ClassCastException if the id names a view that is not an EditText.
        return (EditText) a.findViewById(id);
    }

    static void assertLeftFor(Activity a, Class<?> next, boolean finished) {
        // getNextStartedActivity consumes the recorded intent. If nothing was started it returns
        // null and the next line throws.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        // finished separates screens that replace settings from screens stacked on top of it.
        assertEquals(finished, a.isFinishing());
    }

    static void pressBackKey(Activity a) {
        // A down event followed by an up event, as a real key press delivers them.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void opensWithStoredValuesColouredByLengthAndIconsOfEmptyFieldsHidden() throws Exception {
        // "0912345678" has 10 digits, one short of 11, so it must be red. "1234" has 4 and must be
        // black. The app password is unset, so it must be empty, red and its icon bare.
        prefs().edit().putString("phone1", "0912345678").putString("Password1", "1234").commit();
        Activity a = launch();

        EditText phone = field(a, R.id.shomaresimkart_ETX);
        EditText password = field(a, R.id.etxtPass_ETX);
        EditText appPassword = field(a, R.id.mahalNasb_EXT);
        assertEquals("0912345678", phone.getText().toString());
        assertEquals(Color.RED, phone.getCurrentTextColor());
        assertEquals("1234", password.getText().toString());
        assertEquals(Color.BLACK, password.getCurrentTextColor());
        assertEquals("", appPassword.getText().toString());
        assertEquals(Color.RED, appPassword.getCurrentTextColor());
        assertNotNull(a.findViewById(R.id.clear_BTN).getBackground());
        assertNotNull(a.findViewById(R.id.eye_BTN).getBackground());
        assertNull(a.findViewById(R.id.eyeapp_BTN).getBackground());
        // A fresh TextView carries the default typeface. The phone field must differ from it and
        // match the banner, which shows that a custom font is applied to both.
        assertNotSame(new TextView(a).getTypeface(), phone.getTypeface());
        assertEquals(phone.getTypeface(), ((TextView) a.findViewById(R.id.banerSetting_TXT)).getTypeface());
    }

    @Test
    public void eachEditIsSavedUnderItsOwnKeyAndRecoloursTheFieldAndTogglesItsIcon() throws Exception {
        Activity a = launch();
        int[][] fields = {
            {R.id.shomaresimkart_ETX, R.id.clear_BTN, 11},
            {R.id.etxtPass_ETX, R.id.eye_BTN, 4},
            {R.id.mahalNasb_EXT, R.id.eyeapp_BTN, 4},
        };
        String[] keys = {"phone1", "Password1", "PasswordApp1"};
        for (int i = 0; i < fields.length; i++) {
            EditText edit = field(a, fields[i][0]);
            // Full lengths taken from "09123456789": 11 gives the whole string, and 4 gives
            // "0912".
            String full = "09123456789".substring(0, fields[i][2]);
            edit.setText(full);
            // Saving happens on every text change; no button press is needed.
            assertEquals(full, prefs().getString(keys[i], null));
            assertEquals(Color.BLACK, edit.getCurrentTextColor());
            assertNotNull(a.findViewById(fields[i][1]).getBackground());

            // Dropping the first character leaves 10 or 3 characters, under full length, so the
            // colour must turn red.
            edit.setText(full.substring(1));
            assertEquals(Color.RED, edit.getCurrentTextColor());

            edit.setText("");
            // Clearing the field stores an empty string; it does not remove the key.
            assertEquals("", prefs().getString(keys[i], null));
            assertNull(a.findViewById(fields[i][1]).getBackground());
        }
    }

    @Test
    public void closeIconClearsAndStoresThePhoneNumber() throws Exception {
        prefs().edit().putString("phone1", "09123456789").commit();
        Activity a = launch();

        // The clear must reach both the field and the stored value.
        a.findViewById(R.id.clear_BTN).performClick();

        assertEquals("", field(a, R.id.shomaresimkart_ETX).getText().toString());
        assertEquals("", prefs().getString("phone1", null));
    }

    @Test
    public void holdingAnEyeIconShowsItsPasswordAndReleasingMasksIt() throws Exception {
        prefs().edit().putString("Password1", "1234").putString("PasswordApp1", "5678").commit();
        Activity a = launch();
        // Releasing must restore a numeric password type; while the icon is held, the type must be
        // TYPE_NULL.
        int masked = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        int[][] pairs = {{R.id.eye_BTN, R.id.etxtPass_ETX}, {R.id.eyeapp_BTN, R.id.mahalNasb_EXT}};
        for (int[] pair : pairs) {
            long now = SystemClock.uptimeMillis();
            // Down and up use the same time and point (1,1) inside the icon, so they form a single
            // hold.
            a.findViewById(pair[0]).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertEquals(InputType.TYPE_NULL, field(a, pair[1]).getInputType());
            a.findViewById(pair[0]).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
            assertEquals(masked, field(a, pair[1]).getInputType());
        }
    }

    @Test
    public void asksOnlyForThePermissionsNotYetGranted() throws Exception {
        // A fresh application has neither permission, so both are requested in this order with
        // request code 100.
        ShadowActivity.PermissionsRequest request = shadowOf(launch()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS},
                request.requestedPermissions);
        assertEquals(100, request.requestCode);

        // Granting one permission between launches leaves only the other to request on the next
        // new activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        request = shadowOf(launch()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once both are granted, no request is made.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void eachButtonOpensItsScreenAndTheReplacingOnesFinishSettings() throws Exception {
        // The third column says whether settings must be finishing after the click.
        Object[][] buttons = {
            {R.id.banerMoreSetting_BTN, MoresettingActivity.class, true},
            {R.id.taghirramz_BTN, ChangepassActivity.class, false},
            {R.id.WirelessZone_BTN, ZonewirelessActivity.class, true},
            {R.id.Zone_BTN, ZoneActivity.class, true},
            {R.id.releOut_BTN, ReleoutActivity.class, true},
            {R.id.permision_BTN, PermitionActivity.class, true},
            {R.id.sharzh_BTN, SharzhActivity.class, false},
            {R.id.help_BTN, HelpActivity.class, false},
            {R.id.abouit_BTN, AboutActivity.class, false},
            {R.id.remote_BTN, RemoteActivity.class, true},
            {R.id.tahrik_BTN, TahrikhaActivity.class, true},
        };
        for (Object[] button : buttons) {
            // A new launch for each button, because assertLeftFor consumes the started intent and
            // may leave the activity finishing.
            Activity a = launch();
            a.findViewById((Integer) button[0]).performClick();
            assertLeftFor(a, (Class<?>) button[1], (Boolean) button[2]);
        }
    }

    @Test
    public void backButtonAndBackKeyGoToMainActivity() throws Exception {
        Activity a = launch();
        a.findViewById(R.id.backSetting_BTN).performClick();
        assertLeftFor(a, MainActivity.class, true);

        a = launch();
        // The back key must act the same as the back button.
        pressBackKey(a);
        assertLeftFor(a, MainActivity.class, true);
    }
}
