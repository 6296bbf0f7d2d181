/*
 * Lets the user compose one new flashcard and store it in the set named by the intent extras. An
 * image arrives through a square crop. It comes either from the cropper's own source picker or
 * from a drawing, which is written to a cache file and then cropped. The side being edited is held
 * in photoSide from the picker menu until the crop result arrives. Text sizes stay in textSizes
 * until saving, and applyTextSizes applies them to both the dialog previews and the editors. Done
 * turns the pending image Uris into PNG bytes, inserts the Card in a Realm write transaction, logs
 * an analytics event and hands over to the interstitial ad.
 */
package net.zalrenor.app.features.ixderex

import ads.InterstitialAdManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.divyanshu.draw.activity.DrawingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import ixderex.wiring.AdClosedListener
import ixderex.wiring.IxdeRexBaseActivity
import net.zalrenor.app.data.models.Card
import net.zalrenor.flashcardmaker.R
import preferences.PreferenceHelper
import utils.ColorUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

/**
 * The card-adding screen, on the layout the card editor uses: front and back texts, per-card text
 * sizes and images; Done saves a new card in the set given by "extra_group_id" and "extra_set_id".
 */
class IxdeRexActivity : IxdeRexBaseActivity() {

    lateinit var toolbar: Toolbar
    lateinit var laPhotoFront: FrameLayout
    lateinit var ivPhotoFront: AppCompatImageView
    lateinit var btnRemoveImageFront: ImageButton
    lateinit var laPhotoBack: CardView
    lateinit var ivPhotoBack: AppCompatImageView
    lateinit var btnRemoveImageBack: ImageButton
    lateinit var viewSwitcher: ViewSwitcher
    lateinit var laCardFront: RelativeLayout
    lateinit var laCardBack: RelativeLayout
    lateinit var edtFrontMain: EditText
    lateinit var edtFrontSub: EditText
    lateinit var edtBackMain: EditText
    lateinit var edtBackSub: EditText
    lateinit var btnDone: Button

    lateinit var preferenceHelper: PreferenceHelper
    lateinit var firebaseAnalytics: FirebaseAnalytics

    // Newly cropped images, not yet saved.
    private var frontImageUri: Uri? = null
    private var backImageUri: Uri? = null

    // Front main, front sub, back main, back sub in sp; 0 means the size from the settings.
    private val textSizes = IntArray(4)

    // 0 for the front, 1 for the back: the side the crop result goes to.
    private var photoSide = -1

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is started; later launches from click handlers reuse it.
     * Any photoSide other than 0, including the initial -1, sends the result to the back. A result
     * with an error leaves both images as they were.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) {
        if (it.error == null) {
            if (photoSide == 0) frontImageUri = it.uriContent else backImageUri = it.uriContent
            updatePhotoViews()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_card_adding

    override fun initViews() {
        toolbar.setNavigationOnClickListener { finish() }
        // Both extras are required: if one is missing, !! throws and the screen fails to open.
        // Both ids are copied unchanged into the new card.
        val groupId = intent.getStringExtra("extra_group_id")!!
        val setId = intent.getStringExtra("extra_set_id")!!
        // An unknown set id skips the colouring and keeps the layout's own colours; adding a card
        // still works.
        dataRepository.findSetById(setId)?.let { set ->
            var cardColor = set.cardColor
            // Night mode uses dark gray instead of the set's colour, as on the other card screens.
            if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                cardColor = ColorUtils.adjustColor(Color.DKGRAY, 0.6f)
            }
            laCardFront.setBackgroundColor(cardColor)
            // The back side and the back photo frame share one colour, derived from the front
            // colour.
            laCardBack.setBackgroundColor(ColorUtils.adjustColor(cardColor, 0.6f))
            laPhotoBack.setCardBackgroundColor(ColorUtils.adjustColor(cardColor, 0.6f))
        }
        btnRemoveImageFront.setOnClickListener {
            frontImageUri = null
            updatePhotoViews()
        }
        btnRemoveImageBack.setOnClickListener {
            backImageUri = null
            updatePhotoViews()
        }
        btnDone.setOnClickListener {
            // A card needs text in at least one of the two main fields; sub fields and images are
            // optional, so a card with only a front main word is accepted.
            if (edtFrontMain.text.toString().isEmpty() && edtBackMain.text.toString().isEmpty()) {
                Toast.makeText(this, R.string.card_adding_missing_data, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val now = System.currentTimeMillis()
            // A new card starts in the first Leitner box, due one day from now.
            val card = Card(UUID.randomUUID().toString(), groupId, setId, toPng(frontImageUri), toPng(backImageUri), now,
                edtFrontMain.text.toString().trim(), edtFrontSub.text.toString().trim(),
                edtBackMain.text.toString().trim(), edtBackSub.text.toString().trim(),
                0, 0, 0, 0, 0, now + DateUtils.DAY_IN_MILLIS, now, textSizes[0], textSizes[1], textSizes[2], textSizes[3], 0)
            // Realm allows insert only inside a write transaction, and the new card becomes
            // visible to other queries once it is committed.
            dataRepository.realm.beginTransaction()
            dataRepository.realm.insert(card)
            dataRepository.realm.commitTransaction()
            val bundle = Bundle()
            // The analytics item name is the trimmed front main text, which is empty for a card
            // that only has back text.
            bundle.putString("item_name", card.frontMain)
            firebaseAnalytics.logEvent("add_card", bundle)
            // The screen closes once the ad manager reports back.
            InterstitialAdManager.instance?.showAd(this, AdClosedListener(this))
        }
        // Both Uris start null, so the first display shows placeholders and hides both remove
        // buttons.
        updatePhotoViews()
        // The editors are passed in the same order as textSizes, since applyTextSizes matches
        // views to sizes by index.
        applyTextSizes(listOf(edtFrontMain, edtFrontSub, edtBackMain, edtBackSub))
    }

    override fun initListeners() {
    }

    /**
     * A ViewSwitcher holds two children, so each call toggles between the front and back editors.
     */
    fun onFlip() {
        viewSwitcher.showNext()
    }

    /**
     * The side is recorded before the menu opens, because the crop result arrives later and reads
     * photoSide to know where the image goes.
     */
    fun onSelectPhotoFront() {
        photoSide = 0
        showImagePickerDialog()
    }

    fun onSelectPhotoBack() {
        photoSide = 1
        showImagePickerDialog()
    }

    fun onChangeTextSize() {
        val dialog = MaterialDialog(this).customView(R.layout.dialog_text_size)
        val view = dialog.getCustomView()
        val previews = listOf(R.id.tvFrontMain, R.id.tvFrontSub, R.id.tvBackMain, R.id.tvBackSub)
            .map { view.findViewById<TextView>(it) }
        listOf(R.id.sbFrontMain, R.id.sbFrontSub, R.id.sbBackMain, R.id.sbBackSub).forEachIndexed { i, id ->
            val seekBar = view.findViewById<SeekBar>(id)
            // The bar opens at the stored override, so an override of 0 puts it at the start even
            // though the text uses the settings size.
            seekBar.progress = textSizes[i]
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Very small values snap back to the settings size.
                    if (seekBar.progress < 5) seekBar.progress = 0
                    // Example: releasing the bar at 3 stores 0, and that preview falls back to the
                    // settings size. Releasing it at 14 stores 14, and that preview shows 14sp.
                    textSizes[i] = seekBar.progress
                    applyTextSizes(previews)
                }
            })
        }
        // The previews show the current sizes before any bar is moved.
        applyTextSizes(previews)
        // The editors pick up the new sizes only when the dialog closes; until then only the
        // previews change.
        dialog.onDismiss { applyTextSizes(listOf(edtFrontMain, edtFrontSub, edtBackMain, edtBackSub)) }
        dialog.show()
    }

    private fun applyTextSizes(views: List<TextView>) {
        // The settings sizes are read on every call, so a changed setting takes effect the next
        // time sizes are applied.
        val settingSizes = intArrayOf(dataRepository.frontMainTextSize, dataRepository.frontSubTextSize,
            dataRepository.backMainTextSize, dataRepository.backSubTextSize)
        // A zero override falls back to the settings size. With frontMainTextSize 24 and
        // textSizes[0] 0, the front main text is 24sp; with textSizes[0] 18, it is 18sp.
        views.forEachIndexed { i, view ->
            val size = if (textSizes[i] == 0) settingSizes[i] else textSizes[i]
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        }
    }

    private fun updatePhotoViews() {
        showPhoto(frontImageUri, ivPhotoFront, btnRemoveImageFront)
        showPhoto(backImageUri, ivPhotoBack, btnRemoveImageBack)
    }

    private fun showPhoto(uri: Uri?, imageView: AppCompatImageView, btnRemove: ImageButton) {
        // A chosen image shows its remove button. Without one, the placeholder stands in and the
        // button is gone, so there is nothing to remove.
        if (uri != null) {
            btnRemove.visibility = View.VISIBLE
            Glide.with(imageView).asBitmap().load(uri).into(imageView)
        } else {
            imageView.setImageResource(R.drawable.image_placeholder_square)
            btnRemove.visibility = View.GONE
        }
    }

    // The cropped image scaled to 600x600 (the cropper keeps 1:1) as PNG bytes.
    private fun toPng(uri: Uri?): ByteArray? {
        // No pending image gives null bytes, and the card stores null for that side.
        if (uri == null) return null
        // use closes the stream whether decoding succeeds or throws.
        val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        val os = ByteArrayOutputStream()
        Bitmap.createScaledBitmap(bitmap, 600, 600, true).compress(Bitmap.CompressFormat.PNG, 90, os)
        return os.toByteArray()
    }

    private fun showImagePickerDialog() {
        val dialog = MaterialDialog(this).customView(R.layout.dialog_image_menu)
        // Each menu entry starts its next step and then closes the menu; photoSide was already set
        // by the caller.
        dialog.getCustomView().findViewById<View>(R.id.btnTakePhoto).setOnClickListener {
            startCrop(null)
            dialog.dismiss()
        }
        dialog.getCustomView().findViewById<View>(R.id.btnDraw).setOnClickListener {
            // Request code 122 must match the check in onActivityResult, or the drawing is never
            // cropped.
            startActivityForResult(Intent(this, DrawingActivity::class.java), 122)
            dialog.dismiss()
        }
        dialog.show()
    }

    // Without a source image the cropper asks for one.
    private fun startCrop(uri: Uri?) {
        cropImage.launch(CropImageContractOptions(uri, CropImageOptions(
            guidelines = CropImageView.Guidelines.ON,
            aspectRatioX = 1, aspectRatioY = 1, fixAspectRatio = true
        )))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // The drawing comes back as PNG bytes and goes through the cropper like a photo.
        if (requestCode == 122 && resultCode == RESULT_OK) {
            // A result without the bitmap extra is ignored.
            data?.getByteArrayExtra("bitmap")?.let {
                // The prefix carries the side, for example img0 for the front and img1 for the
                // back. createTempFile adds a unique part, so repeated drawings get separate
                // files.
                val file = File.createTempFile("img$photoSide", ".png", cacheDir)
                file.writeBytes(it)
                startCrop(Uri.fromFile(file))
            }
        }
    }
}
