/*
 * Holds one shared helper for WeChat payment work. getInstence lazily creates it along with a
 * shared PayReq and StringBuffer. unInsralled checks through the open SDK whether the WeChat app
 * is present, and decodeXml flattens an XML reply into a map from tag to text. The private helpers
 * produce a hashed random string and a timestamp in seconds.
 */
package com.zalterix.miniprogrambox.utils.wechat;

import android.content.Context;
import android.util.Xml;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

/**
 * 微信支付工具类
 */
public class WeChatTools {

    private String name;
    private String userNo;
    private String productId;
    private String price;

    private static WeChatTools wxPay;
    private IWXAPI msgApi;
    private static StringBuffer stringBuffer;

    private static PayReq req;
    Map<String,String> resultunifiedorder;

    /**
     * The first call creates the instance, the static PayReq and the StringBuffer; every later
     * call returns that same instance and leaves them untouched.
     */
    public static WeChatTools getInstence() {
        if (wxPay == null) {
            wxPay = new WeChatTools();
            req = new PayReq();
            stringBuffer = new StringBuffer();
        }
        return wxPay;
    }

    /**
     * Returns true when WeChat is not installed. Each call builds a new IWXAPI with no app id and
     * stores it in msgApi.
     */
    public boolean unInsralled(Context context) {
        msgApi = WXAPIFactory.createWXAPI(context, null);
        return !msgApi.isWXAppInstalled();
    }

    /**
     * 生成随机串
     */
    private String genNonceStr() {
        Random random = new Random();
        // Hashes the decimal text of a random int from 0 to 9999 with MD5.getMessageDigest, so
        // there are at most 10000 distinct results.
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * 获取时间戳
     */
    private long genTimeStamp() {
        // Whole seconds since the epoch; for example, 12345678 ms gives 12345.
        return System.currentTimeMillis() / 1000;
    }
    /**
     * xml解析
     * */
    public   Map<String,String> decodeXml(String content) {

        // Returns null instead of a map when any step throws, including empty or malformed
        // content.
        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String nodeName=parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        if(!"xml".equals(nodeName)){

                            // nextText reads the element's text and leaves the parser on the
                            // matching end tag. For <xml><a>1</a><b>2</b></xml> the result is
                            // {a=1, b=2}. A repeated tag keeps its last text, and a tag with child
                            // elements makes nextText throw, so the whole call returns null.
                            xml.put(nodeName,parser.nextText());

                        }
                        break;

                }
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
        }
        return null;
    }
}
