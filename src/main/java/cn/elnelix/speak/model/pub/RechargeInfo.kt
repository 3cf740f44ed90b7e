/*
 * Describes one purchasable membership product that Gson can fill from JSON and that can be passed
 * around as Serializable. Price text is formatted through NumberUtils from proxyCurPrice.
 * configType decides between a buy and a subscribe order. The discountType bits and the tmpVp1
 * fields carry a temporary price-change effect, which callers clear with resetTmpVp1. The
 * companion builds a default two-item list.
 */
package cn.elnelix.speak.model.pub

import cn.nb.base.utils.NumberUtils
import cn.yq.pay.order.Order_Type
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Equality and hashCode cover every constructor property, including checked and the tmpVp1 values,
 * so toggling selection changes equality.
 */
data class RechargeInfo(
    //当前售价。
    @SerializedName(value = "currentPrice", alternate = ["curPrice"])
    var curPrice: Float = 0f,
    var title: String? = null,
    var remark: String? = null,//商品的描述文本。
    var originPrice: Float = 0f,//调用方自己决定是否定义该值。默认原价为0
    var discountText: String? = null,//折扣提示文本。
    @Transient
    var checked: Boolean = false,//选中状态，不参与序列化。
    var configType: Int = STYLE_A,//区分是否为订阅商品。
    var id: String = "",//每种商品的唯一识别码。
    var priceOfDayDesc: String? = "",
    var memberType: String = "",//会员类型，如 long、year、month。

    //折扣类型。
    var discountType: Int = 0,

    //折扣提示列表。
    var discountDetailItemList: List<DiscountDetailItem>? = null,

    //vp1 优惠的临时数据：变化前的价格，以及是否需要抖动。
    var tmpVp1BeforePrice: Float = 0f,
    var tmpVp1NeedShake: Boolean = false
) : Serializable {

    companion object {
        // 用于标识配置样式
        const val STYLE_A = 1
        const val STYLE_B = 2

        /**
         * isLongVipItem matches this id as one of three alternative long-membership checks.
         */
        private const val LONG_VIP_ID = "5bb4f16f-f245-460c-a3ee-1f8717f89588"
        /**
         * Java serialization reads this as the class's version id, so changing it makes previously
         * serialized instances unreadable.
         */
        private const val serialVersionUID = 1L
        fun buildLongVipItem(): RechargeInfo {
            // The arguments follow constructor order, so this item starts checked, is a STYLE_A
            // purchase, and passes all three isLongVipItem checks.
            return RechargeInfo(
                208.0f, "永久会员", "一次购买永久享用", 598.0f,
                "限时特惠", true, STYLE_A, "5bb4f16f-f245-460c-a3ee-1f8717f89588",
                "￥0.01/日", "long"
            )
        }

        private fun buildYearVipItem(): RechargeInfo {
            // With STYLE_B, orderType returns SUBSCRIBE and isSubscribe is true, and the item
            // starts unchecked.
            return RechargeInfo(
                188.0f,
                "连续包年",
                "每年自动续费,可随时取消", 298.0f,
                null, false, STYLE_B,
                "28e0eb2e-75b7-47d8-be48-bea77a945906",
                "￥0.46/日",
                "year",
            )
        }

        /**
         * Returns a fresh mutable list on each call, with the long item first and preselected.
         */
        fun createDefaultLst() = mutableListOf(buildLongVipItem(), buildYearVipItem())

    }

    /**
     * 现价
     */
    fun curPriceText(): String {
        // Formats proxyCurPrice rather than reading curPrice directly, as buildId also does.
        return NumberUtils.formatFloatV2(proxyCurPrice())
    }

    /**
     * 原价
     */
    fun originPriceText(): String {
        return NumberUtils.formatFloatV2(originPrice)
    }

    /**
     * 当前价格
     */
    fun proxyCurPrice() = curPrice

    /**
     * 是否为永久会员商品。
     */
    fun isLongVipItem() =
        memberType == "long" || title == "永久会员" || id == LONG_VIP_ID

    fun orderType(): Order_Type {
        // STYLE_A and any unrecognised configType fall back to BUY, and only 2 and 3 give
        // SUBSCRIBE, matching isSubscribe.
        return if (configType == STYLE_A) {
            //基础充值项。
            Order_Type.BUY
        } else if (configType == STYLE_B || configType == 3) {
            Order_Type.SUBSCRIBE
        } else {
            Order_Type.BUY
        }
    }

    /**
     * 是否为订阅商品。
     */
    fun isSubscribe(): Boolean {
        return configType == STYLE_B || configType == 3
    }

    /**
     * 拼接商品的唯一标识。
     */
    fun buildId(): String {
        // For example, id a, title t, prices 188.0 and 298.0 and memberType year give
        // a_t_188.0_298.0_year, and a null title appears as the text null.
        val fid = "${id}_${title}_${proxyCurPrice()}_${originPrice}_${memberType}"
        return fid
    }

    //检查折扣详情列表是否为空
    fun checkDiscountItemListIsEmpty(): Boolean {
        if (discountDetailItemList.isNullOrEmpty()) return true
        return false
    }

    fun beforePriceText(): String = NumberUtils.formatFloatV2(tmpVp1BeforePrice)

    //是否含有 vp1 优惠（discountType 的第二位）。
    fun checkHasVp1(): Boolean {
        // Tests the bit with value 2, so discountType 2 or 3 returns true while 1 or 4 returns
        // false.
        if ((discountType and 2) == 2) {
            return true
        }
        return false
    }

    /**
     * 重置 vp1 临时值。
     */
    fun resetTmpVp1() {
        tmpVp1BeforePrice = 0f
        tmpVp1NeedShake = false
    }

    ///是否为月度会员
    fun isMonthItem(): Boolean {
        // The check trims and ignores case, so " Month " matches, while an empty memberType
        // matches neither month nor year.
        return "month".equals(memberType.trim(), true)
    }

    ///是否为年度会员
    fun isYearItem(): Boolean {
        return "year".equals(memberType.trim(), true)
    }
}
