/*
 * Runs a camera barcode scanner built on the ZXing embedded DecoratedBarcodeView and
 * CaptureManager, and can also decode a QR code from a picked image. Both camera hits and decoded
 * images end up in handleRecognizedResult, which parses the content. Account-auth and cloud-ticket
 * results go back to the caller through setResult, and the activity finishes. Any other result
 * pauses the camera, passes a VIP check, shows a bottom sheet, and resumes scanning once the sheet
 * is dismissed. The isHandlingResult flag is the shared state that blocks new callbacks while a
 * result is pending. The light sensor is only registered between onResume and onPause.
 */
package com.norbelia.total.activity

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.norbelia.total.R
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.image.picker.AGMediaType
import com.norbelia.total.image.picker.AGPhotoPicker
import com.norbelia.total.image.picker.registerForSinglePhotoPicker
import com.norbelia.total.scan.dialog.AGScanResultBottomSheetDialog
import com.norbelia.total.scan.model.AGScanType
import com.norbelia.total.scan.parser.AGScanParser
import com.norbelia.total.utils.AGQRCodeDecoder
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.view.AGScanBoxView
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.hjq.toast.Toaster
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Implements TorchListener so torch changes reported by the barcode view reach the button UI, and
 * SensorEventListener for the ambient light sensor.
 */
@AndroidEntryPoint
class AGScanActivity : Hilt_AGScanActivity(), DecoratedBarcodeView.TorchListener,
    SensorEventListener {

    private lateinit var barcodeScannerView: DecoratedBarcodeView
    private lateinit var capture: CaptureManager
    private lateinit var scanBoxView: AGScanBoxView

    private lateinit var vStatusBarPlaceholder: View
    private lateinit var vScanFrameAnchor: View
    private lateinit var llTorchToggle: LinearLayout
    private lateinit var ivTorchIcon: ImageView
    private lateinit var tvTorchText: TextView
    private lateinit var llMyQrCode: LinearLayout
    private lateinit var ivScanBack: ImageView
    private lateinit var llScanAlbum: LinearLayout

    private var isTorchOn = false
    /**
     * True from the moment a result is handled in place until resumeScanning runs; while it is
     * true, barcodeResult drops callbacks and onResume does not restart the animation or decoding.
     */
    private var isHandlingResult = false
    private var lightSensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    /**
     * Set once the low-light pulse has played and never reset here, so the hint appears at most
     * once per activity instance.
     */
    private var hasPromptedLowLight = false

    /**
     * Content and time of the last accepted scan, used by the 2-second repeat check in
     * barcodeResult.
     */
    private var lastScannedContent: String = ""
    private var lastScannedTimestamp: Long = 0

    /**
     * A null uri is ignored, so cancelling the picker leaves the scanner as it was.
     */
    private val photoPickerLauncher = registerForSinglePhotoPicker { uri ->
        uri?.let { handleSelectedImageUri(it) }
    }

    private val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult?) {
            // Drops results that are null or have empty text, and all results while another result
            // is being handled.
            if (result == null || result.text.isNullOrEmpty() || isHandlingResult) return

            val content = result.text.trim()
            val now = System.currentTimeMillis()
            // Skip the same content scanned again within 2 seconds
            if (content == lastScannedContent && now - lastScannedTimestamp < 2000) return

            // The timestamp only moves on accepted scans, so the window counts from the last
            // accepted one. Example: a code accepted at 1000 ms and seen again at 2500 ms gives
            // 1500 < 2000, so it is dropped. Seen at 3100 ms, it is accepted.
            lastScannedContent = content
            lastScannedTimestamp = now

            vibrateFeedback()
            handleRecognizedResult(content, result.barcodeFormat)
        }

        // Candidate points are ignored; nothing is drawn for them.
        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the status bar, and the placeholder sized in initViews keeps the
        // controls below it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_ag_scan)

        initViews()
        initDecoratedBarcode(savedInstanceState)
        initListeners()
        initLightSensor()
    }

    private fun initViews() {
        barcodeScannerView = findViewById(R.id.barcode_scanner)
        scanBoxView = findViewById(R.id.scan_box_view)

        vStatusBarPlaceholder = findViewById(R.id.v_status_bar_placeholder)
        vScanFrameAnchor = findViewById(R.id.v_scan_frame_anchor)
        llTorchToggle = findViewById(R.id.ll_torch_toggle)
        ivTorchIcon = findViewById(R.id.iv_torch_icon)
        tvTorchText = findViewById(R.id.tv_torch_text)
        llMyQrCode = findViewById(R.id.ll_my_qr_code)
        ivScanBack = findViewById(R.id.iv_scan_back)
        llScanAlbum = findViewById(R.id.ll_scan_album)

        vStatusBarPlaceholder.layoutParams = vStatusBarPlaceholder.layoutParams.apply {
            height = getStatusBarHeight(this@AGScanActivity)
        }

        scanBoxView.bindAnchor(vScanFrameAnchor)
    }

    /**
     * Looks up the platform dimen status_bar_height by name. If it is missing (id 0) or yields
     * zero, it falls back to 34 dp in pixels; for example, density 3.0 gives 102 px.
     */
    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        if (result <= 0) {
            result = (34 * context.resources.displayMetrics.density).toInt()
        }
        return result
    }

    private fun initDecoratedBarcode(savedInstanceState: Bundle?) {
        // The library's own viewfinder and status text are hidden, so only this layout's overlays
        // appear over the preview.
        barcodeScannerView.viewFinder?.visibility = View.GONE
        barcodeScannerView.statusView?.visibility = View.GONE
        barcodeScannerView.setTorchListener(this)

        // CaptureManager is configured from the launching intent and any saved state.
        // decodeContinuous keeps delivering results rather than stopping after the first one.
        capture = CaptureManager(this, barcodeScannerView)
        capture.initializeFromIntent(intent, savedInstanceState)
        barcodeScannerView.decodeContinuous(barcodeCallback)
    }

    private fun initListeners() {
        ivScanBack.setOnClickListener { finish() }

        llScanAlbum.setOnClickListener {
            photoPickerLauncher.launch(AGPhotoPicker.createRequest(AGMediaType.ImageOnly))
        }

        llTorchToggle.setOnClickListener { toggleTorch() }
        ivTorchIcon.setOnClickListener { toggleTorch() }

        llMyQrCode.setOnClickListener {
            if (AGV2UserUtils.isLogin()) {
                AGScanUtils.showAccountQRCode(this)
            } else {
                AGScanUtils.showLoginQRCode(this)
            }
        }
    }

    /**
     * The flag flips before the hardware call. If that call throws, the error is swallowed and the
     * UI still shows nextState; the TorchListener callbacks later reapply whatever state the view
     * reports.
     */
    private fun toggleTorch() {
        val nextState = !isTorchOn
        isTorchOn = nextState
        try {
            if (isTorchOn) {
                barcodeScannerView.setTorchOn()
            } else {
                barcodeScannerView.setTorchOff()
            }
        } catch (_: Exception) {
            // ignore
        }
        updateTorchUi(nextState)
    }

    /**
     * Also writes isTorchOn, so the torch callbacks and onPause keep the flag matching the view.
     * The text is white when on and a translucent white when off.
     */
    private fun updateTorchUi(enabled: Boolean) {
        isTorchOn = enabled
        ivTorchIcon.setImageResource(
            if (enabled) R.drawable.ag_ic_scan_torch_on else R.drawable.ag_ic_scan_torch_off
        )
        ivTorchIcon.setBackgroundResource(
            if (enabled) R.drawable.ag_bg_scan_torch_circle_on else R.drawable.ag_bg_scan_torch_circle
        )
        tvTorchText.setText(
            if (enabled) R.string.ag_scan_torch_turn_off else R.string.ag_scan_torch_turn_on
        )
        tvTorchText.setTextColor(if (enabled) android.graphics.Color.WHITE else 0xB3FFFFFF.toInt())
    }

    override fun onTorchOn() {
        updateTorchUi(true)
    }

    override fun onTorchOff() {
        updateTorchUi(false)
    }

    /**
     * A blocking wait dialog shows while decoding runs in lifecycleScope, so the work is tied to
     * the activity's lifecycle. The dialog closes before either outcome, and a decoded image is
     * always treated as QR_CODE.
     */
    private fun handleSelectedImageUri(uri: Uri) {
        WaitDialog.show(getString(R.string.ag_scan_decoding_image))
        lifecycleScope.launch {
            val result = AGQRCodeDecoder.decodeFromUri(this@AGScanActivity, uri)
            WaitDialog.dismiss()
            result.onSuccess { content ->
                vibrateFeedback()
                handleRecognizedResult(content, BarcodeFormat.QR_CODE)
            }.onFailure {
                Toaster.show(R.string.ag_scan_no_qrcode_found)
            }
        }
    }

    /**
     * Shared by the camera callback and the gallery path.
     */
    private fun handleRecognizedResult(content: String, format: BarcodeFormat) {
        val parsed = AGScanParser.parse(content, format)

        // Account-auth and cloud-ticket codes skip the VIP check and the result sheet: they are
        // returned to the caller, which handles them, and the activity finishes.
        if (parsed.type == AGScanType.ACCOUNT_AUTH || parsed.type == AGScanType.CLOUD_TICKET) {
            returnSuccessResult(content, format)
            return
        }

        // The flag is set, the camera paused and the animation stopped before the VIP check, so no
        // new decodes arrive while the user decides.
        isHandlingResult = true
        barcodeScannerView.pause()
        scanBoxView.stopScanAnimation()

        val featureName = getString(R.string.ag_scan_vip_feature_subject)
        // The first callback resumes scanning, the second shows the parsed result
        AGVipUtils.vipFunction(
            this,
            100,
            featureName,
            UnLockFunctionMode.All,
            {
                resumeScanning()
            },
            {
                // Dismissing the sheet resumes scanning.
                AGScanResultBottomSheetDialog.show(
                    fragmentManager = supportFragmentManager,
                    parsedResult = parsed,
                    onDismissAction = {
                        resumeScanning()
                    }
                )
            }
        )
    }

    /**
     * Clears the flag first so the re-registered callback is accepted, then resumes the camera and
     * re-attaches continuous decoding. Exceptions are ignored.
     */
    private fun resumeScanning() {
        try {
            isHandlingResult = false
            barcodeScannerView.resume()
            scanBoxView.startScanAnimation()
            barcodeScannerView.decodeContinuous(barcodeCallback)
        } catch (_: Exception) {
            // ignore
        }
    }

    /**
     * The caller reads the content under SCAN_RESULT and the format name under SCAN_RESULT_FORMAT;
     * a null format is reported as QR_CODE.
     */
    private fun returnSuccessResult(content: String, format: BarcodeFormat? = null) {
        val data = Intent().apply {
            putExtra("SCAN_RESULT", content)
            putExtra("SCAN_RESULT_FORMAT", (format ?: BarcodeFormat.QR_CODE).name)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Gives a 50 ms one-shot pulse at default amplitude on API 26 and above, and the legacy call
     * below that. It returns silently when there is no vibrator.
     */
    private fun vibrateFeedback() {
        try {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
            if (!vibrator.hasVibrator()) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(50)
            }
        } catch (_: Exception) {
            // ignore
        }
    }

    /**
     * On devices without a light sensor, lightSensor stays null and onResume registers nothing.
     */
    private fun initLightSensor() {
        try {
            sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            lightSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)
        } catch (_: Exception) {
            // ignore
        }
    }

    /**
     * Fires only below 5 lux, with the torch off, and once: the torch button grows to 115% over
     * 280 ms, then shrinks back over 280 ms.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        if (event.sensor.type == Sensor.TYPE_LIGHT) {
            val lux = event.values[0]
            if (lux < 5f && !isTorchOn && !hasPromptedLowLight) {
                hasPromptedLowLight = true
                llTorchToggle.animate()
                    .scaleX(1.15f)
                    .scaleY(1.15f)
                    .setDuration(280)
                    .withEndAction {
                        llTorchToggle.animate().scaleX(1f).scaleY(1f).setDuration(280).start()
                    }
                    .start()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /**
     * capture resumes first. Decoding and the animation restart only when no result is pending, so
     * an open sheet or VIP prompt is not disturbed.
     */
    override fun onResume() {
        super.onResume()
        capture.onResume()
        if (!isHandlingResult) {
            scanBoxView.startScanAnimation()
            barcodeScannerView.decodeContinuous(barcodeCallback)
        }
        lightSensor?.let { sensor ->
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    /**
     * The torch is switched off and the button reset so the screen returns with the torch off. The
     * sensor is unregistered so updates stop while the screen is not in front.
     */
    override fun onPause() {
        if (isTorchOn) {
            barcodeScannerView.setTorchOff()
            updateTorchUi(false)
        }
        capture.onPause()
        scanBoxView.stopScanAnimation()
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    /**
     * The CaptureManager is released along with the activity.
     */
    override fun onDestroy() {
        capture.onDestroy()
        super.onDestroy()
    }

    /**
     * Lets CaptureManager keep its own state across recreation; initializeFromIntent reads it
     * back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    /**
     * Forwarded so CaptureManager can react to the camera permission outcome.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The barcode view gets the first chance at key events; keys it does not consume fall through
     * to default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
