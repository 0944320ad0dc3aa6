@file:JvmName("RandomDoubles")

package app.random

/**
 * With hi26 below 2^26 and low27 below 2^27, the result is in [0, 1). For example, hi26 = 1 and
 * low27 = 0 gives 2^-26.
 */
fun fromBits(hi26: Int, low27: Int): Double {
    // Concatenate higher (26) and lower (27) bits of mantissa.
    val bits =  ( hi26.toLong() shl 27 ) + low27
    // Resulting value must be double with given mantissa and zero exponent.
    return bits.toDouble() / (1L shl 53).toDouble()
}
