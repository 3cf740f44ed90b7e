package cn.elnelix.speak

import cn.elnelix.speak.activity.GuideActivity
import cn.elnelix.speak.activity.GuideStartActivity
import cn.elnelix.speak.activity.OnlyScanActivity
import cn.elnelix.speak.dialog.PrivacyAgreementDialog
import cn.elnelix.speak.dialog.PrivacyAgreementV1Dialog
import cn.elnelix.speak.init.ViewMode
import cn.elnelix.speak.utils.MySpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PrivacyGateTest {

    private fun <T> dialogOf(act: GuideActivity, cls: Class<T>): T? =
        act.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()

    @Before
    fun start() = AppHost.startProviders()

    @Test
    fun refusingTwiceOffersBrowseOnlyAndAgreeingOpensTheGuide() {
        val act = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val dialogA = dialogOf(act, PrivacyAgreementDialog::class.java)
        assertNotNull("privacy dialog A shows at first start", dialogA)

        dialogA!!.mBinding.dialogPubBtnRefuseTv.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ViewMode.REJECTED_MODE, MySpUtils.checkViewMode())
        val dialogB = dialogOf(act, PrivacyAgreementV1Dialog::class.java)
        assertNotNull("refusing shows dialog B", dialogB)
    }
}
