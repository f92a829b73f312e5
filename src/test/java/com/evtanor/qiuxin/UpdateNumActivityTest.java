package com.evtanor.qiuxin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.evtanor.qiuxin.ui.UpdateNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateNumActivityTest {

    @Test
    public void confirmingAnEmptyOrderCountAsksForIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateNumActivity.class).putExtra("type", 13);
        UpdateNumActivity activity = Robolectric.buildActivity(UpdateNumActivity.class, intent).setup().get();

        App.tap(activity, R.id.finish_txt);

        assertEquals("请输入打单量", ShadowToast.getTextOfLatestToast());
    }
}
