/*
 * Groups fourteen integer nutrition values; every field defaults to zero, so InfoMacro() gives an
 * all-zero record and partial data needs only named arguments.
 */
package com.cs.biodyapp.model.collaboration

data class InfoMacro(
    val calories: Int = 0,
    val protein: Int = 0,
    val fat: Int = 0,
    val carbohydrates: Int = 0,
    val sugar: Int = 0,
    val fiber: Int = 0,
    val saturatedFat: Int = 0,
    val cholesterol: Int = 0,
    val sodium: Int = 0,
    val servingSize: Int = 0,
    val potassium: Int = 0,
    val vitaminA: Int = 0,
    val vitaminC: Int = 0,
    val calcium: Int = 0
)
