package com.obvovan.mfc.ralvirex.model.network

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.galbeza.bloomsdk.status.SuppliesStatus.RemainingLife
import com.obvovan.mfc.ralvirex.BuildConfig
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import org.koin.core.context.GlobalContext
import java.util.Locale
import java.util.UUID

object WebPageUrls {

    /** App identifier */
    private val app: String = "ralvirex"

    /** A configuration key for tracking id */
    private val bidConfigKey = "brother_web_tracking_id"

    /**
     * Tracking id read from the config.
     * When none is stored yet, a random one is created and written to the config.
     */
    val bid: String
        get() {
            val config = GlobalContext.get().get<Config>()
            // The first read with no stored id writes a new random UUID to the config, so every
            // later read returns that same id. Each access looks up Config in Koin again.
            return config.readString(bidConfigKey) ?: UUID.randomUUID().toString().also {
                config.write(bidConfigKey, it)
            }
        }

    /**
     * Display language taken from [Locale.getDefault] ("in" is reported as "id").
     */
    fun getLang() = Locale.getDefault().language.lowercase(Locale.US).let { if (it == "in") "id" else it }

    /** Country code */
    fun getCountry() = GlobalContext.get().get<ItemSelection>().current.code.lowercase(Locale.US)

    fun getModelName(device: Device?): String {
        // Only spaces are encoded; every other character is copied into the query unescaped. "A B
        // 1" becomes "A%20B%201", and a null device or a null friendly name gives "".
        return device?.name?.replace(" ", "%20") ?: ""
    }

    /**
     * Creates the URL of thank you page.
     *
     * @param device A printer that is involved with printing, it can be null.
     * @return the string URL.
     */
    fun getThankYouPageUrl(device: Device?): String {
        val modelName = getModelName(device)
        val lang = getLang()
        val serial = device?.serialNumber ?: ""
        val country = getCountry()
        val bid = bid
        val app = app

        return "https://support.vendor-global.example/g/s/sp/appinfo/redirect.html?c=$country&lang=$lang&prod=$modelName&serial=$serial&bid=$bid&app=$app"
    }

    /**
     * Creates the URL for "cartridge count information" page.
     *
     * @param device A printer that is involved with printing, it can be null.
     * @return the string URL.
     */
    fun getCartridgeCountInformationUrl(device: Device?): String =
            StringBuilder().run {
                val modelName = getModelName(device)

                append("https://update.vendor-jp.example/device/redirect.aspx")
                append("?redirecttype=6")
                append("&country=${getCountry()}")
                append("&lang=${getLang()}")
                // The model name is sent twice, as device and as prod2.
                append("&device=$modelName")
                append("&alias=ckfo")
                append("&prod2=$modelName")
                append("&serial=${device?.serialNumber ?: ""}")
                append("&bid=${bid}")
                append("&app=$app")

                toString()
            }


    /**
     * Creates the URL for "device status error solution" page.
     *
     * @param device A printer that is involved with printing, it can be null.
     * @return the string URL.
     */
    fun getDeviceStatusErrorSolutionUrl(device: Device?, ustatus: Int): String =
            StringBuilder().run {
                val modelName = getModelName(device)

                append("https://update.vendor-jp.example/device/redirect.aspx")
                append("?redirecttype=4")
                append("&country=${getCountry()}")
                append("&lang=${getLang()}")
                append("&device=$modelName")
                append("&status=$ustatus")
                append("&prod2=${modelName}")
                append("&serial=${device?.serialNumber ?: ""}")
                append("&bid=${bid}")
                append("&app=$app")

                toString()
            }

    /**
     * Creates the URL for "firmware update FAQ" page.
     *
     * @param device A printer that is involved with printing, it can be null.
     * @return the string URL.
     */
    fun getFirmwareUpdateFaqUrl(device: Device?): String =
            StringBuilder().run {
                val lang = getLang()
                val modelName = getModelName(device)
                val serial = device?.serialNumber ?: ""

                // Japanese gets the JP support site. Any other language uses the global site with
                // the language as a path segment.
                val url = if (lang == "ja") {
                    "https://support.vendor-jp.example/j/d/b7fe/w/ja/"
                } else {
                    "https://support.vendor-global.example/g/d/a7fe/w/$lang/"
                }

                append(url)
                append("?prod2=$modelName")
                append("&serial=$serial")
                append("&bid=${bid}")
                append("&app=$app")

                toString()
            }

    /**
     * Creates the URL to check the existence of genuine shop.
     *
     * @param device A printer that is involved with printing, it can be null.
     * @return the string URL.
     */
    fun getUrlToCheckExistenceOfGenuineShop(device: Device?): String =
            StringBuilder().run {
                val modelName = getModelName(device)

                if (BuildConfig.CA_PROD) {
                    append("https://update.vendor-jp.example/Genuine/Redirect/urlcheck.aspx")
                    append("?model=$modelName")
                    append("&country=${getCountry()}")
                    append("&gengo=${getLang()}")
                    append("&site=OS")
                } else {
                    append("https://update.vendor-jp.example/Genuine/Redirect/urlcheck.aspx")
                    append("?model=$modelName")
                    // In non-CA_PROD builds only, au is sent as us, in as gb and ca as jp. Every
                    // other country is sent unchanged.
                    append("&country=${when (val country = getCountry()) {
                        "au" -> "us"
                        "in" -> "gb"
                        "ca" -> "jp"
                        else -> country
                    }}")
                    append("&gengo=${getLang()}")
                    append("&site=OS")
                }

                toString()
            }

    /**
     * Creates the URL of "buy genuine" page.
     *
     * @param device A printer that is involved with printing, it can be null.
     * @param status Supplies status.
     * @return the string URL.
     */
    fun getBuyGenuineUrl(device: Device?, status: SuppliesStatus?): String =
        StringBuilder().run {
            val modelName = getModelName(device)
            val serial = device?.serialNumber ?: ""

            append("https://update.vendor-jp.example/genuine/redirect/index.aspx?model=$modelName&country=${getCountry()}&gengo=${getLang()}")

            // Each level parameter is added only when that color has an entry. The order is always
            // bk, c, m, y.
            status?.inkOrTonerLives?.get(SuppliesColor.BLACK)?.let { append("&bk=${it.value}") }
            status?.inkOrTonerLives?.get(SuppliesColor.CYAN)?.let { append("&c=${it.value}") }
            status?.inkOrTonerLives?.get(SuppliesColor.MAGENTA)?.let { append("&m=${it.value}") }
            status?.inkOrTonerLives?.get(SuppliesColor.YELLOW)?.let { append("&y=${it.value}") }

            // remaining life for the supplies
            status?.suppliesRemainingLives?.get(SuppliesColor.BLACK)?.let { life ->
                life.value?.let { value ->
                    append("&bks=")
                    // FULL gives "ok", LOW gives "l" and EMPTY gives "em". Any other RemainingLife
                    // value is sent as "er".
                    append(value.let {
                        when (it) {
                            RemainingLife.FULL -> "ok"
                            RemainingLife.LOW -> "l"
                            RemainingLife.EMPTY -> "em"
                            else -> "er"
                        }
                    })
                }
            }
            status?.suppliesRemainingLives?.get(SuppliesColor.CYAN)?.let { life ->
                life.value?.let { value ->
                    append("&cs=")
                    append(value.let {
                        when (it) {
                            RemainingLife.FULL -> "ok"
                            RemainingLife.LOW -> "l"
                            RemainingLife.EMPTY -> "em"
                            else -> "er"
                        }
                    })
                }
            }
            status?.suppliesRemainingLives?.get(SuppliesColor.MAGENTA)?.let { life ->
                life.value?.let { value ->
                    append("&ms=")
                    append(value.let {
                        when (it) {
                            RemainingLife.FULL -> "ok"
                            RemainingLife.LOW -> "l"
                            RemainingLife.EMPTY -> "em"
                            else -> "er"
                        }
                    })
                }
            }
            status?.suppliesRemainingLives?.get(SuppliesColor.YELLOW)?.let { life ->
                life.value?.let { value ->
                    append("&ys=")
                    append(value.let {
                        when (it) {
                            RemainingLife.FULL -> "ok"
                            RemainingLife.LOW -> "l"
                            RemainingLife.EMPTY -> "em"
                            else -> "er"
                        }
                    })
                }
            }

            // drs parameter only for LED and laser engines
            device?.getPrintFunction()?.capability?.engine?.let {
                // drs=nd is sent only for LED and LASER engines. No drs is sent when the device,
                // print function, capability or engine is null.
                when (it) {
                    PrintEngineType.LED -> append("&drs=nd")
                    PrintEngineType.LASER -> append("&drs=nd")
                    else -> {}
                }
            }

            // These parameters always come last here, and getBasketInWWUrl appends its own
            // parameters after them.
            append("&ser=$serial")
            append("&prod=$modelName")
            append("&bid=${bid}")
            append("&app=$app")

            toString()
        }

    /**
     * Creates the URL of "basket input" page.
     *
     * @param device A printer that is involved with printing, it can be null.
     * @param status Supplies status.
     * @param selectedColors Selected ink/toner colors.
     * @param offer_id The id of an offer, empty when there is none.
     * @param queryToAdd additional query strings to append to the end of the url
     * @return the string URL.
     */
    fun getBasketInWWUrl(device: Device?, status: SuppliesStatus?, selectedColors: List<SuppliesColor> = emptyList(), offer_id: String, queryToAdd: String?): String {
        // An empty offer_id picks the basket-in campaign. utm_content still carries offer_id, so
        // it is sent empty in that case.
        val campaign = if (offer_id.isEmpty()) "bmc_basketin" else "bmc_offer"
        val buyGenuineUrl = StringBuilder(getBuyGenuineUrl(device, status)).run {
            // Select flags are added only when some colors were chosen. Colors are taken from the
            // keys of suppliesRemainingLives, so a chosen color with no remaining-life entry gets
            // no flag.
            if (selectedColors.isNotEmpty()) {
                status?.suppliesRemainingLives?.keys?.forEach { color ->
                    val select = if (selectedColors.contains(color)) {
                        "s"
                    } else {
                        "n"
                    }

                    // The when has no else, so a new SuppliesColor value must get a key here
                    // before this compiles. UNKNOWN maps to "" and is skipped below.
                    val key = when (color) {
                        SuppliesColor.BLACK -> "bkss"
                        SuppliesColor.CYAN -> "css"
                        SuppliesColor.MAGENTA -> "mss"
                        SuppliesColor.YELLOW -> "yss"
                        SuppliesColor.UNKNOWN -> ""
                    }

                    if (key.isNotEmpty()) {
                        append("&$key=$select")
                    }
                }
            }
            toString()
        }

        // queryToAdd is appended as given after an "&". It must not start with "&" or "?", and it
        // is not escaped.
        var url = "$buyGenuineUrl&utm_source=mobile-connect&utm_medium=app&utm_campaign=$campaign&utm_content=${offer_id}"
        queryToAdd?.let {
            url = "$url&$it"
        }
        return url
    }

    fun getBasketInUrl(device: Device, sku: List<String>, offer_id: String, queryToAdd: String?): String {
        // This uses device.name, not the friendly name used by the other builders, and again only
        // spaces are encoded.
        val modelName = device.name.replace(" ", "%20")
        val serialNumber = device.serialNumber
        val campaign = if (offer_id.isEmpty()) "bmc_basketin" else "bmc_offer"

        var url = StringBuilder()
                .append("https://www.vendor-uk.example/api/sitecore/EasyBuy/GetCart")
                .append("?model=$modelName")
                .append("&country=${getCountry().uppercase(Locale.US)}")
                .append("&lang=${getLang()}")
                .append("&sn=$serialNumber")
                .append("&utm_source=mobile-connect&utm_medium=app")
                .append("&utm_campaign=$campaign")
                .append("&utm_content=$offer_id")
                .toString()

        // Each SKU is sent as its own repeated sku parameter. An empty list adds none.
        sku.forEach {
            url = "$url&sku=$it"
        }

        queryToAdd?.let {
            url = "$url&$it"
        }
        return url
    }



    /**
     * Creates the URL of "device setup support" page.
     *
     * @return the string URL.
     */
    fun getDeviceSetupSupportUrl(): String {
        val lang = getLang()

        // Japanese gets the JP site. Every other language goes to the global site with the
        // language in the path.
        if (lang == "ja") {
            return "https://support.vendor-jp.example/j/d/b7f6/w/ja/"
        }

        return "https://support.vendor-global.example/g/d/a7f6/w/$lang/"
    }

    /**
     * Creates the "initial setup support" URL.
     *
     * @param model Model name of a printer.
     * @return the string URL.
     */
    fun getInitialSetupSupportUrl(model: String): String =
            "https://update.vendor-jp.example/device/redirect.aspx?" +
                    "redirecttype=6" +
                    "&country=${getCountry()}" +
                    "&lang=${getLang()}" +
                    "&device=$model" +
                    "&alias=c7fv"

    /**
     * Creates the "setup support" URL.
     *
     * @param model Model name of a printer.
     * @return the string URL.
     */
    fun getSetupSupportUrl(model: String): String =
            "https://update.vendor-jp.example/device/redirect.aspx?" +
                    "redirecttype=6" +
                    "&country=${getCountry()}" +
                    "&lang=${getLang()}" +
                    "&device=$model" +
                    "&alias=c7fw"

    /**
     * Creates the URL of "device help" page.
     *
     * @param device A printer that is involved with printing, it can be null.
     * @return the string URL.
     */
    fun getDeviceHelpUrl(device: Device?): String {
        // A null device or an empty device is sent as the model "w".
        val model = if (device == null || device is EmptyDevice) {
            "w"
        } else {
            getModelName(device)
        }

        // The placeholders are filled in order: country, then language, then model.
        return ("https://update.vendor-jp.example/device/redirect.aspx?" +
                "redirecttype=6" +
                "&country=%s" +
                "&lang=%s" +
                "&device=%s" +
                "&alias=cs2p2")
                        .format(getCountry(), getLang(), model)
    }

    fun getLearnCutFunctionsUrl(): String {
        return "https://support.vendor-global.example/g/d/caft/"
    }
}
