/*
 * Provides eight command buttons, each paired with an editable text field, plus one query button;
 * each button sends an SMS command to a stored phone number. onCreate reads the phone number,
 * password and a preview flag from the MyPrefs shared preferences once. It then restores each
 * field's last saved text and wires the listeners. Each command button first checks that the phone
 * and password are non-empty, saves its field's text under its own key, and passes a two-digit
 * code joined with that text to sendSMSMessage. sendSMSMessage prefixes the password and either
 * sends at once or asks for confirmation first. Both the on-screen back button and the system back
 * key open SetingActivity and close this screen.
 */
package com.jallano.ali.b1ultimate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ReleoutActivity extends AppCompatActivity {
    /**
     * Opened once in onCreate. Stored settings are read from it, and each command button writes
     * its field's text back to it before sending.
     */
    SharedPreferences sharedpreferences1;
    /**
     * Name of the preferences file. Any code in this app that opens the same name reads and writes
     * the same keys, such as phone1 and Password1.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * phoneNumber is the SMS destination, loaded once in onCreate. message holds the full SMS
     * text last built by sendSMSMessage, and the confirmation dialog reads it again when Yes is
     * pressed.
     */
    String phoneNumber, message;
    /**
     * Loaded once in onCreate. While it is empty, every send button stops at its guard and shows a
     * toast instead.
     */
    String password;
    /**
     * When true, every send shows a confirmation dialog first. It is false when the key is absent,
     * and after onCreate it is never null because getBoolean returns a primitive.
     */
    Boolean Pishnamaiesh_SMS;
    TextView baner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releout);
        // Locks this screen to portrait, so the layout is only shown upright.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sharedpreferences1 = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        Button OUT_1_A_BTN = findViewById(R.id.OUT_1_A_BTN);
        Button OUT_1_D_BTN = findViewById(R.id.OUT_1_D_BTN);
        Button OUT_2_A_BTN = findViewById(R.id.OUT_2_A_BTN);
        Button OUT_2_D_BTN = findViewById(R.id.OUT_2_D_BTN);
        Button RELE_1_A_BTN = findViewById(R.id.RELE_1_A_BTN);
        Button RELE_1_D_BTN = findViewById(R.id.RELE_1_D_BTN);
        Button RELE_2_A_BTN = findViewById(R.id.RELE_2_A_BTN);
        Button RELE_2_D_BTN = findViewById(R.id.RELE_2_D_BTN);
        Button estalamNameReleOut_BTN = findViewById(R.id.estalamNameReleOut_BTN);
        Button backReleOut_BTN = findViewById(R.id.backReleOut_BTN);
        baner = findViewById(R.id.banerReleOut_TXT);
        TextView matnkhorojiha_TXT = findViewById(R.id.matnkhorojiha_TXT);
        TextView khoroji_1A_TXT = findViewById(R.id.khoroji_1A_TXT);
        TextView khoroji_1D_TXT = findViewById(R.id.khoroji_1D_TXT);
        TextView khoroji_2A_TXT = findViewById(R.id.khoroji_2A_TXT);
        TextView khoroji_2D_TXT = findViewById(R.id.khoroji_2D_TXT);
        TextView rele_1A_TXT = findViewById(R.id.rele_1A_TXT);
        TextView rele_1D_TXT = findViewById(R.id.rele_1D_TXT);
        TextView rele_2A_TXT = findViewById(R.id.rele_2A_TXT);
        TextView rele_2D_TXT = findViewById(R.id.rele_2D_TXT);
        final EditText nameOUT_1_A_TXT = findViewById(R.id.nameOUT_1_A_TXT);
        final EditText nameOUT_1_D_TXT = findViewById(R.id.nameOUT_1_D_TXT);
        final EditText nameOUT_2_A_TXT = findViewById(R.id.nameOUT_2_A_TXT);
        final EditText nameOUT_2_D_TXT = findViewById(R.id.nameOUT_2_D_TXT);
        final EditText nameRELE_1_A_TXT = findViewById(R.id.nameRELE_1_A_TXT);
        final EditText nameRELE_2_A_TXT = findViewById(R.id.nameRELE_2_A_TXT);
        final EditText nameRELE_1_D_TXT = findViewById(R.id.nameRELE_1_D_TXT);
        final EditText nameRELE_2_D_TXT = findViewById(R.id.nameRELE_2_D_TXT);
        // Loads the font from the app's assets once and applies the same Typeface object to every
        // label, field and button found above.
        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        baner.setTypeface(yekan);
        nameOUT_1_A_TXT.setTypeface(yekan);
        nameOUT_1_D_TXT.setTypeface(yekan);
        nameOUT_2_A_TXT.setTypeface(yekan);
        nameOUT_2_D_TXT.setTypeface(yekan);
        nameRELE_1_A_TXT.setTypeface(yekan);
        nameRELE_2_A_TXT.setTypeface(yekan);
        nameRELE_1_D_TXT.setTypeface(yekan);
        nameRELE_2_D_TXT.setTypeface(yekan);
        matnkhorojiha_TXT.setTypeface(yekan);
        khoroji_1A_TXT.setTypeface(yekan);
        khoroji_1D_TXT.setTypeface(yekan);
        khoroji_2A_TXT.setTypeface(yekan);
        khoroji_2D_TXT.setTypeface(yekan);
        rele_1A_TXT.setTypeface(yekan);
        rele_1D_TXT.setTypeface(yekan);
        rele_2A_TXT.setTypeface(yekan);
        rele_2D_TXT.setTypeface(yekan);
        estalamNameReleOut_BTN.setTypeface(yekan);
        OUT_1_A_BTN.setTypeface(yekan);
        OUT_1_D_BTN.setTypeface(yekan);
        OUT_2_A_BTN.setTypeface(yekan);
        OUT_2_D_BTN.setTypeface(yekan);
        RELE_1_A_BTN.setTypeface(yekan);
        RELE_1_D_BTN.setTypeface(yekan);
        RELE_2_A_BTN.setTypeface(yekan);
        RELE_2_D_BTN.setTypeface(yekan);

        // These settings are read only here. If another screen changes them, they take effect on
        // this screen only when the activity is created again. The empty defaults make the click
        // guards reject sends until both are set.
        phoneNumber = sharedpreferences1.getString("phone1", "");
        password = sharedpreferences1.getString("Password1", "");
        // Controls which branch sendSMSMessage takes for every button on this screen.
        Pishnamaiesh_SMS = sharedpreferences1.getBoolean("Pishnamaiesh_1_SMS", false);

        // Each field is restored from the key its own button writes. For example, the OUT_2_A
        // field uses nameOUT_1_2A_TXT. Text typed in a field survives leaving the screen only if
        // its button was pressed.
        nameOUT_1_A_TXT.setText(sharedpreferences1.getString("nameOUT_1_1A_TXT", ""));
        nameOUT_1_D_TXT.setText(sharedpreferences1.getString("nameOUT_1_1D_TXT", ""));
        nameOUT_2_A_TXT.setText(sharedpreferences1.getString("nameOUT_1_2A_TXT", ""));
        nameOUT_2_D_TXT.setText(sharedpreferences1.getString("nameOUT_1_2D_TXT", ""));
        nameRELE_1_A_TXT.setText(sharedpreferences1.getString("nameRELE_1_1A_TXT", ""));
        nameRELE_1_D_TXT.setText(sharedpreferences1.getString("nameRELE_1_1D_TXT", ""));
        nameRELE_2_A_TXT.setText(sharedpreferences1.getString("nameRELE_1_2A_TXT", ""));
        nameRELE_2_D_TXT.setText(sharedpreferences1.getString("nameRELE_1_2D_TXT", ""));

        backReleOut_BTN.setFocusableInTouchMode(true);
        // Does the same as backButtonHandler: opens SetingActivity and finishes this activity.
        backReleOut_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReleoutActivity.this, SetingActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // This listener and the seven after it share one shape and differ only in their field,
        // preference key and code, which runs from 71 to 78. With password 1234 and the text Lamp
        // in this field, the SMS sent is *1234*71*Lamp.
        OUT_1_A_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is checked before the password, so when both are empty only the
                // first toast appears. Nothing is saved or sent on either failing branch.
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else {
                    // The field text is saved before the send step. It therefore stays stored even
                    // if sending throws or the user declines the confirmation.
                    SharedPreferences.Editor editor = sharedpreferences1.edit();
                    editor.putString("nameOUT_1_1A_TXT", nameOUT_1_A_TXT.getText().toString());
                    // commit writes synchronously on the UI thread, so the new text is already
                    // stored when sendSMSMessage runs.
                    editor.commit();
                    // The text is sent exactly as typed. An empty field yields the code followed
                    // by an asterisk, for example *1234*71*.
                    sendSMSMessage("71*" + nameOUT_1_A_TXT.getText().toString());
                }
            }
        });
        // Same shape as above, using key nameOUT_1_1D_TXT and code 72.
        OUT_1_D_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = sharedpreferences1.edit();
                    editor.putString("nameOUT_1_1D_TXT", nameOUT_1_D_TXT.getText().toString());
                    editor.commit();
                    sendSMSMessage("72*" + nameOUT_1_D_TXT.getText().toString());
                }
            }
        });
        // Same shape, using key nameOUT_1_2A_TXT and code 73.
        OUT_2_A_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = sharedpreferences1.edit();
                    editor.putString("nameOUT_1_2A_TXT", nameOUT_2_A_TXT.getText().toString());
                    editor.commit();
                    sendSMSMessage("73*" + nameOUT_2_A_TXT.getText().toString());
                }
            }
        });
        // Same shape, using key nameOUT_1_2D_TXT and code 74.
        OUT_2_D_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = sharedpreferences1.edit();
                    editor.putString("nameOUT_1_2D_TXT", nameOUT_2_D_TXT.getText().toString());
                    editor.commit();
                    sendSMSMessage("74*" + nameOUT_2_D_TXT.getText().toString());
                }
            }
        });
        // Same shape, using key nameRELE_1_1A_TXT and code 75. The four RELE buttons use codes 75
        // to 78.
        RELE_1_A_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = sharedpreferences1.edit();
                    editor.putString("nameRELE_1_1A_TXT", nameRELE_1_A_TXT.getText().toString());
                    editor.commit();
                    sendSMSMessage("75*" + nameRELE_1_A_TXT.getText().toString());
                }
            }
        });
        // Same shape, using key nameRELE_1_1D_TXT and code 76.
        RELE_1_D_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = sharedpreferences1.edit();
                    editor.putString("nameRELE_1_1D_TXT", nameRELE_1_D_TXT.getText().toString());
                    editor.commit();
                    sendSMSMessage("76*" + nameRELE_1_D_TXT.getText().toString());
                }
            }
        });
        // Same shape, using key nameRELE_1_2A_TXT and code 77.
        RELE_2_A_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = sharedpreferences1.edit();
                    editor.putString("nameRELE_1_2A_TXT", nameRELE_2_A_TXT.getText().toString());
                    editor.commit();
                    sendSMSMessage("77*" + nameRELE_2_A_TXT.getText().toString());
                }
            }
        });
        // Same shape, using key nameRELE_1_2D_TXT and code 78.
        RELE_2_D_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = sharedpreferences1.edit();
                    editor.putString("nameRELE_1_2D_TXT", nameRELE_2_D_TXT.getText().toString());
                    editor.commit();
                    sendSMSMessage("78*" + nameRELE_2_D_TXT.getText().toString());
                }
            }
        });
        // Uses the same phone and password guards, but saves no field text and sends the fixed
        // code 07. With password 1234 the SMS is *1234*07.
        estalamNameReleOut_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else if (password.toString().equals("")) {
                    Toast.makeText(ReleoutActivity.this, "\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_SHORT).show();
                } else {
                    sendSMSMessage("07");
                }
            }
        });
    }

    /**
     * Builds the final text as asterisk, password, asterisk, then msg. It either shows a
     * confirmation dialog or sends immediately, depending on Pishnamaiesh_SMS. It relies on
     * phoneNumber, password and Pishnamaiesh_SMS having been loaded in onCreate.
     */
    public void sendSMSMessage(String msg) {
        // The text is stored in a field rather than a local variable because the dialog's Yes
        // listener runs later and reads it from there.
        message = "*" + password + "*" + msg;

        // The Boolean field is unboxed here.
        if (Pishnamaiesh_SMS) {
            // The dialog shows the exact text and destination number. Nothing is sent until the
            // positive button is pressed.
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : " + message + "\nTo : " + phoneNumber)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                // No sent or delivery PendingIntent is passed. The success toast
                                // that follows only means the platform accepted the message, not
                                // that it was delivered.
                                smsManager.sendTextMessage(phoneNumber, null, message, null, null);
                                Toast.makeText(getApplicationContext(), "\u067e\u06cc\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f!",
                                        Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                // Any exception from the send, such as the SecurityException the
                                // platform throws when SMS permission is not granted, leads here.
                                // The user sees a toast and is then taken to this app's details
                                // page in system settings.
                                Toast.makeText(getApplicationContext(),
                                        "\u0644\u0637\u0641\u0627\u064b \u062f\u0633\u062a\u0631\u0633\u06cc \u0647\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // Request code 100 identifies this launch. Because this activity
                                // is not finished, it is still on the back stack when the settings
                                // page closes.
                                startActivityForResult(intent, 100);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // Declining leaves the dialog to close and sends nothing. A name already
                        // saved by the calling button stays saved.
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            // Same send call and same failure path as the dialog's Yes button, run immediately
            // without confirmation.
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(phoneNumber, null, message, null, null);
                Toast.makeText(getApplicationContext(), "\u067e\u06cc\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f!",
                        Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        "\u0644\u0637\u0641\u0627\u064b \u062f\u0633\u062a\u0631\u0633\u06cc \u0647\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Replaces the default back behaviour, which would only finish this activity. Instead it
     * always opens a new SetingActivity.
     */
    @Override
    public void onBackPressed() {
        backButtonHandler();
    }

    /**
     * Starts SetingActivity and then finishes this activity, so this screen is not left on the
     * back stack beneath it. The on-screen back button repeats the same two steps.
     */
    public void backButtonHandler() {
        Intent intent = new Intent(ReleoutActivity.this, SetingActivity.class);
        startActivity(intent);
        finish();
    }
}
