/*
 * Edits one stored flashcard. initViews loads the card whose id arrives in the "extra_card_id"
 * extra, fills the front and back text fields and images, and tints the card with its set's color.
 * Images reach the cropper by one of two paths: the cropper's own source picker, or a drawing
 * screen whose returned bytes are written to a temp file and then cropped. photoSide is set before
 * the picker dialog opens and decides which side the crop result goes to, and updatePhotoViews
 * redraws both sides from the Uri and byte fields. Per-side text sizes live in four fields and are
 * edited in a slider dialog; they are written to the card, together with the texts and images, in
 * one transaction on dataRepository.realm when Done is pressed.
 */
package net.zalrenor.app.features.cardupdating

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import injection.BaseCardUpdatingActivity
import butterknife.BindView
import butterknife.OnClick
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.divyanshu.draw.activity.DrawingActivity
import com.google.android.material.button.MaterialButton
import com.bumptech.glide.Glide
import net.zalrenor.flashcardmaker.R
import utils.ColorUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class CardUpdatingActivity : BaseCardUpdatingActivity() {

    @BindView(R.id.btnDone)
    lateinit var btnDone: Button

    @BindView(R.id.btnRemoveImageBack)
    lateinit var btnRemoveImageBack: ImageButton

    @BindView(R.id.btnRemoveImageFront)
    lateinit var btnRemoveImageFront: ImageButton

    @BindView(R.id.edtBackMain)
    lateinit var edtBackMain: EditText

    @BindView(R.id.edtBackSub)
    lateinit var edtBackSub: EditText

    @BindView(R.id.edtFrontMain)
    lateinit var edtFrontMain: EditText

    @BindView(R.id.edtFrontSub)
    lateinit var edtFrontSub: EditText

    @BindView(R.id.ivPhotoBack)
    lateinit var ivPhotoBack: AppCompatImageView

    @BindView(R.id.ivPhotoFront)
    lateinit var ivPhotoFront: AppCompatImageView

    @BindView(R.id.laCardBack)
    lateinit var laCardBack: RelativeLayout

    @BindView(R.id.laCardFront)
    lateinit var laCardFront: RelativeLayout

    @BindView(R.id.laPhotoBack)
    lateinit var laPhotoBack: CardView

    @BindView(R.id.laPhotoFront)
    lateinit var laPhotoFront: CardView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.viewSwitcher)
    lateinit var viewSwitcher: ViewSwitcher

    /**
     * Uri of the latest crop result for the front. It outranks frontImageBytes in updatePhotoViews
     * and is decoded into bytes only when Done is pressed.
     */
    private var frontImageUri: Uri? = null
    private var backImageUri: Uri? = null
    /**
     * Front image as bytes. It starts as the card's frontImage, is set to null by the remove
     * button, and is replaced by the encoded crop at save time; this is the value written to
     * card.frontImage.
     */
    private var frontImageBytes: ByteArray? = null
    private var backImageBytes: ByteArray? = null

    /**
     * Per-side text sizes in sp, loaded from the card at the end of initViews and saved back on
     * Done. 0 means the repository's size applies: with a repository size of 24, a value of 0
     * shows 24 sp, while a value of 18 shows 18 sp.
     */
    private var frontMainTextSize = 0

    private var frontSubTextSize = 0

    private var backMainTextSize = 0

    private var backSubTextSize = 0

    /**
     * Which side the next crop result belongs to: 0 is front, 1 is back, and -1 means nothing has
     * been picked yet. The crop callback only checks for 0, so any other value, including -1,
     * targets the back.
     */
    private var photoSide = -1

    companion object {

        // A text size of 0 means the size from the settings is used
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Opens a dialog with four sliders, one per text field, whose previews use the same
     * 0-means-default rule as applyTextSizes. Releasing a slider changes the size field right
     * away, but the edit texts only pick up the new sizes when the dialog is dismissed, and
     * nothing reaches the card until Done.
     */
    @OnClick
    fun onChangeTextSize() {
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.dialog_text_size)
        val tvFrontMain = dialog.getCustomView().findViewById<TextView>(R.id.tvFrontMain)
        val tvFrontSub = dialog.getCustomView().findViewById<TextView>(R.id.tvFrontSub)
        val tvBackMain = dialog.getCustomView().findViewById<TextView>(R.id.tvBackMain)
        val tvBackSub = dialog.getCustomView().findViewById<TextView>(R.id.tvBackSub)
        val sbFrontMain = dialog.getCustomView().findViewById<SeekBar>(R.id.sbFrontMain)
        val sbFrontSub = dialog.getCustomView().findViewById<SeekBar>(R.id.sbFrontSub)
        val sbBackMain = dialog.getCustomView().findViewById<SeekBar>(R.id.sbBackMain)
        val sbBackSub = dialog.getCustomView().findViewById<SeekBar>(R.id.sbBackSub)
        sbFrontMain.progress = frontMainTextSize
        sbFrontSub.progress = frontSubTextSize
        sbBackMain.progress = backMainTextSize
        sbBackSub.progress = backSubTextSize

        // Declared locally so it can reach the dialog's preview TextViews. It runs once for the
        // starting values and again after each slider release.
        fun applySizes() {
            tvFrontMain.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (frontMainTextSize == DEFAULT_VALUE) dataRepository.frontMainTextSize.toFloat() else frontMainTextSize.toFloat()
            )

            tvFrontSub.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (frontSubTextSize == DEFAULT_VALUE) dataRepository.frontSubTextSize.toFloat() else frontSubTextSize.toFloat()
            )

            tvBackMain.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (backMainTextSize == DEFAULT_VALUE) dataRepository.backMainTextSize.toFloat() else backMainTextSize.toFloat()
            )

            tvBackSub.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (backSubTextSize == DEFAULT_VALUE) dataRepository.backSubTextSize.toFloat() else backSubTextSize.toFloat()
            )
        }

        applySizes()

        val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
            // Left empty, so the previews change only when a drag ends, not while the thumb moves.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Very small values snap back to the default size
                if (seekBar.progress < 5) seekBar.progress = 0
                // Each slider's id selects the one size field it owns. For example, releasing
                // sbBackSub at 3 snaps it to 0, stores 0 in backSubTextSize, and the preview falls
                // back to dataRepository.backSubTextSize.
                when (seekBar.id) {
                    R.id.sbFrontMain -> {
                        frontMainTextSize = sbFrontMain.progress
                    }

                    R.id.sbFrontSub -> {
                        frontSubTextSize = sbFrontSub.progress
                    }

                    R.id.sbBackMain -> {
                        backMainTextSize = sbBackMain.progress
                    }

                    R.id.sbBackSub -> {
                        backSubTextSize = sbBackSub.progress
                    }
                }
                applySizes()
            }
        }
        sbFrontMain.setOnSeekBarChangeListener(seekBarListener)
        sbFrontSub.setOnSeekBarChangeListener(seekBarListener)
        sbBackMain.setOnSeekBarChangeListener(seekBarListener)
        sbBackSub.setOnSeekBarChangeListener(seekBarListener)
        // Copies the chosen sizes onto the card's edit texts however the dialog is closed.
        dialog.onDismiss {
            applyTextSizes()
        }
        dialog.show()
    }

    @OnClick
    fun onFlip() {
        // The ViewSwitcher alternates between its children, so each tap shows the other side of
        // the card.
        viewSwitcher.showNext()
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires. On success the cropped image's Uri goes to the side
     * named by photoSide and both photo views refresh; on error only a log line is written and no
     * field changes.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) {
        if (it.error == null) {
            val uriContent = it.uriContent
            val uriFilePath = it.getUriFilePath(this)

            Log.e("xxx", "uri content => $uriContent")
            Log.e("xxx", "uri FilePath => $uriFilePath")
            if (photoSide == 0) {
                frontImageUri = uriContent
            } else {
                backImageUri = uriContent
            }
            updatePhotoViews()
        } else {
            Log.e("xxx", "loi ${it.error}")
        }
    }

    @OnClick
    fun onSelectPhotoBack() {
        // photoSide must be set before the dialog opens, because the crop result reads it when it
        // arrives, possibly only after both the drawing screen and the cropper have run.
        photoSide = 1
        showImagePickerDialog()
    }

    @OnClick
    fun onSelectPhotoFront() {
        photoSide = 0
        showImagePickerDialog()
    }

    override fun initViews() {
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.setTitle(R.string.card_edit_title)
        // Both lookups use !!, so a missing extra or an unknown card id throws here and the screen
        // does not open.
        val cardId = intent.getStringExtra("extra_card_id")!!
        val card = dataRepository.findCardById(cardId)!!
        val set = dataRepository.findSetById(card.setId)

        // The image bytes are copied into fields so that the remove buttons and crop results can
        // change them without touching the card until Done.
        frontImageBytes = card.frontImage
        backImageBytes = card.backImage
        // When no set is found, the subtitle and backgrounds keep their layout values.
        if (set != null) {
            toolbar.subtitle = ""
            var cardColor = set.cardColor
            // In night mode the set's own color is replaced by dark gray, so set.cardColor is only
            // used in light mode.
            val nightModeFlags = resources.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                cardColor = ColorUtils.adjustColor(Color.DKGRAY, 0.6f)
            }
            // The front uses the color as is, while the back layout and the back photo frame both
            // get it through ColorUtils.adjustColor with 0.6f; the front photo frame is not tinted
            // here.
            laCardFront.setBackgroundColor(cardColor)
            laCardBack.setBackgroundColor(ColorUtils.adjustColor(cardColor, 0.6f))
            laPhotoBack.setCardBackgroundColor(ColorUtils.adjustColor(cardColor, 0.6f))
        }
        edtFrontMain.setText(card.frontMain)
        edtFrontSub.setText(card.frontSub)
        val frontImage = card.frontImage
        if (frontImage != null) {
            btnRemoveImageFront.visibility = View.VISIBLE
            Glide.with(this).asBitmap()
                .load(frontImage)
                .into(ivPhotoFront)
        }
        edtBackMain.setText(card.backMain)
        edtBackSub.setText(card.backSub)
        val backImage = card.backImage
        if (backImage != null) {
            btnRemoveImageBack.visibility = View.VISIBLE
            Glide.with(this).asBitmap()
                .load(backImage)
                .into(ivPhotoBack)
        }

        btnDone.setOnClickListener {
            // The check runs on untrimmed text and needs only one of the two main fields. So a
            // card with only a back main text passes, and whitespace-only input also passes but is
            // saved as an empty string after trim.
            if (edtFrontMain.text.toString().isEmpty() && edtBackMain.text.toString().isEmpty()) {
                Toast.makeText(this, R.string.card_adding_missing_data, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val frontMain = edtFrontMain.text.toString().trim()
            val frontSub = edtFrontSub.text.toString().trim()
            val backMain = edtBackMain.text.toString().trim()
            val backSub = edtBackSub.text.toString().trim()
            // A picked Uri replaces the card's stored front bytes only at save time; without a new
            // Uri the bytes loaded in initViews, or null after removal, are written unchanged.
            frontImageUri?.let {
                val width = 600
                val height = 600
                // use closes the stream once decoding ends. The bitmap is then scaled to 600 by
                // 600 whatever its shape, which keeps the proportions of crops made with the fixed
                // 1:1 ratio.
                val imgFrontBitmap = contentResolver.openInputStream(it).use { stream -> BitmapFactory.decodeStream(stream) }
                val bitmap = Bitmap.createScaledBitmap(imgFrontBitmap, width, height, true)
                val os = ByteArrayOutputStream()
                // PNG is lossless, so Android ignores the quality value of 90 for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, os)
                frontImageBytes = os.toByteArray()
            }
            backImageUri?.let {
                val width = 600
                val height = 600
                val imgBackBitmap = contentResolver.openInputStream(it).use { stream -> BitmapFactory.decodeStream(stream) }
                val bitmap = Bitmap.createScaledBitmap(imgBackBitmap, width, height, true)
                val os = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, os)
                backImageBytes = os.toByteArray()
            }

            // All ten card fields change between beginTransaction and commitTransaction, and the
            // screen closes only after the commit. If decoding above throws, this block is never
            // reached and the card stays unchanged.
            dataRepository.realm.run {
                beginTransaction()
                card.frontImage = frontImageBytes
                card.frontMain = frontMain
                card.frontSub = frontSub
                card.backImage = backImageBytes
                card.backMain = backMain
                card.backSub = backSub
                card.frontMainTextSize = frontMainTextSize
                card.frontSubTextSize = frontSubTextSize
                card.backMainTextSize = backMainTextSize
                card.backSubTextSize = backSubTextSize
                commitTransaction()
                finish()
            }
        }
        // Clearing both the Uri and the bytes makes updatePhotoViews show the placeholder, and
        // null is written to card.frontImage on Done.
        btnRemoveImageFront.setOnClickListener {
            frontImageUri = null
            frontImageBytes = null
            updatePhotoViews()
        }
        btnRemoveImageBack.setOnClickListener {
            backImageUri = null
            backImageBytes = null
            updatePhotoViews()
        }
        // The sizes are loaded last, after the listeners are set. applyTextSizes then runs once,
        // so the edit texts open at the card's sizes or at the defaults.
        frontMainTextSize = card.frontMainTextSize
        frontSubTextSize = card.frontSubTextSize
        backMainTextSize = card.backMainTextSize
        backSubTextSize = card.backSubTextSize
        applyTextSizes()
    }

    /**
     * Each side shows its new Uri image, else its stored image, and otherwise the placeholder with
     * its remove button hidden.
     */
    private fun updatePhotoViews() {
        (frontImageUri ?: frontImageBytes)?.let { image ->
            btnRemoveImageFront.visibility = View.VISIBLE
            // Glide receives either a Uri or a ByteArray here, whichever the elvis operator
            // picked.
            Glide.with(ivPhotoFront).asBitmap().load(image).into(ivPhotoFront)
        } ?: run {
            ivPhotoFront.setImageResource(R.drawable.image_placeholder_square)
            btnRemoveImageFront.visibility = View.GONE
        }

        (backImageUri ?: backImageBytes)?.let { image ->
            btnRemoveImageBack.visibility = View.VISIBLE
            Glide.with(ivPhotoBack).asBitmap().load(image).into(ivPhotoBack)
        } ?: run {
            ivPhotoBack.setImageResource(R.drawable.image_placeholder_square)
            btnRemoveImageBack.visibility = View.GONE
        }
    }

    /**
     * Offers two sources. The takePhoto button starts the cropper, and the draw button opens
     * DrawingActivity with request code 122, which onActivityResult matches. Each button starts
     * its source first and then dismisses the dialog.
     */
    private fun showImagePickerDialog() {
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.dialog_image_menu)
        val takePhoto = dialog.getCustomView().findViewById<MaterialButton>(R.id.btnTakePhoto)
        val draw = dialog.getCustomView().findViewById<MaterialButton>(R.id.btnDraw)

        // Without a source image the cropper asks for one
        takePhoto.setOnClickListener {
            startCrop(null)
            dialog.dismiss()
        }
        draw.setOnClickListener {
            val drawingIntent = Intent(this, DrawingActivity::class.java)
            startActivityForResult(drawingIntent, 122)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Both branches use the same square crop options (guidelines on, fixed 1:1 ratio) and differ
     * only in whether a source Uri is passed.
     */
    private fun startCrop(uri: Uri?) {
        uri?.let {
            cropImage.launch(
                CropImageContractOptions(it, CropImageOptions(
                    guidelines = CropImageView.Guidelines.ON,
                    aspectRatioX = 1, aspectRatioY = 1, fixAspectRatio = true
                ))
            )
        } ?: run {
            cropImage.launch(
                CropImageContractOptions(null, CropImageOptions(
                    guidelines = CropImageView.Guidelines.ON,
                    aspectRatioX = 1, aspectRatioY = 1, fixAspectRatio = true
                ))
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 122 and RESULT_OK are handled, and a result without a
        // "bitmap" extra is ignored.
        if (requestCode == 122) {
            if (resultCode == RESULT_OK) {
                data?.getByteArrayExtra("bitmap")?.let {
                    // The cropper is launched with a Uri rather than bytes, so the drawing's bytes
                    // are first written to a temp file in the default temp directory, with
                    // photoSide in the name prefix. The file's Uri then takes the same crop path
                    // as an image picked through the takePhoto button.
                    val file = File.createTempFile("img$photoSide", "jpg", null)
                    val fos = FileOutputStream(file)
                    fos.write(it)
                    fos.close()
                    startCrop(Uri.fromFile(file))
                }
            }
        }
    }

    /**
     * Applies the same size rule as the dialog's previews to the four edit texts. It is called at
     * the end of initViews and whenever the size dialog is dismissed.
     */
    private fun applyTextSizes() {
        edtFrontMain.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (frontMainTextSize == DEFAULT_VALUE) dataRepository.frontMainTextSize.toFloat() else frontMainTextSize.toFloat()
        )

        edtFrontSub.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (frontSubTextSize == DEFAULT_VALUE) dataRepository.frontSubTextSize.toFloat() else frontSubTextSize.toFloat()
        )

        edtBackMain.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (backMainTextSize == DEFAULT_VALUE) dataRepository.backMainTextSize.toFloat() else backMainTextSize.toFloat()
        )

        edtBackSub.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (backSubTextSize == DEFAULT_VALUE) dataRepository.backSubTextSize.toFloat() else backSubTextSize.toFloat()
        )
    }

    override fun initListeners() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_card_adding
    }
}
