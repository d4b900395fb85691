/*
 * Covers both ends of picture recognition. In the first test, camera permission is granted and the
 * capture view in RecognitionFragment is tapped, which starts a camera activity for a result.
 * Returning a small bitmap shows a progress dialog, and the upload then fails: a toast beginning
 * "-1" appears and the dialog is dismissed. In the second test, RecognizeResultActivity receives a
 * CommonResultResponse with two results, shows the first one's name and description, and lists
 * both.
 */
package com.app.home.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.recognize.bean.CommonResultResponse;
import com.sdk.init.RecognizeResultActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {

    @Test
    public void cameraPictureIsSentAndTheFailureShown() throws Exception {
        // Granting the permission up front keeps a permission request from taking the place of the
        // camera launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecognitionFragment page = (RecognitionFragment) RecognitionFragment.newInstance("");
        FragmentActivity home = AppHost.homeShowing(page);
        ShadowLooper.idleMainLooper();
        // the camera's intent action is a hidden string: let a camera app answer it here
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        page.getView().findViewById(R.id.tv_content).performClick();
        // The recorded intent carries its request code, and receiveResult uses it to route the
        // result back to whoever started the camera.
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        // Any small bitmap will do; 8×8 ARGB keeps it cheap.
        Intent picture = new Intent().putExtra("", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The count is taken before the result arrives, so the wait below notices only a new
        // toast.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, picture);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the app's server address is hidden: the request fails at once and its failure is told
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            // The request finishes on another thread. Each pass sleeps 20 ms and then runs what
            // was posted to the main thread, for up to 100 passes, about 2 seconds of real time.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The toast text doubles as the assertion message, so a failure shows what was actually
        // said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("-1"));
        // The progress dialog must be gone once the failure has been reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resultPageShowsTheFirstResultAndListsAll() {
        CommonResultResponse response = new CommonResultResponse();
        CommonResultResponse.CommonResultBean rose = new CommonResultResponse.CommonResultBean();
        rose.setName("Rose");
        CommonResultResponse.CommonResultBean.BaikeInfoBean info = new CommonResultResponse.CommonResultBean.BaikeInfoBean();
        info.setDescription("A woody flowering plant.");
        rose.setBaike_info(info);
        CommonResultResponse.CommonResultBean tulip = new CommonResultResponse.CommonResultBean();
        tulip.setName("Tulip");
        response.setResult(Arrays.asList(rose, tulip));
        // putExtra accepts the response only because CommonResultResponse is Serializable or
        // Parcelable.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecognizeResultActivity.class).putExtra("", response);

        RecognizeResultActivity result = Robolectric.buildActivity(RecognizeResultActivity.class, open).setup().get();

        assertEquals("Rose", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("A woody flowering plant.", ((TextView) result.findViewById(R.id.tv_content)).getText().toString());
        // The list count includes the first result, which is also shown at the top.
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
