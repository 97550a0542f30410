package com.quaralia.android.sdk.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * True once onDestroy has run, so that late replies can be dropped.
     */
    protected boolean isDestroyed;

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }
}
