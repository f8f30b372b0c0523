/*
 * Checks the camera grid for the child at index 1. Two cameras load, and tapping the second starts
 * the camera detail, which sets its name label and the static SystemValue.deviceId from that
 * camera.
 */
package com.wz.edu.parent.ui.activity.school.schcontrol;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.activity.school.SchoolCase;
import com.wz.edu.parent.utils.ipcamera.utils.SystemValue;

import org.junit.Test;

/** The cameras of the school and the child's class; one opened. */
public class SchoolControlAcrivityTest extends SchoolCase {

    @Test
    public void listsTheCamerasAndOpensOne() {
        signInWithChild(1);
        SchoolControlAcrivity screen = start(SchoolControlAcrivity.class);
        final GridView grid = (GridView) screen.findViewById(R.id.controlGridView);
        waitFor("the cameras", () -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        ControlDetailActivity detail = start(ControlDetailActivity.class, nextStarted());
        assertEquals("大一班教室", ((TextView) detail.findViewById(R.id.tv_camera_name)).getText().toString());
        // deviceId is a static field, so the value checked here is whatever the detail screen last
        // wrote into it.
        assertEquals("CLASS0001", SystemValue.deviceId);
    }
}
