package com.evtanor.qiuxin.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' common base: an AppCompat activity, so every screen has the support fragment
 * manager and AppCompat dialogs.
 */
public class BaseActivity extends AppCompatActivity {
}
