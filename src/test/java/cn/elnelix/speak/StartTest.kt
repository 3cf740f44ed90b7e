/*
 * Tests the start-up privacy gate: AppHost.launch opens GuideActivity, the tests press buttons on
 * the first or second privacy dialog, then check the view mode stored in MySpUtils and which
 * activity was started next. StartBase's dialog and nextActivity extensions read the activity's
 * fragments and Robolectric's record of started activities, so no following screen is actually
 * built. Each click is followed by idling the main looper so the dialogs' handlers and fragment
 * changes finish before the assertions.
 */
package cn.elnelix.speak

import cn.elnelix.speak.activity.GuideActivity
import cn.elnelix.speak.activity.GuideStartActivity
import cn.elnelix.speak.activity.OnlyScanActivity
import cn.elnelix.speak.dialog.PrivacyAgreementDialog
import cn.elnelix.speak.dialog.PrivacyAgreementV1Dialog
import cn.elnelix.speak.init.ViewMode
import cn.elnelix.speak.utils.MySpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Start-up, the privacy gate's answers and where they lead. One test per class: each
 * class runs in its own process (the app's singletons hold the context of the first start).
 */
@RunWith(RobolectricTestRunner::class)
abstract class StartBase {
    companion object {
        @BeforeClass @JvmStatic
        fun host() { AppHost.backend() }
    }

    @Before
    fun start() = AppHost.startProviders()

    protected fun launch(): GuideActivity = AppHost.launch()

    /**
     * Returns the first fragment of that class, or null when none is attached, so it serves both
     * presence and absence checks.
     */
    protected fun <T> GuideActivity.dialog(cls: Class<T>): T? =
        supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()

    /**
     * Robolectric removes the entry it returns, so a second call gives the next started activity
     * or null.
     */
    protected fun GuideActivity.nextActivity(): String? =
        shadowOf(this).nextStartedActivity?.component?.className
}

class StartAgreeTest : StartBase() {
    @Test
    fun agreeingStoresConsentLoadsAGuestAndOpensTheGuide() {
        val act = launch()
        val dialogA = act.dialog(PrivacyAgreementDialog::class.java)!!
        dialogA.mBinding.dialogPubBtnAgreeTv.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(ViewMode.AGREED_MODE, MySpUtils.checkViewMode())
        assertEquals(GuideStartActivity::class.java.name, act.nextActivity())
        assertTrue(act.isFinishing)
        // the second start-up stage loads a guest user from the backend and keeps its token
        AppHost.settle(30_000) { !MySpUtils.tokenByLogin.isNullOrEmpty() && MySpUtils.user.userId > 0 }
        assertFalse(MySpUtils.tokenByLogin.isNullOrEmpty())
        assertTrue(MySpUtils.user.isTempUser)
    }
}

class StartRefuseTest : StartBase() {
    @Test
    fun refusingTwiceLeavesTheApp() {
        val act = launch()
        // The first refusal stores the rejected mode and brings up the second dialog.
        act.dialog(PrivacyAgreementDialog::class.java)!!.mBinding.dialogPubBtnRefuseTv.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ViewMode.REJECTED_MODE, MySpUtils.checkViewMode())
        val dialogB = act.dialog(PrivacyAgreementV1Dialog::class.java)
        assertNotNull("refusing shows dialog B", dialogB)

        dialogB!!.mBinding.dialogPubBtnRefuseTv.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(act.isFinishing)
        // Leaving the app starts no other activity.
        assertNull(act.nextActivity())
    }
}

class StartBrowseOnlyTest : StartBase() {
    @Test
    fun browseOnlyStoresVisitorModeAndOpensThePreview() {
        val act = launch()
        act.dialog(PrivacyAgreementDialog::class.java)!!.mBinding.dialogPubBtnRefuseTv.performClick()
        ShadowLooper.idleMainLooper()
        // The browse-only button sits on the second dialog, reached only after a first refusal.
        act.dialog(PrivacyAgreementV1Dialog::class.java)!!.mBinding.dialogPubBtnOnlyScanTv.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(ViewMode.VISITOR_MODE, MySpUtils.checkViewMode())
        assertEquals(OnlyScanActivity::class.java.name, act.nextActivity())
    }
}

class StartAgreedUserTest : StartBase() {
    @Test
    fun anAgreedUserGoesStraightOnWithoutTheDialog() {
        // Agreed mode is stored before launch, so no privacy dialog is shown.
        MySpUtils.setViewMode(ViewMode.AGREED_MODE)
        val act = launch()
        assertNull(act.dialog(PrivacyAgreementDialog::class.java))
        assertEquals(GuideStartActivity::class.java.name, act.nextActivity())
    }
}
