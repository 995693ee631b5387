/*
 * Runs the device check screen with camera and microphone permissions denied and checks how each
 * denial is reported. It also covers the case where the screen is left and resumed while the
 * checks run. Permission state and the rationale flag are set on Robolectric's application and
 * package manager shadows before the activity is built, so the checks see them from the start.
 */
package cn.com.valsavel.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.idle;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.aienglish.aienglish.R;

/** The device check: a refusal that may be asked again offers the repair, whose confirm checks again; "don't ask again" shows the error. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckJobTest {

    @Test
    public void refusedCameraIsRepairedAndMicNeverAskedShowsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Only the camera may be asked for again. The microphone keeps the default of no
        // rationale, which the screen treats as a refusal that cannot be asked again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        DeviceCheckActivity check = Robolectric.buildActivity(DeviceCheckActivity.class).setup().get();
        idle(3000);                                                   // network, mic, speaker (1 s), camera

        View mic = check.findViewById(R.id.item_mic);
        assertEquals(check.getString(R.string.al_device_error_mic), ((TextView) mic.findViewById(R.id.tv_error_msg)).getText().toString());
        // That refusal shows the error text but no repair action.
        assertFalse(mic.findViewById(R.id.tv_result_op).isShown());
        View camera = check.findViewById(R.id.item_camera);
        View repair = camera.findViewById(R.id.tv_result_op);
        assertTrue(repair.isShown());

        repair.performClick();
        // The repair action opens a dialog asking whether to request the camera permission again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("摄像头权限未开启，是否重新申请摄像头权限？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The permission is granted before confirming, so the check run by the confirm button
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle(100);
        // The passed check hides both the repair action and the error text.
        assertFalse(repair.isShown());
        assertFalse(camera.findViewById(R.id.tv_error_msg).isShown());
    }

    @Test
    public void checksGoOnWhenTheScreenIsLeftDuringTheNetworkCheck() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<DeviceCheckActivity> controller = Robolectric.buildActivity(DeviceCheckActivity.class).create().start().resume();
        controller.pause().stop();                                    // left within the 1 s network check
        // Half a second passes while the screen is stopped.
        idle(500);
        // The screen is brought back and given time for the remaining checks.
        controller.restart().start().resume().visible();
        idle(3000);

        View camera = controller.get().findViewById(R.id.item_camera);  // the last check ran, so all did
        // The camera error still appears after the return, so stopping the screen did not cut the
        // checks short.
        assertEquals(controller.get().getString(R.string.al_device_error_camera),
                ((TextView) camera.findViewById(R.id.tv_error_msg)).getText().toString());
    }
}
