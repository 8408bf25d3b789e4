/*
 * Checks AppConstants' lookup tables by id and the build flags under Robolectric.
 */
package app.config

import app.util.LogConfig
import com.solvolia.jkm.data.Class1Type
import com.solvolia.jkm.data.Class2Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConstantsTest {
    @Test
    fun everyRegisteredTypeIsFoundByItsId() {
        // assertSame proves each id maps back to the very same enum constant. The size checks
        // below show the tables hold no extra entries, so ids must stay unique.
        Class1Type.entries.forEach { assertSame(it, AppConstants.getClass1ById(it.getId())) }
        Class2Type.entries.forEach { assertSame(it, AppConstants.getClass2ById(it.getId())) }
        assertEquals(Class1Type.entries.size, AppConstants.class1Types.size())
        assertEquals(Class2Type.entries.size, AppConstants.class2Types.size())
    }

    @Test
    fun buildFlagsAndLogConfigFollowTheReleaseBuild() {
        // Expects a release build: release on; develop, test and debug off; the matching base URL
        // and log tag; and logging switched off in code.
        assertTrue(AppConstants.isRelease())
        assertFalse(AppConstants.isDevelop() || AppConstants.isTest() || AppConstants.debug)
        assertEquals("https://api.example/", AppConstants.baseUrl)
        assertEquals("com.example.app", LogConfig.logTag)
        assertFalse(LogConfig.showLog)
    }
}
