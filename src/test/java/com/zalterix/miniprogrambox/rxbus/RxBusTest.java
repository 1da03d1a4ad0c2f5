/*
 * Checks that RxBus is a singleton, and that toObservable(type) delivers only events of that type
 * posted after subscribing and before unsubscribing.
 */
package com.zalterix.miniprogrambox.rxbus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class RxBusTest {

    @Test
    public void subscribersGetLaterEventsOfTheirType() {
        RxBus bus = RxBus.getRxBus();
        assertSame(bus, RxBus.getRxBus());
        bus.post("before");
        List<Object> got = new ArrayList<>();
        // CharSequence matches the String and the StringBuilder below but not the Integer, and
        // "before" was posted before this subscription existed.
        Subscription s = bus.toObservable(CharSequence.class).subscribe(got::add);
        bus.post("a");
        bus.post(1);
        bus.post(new StringBuilder("b"));
        s.unsubscribe();
        bus.post("after");
        // The StringBuilder is compared through toString because it has no value equality.
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(got.get(0), got.get(1).toString()));
        assertEquals(2, got.size());
    }
}
