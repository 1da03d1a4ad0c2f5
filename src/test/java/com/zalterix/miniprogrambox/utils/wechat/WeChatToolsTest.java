/*
 * Checks decodeXml on the singleton: each child of the root becomes a map entry from tag to text,
 * and CDATA is unwrapped. A repeated tag keeps its last value, nested or unclosed markup gives
 * null, and empty input gives an empty map.
 */
package com.zalterix.miniprogrambox.utils.wechat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class WeChatToolsTest {

    @Test
    public void decodeXmlMapsEachTagToItsText() {
        WeChatTools tools = WeChatTools.getInstence();
        Map<String, String> expected = new HashMap<>();
        expected.put("return_code", "SUCCESS");
        expected.put("prepay_id", "wx2");
        assertEquals(expected, tools.decodeXml(
                "<xml><return_code><![CDATA[SUCCESS]]></return_code><prepay_id>wx1</prepay_id><prepay_id>wx2</prepay_id></xml>"));
        assertNull(tools.decodeXml("<xml><a><b>1</b></a></xml>"));
        assertNull(tools.decodeXml("<xml><a>1</xml>"));
        assertEquals(new HashMap<String, String>(), tools.decodeXml(""));
    }
}
