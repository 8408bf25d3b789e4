/*
 * Stores and reads typed values in one private SharedPreferences file, named by getPrefFileName
 * and opened from p.a(). Both directions pick the typed getter or putter from the runtime type of
 * the value given, and every write is finished by EditorApplier, which calls apply() by reflection
 * and falls back to commit().
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import b.a.a.a.p
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class SpHelper {
    object EditorApplier {
        // 通过反射查找 apply() 方法
        private val applyMethod = findApplyMethod()

        fun findApplyMethod(): Method? {
            try {
                return SharedPreferences.Editor::class.java.getMethod("apply")
            } catch (e: NoSuchMethodException) {
                // ignore
            }
            return null
        }

        fun applyEditor(editor: SharedPreferences.Editor) {
            try {
                applyMethod?.let {
                    it.invoke(editor)
                    // Returning here skips commit(), so commit() runs only when the method is
                    // missing or invoke throws one of the caught exceptions.
                    return
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

            // 无法通过 apply() 提交时回退为 commit()
            editor.commit()
        }
    }

    companion object {

        fun getPrefFileName(): String {
            return prefFileName
        }
        private var prefFileName: String = "mysp_develop"// sp名称

        // 获取偏好设置值
        @Suppress("UNCHECKED_CAST")
        fun <T> getPrefValue(key: String, value: T): T {
            val sp = p.a()
                .getSharedPreferences(getPrefFileName(), Context.MODE_PRIVATE)
            // The default's runtime type picks the getter, so it must match the stored type: a key
            // stored as Int and read with default 0L reaches getLong, which throws
            // ClassCastException.
            return when (value) {
                is String -> {
                    sp.getString(key, value) as T
                }
                is Int -> {
                    sp.getInt(key, value) as T
                }
                is Boolean -> {
                    sp.getBoolean(key, value) as T
                }
                is Float -> {
                    sp.getFloat(key, value) as T
                }
                is Long -> {
                    sp.getLong(key, value) as T
                }
                else -> (sp.all[key] ?: value) as T
            }
        }

        // 设置偏好设置值
        fun putPrefValue(key: String, value: Any) {
            val sp = p.a()
                .getSharedPreferences(getPrefFileName(), Context.MODE_PRIVATE)
            val editor = sp.edit()
            when (value) {
                is String -> {
                    editor.putString(key, value)
                }
                is Int -> {
                    editor.putInt(key, value)
                }
                is Boolean -> {
                    editor.putBoolean(key, value)
                }
                is Float -> {
                    editor.putFloat(key, value)
                }
                is Long -> {
                    editor.putLong(key, value)
                }
                else -> editor.putString(key, value.toString())
            }
            EditorApplier.applyEditor(editor)
        }
    }

}
