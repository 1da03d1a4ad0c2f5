/*
 * Exercises the history and focus tables of MiniBoxDataHelper on the instance built from AppHook's
 * application. It covers inserts, a re-insert of the same name, adding and removing a focus, and
 * clearAllData. The rows helper reads names and times newest first.
 */
package com.zalterix.miniprogrambox.utils;

import android.database.Cursor;

import com.wx.lib_opensouce.components.AppHook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MiniBoxDataHelperTest {

    /**
     * Lists the rows of one type as name@time, ordered by mpTime descending, and closes the cursor
     * so no call leaves one open.
     */
    private static List<String> rows(MiniBoxDataHelper db, String type) {
        List<String> out = new ArrayList<>();
        Cursor c = db.getAll(type, null, "mpTime DESC");
        while (c.moveToNext()) {
            out.add(db.getMpName(c) + "@" + db.getMpTime(c));
        }
        c.close();
        return out;
    }

    @Test
    public void historyAndFocusKeepOneRowPerNameUntilCleared() {
        MiniBoxDataHelper db = MiniBoxDataHelper.getInstance(AppHook.getApp());
        // The instance is shared across tests, so it is emptied first to make the row lists exact.
        db.clearAllData();
        db.insert("1", "Chess", 100);
        db.insert("1", "Maps", 200);
        // Re-inserting Chess with a later time replaces its row instead of adding a second one.
        // The list therefore holds two rows, with Chess first at 300.
        db.insert("1", "Chess", 300);
        assertEquals(Arrays.asList("Chess@300", "Maps@200"), rows(db, "1"));

        db.addFocusByName("Maps", 400);
        assertTrue(db.isFocus("Maps"));
        assertFalse(db.isFocus("Chess"));
        db.deleteFocusByName("Maps");
        assertFalse(db.isFocus("Maps"));
        // The focus changes leave both type "1" rows in place.
        assertEquals(2, rows(db, "1").size());

        db.addFocusByName("Chess", 500);
        db.clearAllData();
        // clearAllData empties both type "0" and type "1", including the focus just added for
        // Chess.
        assertEquals(Arrays.asList(), rows(db, "0"));
        assertEquals(Arrays.asList(), rows(db, "1"));
    }
}
