/*
 * A gate screen that loads a page in a WebView. It opens the guide list only when the typed code
 * equals MainApp.verificationCode, and otherwise shows a short toast.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows MainApp.webvLink, where the reader finds the code that opens the guide list.
 */
public class verificationPage extends AppCompatActivity {
    EditText codeField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        // Kept in a field so that verify can read the entry later.
        codeField = findViewById(R.id.code);
        ((WebView) findViewById(R.id.webview)).loadUrl(MainApp.webvLink);
    }

    public void verify(View view) {
        String code = codeField.getText().toString();
        // An empty entry is always refused, whatever the expected code is. The match is exact and
        // case-sensitive, with no trimming.
        if (!TextUtils.isEmpty(code) && code.equals(MainApp.verificationCode)) {
            startActivity(new Intent(this, SecActivity.class));
        } else {
            Toast.makeText(this, R.string.wrong_code, Toast.LENGTH_SHORT).show();
        }
    }
}
