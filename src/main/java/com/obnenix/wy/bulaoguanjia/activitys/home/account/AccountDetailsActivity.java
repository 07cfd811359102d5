/*
 * Empty AppCompatActivity subclass with no code of its own.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import android.support.v7.app.AppCompatActivity;

public class AccountDetailsActivity extends AppCompatActivity {
}
