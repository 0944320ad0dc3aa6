package com.cs.biodyapp.model

/**
 * The state of a ressource
 */
enum class ResourceState {Loading, Empty, Data, Error}
