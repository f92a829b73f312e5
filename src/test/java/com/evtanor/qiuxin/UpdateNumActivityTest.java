/*
 * Checks two input rules of UpdateNumActivity, which is started directly with an int "type" extra:
 * confirming with the order count empty asks for it, and the name editor reports a text input
 * class.
 */
package com.evtanor.qiuxin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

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

    /** The name editor tells the keyboard that it takes text, so that a name can be typed with it. */
    @Test
    public void nameEditorTellsTheKeyboardItTakesText() {
        UpdateNumActivity activity = App.start(UpdateNumActivity.class, new Intent().putExtra("type", 5));
        EditorInfo asked = new EditorInfo();
        // The view fills the EditorInfo as it would for a keyboard; masking with TYPE_MASK_CLASS
        // keeps only the class bits, so a text editor with extra flags such as multi-line still
        // passes.
        activity.findViewById(R.id.edt).onCreateInputConnection(asked);
        assertEquals(InputType.TYPE_CLASS_TEXT, asked.inputType & InputType.TYPE_MASK_CLASS);
    }
}
