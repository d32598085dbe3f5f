/*
 * Builds print jobs from files and settings, sends maintenance commands, and fills one shared
 * PrintCapability by querying the device's connector. updateCapability runs a fixed series of
 * connector fetches and routes each reply through applyCapabilityValue. It then adds derived media
 * types and output bins, filters sizes by country, and ends with updateMediaMap, which builds
 * per-tray maps from the arrays set before it. updateMaintenanceCapability collects purge options
 * the same way, and sendPurge and sendPinCheck send only when those stored settings allow it.
 * buildJobInfo attaches the current capability object, so a job reflects whatever the last refresh
 * left in it.
 */
package com.galbeza.bloomsdk.print

import android.text.TextUtils
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceField
import com.galbeza.bloomsdk.print.caps.PrintCapability
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintColorMode
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintExcelScaling
import com.galbeza.bloomsdk.print.caps.PrintInputTray
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintOrientation
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity
import com.galbeza.bloomsdk.print.network.TransferringRoute
import com.galbeza.bloomsdk.print.pipeline.common.PipelineConfig
import com.galbeza.bloomsdk.print.pipeline.common.PipelineControllerMode
import com.galbeza.bloomsdk.print.transfer.TransfererFactory
import com.galbeza.bloomsdk.remoteprint.RemotePrintInvalidTokenException
import com.obvovan.mfc.ralvirex.model.data.print.PrintCapabilityCache
import com.obvovan.mfc.ralvirex.model.print.PrintRasterizeStage
import com.google.gson.annotations.SerializedName
import com.galbeza.bloomsdk.print.client.LprContext
import com.galbeza.bloomsdk.print.client.LprSocketClient
import com.galbeza.bloomsdk.print.maintenance.PJLMaintenancePinCheckPrint
import app.pwg.LabelPdlJobFactory
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.print.purge.PurgeExecuteRequest
import app.print.purge.PurgeSettings
import print.layout.PrintResolution
import transport.StreamSender
import java.io.File
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock

/**
 * Implements CoroutineScope without supplying a context here, so launch in the send methods runs
 * in whatever context the subclass provides; cacheDir is the root for the job and source folders.
 */
abstract class BasePrintFunction(
    @SerializedName("cacheDir") private val cacheDir: File
) : CoroutineScope, PrintSpec {

  /**
   * Read-only from outside, but updateCapability and the companion helpers replace its array
   * fields in place instead of swapping the object.
   */
  @SerializedName("capability")
  var capability: PrintCapability = PrintCapability()
    private set

  /**
   * Read by filterByCountry; when it is null the country check sees an empty string and takes the
   * default branch.
   */
  @DeviceField
  var device: Device? = null

  /**
   * Starts with false and empty arrays; sendPurge and sendPinCheck send only when its hasPurge or
   * hasPinCheckPrint flag is true.
   */
  @SerializedName("maintenanceCapability")
  private var maintenanceCapability: PurgeSettings = PurgeSettings(false, arrayOf(), arrayOf())
  /**
   * Created at construction if missing; createJob puts one subfolder per job id beneath it.
   */
  @SerializedName("jobDir")
  private var jobDir: File = File(cacheDir, "job").apply { if (!exists()) mkdirs() }
  /**
   * Created at construction under cacheDir like jobDir; only the getter is public.
   */
  @SerializedName("sourceDir")
  var sourceDir: File = File(cacheDir, "source").apply { if (!exists()) mkdirs() }
    private set

  /**
   * Rejects a device that is not valid or whose host is null or empty with
   * IllegalArgumentException, before anything touches disk. Each job gets a random UUID, its own
   * folder, the files copied into a new list, an empty output list, WAITING state and PHOTO source
   * type.
   */
  @Throws(RemotePrintInvalidTokenException::class)
  override fun createJob(
      files: Array<File>,
      settings: PrintSettings,
      device: Device
  ): PrintJob {
    if(!(device.valid) || TextUtils.isEmpty(device.connector.host)) {
      throw IllegalArgumentException("Please check device state")
    }

    val jobId = UUID.randomUUID().toString()
    val jobInfo = buildJobInfo(device)
    // The folder name equals jobId, so each job's files stay in their own directory; mkdirs is
    // skipped when the folder already exists.
    val jobDir = File(this.jobDir, jobId).apply { if (!exists()) mkdirs() }
    return PrintJob(
        jobId, ArrayList(files.toList()), mutableListOf(), jobDir, settings, jobInfo,
        PrintState.WAITING, "", null, null, PrintSourceType.PHOTO)
  }

  /**
   * Runs on the IO dispatcher, so callback fires on a background thread rather than the caller's.
   * It reports true only after the pin-check stream reaches the device host without an exception.
   * It reports false when hasPinCheckPrint is off or when building or sending throws.
   */
  fun sendPinCheck(device: Device, callback: (Boolean) -> Unit) {
    launch(Dispatchers.IO) {
      if(maintenanceCapability.hasPinCheckPrint) {
        try {
          val options = LprSocketClient(LprContext(), null)
          val entity = PJLMaintenancePinCheckPrint().stream()

          // use closes the stream after sending, even when sendToEndpoint throws.
          entity.use {
            StreamSender(options, device.connector.network).sendToEndpoint(device.connector.host, entity)
          }

          callback.invoke(true)
        }
        catch (e: Exception) {
          callback.invoke(false)
        }
      }
      else {
        callback.invoke(false)
      }
    }
  }

  /**
   * Same flow as sendPinCheck, but gated on hasPurge and sending a request built from the chosen
   * intensity and color; a null color is passed on unchanged.
   */
  fun sendPurge(device: Device, power: PurgeIntensity, color: PurgeColor?, callback: (Boolean) -> Unit) {
    launch(Dispatchers.IO) {
      if(maintenanceCapability.hasPurge) {
        try {
          val options = LprSocketClient(LprContext(), null)
          val entity = PurgeExecuteRequest(power, color).stream()

          entity.use {
            StreamSender(options, device.connector.network).sendToEndpoint(device.connector.host, entity)
          }

          callback.invoke(true)
        }
        catch (e: Exception) {
          callback.invoke(false)
        }
      }
      else {
        callback.invoke(false)
      }
    }
  }

  /**
   * Creates fresh label PDL and transferer factories on every call; mode, raster stage and cache
   * pass through untouched.
   */
  override suspend fun createPipeline(mode: PipelineControllerMode,
                                      rasterStage: PrintRasterizeStage,
                                      cache: PrintCapabilityCache): PipelineConfig
  {
    return PipelineConfig(
      mode,
      rasterStage,
      cache,
      LabelPdlJobFactory(),
      TransfererFactory()
    )
  }

  /**
   * Fills job info from device fields and the current capability object, with the route fixed to
   * LPR and an empty note; a job built before updateCapability carries the default capability.
   */
  @Throws(RemotePrintInvalidTokenException::class)
  override fun buildJobInfo(device: Device): PrintJobInfo {
    return PrintJobInfo().also {
      it.jobName = device.name
      it.printerAddress = device.connector.host
      it.jobId = device.serialNumber
      it.hostName = device.firmwareVersion
      it.transferRoute = TransferringRoute.LPR
      it.printCapability = capability
      it.note = ""
    }
  }

  fun getMaintenanceCapability(): PurgeSettings {
    return maintenanceCapability
  }

  /**
   * Replaces the stored settings outright; the next sendPurge or sendPinCheck checks the new
   * flags.
   */
  fun setMaintenanceCapability(settings: PurgeSettings) {
    maintenanceCapability = settings
  }

  /**
   * runBlocking holds the calling thread until every step below has run. Media type and margin
   * start from the engine type. Layout, copies, simplex-only duplex, orientation and Excel scaling
   * are reset, and fetched replies then add to these arrays. Order matters: the label and fabric
   * steps append to the media types set here, filterByCountry trims the sizes the fetches
   * collected, and updateMediaMap comes last because it reads inputTray, mediaType and mediaSize.
   */
  open fun updateCapability(device: Device) = runBlocking {
    // Inkjet machine support standard, glossy, photo paper
    when(capability.engine) {
      PrintEngineType.INKJET -> {
        capability.mediaType = arrayOf(
          PrintMediaType.PLAIN,
          PrintMediaType.INKJET,
          PrintMediaType.GLOSSY
        )

        capability.margin = arrayOf(
          PrintMargin.BORDERLESS,
          PrintMargin.NORMAL
        )
      }

      else -> {
        // Engines other than INKJET get plain paper and normal margins only.
        capability.mediaType = arrayOf(PrintMediaType.PLAIN)
        capability.margin = arrayOf(PrintMargin.NORMAL)
      }
    }

    capability.layout = arrayOf(
        PrintLayout.LAYOUT_1IN1,
        PrintLayout.LAYOUT_2IN1,
        PrintLayout.LAYOUT_4IN1)
    // Copies accept 1 through 100 inclusive.
    capability.copies = 1..100
    capability.duplex = arrayOf(PrintDuplex.SIMPLEX)
    capability.orientation = arrayOf(
        PrintOrientation.Portrait,
        PrintOrientation.Landscape)
    capability.excelScaling = arrayOf(
        PrintExcelScaling.UseOriginalSetting,
        PrintExcelScaling.FitTo1Page,
        PrintExcelScaling.FitTo1PageTall,
        PrintExcelScaling.FitTo1PageWide,
        PrintExcelScaling.NoScaling
    )

    // One lock is shared by every callback of this call, and each reply changes capability only
    // while holding it, so no two replies change the arrays at once.
    val lock = ReentrantLock()

    device.connector.let { conn ->
      val ids = listOf(
          "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.69.2.2.0",  //  print capability
          "1.3.6.1.2.1.43.10.2.1.6.1.1",                  //  color
      ) + (1..5).map {
        "1.3.6.1.2.1.43.13.4.1.9.1.${it}"               //  duplex
      } + listOf(
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.65.1.0"        //  colormode
      ) + (1..20).map {
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.71.12.1.2.${it}"
      }

      // Replies to the print capability id, the color id, the five duplex ids with suffixes 1..5,
      // the color mode id and the media size ids 1..20 are all parsed by applyCapabilityValue.
      conn.fetch(ids.toTypedArray(), null) { message ->
        lock.withLock { applyCapabilityValue(this@BasePrintFunction, message) }
      }
    }

    // additional media sizes
    device.connector.let { conn ->
      val ids = (21..45).map {
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.71.12.1.2.${it}"
      }

      // Media size suffixes 21..45 go in a second fetch, and their replies append further sizes
      // through the same media size branch.
      conn.fetch(ids.toTypedArray(), null) { message ->
        lock.withLock { applyCapabilityValue(this@BasePrintFunction, message) }
      }
    }

    // input trays and output bins
    device.connector.let { conn ->
      val listTray = (1..7).map {
        "1.3.6.1.2.1.43.8.2.1.13.1.${it}"
      }
      val listOutputBin = (1..10).map {
        "1.3.6.1.2.1.43.9.2.1.7.1.${it}"
      }

      // Seven tray ids and ten bin ids share one fetch; applyCapabilityValue tells them apart by
      // id prefix.
      conn.fetch((listTray + listOutputBin).toTypedArray(), null) { message ->
        lock.withLock { applyCapabilityValue(this@BasePrintFunction, message) }
      }
    }

    device.connector.let { conn ->
      val ids = arrayOf(
          "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.69.2.3.0",
          "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.53.6.1.0"
      )

      // the second id reports how many entries follow
      var count = -1
      // The second id's code reply is kept in count instead of being parsed, while the first id
      // goes through applyCapabilityValue.
      conn.fetch(ids, null) { message ->
        lock.withLock {
          if(message.id == "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.53.6.1.0" && message is CodeMessage) {
            count = message.code
          }
          else {
            applyCapabilityValue(this@BasePrintFunction, message)
          }
        }
      }

      // count is read after fetch returns, so entries are requested only if a code reply has
      // already set it above zero; with -1 or 0 nothing more is fetched. Example: a count of 3
      // requests suffixes 1, 2 and 3.
      if(count > 0) {
        val entryIds = (1..count).map { "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.53.6.2.1.2.${it}" }.toTypedArray()

        conn.fetch(entryIds, null) { message ->
          lock.withLock { applyCapabilityValue(this@BasePrintFunction, message) }
        }
      }
    }

    device.connector.let { conn ->
      // Labelling
      var valid = false
      var auth = false
      val ids = listOf(
          "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.66.1.0"
      ) + (1..3).map {
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.66.2.1.2.${it}"
      }

      // valid is set only by a code reply to the first id, and auth by a code reply to any of the
      // three entry ids; data replies set neither flag.
      conn.fetch(ids.toTypedArray(), null) { message ->
        lock.withLock {
          if(message is CodeMessage) {
            if(message.id == "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.66.1.0") {
              valid = true
            }
            else {
              auth = true
            }
          }
        }
      }

      // Only when both flags hold are the label PDL, the CD label and jacket sizes and the CD
      // label type appended.
      if(valid && auth) {
        capability.supportPDL = capability.supportPDL.plus(PrintPDL.BRJPC_LABEL)
        capability.mediaSize = capability.mediaSize.plus(PrintMediaSize.CDLABEL).plus(PrintMediaSize.CDJACKET)
        capability.mediaType = capability.mediaType.plus(PrintMediaType.CDLABEL)
      }
    }

    device.connector.let { conn ->
      // the first id reports how many entries follow
      var count = -1
      // Uses the same count-then-entries pattern as above with its own ids; entry suffixes run
      // 1..count.
      conn.fetch(arrayOf("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.53.7.1.0"), null) { message ->
        lock.withLock {
          if(message is CodeMessage) {
            count = message.code
          }
        }
      }

      if(count > 0) {
        val entryIds = (1..count).map { "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.53.7.2.1.2.${it}" }.toTypedArray()

        conn.fetch(entryIds, null) { message ->
          lock.withLock { applyCapabilityValue(this@BasePrintFunction, message) }
        }
      }
    }

    // outputResolution maps PDL to quality to media type to resolution, the shape built by the
    // fallback in applyCapabilityValue.
    val outputResolution = capability.outputResolution

    // Fabric Material
    if(outputResolution[PrintPDL.PWG_RASTER2]?.get(PrintQuality.FINE)
        ?.containsKey(PrintMediaType.ROLL_FABRIC) == true) {
      // ROLL_FABRIC is added only when PWG_RASTER2 lists it under FINE quality, and the membership
      // check stops a repeated refresh from adding it twice.
      if(PrintMediaType.ROLL_FABRIC !in capability.mediaType) {
        capability.mediaType = capability.mediaType.plus(PrintMediaType.ROLL_FABRIC)
      }
    }

    // TRANSFER follows the same rule but is checked under NORMAL quality.
    if(outputResolution[PrintPDL.PWG_RASTER2]?.get(PrintQuality.NORMAL)
        ?.containsKey(PrintMediaType.TRANSFER) == true) {
      if(PrintMediaType.TRANSFER !in capability.mediaType) {
        capability.mediaType = capability.mediaType.plus(PrintMediaType.TRANSFER)
      }
    }

    // Runs after the tray, bin and size fetches, because both helpers read the bins and sizes
    // those fetches collected.
    addMxSorterAndStacker(this@BasePrintFunction)
    filterByCountry(this@BasePrintFunction)

    updateMediaMap()
  }

  /**
   * Non-inkjet engines get disabled settings at once. Otherwise nine ids with suffixes 1..9 are
   * fetched, and each code reply is stored at the index of its id. Slots with no reply stay null
   * and match no case below.
   */
  fun updateMaintenanceCapability(device: Device) {
    runBlocking {
      // skip non-inkjet devices
      if (capability.engine != PrintEngineType.INKJET) {
        maintenanceCapability = PurgeSettings(false, arrayOf(), arrayOf())
        return@runBlocking
      }

      // fetch
      val resultList = arrayListOf<Int?>(null, null, null, null, null, null, null, null, null)
      // Set when any reply is not a code or carries an id outside ids; parsing is then skipped.
      val ref = Ref.BooleanRef()
      val ids = Array<String>(9) {
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.60.1.1.2.${it+1}"
      }

      device.connector.let { conn ->
        conn.fetch(ids, null) { message ->
          val index = ids.indexOf(message.id)
          if(message is CodeMessage && index >= 0) {
            resultList[index] = message.code
          }
          else {
            ref.element = true
          }
        }

        // parse response
        if (!ref.element) {
          val NORMAL_COLORS: MutableList<PurgeColor> = mutableListOf()
          val POWER_COLORS: MutableList<PurgeColor> = mutableListOf()
          val SUPERPOWER_COLORS: MutableList<PurgeColor> = mutableListOf()
          val INTENSITIES: MutableList<PurgeIntensity> = mutableListOf()
          // Each known code names one intensity and one color, as the branch comments say. An
          // intensity enters INTENSITIES once; a repeated code only repeats a color in its
          // per-intensity list, which leaves the intersection unchanged.
          for (c in 0 until resultList.size) {
            when (resultList[c]) {
              1 -> { // normal all
                if (PurgeIntensity.NORMAL !in INTENSITIES) INTENSITIES.add(PurgeIntensity.NORMAL)
                NORMAL_COLORS.add(PurgeColor.ALL)
              }
              2 -> { // normal color
                if (PurgeIntensity.NORMAL !in INTENSITIES) INTENSITIES.add(PurgeIntensity.NORMAL)
                NORMAL_COLORS.add(PurgeColor.COLOR)
              }
              3 -> { // normal black
                if (PurgeIntensity.NORMAL !in INTENSITIES) INTENSITIES.add(PurgeIntensity.NORMAL)
                NORMAL_COLORS.add(PurgeColor.BLACK)
              }
              11 -> { // power all
                if (PurgeIntensity.POWER !in INTENSITIES) INTENSITIES.add(PurgeIntensity.POWER)
                POWER_COLORS.add(PurgeColor.ALL)
              }
              12 -> { // power color
                if (PurgeIntensity.POWER !in INTENSITIES) INTENSITIES.add(PurgeIntensity.POWER)
                POWER_COLORS.add(PurgeColor.COLOR)
              }
              13 -> { // power black
                if (PurgeIntensity.POWER !in INTENSITIES) INTENSITIES.add(PurgeIntensity.POWER)
                POWER_COLORS.add(PurgeColor.BLACK)
              }
              21 -> { // superpower all
                if (PurgeIntensity.SUPERPOWER !in INTENSITIES) INTENSITIES.add(PurgeIntensity.SUPERPOWER)
                SUPERPOWER_COLORS.add(PurgeColor.ALL)
              }
              22 -> { // superpower color
                if (PurgeIntensity.SUPERPOWER !in INTENSITIES) INTENSITIES.add(PurgeIntensity.SUPERPOWER)
                SUPERPOWER_COLORS.add(PurgeColor.COLOR)
              }
              23 -> { // superpower black
                if (PurgeIntensity.SUPERPOWER !in INTENSITIES) INTENSITIES.add(PurgeIntensity.SUPERPOWER)
                SUPERPOWER_COLORS.add(PurgeColor.BLACK)
              }
            }
          }

          // calculate color intersect
          val COLORS: MutableList<PurgeColor> = mutableListOf()
          // COLORS keeps only colors present in every offered intensity's list. Example: codes 1,
          // 2, 3, 11 and 13 give NORMAL with ALL, COLOR and BLACK, and POWER with ALL and BLACK,
          // so COLORS is ALL and BLACK.
          val TEMP_COLORS: MutableList<MutableList<PurgeColor>> = mutableListOf()
          if (PurgeIntensity.NORMAL in INTENSITIES) TEMP_COLORS.add(NORMAL_COLORS)
          if (PurgeIntensity.POWER in INTENSITIES) TEMP_COLORS.add(POWER_COLORS)
          if (PurgeIntensity.SUPERPOWER in INTENSITIES) TEMP_COLORS.add(SUPERPOWER_COLORS)
          // If no slot held a known code, TEMP_COLORS is empty and all returns true, so COLORS
          // gets all three colors; INTENSITIES is still empty, so the stored enabled flag is
          // false.
          if (TEMP_COLORS.all { PurgeColor.ALL in it }) COLORS.add(PurgeColor.ALL)
          if (TEMP_COLORS.all { PurgeColor.COLOR in it }) COLORS.add(PurgeColor.COLOR)
          if (TEMP_COLORS.all { PurgeColor.BLACK in it }) COLORS.add(PurgeColor.BLACK)

          // store result
          maintenanceCapability = PurgeSettings(
            COLORS.isNotEmpty() && INTENSITIES.isNotEmpty(),
            COLORS.distinct().toTypedArray(),
            INTENSITIES.distinct().toTypedArray()
          )
          } else {
            // After an unexpected reply, every color and intensity is offered with the enabled
            // flag set.
            maintenanceCapability = PurgeSettings(true, PurgeColor.values(), PurgeIntensity.values())
        }
      }
    }
  }

  /**
   * For each input tray, maps media type to allowed sizes. It reads only arrays already on
   * capability, so its result follows whatever updateCapability last stored. Engines other than
   * INKJET, LASER and LED leave inputTrayCapability unchanged.
   */
  fun updateMediaMap() {
    when(capability.engine) {
      PrintEngineType.INKJET -> {
        capability.inputTrayCapability = capability.inputTray.associateWith {
          when(it) {
            // Tray T1 offers every size to every type, except that glossy types lose the sizes in
            // glossyUnsupportedSizes; with A4 and A3 reported, GLOSSY gets A4 only.
            PrintInputTray.T1 -> capability.mediaType.associateWith { type ->
              when(type) {
                PrintMediaType.GLOSSY,
                PrintMediaType.GLOSSY_HAGAKI_ADDR,
                PrintMediaType.GLOSSY_HAGAKI_COM -> capability.mediaSize.filter { size -> size !in glossyUnsupportedSizes }.toTypedArray()
                else -> capability.mediaSize
              }
            }

            // AUTO and MP trays allow every size for every type. Any other tray accepts plain
            // paper only, with largeFormatSizes when A3 was reported and defaultSizes otherwise.
            PrintInputTray.AUTO,
            PrintInputTray.MP -> capability.mediaType.associateWith { capability.mediaSize }
            else -> mapOf(PrintMediaType.PLAIN to if (PrintMediaSize.A3 in capability.mediaSize) largeFormatSizes else defaultSizes)
          }
        }
      }

      // Laser and LED trays get the full cross product of types and sizes.
      PrintEngineType.LASER,
      PrintEngineType.LED -> {
        capability.inputTrayCapability = capability.inputTray.associateWith {
          capability.mediaType.associateWith { capability.mediaSize }
        }
      }

      else -> {
        // skip
      }
    }
  }

  /**
   * The helpers take the handler explicitly and change its capability arrays in place.
   */
  companion object {
    @JvmField
    val defaultSizes = arrayOf(PrintMediaSize.A4, PrintMediaSize.LETTER, PrintMediaSize.LEGAL)
    @JvmField
    val largeFormatSizes = arrayOf(PrintMediaSize.A4, PrintMediaSize.LETTER, PrintMediaSize.LEGAL, PrintMediaSize.JIS_B4, PrintMediaSize.LEDGER, PrintMediaSize.A3)
    /** GLOSSY/GLOSSY_HAGAKI_ADDR/GLOSSY_HAGAKI_COM does not support special */
    @JvmField
    val glossyUnsupportedSizes = arrayOf(PrintMediaSize.FOLIO, PrintMediaSize.LEGAL, PrintMediaSize.JIS_B4, PrintMediaSize.LEDGER, PrintMediaSize.A3)

    /**
     * Dispatches on an exact id for the capability, color and color mode replies, and on an id
     * prefix for duplex, media size, tray and bin replies; ids matching none are ignored. Exact
     * ids are tested first, so they never reach the prefix branches.
     */
    fun applyCapabilityValue(handler: BasePrintFunction, message: Message) {
      when(message.id) {
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.69.2.2.0" -> {    //  print capability
          if(message is DataMessage) {
            val caps = PrintCapabilities(message.data)

            // A one-byte payload of -1 replaces the parsed result with a single entry: BRJPC at
            // FINE quality for PLAIN paper, with a resolution of 0 by 0.
            if(message.data.contentEquals(byteArrayOf(-1))) {
              caps.pdlCapabilities = linkedMapOf(PrintPDL.BRJPC to linkedMapOf(PrintQuality.FINE to mutableMapOf(PrintMediaType.PLAIN to PrintResolution(0, 0))))
            }

            // supportPDL, outputResolution and faceDirection are replaced, not merged.
            handler.capability.supportPDL = caps.pdlCapabilities.keys.toTypedArray()
            handler.capability.outputResolution = caps.pdlCapabilities
            handler.capability.faceDirection = caps.faceDirection

            // Quality accumulates instead: each PDL's quality keys are merged into the existing
            // array and deduplicated.
            caps.pdlCapabilities.values.forEach {
              handler.capability.quality = (handler.capability.quality + it.keys).distinct().toTypedArray()
            }
          }
        }

        "1.3.6.1.2.1.43.10.2.1.6.1.1" -> {                    //  color
          // Only a code reply of 4 enables color; any other code, or a data reply, leaves mono
          // only.
          handler.capability.color = if(message is CodeMessage && message.code == 4) arrayOf(PrintColor.COLOR, PrintColor.MONO) else arrayOf(PrintColor.MONO)
        }

        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.65.1.0" -> { //  color mode
          // Code 1 adds the copy modes; anything else, including a data reply, gives normal and
          // slow dry only.
          if (message is CodeMessage && message.code == 1) {
            handler.capability.colorMode = arrayOf(
                PrintColorMode.NORMAL,
                PrintColorMode.SLOW_DRY,
                PrintColorMode.COPY,
                PrintColorMode.SLOW_DRY_COPY)
          } else {
            handler.capability.colorMode = arrayOf(
                PrintColorMode.NORMAL,
                PrintColorMode.SLOW_DRY)
          }
        }

        else -> when {
          message.id.startsWith("1.3.6.1.2.1.43.13.4.1.9.1") -> { // duplex
            // A code of 3 or 4 on any duplex id adds both long and short edge, each at most once;
            // other replies leave duplex unchanged.
            if(message is CodeMessage && (message.code == 3 || message.code == 4)) {
              if(PrintDuplex.LONG_EDGE !in handler.capability.duplex) {
                handler.capability.duplex = handler.capability.duplex.plus(PrintDuplex.LONG_EDGE)
              }

              if(PrintDuplex.SHORT_EDGE !in handler.capability.duplex) {
                handler.capability.duplex = handler.capability.duplex.plus(PrintDuplex.SHORT_EDGE)
              }
            }
          }

          message.id.startsWith("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.71.12.1.2") -> { // media size
            if (message is DataMessage) {
              // The payload is decoded as UTF-8 and looked up by name; names the finder does not
              // know come back as UNDEFINED and are dropped.
              PrintMediaSize.PrintMediaSizeFinder.findByMibName(message.data.toString(charset = Charsets.UTF_8)).let {
                if (it != PrintMediaSize.UNDEFINED) {
                  handler.capability.mediaSize = handler.capability.mediaSize.plus(it)
                }
              }
            }
          }

          message.id.startsWith("1.3.6.1.2.1.43.8.2.1.13.1") -> { // Input Tray
            if (message is DataMessage) {
              message.data.toString(charset = Charsets.UTF_8).let { s ->
                PrintInputTray.values().firstOrNull {
                  it.brName == s
                } ?: PrintInputTray.UNDEFINED
              }.let {
                if (it != PrintInputTray.UNDEFINED && it !in handler.capability.inputTray) {
                  handler.capability.inputTray = handler.capability.inputTray.plus(it)
                }
              }
            }
          }

          message.id.startsWith("1.3.6.1.2.1.43.9.2.1.7.1") -> { // Output Tray
            if (message is DataMessage) {
              message.data.toString(charset = Charsets.UTF_8).let { s ->
                PrintOutputBin.values().firstOrNull { it.mibName == s } ?: PrintOutputBin.UNDEFINED
              }.let {
                if (it != PrintOutputBin.UNDEFINED && it !in handler.capability.outputBin) {
                  // The AUTO bin is kept only for LASER engines; other known bins are added once
                  // each.
                  if(it == PrintOutputBin.AUTO) {
                    if(handler.capability.engine == PrintEngineType.LASER) {
                      handler.capability.outputBin = handler.capability.outputBin.plus(it)
                    }
                  }
                  else {
                    handler.capability.outputBin = handler.capability.outputBin.plus(it)
                  }
                }
              }
            }
          }
        }
      }
    }

    /**
     * Reads the country code from device.statusText, and a null device or text becomes empty and
     * falls to the last branch. Example: "JP" removes only EXECUTIVE, "KR" only HAGAKI, and "" or
     * "US" removes JIS_B4, JIS_B5 and HAGAKI.
     */
    fun filterByCountry(handler: BasePrintFunction) {
      val country = handler.device?.statusText ?: ""

      if(country == "JP") {
        handler.capability.mediaSize = handler.capability.mediaSize.filter { it != PrintMediaSize.EXECUTIVE }.toTypedArray()
      }
      else if(country == "CN" || country == "KR" || country == "TW") {
        handler.capability.mediaSize = handler.capability.mediaSize.filter { it != PrintMediaSize.HAGAKI }.toTypedArray()
      }
      else {
        handler.capability.mediaSize = handler.capability.mediaSize.filter { it != PrintMediaSize.JIS_B4 && it != PrintMediaSize.JIS_B5 && it != PrintMediaSize.HAGAKI }.toTypedArray()
      }
    }

    /**
     * MX_SORTER needs all four MB bins and MX_STACKER at least one, and each is added once; with
     * only MB1 and MB2 present, MX_STACKER alone is added.
     */
    fun addMxSorterAndStacker(handler: BasePrintFunction) {
      if(arrayOf(PrintOutputBin.MB1, PrintOutputBin.MB2, PrintOutputBin.MB3, PrintOutputBin.MB4).all { it in handler.capability.outputBin } &&
          PrintOutputBin.MX_SORTER !in handler.capability.outputBin) {
        handler.capability.outputBin = handler.capability.outputBin.plus(PrintOutputBin.MX_SORTER)
      }

      if(arrayOf(PrintOutputBin.MB1, PrintOutputBin.MB2, PrintOutputBin.MB3, PrintOutputBin.MB4).any { it in handler.capability.outputBin } &&
          PrintOutputBin.MX_STACKER !in handler.capability.outputBin) {
        handler.capability.outputBin = handler.capability.outputBin.plus(PrintOutputBin.MX_STACKER)
      }
    }
  }
}
