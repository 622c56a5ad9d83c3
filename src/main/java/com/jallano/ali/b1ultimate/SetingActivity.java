/*
 * Settings screen that edits three values kept in the private "MyPrefs" preferences and opens
 * other screens of the app. onCreate fills three EditTexts from the stored strings and colours
 * each one red or black by length. It then adds TextWatchers that save each field back under its
 * own key after every edit, so the stored values follow the fields. Icons beside the fields are
 * hidden while their field is empty and shown again once text appears. Most navigation buttons
 * finish this screen, while a few leave it on the back stack.
 */
package com.jallano.ali.b1ultimate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * All state lives in the view fields and the preferences object, and everything is wired inside
 * onCreate, which is the only lifecycle method overridden apart from the back key.
 */
public class SetingActivity extends AppCompatActivity {

    TextView baner ;
    /**
     * Bound in onCreate; the anonymous listeners created there read these fields rather than local
     * copies, so they must be assigned before any listener can fire.
     */
    EditText etxtPhoneNumber , etxtPasswordApp , etxtPassword ;
    /**
     * Name of the preferences file holding the keys phone1, Password1 and PasswordApp1, which
     * onCreate and the three watchers read and write.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static String Password= "";
    /**
     * Opened in onCreate before the fields are filled; all three TextWatchers write through this
     * same instance.
     */
    SharedPreferences sharedpreferences1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting);
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Must run before the setText calls below, which read their starting values from it.
        sharedpreferences1 = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        etxtPhoneNumber = findViewById(R.id.shomaresimkart_ETX);
        etxtPasswordApp = findViewById(R.id.mahalNasb_EXT);
        etxtPassword = findViewById(R.id.etxtPass_ETX);
        baner = findViewById(R.id.banerSetting_TXT);
        TextView shomaresimkart_TXT = findViewById(R.id.shomaresimkart_TXT);
        TextView ramzVorodBarname_TXT = findViewById(R.id.ramzVorodBarname_TXT);
        TextView ramzObourDastgah_TXT = findViewById(R.id.ramzObourDastgah_TXT);
        final Button tahrik_BTN = findViewById(R.id.tahrik_BTN);
        final Button remote_BTN = findViewById(R.id.remote_BTN);
        Button abouit_BTN = findViewById(R.id.abouit_BTN);
        Button help_BTN = findViewById(R.id.help_BTN);
        Button sharzh_BTN = findViewById(R.id.sharzh_BTN);
        Button permision_BTN = findViewById(R.id.permision_BTN);
        Button releOut_BTN = findViewById(R.id.releOut_BTN);
        Button Zone_BTN = findViewById(R.id.Zone_BTN);
        Button WirelessZone_BTN = findViewById(R.id.WirelessZone_BTN);
        Button taghirramz_BTN = findViewById(R.id.taghirramz_BTN);
        Button banerMoreSetting_BTN = findViewById(R.id.banerMoreSetting_BTN);
        Button backSetting_BTN = findViewById(R.id.backSetting_BTN);
        final ImageView eye_BTN = findViewById(R.id.eye_BTN);
        final ImageView clear_BTN = findViewById(R.id.clear_BTN);
        final ImageView eyeapp_BTN = findViewById(R.id.eyeapp_BTN);

        // Loaded once from the app assets and reused everywhere. The touch listeners reapply it
        // after each setInputType call, because changing the input type can replace a TextView's
        // typeface.
        final Typeface yekan = Typeface.createFromAsset(getAssets(),  "BYekan+.ttf");

        baner.setTypeface(yekan);
        shomaresimkart_TXT.setTypeface(yekan);
        ramzVorodBarname_TXT.setTypeface(yekan);
        ramzObourDastgah_TXT.setTypeface(yekan);
        etxtPhoneNumber.setTypeface(yekan);
        etxtPassword.setTypeface(yekan);
        etxtPasswordApp.setTypeface(yekan);
        abouit_BTN.setTypeface(yekan);
        help_BTN.setTypeface(yekan);
        taghirramz_BTN.setTypeface(yekan);
        remote_BTN.setTypeface(yekan);
        releOut_BTN.setTypeface(yekan);
        tahrik_BTN.setTypeface(yekan);
        Zone_BTN.setTypeface(yekan);
        WirelessZone_BTN.setTypeface(yekan);
        banerMoreSetting_BTN.setTypeface(yekan);
        sharzh_BTN.setTypeface(yekan);
        banerMoreSetting_BTN.setTypeface(yekan);
        permision_BTN.setTypeface(yekan);


        // A missing key yields "", so on first run all three fields start empty. These setText
        // calls come before the TextWatchers are added, so loading the values does not write them
        // straight back.
        etxtPhoneNumber.setText(sharedpreferences1.getString("phone1", ""));
        etxtPassword.setText(sharedpreferences1.getString("Password1", ""));
        etxtPasswordApp.setText(sharedpreferences1.getString("PasswordApp1", ""));

        // Runtime permission requests exist only from API 23. On older versions permissions come
        // from the manifest at install time, so nothing is asked here.
        // Both missing permissions go in one request with code 100, since the platform drops a
        // second request made while the first is still pending.
        ArrayList<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            {
                missing.add(Manifest.permission.CALL_PHONE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED)
            {
                missing.add(Manifest.permission.SEND_SMS);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 100);
        }
        // Emptying the field fires the phone watcher, which stores "" under phone1 and hides this
        // icon.
        clear_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etxtPhoneNumber.setText("");
            }
        });
        // Press-and-hold reveal for etxtPasswordApp. ACTION_DOWN sets TYPE_NULL, dropping the
        // password variation so the digits show. ACTION_UP restores a numeric password type,
        // masking them again. Returning true for DOWN keeps the gesture, so the matching UP
        // reaches this listener. Other actions return false and change nothing.
        eyeapp_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    etxtPasswordApp.setInputType(InputType.TYPE_NULL);
                    etxtPasswordApp.setTypeface(yekan);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    etxtPasswordApp.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    etxtPasswordApp.setTypeface(yekan);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Same press-and-hold reveal as above, applied to etxtPassword.
        eye_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    etxtPassword.setInputType(InputType.TYPE_NULL);
                    etxtPassword.setTypeface(yekan);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    etxtPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    etxtPassword.setTypeface(yekan);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Starting colour from the loaded text. A 10-character phone value is red and an
        // 11-character one is black; the other two fields use 4 as the limit.
        if(etxtPhoneNumber.length() < 11)
        {
            etxtPhoneNumber.setTextColor(Color.RED);
        }else
        {
            etxtPhoneNumber.setTextColor(Color.BLACK);
        }
        if(etxtPasswordApp.length() < 4)
        {
            etxtPasswordApp.setTextColor(Color.RED);
        }else
        {
            etxtPasswordApp.setTextColor(Color.BLACK);
        }
        if(etxtPassword.length() < 4)
        {
            etxtPassword.setTextColor(Color.RED);
        }else
        {
            etxtPassword.setTextColor(Color.BLACK);
        }
        // Resource id 0 clears the background, so each icon is invisible while its field is empty.
        // The watchers put the drawable back once text is typed.
        if(etxtPasswordApp.getText().toString().equals(""))
        {
            eyeapp_BTN.setBackgroundResource(0);
        }
        if(etxtPhoneNumber.getText().toString().equals(""))
        {
            clear_BTN.setBackgroundResource(0);
        }
        if(etxtPassword.getText().toString().equals(""))
        {
            eye_BTN.setBackgroundResource(0);
        }
        // Does the same as the system back key: starts MainActivity and finishes this screen.
        backSetting_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(SetingActivity.this , MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        // afterTextChanged runs after every change, including deletions down to empty. It then
        // updates the icon and colour and stores the whole text under PasswordApp1. An emptied
        // field is saved as "" rather than having the key removed.
        etxtPasswordApp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!etxtPasswordApp.getText().toString().equals(""))
                {
                    eyeapp_BTN.setBackgroundResource(R.drawable.eye);
                    etxtPasswordApp.setTypeface(yekan);
                }
                else
                {
                    etxtPasswordApp.setTypeface(yekan);
                    eyeapp_BTN.setBackgroundResource(0);

                }
                // Same rule as at startup: under 4 characters is red. For example, "123" turns red
                // and "1234" turns black.
                if(etxtPasswordApp.length() < 4)
                {
                    etxtPasswordApp.setTextColor(Color.RED);
                }else
                {
                    etxtPasswordApp.setTextColor(Color.BLACK);
                }
                // A fresh editor is made for each change, and commit writes synchronously on the
                // UI thread. Each keystroke therefore costs one preferences write.
                SharedPreferences.Editor editor = sharedpreferences1.edit();
                editor.putString("PasswordApp1" , etxtPasswordApp.getText().toString());
                editor.commit();
            }
        });
        // Watcher for the phone field. It shows the close drawable on clear_BTN when there is text
        // and uses 11 as the length below which the text turns red.
        etxtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!etxtPhoneNumber.getText().toString().equals(""))
                {
                    clear_BTN.setBackgroundResource(R.drawable.close);
                    etxtPhoneNumber.setTypeface(yekan);
                }
                else
                {
                    etxtPhoneNumber.setTypeface(yekan);
                    clear_BTN.setBackgroundResource(0);

                }
                if(etxtPhoneNumber.length() < 11)
                {
                    etxtPhoneNumber.setTextColor(Color.RED);
                }else
                {
                    etxtPhoneNumber.setTextColor(Color.BLACK);
                }
                SharedPreferences.Editor editor = sharedpreferences1.edit();
                editor.putString("phone1" , etxtPhoneNumber.getText().toString());
                editor.commit();
            }
        });
        // Watcher for etxtPassword, stored under Password1. Unlike the other two watchers, it does
        // not reapply the typeface.
        etxtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!etxtPassword.getText().toString().equals(""))
                {
                    eye_BTN.setBackgroundResource(R.drawable.eye);
                }
                else
                {
                    eye_BTN.setBackgroundResource(0);

                }
                if(etxtPassword.length() < 4)
                {
                    etxtPassword.setTextColor(Color.RED);
                }else
                {
                    etxtPassword.setTextColor(Color.BLACK);
                }

                SharedPreferences.Editor editor = sharedpreferences1.edit();
                editor.putString("Password1" , etxtPassword.getText().toString());
                editor.commit();
            }
        });
        //go to MoresettingActivity
        banerMoreSetting_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SetingActivity.this, MoresettingActivity.class);
                startActivity(i);
                finish();
            }
        });
        // Opens ChangepassActivity without finishing, so back from there returns to this screen.
        taghirramz_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SetingActivity.this, ChangepassActivity.class);
                startActivity(i);
            }
        });
        // Screens opened with finish() replace this one on the back stack. A later return to
        // settings builds a new instance, which reloads the fields from preferences.
        WirelessZone_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SetingActivity.this, ZonewirelessActivity.class);
                startActivity(i);
                finish();
            }
        });
        Zone_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SetingActivity.this, ZoneActivity.class);
                startActivity(i);
                finish();
            }
        });
        releOut_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SetingActivity.this, ReleoutActivity.class);
                startActivity(i);
                finish();
            }
        });
        permision_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SetingActivity.this, PermitionActivity.class);
                startActivity(i);
                finish();
            }
        });
        // SharzhActivity, HelpActivity and AboutActivity are opened without finishing, so this
        // screen stays underneath them.
        sharzh_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SetingActivity.this, SharzhActivity.class);
                startActivity(i);
            }
        });

        help_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SetingActivity.this, HelpActivity.class);
                startActivity(i);
            }
        });
        abouit_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SetingActivity.this, AboutActivity.class);
                startActivity(i);

            }
        });
        // RemoteActivity and TahrikhaActivity replace this screen, as the zone and relay buttons
        // do.
        remote_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SetingActivity.this, RemoteActivity.class);
                startActivity(i);
                finish();
            }
        });
        tahrik_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SetingActivity.this, TahrikhaActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Overrides the default back behaviour, which would only finish this screen. It always goes to
     * MainActivity explicitly.
     */
    @Override
    public void onBackPressed()
    {
        backButtonHandler();
    }

    /**
     * Starts MainActivity and then finishes this screen so it is not left on the back stack. It is
     * called only from onBackPressed; backSetting_BTN repeats the same steps inline.
     */
    public void backButtonHandler()
    {
        Intent i = new Intent(SetingActivity.this , MainActivity.class);
        startActivity(i);
        finish();
    }
}
