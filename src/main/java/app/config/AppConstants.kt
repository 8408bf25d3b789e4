/*
 * Holds process-wide configuration in a companion object: build-mode flags, the API base address,
 * and two tables that map numeric ids to Class1Type and Class2Type values. The companion's init
 * block fills all of it once, on first access to the companion, and also pushes the log tag and
 * log switch into LogConfig. The mode checks isDevelop, isTest and isRelease feed both the log
 * switch and debug. The two getters read from the tables, which nothing in this file changes after
 * init.
 */
package app.config

import android.util.SparseArray
import app.util.LogConfig
import com.solvolia.jkm.data.Class1Type
import com.solvolia.jkm.data.Class1Type.*
import com.solvolia.jkm.data.Class2Type
import com.solvolia.jkm.data.Class2Type.*

/**
 * 应用各类长期有效的配置信息, 使用静态方法获取
 */

class AppConstants {
    // Property initializers and the init block run top to bottom on first access. The two
    // SparseArray fields must therefore stay declared above init, so that they already exist when
    // the puts run.
    companion object {
        /**
         * Has no initializer and is assigned once in init as the negation of isRelease(). Traced
         * with the literals below: isDevelop is false, isTest is false, isRelease is true, so
         * debug is false.
         */
        var debug: Boolean
        /**
         * Starts as null and is overwritten in init by whichever debug branch runs, so it is
         * non-null once the companion has loaded.
         */
        var baseUrl: String? = null
        /**
         * Keyed by each type's getId(). SparseArray maps int keys without boxing. A put with an
         * existing key replaces the earlier value, so two types that share an id leave only the
         * one registered later.
         */
        val class1Types: SparseArray<Class1Type> = SparseArray<Class1Type>()
        /**
         * Flat table for the second level. Init registers 90 values here, and it holds at most 90
         * entries, fewer if any ids collide.
         */
        val class2Types: SparseArray<Class2Type> = SparseArray<Class2Type>()


        init {
            baseUrl = ""
            LogConfig.logTag = "com.example.app"
            // Logging is on only in develop mode, so with the literal checked in isDevelop it is
            // off.
            LogConfig.showLog = isDevelop()
            debug = !isRelease()
            // Either branch assigns baseUrl, so the choice affects only which address is stored.
            if (debug) {
                baseUrl = "https://api.example/"
            } else {
                baseUrl = "https://api.example/"
            }

            // Registers the first-level types under their own ids. A type that is not put here
            // cannot be found by getClass1ById.
            class1Types.put(CLASS1_JIEDAI.getId(), CLASS1_JIEDAI)
            class1Types.put(CLASS1_INCOME.getId(), CLASS1_INCOME)
            class1Types.put(CLASS1_DAILY.getId(), CLASS1_DAILY)
            class1Types.put(CLASS1_TRAVEL.getId(), CLASS1_TRAVEL)
            class1Types.put(CLASS1_FITMENT.getId(), CLASS1_FITMENT)
            class1Types.put(CLASS1_WEDDING.getId(), CLASS1_WEDDING)
            class1Types.put(CLASS1_CAR.getId(), CLASS1_CAR)
            class1Types.put(CLASS1_VIRTUAL.getId(), CLASS1_VIRTUAL)
            class1Types.put(CLASS1_BABY.getId(), CLASS1_BABY)
            class1Types.put(CLASS1_PET.getId(), CLASS1_PET)
            class1Types.put(CLASS1_STUDY.getId(), CLASS1_STUDY)
            class1Types.put(CLASS1_BUSINESS.getId(), CLASS1_BUSINESS)

            // The group prefixes in these names are only naming. The table is flat and keyed by id
            // alone, so ids must be unique across all groups or later entries overwrite earlier
            // ones.
            class2Types.put(CLASS2_INCOME_CHUXU.getId(), CLASS2_INCOME_CHUXU)
            class2Types.put(CLASS2_INCOME_GONGZI.getId(), CLASS2_INCOME_GONGZI)
            class2Types.put(CLASS2_INCOME_JIANZHI.getId(), CLASS2_INCOME_JIANZHI)
            class2Types.put(CLASS2_INCOME_LIXI.getId(), CLASS2_INCOME_LIXI)
            class2Types.put(CLASS2_INCOME_BAOCHOU.getId(), CLASS2_INCOME_BAOCHOU)
            class2Types.put(CLASS2_INCOME_HONGBAO.getId(), CLASS2_INCOME_HONGBAO)
            class2Types.put(CLASS2_INCOME_TOUZI.getId(), CLASS2_INCOME_TOUZI)
            class2Types.put(CLASS2_INCOME_ZHONGJIANG.getId(), CLASS2_INCOME_ZHONGJIANG)
            class2Types.put(CLASS2_INCOME_QITA.getId(), CLASS2_INCOME_QITA)
            class2Types.put(CLASS2_DAILY_CANYIN.getId(), CLASS2_DAILY_CANYIN)
            class2Types.put(CLASS2_DAILY_GOUWU.getId(), CLASS2_DAILY_GOUWU)
            class2Types.put(CLASS2_DAILY_RIYONGPING.getId(), CLASS2_DAILY_RIYONGPING)
            class2Types.put(CLASS2_DAILY_JIAOTONG.getId(), CLASS2_DAILY_JIAOTONG)
            class2Types.put(CLASS2_DAILY_FUSHI.getId(), CLASS2_DAILY_FUSHI)
            class2Types.put(CLASS2_DAILY_YULE.getId(), CLASS2_DAILY_YULE)
            class2Types.put(CLASS2_DAILY_SHEJIAO.getId(), CLASS2_DAILY_SHEJIAO)
            class2Types.put(CLASS2_DAILY_YUNDONG.getId(), CLASS2_DAILY_YUNDONG)
            class2Types.put(CLASS2_DAILY_HUAZHUANG.getId(), CLASS2_DAILY_HUAZHUANG)
            class2Types.put(CLASS2_DAILY_BANGONG.getId(), CLASS2_DAILY_BANGONG)
            class2Types.put(CLASS2_DAILY_SHUMA.getId(), CLASS2_DAILY_SHUMA)
            class2Types.put(CLASS2_DAILY_JIAJU.getId(), CLASS2_DAILY_JIAJU)
            class2Types.put(CLASS2_DAILY_YILIAO.getId(), CLASS2_DAILY_YILIAO)
            class2Types.put(CLASS2_DAILY_YOUXI.getId(), CLASS2_DAILY_YOUXI)
            class2Types.put(CLASS2_DAILY_JUANZENG.getId(), CLASS2_DAILY_JUANZENG)
            class2Types.put(CLASS2_DAILY_TOUZI11.getId(), CLASS2_DAILY_TOUZI11)
            class2Types.put(CLASS2_DAILY_QITA11.getId(), CLASS2_DAILY_QITA11)
            class2Types.put(CLASS2_TRAVEL_MENPIAO.getId(), CLASS2_TRAVEL_MENPIAO)
            class2Types.put(CLASS2_TRAVEL_JIAOTONG.getId(), CLASS2_TRAVEL_JIAOTONG)
            class2Types.put(CLASS2_TRAVEL_CHIFAN.getId(), CLASS2_TRAVEL_CHIFAN)
            class2Types.put(CLASS2_TRAVEL_ZHUSU.getId(), CLASS2_TRAVEL_ZHUSU)
            class2Types.put(CLASS2_TRAVEL_JILIANPIN.getId(), CLASS2_TRAVEL_JILIANPIN)
            class2Types.put(CLASS2_TRAVEL_QITA.getId(), CLASS2_TRAVEL_QITA)
            class2Types.put(CLASS2_FITMENT_1.getId(), CLASS2_FITMENT_1)
            class2Types.put(CLASS2_FITMENT_2.getId(), CLASS2_FITMENT_2)
            class2Types.put(CLASS2_FITMENT_3.getId(), CLASS2_FITMENT_3)
            class2Types.put(CLASS2_FITMENT_4.getId(), CLASS2_FITMENT_4)
            class2Types.put(CLASS2_FITMENT_5.getId(), CLASS2_FITMENT_5)
            class2Types.put(CLASS2_WEDDING_1.getId(), CLASS2_WEDDING_1)
            class2Types.put(CLASS2_WEDDING_2.getId(), CLASS2_WEDDING_2)
            class2Types.put(CLASS2_WEDDING_3.getId(), CLASS2_WEDDING_3)
            class2Types.put(CLASS2_WEDDING_4.getId(), CLASS2_WEDDING_4)
            class2Types.put(CLASS2_WEDDING_5.getId(), CLASS2_WEDDING_5)
            class2Types.put(CLASS2_WEDDING_6.getId(), CLASS2_WEDDING_6)
            class2Types.put(CLASS2_WEDDING_7.getId(), CLASS2_WEDDING_7)
            class2Types.put(CLASS2_CAR_1.getId(), CLASS2_CAR_1)
            class2Types.put(CLASS2_CAR_2.getId(), CLASS2_CAR_2)
            class2Types.put(CLASS2_CAR_3.getId(), CLASS2_CAR_3)
            class2Types.put(CLASS2_CAR_4.getId(), CLASS2_CAR_4)
            class2Types.put(CLASS2_CAR_5.getId(), CLASS2_CAR_5)
            class2Types.put(CLASS2_CAR_6.getId(), CLASS2_CAR_6)
            class2Types.put(CLASS2_CAR_7.getId(), CLASS2_CAR_7)
            class2Types.put(CLASS2_CAR_8.getId(), CLASS2_CAR_8)
            class2Types.put(CLASS2_VIRTUAL_1.getId(), CLASS2_VIRTUAL_1)
            class2Types.put(CLASS2_VIRTUAL_2.getId(), CLASS2_VIRTUAL_2)
            class2Types.put(CLASS2_VIRTUAL_3.getId(), CLASS2_VIRTUAL_3)
            class2Types.put(CLASS2_VIRTUAL_4.getId(), CLASS2_VIRTUAL_4)
            class2Types.put(CLASS2_BABY_1.getId(), CLASS2_BABY_1)
            class2Types.put(CLASS2_BABY_2.getId(), CLASS2_BABY_2)
            class2Types.put(CLASS2_BABY_3.getId(), CLASS2_BABY_3)
            class2Types.put(CLASS2_BABY_4.getId(), CLASS2_BABY_4)
            class2Types.put(CLASS2_BABY_5.getId(), CLASS2_BABY_5)
            class2Types.put(CLASS2_BABY_6.getId(), CLASS2_BABY_6)
            class2Types.put(CLASS2_BABY_7.getId(), CLASS2_BABY_7)
            class2Types.put(CLASS2_BABY_8.getId(), CLASS2_BABY_8)
            class2Types.put(CLASS2_BABY_9.getId(), CLASS2_BABY_9)
            class2Types.put(CLASS2_PET_SHIWU.getId(), CLASS2_PET_SHIWU)
            class2Types.put(CLASS2_PET_FUSHI.getId(), CLASS2_PET_FUSHI)
            class2Types.put(CLASS2_PET_YILIAO.getId(), CLASS2_PET_YILIAO)
            class2Types.put(CLASS2_PET_SHENGYU.getId(), CLASS2_PET_SHENGYU)
            class2Types.put(CLASS2_PET_YULE.getId(), CLASS2_PET_YULE)
            class2Types.put(CLASS2_PET_LINGSHI.getId(), CLASS2_PET_LINGSHI)
            class2Types.put(CLASS2_PET_QITA.getId(), CLASS2_PET_QITA)
            class2Types.put(CLASS2_STUDY_XUEFEI.getId(), CLASS2_STUDY_XUEFEI)
            class2Types.put(CLASS2_STUDY_SHUJI.getId(), CLASS2_STUDY_SHUJI)
            class2Types.put(CLASS2_STUDY_SHEBEI.getId(), CLASS2_STUDY_SHEBEI)
            class2Types.put(CLASS2_STUDY_JIAOTONG2.getId(), CLASS2_STUDY_JIAOTONG2)
            class2Types.put(CLASS2_STUDY_JIANGZUO.getId(), CLASS2_STUDY_JIANGZUO)
            class2Types.put(CLASS2_STUDY_CANYING.getId(), CLASS2_STUDY_CANYING)
            class2Types.put(CLASS2_STUDY_FUSHI.getId(), CLASS2_STUDY_FUSHI)
            class2Types.put(CLASS2_STUDY_YULE.getId(), CLASS2_STUDY_YULE)
            class2Types.put(CLASS2_STUDY_RIYONGPING.getId(), CLASS2_STUDY_RIYONGPING)
            class2Types.put(CLASS2_STUDY_QITA.getId(), CLASS2_STUDY_QITA)
            class2Types.put(CLASS2_BUSINESS_COMMON.getId(), CLASS2_BUSINESS_COMMON)
            class2Types.put(CLASS2_JIEDAI_JIERU.getId(), CLASS2_JIEDAI_JIERU)
            class2Types.put(CLASS2_JIEDAI_JIECHU.getId(), CLASS2_JIEDAI_JIECHU)
            class2Types.put(CLASS2_JIEDAI_WEIXINJIE.getId(), CLASS2_JIEDAI_WEIXINJIE)
            class2Types.put(CLASS2_JIEDAI_ZHIFUBAOJIE.getId(), CLASS2_JIEDAI_ZHIFUBAOJIE)
            class2Types.put(CLASS2_JIEDAI_XINYONGKAJIE.getId(), CLASS2_JIEDAI_XINYONGKAJIE)
            class2Types.put(CLASS2_JIEDAI_ZHOUZHUAN.getId(), CLASS2_JIEDAI_ZHOUZHUAN)
            class2Types.put(CLASS2_JIEDAI_ZHOUZHUANJIE.getId(), CLASS2_JIEDAI_ZHOUZHUANJIE)
        }

        /**
         * SparseArray.get returns null for an id with no entry, and the non-null return type turns
         * that null into a NullPointerException at this return. Callers must therefore pass only
         * registered ids.
         */
        fun getClass1ById(id: Int): Class1Type {
            return class1Types.get(id)
        }

        /**
         * Same lookup rule as getClass1ById, against class2Types.
         */
        fun getClass2ById(id: Int): Class2Type {
            return class2Types.get(id)
        }

        /**
         * Tests a fixed literal for the substring "develop". "_huawei" does not contain it, so
         * this returns false and cannot vary at run time.
         */
        fun isDevelop(): Boolean {
            return "_huawei".contains("develop")
        }

        /**
         * True only when neither develop nor test matches. Both are false with the current
         * literals, so this is true.
         */
        fun isRelease(): Boolean {
            return !(isDevelop()) && !(isTest())
        }

        /**
         * "_huawei" has no "_test" substring, so this returns false.
         */
        fun isTest(): Boolean {
            return "_huawei".contains("_test")
        }
    }
}
