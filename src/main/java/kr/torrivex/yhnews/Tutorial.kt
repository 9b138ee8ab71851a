/*
 * Shows a full-screen tutorial image that closes on any tap. On API 35 and later it draws behind
 * the system bars and applies window insets through MultiConverter(16). On large screens it loads
 * the large tutorial drawable into the image view with Glide. Otherwise the image set in the
 * layout stays.
 */
package kr.torrivex.yhnews

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import app.convert.MultiConverter
import app.binding.ImageBaseBinding
import app.weburl.WebUrlUtils

class Tutorial : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ImageBaseBinding>(this, R.layout.item_tutorial)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(this.window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, MultiConverter(16))
        }
        // A tap anywhere on the guide closes it; MainWeb, which opened it, goes on to the notice
        // popups.
        binding.clickListener = View.OnClickListener { finish() }
        // Pushes the click listener into the bound views right away.
        binding.invalidateAll()
        val imageView = binding.imageView
        if (WebUrlUtils.isLargeScreen(this)) {
            Glide.with(this)
                .load(R.drawable.image_tutorial_large)
                .into(imageView)
        }
    }
}
