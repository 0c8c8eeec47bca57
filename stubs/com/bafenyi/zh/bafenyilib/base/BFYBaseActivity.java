package com.bafenyi.zh.bafenyilib.base;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the maker's SDK base page: a plain AppCompatActivity. */
public class BFYBaseActivity extends AppCompatActivity {
}
