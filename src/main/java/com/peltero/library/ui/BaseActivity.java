package com.peltero.library.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every activity; an AppCompatActivity, so also a LifecycleOwner and a FragmentActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
