/*
 * Wraps an AppCompat AlertDialog around a data-bound layout with a title, a message and two
 * buttons. The constructor inflates the binding, builds the dialog, passes the texts and the title
 * visibility into the binding, and wires both buttons. show() displays the dialog and widens its
 * window to the screen width. Either button dismisses the dialog before running its optional
 * callback.
 */
package app.ui.dialog

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.prefs.ScreenUtil
import com.guilin.library.R
import com.guilin.library.databinding.FrameCustomLayoutMyDialogBinding

class CustomLayoutDialog(
    private val activity: Activity,
    val titleVisible: Boolean = true,
    private val cancelable: Boolean = false,
    gravity: Int = Gravity.CENTER,
    private val title: CharSequence? = null,
    private val message: CharSequence? = null,
    confirmAction: (() -> Unit)? = null,
    cancelAction: (() -> Unit)? = null,
    private val confirmText: CharSequence? = "确定",
    private val cancelText: CharSequence? = "取消",
) {
    private val binding: FrameCustomLayoutMyDialogBinding
    val dialog: AlertDialog

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.frame_custom_layout_my_dialog,
            null,
            false
        )
        dialog = AlertDialog.Builder(activity, R.style.FrameDialogStyle)
            .setView(binding.getRoot()).setCancelable(cancelable).create()

        val window = dialog.window
        // The window is always centered. The gravity parameter is applied only to the message text
        // below.
        window?.setGravity(Gravity.CENTER)

        binding.setTitle(title)
        binding.setMessage(message)
        binding.setConfirmText(confirmText)
        binding.setCancelText(cancelText)
        binding.setTitleVisible(titleVisible)

        binding.tvMessage.setGravity(gravity)

        // Makes link spans inside message clickable.
        binding.tvMessage.setMovementMethod(LinkMovementMethod.getInstance())
        binding.btnConfirm.setOnClickListener(::onConfirmClick)
        binding.btnCancel.setOnClickListener(::onCancelClick)
    }

    /**
     * These initializers run after init, but they are read only on clicks, which come after
     * construction.
     */
    private val confirmAction: (() -> Unit)? = confirmAction
    private val cancelAction: (() -> Unit)? = cancelAction

    /**
     * Dismisses before invoking, so the action can open another dialog without this one still
     * showing.
     */
    fun onConfirmClick(view: View) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        confirmAction?.invoke()
    }

    fun onCancelClick(view: View) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        cancelAction?.invoke()
    }

    /**
     * Resets the width on every call, even when the dialog is already showing. It returns this so
     * calls can be chained.
     */
    fun show(): CustomLayoutDialog {
        if (!dialog.isShowing) {
            dialog.show()
        }
        val window = dialog.window
        if (null != window) {
            val lp = window.attributes
            lp.width = ScreenUtil.getScreenWidth()
            window.setAttributes(lp)
        }
        return this
    }
}
