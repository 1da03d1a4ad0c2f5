/*
 * Drives GameDetailActivity end to end through AppHost. Each test opens the page by name and waits
 * for the loaded layout, then checks what it shows and the history row it writes. Other tests
 * follow a program while logged out (local table) or logged in (server), use the enlarged QR code
 * overlay and its animation, save the code to the gallery with and without storage permission, and
 * close the page. The helpers at the end hold the shared steps.
 */
package com.zalterix.miniprogrambox.view;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalterix.miniprogrambox.AppHost;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.model.GameMPInfoBean;
import com.zalterix.miniprogrambox.utils.MiniBoxDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDetailActivityTest {

    @Test
    public void recordsVisitAndShowsDetails() throws Exception {
        // The history row is checked before waiting for the load, so it must exist as soon as the
        // activity has started.
        GameDetailActivity page = open("方块消消乐");
        Cursor history = MiniBoxDataHelper.getInstance(page).getByName("方块消消乐", "1");
        assertTrue(history.moveToFirst());
        // Column 2 holds the visit time in seconds, and it must be within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - history.getInt(2)) < 60);
        history.close();

        loaded(page);
        assertEquals(View.GONE, page.findViewById(R.id.wait_loading_layout).getVisibility());
        assertEquals("方块消消乐", text(page, R.id.item_minibox_detail_name));
        assertEquals("同色方块三个连成一线即可消除。\n每日更新关卡，和好友比一比谁的分数更高。\n操作简单，老少皆宜。",
                text(page, R.id.info_detail_desc));
        assertEquals("9.6", text(page, R.id.item_minibox_detail_score));
        assertEquals("青木游戏工作室", text(page, R.id.owner));
        assertEquals("小程序类目: 游戏 > 休闲益智", text(page, R.id.services));
        assertEquals("更新时间: 2018-06-12", text(page, R.id.update_date));
        assertEquals(View.VISIBLE, page.findViewById(R.id.item_minibox_detail_top_img_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.item_minibox_detail_top_noimg_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.qrcode).getVisibility());
        RecyclerView shots = page.findViewById(R.id.game_info_detail_rv);
        assertEquals(3, shots.getAdapter().getItemCount());
    }

    @Test
    public void emptyFieldsFallBack() throws Exception {
        // This program has no author, so the owner falls back to the placeholder text and the
        // no-image header is shown.
        GameDetailActivity page = open("成语接龙大师");
        loaded(page);
        assertEquals("暂无作者", text(page, R.id.owner));
        assertEquals(View.GONE, page.findViewById(R.id.item_minibox_detail_top_img_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.item_minibox_detail_top_noimg_layout).getVisibility());

        // The stand-in has no program without rating or date: the reply the view model would hand on.
        page.setNetData(new Gson().fromJson("{sign:1,isFocus:0,programDetialInfo:[{mpName:'x',mpDesc:'',"
                + "mpRating:'',mpUpdatedate:'',mpQrcode:'',mpScreenshots:['']}]}", GameMPInfoBean.class));
        // setNetData takes the parsed reply directly. Empty rating and date hide their rows, and
        // an empty QR code leaves the code view INVISIBLE, keeping its space, rather than GONE.
        assertEquals(View.GONE, page.findViewById(R.id.item_minibox_detail_score_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.update_date).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.qrcode).getVisibility());
    }

    @Test
    public void unknownNameShowsMessage() throws Exception {
        GameDetailActivity page = open("没有这个小程序");
        // Waits until the page has shown a toast.
        AppHost.waitFor(ShadowToast::getTextOfLatestToast, 5000);
        assertEquals("小程序不存在", ShadowToast.getTextOfLatestToast());
        // The progress layout stays in place of the details.
        assertEquals(View.VISIBLE, page.findViewById(R.id.wait_loading_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.data_loaded_layout).getVisibility());
    }

    @Test
    public void followLoggedOutUsesLocalTable() throws Exception {
        // With no user logged in, seeding the local focus table before opening makes the page
        // start as followed.
        MiniBoxDataHelper.getInstance(RuntimeEnvironment.getApplication()).addFocusByName("星际跑酷", 1);
        GameDetailActivity page = loaded(open("星际跑酷"));
        assertFollowed(page, true);

        // Logged out, each tap flips the local row as well as the icons.
        tapFollow(page, "取消收藏成功");
        assertFollowed(page, false);
        assertFalse(MiniBoxDataHelper.getInstance(page).isFocus("星际跑酷"));

        tapFollow(page, "收藏成功");
        assertFollowed(page, true);
        assertTrue(MiniBoxDataHelper.getInstance(page).isFocus("星际跑酷"));
    }

    @Test
    public void followLoggedInUsesServer() throws Exception {
        // logIn returns the user id that the server-side focus calls below take.
        String userId = AppHost.logIn("13810100001");
        GameDetailActivity page = loaded(open("弹弹球"));
        assertFollowed(page, false);

        tapFollow(page, "收藏成功");
        assertFollowed(page, true);
        assertTrue(AppHost.api().getUserFocusInfo(userId, "0").toBlocking().first().getFocusInfo().stream()
                .anyMatch(info -> "弹弹球".equals(info.getMpName())));
        // Logged in, the follow goes to the server only, and the local table never gets the name.
        assertFalse(MiniBoxDataHelper.getInstance(page).isFocus("弹弹球"));

        // Opening again takes the state from isFocus.
        assertFollowed(loaded(open("弹弹球")), true);

        // Cancelled elsewhere: the server refuses the cancel and the page keeps its state.
        AppHost.api().cancelUserFocusInfo(userId, "弹弹球").toBlocking().first();
        // The page still shows followed, so this tap is a cancel, and the expected toast is the
        // server's refusal.
        tapFollow(page, "还没有收藏");
        assertFollowed(page, true);
    }

    @Test
    public void qrCodeEnlargesAndShrinksBack() throws Exception {
        GameDetailActivity page = loaded(open("数独挑战"));
        View qr = page.findViewById(R.id.qrcode);
        View big = page.findViewById(R.id.big_size_img);
        View overlay = page.findViewById(R.id.out_big_img_layout);
        // A one-element array lets the anonymous listener lower the value. It records the smallest
        // scale seen on any frame, starting from 1.
        float[] smallest = {1};
        big.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                smallest[0] = Math.min(smallest[0], big.getScaleX());
                return true;
            }
        });

        // Tapping the small code hides it and shows the overlay with the enlarged copy.
        qr.performClick();
        // 600 ms of idle time lets the enlarge animation finish.
        AppHost.idle(600);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, qr.getVisibility());
        // animaFrom starts from the small code's size and grows to the full page.
        assertTrue(smallest[0] < 0.5f);
        assertEquals(1f, big.getScaleX(), 0.01f);

        // Tapping the enlarged copy closes the overlay, and the small code returns once the shrink
        // has finished.
        big.performClick();
        AppHost.waitFor(() -> overlay.getVisibility() == View.GONE, 2000);
        assertEquals(View.VISIBLE, qr.getVisibility());

        // Idle time lets the shrink run out before the overlay is reopened.
        AppHost.idle(500);
        qr.performClick();
        AppHost.waitFor(() -> overlay.getVisibility() == View.VISIBLE, 2000);
        // Back with the overlay open closes the overlay instead of finishing the activity.
        page.onBackPressed();
        AppHost.waitFor(() -> overlay.getVisibility() == View.GONE, 2000);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertFalse(page.isFinishing());
    }

    @Test
    public void longPressSavesQrCodeToGallery() throws Exception {
        GameDetailActivity page = loaded(open("每日天气"));
        View big = enlargeQrCode(page);

        // A long press on the enlarged code adds the confirm dialog fragment tagged "dfg".
        big.performLongClick();
        DialogFragment dialog = saveDialog(page);
        dialog.getDialog().findViewById(R.id.confirm_save_img_cancel_btn).performClick();
        // Cancelling removes the dialog fragment without saving anything.
        AppHost.waitFor(() -> page.getFragmentManager().findFragmentByTag("dfg") == null, 2000);

        big.performLongClick();
        saveDialog(page).getDialog().findViewById(R.id.confirm_save_img_confirm_btn).performClick();
        // Answers the pending storage permission request, raised by the confirm button, with a
        // grant.
        AppHost.answerStorageRequest(page, true);
        AppHost.waitFor(ShadowToast::getTextOfLatestToast, 5000);
        assertEquals("二维码已保存在相册", ShadowToast.getTextOfLatestToast());
        // The first recorded insert is the saved image, placed in the external images collection
        // as JPEG.
        ShadowContentResolver.InsertStatement insert = shadowOf(page.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/jpeg", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void saveWithoutPermissionFails() throws Exception {
        GameDetailActivity page = loaded(open("记账本"));
        View big = enlargeQrCode(page);
        big.performLongClick();
        saveDialog(page).getDialog().findViewById(R.id.confirm_save_img_confirm_btn).performClick();

        // Denying the request brings up an alert, and its negative button gives up. The page then
        // reports the failure without inserting anything.
        AppHost.answerStorageRequest(page, false);
        AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
        denied.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle(100);
        assertEquals("二维码保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(page.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void returnButtonClosesPage() throws Exception {
        GameDetailActivity page = loaded(open("地铁查询"));
        page.findViewById(R.id.return_btn).performClick();
        // Finishing may follow the click handler asynchronously, so the test polls isFinishing.
        AppHost.waitFor(page::isFinishing, 2000);
    }

    /** Opens the page the way MainActivity.postAppDetail does. */
    private static GameDetailActivity open(String name) throws Exception {
        // The program name travels under the "name" extra, put in through a Bundle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        intent.putExtras(bundle);
        return AppHost.start(GameDetailActivity.class, intent);
    }

    private static GameDetailActivity loaded(GameDetailActivity page) throws Exception {
        // Waits up to 5 s for the loaded layout to become visible, so a page that never loads
        // fails here.
        AppHost.waitFor(() -> page.findViewById(R.id.data_loaded_layout).getVisibility() == View.VISIBLE, 5000);
        return page;
    }

    private static String text(GameDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void assertFollowed(GameDetailActivity page, boolean followed) {
        // The followed and unfollowed icons are exclusive: one is VISIBLE and the other GONE.
        assertEquals(followed ? View.VISIBLE : View.GONE, page.findViewById(R.id.focus_sel).getVisibility());
        assertEquals(followed ? View.GONE : View.VISIBLE, page.findViewById(R.id.focus_unsel).getVisibility());
    }

    /** Taps rl_focus past the page's one-second throttle and waits for the toast. */
    private static void tapFollow(GameDetailActivity page, String toast) throws Exception {
        // Waiting 1100 ms clears the one-second throttle with a margin. Resetting the toasts first
        // makes the wait below see only the toast from this tap.
        AppHost.idle(1100);
        ShadowToast.reset();
        page.findViewById(R.id.rl_focus).performClick();
        AppHost.waitFor(ShadowToast::getTextOfLatestToast, 5000);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the QR code and waits until the enlarged copy has its image. */
    private static View enlargeQrCode(GameDetailActivity page) throws Exception {
        page.findViewById(R.id.qrcode).performClick();
        ImageView big = page.findViewById(R.id.big_size_img);
        // The enlarged view gets its image after a load, so the test waits for a non-null
        // drawable.
        AppHost.waitFor(big::getDrawable, 5000);
        return big;
    }

    private static DialogFragment saveDialog(GameDetailActivity page) throws Exception {
        // The confirm dialog is a framework DialogFragment tagged "dfg" in the activity's fragment
        // manager. It appears after the long press, so the test polls for it.
        DialogFragment dialog = AppHost.waitFor(() -> (DialogFragment) page.getFragmentManager().findFragmentByTag("dfg"), 2000);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }
}
