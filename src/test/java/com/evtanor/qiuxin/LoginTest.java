package com.evtanor.qiuxin;

import static org.junit.Assert.assertEquals;

import com.evtanor.qiuxin.utils.MApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void networkPointLogsInWithItsSmsCode() {
        MainActivity main = App.login("13900000101");

        assertEquals("4", MApplication.mSharedPref.getSharePrefString("type"));
        App.waitFor(() -> main.findViewById(R.id.viewpager) != null);
    }
}
