package com.lanlazo.renbedex.workflow.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources

import com.google.android.material.textview.MaterialTextView
import com.lanlazo.renbedex.workflow.R

import imaging.toBitmap

/**
 * A view that displays text along with graphics, animation, and sound. The view uses a string
 * resource for the view's textual content, a visual element, such as a drawable or animated vector
 * drawable, that can be rendered on the leading edge of the text, and a sound that plays when the
 * view is shown, either with or without accompanying vibration.
 */
internal class SuccessView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = R.style.RenbeDexSuccessViewStyle
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val textView: MaterialTextView

    /**
     * The animation is held and run by the text view, so this view itself always reports no
     * animation.
     */
    @MainThread
    override fun getAnimation(): Animation? {
        return null
    }

    @MainThread
    override fun setAnimation(animation: Animation?) {
        textView.animation = animation
    }

    /**
     * Shows the text and drawable in this view and renders any associated animations and sounds.
     * @param callback A listener that receives a callback when the animation completes.
     */
    @MainThread
    fun show(callback: () -> Unit) {
        visibility = View.VISIBLE

        // A null or blank content description falls back to the displayed text for the
        // announcement.
        val accessibilityText = if (contentDescription?.isBlank() == false) contentDescription else text
        textView.announceForAccessibility(accessibilityText)

        if (vibrate) {
            vibrateOnce()
        }
        soundUri?.let {
            playSound(Uri.parse(it))
        }
        // With no animation set, the callback runs right away, before this method returns.
        textView.animation?.also {
            textView.startAnimation(it)
            it.setAnimationListener(CallbackAnimationListener(callback))
        } ?: callback()
    }

    @get:MainThread
    @set:MainThread
    var drawable: Drawable? = null
        set(value) {
            // The scaled copy goes to the text view, while the field keeps the unscaled drawable
            // so that later rescales start from the original.
            applyScaledDrawable(value)
            field = value
            postInvalidate()
        }

    @DrawableRes
    var drawableId = 0
        set(value) {
            field = value
            // A resource id of 0 means no drawable.
            drawable = if (field == 0) {
                null
            } else {
                AppCompatResources.getDrawable(context, field)
            }
        }

    @get:Px
    var drawablePadding = resources.getDimension(R.dimen.renbedex_success_view_drawable_padding_default).toInt()
        set(value) {
            field = value
            (textView as TextView).compoundDrawablePadding = field
        }

    var soundUri: String? = null

    @get:MainThread
    @set:MainThread
    var text: CharSequence = ""
        set(value) {
            field = value
            (textView as TextView).text = field
        }

    @get:StyleRes
    var textAppearanceId = 0
        set(value) {
            field = value
            (textView as TextView).setTextAppearance(field)
        }

    var vibrate = false

    init {
        // Inflating with this view as root attaches the layout to it, so the message view is
        // looked up inside this view.
        textView = LayoutInflater.from(context).inflate(R.layout.renbedex_success_view, this)
                .findViewById(R.id.successViewMessage)

        context.theme.obtainStyledAttributes(attrs,
                R.styleable.SuccessView,
                defStyleAttr, defStyleRes).apply {
            try {
                // An animation resource id of 0 leaves the text unanimated.
                getResourceId(R.styleable.SuccessView_renbedexAnimation, 0).also {
                    textView.animation = if (it == 0) null else AnimationUtils.loadAnimation(context, it)
                }

                // The drawable is scaled to the text size at this point, before the text
                // appearance below can change it. The first onSizeChanged rescales it to the final
                // size.
                drawableId = getResourceId(R.styleable.SuccessView_renbedexDrawableStart, 0)
                text = getText(R.styleable.SuccessView_android_text) ?: ""

                textAppearanceId = getResourceId(R.styleable.SuccessView_android_textAppearance, R.style.RenbeDexSuccessTextDefaultStyle)

                drawablePadding = getDimension(R.styleable.SuccessView_renbedexDrawablePadding, resources.getDimension(R.dimen.renbedex_success_view_padding_drawable)).toInt()
                vibrate = getBoolean(R.styleable.SuccessView_renbedexVibrate, false)
                // A value given for the attribute, even an empty one, replaces the bundled sound.
                // An empty value leaves soundUri null, so no sound plays.
                soundUri = if (hasValueOrEmpty(R.styleable.SuccessView_renbedexSoundUri)) {
                    getString(R.styleable.SuccessView_renbedexSoundUri)
                } else {
                    "android.resource://${context.packageName}/${R.raw.renbedex_success}"
                }
            } finally {
                // Runs in finally so the TypedArray is recycled even if a lookup throws.
                recycle()
            }
        }
    }

    private fun vibrateOnce() {
        // Vibration is skipped only in silent mode. Vibrate and normal ringer modes both vibrate.
        if (context.isRingerAudible()) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val duration = resources.getInteger(R.integer.renbedex_success_vibrate_duration).toLong()
            if (vibrator.hasVibrator()) {
                // VibrationEffect needs API 26. Older devices use the deprecated duration-only
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(duration)
                }
            }
        }
    }

    /**
     * Scales the text drawable for optimal display. The drawable is resized to the text size of the
     * text view and applied to the view by setting its compound drawable property. If the drawable
     * is null, then no drawable is applied.
     * @param drawable The drawable to scale and use.
     */
    private fun applyScaledDrawable(drawable: Drawable?) {
        // The icon is forced square at the text size in pixels, so aspect ratio is not kept. For
        // example, a 48 px text size gives a 48×48 bitmap.
        val dr = drawable?.toBitmap()

        if (dr != null) {
            val textSize = textView.textSize.toInt()
            val scaledDrawable = BitmapDrawable(resources, Bitmap.createScaledBitmap(dr, textSize, textSize, true))
            textView.setCompoundDrawablesWithIntrinsicBounds(scaledDrawable, null, null, null)
        }
    }

    private fun playSound(soundUri: Uri) {
        // Sound plays only in normal ringer mode. In vibrate mode, show() vibrates without sound.
        if (!context.isRingerNormal()) {
            return
        }

        // If create returns null, nothing plays and no error is raised.
        MediaPlayer.create(context, soundUri)?.also { player ->
            startPlayer(player)
            // The player releases itself once playback completes, and no reference to it is kept.
            player.setOnCompletionListener(::releasePlayer)
        }
    }

    @Suppress("Deprecation")
    private fun startPlayer(player: MediaPlayer) {
        player.start()
    }

    @Suppress("Deprecation")
    private fun releasePlayer(player: MediaPlayer) {
        player.release()
    }

    // True when the ringer is in vibrate or normal mode.
    private fun Context.isRingerAudible(): Boolean {
        val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return manager.ringerMode == AudioManager.RINGER_MODE_VIBRATE || manager.ringerMode == AudioManager.RINGER_MODE_NORMAL
    }

    private fun Context.isRingerNormal(): Boolean {
        return (getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode == AudioManager.RINGER_MODE_NORMAL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reapply the scaled drawable after a size change.
        applyScaledDrawable(drawable)
    }

    /**
     * A listener that forwards callback events to a lambda function.
     */
    private class CallbackAnimationListener(
            private val callback: () -> Unit
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) = Unit

        override fun onAnimationEnd(animation: Animation?) = callback()

        /**
         * An infinitely repeating animation never ends, so the callback fires on every repeat and
         * may run more than once.
         */
        override fun onAnimationRepeat(animation: Animation?) {
            if (animation?.repeatCount == Animation.INFINITE) {
                callback()
            }
        }
    }
}
