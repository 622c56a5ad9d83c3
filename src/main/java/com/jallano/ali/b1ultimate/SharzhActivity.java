/*
 * Stand-in: a screen of the larger app that this source does not hold. Settings opens it; it has
 * no content of its own here.
 */
package com.jallano.ali.b1ultimate;

import android.support.v7.app.AppCompatActivity;

public class SharzhActivity extends AppCompatActivity {
}
