package com.zalrera.energyvortex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen opened from MainActivity's menu: the app's name and what the app is.
 */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
    }
}
