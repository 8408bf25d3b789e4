// Stand-in for the class that the data binding compiler (not served here) generates for
// frame_custom_layout_my_dialog: its setters put the texts and the title's visibility on the views.
package com.guilin.library.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.guilin.library.R

class FrameCustomLayoutMyDialogBinding(root: View) : ViewDataBinding(root) {
    private val tvTitle = root.findViewById<TextView>(R.id.tv_title)!!
    val tvMessage = root.findViewById<TextView>(R.id.tv_message)!!
    val btnConfirm = root.findViewById<Button>(R.id.btn_confirm)!!
    val btnCancel = root.findViewById<Button>(R.id.btn_cancel)!!

    fun setTitle(title: CharSequence?) {
        tvTitle.text = title
    }

    fun setMessage(message: CharSequence?) {
        tvMessage.text = message
    }

    fun setConfirmText(text: CharSequence?) {
        btnConfirm.text = text
    }

    fun setCancelText(text: CharSequence?) {
        btnCancel.text = text
    }

    fun setTitleVisible(visible: Boolean) {
        tvTitle.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
