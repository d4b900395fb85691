/*
 * Drives the flower page end to end under Robolectric. The fragment's action button starts the add
 * page, and the add page's picker button asks the system for a picture. The test answers with a
 * generated PNG served through the shadow content resolver, waits for the image to show, names the
 * flower and saves it. The fragment sits in a bare FragmentActivity, and the host is paused and
 * resumed before the list is counted. The stored MMKV string is then checked for the name and for
 * a path under the app's external cache directory.
 */
package com.quararo.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui2.FlowerPlantFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class AddFlowerTest {

    @Test
    public void flowerPageAddsAFlowerWithThePickedPicture() throws Exception {
        // Clearing the stored value first makes the single list item counted at the end come from
        // this run alone.
        MMKV.defaultMMKV().removeValueForKey("");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FlowerPlantFragment page = new FlowerPlantFragment();
        // commitNow attaches the fragment synchronously, so requireView works straight after it.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.requireView().findViewById(R.id.tv_action).performClick();

        Intent add = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(AddFlowerActivity.class.getName(), add.getComponent().getClassName());
        AddFlowerActivity addPage = Robolectric.buildActivity(AddFlowerActivity.class, add).setup().get();
        addPage.findViewById(R.id.ll_add).performClick();
        // Idling runs posted work so the picker request is recorded before it is read.
        ShadowLooper.idleMainLooper();

        // the system picker answers with a picture
        Intent pick = shadowOf(addPage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to PNG gives real image bytes. The supplier builds a fresh
        // stream from them each time the picture is opened.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(addPage.getContentResolver()).registerInputStreamSupplier(picture,
                () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(addPage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        ImageView image = addPage.findViewById(R.id.imageIv);
        // the picked picture is shown through the app's image loader
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        assertEquals(View.GONE, addPage.findViewById(R.id.ll_add).getVisibility());

        ((EditText) addPage.findViewById(R.id.et_content)).setText("Rose");
        addPage.findViewById(R.id.tv_action).performClick();
        // The page finishes only after both a picture and a name are given.
        assertTrue(addPage.isFinishing());

        // The list count is read only after the host goes through pause and resume.
        host.pause().resume();
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.rl_flower).getVisibility());
        String saved = MMKV.defaultMMKV().decodeString("");
        assertTrue(saved.contains("Rose"));
        // The saved entry records where the picture's copy was written, inside the external cache
        // directory.
        assertTrue(saved.contains(addPage.getExternalCacheDir().getAbsolutePath()));
    }
}
