package com.app.info.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class AuthResultActivityTest {

    // A key-check result handed in is shown (its message and code travel under one hidden extra key), and the
    // close button ends the page
    @Test
    public void showsTheHandedInResultAndCloses() {
        AuthResultActivity page = Robolectric.buildActivity(AuthResultActivity.class,
                new Intent().putExtra("", "230")).setup().get();

        assertEquals("230", ((TextView) page.findViewById(R.id.tv_auth_message)).getText().toString());
        assertEquals("230", ((TextView) page.findViewById(R.id.tv_auth_code)).getText().toString());
        page.findViewById(R.id.btn_auth_close).performClick();
        assertTrue(page.isFinishing());
    }
}
