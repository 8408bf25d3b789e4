// Stand-in for Android's data binding runtime (not served here): a binding holds its root view.
package androidx.databinding

import android.view.View

abstract class ViewDataBinding(private val root: View) {
    fun getRoot(): View {
        return root
    }
}
