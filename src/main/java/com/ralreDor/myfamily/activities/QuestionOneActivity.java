/*
 * Checks the family-count field when Next is pressed and opens the second question with the raw
 * text.
 */
package com.ralreDor.myfamily.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ralreDor.myfamily.R;

/**
 * First question page: how many family members there are; QuestionTwoActivity gets the number as
 * the String extra "Count".
 */
public class QuestionOneActivity extends AppCompatActivity {
    EditText edtCountFamily;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_one);
        edtCountFamily = findViewById(R.id.edtCountFamily);
        findViewById(R.id.Nextbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked. Any non-empty text is passed on, including text that
                // is not a number, and the error shown is a fixed string.
                if (TextUtils.isEmpty(edtCountFamily.getText().toString())) {
                    edtCountFamily.setError("कृपया कुटुंब सदस्यांची संख्या भरा");
                    edtCountFamily.requestFocus();
                    return;
                }
                Intent intent = new Intent(QuestionOneActivity.this, QuestionTwoActivity.class);
                intent.putExtra("Count", edtCountFamily.getText().toString());
                // This screen is not finished, so pressing back on the second question returns
                // here.
                startActivity(intent);
            }
        });
    }
}
