package com.brirolor.emi.ui;

import android.app.Activity;

/**
 * Where the app goes once setup is done.
 */
public class RegistrationActivity extends Activity
{
}
