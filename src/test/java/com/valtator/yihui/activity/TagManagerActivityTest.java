/*
 * Robolectric test of TagManagerActivity. Tags are typed into et_name and saved with tag_save, and
 * the result is read both from UserSession.getTags and from the screen's adapter. Adding "work"
 * twice still leaves only two tags. In edit mode, the delete button on the first row removes
 * "work", leaving "home" as the only tag.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagManagerActivityTest {

    /**
     * Types the name, saves it, and runs the main looper so the list refresh posted there takes
     * place.
     */
    private static void add(TagManagerActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        activity.findViewById(R.id.tag_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tagsAreAddedOnceAndDeletedInEditMode() {
        TagManagerActivity activity = Robolectric.buildActivity(TagManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        add(activity, "work");
        add(activity, "home");
        add(activity, "work");
        assertEquals(2, UserSession.getTags().size());
        assertEquals(2, list.getAdapter().getItemCount());
        // A duplicate name changes nothing, its text stays in the input.
        assertEquals("work", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());

        // tv_right switches the adapter into edit mode.
        activity.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.adapter.isEditMode());
        // The first row is "work", the first tag added, so deleting it leaves "home".
        list.getChildAt(0).findViewById(R.id.item_tag_delete).performClick();
        assertEquals(1, UserSession.getTags().size());
        assertEquals("home", UserSession.getTags().get(0).name);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
