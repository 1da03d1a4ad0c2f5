package com.wx.lib_opensouce.components.fragments;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FragmentLifecycleDispatcherTest {

    /** A callback that writes "name:method" for every event it receives. */
    private static FragmentLifecycleCallback recorder(String name, List<String> log) {
        return (FragmentLifecycleCallback) Proxy.newProxyInstance(FragmentLifecycleCallback.class.getClassLoader(),
                new Class[]{FragmentLifecycleCallback.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : method.invoke(name, args);
                    }
                    log.add(name + ":" + method.getName());
                    return null;
                });
    }

    @Test
    public void registeredCallbacksReceiveEventsUntilUnregisteredOrCleared() {
        FragmentLifecycleDispatcher dispatcher = FragmentLifecycleDispatcher.getDefault();
        List<String> log = new ArrayList<>();
        FragmentLifecycleCallback a = recorder("a", log);
        dispatcher.registerLifecycleCallback(a);
        dispatcher.registerLifecycleCallback(recorder("b", log));
        Fragment f = new Fragment();

        dispatcher.onConstructed(f);
        dispatcher.onAttach(f, null);
        dispatcher.onCreate(f, null);
        dispatcher.onViewCreated(f, null, null);
        dispatcher.onActivityCreated(f);
        dispatcher.onStart(f);
        dispatcher.onResume(f);
        assertEquals(14, new HashSet<>(log).size());
        log.clear();

        dispatcher.unRegisterLifecyclerCallback(a);
        dispatcher.onPause(f);
        dispatcher.onStop(f);
        dispatcher.onDestroyView(f);
        assertEquals(Arrays.asList("b:onPause", "b:onStop", "b:onDestroyView"), log);

        dispatcher.clearLifecycleCallback();
        dispatcher.onDestroy(f);
        dispatcher.onDetach(f);
        assertEquals(3, log.size());
    }
}
