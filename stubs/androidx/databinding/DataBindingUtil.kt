// Stand-in for Android's data binding runtime (not served here): inflate gives the binding of the
// one data-bound layout, as the compiler's generated mapper would.
package androidx.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.guilin.library.R
import com.guilin.library.databinding.FrameCustomLayoutMyDialogBinding

object DataBindingUtil {
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean
    ): T {
        val root = inflater.inflate(layoutId, parent, attachToParent)
        return when (layoutId) {
            R.layout.frame_custom_layout_my_dialog -> FrameCustomLayoutMyDialogBinding(root)
            else -> throw IllegalArgumentException("no binding for layout $layoutId")
        } as T
    }
}
