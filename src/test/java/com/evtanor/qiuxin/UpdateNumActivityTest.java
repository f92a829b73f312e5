package com.evtanor.qiuxin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evtanor.qiuxin.ui.UpdateNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateNumActivityTest {

    @Test
    public void confirmingAnEmptyOrderCountAsksForIt() {
        UpdateNumActivity activity = App.start(UpdateNumActivity.class, new Intent().putExtra("type", 13));

        App.tap(activity, R.id.finish_txt);

        assertEquals("请输入打单量", App.toast());
    }
}
