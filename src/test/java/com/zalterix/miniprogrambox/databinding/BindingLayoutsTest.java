package com.zalterix.miniprogrambox.databinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalterix.miniprogrambox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    private static final int[] LAYOUTS = {
            R.layout.activity_game_detail, R.layout.activity_game_detail_img, R.layout.activity_hot_detail,
            R.layout.activity_login_by_phone, R.layout.activity_main, R.layout.activity_my_colletion_and_his,
            R.layout.activity_register_account, R.layout.activity_setting, R.layout.activity_splash,
            R.layout.activity_wx_bind_phone, R.layout.fragment_app_page, R.layout.fragment_game_page,
            R.layout.fragment_hot_page, R.layout.fragment_my_page, R.layout.fragment_search_page,
            R.layout.item_app_page_view, R.layout.item_collection, R.layout.item_game_page_view,
            R.layout.item_hot_page_view, R.layout.item_main_tab, R.layout.item_search_page_view,
            R.layout.layout_game_info_detail_page};

    /** Each bound layout inflates into its own binding class with every public field bound. */
    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int layout : LAYOUTS) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), false);
            StringBuilder name = new StringBuilder();
            for (String part : context.getResources().getResourceEntryName(layout).split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name + "Binding", binding.getClass().getSimpleName());
            checkFields(binding, binding.getRoot());
        }
    }

    /** Every public field is set, views lie in the layout's tree and included bindings are checked too. */
    private static void checkFields(ViewDataBinding binding, View root) throws Exception {
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (!Modifier.isPublic(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(binding);
            assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), value);
            View view = value instanceof ViewDataBinding ? ((ViewDataBinding) value).getRoot() : (View) value;
            View top = view;
            while (top != root && top.getParent() instanceof View) {
                top = (View) top.getParent();
            }
            assertTrue(field.getName() + " outside its layout", top == root);
            if (value instanceof ViewDataBinding) {
                checkFields((ViewDataBinding) value, root);
            }
        }
    }
}
