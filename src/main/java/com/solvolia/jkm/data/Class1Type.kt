package com.solvolia.jkm.data

/**
 * A bookkeeping category. AppConstants keys its lookup table by getId(), so each id is unique here.
 */
enum class Class1Type(private val id: Int) {
    CLASS1_JIEDAI(1),
    CLASS1_INCOME(2),
    CLASS1_DAILY(3),
    CLASS1_TRAVEL(4),
    CLASS1_FITMENT(5),
    CLASS1_WEDDING(6),
    CLASS1_CAR(7),
    CLASS1_VIRTUAL(8),
    CLASS1_BABY(9),
    CLASS1_PET(10),
    CLASS1_STUDY(11),
    CLASS1_BUSINESS(12);

    fun getId(): Int {
        return id
    }
}
