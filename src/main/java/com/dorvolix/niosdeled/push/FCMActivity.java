/*
 * Screen that, when created, only inflates the activity_fcm layout; it keeps no state and has no
 * other behavior.
 */
package com.dorvolix.niosdeled.push;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorvolix.niosdeled.R;

public class FCMActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm);
    }

}
