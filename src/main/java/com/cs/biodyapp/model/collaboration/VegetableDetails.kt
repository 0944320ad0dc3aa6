/*
 * Plain value holder for a vegetable's description, associations text and InfoMacro.
 */
package com.cs.biodyapp.model.collaboration

data class VegetableDetails(val description: String = "",
                            val associations: String? = null,
                            val infoMacros: InfoMacro? = null)
