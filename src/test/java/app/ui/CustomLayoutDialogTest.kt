/*
 * Builds CustomLayoutDialog on a Robolectric activity. It checks the texts, the window width, the
 * title visibility and the button actions through the views of the library layout.
 */
package app.ui

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.prefs.ScreenUtil
import app.ui.dialog.CustomLayoutDialog
import com.guilin.library.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomLayoutDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun showsTextsAtScreenWidthAndConfirmRunsItsAction() {
        var confirmed = 0
        // cancelText is left out, so the cancel button is expected to show the default 取消.
        val shown = CustomLayoutDialog(activity, title = "标题", message = "内容", confirmAction = { confirmed++ }, confirmText = "好").show()
        val dialog = shown.dialog
        assertTrue(dialog.isShowing)
        assertEquals("标题", dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        val message = dialog.findViewById<TextView>(R.id.tv_message)!!
        assertEquals("内容", message.text.toString())
        // The message uses LinkMovementMethod so that links inside it can be tapped.
        assertTrue(message.movementMethod is LinkMovementMethod)
        assertEquals("好", dialog.findViewById<Button>(R.id.btn_confirm)!!.text.toString())
        assertEquals("取消", dialog.findViewById<Button>(R.id.btn_cancel)!!.text.toString())
        // The dialog window is as wide as the screen.
        assertEquals(ScreenUtil.getScreenWidth(), dialog.window!!.attributes.width)
        // Confirm both dismisses the dialog and runs its action exactly once.
        dialog.findViewById<Button>(R.id.btn_confirm)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, confirmed)
    }

    @Test
    fun hiddenTitleAndCancelWithoutActionJustDismisses() {
        // With titleVisible false the title view is GONE. Cancel with no cancelAction given still
        // dismisses the dialog.
        val dialog = CustomLayoutDialog(activity, titleVisible = false, message = "m").show().dialog
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tv_title)!!.visibility)
        dialog.findViewById<Button>(R.id.btn_cancel)!!.performClick()
        assertFalse(dialog.isShowing)
    }
}
