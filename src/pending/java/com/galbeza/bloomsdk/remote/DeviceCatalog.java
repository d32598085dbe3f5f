/*
 * Static lookup data built once, on first use of the class. It holds an array of devices, each
 * with a name, a country and two flags, and two ServiceInfo descriptors whose first arguments
 * match the names of those two flag fields. Nothing here computes or selects; callers search the
 * array and choose a descriptor themselves. In the shown data every device carries the same
 * country code. Any device whose first flag is true also has its second flag true.
 */
package com.galbeza.bloomsdk.remote;

import com.obvovan.mfc.ralvirex.util.ListUtils;

import kotlin.Pair;

/**
 * Devices and the service sites they link to.
 */
public final class DeviceCatalog {
    /**
     * The final modifier fixes only the array reference: a write to any slot changes the table for
     * every later reader. Entries compare on all four fields through
     * LinkToServiceSiteDevice.equals, so looking a device up by model name means comparing the
     * name field rather than searching for an equal object. Iteration follows declaration order. A
     * few entries clear both flags.
     */
    public static final LinkToServiceSiteDevice[] devices = {
            new LinkToServiceSiteDevice("DCP-C421W", "CN", true, true),
            new LinkToServiceSiteDevice("MFC-J2340DW", "CN", false, true),
            new LinkToServiceSiteDevice("MFC-J3540DW", "CN", false, true),
            new LinkToServiceSiteDevice("MFC-J3940DW", "CN", false, true),
            new LinkToServiceSiteDevice("HL-L9430CDN", "CN", false, true),
            new LinkToServiceSiteDevice("HL-L9470CDN", "CN", false, true),
            new LinkToServiceSiteDevice("MFC-L9670CDN", "CN", false, true),
            new LinkToServiceSiteDevice("HL-L3228CDW", "CN", false, true),
            new LinkToServiceSiteDevice("HL-L3288CDW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L3528CDW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L3568CDW", "CN", false, true),
            new LinkToServiceSiteDevice("MFC-L3768CDW", "CN", false, true),
            new LinkToServiceSiteDevice("HL-L5218DN", "CN", false, true),
            new LinkToServiceSiteDevice("HL-L5228DW", "CN", false, true),
            new LinkToServiceSiteDevice("HL-L6418DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L5518DN", "CN", false, true),
            new LinkToServiceSiteDevice("MFC-L5718DN", "CN", false, true),
            new LinkToServiceSiteDevice("MFC-L5728DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L2648DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L2548DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L2628DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L2518DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L2508DW", "CN", false, true),
            new LinkToServiceSiteDevice("HL-B2188DW", "CN", false, true),
            new LinkToServiceSiteDevice("HL-B2158W", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-B7658DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-B7648DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-B7638DN", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-B7628DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-B7608W", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-B7578DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-B7558W", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-B7548W", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L8630CDW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L1848W", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L1638W", "CN", false, true),
            new LinkToServiceSiteDevice("HL-L1808W", "CN", false, true),
            new LinkToServiceSiteDevice("HL-L1238W", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-L1888W", "CN", false, false),
            new LinkToServiceSiteDevice("HL-L1868W", "CN", false, false),
            new LinkToServiceSiteDevice("DCP-T430W", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-C431W", "CN", false, false),
            new LinkToServiceSiteDevice("DCP-T435W", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-T436W", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-T536DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-T730DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-T735DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-T830DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-T835DW", "CN", false, true),
            new LinkToServiceSiteDevice("MFC-T930DW", "CN", false, true),
            new LinkToServiceSiteDevice("MFC-J3660DW", "CN", false, true),
            new LinkToServiceSiteDevice("MFC-J3960DW", "CN", false, true),
            new LinkToServiceSiteDevice("DCP-20W", "CN", true, true),
            new LinkToServiceSiteDevice("DCP-11W", "CN", true, true),
            new LinkToServiceSiteDevice("HL-10W", "CN", true, true)
    };

    /**
     * Static initializers run in source order on first use of the class: first devices, then this
     * field, then wechatServiceSite, then the static block. An exception in any step surfaces as
     * ExceptionInInitializerError, and later uses of the class then throw NoClassDefFoundError.
     * The text pairs are keyed by the language codes en and zh, and the last argument is zh.
     */
    public static final ServiceInfo serviceSite = new ServiceInfo(
            "LinkToServiceSite",
            "https://www.service-portal.example/sp/static/static/images/charge_function_settings.png",
            "https://www.service-portal.example/sp/portal/device/register",
            "", "",
            ListUtils.asListOrEmpty(new String[]{"https://www.service-portal.example/sp/portal/mcEula",
                    "https://www.service-portal.example/sp/portal/privacy"}),
            kotlin.collections.a_2.S(
                new Pair<>("en", "Charge Function Settings"),
                new Pair<>("zh", "云充功能设置")
            ),
            "zh"
    );

    /**
     * Built like serviceSite but on a different host, with a single terms link wrapped by
     * ListUtils.asSingletonList instead of a two-element array passed to asListOrEmpty. Both
     * descriptors leave their fourth and fifth arguments empty and use the same language keys.
     */
    public static final ServiceInfo wechatServiceSite = new ServiceInfo(
            "LinkToServiceSite2",
            "https://www.service-portal.example/wechatp/image/wechat-icon.png",
            "https://print.service-portal.example/ofs/device/portal/basic/login",
            "", "",
            ListUtils.asSingletonList("https://print.service-portal.example/portal/terms/mc"),
            kotlin.collections.a_2.S(
                new Pair<>("en", "WeChat Print"),
                new Pair<>("zh", "畅享印设置")
            ),
            "zh"
    );

    // Test-environment entries: built, but not kept anywhere
    static {
        new ServiceInfo(
                "LinkToServiceSite",
                "https://www.service-portal.example/sp/test/static/static/images/charge_function_settings.png",
                "https://www.service-portal.example/sp/test/portal/device/register",
                "", "",
                ListUtils.asListOrEmpty(new String[]{"https://www.service-portal.example/sp/test/portal/mcEula",
                        "https://www.service-portal.example/sp/test/portal/privacy"}),
                kotlin.collections.a_2.S(
                    new Pair<>("en", "Charge Function Settings"),
                    new Pair<>("zh", "云充功能设置"),
                    new Pair<>("ja", "")
                ),
                "zh"
        );

        new ServiceInfo(
                "LinkToServiceSite2",
                "https://test-assets.example/Icon_wechat_wechat.png",
                "https://qas.print.service-portal.example/ofs/device/portal/basic/login",
                "", "",
                ListUtils.asSingletonList("https://qas.print.service-portal.example/portal/terms/mc"),
                kotlin.collections.a_2.S(
                    new Pair<>("en", "WeChat Print"),
                    new Pair<>("zh", "畅享印设置"),
                    new Pair<>("ja", "")
                ),
                "zh"
        );
    }

}
